/*
 * Lists the intercity orders of a trip, each row with a check box, and keeps the checked orders in
 * a list of its own. Orders are matched by order_num, not by object identity, so a check survives
 * refreshData swapping in fresh order objects. Every change to the selection, whether from a check
 * box or from a refresh, hands the listener a copy of the selection.
 */
package com.velvilin.onlinebookedcar.adapters

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.CheckBox
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.data.entity.IntercityOrder
import com.x.m.r.recycler.BaseRecyclerAdapter
import com.x.m.r.recycler.ViewHolder

/**
 * 行程中的城际订单：勾选要一起结束的订单，选中的订单交给选择监听
 */
class IntercityTravelAdapter(recyclerView: RecyclerView, orders: ArrayList<IntercityOrder>, var context: Activity) : BaseRecyclerAdapter<IntercityOrder>(recyclerView, orders, R.layout.adapter_intercity_travel) {

    /**
     * Checked orders, with at most one entry per order_num, because the check listener removes
     * before it adds.
     */
    private val selected = ArrayList<IntercityOrder>()
    private var selectListener: ((ArrayList<IntercityOrder>) -> Unit)? = null

    fun setOnSelectListener(listener: (ArrayList<IntercityOrder>) -> Unit) {
        selectListener = listener
    }

    /** Shows the given orders in the same list; orders no longer there leave the selection. */
    fun refreshData(orders: List<IntercityOrder>) {
        datas.clear()
        datas.addAll(orders)
        // Drops checked orders whose order_num is missing from the new list. An order still
        // present keeps its older object in the selection, and an empty list empties the
        // selection.
        selected.retainAll { kept -> orders.any { it.order_num == kept.order_num } }
        notifyDataSetChanged()
        // Reported after every refresh, even when nothing changed, as a copy that the listener can
        // change without touching the selection.
        selectListener?.invoke(ArrayList(selected))
    }

    override fun bindData(holder: ViewHolder?, order: IntercityOrder?, position: Int) {
        // Shows the last four characters of the passenger's phone.
        holder!!.setText(R.id.travelOrderPhoneTv, "尾号" + order!!.passenger_phone.substring(order.passenger_phone.length - 4))
                .setText(R.id.travelOrderNumTv, order.passenger_num + "人")
                .setText(R.id.travelOrderEndTv, order.end_station_name)
        val check = holder.getView<CheckBox>(R.id.travelOrderCheck)
        // A recycled view still carries the previous row's listener. Clearing it first keeps the
        // isChecked assignment below from toggling that other order.
        check.setOnCheckedChangeListener(null)
        check.isChecked = selected.any { it.order_num == order.order_num }
        check.setOnCheckedChangeListener { _, isChecked ->
            selected.removeAll { it.order_num == order.order_num }
            if (isChecked) selected.add(order)
            selectListener?.invoke(ArrayList(selected))
        }
    }
}
