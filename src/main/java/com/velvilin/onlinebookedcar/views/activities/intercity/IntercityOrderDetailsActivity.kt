/*
 * Shows one intercity order's details, fetched by the order number passed in the launching intent.
 * initView reads that number, starts the request with the observe subscriber and shows a loading
 * state. When the response arrives, observe hides the loading state and either stores the order
 * and fills the passenger, route, time, seat count, price and status views, or reveals the empty
 * layout. The stored order is shared with the dial button, which only acts after a successful
 * response.
 */
package com.velvilin.onlinebookedcar.views.activities.intercity

import android.view.View

import com.bumptech.glide.Glide
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity
import com.velvilin.onlinebookedcar.data.entity.IntercityOrder
import com.velvilin.onlinebookedcar.data.entity.IntercityOrderDetail
import com.velvilin.onlinebookedcar.data.entity.ServerModel
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber
import com.velvilin.onlinebookedcar.tasks.logics.IntercityServiceProvider
import com.velvilin.onlinebookedcar.utils.Click
import com.velvilin.onlinebookedcar.utils.DeviceInfoUtils
import com.velvilin.utils.JsonUtils
import com.velvilin.utils.LogUtils
import com.x.m.r.image.ImageOptions
import kotlinx.android.synthetic.main.activity_intercity_order_details.*

class IntercityOrderDetailsActivity : BaseToolbarActivity() {
    // Stays empty when the intent carries no EXTRA_ORDER_NUM, and the request is then sent with
    // the empty string.
    private var extraOrderNum = ""
    private val provider: IntercityServiceProvider = IntercityServiceProvider()
    // Null until a successful response, so the dial button does nothing while loading or after a
    // failure.
    private var order: IntercityOrder? = null

    override fun initView() {
        super.initView()
        title = "订单信息"
        showBackButton()
        // Set up front so the empty layout already carries the failure message if observe later
        // reveals it.
        emptyView.text = String.format("订单详情加载失败，请稍后再试")
        if (intent != null && intent.hasExtra(EXTRA_ORDER_NUM)) {
            extraOrderNum = intent.getStringExtra(EXTRA_ORDER_NUM)
        }

        provider.requestIntercityOrderDetail(extraOrderNum, observe)
        // The loading state is cleared only by observe's onNext.
        showLoading()

        Click.onClick(intercityOrderDetailsDialBtn) {
            if (order != null) {
                DeviceInfoUtils.callPhone(this, order?.passenger_phone)
            }
        }
    }


    override fun getLayoutRes() = R.layout.activity_intercity_order_details

    // Handles only the server result; it hides the loading state before checking success, so a
    // failed response still clears it.
    private val observe = object : ResponseSubscriber<ServerModel<IntercityOrderDetail>>() {
        override fun onNext(detail: ServerModel<IntercityOrderDetail>) {
            super.onNext(detail)
            dismissLoading()
            LogUtils.log("城际订单详情：${JsonUtils.toJson(detail)}")
            if (detail.isSuccess() && detail.result != null) {
                order = detail.result.order_detail

                order!!.apply {
                    // Start station, end station and expected time each hide their view when
                    // blank, so no label appears with an empty value.
                    if (start_station_name.isEmpty()) {
                        intercityOrderDetailsStartAddressTv.visibility = View.GONE
                    } else {
                        intercityOrderDetailsStartAddressTv.visibility = View.VISIBLE
                        intercityOrderDetailsStartAddressTv.text = "起点：${order!!.start_station_name}"
                    }

                    if (end_station_name.isEmpty()) {
                        intercityOrderDetailsEndAddressTv.visibility = View.GONE
                    } else {
                        intercityOrderDetailsEndAddressTv.visibility = View.VISIBLE
                        intercityOrderDetailsEndAddressTv.text = "终点：${order!!.end_station_name}"
                    }


                    if (expect_time.isEmpty()) {
                        start_time_text.visibility = View.GONE
                    } else {
                        start_time_text.visibility = View.VISIBLE
                        start_time_text.text = "出发：${order!!.expect_time}"
                    }

                    intercityOrderDetailsPeopleCountTv.text = "${order!!.passenger_num}"
                    intercityOrderDetailsMoneyTv.text = order!!.order_total
                    Glide.with(this@IntercityOrderDetailsActivity)
                            .applyDefaultRequestOptions(ImageOptions.defaultOptions())
                            .load(order!!.passenger_avatar)
                            .into(intercityOrderDetailsDriverAvatarIv)

                    // Falls back to a fixed title when the passenger has no nickname.
                    intercityOrderDetailsDriverName.text = if (order!!.passenger_nickname.isNotEmpty()) order!!.passenger_nickname else String.format("城际出行")
                    // Shows the last four digits of the passenger's phone number
                    intercityOrderDetailsModelTv.text = String.format("尾号" + order!!.passenger_phone.substring(7, 11))
                    intercityOrderDetailsStatusTv.text = order!!.order_state_title
                }


            } else {

                // Reached when the server reports failure or returns no result; the order field
                // keeps its previous value.
                emptyLayout.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        /**
         * Intent extra key that callers use to pass the order number read in initView.
         */
        const val EXTRA_ORDER_NUM = "extraOrderNum"
    }
}
