/*
 * Shows the driver's appointment orders as a paged, pull-to-refresh list. Every reload first asks
 * the server for a timestamp, stores it on the adapter, and only then fetches the page given by
 * pageIndex. pageIndex is shared state: each successful page moves it forward, and refresh,
 * resume, order cancellation, the cancel event and a grab result with status 1 reset it to 1.
 * Adapter callbacks open either a cancel dialog, which reloads from page 1 on success, or a
 * confirm dialog, which moves the order to "going_to_start", opens TravelActivity and closes this
 * screen.
 */
package com.velvilin.onlinebookedcar.views.activities.order

import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.Button

import com.aspsine.swipetoloadlayout.OnLoadMoreListener
import com.aspsine.swipetoloadlayout.OnRefreshListener
import com.velvilin.onlinebookedcar.AppApplication
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.adapters.AppointmentOrderAdapter
import com.velvilin.onlinebookedcar.base.BaseOrderActivity
import com.velvilin.onlinebookedcar.data.entity.AppointmentEntity
import com.velvilin.onlinebookedcar.data.entity.BaseBody
import com.velvilin.onlinebookedcar.data.entity.FullOrderInfo
import com.velvilin.onlinebookedcar.data.entity.SendedOrder
import com.velvilin.onlinebookedcar.data.entity.ServerModel
import com.velvilin.onlinebookedcar.data.entity.TimeStempBean
import com.app.model.TimeOrderCancelEvent
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelObserver
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec
import com.velvilin.onlinebookedcar.tasks.logics.OrderServiceProvider
import com.velvilin.onlinebookedcar.utils.ToastUtil
import com.velvilin.onlinebookedcar.views.dialog.SpecialInDialogFragment
import com.velvilin.onlinebookedcar.widgets.InsetDividerDecoration
import com.velvilin.onlinebookedcar.widgets.dialog.BaseDialog
import com.velvilin.utils.JsonUtils
import com.velvilin.utils.LogUtils

import java.util.ArrayList

import kotlinx.android.synthetic.main.appointmentorderlist_layout.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 预约订单列表
 *
 */
class AppointmentOrderListActivity : BaseOrderActivity() {
    /**
     * Created lazily by getTimeStemp or getOrderList. The cancel flow uses it with !!, so it
     * relies on one of those having run first, which onResume does.
     */
    private var orderServiceProvider: OrderServiceProvider? = null
    private var driverInterfaceImplServiec: DriverInterfaceImplServiec? = null
    /**
     * Set in init; getTimeStemp and the listeners use it with !!, so they must not run before
     * init.
     */
    private var adapter: AppointmentOrderAdapter? = null
    /**
     * Kept in a field so that the dialog's own button handlers can dismiss it. Each onReceived
     * call replaces it with a new dialog.
     */
    private var mSimpleDialog: BaseDialog? = null
    //当前是第几页
    private var pageIndex: Int = 1

    /**
     * First step of every reload. The list request runs only after a timestamp response whose
     * status equals 10000, and that timestamp is placed on the adapter before the page is fetched.
     */
    private fun getTimeStemp() {
        if (orderServiceProvider == null) {
            orderServiceProvider = OrderServiceProvider()
        }
        orderServiceProvider!!.getTimeStep(object : ResponseSubscriber<TimeStempBean>() {
            override fun onNext(timeStemp_bean: TimeStempBean) {
                super.onNext(timeStemp_bean)
                LogUtils.logDebug("----orderPopWindow getTimeStemp is " + JsonUtils.toJson(timeStemp_bean))
                if (timeStemp_bean.status == 10000) {
                    adapter!!.timestamp = timeStemp_bean.result.timestamp
                    getOrderList()
                } else {
                    // No list request follows this branch, so both indicators are cleared here;
                    // otherwise the refresh or load-more spinner would keep running.
                    swipeToLoadLayout.isLoadingMore = false
                    swipeToLoadLayout.isRefreshing = false
                }

            }

            override fun onError(e: Throwable) {
                super.onError(e)
                swipeToLoadLayout.isLoadingMore = false
                swipeToLoadLayout.isRefreshing = false
            }
        })
    }

    override fun init() {
        super.init()
        val dividerDrawable = ContextCompat.getDrawable(this, R.drawable.bg_grey_22)
        // Adds a divider built from the grey drawable, with an inset of 40.
        swipe_target.addItemDecoration(InsetDividerDecoration(this, dividerDrawable, 40))
        swipe_target.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = AppointmentOrderAdapter(this@AppointmentOrderListActivity)
        swipe_target.adapter = adapter
        // Load-more keeps the current pageIndex. For example, after page 1 loads, pageIndex is 2,
        // so the next load-more fetches page 2 and appends it.
        swipeToLoadLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                getTimeStemp()
            }
        })
        swipeToLoadLayout.setRefreshEnabled(true)
        swipeToLoadLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                // Pull-to-refresh starts over from page 1, so getOrderList will replace the data
                // rather than append to it.
                pageIndex = 1
                getTimeStemp()
            }
        })
        adapter!!.setNotReceivedListener(object : AppointmentOrderAdapter.NotReceivedListener {
            override fun onNotReceived(order_num: String?) {
                val fragment = SpecialInDialogFragment()
                fragment.setErrorMsg("取消订单请主动报备,否则按平台制度处理,如有疑问请联系平台")
                fragment.setImageView(R.mipmap.order_quxiaodingdan)
                fragment.show(supportFragmentManager, "order_cancel")
                // Confirming shows the loading view and sends the cancel request for order_num.
                fragment.setOnOkClickListener({
                    //取消订单
                    showLoading()
                    orderServiceProvider!!.cancelOrder(order_num, object : ResponseSubscriber<BaseBody>() {
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            // On a network error the dialog stays open and only the loading view
                            // is cleared, so the driver can try again.
                            dismissLoading()
                        }

                        override fun onNext(baseBody: BaseBody) {
                            super.onNext(baseBody)
                            dismissLoading()
                            // The dialog is dismissed on success and on a server failure alike.
                            // Only success reloads the list from page 1; a failure shows the
                            // server's errorMsg instead.
                            if (baseBody.isSuccess) {
                                fragment.dismissAllowingStateLoss()
                                pageIndex = 1

                                getTimeStemp()
                            } else {
                                ToastUtil.showColoredToast(baseBody.errorMsg)
                                fragment.dismissAllowingStateLoss()
                            }

                        }
                    })
                })
                fragment.setOffClickListener({
                    fragment.dismissAllowingStateLoss()
                })
            }
        })


        adapter!!.setReceivedListener(object : AppointmentOrderAdapter.ReceivedListener {
            override fun onReceived(orderInfo: AppointmentEntity.ListBean) {
                mSimpleDialog = object : BaseDialog(this@AppointmentOrderListActivity) {
                    override fun getLayoutId() = R.layout.dialog_confirm_appointment

                    override fun onInflated(parentView: View) {
                        val cancelButton = parentView.findViewById<Button>(R.id.btn_cancel)
                        val confirmButton = parentView.findViewById<Button>(R.id.btn_confirm)

                        cancelButton.setOnClickListener {
                            mSimpleDialog!!.dismiss()
                        }
                        confirmButton.setOnClickListener {
                            mSimpleDialog!!.dismiss()
                            // Dismissing before the request means no second confirm tap can arrive
                            // from this dialog while the status update is running.
                            updateOrderStatus(orderInfo.order_num, orderInfo.order_type)
                        }
                    }
                }
                mSimpleDialog!!.show()
            }
        })
    }

    /**
     * Requests page pageIndex, ten items per page, with the fixed 0, "appointment" and ""
     * arguments. The result is written into the adapter, depending on whether this is the first
     * page.
     */
    fun getOrderList() {
        showLoading()
        if (orderServiceProvider == null) {
            orderServiceProvider = OrderServiceProvider()
        }
        orderServiceProvider!!.getAppointmentOrderList(pageIndex, 10, 0, "appointment", "", object : ResponseSubscriber<ServerModel<AppointmentEntity>>() {
            override fun onNext(serverModel: ServerModel<AppointmentEntity>) {
                super.onNext(serverModel)
                LogUtils.logDebug("-->orderInfo is " + JsonUtils.toJson(serverModel))
                if (serverModel.result != null) {
                    // Page 1 goes through refreshData. Later pages are handed to addDataList only when
                    // they are not empty; an empty later page only shows a toast.
                    if (pageIndex == 1) {
                        adapter!!.refreshData(serverModel.result.list)
                    } else {
                        if (serverModel.result.list.size == 0) {
                            ToastUtil.showColoredToast("没有更多的数据")
                        } else {
                            adapter!!.addDataList(serverModel.result.list)
                        }
                    }
                    // Moves forward after any non-null result, whether the page held data or not.
                    // A first load therefore leaves pageIndex at 2.
                    pageIndex++
                } else {
                    // A null result leaves pageIndex and the adapter unchanged and shows the
                    // server's errorMsg.
                    ToastUtil.showColoredToast(serverModel.errorMsg)
                }
                // These run on both the result and the null branch, so the swipe indicators always
                // stop once a response arrives.
                swipeToLoadLayout.isLoadingMore = false
                swipeToLoadLayout.isRefreshing = false
                dismissLoading()
            }

            override fun onComplete() {
                super.onComplete()
                // Also clears loading here, which repeats the call made at the end of onNext.
                dismissLoading()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                ToastUtil.showColoredToast("获取订单失败了，请重试")
                swipeToLoadLayout.isLoadingMore = false
                swipeToLoadLayout.isRefreshing = false
                dismissLoading()
            }
        })
    }

    override fun onGrabResult(status: Int) {
        super.onGrabResult(status)
        // Only status 1 reloads the list; any other status leaves it as it is.
        if (status == 1) {
            pageIndex = 1
            getTimeStemp()
        }
    }

    /**
     * 收到预约单取消消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCancelBookedOrder(event_bookedOrderCancelled: TimeOrderCancelEvent) {
        // An event without a sendedOrder is ignored; otherwise the list reloads from page 1.
        if (event_bookedOrderCancelled.sendedOrder != null) {
            pageIndex = 1
            getTimeStemp()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Each return to the screen reloads from page 1, which also covers the first load after
        // init.
        pageIndex = 1
        getTimeStemp()
    }

    override fun initView() {
        super.initView()
        setTitle("预约列表")
        showBackButton()
        hideRightViews()
    }

    /**
     * orderType must be a decimal integer string, because Integer.parseInt throws on anything else
     * before the request is sent.
     */
    private fun updateOrderStatus(order_num: String, orderType: String) {
        if (driverInterfaceImplServiec == null)
            driverInterfaceImplServiec = DriverInterfaceImplServiec()
        showLoading()

        //获取当前的定位
        val driverLocation = AppApplication.getInstance().driverLocation
        // Every location field defaults to an empty string, so the request still goes out when no
        // location fix is available.
        var adcode = ""
        var bearing = ""
        var altitude = ""
        var speed = ""
        var cityCode = ""
        var location_time = ""
        var location_type = ""
        var accuracy = ""
        if (driverLocation != null) {
            adcode = driverLocation.adCode
            // Numeric fields are turned into strings by concatenating them with "".
            bearing = "" + driverLocation.bearing
            altitude = driverLocation.altitude
            speed = "" + driverLocation.speed
            cityCode = driverLocation.cityCode
            location_time = driverLocation.location_time
            location_type = driverLocation.location_type
            accuracy = "" + driverLocation.accuracy
        }

        // Longitude and latitude fall back to "" through safe calls when driverLocation is null;
        // the sixth argument is always empty.
        driverInterfaceImplServiec!!.updateOrderState(order_num, "going_to_start", Integer.parseInt(orderType), driverLocation?.longitude?.toString() ?: "", driverLocation?.latitude?.toString() ?: "", "", adcode, bearing, altitude, speed, cityCode, location_time, location_type, accuracy, object : ServerModelObserver<FullOrderInfo>() {

            override fun onSuccess(serverModel: FullOrderInfo) {
                dismissLoading()

                // The returned order_info is wrapped in a one-item list for TravelActivity, with
                // false as its last argument. finish() then removes this list from the back stack.
                val sendedOrder = serverModel.order_info
                LogUtils.logInfo("-----> AppointmentOrderAdapter  sendedOrder " + JsonUtils.toJson(sendedOrder))
                val sendOrderList = ArrayList<SendedOrder>()
                sendOrderList.add(sendedOrder)
                TravelActivity.start(context, sendOrderList, false)
                finish()

            }

            override fun onRequestError(throwable: Throwable) {
                // Request and server errors only clear the loading view, so the driver stays on
                // the list and the order keeps its old status.
                super.onRequestError(throwable)
                dismissLoading()
            }

            override fun onServerError(errorCode: Int, errorMsg: String) {
                super.onServerError(errorCode, errorMsg)
                dismissLoading()
            }


        })
    }

    /**
     * The base class handles the cancellation first; this screen then reloads from page 1.
     */
    override fun onOrderCanceled(fullOrderInfo: FullOrderInfo) {
        super.onOrderCanceled(fullOrderInfo)
        pageIndex = 1
        getTimeStemp()
    }

    override fun getLayoutRes(): Int {
        return R.layout.appointmentorderlist_layout
    }


}
