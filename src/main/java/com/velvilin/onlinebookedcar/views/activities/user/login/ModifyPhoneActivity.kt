/*
 * Lets a signed-in driver change their phone number by requesting a verification code for the new
 * number and then submitting the number with that code. Two text watchers keep phoneLength and
 * codeLength current, and each calls verificationLength, so a change in either field restyles the
 * confirm button. The code button asks the server for a code and, once it succeeds, starts a
 * 60-second TimeCount that relabels and locks that button. A successful update opens a dialog that
 * can only be confirmed, and confirming it logs the user out to the login screen. timeCount is
 * created in initView and must exist before a code request succeeds or onDestroy runs.
 */
package com.velvilin.onlinebookedcar.views.activities.user.login

import android.annotation.SuppressLint
import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

import com.x.m.r.account.AccountHolder
import com.x.m.r.prefs.PrefsHelper
import com.velvilin.onlinebookedcar.AppApplication
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.base.BaseOrderActivity
import com.velvilin.onlinebookedcar.data.entity.Codes
import com.velvilin.onlinebookedcar.data.entity.RegistResult
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelObserver
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelSubscriber
import com.velvilin.onlinebookedcar.service.CoorService
import com.velvilin.onlinebookedcar.service.CoordinateCollectService
import com.velvilin.onlinebookedcar.service.LocationService
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec
import com.velvilin.onlinebookedcar.utils.DeviceInfoUtils
import com.velvilin.onlinebookedcar.utils.LogFileManager
import com.velvilin.onlinebookedcar.utils.PreferenceUtils
import com.velvilin.onlinebookedcar.utils.ToastUtil
import com.velvilin.onlinebookedcar.utils.wangyiyun.MusicPlayer
import com.velvilin.onlinebookedcar.widgets.SweetInfoDialog
import kotlinx.android.synthetic.main.fragment_phone_update.*

class ModifyPhoneActivity : BaseOrderActivity() {

    // Character counts of the two input fields, written only by the text watchers; confirming
    // needs at least 11 and 4 respectively.
    private var phoneLength: Int = 0
    private var codeLength: Int = 0
    // Makes the code-request and number-update calls; released in onDestroy.
    private val userProvider = UserInfoInterfaceImplServiec()


    // Countdown bound to the code button; null until initView runs.
    private var timeCount: TimeCount? = null


    // Overwrites the three account tokens and the "ad" preference with empty strings, blanks the
    // entry keyed by the driver id, marks the app not alive and stops the three services. It then
    // starts LoginActivity with NEW_TASK and CLEAR_TASK so the whole back stack is dropped, and
    // finishes this screen.
    private fun clearCacheAndLogout() {
        //清空缓存
        AccountHolder.AccessTokenProvider.save(
            "",
            application
        )
        AccountHolder.SecretTokenProvider.save(
            "",
            application
        )
        AccountHolder.UserTokenProvider.save(
            "",
            application
        )

        PrefsHelper
            .getInstance(application).putString(
            "ad",
            ""
        )

        //清除标记
        if (app.driverId != "") {
            // The preference key is the driver id itself, so this must run before driverId is
            // cleared below.
            PrefsHelper
                .getInstance(this).putString(
                app.driverId,
                ""
            )
        }

        PreferenceUtils.putBooleanSync("isAlive", false)
        app.driverId = ""

        //关闭服务
        stopService(
            Intent(
                this,
                LocationService::class.java
            )
        )
        stopService(
            Intent(
                this,
                CoordinateCollectService::class.java
            )
        )
        stopService(
            Intent(
                this,
                CoorService::class.java
            )
        )

        // The intent is started from the application context, which is why FLAG_ACTIVITY_NEW_TASK
        // is required here.
        startActivity(
            Intent(application, LoginActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )

        AppApplication.getInstance()
            .setUserId("no")

        finish()
    }



    private fun requestCodes() {
        // The number is checked with DeviceInfoUtils whatever the button's style shows, and only a
        // valid number sends the request with purpose "update_phone".
        if (DeviceInfoUtils.isValidPhone(getTrimmedText(phoneUpdatePhoneEt))) {
            showLoading()
            userProvider.requestCodes(getTrimmedText(phoneUpdatePhoneEt), "update_phone",
                object : ServerModelSubscriber<Codes>() {
                    override fun onSuccess(codes: Codes) {
                        ToastUtil.showToast("获取验证码成功")
                        // The countdown starts only after the server reports success, so a failed
                        // request leaves the button usable for a retry.
                        timeCount!!.start()
                        dismissLoading()
                    }

                    override fun onServerError(errorCode: Int, errorMsg: String) {
                        super.onServerError(errorCode, errorMsg)
                        dismissLoading()
                    }

                    override fun onRequestError(error: Throwable) {
                        super.onRequestError(error)
                        dismissLoading()
                    }
                })
        } else {
            showToast("手机号不正确")
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        timeCount!!.cancel()
        userProvider.release()
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_phone_update
    }

    override fun initView() {
        super.initView()
        showBackButton()
        hideRightViews()
        title = "修改手机号"

        phoneUpdatePhoneEt.addTextChangedListener(phoneNumTextWatcher)
        phoneUpdateCodeEt.addTextChangedListener(codeTextWatcher)
        // 60000 ms in total with 1000 ms ticks, so the button counts down about once a second
        // before onFinish restores it.
        timeCount = TimeCount(this, (60 * 1000).toLong(), (1 * 1000).toLong(), phoneUpdateCodeBtn)

        phoneUpdateCodeBtn.setOnClickListener { view ->
            requestCodes()
        }

        // The same 11 and 4 thresholds as verificationLength are checked again here, because the
        // listener fires whatever style the button has.
        phoneUpdateConfirmBtn.setOnClickListener { view ->
            if (phoneLength >= 11 && codeLength >= 4) {
                val phone = getTrimmedText(phoneUpdatePhoneEt)
                val code = getTrimmedText(phoneUpdateCodeEt)
                updatePhoneNum(phone, code)
            } else {
                ToastUtil.showColoredToast("字段不正确")
            }

        }

    }

    private fun updatePhoneNum(phone: String, code: String) {
        showLoading()
        // Both failure paths show the same toast and hide the loading indicator; success hides it
        // and shows the dialog.
        userProvider.updatePhoneNum(phone, code,
            object : ServerModelObserver<RegistResult>() {
                override fun onSuccess(registResult: RegistResult) {
                    dismissLoading()
                    SweetInfoDialog(this@ModifyPhoneActivity)
                        .apply {
                            setTitle("修改手机号")
                            setHint("修改成功,请使用新手机号重新登录")
                            setConfirmText("知道了")
                            setShowCancelButton(false)
                            LogFileManager.writeActionLog(buildActionLogWithNewline("29").toString())
                            // The dialog cannot be cancelled and has no cancel button, so confirm
                            // is the only way out, and it forces a new login.
                            setCancelable(false)
                            setConfirmListener(object : SweetInfoDialog.ClickCallback {
                                override fun onClick() {
                                    dismiss()
                                    MusicPlayer.getInstance().stop()
                                    clearCacheAndLogout()
                                }
                            })
                        }.show()
                }

                override fun onRequestError(error: Throwable) {
                    super.onRequestError(error)
                    ToastUtil.showColoredToast("修改失败，请咨询客服")
                    dismissLoading()
                }

                override fun onServerError(errorCode: Int, errorMsg: String) {
                    super.onServerError(errorCode, errorMsg)
                    ToastUtil.showColoredToast("修改失败，请咨询客服")
                    dismissLoading()
                }
            })
    }

    private val phoneNumTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            phoneLength = s.toString().length
            // The button is styled as active at 11 characters, the same threshold the confirm
            // check uses; only the style changes, and requestCodes still validates the number.
            if (phoneLength >= 11) {
                setFocusStyle(phoneUpdateCodeBtn, true)
            } else {
                setFocusStyle(phoneUpdateCodeBtn, false)
            }
            verificationLength()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

    }

    private val codeTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            codeLength = s.toString().length
            verificationLength()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

    }

    // For example, phone 11 and code 3 leaves the button inactive; typing a fourth code character
    // makes it active.
    private fun verificationLength() {
        if (phoneLength >= 11 && codeLength >= 4) {
            setFocusStyle(phoneUpdateConfirmBtn, true)
        } else {
            setFocusStyle(phoneUpdateConfirmBtn, false)
        }
    }

    // Holds the activity so it can restyle phoneUpdateCodeBtn, and b_getCodes for the label;
    // initView passes that same button as both. Only the four-argument constructor sets
    // b_getCodes, which both callbacks read.
    class TimeCount(activity: ModifyPhoneActivity, millisInFuture: Long,
                    countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        private val activity: ModifyPhoneActivity
        lateinit var b_getCodes: TextView
        constructor(activity: ModifyPhoneActivity, millisInFuture: Long,
                    countDownInterval: Long, b_getCodes: TextView) : this(
            activity,
            millisInFuture,
            countDownInterval
        ) {
            this.b_getCodes = b_getCodes
        }

        init {
            this.activity = activity
        }

        override fun onFinish() {                              //倒计时结束后调用
            // The button becomes clickable and active again so a new code can be requested.
            b_getCodes.setClickable(true)
            b_getCodes.setText("获取验证码")
            activity.setFocusStyle(activity.phoneUpdateCodeBtn, true)
        }

        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {     //倒计时过程中调用
            b_getCodes.setClickable(false)
            // Whole seconds left, rounded down: 59800 ms shows "59s".
            b_getCodes.setText((millisUntilFinished / 1000).toString() + "s")
            activity.setFocusStyle(activity.phoneUpdateCodeBtn, false)
        }
    }

}
