/*
 * Shows the driver's current number, masked, and the button opens ModifyPhoneActivity and finishes
 * this screen so going back from the edit screen skips this tip.
 */
package com.velvilin.onlinebookedcar.views.activities.user.login

import android.annotation.SuppressLint

import com.velvilin.onlinebookedcar.AppApplication
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.base.BaseOrderActivity
import com.velvilin.onlinebookedcar.utils.DensityUtils
import kotlinx.android.synthetic.main.fragment_phone_hint.*

class ModifyPhoneNumberTipActivity : BaseOrderActivity() {
    override fun getLayoutRes(): Int {
        return R.layout.fragment_phone_hint
    }

    override fun initView() {
        super.initView()
        showBackButton()
        hideRightViews()
        title = "修改手机号"
    }

    @SuppressLint("SetTextI18n")
    override fun init() {
        super.init()
        val driverInfo = AppApplication.getInstance().driverInfo

        // The number line is set only when driverInfo.result is non-null; otherwise tvPhoneNum
        // keeps its layout text.
        if (driverInfo.result != null) {
            tvPhoneNum.text = "您当前的手机号码为：" + DensityUtils.maskPhoneNumber(driverInfo.result.driverPhone)
        }

        phoneHintBtn.setOnClickListener {
            openActivity(this@ModifyPhoneNumberTipActivity, ModifyPhoneActivity::class.java)
            finish()
        }
    }
}
