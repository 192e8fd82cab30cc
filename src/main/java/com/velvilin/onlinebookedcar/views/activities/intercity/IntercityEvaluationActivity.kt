/*
 * Shows a rating screen for one intercity order and sends the passenger's rating to the server.
 * initView reads the order from the intent and fills in the phone tail and the fare line. It sets
 * the rating to 5 and wires the confirm button to the provider. The shared observer handles the
 * reply: it dismisses loading, shows a toast, and closes the screen only on success.
 */
package com.velvilin.onlinebookedcar.views.activities.intercity

import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity
import com.velvilin.onlinebookedcar.data.entity.IntercityOrder
import com.velvilin.onlinebookedcar.data.entity.IntercityOrderDetail
import com.velvilin.onlinebookedcar.data.entity.ServerModel
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber
import com.velvilin.onlinebookedcar.tasks.logics.IntercityServiceProvider
import com.velvilin.onlinebookedcar.utils.Click
import com.velvilin.onlinebookedcar.utils.ToastUtil
import com.velvilin.utils.JsonUtils
import com.velvilin.utils.LogUtils
import kotlinx.android.synthetic.main.activity_evaluation.*

class IntercityEvaluationActivity : BaseToolbarActivity() {

    private val provider = IntercityServiceProvider()

    // One subscriber is reused for every submission. On failure the screen stays open, so the user
    // can tap confirm again.
    private val observer = object : ResponseSubscriber<ServerModel<IntercityOrderDetail>>() {
        override fun onNext(detail: ServerModel<IntercityOrderDetail>) {
            super.onNext(detail)
            dismissLoading()
            LogUtils.logDebug("城际订单评价：" + JsonUtils.toJson(detail))
            if (detail.isSuccess) {
                ToastUtil.showColoredToast("评价成功")
                finish()
            } else {
                ToastUtil.showColoredToast("评价失败，请稍后再试")
            }
        }
    }

    private var order: IntercityOrder? = null

    override fun initView() {
        super.initView()
        setTitle("评价页面")
        showBackButton()

        if (intent != null && intent.hasExtra(extraOrderKey)) {
            // The extra is a Bundle that holds the order under the same key. as? leaves order null
            // if the entry is not an IntercityOrder.
            order = intent.getBundleExtra(extraOrderKey).getSerializable(extraOrderKey) as? IntercityOrder
        }

        // The lines below need order to be present, because order!! throws otherwise. This line
        // shows the last four characters of passenger_phone, so "13812345678" shows "尾号：5678".
        intercityOrderDetailsTailTv.text = String.format("尾号：" + "${order!!.passenger_phone.substring(order!!.passenger_phone.length - 4)}")
        intercityOrderDetailsMoneyTv.text = String.format("¥ ${order!!.order_total}　　${order!!.passenger_num}人")


        evaluationContentRatingBar.rating = 5f
        // Submit the rating for the order
        Click.onClick(addRiderConfirmBtn) {
            // A rating of 0 blocks the request and prompts the user. Since the bar starts at 5,
            // this only happens if the user clears it.
            if(evaluationContentRatingBar.rating>0){
                provider.evaluationPassengerForIntercityOrder(order?.order_num, evaluationContentRatingBar.rating, observer)
            }else{
                ToastUtil.showColoredToast("请评分")
            }
        }


    }


    override fun getLayoutRes() = R.layout.activity_evaluation

    companion object {
        /**
         * 订单详情intent传递key
         */
        const val extraOrderKey = "extraOrder"

    }
}
