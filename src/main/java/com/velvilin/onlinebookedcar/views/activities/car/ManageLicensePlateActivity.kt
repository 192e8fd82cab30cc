/*
 * Shows the driver's license plates in a list, lets the driver pay a service fee for a plate and
 * saves the plate they pick as the bound one. Plates come from driverService.getLicensePlateList
 * and are handed to the adapter. Tapping pay on a row opens ServicePaymentActivity for that plate,
 * and a successful payment result reloads the list. The throttled save button reads the chosen
 * bind id from the adapter, sends it with updateLicensePlate and closes the screen on success. The
 * adapter is created in initView and dereferenced with !! by the save handler and the load
 * callbacks, so it must exist before either runs.
 */
package com.velvilin.onlinebookedcar.views.activities.car

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import com.jakewharton.rxbinding.view.RxView
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.adapters.ManagLicensePlateAdapter
import com.velvilin.onlinebookedcar.base.BaseOrderActivity
import com.velvilin.onlinebookedcar.data.entity.LicencePlateInfo
import com.velvilin.onlinebookedcar.data.entity.UpdateLicensePlate
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelObserver
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec
import com.velvilin.onlinebookedcar.utils.ToastUtil
import com.velvilin.utils.LogUtils
import kotlinx.android.synthetic.main.activity_manage_license_plate.*
import java.util.concurrent.TimeUnit

/**
 * 车牌管理
 */
class ManageLicensePlateActivity : BaseOrderActivity() {
    private var licensePlateAdapter: ManagLicensePlateAdapter? = null
    private val driverService = DriverInterfaceImplServiec()

    companion object {
        // Request code for the payment screen, which also answers with it as its result code once
        // payment succeeds; onActivityResult only reloads the plate list when a result arrives
        // under this code.
        const val REQUEST_CODE_PAYMENT = 33;
    }

    override fun initView() {
        super.initView()
        showBackButton()
        hideRightViews()
        setTitle("车牌管理")

        recycleView.layoutManager = LinearLayoutManager(this)

        licensePlateAdapter = ManagLicensePlateAdapter(this)
        licensePlateAdapter!!.setPaymentListener(object : ManagLicensePlateAdapter.OnPaymentClickListener {
            override fun onPaymentClick(position: Int) {
                var bundle = Bundle()
                // position is the row index the adapter reports, so it indexes the adapter's
                // current data list directly.
                var licensePlate = licensePlateAdapter!!.data[position]
                bundle.putString("carPlate", licensePlate.number_plate)

                var intent = Intent(this@ManageLicensePlateActivity, ServicePaymentActivity::class.java)
                // The "carPlate" extra is a Bundle that itself holds the plate under "carPlate",
                // so the payment screen has to unwrap both levels to read it.
                intent.putExtra("carPlate", bundle)
                startActivityForResult(intent, REQUEST_CODE_PAYMENT)
            }
        })

        recycleView.adapter = licensePlateAdapter

        // The first load passes false because the adapter has no rows yet to clear.
        loadLicensePlates(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or other result than the payment's leaves the list as it is.
        if (resultCode != REQUEST_CODE_PAYMENT) {
            return
        }

        // Both codes must equal 33, so the list reloads only when the payment screen opened from
        // here reports success.
        if (requestCode == REQUEST_CODE_PAYMENT) {
            loadLicensePlates(true)
        }
    }

    override fun init() {
        super.init()

        RxView.clicks(btn_save)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    var bindId = licensePlateAdapter!!.getBindId()
                    LogUtils.logError("选中的车牌: " + bindId)

                    // isEmpty is true for both null and "", so the driver must have picked a plate
                    // before anything is sent.
                    if (TextUtils.isEmpty(bindId)) {
                        ToastUtil.showColoredToast("请先选择车牌")
                        return@subscribe
                    }

                    saveLicensePlate(bindId)
                }
    }

    private fun loadLicensePlates(isRefresh: Boolean) {
        showLoading()

        driverService.getLicensePlateList(object : ServerModelObserver<LicencePlateInfo>() {
            override fun onSuccess(model: LicencePlateInfo) {
                dismissLoading()

                // On a reload the adapter's existing list is emptied before the new plates are
                // handed over.
                if (isRefresh) {
                    licensePlateAdapter!!.data.clear()
                }

                // The car info is set before the plate list on every successful load.
                licensePlateAdapter!!.setCarInfo(model)
                licensePlateAdapter!!.setData(model.car_list)
            }

            // On a network or server failure only the loading indicator is hidden, and the list
            // keeps what it showed.
            override fun onRequestError(e: Throwable) {
                super.onRequestError(e)
                dismissLoading()
            }

            override fun onServerError(errorCode: Int, errorMsg: String) {
                super.onServerError(errorCode, errorMsg)
                dismissLoading()
            }
        })
    }

    private fun saveLicensePlate(bindId: String) {
        showLoading()
        driverService.updateLicensePlate(bindId, object : ServerModelObserver<UpdateLicensePlate>() {
            override fun onSuccess(model: UpdateLicensePlate) {
                dismissLoading()

                ToastUtil.showColoredToast("保存成功")

                // The screen closes only after a successful save, and a failure leaves it open so
                // the driver can try again.
                finish()
            }

            override fun onServerError(errorCode: Int, errorMsg: String) {
                super.onServerError(errorCode, errorMsg)
                dismissLoading()
            }

            override fun onRequestError(e: Throwable) {
                super.onRequestError(e)
                dismissLoading()
            }
        })
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_manage_license_plate
    }
}
