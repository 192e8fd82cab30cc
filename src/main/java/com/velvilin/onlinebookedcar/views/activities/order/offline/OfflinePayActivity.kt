/*
 * Shows the end-of-trip screen where a driver records how a passenger paid offline. Order details
 * come either from a parcelable intent extra or from a fetch by order number and type. fillInfo
 * stores them and fills the amount, coupon and order-mode views. Separately, init loads the
 * driver's payment-code URLs, which pick the WeChat and Alipay icons and feed the QR dialog.
 * Tapping a payment row sets payType, and submit sends a "confirm_offline_pay" state update with
 * the current location, closing the screen on success.
 */
package com.velvilin.onlinebookedcar.views.activities.order.offline

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.support.v7.widget.LinearLayoutCompat
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.velvilin.onlinebookedcar.AppApplication
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.base.BaseOrderActivity
import com.velvilin.onlinebookedcar.data.entity.FullOrderInfo
import com.velvilin.onlinebookedcar.data.entity.ServerModel
import com.velvilin.onlinebookedcar.data.entity.UserInfoResult
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelObserver
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelSubscriber
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec
import com.velvilin.onlinebookedcar.utils.DebouncedClickListener
import com.velvilin.onlinebookedcar.utils.DensityUtils
import com.velvilin.onlinebookedcar.utils.ToastUtil
import com.velvilin.onlinebookedcar.views.activities.order.TravelInfoActivity
import com.velvilin.onlinebookedcar.views.activities.setting.WebViewActivity
import com.x.m.r.menu.PopupMenuBuilder
import com.x.m.r.popup.PopupMenuItem
import io.reactivex.functions.Function
import com.x.m.r.account.AccountHolder

import java.util.ArrayList

class OfflinePayActivity : BaseOrderActivity(), View.OnClickListener {

    /**
     * Set from the "orderNum" extra or by fillInfo, and read by the report URL and by submit. It
     * stays empty until one of those runs.
     */
    private var orderNumber: String = ""

    /**
     * Holds the last order passed to fillInfo and is forwarded to TravelInfoActivity. It is still
     * null while the fetch is pending.
     */
    private var fullOrderInfo: FullOrderInfo? = null

    /**
     * initView sets a default of "1", then the intent extra or order_info.order_type replaces it.
     * Submit runs it through Integer.parseInt, so it must hold a numeric string by then.
     */
    private var orderType: String? = null

    /**
     * Bill amount from fillInfo. It is written to tvPayNumber only when non-empty.
     */
    private var orderMoney: String? = null

    /**
     * Null until loadUserInfo finds a money code with state 1 for WeChat. Null or empty means no
     * code, which grays the icon and blocks the dialog.
     */
    private var weChatCodeUrl: String? = null

    /**
     * Alipay counterpart of weChatCodeUrl, filled by the same mapping in loadUserInfo.
     */
    private var aliPayCodeUrl: String? = null

    /**
     * Starts as cash, so a submit without tapping any payment row sends the cash code.
     */
    private var payType: String = PAY_TYPE_CASH

    private val driverInterface = DriverInterfaceImplServiec()

    private val userInfoInterface = UserInfoInterfaceImplServiec()

    companion object {

        // The three codes below are sent unchanged as the pay-type argument of updateOrderState.
        private const val PAY_TYPE_CASH = "10"

        private const val PAY_TYPE_ALI = "11"

        private const val PAY_TYPE_WECHAT = "12"
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_offline_pay
    }

    /**
     * Sets orderType to "1" before branching, so the parcel path has a value until fillInfo
     * overwrites it from the order.
     */
    override fun initView() {
        super.initView()

        setTitle("行程结束")

        showBackButton()

        showRightText()

        //跳转更多
        setTopRightMenu()
        orderType = "1"
        val intent = intent
        // With a parcelled order the screen fills at once with no request; otherwise it fetches
        // the order by number and type.
        if (intent.hasExtra("key_orderresult_detail")) {
            fullOrderInfo = intent.getParcelableExtra("key_orderresult_detail")
            fillInfo(fullOrderInfo)
        } else {
            orderType = intent.getStringExtra("orderType")
            orderNumber = intent.getStringExtra("orderNum")
            // Every callback below calls dismissLoading, so the spinner closes on success, server
            // error and request failure.
            showLoading()
            driverInterface.getOrderInfo(orderNumber, orderType, object : ServerModelSubscriber<FullOrderInfo>() {
                override fun onSuccess(fullOrderInfo: FullOrderInfo) {
                    dismissLoading()
                    fillInfo(fullOrderInfo)
                }

                override fun onServerError(code: Int, errorMsg: String) {
                    super.onServerError(code, errorMsg)
                    dismissLoading()
                }

                override fun onRequestError(e: Throwable) {
                    super.onRequestError(e)
                    dismissLoading()
                }
            })
        }

        // All five views route to onClick, which dispatches on the view id.
        findViewById<AppCompatButton>(R.id.bt_submit).setOnClickListener(this)
        findViewById<LinearLayoutCompat>(R.id.linearMoney).setOnClickListener(this)
        findViewById<LinearLayoutCompat>(R.id.llPayCash).setOnClickListener(this)
        findViewById<LinearLayoutCompat>(R.id.llPayWeChat).setOnClickListener(this)
        findViewById<LinearLayoutCompat>(R.id.llPayAli).setOnClickListener(this)
    }

    override fun init() {
        super.init()
        // loadUserInfo calls dismissLoading in both callbacks, which also closes any spinner left
        // open by the order fetch in initView.
        loadUserInfo()
    }

    private fun loadUserInfo() {
        // The first Function handles success and the second handles failure. Both return null
        // because the type parameter is Void.
        userInfoInterface.getDriverUserInfo(object : Function<ServerModel<UserInfoResult>, Void> {
            override fun apply(serverModel: ServerModel<UserInfoResult>): Void? {
                dismissLoading()
                // Only the first two moneyCode entries are read, and only the first entry's type
                // decides the mapping. If it is "wxpay", the first is WeChat and the second
                // Alipay; otherwise the order is reversed. Example:
                // [{type:"alipay",state:1,url:A},{state:0}] gives aliPayCodeUrl=A and leaves
                // weChatCodeUrl null.
                val firstMoneyCode = serverModel.result.user_info.moneyCode[0]
                val secondMoneyCode = serverModel.result.user_info.moneyCode[1]
                if (firstMoneyCode.type == "wxpay") {
                    if (firstMoneyCode.state == 1) {
                        weChatCodeUrl = firstMoneyCode.url
                    }
                    // Only state 1 assigns a URL. Any other state leaves the field at its previous
                    // value, which is null on first load.
                    if (secondMoneyCode.state == 1) {
                        aliPayCodeUrl = secondMoneyCode.url
                    }
                } else {
                    if (firstMoneyCode.state == 1) {
                        aliPayCodeUrl = firstMoneyCode.url
                    }
                    if (secondMoneyCode.state == 1) {
                        weChatCodeUrl = secondMoneyCode.url
                    }
                }

                // The icons reflect the URLs just resolved: gray when missing, colored when
                // present.
                if (TextUtils.isEmpty(weChatCodeUrl)) {
                    findViewById<AppCompatImageView>(R.id.mIvWeChat).setImageResource(R.mipmap.icon_wechat_pay_gray)
                } else {
                    findViewById<AppCompatImageView>(R.id.mIvWeChat).setImageResource(R.mipmap.icon_wechat_small)
                }
                if (TextUtils.isEmpty(aliPayCodeUrl)) {
                    findViewById<AppCompatImageView>(R.id.mIvAliPay).setImageResource(R.mipmap.icon_alipay_gray)
                } else {
                    findViewById<AppCompatImageView>(R.id.mIvAliPay).setImageResource(R.mipmap.icon_ali_pay)
                }
                return null
            }
        }, object : Function<Throwable, Void> {
            override fun apply(throwable: Throwable): Void? {
                dismissLoading()
                return null
            }
        })
    }

    private fun setTopRightMenu() {
        // Turns the base activity's right-hand text into a menu trigger. DebouncedClickListener
        // filters rapid repeat taps.
        tvRight.text = "更多"
        tvRight.visibility = View.VISIBLE
        tvRight.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                val menu = PopupMenuBuilder(this@OfflinePayActivity)
                val menuItems = ArrayList<PopupMenuItem>()
                menuItems.add(PopupMenuItem(R.mipmap.lianxikefu, "投诉"))
                menuItems.add(PopupMenuItem(R.mipmap.baobei, "订单报备"))
                // The popup is sized 110x95 dp and anchored 55 dp left and 20 dp below tvRight.
                menu.setHeight(DensityUtils.dpToPixels(this@OfflinePayActivity, 95.0f))
                menu.setWidth(DensityUtils.dpToPixels(this@OfflinePayActivity, 110.0f)).showIcon(true).dimBackground(true).needAnimationStyle(true)
                        .setAnimationStyle(R.style.TRM_ANIM_STYLE).addMenuList(menuItems).setOnMenuItemClickListener(object : PopupMenuBuilder.OnMenuItemClickListener {
                            override fun onMenuItemClick(index: Int, showInfo: String) {
                                // Items are matched by their trimmed display text, so these labels
                                // must stay identical to the ones added to menuItems above.
                                when (showInfo.trim { it <= ' ' }) {
                                    "投诉" ->
                                        //呼叫客服
                                        DensityUtils.showTripEndDialog(this@OfflinePayActivity, "02355501234", "(023)55501234")

                                    "订单报备" -> {
                                        //订单报备
                                        var latitude = 0.0
                                        // Coordinates fall back to 0.0 when the application has no
                                        // driver location yet.
                                        if (AppApplication.getInstance().driverLocation != null) {
                                            latitude = AppApplication.getInstance().driverLocation.latitude
                                        }
                                        var longitude = 0.0

                                        if (AppApplication.getInstance().driverLocation != null) {
                                            longitude = AppApplication.getInstance().driverLocation.longitude
                                        }

                                        // Builds the report page URL by appending the three
                                        // account tokens, the order number and the coordinates to
                                        // inviteUrl. orderNumber is empty if the order fetch has
                                        // not finished.
                                        val url = AppApplication.getInstance().inviteUrl + "/orderpreparation?accessToken=" + AccountHolder.AccessTokenProvider.get(this@OfflinePayActivity) +
                                                "&secretToken=" + AccountHolder.SecretTokenProvider.get(this@OfflinePayActivity) + "&userToken=" + AccountHolder.UserTokenProvider.get(this@OfflinePayActivity) +
                                                "&order_num=" + orderNumber + "&longitude=" + longitude + "&latitude=" + latitude
                                        WebViewActivity.start(this@OfflinePayActivity, "订单报备", url)
                                    }
                                }
                            }
                        }).showAsDropDown(tvRight, -DensityUtils.dpToPixels(this@OfflinePayActivity, 55.0f), DensityUtils.dpToPixels(this@OfflinePayActivity, 20.0f))
            }
        })

    }

    /**
     * A null order returns without touching any view or field.
     */
    @SuppressLint("SetTextI18n")
    private fun fillInfo(fullOrderInfo: FullOrderInfo?) {
        if (fullOrderInfo == null) {
            return
        }
        // Stored so a later tap on linearMoney forwards the fetched order rather than null.
        this.fullOrderInfo = fullOrderInfo

        orderMoney = fullOrderInfo.bill_info.order_amount
        orderNumber = fullOrderInfo.order_info.order_num

        val client_platform = fullOrderInfo.order_info.client_platform
        val create_order_mode = fullOrderInfo.order_info.create_order_mode
        orderNumber = fullOrderInfo.order_info.order_num

        // The call-type icon starts hidden, and no branch below makes it visible again.
        val tvType = findViewById<ImageView>(R.id.ivCallCarType)
        tvType.visibility = View.GONE

        orderType = fullOrderInfo.order_info.order_type
        // Example: "0.00" hides the coupon card, while "5" shows it with the amount 5.
        val coupon_amount = fullOrderInfo.bill_info?.coupon_amount

        //优惠券信息
        if (coupon_amount != null && coupon_amount.toFloat() != 0f) {
            val cardView = findViewById<CardView>(R.id.cardView)
            cardView.visibility = View.VISIBLE
            val tvCoupon = findViewById<AppCompatTextView>(R.id.tvCoupon)
            tvCoupon.text = "乘客已使用优惠券：" + coupon_amount + "元"

        } else {
            val cardView = findViewById<CardView>(R.id.cardView)
            cardView.visibility = View.GONE
        }

        val orderTypeHint = findViewById<TextView>(R.id.orderTypeHint)
        // The hint starts hidden, and the branches below only change its background color.
        orderTypeHint.visibility = View.GONE
        // Mode 10 on platform 40 colors the hint green, mode 20 sets the scan icon and colors it
        // gray, and mode 30 colors it orange. Any other mode leaves the defaults.
        when (create_order_mode) {
            10//普通叫车
            ->
                if (client_platform == 40) {
                    val orderTypeHint = findViewById<TextView>(R.id.orderTypeHint)
                    orderTypeHint.setBackgroundColor(resources.getColor(R.color.green))

                } else {
                    val tvType = findViewById<ImageView>(R.id.ivCallCarType)
                    tvType.visibility = View.GONE

                }
            20//扫码叫车
            -> {
                val tvType = findViewById<ImageView>(R.id.ivCallCarType)
                tvType.setImageResource(R.mipmap.saomadingdan)
                val orderTypeHint = findViewById<TextView>(R.id.orderTypeHint)
                orderTypeHint.setBackgroundColor(resources.getColor(R.color.gray_70))

            }
            30
            ->
                findViewById<TextView>(R.id.orderTypeHint).setBackgroundColor(resources.getColor(R.color.orange_color2))
        }

        if (!TextUtils.isEmpty(orderMoney)) {
            val payNumber = findViewById<AppCompatTextView>(R.id.tvPayNumber)
            payNumber.text = orderMoney
        }
    }


    /**
     * view is force-unwrapped because only the five registered views reach this listener.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.linearMoney -> //查看行程
            {
                val mIntent = Intent(this@OfflinePayActivity, TravelInfoActivity::class.java)
                // fullOrderInfo may still be null here if the fetch has not returned.
                mIntent.putExtra("key_orderresult_detail", fullOrderInfo)
                startActivity(mIntent)
            }
            R.id.llPayCash -> {
                // Each payment branch gives the tapped row the yellow background and the other two
                // the gray one, so exactly one row is highlighted.
                findViewById<LinearLayoutCompat>(R.id.llPayCash).setBackgroundResource(R.mipmap.bg_yellow_outer)
                findViewById<LinearLayoutCompat>(R.id.llPayWeChat).setBackgroundResource(R.mipmap.bg_gray_outer)
                findViewById<LinearLayoutCompat>(R.id.llPayAli).setBackgroundResource(R.mipmap.bg_gray_outer)
                payType = PAY_TYPE_CASH
            }
            R.id.llPayWeChat -> {
                findViewById<LinearLayoutCompat>(R.id.llPayCash).setBackgroundResource(R.mipmap.bg_gray_outer)
                findViewById<LinearLayoutCompat>(R.id.llPayWeChat).setBackgroundResource(R.mipmap.bg_yellow_outer)
                findViewById<LinearLayoutCompat>(R.id.llPayAli).setBackgroundResource(R.mipmap.bg_gray_outer)
                // The highlight and payType move even when no code exists; then only a toast
                // shows.
                payType = PAY_TYPE_WECHAT
                val tempWeChatCodeUrl = weChatCodeUrl
                if (TextUtils.isEmpty(tempWeChatCodeUrl)) {
                    ToastUtil.showColoredToast("请先上传微信收钱码")
                } else {
                    // Type 2 makes showQrCodeDialog load weChatCodeUrl.
                    showQrCodeDialog(2)
                }
            }
            R.id.llPayAli -> {
                findViewById<LinearLayoutCompat>(R.id.llPayCash).setBackgroundResource(R.mipmap.bg_gray_outer)
                findViewById<LinearLayoutCompat>(R.id.llPayWeChat).setBackgroundResource(R.mipmap.bg_gray_outer)
                findViewById<LinearLayoutCompat>(R.id.llPayAli).setBackgroundResource(R.mipmap.bg_yellow_outer)
                payType = PAY_TYPE_ALI
                val tempAliPayCodeUrl = aliPayCodeUrl
                if (TextUtils.isEmpty(tempAliPayCodeUrl)) {
                    ToastUtil.showColoredToast("请先上传支付宝收钱码")
                } else {
                    // Type 1 makes showQrCodeDialog load aliPayCodeUrl.
                    showQrCodeDialog(1)
                }
            }
            R.id.bt_submit//提交，不会再做页面跳转， 只更改状态
            -> {
                // The location is read once. When it is null, every location field and both
                // coordinates are sent as empty strings.
                val location = AppApplication.getInstance().driverLocation
                showLoading()
                var mCode = ""
                var mDirection = ""
                var mAlt = ""
                var mSpeed = ""
                var mCity_code = ""
                var mLocaltime = ""
                var mLocationtype = ""
                var mAccuracy = ""
                if (location != null) {
                    mCode = location.adCode
                    mDirection = "" + location.bearing.toString()
                    mAlt = "" + location.altitude
                    mSpeed = "" + location.speed.toString()
                    //地址 省市区
                    mCity_code = location.cityCode
                    mLocaltime = location.location_time
                    mLocationtype = location.location_type
                    mAccuracy = "" + location.accuracy.toString()
                }
                // Sends the order number, the fixed action "confirm_offline_pay", orderType parsed
                // to Int, the coordinates as strings, payType and the location details.
                driverInterface.updateOrderState(
                        orderNumber, "confirm_offline_pay",
                        Integer.parseInt(orderType!!), (location?.longitude?.toString() ?: "") + "",
                        "" + (location?.latitude?.toString() ?: ""), payType, mCode,
                        mDirection, mAlt, mSpeed, mCity_code, mLocaltime, mLocationtype, mAccuracy,
                        object : ServerModelObserver<FullOrderInfo>() {
                            override fun onSuccess(fullOrderInfo: FullOrderInfo) {
                                dismissLoading()
                                // The screen closes only on success. On either error it stays open
                                // for another attempt with the same payType.
                                finish()
                            }

                            override fun onRequestError(e: Throwable) {
                                super.onRequestError(e)
                                dismissLoading()
                            }

                            override fun onServerError(code: Int, errorMsg: String) {
                                super.onServerError(code, errorMsg)
                                dismissLoading()
                            }
                        })
            }
        }
    }

    /**
     * Type 1 loads the Alipay URL and type 2 the WeChat URL. Any other value shows the dialog with
     * an empty image.
     */
    private fun showQrCodeDialog(type: Int) {
        val dialog = Dialog(this, R.style.Dialog_NoTitle)
        dialog.setContentView(R.layout.dialog_qr_code)

        val ivQrCode = dialog.findViewById<ImageView>(R.id.iv_qr_code)

        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        val attr = window!!.attributes
        attr.x = 0
        // The window keeps its horizontal placement and is moved 40 px on the y axis.
        attr.y = 40
        dialog.onWindowAttributesChanged(attr)
        // Tapping the QR image dismisses the dialog, as does touching outside it.
        ivQrCode.setOnClickListener(DialogDismissListener(dialog))

        if (type == 1) {
            Glide.with(this)
                    .load(aliPayCodeUrl)
                    .into(ivQrCode)
        } else if (type == 2) {
            Glide.with(this)
                    .load(weChatCodeUrl)
                    .into(ivQrCode)
        }

        dialog.show()
    }

    /**
     * Holds the dialog so the image click can dismiss it.
     */
    private class DialogDismissListener(var dialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog.dismiss()
        }
    }

}
