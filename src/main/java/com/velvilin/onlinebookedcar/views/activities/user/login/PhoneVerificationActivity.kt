/*
 * Runs the SMS verification step that comes before setting a password. The user enters a phone
 * number and asks the server for a code, which starts a 60-second countdown on the request button.
 * The user then submits the code, and once the server accepts it the screen opens
 * ChangePasswordActivity with the phone, code and state. Two text watchers track the field lengths
 * and switch the look of the request and next buttons. The timer is created in initView, and
 * onDestroy cancels it and releases the provider.
 */
package com.velvilin.onlinebookedcar.views.activities.user.login

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button

import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity
import com.velvilin.onlinebookedcar.data.entity.Codes
import com.velvilin.onlinebookedcar.data.entity.VerficationResult
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelSubscriber
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec
import com.velvilin.onlinebookedcar.utils.DeviceInfoUtils
import com.velvilin.onlinebookedcar.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_phone_verification.*

class PhoneVerificationActivity : BaseToolbarActivity() {
    // Lengths cached by the text watchers; updateNextButton reads both.
    private var codesLength: Int = 0
    private var phoneLength: Int = 0
    private var timeCount: TimeCount? = null

    private val userProvider = UserInfoInterfaceImplServiec()
    //1 找回密码  2 修改密码
    private var state = 1

    override fun onDestroy() {
        super.onDestroy()
        timeCount!!.cancel()
        userProvider.release()
    }


    override fun initView() {
        super.initView()

        setTitle("找回密码")
        hideRightViews()

        // Any missing extra defaults to 1. State 2 prefills and locks the phone from
        // app.driverInfo and closes this screen after success.
        state = intent.getIntExtra("state", 1)
        showBackButton()
        if (state == 1) {
            setTitle("找回密码")
        }
        if (state == 2) {
            setTitle("修改密码")
            val driverInfo = app.driverInfo
            if (null != driverInfo && null != driverInfo.result) {
                e_revise_phone.setText(driverInfo.result.driverPhone)
                e_revise_phone.setEnabled(false)
                // The watcher is attached only later, so setting the text here does not update
                // phoneLength; it is measured by hand instead.
                phoneLength = e_revise_phone.text.toString().length
                if (phoneLength >= 11) {
                    setFocusStyle(b_getCodes, true)
                } else {
                    setFocusStyle(b_getCodes, false)
                }

            }

        }
        // The next button starts with the inactive look; only updateNextButton switches it on
        // again.
        setFocusStyle(b_next, false)


        e_revise_phone.addTextChangedListener(textWatcherPhone)
        e_revise_codes.addTextChangedListener(textWatcherCodes)

        // Ticks every 1000 ms over 60000 ms. Each tick relabels and disables the request button.
        timeCount = TimeCount(60000, 1000, b_getCodes)
        setFocusStyle(b_faCodes, false)

        b_next.setOnClickListener {
            if (getTrimmedText(e_revise_codes) != null) {
                //检查验证码是否正确
                checkCode()
            } else {
                ToastUtil.showToast("请输入验证码")
            }
        }
        b_getCodes.setOnClickListener {
            //获取验证码
            requestSmsCode()
            //验证成功后启动倒计时成功与验证码按钮状态切换
        }

    }

    private fun checkCode() {
        // The phone is checked again here because it can be edited after a code was requested.
        if (!DeviceInfoUtils.isValidPhone(getTrimmedText(e_revise_phone))) {
            showToast("手机号不正确")
            return
        }
        showLoading()
        userProvider.checkcode(getTrimmedText(e_revise_phone), getTrimmedText(e_revise_codes),
                "update_password", object : ServerModelSubscriber<VerficationResult>() {
            override fun onSuccess(baseBody: VerficationResult) {
                dismissLoading()
                val intentPhone = Intent(this@PhoneVerificationActivity, ChangePasswordActivity::class.java)
                        .putExtra("phone", getTrimmedText(e_revise_phone))
                        .putExtra("state", state).putExtra("codes", getTrimmedText(e_revise_codes))
                startActivity(intentPhone)
                // In state 1 this screen stays on the back stack under the password screen.
                if (state == 2) {
                    finish()
                }
            }

            // Every outcome dismisses the loading indicator, so it never stays up after a reply or
            // a failure.
            override fun onServerError(code: Int, errorMsg: String) {
                super.onServerError(code, errorMsg)
                dismissLoading()
            }

            override fun onRequestError(throwable: Throwable) {
                super.onRequestError(throwable)
                dismissLoading()

            }
        })
    }

    private fun requestSmsCode() {
        if (!DeviceInfoUtils.isValidPhone(getTrimmedText(e_revise_phone))) {
            showToast("手机号不正确")
            return
        }
        showLoading()
        userProvider.requestCodes(getTrimmedText(e_revise_phone), "update_password", object : ServerModelSubscriber<Codes>() {

            override fun onSuccess(codes: Codes) {
                ToastUtil.showToast("获取验证码成功")
                //启动计时器
                timeCount!!.start()
                dismissLoading()
            }

            override fun onServerError(code: Int, errorMsg: String) {
                super.onServerError(code, errorMsg)
                dismissLoading()

            }

            override fun onRequestError(throwable: Throwable) {
                super.onRequestError(throwable)
                dismissLoading()
            }
        })
    }

    // Example: an 11-character phone and a 3-character code keep the button off; typing a fourth
    // code character turns it on.
    private fun updateNextButton() {
        if (phoneLength >= 11 && codesLength >= 4) {
            setFocusStyle(b_next, true)
        } else {
            setFocusStyle(b_next, false)
        }

    }

    private var textWatcherPhone: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        // During a countdown, onTick resets the request button's style within a second, so typing
        // here cannot keep it enabled.
        override fun afterTextChanged(s: Editable) {
            phoneLength = s.toString().length
            if (phoneLength >= 11) {
                setFocusStyle(b_getCodes, true)
            } else {
                setFocusStyle(b_getCodes, false)
            }
            updateNextButton()
        }
    }

    private var textWatcherCodes: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            codesLength = s.toString().length
            updateNextButton()
        }
    }

   // Countdown bound to the request button; it blocks repeat requests until onFinish.
   inner class TimeCount : CountDownTimer {
       lateinit var b_getCodes: Button

        /**
         * This form leaves b_getCodes unset, and onTick and onFinish both need it, so only the
         * three-argument form suits them.
         */
        constructor(millisInFuture: Long, countDownInterval: Long) : super(millisInFuture, countDownInterval)

        constructor(millisInFuture: Long, countDownInterval: Long, b_getCodes: Button) : super(millisInFuture, countDownInterval) {
            this.b_getCodes = b_getCodes
        }


        override fun onFinish() {// 计时完毕时触发
            b_getCodes.isClickable = true
            b_getCodes.text = "获取验证码"
            this@PhoneVerificationActivity.setFocusStyle(b_getCodes, true)

        }

        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {// 计时过程显示
            b_getCodes.isClickable = false
            // Whole seconds left, rounded down: 45500 ms shows "45s".
            b_getCodes.text = (millisUntilFinished / 1000).toString() + "s"
            this@PhoneVerificationActivity.setFocusStyle(b_getCodes, false)

        }
    }

    // Opens the messaging app through an smsto: URI, with the number as recipient and the body
    // prefilled.
    fun sendSmsWithBody(context: Context, number: String, body: String) {
        var sendIntent: Intent = Intent(Intent.ACTION_SENDTO)
        sendIntent.data = Uri.parse("smsto:" + number)
        sendIntent.putExtra("sms_body", body)
        context.startActivity(sendIntent)
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_phone_verification
    }
}
