/*
 * Binds one IntercityOrder to each row: seat count, state title, passenger phone and the
 * start-to-end station route. The call icon dials the passenger through DeviceInfoUtils. The
 * cancel icon hands the order's order_num to the listener set through setOnCancelClickListener.
 */
package com.velvilin.onlinebookedcar.adapters

import android.app.Activity
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.data.entity.IntercityOrder
import com.velvilin.onlinebookedcar.utils.DeviceInfoUtils
import com.x.m.r.recycler.BaseRecyclerAdapter
import com.x.m.r.recycler.ViewHolder

/**
 * 城际未开始订单：乘客、人数、上下车站点，可拨打电话或取消
 */
class IntercityAdapter(recyclerView: RecyclerView, orders: ArrayList<IntercityOrder>, var context: Activity) : BaseRecyclerAdapter<IntercityOrder>(recyclerView, orders, R.layout.adapter_intercity_order_unfinish) {

    /**
     * Stays null until set, and cancel taps do nothing until then.
     */
    private var cancelListener: ((String) -> Unit)? = null

    fun setOnCancelClickListener(listener: (String) -> Unit) {
        cancelListener = listener
    }

    override fun bindData(holder: ViewHolder?, order: IntercityOrder?, position: Int) {
        // holder and order are force-unwrapped, so a null from the base adapter throws here. The
        // title is the passenger count followed by 人.
        holder!!.setText(R.id.adapterIntercityOrderTitleTv, order!!.passenger_num + "人")
                .setText(R.id.adapterIntercityOrderTimeTv, order.order_state_title)
                .setText(R.id.adapterIntercityOrderPhoneTv, order.passenger_phone)
                .setText(R.id.route_txt, order.start_station_name + " → " + order.end_station_name)
        // Set on every bind, so a reused row always hides the start button and shows the route.
        holder.getView<Button>(R.id.begin_current_btn).visibility = View.GONE
        holder.getView<TextView>(R.id.route_txt).visibility = View.VISIBLE
        // Each bind replaces the click listener, so a recycled row acts on its current order.
        holder.getView<AppCompatImageView>(R.id.adapterIntercityOrderCallIv).setOnClickListener {
            DeviceInfoUtils.callPhone(context, order.passenger_phone)
        }
        holder.getView<AppCompatImageView>(R.id.adapterIntercityOrderCancelIv).setOnClickListener {
            // The listener is looked up at tap time, so a listener set after binding still
            // receives the order number.
            cancelListener?.invoke(order.order_num)
        }
    }
}
