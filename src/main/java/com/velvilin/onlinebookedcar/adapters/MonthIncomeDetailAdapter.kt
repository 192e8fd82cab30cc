/*
 * Lists a month's daily income entries, one row per entry showing its date and amount. The caller
 * sets type, which decides each row's label and whether a right arrow shows, and tapping a row
 * passes that entry's date to the listener set through setOnItemClickListener. The no-more-data,
 * empty and no-network rows use type constants and layouts from BaseAdapter and get nothing bound
 * to them.
 */
package com.velvilin.onlinebookedcar.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.data.entity.MonthIncomeInfoEntity
import com.velvilin.utils.LogUtils

class MonthIncomeDetailAdapter(context: Context) :
        BaseAdapter<MonthIncomeInfoEntity.MonthIncomeDetailInfoEntity>(context) {


    /**
     * Receives the tapped entry's date and does nothing until replaced.
     */
    var listener: (String) -> Unit = {}

    /**
     * month offline online综合账单类型
     */
    var type : String = ""

    /**
     * Calling this with no argument resets the callback to a no-op.
     */
    fun setOnItemClickListener(listener: (String) -> Unit = {}) {
        this.listener = listener
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The status rows built in onCreateViewHolder are other holder types, so this skips them.
        if (holder is MyMonthIncomeViewHolder) {
            val monthIncomeDetailInfoEntity = data[position]

            holder.moneyView.text = "${monthIncomeDetailInfoEntity.money}元"
            holder.dayView.text = monthIncomeDetailInfoEntity.date
            LogUtils.logDebug("123414 $position ${monthIncomeDetailInfoEntity.money}")
            // The lambda captures this entry, so a recycled row reports the date of whatever entry
            // was last bound into it.
            holder.layoutView.setOnClickListener { listener(monthIncomeDetailInfoEntity.date) }

            // For month the label is left as it was, and any other type value changes neither
            // label nor arrow, so a recycled row keeps what its previous bind set.
            when(type){
                "offline"->{
                    holder.typeView.text = "现金"
                    holder.arrowView.visibility = View.GONE
                }
                "online"->{
                    holder.typeView.text = "线上"
                    holder.arrowView.visibility = View.GONE
                }
                "month"->{
                    holder.arrowView.visibility = View.VISIBLE
                }
            }
        }
    }


    /**
     * TYPE_LAST_NO_DATA, TYPE_EMPTY and TYPE_EMPTY_NET are the no-more-data, empty and no-network
     * rows. Any other type becomes an income row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_LAST_NO_DATA -> {
            val view = inflater.inflate(R.layout.layout_nodata_sign, parent, false)
            // The holder returned by setNoDataText, like those of the show calls below, becomes
            // the result of its branch.
            LastNoDataViewHolder(view).setNoDataText(noMoreText)
        }
        TYPE_EMPTY -> {
            LogUtils.logDebug("----onCreateViewHolder emptyViewHolder")
            val view = inflater.inflate(emptyLayoutId, parent, false)
            EmptyViewHolder(view).showWarning(emptyText)
        }
        TYPE_EMPTY_NET -> {
            val view = inflater.inflate(emptyLayoutId, parent, false)
            EmptyViewHolder(view).showNoNetwork()
        }
        else -> {
            val view = inflater.inflate(R.layout.item_month_income, parent, false)
            MyMonthIncomeViewHolder(view)
        }
    }

    /**
     * Finds the row's views once when created, so each bind only sets their values.
     */
    inner class MyMonthIncomeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var typeView: AppCompatTextView = itemView.findViewById(R.id.tv_type)
        var moneyView: AppCompatTextView = itemView.findViewById(R.id.tv_money)
        var arrowView: AppCompatImageView = itemView.findViewById(R.id.iv_right_arrow)
        var dayView: AppCompatTextView = itemView.findViewById(R.id.tv_day)
        var layoutView: LinearLayoutCompat = itemView.findViewById(R.id.ll_month_income_detail)
    }
}
