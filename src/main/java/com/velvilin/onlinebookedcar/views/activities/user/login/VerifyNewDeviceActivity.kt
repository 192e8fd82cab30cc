/*
 * Completes a login the server has flagged as coming from a new device, by collecting an SMS code
 * and sending the login again with it. init reads the phone number, password and device id from
 * the intent. The button checks for a code, then login asks for the phone-state permission and
 * sends the credentials, code, device details and location through userProvider. On success,
 * loginSuccess stores the session on the application object and opens HomeActivity.
 */
package com.velvilin.onlinebookedcar.views.activities.user.login

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.velvilin.onlinebookedcar.AppApplication
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity
import com.velvilin.onlinebookedcar.data.entity.DriverInfo
import com.velvilin.onlinebookedcar.data.entity.MapLocation
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec
import com.velvilin.onlinebookedcar.utils.DeviceInfoUtils
import com.velvilin.onlinebookedcar.utils.DensityUtils
import com.velvilin.onlinebookedcar.utils.PreferenceUtils
import com.velvilin.onlinebookedcar.utils.SessionPrefs
import com.velvilin.onlinebookedcar.utils.ToastUtil
import com.velvilin.onlinebookedcar.views.activities.HomeActivity
import com.velvilin.utils.LogUtils
import com.velvilin.onlinebookedcar.utils.ToastUtils
import com.x.m.r.account.AccountHolder
import io.reactivex.functions.Function
import io.reactivex.functions.Consumer
import com.x.m.r.permission.PermissionRequester
import kotlinx.android.synthetic.main.activity_verifynew_device.*

class VerifyNewDeviceActivity : BaseToolbarActivity() {

    // Filled from the intent in init and sent unchanged with the code; plateNum is not assigned in
    // this class, so it goes out as null.
    private var pwdString: String? = null
    private var phoneNum: String? = null
    private var deviceId: String? = null
    private var plateNum:String? = null
    // Both providers live with the activity and are released together in onDestroy.
    private val userProvider = UserInfoInterfaceImplServiec()
    private val carProvider = DriverInterfaceImplServiec()

    override fun init() {
        super.init()
        intent.let {
            phoneNum = it.getStringExtra("key_phonenum")
            pwdString = it.getStringExtra("key_pwd")
            deviceId = it.getStringExtra("key_deviceid")
        }
        // The tip shows the phone number from the intent after passing it through
        // DensityUtils.maskPhoneNumber.
        tvTip.text = String.format("检测到您在新设备上登录，为保障账户安全，已向您的注册手机号%s发送验证码，请完成验证", DensityUtils.maskPhoneNumber(phoneNum))
    }

    override fun onDestroy() {
        super.onDestroy()
        carProvider.release()
        userProvider.release()
    }

    override fun initView() {
        super.initView()
        showBackButton()
        hideRightViews()
        setTitle("验证手机")
        btnLogin.setOnClickListener {
            // An empty code only raises a toast; no request is sent and no loading indicator
            // appears.
            if(TextUtils.isEmpty(getTrimmedText(etCode))){
                ToastUtil.showColoredToast("请输入短信验证码")
            }else{
                var mApplication = AppApplication.getInstance()
                // The stored location may be null; login then sends 0.0 for both latitude and
                // longitude.
                login(mApplication.driverLocation)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun login(mapLocation:MapLocation?) {
        showLoading()
        // Reads app_sn from the "is" preferences file; if it was never saved, the string "0" is
        // sent instead.
        val appSn = getSharedPreferences("is", Context.MODE_PRIVATE).getString("app_sn", "0")

        val permissionRequester = PermissionRequester(this)
        val lat = mapLocation?.latitude ?: 0.0
        val lon = mapLocation?.longitude ?: 0.0
        // Loading is shown before the permission prompt, so each outcome below (denial, server
        // success, server error or request failure) calls dismissLoading.
        permissionRequester
            .request(Manifest.permission.READ_PHONE_STATE).subscribe(object : Consumer<Boolean>{
                override fun accept(b: Boolean) {
                    // The request is made only if the permission is granted; a denial ends with a
                    // toast asking the user to enable it.
                    if (b!!) {
                        // 经纬度
                        userProvider.reqLog(phoneNum,pwdString,deviceId,android.os.Build.MANUFACTURER
                            + android.os.Build.MODEL, DeviceInfoUtils.getImei(this@VerifyNewDeviceActivity),DeviceInfoUtils.getMacAddress(this@VerifyNewDeviceActivity)
                            ,DeviceInfoUtils.getAndroidId(this@VerifyNewDeviceActivity),10,getTrimmedText(etCode),lon,lat,plateNum,appSn,object :Function<DriverInfo,Void>{
                                override fun apply(user: DriverInfo): Void? {
                                    dismissLoading()
                                    // On success, huanXingid is stored synchronously under userId,
                                    // and the IM account and token go to SessionPrefs before
                                    // loginSuccess runs; otherwise errorMsg is shown and the user
                                    // can retry from this screen.
                                    if (user.isSuccess) {
                                        PreferenceUtils.putStringSync("userId",user.result.huanXingid)

                                        //保存云信accountId
                                        SessionPrefs.saveAccount(user.result.netease_im.im_id)
                                        //保存token
                                        SessionPrefs.saveToken(user.result.netease_im.im_token)

                                        Log.i("trace",
                                            " 服务器登陆成功 " + System.currentTimeMillis())
                                        loginSuccess(user)
                                    } else {
                                        showToast(user.errorMsg)
                                    }

                                    // The callback's return type is Void, so null is the only
                                    // value it can return.
                                    return null
                                }
                            },object :Function<Throwable, Void?> {
                                // A failed request hides the loading indicator and shows a
                                // message.
                                override fun apply(throwable: Throwable): Void? {
                                    dismissLoading()
                                    showToast("登录失败，请检查网络后重试")

                                    return null
                                }
                            }
                        )
                    } else {
                        // 未开启
                        dismissLoading()
                        ToastUtils.showToast(
                            this@VerifyNewDeviceActivity,
                            "请去打开读取手机信息的权限")
                    }
                }
            })

    }

    // Puts the DriverInfo and its driverId on the application object, saves the user token through
    // AccountHolder, then starts HomeActivity and finishes this activity.
    private fun loginSuccess(info: DriverInfo) {
        LogUtils.logDebug("-->huanxinId is " + info.result.huanXingid)
        Log.i("trace",
            " 环信登录成功 " + System.currentTimeMillis())
        dismissLoading()


        var application = AppApplication.getInstance()
        app.driverInfo = info
        app.driverId = info.result.driverId
        AccountHolder.UserTokenProvider.saveUserToken(info.result.userToken, app)
        dismissLoading()

        startActivity(Intent(getApplicationContext(), HomeActivity::class.java))
        showToast("登录成功")
        finish()
    }

    // Supplies the layout holding tvTip, etCode and btnLogin.
    override fun getLayoutRes(): Int  = R.layout.activity_verifynew_device

}
