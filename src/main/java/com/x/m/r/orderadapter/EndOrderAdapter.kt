/*
 * Binds ended orders to item_order_pay rows through BaseRecyclerAdapter's bindData hook. Row 0
 * becomes a column header with the icon hidden, and each later row shows a phone tail, the
 * passenger count and the amount due.
 */
package com.x.m.r.orderadapter

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.RecyclerView
import android.view.View
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.data.entity.EndOrderModel
import com.x.m.r.recycler.BaseRecyclerAdapter
import com.x.m.r.recycler.ViewHolder

class EndOrderAdapter(recyclerView: RecyclerView, orders: ArrayList<EndOrderModel.ResultBean>, var context: Context) : BaseRecyclerAdapter<EndOrderModel.ResultBean>(recyclerView, orders, R.layout.item_order_pay) {
    override fun bindData(holder: ViewHolder?, bean: EndOrderModel.ResultBean?, position: Int) {
        // The first row is the header
        if (position == 0) {
            // The bean passed for position 0 is never read, so the list entry at index 0 only
            // holds the header's slot.
            holder!!.getView<AppCompatImageView>(R.id.pay_img).visibility = View.GONE
            holder.setText(R.id.pay_phone_num, "乘客手机")
            holder.setText(R.id.pay_num, "乘客人数")
            holder.setText(R.id.pay_money, "应收金额")
        } else {
            // Rows are recycled, so the icon hidden for the header has to be shown again here.
            holder!!.getView<AppCompatImageView>(R.id.pay_img).visibility = View.VISIBLE
            // Keeps only the last four characters: an 11-character number gives substring(7, 11).
            holder.setText(R.id.pay_phone_num, StringBuilder().append("尾号").append(bean!!.passenger_phone.substring(bean.passenger_phone.length - 4, bean.passenger_phone.length)).toString())
            holder.setText(R.id.pay_num, bean.passenger_num.toString() + "人")
            holder.setText(R.id.pay_money, bean.order_total.toString() + "元")
        }
    }
}
