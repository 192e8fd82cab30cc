/*
 * Settings screen offering a voice prompt on/off switch kept in preferences, links to law clauses,
 * password change, phone number change and emergency contacts, an update check, and logout. Logout
 * is a chain in which each step runs only if the previous one succeeds. requestOffline reports the
 * driver offline at the last known location. EMloginOut then logs out of the IM client.
 * clearStringCacheEntry finally wipes tokens and driver state, stops the location services and
 * restarts at LoginActivity in a new task.
 */
package com.velvilin.onlinebookedcar.views.activities.setting

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.widget.RadioGroup
import android.widget.RelativeLayout

import com.app.model.EmptyPayload
import com.velvilin.onlinebookedcar.AppApplication
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.base.BaseOrderActivity
import com.velvilin.onlinebookedcar.data.entity.OfflineResult
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelObserver
import com.velvilin.onlinebookedcar.service.CoorService
import com.velvilin.onlinebookedcar.service.CoordinateCollectService
import com.velvilin.onlinebookedcar.service.LocationService
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec
import com.velvilin.onlinebookedcar.utils.PreferenceUtils
import com.velvilin.onlinebookedcar.utils.ToastUtil
import com.velvilin.onlinebookedcar.utils.wangyiyun.ImClient
import com.velvilin.onlinebookedcar.utils.wangyiyun.MusicPlayer
import com.velvilin.onlinebookedcar.views.activities.user.login.LoginActivity
import com.velvilin.onlinebookedcar.views.activities.user.login.ModifyPhoneNumberTipActivity
import com.velvilin.onlinebookedcar.views.activities.user.login.PhoneVerificationActivity
import com.x.m.r.account.AccountHolder
import com.x.m.r.update.UpdateManager
import com.x.m.r.prefs.PrefsHelper

import org.greenrobot.eventbus.EventBus

/**
 * @类描述：设置页面
 */

class SettingActivity : BaseOrderActivity(), View.OnClickListener {
    /**
     * Bound to the main looper so that the IM logout callbacks can touch the loading indicator and
     * toasts on the UI thread.
     */
    internal var handler = Handler(Looper.getMainLooper())
    private val driverProvider  = DriverInterfaceImplServiec()

    override fun initView() {
        super.initView()
        /**显示返回*/
        showBackButton()
        /**设置标题*/
        setTitle("设  置")
        /**隐藏右边*/
        hideRightViews()
        /**设置版本号*/
        findViewById<AppCompatTextView>(R.id.tVersion).text = "1.3.6"

        // A stored -1 or 1 checks the open button. Any other value, such as the 2 written when
        // voice is closed, checks the close button.
        val voiceSetting = PreferenceUtils.getInt(this, "key_voiceopen")
        if (voiceSetting == -1 || voiceSetting == 1) {
            findViewById<RadioGroup>(R.id.idChangeVoice).check(R.id.id_openvoice)
        } else {
            findViewById<RadioGroup>(R.id.idChangeVoice).check(R.id.id_closevoice)
        }
        // The listener is attached after the initial check() call, so restoring the saved state
        // neither shows a toast nor rewrites the preference.
        findViewById<RadioGroup>(R.id.idChangeVoice).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.id_closevoice -> {
                    // Writes 2 for closed, which the read above treats as closed on the next
                    // visit.
                    PreferenceUtils.putIntSync(this@SettingActivity, "key_voiceopen", 2)
                    ToastUtil.showToast("关闭语音")
                }
                R.id.id_openvoice -> {
                    ToastUtil.showToast("开启语音")
                    PreferenceUtils.putIntSync(this@SettingActivity, "key_voiceopen", 1)
                }
            }
        }
        /**初始化点击事件*/
        findViewById<RelativeLayout>(R.id.lay_valrule).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.lay_law).setOnClickListener(this)                    //法律条款
        findViewById<RelativeLayout>(R.id.lay_version).setOnClickListener(this)               //版本
        findViewById<RelativeLayout>(R.id.lay_changepassword).setOnClickListener(this)  //修改密码
        findViewById<RelativeLayout>(R.id.lay_changephonenum).setOnClickListener(this)           //修改绑定手机号
        findViewById<AppCompatButton>(R.id.b_out).setOnClickListener(this)                         //退出按钮
        findViewById<RelativeLayout>(R.id.relModiPhone).setOnClickListener(this) //查看是否能修改手机号
        findViewById<RelativeLayout>(R.id.relaHelpContact).setOnClickListener(this)//亲友紧急联系人
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_setting
    }

    override fun onClick(view: View?) {
        // The !! assumes onClick is called only with the views registered in initView. Registered
        // views without a branch here do nothing when tapped.
        when (view!!.id) {
            R.id.lay_changepassword -> {//修改登录密码
                val intent = Intent(this, PhoneVerificationActivity::class.java)
                intent.putExtra("state", 2)
                startActivity(intent)
            }
            R.id.lay_law -> {
                openActivity(this, LawActivity::class.java)
            }
            R.id.lay_version -> {
                // Passes state 2 to UpdateManager through checkForUpdate.
                checkForUpdate(2)
            }
            R.id.b_out -> {
                requestOffline()
            }
            R.id.relModiPhone -> {
                openActivity(this, ModifyPhoneNumberTipActivity::class.java)
            }
            R.id.relaHelpContact -> {
                openActivity(this, HelpContactsActivity::class.java)
            }
        }
    }

    private fun requestOffline() {
        // If no driver location is known, the whole logout is skipped without a loading indicator
        // or message.
        app.driverLocation?.let {
            showLoading()
            // Sends the driver id together with the longitude and latitude of the last location.
            driverProvider.requestOffline(app.driverId,it.longitude,it.latitude,object :ServerModelObserver<OfflineResult>(){
                override fun onSuccess(serverModel: OfflineResult) {
                    dismissLoading()
                    // The indicator is dismissed before the IM logout starts. The logout callbacks
                    // dismiss it again, which is harmless.
                    EMloginOut()
                }

                // On a request failure or a server error the driver stays logged in, and only the
                // indicator is dismissed.
                override fun onRequestError(throwable: Throwable) {
                    super.onRequestError(throwable)
                    dismissLoading()
                }

                override fun onServerError(code: Int, errorMsg: String) {
                    super.onServerError(code, errorMsg)
                    dismissLoading()
                }
            })
        }

    }

    private fun EMloginOut() {
        val mView = MusicPlayer.getInstance()
        mView.logout(object : ImClient.LogoutCallback {
            override fun onError(code: Int, message: String) {
                // The callback is posted to the main-looper handler so that the UI calls run on
                // the main thread.
                handler.post(object : Runnable {
                    override fun run() {
                        dismissLoading()
                        showToast("退出失败")
                    }
                })
            }

            override fun onSuccess() {
                handler.post(object : Runnable {
                    override fun run() {
                        dismissLoading()
                        showToast("退出成功")
                        // Local state is cleared only after the IM logout succeeds. On error the
                        // session is left as it was.
                        clearStringCacheEntry()
                    }
                })

            }
        })
    }

    private fun clearStringCacheEntry() {
        // Each token is overwritten with an empty string rather than removed.
        AccountHolder.AccessTokenProvider.save("", application)
        AccountHolder.UserTokenProvider.save("", application)
        AccountHolder.SecretTokenProvider.save("", application)
        PrefsHelper.getInstance(application).put("ad", "")
        PreferenceUtils.putBooleanSync("isAlive", false)
        MusicPlayer.getInstance().clear()
        //清除司机ID
        if(app.driverId!=""){
            PrefsHelper.getInstance(this).put(app.driverId,"")
        }

        app.driverId = ""

        // Posts an EmptyPayload on the default EventBus so that any subscribers can react to the
        // logout.
        EventBus.getDefault().post(EmptyPayload())

        //停掉定位服务
        stopService(Intent(this, LocationService::class.java))
        //停掉独立坐标采集服务
        stopService(Intent(this, CoordinateCollectService::class.java))
        //停掉套件坐标采集
        stopService(Intent(this, CoorService::class.java))

        // NEW_TASK together with CLEAR_TASK discards the current back stack, so Back cannot return
        // to screens from the logged-in session.
        startActivity(Intent(application, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()

        // This local name shadows the Activity's application property. It refers to the
        // AppApplication singleton, whose user id is set to "no".
        val application = AppApplication.getInstance()
        application.setUserId("no")
    }




    /**
     * 检查版本更新
     */

    private fun checkForUpdate(state: Int) {
        // Runs the update check for the package name given, in the mode selected by state.
        val update = UpdateManager(this)
        update.checkUpdate(state, "com.velvilin.onlinebookedcar")
    }



    override fun onPause() {
        super.onPause()
        // Keeps the inherited isPaused flag in step with the activity lifecycle. onResume sets it
        // back to false.
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
    }
}
