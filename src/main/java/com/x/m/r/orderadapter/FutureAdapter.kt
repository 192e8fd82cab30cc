/*
 * Binds upcoming intercity orders to adapter_intercity_order_unfinish rows and passes row actions
 * back to the owning screen. The call icon opens the dialer directly. Cancel and
 * transfer-to-realtime clicks go to a CancelCallBack and a ChangeOrderCallBack, which the owner
 * registers through the two setters before any row is tapped. Whether middle_number is empty
 * decides both the phone text shown and the number dialed.
 */
package com.x.m.r.orderadapter

import android.app.Activity
import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.data.entity.FutureOrderModel
import com.velvilin.onlinebookedcar.utils.DeviceInfoUtils
import com.x.m.r.recycler.BaseRecyclerAdapter
import com.x.m.r.recycler.ViewHolder

class FutureAdapter(recyclerView: RecyclerView, orders: ArrayList<FutureOrderModel.OrderBean>, var context: Context) : BaseRecyclerAdapter<FutureOrderModel.OrderBean>(recyclerView, orders, R.layout.adapter_intercity_order_unfinish) {


    interface CancelCallBack {
        fun onCancel(orderNum: String, position: Int)
    }

    interface ChangeOrderCallBack {
        fun onChange(bean: FutureOrderModel.OrderBean, position: Int)
    }

    /**
     * Both stay null until their setter runs, and the click handlers in bindData dereference them
     * with !!.
     */
    private var callBack: CancelCallBack? = null
    private var changedCallBack: ChangeOrderCallBack? = null

    fun setOnCancelClickListener(callBack: CancelCallBack) {
        this.callBack = callBack
    }

    fun setChangeOrderListener(changedCallBack: ChangeOrderCallBack) {
        this.changedCallBack = changedCallBack
    }


    /**
     * Each call rebinds every view and replaces all three click listeners, so a recycled holder
     * keeps nothing from its previous order.
     */
    override fun bindData(holder: ViewHolder?, data: FutureOrderModel.OrderBean?, position: Int) {
        holder!!.setText(R.id.adapterIntercityOrderTitleTv, data!!.passenger_num.toString() + "人")
                .setText(R.id.adapterIntercityOrderTimeTv, data.expect_time)
                .setText(R.id.begin_current_btn, "转入实时订单")

        // With a relay number the real phone number is shown masked
        if (data.middle_number.isEmpty()) {
            holder.setText(R.id.adapterIntercityOrderPhoneTv, data.passenger_phone)
        } else {
            // For an 11-character number, characters 0–2 and 7–10 stay visible, and positions 3–6
            // are replaced by four asterisks.
            val phonePrefix = data.passenger_phone.substring(0, 3)
            val phoneTail = data.passenger_phone.substring(7, data.passenger_phone.length)
            holder.setText(R.id.adapterIntercityOrderPhoneTv, "$phonePrefix****$phoneTail")
        }

        // Visibility is set in both branches because a recycled row may still be hiding the route
        // from an earlier order.
        if (data.route_name.isEmpty()) {
            holder.getView<TextView>(R.id.route_txt).visibility = View.GONE

        } else {
            holder.getView<TextView>(R.id.route_txt).visibility = View.VISIBLE
            holder.setText(R.id.route_txt,data.route_name)
        }

        holder.getView<Button>(R.id.begin_current_btn).visibility = View.VISIBLE


        // context is cast to Activity here, so the adapter must be built with an Activity.
        holder.getView<AppCompatImageView>(R.id.adapterIntercityOrderCallIv).setOnClickListener {

            if (data.middle_number.isEmpty()) {
                DeviceInfoUtils.callPhone(context as Activity, data.passenger_phone)
            } else {
                DeviceInfoUtils.callPhone(context as Activity, data.middle_number)
            }

        }
        holder.getView<AppCompatImageView>(R.id.adapterIntercityOrderCancelIv).setOnClickListener {
            // The position is the one captured when the row was bound, not re-read when the click
            // happens.
            callBack!!.onCancel(data.order_num, position)
        }
        holder.getView<Button>(R.id.begin_current_btn).setOnClickListener {
            changedCallBack!!.onChange(data, position)
        }
    }
}
