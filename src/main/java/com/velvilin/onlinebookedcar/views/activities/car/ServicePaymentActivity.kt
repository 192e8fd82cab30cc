/*
 * Loads the service-fee status for a plate number, shows it, and starts payment for it. initView
 * reads the plate and requests the fee info, which is stored in servicePayment and drawn by
 * initPaymentInfo as either an overdue back-payment summary or a choosable period with discount
 * and subtotal. The period popup moves currentIndex. The pay dialog stores the chosen tag in
 * mPayMethod, requests pay parameters for the entry at currentIndex, and hands them to PayManager.
 * A ServicePayEvent then sets the result and closes the screen; the popup and dialog use
 * servicePayment with !!, so they need the info request to have finished.
 */
package com.velvilin.onlinebookedcar.views.activities.car

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.jakewharton.rxbinding.view.RxView
import com.altetro.zy.utils.DisplayUtils
import com.altetro.zy.widget.ActionSheetDialog
import com.velvilin.onlinebookedcar.utils.ToastUtils
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.base.BaseOrderActivity
import com.velvilin.onlinebookedcar.data.entity.Payment
import com.velvilin.onlinebookedcar.data.entity.ServerModel
import com.velvilin.onlinebookedcar.data.entity.ServicePayment
import com.velvilin.onlinebookedcar.events.ServicePayEvent
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec
import com.velvilin.utils.JsonUtils
import com.x.m.r.recycler.BaseRecyclerAdapter
import com.x.m.r.recycler.ViewHolder
import com.x.m.r.http.Logger
import com.x.m.r.pay.PayCallback
import com.x.m.r.pay.PayManager
import com.x.m.r.pay.PayRequest
import kotlinx.android.synthetic.main.activity_service_payment.*
import kotlinx.android.synthetic.main.popup_service_month.view.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ServicePaymentActivity : BaseOrderActivity() {

    /**
     * Server fee info; null until the info request's onNext runs, and it stays null after a failed
     * request.
     */
    private var servicePayment: ServicePayment? = null

    /**
     * Index into serviceFeeSale of the option to pay; starts at 0, so the first entry is paid
     * unless the popup picks another, and the overdue case never changes it.
     */
    private var currentIndex = 0

    /**
     * Created on the first popup open and reused afterwards, with its content view replaced on
     * every open.
     */
    private var popupWindow: PopupWindow? = null

    private val driverService: DriverInterfaceImplServiec

    /**
     * Stays empty when the intent lacks the extra, and the info request is then sent with an empty
     * plate.
     */
    private var carNumberPlate = ""

    /**
     * Copied from the loaded payment and sent back unchanged with the pay-parameter request.
     */
    private var feeType = ""

    init {
        driverService = DriverInterfaceImplServiec()
    }


    override fun getLayoutRes(): Int = R.layout.activity_service_payment

    @SuppressLint("SetTextI18n")
    private fun initPaymentInfo() {
        // Without loaded info, no view is filled.
        val payment = this.servicePayment ?: return
        this.servicePaymentPlateTv.text = "车牌：" + this.carNumberPlate
        this.servicePaymentValidityTv.text = "经营有效期至：" + payment.period
        this.servicePaymentTypeTv.text = "有效期类型：" + payment.serviceType
        this.feeType = payment.feeType
        // Type "0" marks an overdue service and shows the validity date in red; toInt throws if
        // type is not numeric.
        this.servicePaymentValidityTv.setTextColor(ContextCompat.getColor(this.context, if (payment.type.toInt() == 0) R.color.red else R.color.black))
        this.servicePaymentDescTv.text = "缴费说明：\n" + payment.desc

        // Type 0 reveals only the overdue layout and type 1 only the normal layout; any other type
        // reveals neither.
        when (payment.type.toInt()) {
        //过期补缴
            0 -> {
                val saleList = payment.serviceFeeSale!!
                // For the overdue case date is a day count, e.g. fee 120 and date 30 give
                // "120元（30天）"; only entry 0 is shown.
                this.servicePaymentOverdueTotalTv.text = saleList[0].fee.toString() + "元（" + saleList[0].date + "天）"
                this.servicePaymentOverdueLayout.visibility = View.VISIBLE
            }
        //非过期缴费
            1 -> {
                val saleList = payment.serviceFeeSale!!
                this.servicePaymentMonthBtn.text = saleList[0].date.toString() + "个月"
                this.servicePaymentOfferTv.text = "优惠：¥ " + saleList[0].coupon.toString()
                // The discount line appears only for a coupon above zero, e.g. coupon 0 hides it
                // while 5 shows "优惠：¥ 5".
                this.servicePaymentOfferTv.visibility = if (saleList[0].coupon.toDouble() > 0) View.VISIBLE else View.GONE
                this.servicePaymentTotalTv.text = "小计：" + saleList[0].fee.toString() + '元'
                this.servicePaymentNormalLayout.visibility = View.VISIBLE
            }
            else -> {

            }
        }
    }

    @SuppressLint("SetTextI18n", "InflateParams")
    private fun showMonthPopupWindow() {
        val view = this.layoutInflater.inflate(R.layout.popup_service_month, null)
        // A fresh adapter is built on each open, listing serviceFeeSale from the loaded info.
        val adapter = PopupAdapter(view.popupServiceRv!!)
        // Picking a row stores its index for requestPayInfo, repeats the type-1 rendering of
        // initPaymentInfo for that entry and closes the popup.
        adapter.setOnItemClickListener { _, position ->
            this@ServicePaymentActivity.currentIndex = position
            val payment = this@ServicePaymentActivity.servicePayment!!
            val saleList = payment.serviceFeeSale!!
            this@ServicePaymentActivity.servicePaymentMonthBtn.text = saleList[position].date.toString() + "个月"
            this@ServicePaymentActivity.servicePaymentOfferTv.text = "优惠：¥ " + saleList[position].coupon.toString()
            this@ServicePaymentActivity.servicePaymentOfferTv.visibility = if (saleList[position].coupon.toDouble() > 0) View.VISIBLE else View.GONE
            this@ServicePaymentActivity.servicePaymentTotalTv.text = "小计：" + saleList[position].fee.toString() + '元'
            this@ServicePaymentActivity.popupWindow!!.dismiss()
        }
        view.popupServiceRv.layoutManager = LinearLayoutManager(this)
        view.popupServiceRv.adapter = adapter

        if (this.popupWindow == null) {
            // Popup width is the screen width minus a 40dp margin; it is computed only when the
            // popup is first created.
            val width = DisplayUtils.screenWidth() - DisplayUtils.dp2px(40F)
            this.popupWindow = PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        }
        this.popupWindow!!.contentView = view
        this.popupWindow!!.isOutsideTouchable = true
        // A background drawable is set together with outside-touchable so taps outside the popup
        // can close it.
        this.popupWindow!!.setBackgroundDrawable(BitmapDrawable())
        this.popupWindow!!.showAsDropDown(this.servicePaymentMonthBtn)
    }


    override fun initView() {
        super.initView()

        this.showBackButton()
        this.title = "服务缴纳"
        this.tvRight.text = "缴费记录"
        this.showRightText()

        // The plate is nested in a Bundle stored under the same key as the extra; the record
        // screen is launched with the same shape below.
        if (this.intent != null && this.intent.hasExtra(EXTRA_CAR_PLATE)) {
            val bundle = this.intent.getBundleExtra(EXTRA_CAR_PLATE)
            this.carNumberPlate = bundle.getString(EXTRA_CAR_PLATE)!!
        }

        // The loading indicator is dismissed in both onNext and onError.
        this.showLoading()
        this.driverService.requestServicePaymentInfo(this.carNumberPlate,
                object : ResponseSubscriber<ServerModel<ServicePayment>>() {

                    override fun onNext(model: ServerModel<ServicePayment>) {
                        super.onNext(model)
                        this@ServicePaymentActivity.dismissLoading()
                        Logger.log("服务缴费：" + JsonUtils.toJson(model))
                        this@ServicePaymentActivity.servicePayment = model.result
                        this@ServicePaymentActivity.initPaymentInfo()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        this@ServicePaymentActivity.dismissLoading()
                        Logger.log("服务缴费失败：${JsonUtils.toJson(e)}")
                    }
                })

        RxView.clicks(this.servicePaymentMonthBtn).subscribe { this.showMonthPopupWindow() }
        RxView.clicks(this.servicePaymentBtn).subscribe { this.showPayMethodDialog() }

        RxView.clicks(this.tvRight).subscribe {
            val bundle = Bundle()
            bundle.putString(EXTRA_CAR_PLATE, this.carNumberPlate)
            val intent = Intent(this@ServicePaymentActivity, PaymentRecordActivity::class.java)
            intent.putExtra(EXTRA_CAR_PLATE, bundle)
            this@ServicePaymentActivity.startActivity(intent)
        }
    }

    private fun showPayMethodDialog() {
        val dialog = ActionSheetDialog(this)
        dialog.titleView().setTitle("请选择支付方式")
        dialog.setCanceledOnTouchOutside(false)
        // One sheet item per server pay method, in server order, each bound to its own listener.
        this.servicePayment!!.payMethods!!.forEach {
            dialog.addItem(it.name, Color.parseColor("#1AA9F5"), PayMethodClickListener(it, this, dialog))
        }
        dialog.show()
    }

    /**
     * Holds the activity and records the method tag before requesting, because pay() later maps
     * mPayMethod to a channel code.
     */
    private class PayMethodClickListener(private val method: ServicePayment.PayMethod, private val activity: ServicePaymentActivity, private val dialog: ActionSheetDialog) : ActionSheetDialog.OnSheetItemClickListener {

        override fun onItemClick(position: Int) {
            activity.mPayMethod = method.tag
            this.activity.requestPayInfo(this.method.tag)
        }
    }

    /**
     * Tag of the last chosen pay method; pay() reads it, and anything other than "wx" or "zfb"
     * falls to the else branch.
     */
    private var mPayMethod = ""

    private fun requestPayInfo(payMethod: String) {
        val payment = this.servicePayment!!
        val saleList = payment.serviceFeeSale!!
        // Sends the fee and date of the selected entry, the plate, 1 when type is "1" and
        // otherwise 2, e.g. an overdue type "0" sends 2, plus feeType.
        this.driverService.requestServicePayInfo(payMethod,
                saleList[this.currentIndex].fee,
                this.carNumberPlate,
                saleList[this.currentIndex].date,
                if (payment.type == "1") 1 else 2,
                this.feeType,
                object : ResponseSubscriber<ServerModel<Payment>>() {
                    override fun onNext(model: ServerModel<Payment>) {
                        super.onNext(model)
                        Logger.log("缴费信息:" + JsonUtils.toJson(model))
                        var success = false
                        // Payment starts only when both the model succeeds and errCode is
                        // "SUCCESS"; failing either check shows the same error toast as a network
                        // error.
                        if (model.isSuccess) {
                            val result = model.result!!
                            if (result.errCode == "SUCCESS") {
                                success = true
                            }
                        }
                        if (success) {
                            this@ServicePaymentActivity.pay(model.result!!.appPayRequest!!)
                        } else {
                            ToastUtils.showError("发起支付失败，请稍后再试")
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        Logger.log("缴费信息失败:" + JsonUtils.toJson(e))
                        ToastUtils.showError("发起支付失败，请稍后再试")
                    }
                })
    }

    private fun pay(data: Payment.PayData) {
        val payManager = PayManager.getInstance(this)
        // The PayData is serialized to JSON as the request body, with payType taken from
        // mPayMethod.
        val request = PayRequest()
        // Channel code: "01" for WeChat, "02" for Alipay and anything else
        request.payType = when (this.mPayMethod) {
            "wx" -> {
                "01"
            }
            "zfb" -> {
                "02"
            }
            else -> {
                "02"
            }
        }
        request.data = JsonUtils.toJson(data)
        // The callback is a single shared object that only shows toasts; closing the screen
        // happens through ServicePayEvent.
        payManager.callback = PayResultListener
        payManager.pay(request)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onServicePayEvent(e: ServicePayEvent) {
        Logger.log("缴费成功:${e.flag}")
        ToastUtils.showToast("缴费成功")
        // The caller receives result code 33 (ManageLicensePlateActivity.REQUEST_CODE_PAYMENT) once
        // payment succeeds.
        this.setResult(ManageLicensePlateActivity.REQUEST_CODE_PAYMENT)
        this.finish()
    }


    /**
     * Inner class so its constructor can read servicePayment; building it throws if the info or
     * its list is null.
     */
    inner class PopupAdapter constructor(recyclerView: RecyclerView) : BaseRecyclerAdapter<ServicePayment.Payment>(recyclerView, servicePayment!!.serviceFeeSale!!, R.layout.item_payment_popup) {

        override fun bindData(holder: ViewHolder?, payment: ServicePayment.Payment?, position: Int) {
            // Each row shows only the period in months, e.g. date 3 gives "3个月".
            holder!!.setText(R.id.itemPaymentPopupTitle, payment!!.date.toString() + "个月")
        }
    }

    private object PayResultListener : PayCallback {
        /**
         * "0000" shows a success toast and "1003" a not-installed error; any other state is only
         * logged.
         */
        override fun onPayResult(state: String?, message: String?) {
            Logger.log("支付:$state, $message")
            when (state) {
                "0000" -> {
                    ToastUtils.showSuccess("支付成功")
                }
                "1003" -> {
                    ToastUtils.showError("支付客户端未安装")
                }
            }
        }
    }


    companion object {

        /**
         * Used both as the intent extra key and as the key inside the nested Bundle.
         */
        const val EXTRA_CAR_PLATE = "carPlate"
    }

}
