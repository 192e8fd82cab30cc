/*
 * Binds each intercity order to one row of the adapter_intercity_order layout, filling its title,
 * status, creation time, stations and total.
 */
package com.velvilin.onlinebookedcar.adapters

import android.support.v7.widget.RecyclerView
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.data.entity.IntercityOrder
import com.x.m.r.recycler.BaseRecyclerAdapter
import com.x.m.r.recycler.ViewHolder

class IntercityOrderAdapter(recyclerView: RecyclerView, orders: ArrayList<IntercityOrder>) :
    BaseRecyclerAdapter<IntercityOrder>(recyclerView, orders, R.layout.adapter_intercity_order) {

    override fun bindData(holder: ViewHolder?, order: IntercityOrder?, position: Int) {
        // Both holder and order are forced non-null, so a null here throws; the title appends the
        // passenger count and the total gets a currency prefix.
        holder!!.setText(R.id.adapterIntercityOrderTitleTv, "城际出行—${order!!.passenger_num}人")
            .setText(R.id.adapterIntercityOrderStatusTv, order.order_state_title)
            .setText(R.id.adapterIntercityOrderTimeTv, order.created_at)
            .setText(R.id.adapterIntercityOrderStarAddressTv, order.start_station_name)
            .setText(R.id.adapterIntercityOrderEndAddressTv, order.end_station_name)
            .setText(R.id.adapterIntercityOrderMoneyTv, "¥ ${order.order_total}")
    }


}
