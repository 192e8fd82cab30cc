/*
 * Runs the phone-and-password sign-in screen. Text watchers and the agreement checkbox keep the
 * login button's style in step with the input, and a login tap checks both fields and the checkbox
 * before asking for location, phone-state and storage permissions. Once the permissions are
 * granted, the coordinates come from the application's stored driver location or, failing that,
 * from a single AMap fix. onLocationChanged falls back to 0.0, 0.0 when the fix fails. login sends
 * the credentials, device details and coordinates through userProvider; on success it stores the
 * returned ids and tokens, then loads the client config and opens HomeActivity, while status
 * "4010" hands the credentials to VerifyNewDeviceActivity.
 */
package com.velvilin.onlinebookedcar.views.activities.user.login

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatCheckBox
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatTextView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.velvilin.onlinebookedcar.AppApplication
import com.velvilin.onlinebookedcar.R
import com.velvilin.onlinebookedcar.base.BaseActivity
import com.velvilin.onlinebookedcar.data.entity.ClientConfig
import com.velvilin.onlinebookedcar.data.entity.DriverInfo
import com.velvilin.onlinebookedcar.data.entity.LinkItemEntity
import com.velvilin.onlinebookedcar.data.entity.MapLocation
import com.velvilin.onlinebookedcar.data.entity.ServerModel
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec
import com.velvilin.onlinebookedcar.utils.DeviceIdUtil
import com.velvilin.onlinebookedcar.utils.DeviceInfoUtils
import com.velvilin.onlinebookedcar.utils.LogFileManager
import com.velvilin.onlinebookedcar.utils.PreferenceUtils
import com.velvilin.onlinebookedcar.utils.SessionPrefs
import com.velvilin.onlinebookedcar.utils.ToastUtil
import com.velvilin.onlinebookedcar.views.activities.HomeActivity
import com.velvilin.onlinebookedcar.views.activities.setting.ProtocolActivity
import com.velvilin.utils.JsonUtils
import com.velvilin.utils.LogUtils
import com.velvilin.onlinebookedcar.utils.ToastUtils
import com.x.m.r.permission.PermissionRequester
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import com.x.m.r.account.AccountHolder

/**
 * use：登录
 */
@SuppressLint("CheckResult")
class LoginActivity : BaseActivity(), AMapLocationListener {

    override fun getLayoutRes(): Int = R.layout.activity_login

    /**
     * Character counts of the phone and password fields, refreshed by their watchers and read by
     * updateLoginButton; plateNumLength is written only by plateWatcher.
     */
    private var phoneLength: Int = 0
    private var passwordLength: Int = 0
    private var plateNumLength: Int = 0

    private var locationClient: AMapLocationClient? = null
    private var locationOption: AMapLocationClientOption? = null
    /**
     * Set in onCreate and again once READ_PHONE_STATE is granted; it is sent with the login and
     * client-config requests and passed on to VerifyNewDeviceActivity.
     */
    private var deviceId: String? = null
    /**
     * Coordinates last passed to login, starting at 0.0; loadClientConfig falls back to them when
     * the application holds no driver location.
     */
    private var loginLatitude: Double = 0.0
    private var loginLongitude: Double = 0.0

    private fun bindListeners() {
        findViewById<AppCompatEditText>(R.id.ed_Phone).addTextChangedListener(phoneWatcher)
        findViewById<AppCompatEditText>(R.id.ed_Password).addTextChangedListener(passwordWatcher)
        findViewById<AppCompatCheckBox>(R.id.checkLoginBox).setOnCheckedChangeListener(checkedChangeListener)
        // Assigning flags replaces every paint flag, so anti-aliasing has to be switched back on
        // in the next line.
        findViewById<AppCompatTextView>(R.id.findPassword).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        findViewById<AppCompatTextView>(R.id.findPassword).paint.isAntiAlias = true
        //初始化登陆按钮状态
        updateLoginButton()
        findViewById<AppCompatTextView>(R.id.loginPact)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // linkUrl stays at its initial value until fetchLinkUrl succeeds, so a tap
                    // before that response opens nothing.
                    if (!TextUtils.isEmpty(linkUrl)) {
                        startActivity(Intent(this@LoginActivity, ProtocolActivity::class.java)
                            .putExtra("url", linkUrl))
                    }
                }
            })

        findViewById<AppCompatButton>(R.id.bLogin).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The tap is handled whatever the button's style. An empty trimmed phone or
                // password shows the phone-number toast, an unchecked agreement shows its own
                // toast, and the permission request starts only when both checks pass.
                if (isAnyEmpty(getTrimmedText(findViewById<AppCompatEditText>(R.id.ed_Phone)),
                                getTrimmedText(findViewById<AppCompatEditText>(R.id.ed_Password)))
                ) {
                    ToastUtils.showToast(this@LoginActivity, "请输入正确的手机号。")
                } else if (!findViewById<AppCompatCheckBox>(R.id.checkLoginBox).isChecked) {
                    ToastUtils.showToast(this@LoginActivity, "请先同意服务协议")
                } else {
                    requestLocationPermission()
                }

                // The action log is written on every tap, including the ones rejected above.
                LogFileManager.writeLog(buildActionLogWithNewline("2").toString())
            }
        })

        //忘记密码
        findViewById<AppCompatTextView>(R.id.findPassword)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val intent = Intent(this@LoginActivity, PhoneVerificationActivity::class.java)
                    intent.putExtra("state", 1)
                    startActivity(intent)
                }
            })

        //注册
        findViewById<AppCompatButton>(R.id.loginRegistered)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Registration opens the page whose link the server returns for this name; if
                    // that request does not succeed, nothing opens.
                    openProtocol("司机注册登记")
                }
            })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindListeners()
        // Read at once so deviceId is set before the phone-state permission result arrives; the
        // callback below reads it again once the permission is granted.
        deviceId = DeviceIdUtil.getDeviceId2(this)
        fetchLinkUrl("国泰出行平台服务协议")

        PermissionRequester(this).request(Manifest.permission.READ_PHONE_STATE)
            .subscribe(object : Consumer<Boolean> {
                override fun accept(aBoolean: Boolean?) {

                    LogUtils.logDebug("----requestGPSPermission is " + aBoolean!!)
                    if (aBoolean) {
                        deviceId = DeviceIdUtil.getDeviceId2(this@LoginActivity)
                    } else {
                        ToastUtil.showColoredToast("您没有授权该权限，请在设置中打开授权")
                    }
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears anything still queued on the main-thread handler and releases the location client
        // started by locate.
        handler?.removeCallbacksAndMessages(null)
        locationClient?.onDestroy()
    }

    internal var handler: Handler? = Handler(Looper.getMainLooper())

    override fun onLocationChanged(amapapLocation: AMapLocation?) {
        // errorCode 0 marks a successful fix; the city and area codes are stored on the
        // application before login runs.
        if (null != amapapLocation && amapapLocation.errorCode == 0) {

            LogUtils.logDebug("---welcome onLocationChanged")
            AppApplication.setCityCode(amapapLocation.cityCode)
            AppApplication.setAdCode(amapapLocation.adCode)
            LogUtils.logDebug(
                "---setCurrentPoint is Login " +
                        JsonUtils.toJson(
                            MapLocation(
                                amapapLocation.latitude,
                                amapapLocation.longitude,
                                amapapLocation.accuracy,
                                amapapLocation.adCode,
                                amapapLocation.cityCode
                            )
                                .setBearing(amapapLocation.bearing)
                                .setSpeed(amapapLocation.speed)
                                .setTime(amapapLocation.time)
                                .setAddress(amapapLocation.address)
                                .setStreet(amapapLocation.street)
                                .setStreetNum(amapapLocation.streetNum)
                                .setAltitude(amapapLocation.altitude.toString())
                                .setPoiName(amapapLocation.poiName)
                                .setProvice(amapapLocation.province)
                                .setCity(amapapLocation.city)
                                .setDistrict(amapapLocation.district)
                        )
            )
            login(amapapLocation.latitude, amapapLocation.longitude)
        } else {
            val errText = "amapapLocation is " + amapapLocation
            LogUtils.logError(errText)
            // A null or failed fix still leads to a login attempt, sent with latitude and
            // longitude 0.0.
            login(0.0, 0.0)
        }
    }

    private fun locate() {

        // A client from an earlier tap is destroyed first, so repeated login taps do not leave
        // several clients reporting to this listener.
        locationClient?.onDestroy()
        locationClient = AMapLocationClient(this)
        locationOption = AMapLocationClientOption()
        locationClient!!.setLocationListener(this)
        locationOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        // One fix per call, so each locate is expected to produce one onLocationChanged and
        // therefore one login.
        locationOption!!.isOnceLocation = true
        locationClient!!.setLocationOption(locationOption)
        locationClient!!.startLocation()
    }

    //授予权限
    private fun requestLocationPermission() {
        PermissionRequester(this)
            .request(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .subscribe(object : Consumer<Boolean> {
                override fun accept(aBoolean: Boolean?) {
                    LogUtils.logDebug("-->requestPermission onNext")

                    // If the permissions are not granted, nothing else happens and no login
                    // request is sent.
                    if (aBoolean!!) {
                        var app = AppApplication.getInstance()
                        val location = app.driverLocation

                        // A location the application already holds skips the fix; for example, a
                        // stored location of 30.5, 114.3 logs in at once with those values.
                        if (null != location) {
                            login(location.latitude, location.longitude)
                        } else {
                            locate()
                        }

                    }
                }
            })
    }

    //手机号不少于11位、密码不少于6位且已勾选服务协议时，登录按钮设为可点击状态
    private fun updateLoginButton() {
        // Example: 11 phone characters, 6 password characters and a checked box give the focused
        // style, while 10 phone characters with the rest unchanged give the unfocused one. The tap
        // handler repeats its own emptiness and checkbox checks.
        if (phoneLength >= 11 &&
            passwordLength >= 6 &&
            findViewById<AppCompatCheckBox>(R.id.checkLoginBox).isChecked
        ) {
            setFocusStyle(findViewById<AppCompatButton>(R.id.bLogin), true)
        } else {
            setFocusStyle(findViewById<AppCompatButton>(R.id.bLogin), false)
        }
    }

    private var phoneWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            // Counts raw characters, spaces included, while login sends the trimmed text.
            phoneLength = s.toString().length
            updateLoginButton()
        }
    }

    private var passwordWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            passwordLength = s.toString().length
            updateLoginButton()
        }
    }

    private var plateWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {

            plateNumLength = s.toString().length
            updateLoginButton()
        }
    }

    private var checkedChangeListener: CompoundButton.OnCheckedChangeListener = object : CompoundButton.OnCheckedChangeListener {
        // Re-evaluates the button on every toggle, so unchecking the agreement restyles it at
        // once.
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {

            if (isChecked) {
                updateLoginButton()
            } else {
                updateLoginButton()
            }
        }
    }

    //登陆接口
    private val driverProvider = DriverInterfaceImplServiec()
    private val userProvider = UserInfoInterfaceImplServiec()

    private var linkUrl: String = ""
    /**
     * Called once from onCreate under category "law"; the result is kept in linkUrl for the
     * agreement link's taps.
     */
    private fun fetchLinkUrl(linkName: String) {
        userProvider.getLinkItem("law", linkName, object : ResponseSubscriber<ServerModel<LinkItemEntity>>() {
            override fun onNext(t: ServerModel<LinkItemEntity>) {
                super.onNext(t)

                if (t.isSuccess) {
                    LogUtils.logError("----> getLinkItem " + JsonUtils.toJson(t))
                    linkUrl = t.result.link_item.link_url
                }
            }
        }
        )
    }

    /**
     * Unlike fetchLinkUrl, this asks the server on each tap and opens ProtocolActivity straight
     * from the response, so nothing is kept between taps.
     */
    private fun openProtocol(linkName: String) {
        userProvider.getLinkItem("law", linkName, object : ResponseSubscriber<ServerModel<LinkItemEntity>>() {
            override fun onNext(t: ServerModel<LinkItemEntity>) {
                super.onNext(t)

                if (t.isSuccess) {
                    LogUtils.logError("----> getLinkItem " + JsonUtils.toJson(t))

                    startActivity(Intent(this@LoginActivity, ProtocolActivity::class.java)
                        .putExtra("url", t.result.link_item.link_url))
                }
            }
        })
    }

    private object ClientConfigCallback : Function<ServerModel<ClientConfig>, Void> {

        /**
         * Stores the returned config on the application only when statusCode is 10000 and a result
         * is present, so otherwise the previous config stays; returning null satisfies the Void
         * result type.
         */
        override fun apply(clientConfigServerModel: ServerModel<ClientConfig>): Void? {
            if (clientConfigServerModel.statusCode == 10000) {
                if (clientConfigServerModel.result != null) {
                    AppApplication.getInstance().clientConfig = clientConfigServerModel.result

                }
            }
            return null
        }
    }

    /**
     * 获取客户配置
     */
    private fun loadClientConfig() {
        val imei = DeviceInfoUtils.getImei(this)
        // Example: release "9" with manufacturer "X" and model "Y1" gives "system:安卓9,model:XY1",
        // because manufacturer and model are joined without a separator.
        val verModel = "system:安卓" + Build.VERSION.RELEASE + ",model:" + Build.MANUFACTURER + Build.MODEL
        // The application's driver location takes priority; the coordinates saved by login fill in
        // only when it is null.
        val location = app.driverLocation
        val mac = DeviceInfoUtils.getMacAddress(this)
        val version = DeviceInfoUtils.getAppVersion(this)
        val ip = DeviceInfoUtils.getIpAddress(this)

        driverProvider.getClientConfig(
            imei,
            verModel,
            deviceId,
            location?.longitude ?: loginLongitude,
            location?.latitude ?: loginLatitude,
            mac,
            version,
            ip,
            ClientConfigCallback,
            null
        )
    }

    /**
     * 登陆
     */
    private fun login(latitude: Double, longitude: Double) {
        // The loading view stays up until a response path calls dismissLoading: completeLogin, the
        // 4010 hand-off, the error toast or the throwable handler.
        showLoading()
        // Saved before the request so that loadClientConfig, which runs after a successful login,
        // can reuse them.
        loginLatitude = latitude
        loginLongitude = longitude
        val sp = getSharedPreferences("is", Context.MODE_PRIVATE)
        // app_sn from the private "is" preferences, which defaults to "0" when it was never
        // written.
        val value = sp.getString("app_sn", "0")

        userProvider.reqLog(
            getTrimmedText(findViewById<AppCompatEditText>(R.id.ed_Phone)),
            getTrimmedText(findViewById<AppCompatEditText>(R.id.ed_Password)),
            deviceId,
            Build.MANUFACTURER + Build.MODEL,
            DeviceInfoUtils.getAppVersion(this@LoginActivity),
            DeviceInfoUtils.getMacAddress(this@LoginActivity),
            DeviceInfoUtils.getIpAddress(this@LoginActivity),
            10,
            "",
            longitude,
            latitude,
            "",
            value,

            object : Function<DriverInfo, Void> {
                override fun apply(user: DriverInfo): Void? {
                    LogUtils.logDebug("----statusCode is ${user.statusCode}")
                    // Account data is stored only for a success that carries a result, and the
                    // userId preference is written only when huanXingid is non-empty.
                    if (user.isSuccess) {
                        if (null != user.result) {
                            if (!TextUtils.isEmpty(user.result.huanXingid)) {
                                PreferenceUtils.putStringSync("userId", user.result.huanXingid)
                            }
                            // The im_id and im_token from the result are saved before
                            // completeLogin so they are in place when the home screen opens.
                            SessionPrefs.saveAccount(user.result.netease_im.im_id)
                            SessionPrefs.saveToken(user.result.netease_im.im_token)
                            LogUtils.logError(" 服务器登陆成功 " + System.currentTimeMillis())
                            completeLogin(user)
                        }
                    } else {
                        // Status "4010" passes the phone, password and device id to
                        // VerifyNewDeviceActivity and closes this screen; any other failure shows
                        // the server's errorMsg and keeps the form as it is.
                        if ("4010" == user.statusCode) {
                            dismissLoading()
                            val intent = Intent(this@LoginActivity, VerifyNewDeviceActivity::class.java)
                            intent.putExtra(
                                "key_phonenum",
                                getTrimmedText(findViewById<AppCompatEditText>(R.id.ed_Phone))
                            )
                            intent.putExtra(
                                "key_pwd",
                                getTrimmedText(findViewById<AppCompatEditText>(R.id.ed_Password))
                            )
                            intent.putExtra("key_deviceid", deviceId)
                            startActivity(intent)
                            finish()
                        } else {
                            LogUtils.logDebug("---to showErrorMsg ${user.statusCode}")
                            dismissLoading()
                            ToastUtils.showToast(this@LoginActivity, user.errorMsg)
                        }
                    }
                    return null
                }
            },
            object : Function<Throwable, Void> {
                // Request errors that reach the error callback end here, and the toast shows the
                // throwable's message.
                override fun apply(throwable: Throwable): Void? {
                    dismissLoading()
                    ToastUtils.showToast(this@LoginActivity, throwable.message)
                    return null
                }
            })
    }

    private fun completeLogin(driverInfo: DriverInfo) {
        LogUtils.logDebug("-->huanxinId is " + driverInfo.result.huanXingid)
        Log.i("dev", " 环信登录成功 " + System.currentTimeMillis())
        dismissLoading()
        // driverInfo and driverId are set on the application before loadClientConfig and
        // HomeActivity, which both run after this point.
        AppApplication.getInstance().driverInfo = driverInfo
        AppApplication.getInstance().driverId = driverInfo.result.driverId

        // The user token is saved through AccountHolder before the client-config request is sent.
        AccountHolder.UserTokenProvider.saveUserToken(driverInfo.result.userToken, app)
        // getClientConfig is handed a callback and is not awaited here, so HomeActivity may start
        // before clientConfig is updated.
        loadClientConfig()

        dismissLoading()
        val intent = Intent(applicationContext, HomeActivity::class.java)
// 跳转首页
        startActivity(intent)
        showToast("登录成功")
        // Closing this screen means going back from HomeActivity does not return to the login
        // form.
        finish()
    }
}
