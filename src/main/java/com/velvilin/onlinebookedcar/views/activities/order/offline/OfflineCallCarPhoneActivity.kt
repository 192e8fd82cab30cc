/*
 * Collects a passenger phone number and, when opened with fromTag 0, a destination chosen in
 * PoiSearchActivity, then creates an offline order from the driver's current location and passes
 * it to TravelActivity. The pickup coordinates, address and "[lng,lat]" string are read once in
 * initData from the application's stored driver location. The order request reads that location
 * again for its own longitude and latitude. The destination fields start empty and are filled only
 * by onActivityResult. With fromTag 0, both the back arrow and the back key call
 * updateOnlineMode("1") and close only on a successful reply; with any other tag they simply
 * finish.
 */
package com.velvilin.onlinebookedcar.views.activities.order.offline

import android.content.Intent
import android.view.View
import com.amap.api.services.core.LatLonPoint
import com.app.model.IntHolder
import com.jakewharton.rxbinding.view.RxView
import com.velvilin.onlinebookedcar.AppApplication
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.data.entity.OfflineServiceHintEntity
import com.velvilin.onlinebookedcar.data.entity.SendedOrder
import com.velvilin.onlinebookedcar.data.entity.ServerModel
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelObserver
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec
import com.velvilin.onlinebookedcar.utils.DeviceInfoUtils
import com.velvilin.onlinebookedcar.utils.ToastUtil
import com.velvilin.onlinebookedcar.views.activities.order.PoiSearchActivity
import com.velvilin.onlinebookedcar.views.activities.order.TravelActivity
import com.velvilin.utils.LogUtils
import kotlinx.android.synthetic.main.activity_offline_call_car_phone.*
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class OfflineCallCarPhoneActivity : BaseOffLineActivity() {

    /**
     * Pickup fields are set once in initData and sent unchanged with every order request made from
     * this screen.
     */
    private var startPoint: String? = null
    private var startAddr: String? = null
    private var startLatLonPoint: LatLonPoint? = null
    private var passengerPhone: String? = null
    /**
     * 0 shows the destination row and sends back navigation through updateOfflineMode; any other
     * value hides the row and back just finishes.
     */
    private var fromTag = 0
    private var endLatLonPoint: LatLonPoint? = null
    private val driverService = DriverInterfaceImplServiec()
    /**
     * Request code that onActivityResult matches to recognise the destination picker's reply.
     */
    private val endAddRequestCode = 12
    /**
     * These stay empty until a destination is picked, so an order created without picking one
     * sends empty destination fields.
     */
    private var endPoint = ""
    private var endAddr = ""
    private var endPoiId = ""


    override fun getLayoutRes() = R.layout.activity_offline_call_car_phone

    override fun onLeftBackClick() {
        if (fromTag == 0) {
            updateOfflineMode("1")
        } else {
            finish()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result code is accepted once data is present and the request code matches.
        if (null != data && requestCode == endAddRequestCode) {
            endAddr = data.getStringExtra("return_address")
            etAddress.text = endAddr
            endLatLonPoint = data.getParcelableExtra("latLonPoint")
            // Longitude comes first, the same order as startPoint: lat 31.2 and lng 121.4 give
            // "[121.4,31.2]". The !! throws if the reply has no latLonPoint extra.
            endPoint = "[" + endLatLonPoint!!.longitude + "," + endLatLonPoint!!.latitude + "]"
            endPoiId = data.getStringExtra("endPoiId")
            LogUtils.logError("mEnd_addr: $endAddr mEnd_point: $endPoint endPoiId: $endPoiId")
        }
    }

    override fun onBackPressed() {
        if (fromTag == 0) {
            updateOfflineMode("1")
        } else {
            finish()
        }
    }

    override fun initData() {
        super.initData()
        setTitle("输入乘客手机号")
        defaultLeftClick = false
        showLeftIconImg()
        hideRight()
        fromTag = intent.getIntExtra("fromTag", 0)
        //获取到上线地址信息
        val app = AppApplication.getInstance()
        val aMapLocation = app.driverLocation
        startLatLonPoint = LatLonPoint(aMapLocation.latitude, aMapLocation.longitude)
        // Street and street number are joined with no separator.
        startAddr = aMapLocation.street + aMapLocation.streetNum
        startPoint = "[" + aMapLocation.longitude + "," + aMapLocation.latitude + "]"
        LogUtils.logDebug("-----mstartPoint is $startPoint")
        if (fromTag == 0)
            layoutInputAddress.visibility = View.VISIBLE
        else
            layoutInputAddress.visibility = View.GONE
        etAddress.setOnClickListener {
            val intent = Intent(context, PoiSearchActivity::class.java)
            intent.putExtra(ADDRESS_KEY, 2)
            startActivityForResult(intent, endAddRequestCode)
        }
        // throttleFirst passes the first tap and drops the taps of the next two seconds, so a
        // quick double tap sends one request. The loading indicator stays up until one of the
        // three callbacks below hides it.
        RxView.clicks(btnStartTravel).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            showLoading()
            passengerPhone = etPassengerPhone.text.toString()
            //获取到上线位置信息
            val app = AppApplication.getInstance()
            val aMapLocation = app.driverLocation
            val serial = DeviceInfoUtils.getDeviceId(context)
            // Arguments are positional. Apart from the current position, only the pickup,
            // destination, passenger phone, province, city, district, street and device serial
            // carry values; the rest are empty strings.
            driverService.offlineCreateOrder("" + aMapLocation.longitude,
                    "" + aMapLocation.latitude,
                    startPoint, startAddr, endPoint, endAddr, endPoiId, "", "",
                    passengerPhone, "", "", "", "", "", "", "",
                    aMapLocation.provice,
                    aMapLocation.city,
                    aMapLocation.district,
                    aMapLocation.street,
                    "", "", "", "",
                    serial, object : ServerModelObserver<SendedOrder>() {

                // Both failure callbacks only hide the loading indicator, and the screen stays
                // open so the driver can tap again.
                override fun onRequestError(throwable: Throwable) {
                    super.onRequestError(throwable)
                    dismissLoading()
                }

                override fun onServerError(code: Int, errorMsg: String) {
                    super.onServerError(code, errorMsg)
                    dismissLoading()

                }

                override fun onSuccess(result: SendedOrder) {
                    dismissLoading()
                    // The single result is wrapped in a list for TravelActivity.start. From a
                    // running trip (fromTag 1) the singleTask trip screen merges it in onNewIntent.
                    val orders = ArrayList<SendedOrder>()
                    orders.add(result)
                    TravelActivity.start(this@OfflineCallCarPhoneActivity, orders, false)
                    finish()
                }
            })
        }
    }

    /**
     * Sends the mode and current position to the server. On success it posts IntHolder(2) on the
     * default EventBus and closes. On a server failure it shows the error message and stays open.
     */
    private fun updateOfflineMode(mode: String) {
        val app = AppApplication.getInstance()
        val aMapLocation = app.driverLocation

        driverService.updateOnlineMode(mode, "" + aMapLocation.longitude, "" + aMapLocation.latitude, object : ResponseSubscriber<ServerModel<OfflineServiceHintEntity>>() {
            override fun onNext(serverModel: ServerModel<OfflineServiceHintEntity>) {
                super.onNext(serverModel)
                dismissLoading()
                if (serverModel.isSuccess) {
                    EventBus.getDefault().post(IntHolder(2))
                    finish()
                } else {
                    ToastUtil.showColoredToast(serverModel.errorMsg)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                dismissLoading()
            }
        })
    }

    companion object {
        /**
         * Extra key under which the address click passes 2 to PoiSearchActivity.
         */
        const val ADDRESS_KEY = "address"
    }
}
