/*
 * Runs the driver login screen. The login button is enabled only while the phone and password
 * lengths are long enough and the agreement box is ticked. A tap asks for location, phone-state
 * and storage permissions, then gets a position, either cached or from a one-shot AMap fix, and
 * sends the login request with device details. Success stores the driver info, driver ID, token
 * and IM credentials and opens HomeActivity. A "4010" status hands the typed credentials to
 * VerifyNewDeviceActivity, and other statuses show the server's error message. On creation the
 * screen also fetches the agreement URL and re-reads the device ID once phone-state permission is
 * granted.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.thirdparty.mobile.runtime.function.ApiFunction;
import com.thirdparty.mobile.runtime.permission.PermissionRequester;
import com.thirdparty.mobile.runtime.session.TokenStore;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseActivity;
import com.velvilin.onlinebookedcar.data.entity.ClientConfig;
import com.velvilin.onlinebookedcar.data.entity.DriverInfo;
import com.velvilin.onlinebookedcar.data.entity.LinkItemEntity;
import com.velvilin.onlinebookedcar.data.entity.MapLocation;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.netframe.utils.BaseSubscriber;
import com.velvilin.onlinebookedcar.netframe.utils.PermissionSubscriber;
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec;
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.AppLogger;
import com.velvilin.onlinebookedcar.utils.DeviceIdUtils;
import com.velvilin.onlinebookedcar.utils.DeviceUtils;
import com.velvilin.onlinebookedcar.utils.ImAccountUtils;
import com.velvilin.onlinebookedcar.utils.SpUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtils;
import com.velvilin.utils.JsonUtils;
import com.velvilin.utils.LogUtil;
import com.velvilin.utils.ToastUtil;

import io.reactivex.annotations.NonNull;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements AMapLocationListener {
    /**
     * Filled by ButterKnife.bind in onCreate through LoginActivity_ViewBinding; these fields are
     * null until then.
     */
    @BindView(R.id.e_login_phone)
    protected EditText ed_Phone;//帐号
    @BindView(R.id.e_login_password)
    protected EditText ed_Password;//密码

    @BindView(R.id.et_platenum)
    protected EditText ed_Platenum;//车牌

    @BindView(R.id.c_login_box)
    protected CheckBox checkBox;//是否同意协议
    @BindView(R.id.b_login)
    protected Button bLogin;//登录
    @BindView(R.id.login_password)
    protected TextView findPassword;//忘记密码

    /**
     * Kept up to date by the text watchers so updateLoginButton can check lengths without reading
     * the views.
     */
    private int phoneLength = 0;
    private int passwordLength = 0;
    private int plateLength = 0;

    /**
     * Stays empty until fetchLinkItem succeeds; while it is empty, tapping the agreement link does
     * nothing.
     */
    private String protocolUrl = "";
    /**
     * Replaced by each startLocation call and destroyed in onDestroy.
     */
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Read once in onCreate and read again after READ_PHONE_STATE is granted, so login and
     * new-device verification use the value obtained after the grant.
     */
    private String deviceId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before initListeners, which uses the bound views.
        ButterKnife.bind(this);
        initListeners();
        deviceId = DeviceIdUtils.getDeviceId(this);

        fetchLinkItem("国泰出行平台服务协议");

        // Phone-state permission is asked for separately from the login flow; a denial only shows
        // a toast and does not block login.
        new PermissionRequester(this).request(
                "android.permission.READ_PHONE_STATE"
        ).subscribe(new PermissionSubscriber() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.info("----onError is " + e);
            }

            @Override
            public void onNext(Object o) {
                onPermissionResult((Boolean) o);
            }

            public void onPermissionResult(Boolean granted) {
                super.onNext(granted);
                LogUtil.debug("----requestGPSPermission is " + granted);
                if (granted) {
                    deviceId = DeviceIdUtils.getDeviceId(LoginActivity.this);
                } else {
                    ToastUtils.show("您没有授权该权限，请在设置中打开授权");
                }
            }
        });
    }


    private void requestPermissions() {
        // All four permissions are requested together and the subscriber gets a single Boolean; if
        // it is false, this path does nothing more, so no login is attempted.
        new PermissionRequester(this).request("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.READ_PHONE_STATE",
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new PermissionSubscriber() {
            @Override
            public void onNext(@NonNull Object o) {
                onPermissionResult((Boolean) o);
            }

            public void onPermissionResult(@NonNull Boolean granted) {
                super.onNext(granted);
                LogUtil.debug("-->requestPermission onNext");
                if (granted) {
                    // A position already cached in the application object is used right away. Only
                    // when there is none does a one-shot location fix start, and its callback then
                    // calls login.
                    MapLocation mapLocation = AppApplication.getInstance().getCurrentPoint();
                    if (mapLocation != null) {
                        login(mapLocation.latitude, mapLocation.longitude);
                    } else {
                        startLocation();
                    }
                }
            }
        });
    }

    private void initListeners() {
        ed_Phone.addTextChangedListener(phoneWatcher);
        ed_Password.addTextChangedListener(passwordWatcher);
        checkBox.setOnCheckedChangeListener(checkedChangeListener);
        findPassword.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        findPassword.getPaint().setAntiAlias(true);//抗锯齿
        // Called once here so the button starts disabled on an empty form.
        updateLoginButton();
    }


    /**
     * 更新登录按钮状态
     */
    private void updateLoginButton() {
        // Only lengths are checked, not content. An 11-character phone, a 6-character password and
        // a ticked box enable the button; a 10-character phone or an unticked box disables it.
        if (phoneLength >= 11 && passwordLength >= 6 && checkBox.isChecked()) {
            setViewEnabled(bLogin, true);
        } else {
            setViewEnabled(bLogin, false);
        }
    }

    @OnClick({R.id.b_login, R.id.login_pact, R.id.login_password, R.id.login_registered})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.b_login:
                // The inputs and the checkbox are checked again on tap. Only when both checks pass
                // does the permission request start, and login follows from it.
                if (isAnyEmpty(new String[]{getInputText(ed_Phone), getInputText(ed_Password)})) {
                    ToastUtil.show(this, "请输入正确的手机号。");
                } else if (!checkBox.isChecked()) {
                    ToastUtil.show(this, "请先同意服务协议");
                } else {
                    requestPermissions();
                }
                // Writes a log entry for every login tap, whichever branch ran above.
                AppLogger.write(buildLogContent("2").toString());
                break;
            case R.id.login_pact:
                // With no agreement URL loaded yet, the tap is ignored.
                if (TextUtils.isEmpty(protocolUrl)) {
                    return;
                }
                startActivity(new Intent(this, ProtocolActivity.class).putExtra("url", protocolUrl));
                break;
            case R.id.login_password://忘记密码
                startActivity(new Intent(this, PhoneVerificationActivity.class).putExtra("state", 1));
                break;
            case R.id.login_registered://添加注册
                startActivity(new Intent(this, RigestActivity.class));
                break;
        }
    }

    private DriverInterfaceImplServiec driverService = new DriverInterfaceImplServiec();

    private UserInfoInterfaceImplServiec userInfoService = new UserInfoInterfaceImplServiec();

    /**
     * Shows the loading indicator, then sends the credentials, deviceId, device model, app,
     * channel and service versions, the coordinates and the stored app_sn value to reqLog.
     * Longitude is passed before latitude. The first ApiFunction handles the response and the
     * second handles errors.
     */
    private void login(double lat, double lon) {
        showLoading();
        SharedPreferences sharedPreferences = getSharedPreferences("is", Context.MODE_PRIVATE);
        // Reads app_sn from the private "is" preferences, and gets "0" when it was never stored.
        String bundle = sharedPreferences.getString("app_sn", "0");
        userInfoService.reqLog(getInputText(ed_Phone),
                getInputText(ed_Password),
                deviceId,
                Build.MANUFACTURER + Build.MODEL,//手机型号
                DeviceUtils.getLocalVersion(this),
                DeviceUtils.getChannelNo(this),
                DeviceUtils.getServiceVersion(this),
                10,
                "",
                lon, lat, "",
                bundle,
                new ApiFunction() {
                    @Override
                    public Object apply(@NonNull Object o) throws Exception {
                        return handleLoginResponse((DriverInfo) o);
                    }

                    // Casts the raw result and branches on it. The return value is always null;
                    // only the side effects matter.
                    public Void handleLoginResponse(@NonNull DriverInfo o) throws Exception {
                        LogUtil.debug("----statusCode is " + o.statusCode);
                        if (o.isSuccess()) {
                            // A success status with a null result leaves the screen unchanged.
                            if (o.result != null) {
                                //存储用户昵称huanXingid
                                if (!TextUtils.isEmpty(o.result.huanXingid)) {
                                    SpUtils.put("userId", o.result.huanXingid);
                                }
                                // The IM id and token are saved before onLoginSuccess, so they are
                                // in place when HomeActivity starts.
                                ImAccountUtils.setImId(o.result.getNetease_im().getIm_id());
                                ImAccountUtils.setImToken(o.result.getNetease_im().getIm_token());
                                LogUtil.info(" 服务器登陆成功 " + System.currentTimeMillis());
                                onLoginSuccess(o);
                            }
                        } else if ("4010".equals(o.statusCode)) {
                            //跳转到新设备验证界面
                            hideLoading();
                            Intent intent = new Intent(LoginActivity.this, VerifyNewDeviceActivity.class);
                            intent.putExtra("key_phonenum", getInputText(ed_Phone));
                            intent.putExtra("key_pwd", getInputText(ed_Password));
                            intent.putExtra("key_deviceid", deviceId);
                            startActivity(intent);
                            finish();
                        } else {
                            // Any other status shows the server's errorMsg and leaves the form
                            // open for another try.
                            LogUtil.debug("---to showErrorMsg " + o.statusCode);
                            hideLoading();
                            ToastUtil.show(LoginActivity.this, o.errorMsg);
                        }
                        return null;
                    }
                },

                new ApiFunction() {
                    @Override
                    public Object apply(@NonNull Object o) throws Exception {
                        return handleLoginError((Throwable) o);
                    }

                    // Errors only hide the loading indicator; no message is shown here.
                    public Void handleLoginError(@NonNull Throwable throwable) throws Exception {
                        hideLoading();
                        return null;
                    }
                });
    }

    /**
     * Stores the driver info, driver ID and user token application-wide before starting
     * HomeActivity, so the next screen can read them. finish then removes the login screen from
     * the back stack.
     */
    private void onLoginSuccess(DriverInfo o) {
        LogUtil.debug("-->huanxinId is " + o.result.huanXingid);
        Log.i("appdev", " 环信登录成功 " + System.currentTimeMillis());
        hideLoading();
        //更新用户数据
        AppApplication.getInstance().setDriverInfo(o);
        //存储driverId
        AppApplication.getInstance().setDriverId(o.result.driverId);
        //存储token
        TokenStore.LoginSessionManager.saveToken(o.result.userToken, appApplication);
        hideLoading();
        startActivity(new Intent(getApplicationContext(), HomeActivity.class));
        showToast("登录成功");

        finish();
    }

    private void fetchClientConfig() {
        // 客户端从服务端获取差异化配置的数据
        String appCode = DeviceUtils.getAppCode(this);
        String sysVersion = "system:" + "安卓" + Build.VERSION.RELEASE + ",model:" + Build.MANUFACTURER + Build.MODEL;

        MapLocation mapLocation = appApplication.getCurrentPoint();

        String channelNo = DeviceUtils.getChannelNo(this);
        String localVersion = DeviceUtils.getLocalVersion(this);
        String serviceVersion = DeviceUtils.getServiceVersion(this);

        driverService.getClientConfig(appCode,
                sysVersion, deviceId, mapLocation.longitude, mapLocation.latitude, channelNo,
                localVersion, serviceVersion,
                new ApiFunction() {
                    @Override
                    public Object apply(@NonNull Object o) throws Exception {
                        return handleClientConfig((ServerModel<ClientConfig>) o);
                    }

                    public Void handleClientConfig(@NonNull ServerModel<ClientConfig> response) throws Exception {
                        if (response == null || response.statusCode != 10000 || response.result == null) {
                        } else {
                            AppApplication.getInstance().setClientConfig(response.result);
                        }
                        return null;
                    }
                }, null);
    }

    /**
     * Only afterTextChanged does anything: it records the new password length and re-checks the
     * button after every edit.
     */
    TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            passwordLength = s.toString().length();
            updateLoginButton();
        }
    };
    /**
     * Same pattern for the phone field, where a length of 11 or more counts toward enabling the
     * button.
     */
    TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            phoneLength = s.toString().length();
            updateLoginButton();
        }
    };

    TextWatcher plateWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            plateLength = s.toString().length();
            updateLoginButton();
        }
    };

    /**
     * Re-checks the button each time the agreement box is toggled.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                updateLoginButton();
            } else {
                updateLoginButton();
            }
        }

    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears anything queued on mainHandler and releases the location client, so neither can
        // call back into the destroyed activity.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Requests the link item with category "law" and the given title. On success its URL is stored
     * in protocolUrl, which the agreement link opens. A failed response leaves protocolUrl empty,
     * so the link does nothing.
     */
    private void fetchLinkItem(String item) {
        userInfoService.getLinkItem("law", item, new BaseSubscriber() {
            @Override
            public void onNext(Object o) {
                handleLinkItem((ServerModel<LinkItemEntity>) o);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }

            public void handleLinkItem(ServerModel<LinkItemEntity> response) {
                // The base subscriber's onNext receives the response before it is handled here.
                super.onNext(response);
                if (response.isSuccess()) {
                    LogUtil.info("----> getLinkItem " + JsonUtils.toJson(response));
                    protocolUrl = response.result.getLink_item().getLink_url();
                }
            }
        });
    }

    // ------ 获取当前位置start ------

    /**
     * 开始定位
     */
    private void startLocation() {
        //初始化LocationClient类
        if (locationClient != null) {
            // Any earlier client is destroyed before a new one replaces it, so repeated login taps
            // do not leave several clients running.
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(this);
        locationOption = new AMapLocationClientOption();// 创建AMapLocationClientOption对象
        locationClient.setLocationListener(this);// 设置定位监听
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式
        locationOption.setOnceLocation(true);
        locationClient.setLocationOption(locationOption); // 给定位客户端对象设置定位参数
        locationClient.startLocation(); // 启动定位
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Error code 0 marks a usable fix.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            LogUtil.debug("---welcome onLocationChanged");

            // The city and ad codes are stored application-wide before login is called.
            AppApplication.setCityCode(amapLocation.getCityCode());

            AppApplication.setAdCode(amapLocation.getAdCode());

            MapLocation mapLocation = new MapLocation(amapLocation.getLatitude(),
                    amapLocation.getLongitude(), amapLocation.getAccuracy(),
                    amapLocation.getAdCode(), amapLocation.getCityCode());

            mapLocation.setBearing(amapLocation.getBearing()).setSpeed(amapLocation.getSpeed());
            mapLocation.setTime(amapLocation.getTime()).setAddress(amapLocation.getAddress());
            mapLocation.setStreet(amapLocation.getStreet()).setStreetNum(amapLocation.getStreetNum());
            mapLocation.setPoiName(amapLocation.getPoiName()).setProvice(amapLocation.getProvince())
                    .setCity(amapLocation.getCity()).setDistrict(amapLocation.getDistrict());


            LogUtil.debug("---setCurrentPoint is Login " + JsonUtils.toJson(mapLocation));
            // Passes latitude first, matching login's parameter order.
            login(amapLocation.getLatitude(),
                    amapLocation.getLongitude());

        } else {
            // A null fix or a non-zero error code still logs in, using 0.0, 0.0 as the
            // coordinates.
            LogUtil.info("amapapLocation is " + amapLocation);
            login(0.0, 0.0);
        }
    }
}
