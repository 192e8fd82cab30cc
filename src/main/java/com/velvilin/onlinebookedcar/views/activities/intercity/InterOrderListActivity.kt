/*
 * Shows the driver's unfinished intercity orders, the seats left on the current route, and buttons
 * for starting the trip and adding a rider. Each onResume reloads the seat count and the first
 * page of orders. The adapter's cancel click saves the order number and opens an OrderDialog. The
 * dialog lists cancel reasons loaded from preferences. Picking a reason sends the cancel request,
 * and a successful cancel reloads both seats and orders. The start button starts a new trip or
 * resumes a paused one, based on the first order's state, and a broadcast action closes the
 * screen.
 */
package com.velvilin.onlinebookedcar.views.activities.intercity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.adapters.IntercityAdapter
import com.velvilin.onlinebookedcar.base.BaseOrderActivity
import com.velvilin.onlinebookedcar.data.entity.IntercityOrder
import com.velvilin.onlinebookedcar.data.entity.IntercityOrderCancelBean
import com.velvilin.onlinebookedcar.data.entity.IntercityOrderInfo
import com.velvilin.onlinebookedcar.data.entity.NewRouteEntity
import com.velvilin.onlinebookedcar.data.entity.SeatRemainBean
import com.velvilin.onlinebookedcar.data.entity.ServerModel
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber
import com.velvilin.onlinebookedcar.tasks.logics.IntercityServiceProvider
import com.velvilin.onlinebookedcar.utils.Click
import com.velvilin.onlinebookedcar.utils.PreferenceUtils
import com.velvilin.onlinebookedcar.utils.ToastUtil
import com.velvilin.onlinebookedcar.utils.dialog.OrderDialog
import com.velvilin.onlinebookedcar.views.dialog.SpecialInDialogFragment
import com.velvilin.utils.JsonUtils
import com.velvilin.utils.LogUtils
import kotlinx.android.synthetic.main.activity_current_order.*

/**
 * 车主端 城际订单列表
 */

class InterOrderListActivity : BaseOrderActivity() {

    // Created in initList and then used with !! in the cancel listener and in requestOrders, so
    // initList must run before any order response arrives.
    private var mAdapter: IntercityAdapter? = null
    // Read from the "ROUTE_KEY" extra, or -1 if it is absent, and passed unchanged to
    // AddRiderActivity.
    private var lineId: Int? = null

    private var locationId: Int? = null
    // Longitude and latitude are cached by requestStationList. startIntercityOrder reads a fresh
    // location only while longitude is still null, so otherwise it sends the coordinates from the
    // last station request.
    private var longitude: Double? = null
    private var latitude: Double? = null
    // Built at the end of initViews from data, so readIntentExtras must have loaded the cancel
    // reasons before this happens.
    private var dialog: OrderDialog? = null

    private val intercityServiceProvider = IntercityServiceProvider()

    // The adapter holds this same list, so each change here is followed by notifyDataSetChanged.
    private var orderList: ArrayList<IntercityOrder> = ArrayList()

    // While this is 1, requestOrders clears the list before appending, so each response replaces
    // the list instead of extending it.
    private var pageIndex: Int = 1//指定订单列表页码

    // Holds the cancel reasons shown by OrderDialog. A stored preference of "a|b" replaces the
    // default with ["a", "b"].
    private var data = arrayOf("暂无原因")
    // Set by the adapter's cancel click and read later, when a reason is picked in the dialog.
    private var orderNum = ""

    // An empty list blocks adding a rider.
    private var endLocationRoutes = ArrayList<NewRouteEntity.RouteStationBean.StationsBean.EndStationBean>()

    private val receiver: MyBroadcastReceiver = MyBroadcastReceiver()

    // Stays -1 until orders load, then takes the first order's state. 1 means a paused order,
    // which the start button resumes without asking for confirmation.
    private var orderState = -1
    override fun getLayoutId(): Int = R.layout.activity_current_order

    // readIntentExtras runs before the dialog is built so the dialog gets the stored reasons. It
    // also registers the receiver that onDestroy unregisters.
    override fun initViews() {
        super.initViews()
        title = "实时订单"
        tvRight.text = "添加乘车人"
        showBackButton()
        readIntentExtras()
        initList()
        Click.onClick(tvRight) {//添加乘车人
            intercityServiceProvider.remainingSeatNum(
                    object : ResponseSubscriber<ServerModel<SeatRemainBean>>() {
                        override fun onNext(classObjectServerModeL: ServerModel<SeatRemainBean>) {
                            super.onNext(classObjectServerModeL)
                            dismissLoading()
                            // A failed response or a missing result shows the server message and
                            // skips all of the seat and route checks.
                            if (!classObjectServerModeL.isSuccess || classObjectServerModeL.result == null) {
                                ToastUtil.showColoredToast(classObjectServerModeL.errorMsg)
                                return
                            }
                            val remainingSeat = classObjectServerModeL.result.seat.remaining_seat

                            // For example, remaining_seat 2 with a non-empty route list opens
                            // AddRiderActivity with "extraSeat" = 2. Zero seats, or no routes,
                            // only shows a toast.
                            if (remainingSeat > 0) {
                                if (endLocationRoutes.isNotEmpty()) {
                                    val intent = Intent(this@InterOrderListActivity, AddRiderActivity::class.java)
                                    intent.putExtra("END_LIST_KEY", endLocationRoutes)
                                    intent.putExtra("ROUTE_KEY", lineId)
                                    intent.putExtra("LOCATION_KEY", locationId)
                                    intent.putExtra("extraSeat", remainingSeat)
                                    startActivity(intent)
                                } else {
                                    ToastUtil.showColoredToast("请先设置顺路接单线路")
                                }
                            } else {
                                ToastUtil.showColoredToast("当前没有空余座位")
                            }
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            dismissLoading()
                            ToastUtil.showColoredToast(e.message)
                        }
                    })
        }

        Click.onClick(begin_btn) {//开始订单
            if (orderState == 1) {//接着被暂停的单子一起走
                startIntercityOrder()
            } else {//开始一个新订单
                // A new trip needs the driver to confirm that the passengers are on board. Both
                // buttons close the fragment with dismissAllowingStateLoss.
                val dialog = SpecialInDialogFragment()
                dialog.setTitleMsg("开始城际订单")
                dialog.setErrorMsg("是否确认开始订单，请确认乘客已上车")
                dialog.setImageViewGone()
                dialog.show(supportFragmentManager, "order_start")
                dialog.setOnOkClickListener {
                    startIntercityOrder()
                    dialog.dismissAllowingStateLoss()
                }
                dialog.setOffClickListener {
                    dialog.dismissAllowingStateLoss()
                }
            }
        }

        // The position argument is ignored. The order being cancelled is the orderNum saved by the
        // most recent adapter click.
        dialog = OrderDialog(this, data, object : OrderDialog.OnReasonSelectListener {
            override fun onSelect(position: Int, cancelReason: String?, cancelReasonExtra: String?) {
                handleOrderJson(orderNum, cancelReason, cancelReasonExtra)
            }

            override fun onCancel() {}
        })
    }

    // Cancels the order with the chosen reason and optional extra text. On success it refreshes
    // the seat label and the order list, because the seat count may have changed.
    private fun handleOrderJson(orderNo: String?, cancelReason: String?, cancelReasonExtra: String?) {
        showLoading()
        intercityServiceProvider.cancelIntercityOrder(orderNo, cancelReason, cancelReasonExtra, object : ResponseSubscriber<ServerModel<IntercityOrderCancelBean>>() {
            override fun onNext(response: ServerModel<IntercityOrderCancelBean>) {
                super.onNext(response)
                dismissLoading()
                if (response.isSuccess) {
                    ToastUtil.showColoredToast("取消成功")
                    speechPlayer.speak(2, "取消成功", audioPlayer)
                    requestStationList()//更新余座，请求数据
                    requestOrders()//更新订单列表，请求数据
                } else {
                    ToastUtil.showColoredToast(response.errorMsg)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                dismissLoading()
                ToastUtil.showColoredToast(e.message)
            }
        })
    }

    private fun readIntentExtras() {
        if (intent != null) {
            // Replaces endLocationRoutes with the list carried in the "END_LIST_KEY" extra.
            endLocationRoutes = intent.getSerializableExtra("END_LIST_KEY") as ArrayList<NewRouteEntity.RouteStationBean.StationsBean.EndStationBean>
            lineId = intent.getIntExtra("ROUTE_KEY", -1)
            locationId = intent.getIntExtra("LOCATION_KEY", -1)
        }

        // Reasons are stored as one '|'-separated string. An empty value keeps the default single
        // reason.
        val cancelReason: String = PreferenceUtils.getString("order cancel reason", "")
        if (cancelReason.isNotEmpty()) {
            data = cancelReason.split("|").toTypedArray()
        }

        registerBroadcast()

    }//end readIntentExtras

    private fun initList() {
        mAdapter = IntercityAdapter(current_order_recycler, orderList, this)
        current_order_recycler.layoutManager = LinearLayoutManager(this)
        current_order_recycler.adapter = mAdapter
        // Opening the dialog before saving the number is safe, because the reason is only picked
        // after this handler returns.
        mAdapter!!.setOnCancelClickListener { OrderNum ->
            dialog!!.show()
            orderNum = OrderNum
        }
    }

    private fun registerBroadcast() {
        val filter = IntentFilter()
        filter.addAction("finish future order list ac")
        registerReceiver(receiver, filter)
    }

    // Fetches page pageIndex of the "unFinish" orders, five per page, and then sets the start
    // button from the result.
    private fun requestOrders() {
        showLoading()
        intercityServiceProvider.requestIntercityOrder("unFinish", pageIndex, 5, object : ResponseSubscriber<ServerModel<IntercityOrderInfo>>() {
            override fun onNext(response: ServerModel<IntercityOrderInfo>) {
                super.onNext(response)
                dismissLoading()
                LogUtils.logDebug("城际订单-未结束：${JsonUtils.toJson(response)}")
                // The clear happens before the isSuccess check, so a failed response on page 1
                // still leaves the list empty.
                if (pageIndex == 1) {
                    orderList.clear()
                    mAdapter!!.notifyDataSetChanged()
                }

                if (response.isSuccess) {
                    if (response.result != null) {
                        orderList.addAll(response.result.list)
                        mAdapter!!.notifyDataSetChanged()

                        // Only the first order decides the button. A first order in state 1 shows
                        // "继续城际订单", and any other state shows "开始城际订单".
                        if (orderList.size > 0) {
                            begin_btn.visibility = View.VISIBLE
                            orderState = orderList[0].getOrder_state()
                            if (orderState == 1) {//有暂停订单
                                begin_btn.text = "继续城际订单"
                            } else {//未开始订单
                                begin_btn.text = "开始城际订单"
                            }
                        } else {
                            // With no orders the button is hidden and its label is reset for the
                            // next load.
                            begin_btn.visibility = View.GONE
                            begin_btn.text = "开始城际订单"
                        }

                    }
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                dismissLoading()
                ToastUtil.showColoredToast(e.message)
            }
        })
    }

    // Saves the driver's current location and asks for the route stations near it. Unlike the
    // other requests, it shows no loading indicator.
    private fun requestStationList() {
        val location = app.driverLocation
        longitude = location.longitude
        latitude = location.latitude
        intercityServiceProvider.newRouteStationList(longitude!!, latitude!!, object : ResponseSubscriber<ServerModel<NewRouteEntity>>() {
            override fun onNext(response: ServerModel<NewRouteEntity>) {
                super.onNext(response)
                LogUtils.logDebug("---IntercityActivity routeStationList " + JsonUtils.toJson(response))
                if (response.isSuccess) {
                    // The seat label changes only when at least one route station comes back. With
                    // an empty route list the old text stays.
                    if (response.result.route_station != null && !response.result.route_station.isEmpty()) {
                        val remainingSeat = response.result.seat.remaining_seat
                        // For example, remaining_seat 3 gives "剩余3座位".
                        current_num_text.text = "剩余" + remainingSeat + "座位"
                    }
                } else {
                    ToastUtil.showColoredToast(response.errorMsg)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                ToastUtil.showColoredToast(e.message)
            }

        })
    }

    // Starts the trip at the cached or freshly read location. On success it opens
    // IntercityOrderTravelActivity and leaves this screen on the back stack.
    private fun startIntercityOrder() {
        if (longitude == null) {
            val location = app.driverLocation
            longitude = location.longitude
            latitude = location.latitude
        }
        showLoading()
        intercityServiceProvider.startIntercityOrder(longitude!!, latitude!!, object : ResponseSubscriber<ServerModel<IntercityOrderCancelBean>>() {
            override fun onNext(response: ServerModel<IntercityOrderCancelBean>) {
                super.onNext(response)
                dismissLoading()
                if (response.isSuccess) {
                    startActivity(Intent(this@InterOrderListActivity, IntercityOrderTravelActivity::class.java))
                } else {
                    ToastUtil.showColoredToast(response.errorMsg)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                dismissLoading()
                ToastUtil.showColoredToast(e.message)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registerReceiver call made from readIntentExtras during initViews.
        unregisterReceiver(receiver)
        dialog!!.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so seats and orders are up to date after adding
        // a rider or coming back from the trip screen.
        requestStationList()
        requestOrders()
    }

    //接收广播
    private inner class MyBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Any other action is ignored. Only "finish future order list ac" closes this screen.
            if (intent.action != null && intent.action == "finish future order list ac") {
                finish()
            }
        }
    }
}
