/*
 * Lets the user set a new password, either on recovery (state 1) or on change (state 2), as chosen
 * by the "state" intent extra. Two text watchers run a silent check on each edit and restyle the
 * Complete button. A throttled click runs a second check that toasts the first failure, then
 * submits the phone and code extras with the new password. On success a dialog opens, and
 * dismissing it wipes the stored tokens, stops the background services, finishes every activity
 * and starts the login screen in a fresh task.
 */
package com.velvilin.onlinebookedcar.views.activities.user.login

import android.content.Intent
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.jakewharton.rxbinding.view.RxView
import com.velvilin.onlinebookedcar.AppApplication
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity
import com.velvilin.onlinebookedcar.data.entity.ModiPwd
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
import com.velvilin.onlinebookedcar.widgets.dialog.BaseDialog
import com.velvilin.utils.LogUtils
import com.x.m.r.account.AccountHolder
import kotlinx.android.synthetic.main.activity_change_password.*
import java.util.concurrent.TimeUnit

class ChangePasswordActivity : BaseToolbarActivity() {

    /**
     * 第二次输入密码的长度
     */
    private var confirmPasswordLength:Int = 0


    /**
     * 第一次输入密码的长度
     */

    private var passwordLength:Int = 0




    /**
     * 弹出提示对话框
     */
    private var simpleDialog: BaseDialog? = null


    /**
     * 标识是否找回密码
     */
    private var state = 1  //1跳转到重置密码 2跳转到更改密码


    /**
     * Runs the password request in upPassword; one instance is created for each activity instance.
     */
    private val userProvider = UserInfoInterfaceImplServiec()

    override fun initView() {
        hideRightViews()
        showBackButton()
        // A missing extra falls back to 1; a value other than 1 or 2 sets neither title.
        state = intent.getIntExtra("state", 1)
        if (state == 1) {
            setTitle(R.string.login_auth_password)
        }
        if (state == 2) {
            setTitle(R.string.login_change_password)
        }
        ed_password.addTextChangedListener(textWatcherPassword)
        ed_password_again.addTextChangedListener(confirmPasswordWatcher)
        imageLeft.visibility = View.GONE

        // throttleFirst lets the first tap through and drops further taps for two seconds, so a
        // quick double tap sends one request instead of two.
        RxView.clicks(b_Complete).throttleFirst(2,TimeUnit.SECONDS).subscribe {
           // validatePasswordsWithToast shows a toast for the first failed check, so the reason a
           // submit is refused appears only when the button is tapped.
           if(validatePasswordsWithToast){
               upPassword()
           }

        }
    }



    //密码监听
    private var textWatcherPassword: TextWatcher = object : TextWatcher {
        // isFormValid shows no toast, so it can run on every keystroke and only restyles the button.
        override fun afterTextChanged(s: Editable) {

            // Only verification() reads these stored lengths; isFormValid reads both fields
            // directly on each call.
            passwordLength = s.toString().length

            //判断是否可用
            if (isFormValid) {
                setFocusStyle(b_Complete, true)
            } else {
                setFocusStyle(b_Complete, false)
            }


        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

    }


    //确认密码监听
    private var confirmPasswordWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {

            confirmPasswordLength = s.toString().length

            //判断是否可用
            if (isFormValid) {
                setFocusStyle(b_Complete, true)
            } else {
                setFocusStyle(b_Complete, false)
            }


        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

    }

    //判断是否可用
    private val isFormValid: Boolean
        get() {

            //初始化密码输入框
            val bothFilled = !TextUtils.isEmpty(getTrimmedText(ed_password)) &&
                    !TextUtils.isEmpty(getTrimmedText(ed_password_again))

            //初始化密码是否一致
            val isSame = getTrimmedText(ed_password) == getTrimmedText(ed_password_again)

            //初始化密码正则校验
            val isVerified = DeviceInfoUtils.isValidPassword(getTrimmedText(ed_password))

            // Logs only the three flags, never the field contents, and does so on every keystroke
            // in either field.
            LogUtils.log("---isVerified is " + isVerified + "  isSame is " + isSame + "  bothFilled is " + bothFilled)


            // All three flags must hold: "abc123" typed into both fields passes only if
            // DeviceInfoUtils accepts it, while "abc123" against "abc124" fails on isSame and
            // greys out the button.
            return bothFilled && isVerified && isSame
        }

    /**
     * 验证密码是否一致，是否合法
     * */
    private val validatePasswordsWithToast: Boolean
        get() {
            var valid = false
            // The checks run in a fixed order (empty, then mismatch, then format), so one tap
            // shows at most one toast, for the first rule that fails.
            if (!TextUtils.isEmpty(getTrimmedText(ed_password)) && !TextUtils.isEmpty(getTrimmedText(ed_password_again))) {
                //初始化密码是否一致
                if (getTrimmedText(ed_password) == getTrimmedText(ed_password_again)) {
                    //初始化密码正则校验
                    valid = DeviceInfoUtils.isValidPassword(getTrimmedText(ed_password))
                    if (!valid) {
                        // The wording of this toast is the only place here that states the
                        // expected format; the actual rule is whatever isValidPassword applies.
                        ToastUtil.showColoredToast("密码应为6-16位数字和字母组合")
                    }

                } else {
                    // On a mismatch valid stays false and the format check is skipped, so "abc"
                    // against "abcd" reports only the mismatch.
                    ToastUtil.showColoredToast("前后输入的密码不一致")
                }

            } else {
                ToastUtil.showColoredToast("输入不能为空")
                // Only the empty case returns early; the other failures fall through to return
                // valid, which is still false.
                return false
            }


            return valid

        }

    /***
     * 显示弹窗
     */
    private fun showDialog() {
        // Writes one entry to the log file each time a password change succeeds and reaches this
        // dialog.
        LogFileManager.writeLog(buildActionLogWithNewline("30").toString())
        simpleDialog = object : BaseDialog(this@ChangePasswordActivity) {
            override fun onInflated(parentView: View) {
                super.onInflated(parentView)
                // Captured before apply, because inside apply the name context would resolve to
                // the TextView's own context, not the dialog's.
                val dialogContext = context
                findViewById<TextView>(com.velvilin.onlinebookedcar.R.id.tv_cancel_content).apply {
                    setCompoundDrawablesWithIntrinsicBounds(null,
                            ContextCompat.getDrawable(dialogContext, R.mipmap.xingchengjieshu), null, null)
                    // Any state other than 1 gets the change-password text.
                    text = if (state == 1) "找回密码成功,请返回登录" else "修改密码成功,请重新登录"
                }
                findViewById<Button>(com.velvilin.onlinebookedcar.R.id.btn_cancel).apply {
                    setTextColor(ContextCompat.getColor(dialogContext, R.color.white))
                    setOnClickListener {
                        // The button only dismisses; the logout work sits in the dismiss listener
                        // so that it runs however the dialog is closed.
                        simpleDialog!!.dismiss()
                    }
                }
            }

            override fun getLayoutId(): Int {
                return com.velvilin.onlinebookedcar.R.layout.layout_parkfill
            }
        }
        // Any dismissal fires this listener, so once the success dialog is shown, closing it
        // always logs the user out and finishes this screen.
        simpleDialog!!.setOnDismissListener { dialog ->
            stopService(Intent(context, CoordinateCollectService::class.java))
            clearStringCacheEntry()
            // Runs after clearStringCacheEntry has already started the login screen, so this
            // screen closes behind it.
            finish()
        }
        simpleDialog!!.show()
    }

    //修改密码
    private fun upPassword() {
        showLoading()
        // Phone and code come from the EXTRA_PHONE and EXTRA_CODES extras; getStringExtra returns
        // null when the caller did not set them.
        userProvider.upPassword(intent.getStringExtra(EXTRA_PHONE),
                getTrimmedText(ed_password), intent.getStringExtra(EXTRA_CODES),
                object : ServerModelSubscriber<ModiPwd>() {
                    // The ModiPwd body is not read; success alone triggers the dialog.
                    override fun onSuccess(serverModel: ModiPwd) {
                        dismissLoading()
                        showDialog()
                    }

                    // Each failure path calls super first and then hides the loading indicator, so
                    // none of the three outcomes handled here leaves it showing.
                    override fun onServerError(error_code: Int, errorMsg: String) {
                        super.onServerError(error_code, errorMsg)
                        dismissLoading()
                    }

                    override fun onRequestError(throwable: Throwable) {
                        super.onRequestError(throwable)
                        dismissLoading()
                    }

                })

    }


    /**
     * Wipes the session and restarts at login: tokens are overwritten with empty strings, the
     * activity stack is finished, the services are stopped, then LoginActivity is launched.
     */
    private fun clearStringCacheEntry() {
        if (state == 2) {
            // Playback is stopped only in the change case (state 2), not on recovery.
            MusicPlayer.getInstance().stop()
        }
        //清除用户account
        AccountHolder.AccessTokenProvider.saveString("", AppApplication.getInstance())
        //清除用户token
        AccountHolder.UserTokenProvider.saveString("", AppApplication.getInstance())
        AccountHolder.SecretTokenProvider.saveString("", AppApplication.getInstance())
        // The whole stack is finished here, and the CLEAR_TASK flag below also clears the task the
        // login screen starts in.
        AppApplication.getInstance().getActivityStack().finishAll()
        PreferenceUtils.putBooleanSync("isAlive", false)
        app.setDriverId("")
        stopService(Intent(this@ChangePasswordActivity, LocationService::class.java))
        stopService(Intent(this@ChangePasswordActivity, CoordinateCollectService::class.java))
        stopService(Intent(this@ChangePasswordActivity, CoorService::class.java))

        val intent = Intent(AppApplication.getInstance(), LoginActivity::class.java)
        // NEW_TASK is needed because the start goes through the application context rather than an
        // activity; CLEAR_TASK drops any activity left in that task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        AppApplication.getInstance().startActivity(intent)

    }

    //刷新密码1和密码2
    private fun verification() {
        // Both lengths must be at least 6 before the toasting check runs: 5 and 8 characters
        // disable the button silently, while 6 and 6 matching characters toast only if the format
        // check fails.
        if (confirmPasswordLength >= 6 && passwordLength >= 6) {
            if (validatePasswordsWithToast) {
                setFocusStyle(b_Complete, true)
            } else {
                setFocusStyle(b_Complete, false)
            }

        } else {
            setFocusStyle(b_Complete, false)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_change_password
    }


    companion object {

        /**
         * Intent keys the caller must fill; the "state" key is read as a literal in initView.
         */
        const val EXTRA_PHONE = "phone"
        const val EXTRA_CODES = "codes"

    }


}
