/*
 * Shows the trip-end offline payment screen for an intercity order. It lists the fare entries
 * passed in the intent, fetches the order detail and the driver's payment QR code URLs, and lets
 * the user highlight cash, WeChat or Alipay. initView starts both network requests and wires the
 * click handlers. The detail response fills extraOrder, which the submit button later forwards to
 * the evaluation screen, so a tap before that response arrives forwards null. The QR request fills
 * weChatCodeUrl and aliPayCodeUrl, which decide the icon colours, whether the payment tiles open a
 * dialog, and what showQrCodeDialog loads.
 */
package com.velvilin.onlinebookedcar.views.activities.intercity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.LinearLayoutCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.base.BaseOrderActivity
import com.velvilin.onlinebookedcar.data.entity.EndOrderModel
import com.velvilin.onlinebookedcar.data.entity.IntercityOrder
import com.velvilin.onlinebookedcar.data.entity.IntercityOrderDetail
import com.velvilin.onlinebookedcar.data.entity.ServerModel
import com.velvilin.onlinebookedcar.data.entity.UserInfoResult
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber
import com.velvilin.onlinebookedcar.tasks.logics.IntercityServiceProvider
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec
import com.velvilin.onlinebookedcar.utils.Click
import com.velvilin.onlinebookedcar.utils.ToastUtil
import com.x.m.r.orderadapter.EndOrderAdapter
import io.reactivex.functions.Function
import kotlinx.android.synthetic.main.activity_offline_pay_new.*

class InterOrderOffPayActivity : BaseOrderActivity() {
    // Holds only the part before the first comma of the intent extra; for example "A1,B2" becomes
    // "A1".
    private var orderNum: String? = null

    // Set only when the detail response reports success, and null until then.
    private var extraOrder: IntercityOrder? = null

    // Each URL is set only when its matching code has state 1; a null URL greys the icon and makes
    // the tile show a toast instead of the dialog.
    private var weChatCodeUrl: String? = null
    private var aliPayCodeUrl: String? = null

    // Stays null when the passed fare list is empty.
    private var adapter: EndOrderAdapter? = null

    private val intercityServiceProvider: IntercityServiceProvider = IntercityServiceProvider()
    private val mUserInfoInterfaceImplServiec: UserInfoInterfaceImplServiec = UserInfoInterfaceImplServiec()

    // Takes the first two entries of the user's moneyCode list, which must hold at least two. If
    // the first entry's type is "wxpay", it is WeChat and the second is Alipay. Any other type
    // makes the first Alipay and the second WeChat.
    private fun getQrCodeUrl() {
        mUserInfoInterfaceImplServiec.getDriverUserInfo(Function<ServerModel<UserInfoResult>, Void> { userInfoResultServerModel ->
            dismissLoading()
            val firstMoneyCode = userInfoResultServerModel.result.user_info.moneyCode[0]
            val secondMoneyCode = userInfoResultServerModel.result.user_info.moneyCode[1]
            // the first code decides which of the two is the WeChat one
            if (firstMoneyCode.type == "wxpay") {
                if (firstMoneyCode.state == 1) {
                    weChatCodeUrl = firstMoneyCode.url
                }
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
            // The callback is typed to return Void, so the lambda has to end with null.
            null
        }, Function<Throwable, Void> {
            dismissLoading()
            null
        })
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_offline_pay_new
    }

    override fun initView() {
        super.initView()
        setTitle("行程结束")
        showBackButton()

        initAdapter()

        if (intent != null) {
            if (intent.hasExtra(ORDER_NUM_KEY)) {
                orderNum = intent.getStringExtra(ORDER_NUM_KEY)
                // Splitting "A1,B2" gives ["A1", "B2"], and only index 0 is kept for the detail
                // request.
                val strings = orderNum!!.split(",")
                orderNum = strings[0]

                // The request is asynchronous, so initView carries on before extraOrder is set.
                intercityServiceProvider.requestIntercityOrderDetail(orderNum,
                        object : ResponseSubscriber<ServerModel<IntercityOrderDetail>>() {
                            override fun onNext(mapServerModel: ServerModel<IntercityOrderDetail>) {
                                super.onNext(mapServerModel)
                                if (mapServerModel.isSuccess) {
                                    extraOrder = mapServerModel.result.order_detail
                                }
                            }

                            override fun onError(e: Throwable) {
                                super.onError(e)
                                ToastUtil.showColoredToast(e.message)
                            }
                        })
            }
        }
        // Runs whether or not an order number was passed.
        getQrCodeUrl()

        val bt_submit = findViewById<AppCompatButton>(R.id.bt_submit)
        // Puts extraOrder into a Bundle and stores that Bundle under the "extraOrder" extra, so
        // the evaluation screen must read it from the bundle. finish removes this screen from the
        // back stack.
        Click.onClick(bt_submit) {
            // 跳转到评价页面
            val intent = Intent(this@InterOrderOffPayActivity, IntercityEvaluationActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("extraOrder", extraOrder)
            intent.putExtra("extraOrder", bundle)
            startActivity(intent)
            finish()
        }

        val llPayCash = findViewById<LinearLayoutCompat>(R.id.llPayCash)
        // Each tile handler paints its own tile yellow and the other two gray, so only one tile is
        // highlighted at a time.
        Click.onClick(llPayCash) {
            findViewById<LinearLayoutCompat>(R.id.llPayCash).setBackgroundResource(R.mipmap.bg_yellow_outer)
            findViewById<LinearLayoutCompat>(R.id.llPayWeChat).setBackgroundResource(R.mipmap.bg_gray_outer)
            findViewById<LinearLayoutCompat>(R.id.llPayAli).setBackgroundResource(R.mipmap.bg_gray_outer)
        }

        val llPayWeChat = findViewById<LinearLayoutCompat>(R.id.llPayWeChat)
        Click.onClick(llPayWeChat) {
            findViewById<LinearLayoutCompat>(R.id.llPayCash).setBackgroundResource(R.mipmap.bg_gray_outer)
            findViewById<LinearLayoutCompat>(R.id.llPayWeChat).setBackgroundResource(R.mipmap.bg_yellow_outer)
            findViewById<LinearLayoutCompat>(R.id.llPayAli).setBackgroundResource(R.mipmap.bg_gray_outer)
            // The tile is highlighted before this check, so it stays selected even when no code
            // exists.
            if (TextUtils.isEmpty(weChatCodeUrl)) {
                ToastUtil.showColoredToast("请先上传微信收钱码")
                return@onClick
            }

            // The value 2 selects the WeChat URL in showQrCodeDialog, and 1 selects Alipay.
            showQrCodeDialog(2)
        }

        var llPayAli = findViewById<LinearLayoutCompat>(R.id.llPayAli)
        Click.onClick(llPayAli) {
            findViewById<LinearLayoutCompat>(R.id.llPayCash).setBackgroundResource(R.mipmap.bg_gray_outer)
            findViewById<LinearLayoutCompat>(R.id.llPayWeChat).setBackgroundResource(R.mipmap.bg_gray_outer)
            findViewById<LinearLayoutCompat>(R.id.llPayAli).setBackgroundResource(R.mipmap.bg_yellow_outer)
            if (TextUtils.isEmpty(aliPayCodeUrl)) {
                ToastUtil.showColoredToast("请先上传支付宝收钱码")
                return@onClick
            }

            showQrCodeDialog(1)
        }
    }

    private fun initAdapter() {
        // The intent must carry this extra as an ArrayList, or the cast fails.
        val resultBeans = intent.getSerializableExtra("END_ORDER_LIST_KEY") as ArrayList<EndOrderModel.ResultBean>
        if (resultBeans.isNotEmpty()) {
            // Adds a blank entry at index 0, so three fare entries reach the adapter as four rows,
            // with every real entry shifted down by one.
            resultBeans.add(0, EndOrderModel.ResultBean())
            adapter = EndOrderAdapter(order_pay_recycler, resultBeans, this@InterOrderOffPayActivity)
            order_pay_recycler.layoutManager = LinearLayoutManager(this@InterOrderOffPayActivity)
            order_pay_recycler.adapter = adapter
        }
    }

    // Closes the dialog it was built with on any click; the QR image uses it, so tapping the code
    // closes the dialog.
    internal class DismissClickListener// 在构造函数中传入Dialog
    (private val dialog: Dialog) : View.OnClickListener {

        override fun onClick(v: View) {
            dialog.dismiss()
        }
    }

    // Builds a new dialog on each call. type 1 loads the Alipay URL and type 2 the WeChat URL
    // through Glide; any other value shows the dialog with an empty image.
    private fun showQrCodeDialog(type: Int) {
        val dialog = Dialog(this, R.style.Dialog_NoTitle)
        dialog.setContentView(R.layout.dialog_qr_code)
        val codeImage = dialog.findViewById<View>(R.id.iv_qr_code) as ImageView
        dialog.setCanceledOnTouchOutside(true) // 外部点击取消

        // 设置Dialog位置
        val window = dialog.window
        // Sets the window offsets to x 0 and y 40, measured from the position chosen by the
        // window's gravity.
        val lp = window!!.attributes
        lp.x = 0 // 新位置X坐标
        lp.y = 40 // 新位置Y坐标
        dialog.onWindowAttributesChanged(lp)

        codeImage.setOnClickListener(DismissClickListener(dialog))

        if (type == 1) {
            Glide.with(this@InterOrderOffPayActivity).load(aliPayCodeUrl).into(codeImage)
        } else if (type == 2) {
            Glide.with(this@InterOrderOffPayActivity).load(weChatCodeUrl).into(codeImage)
        }

        dialog.show()
    }

    companion object {

        /**
         * Intent extra key for the order number; the value may hold several numbers separated by
         * commas, and only the first is used.
         */
        const val ORDER_NUM_KEY = "key_order_num"

    }
}
