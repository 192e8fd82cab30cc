/*
 * Second step of a login flagged as coming from a new device: the screen takes the phone number,
 * password and device id from the launching Intent, shows a prompt with the formatted phone
 * number, and collects an SMS code. Tapping login checks that the code is not empty, reads the
 * app's current map location and asks for the phone-state permission. If the permission is
 * granted, it sends the credentials, hardware identifiers, code and coordinates through
 * userInfoService. A successful reply stores the IM and user ids, the driver info and the token,
 * then opens HomeActivity and closes this screen; onDestroy releases both services.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity;
import com.velvilin.onlinebookedcar.data.entity.DriverInfo;
import com.velvilin.onlinebookedcar.data.entity.MapLocation;
import com.velvilin.onlinebookedcar.netframe.utils.PermissionSubscriber;
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec;
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.SpUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtils;
import com.velvilin.onlinebookedcar.utils.DeviceUtils;
import com.velvilin.onlinebookedcar.utils.DensityUtil;
import com.velvilin.onlinebookedcar.utils.ImAccountUtils;
import com.velvilin.utils.LogUtil;
import com.velvilin.utils.ToastUtil;
import com.shared.lib.core.permission.PermissionRequester;
import com.shared.lib.core.function.ApiFunction;
import com.shared.lib.core.session.store.TokenStore;

import io.reactivex.annotations.NonNull;

/**
 * 验证新设备登录
 */

public class VerifyNewDeviceActivity extends BaseToolbarActivity {

    @BindView(R.id.linearTitle)
    RelativeLayout linearTitle;
    @BindView(R.id.tvTip)
    AppCompatTextView tvTip;
    @BindView(R.id.etCode)
    AppCompatEditText etCode;
    @BindView(R.id.btnLogin)
    Button btnLogin;

    /**
     * Filled from the launching Intent in initData and sent back unchanged with the verification
     * code.
     */
    private String phoneNum;
    private String password;
    private String deviceId;
    private String extraInfo;

    /**
     * Both services are released in onDestroy, so neither may be used after the activity is
     * destroyed.
     */
    private UserInfoInterfaceImplServiec userInfoService = new UserInfoInterfaceImplServiec();
    private DriverInterfaceImplServiec driverService = new DriverInterfaceImplServiec();

    /**
     * Handler on the main looper; any callbacks still queued on it are dropped in onDestroy.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the window's views; a required view missing from the
        // layout makes this throw.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_verifynew_device;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupToolbar();
        setupStatusBar();
        setTitle("验证手机");
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // The extra keys must match what the launching screen puts in; a missing extra leaves the
        // field null, and it is still passed to the login request.
        phoneNum = intent.getStringExtra("key_phonenum");
        password = intent.getStringExtra("key_pwd");
        deviceId = intent.getStringExtra("key_deviceid");

        tvTip.setText(String.format(
                "检测到您在新设备上登录，为保障账户安全，已向您的注册手机号%s发送验证码，请完成验证",
                DensityUtil.formatPhone(phoneNum)
        ));
    }

    @OnClick(R.id.btnLogin)
    public void onClick(View view) {
        if (view.getId() == R.id.btnLogin) {
            // An empty or missing code stops here with a toast, so neither the loading indicator
            // nor the permission request starts.
            if (TextUtils.isEmpty(getInputText(etCode))) {
                ToastUtils.show("请输入短信验证码");
                return;
            }

            // The location may be null; requestLogin then sends 0,0 coordinates instead of
            // skipping the request.
            MapLocation point = AppApplication.getInstance().getCurrentPoint();
            requestLogin(point);
        }
    }

    @SuppressLint("CheckResult")
    private void requestLogin(MapLocation location) {

        // Every exit path below hides this indicator: success, server error, network error and
        // permission denial.
        showLoading();
        SharedPreferences sharedPreferences = getSharedPreferences("is", Context.MODE_PRIVATE);
        // The string stored under app_sn in the private preferences file "is" goes out as the
        // login-method argument, and is "0" when nothing is stored.
        String LoginMethod = sharedPreferences.getString("app_sn", "0");

        double lat;
        double lng;
        // With no known position both coordinates become 0, so the server receives lat=0 and
        // lng=0.
        if (location == null) {
            lat = 0;
            lng = 0;
        } else {
            lat = location.latitude;
            lng = location.longitude;
        }
        // lat and lng are assigned in two branches, so they are not effectively final; these
        // copies let the anonymous subscriber capture them.
        double finalLng = lng;
        double finalLat = lat;

        final PermissionRequester permissionRequester = new PermissionRequester(VerifyNewDeviceActivity.this);
        // The login request goes out only after this permission is granted, and the IMEI, MAC and
        // serial-number lookups in DeviceUtils run inside that granted branch.
        permissionRequester.request(Manifest.permission.READ_PHONE_STATE)
                .subscribeWith(new PermissionSubscriber(){
                    @Override
                    public void onNext(Object o) {
                        // The emitted item is cast to Boolean, where true means the permission was
                        // granted.
                        Boolean aBoolean = (Boolean) o;
                        super.onNext(aBoolean);
                        if (aBoolean) {
                            // Arguments are positional: phone, password, device id,
                            // manufacturer+model, IMEI, MAC, serial, the fixed 10, the SMS code,
                            // then longitude before latitude, extra info, login method, and the
                            // success and error callbacks.
                            userInfoService.reqLog(phoneNum, password, deviceId,
                                    Build.MANUFACTURER + Build.MODEL,
                                    DeviceUtils.getImei(VerifyNewDeviceActivity.this),
                                    DeviceUtils.getMacAddress(VerifyNewDeviceActivity.this),
                                    DeviceUtils.getSerialNumber(VerifyNewDeviceActivity.this),
                                    10, getInputText(etCode), finalLng, finalLat,
                                    extraInfo,
                                    LoginMethod,
                                    new ApiFunction<DriverInfo, Void>() {
                                        @Override
                                        public Void apply(@NonNull DriverInfo driverInfo) throws Exception {
                                            hideLoading();

                                            // The result object is read only on success; a failed
                                            // reply shows the server's errorMsg and leaves the
                                            // user on this screen to retry.
                                            if (driverInfo.isSuccess()) {
                                                SpUtils.put("userId", driverInfo.result.huanXingid);
                                                // The IM id and token are stored before
                                                // onLoginSuccess, so they are already set when
                                                // HomeActivity starts.
                                                ImAccountUtils.setImId(driverInfo.result.getNetease_im().getIm_id());
                                                ImAccountUtils.setImToken(driverInfo.result.getNetease_im().getIm_token());
                                                Log.i("devlog", " 服务器登陆成功 " + System.currentTimeMillis());
                                                onLoginSuccess(driverInfo);
                                                Log.i("devlog", " 服务器登陆成功 " + System.currentTimeMillis());
                                            } else {
                                                showMessage(driverInfo.errorMsg);
                                            }
                                            return null;
                                        }
                                    },
                                    new ApiFunction<Throwable, Void>() {
                                        @Override
                                        public Void apply(@NonNull Throwable throwable) throws Exception {

                                            hideLoading();
                                            // Network or parsing failures all show the same
                                            // generic message.
                                            showMessage("登录失败，请稍后重试");
                                            return null;
                                        }
                                    });
                        } else {
                            hideLoading();
                            // A denial ends this attempt; the user has to grant the permission and
                            // tap login again.
                            ToastUtil.show(VerifyNewDeviceActivity.this,"请去打开读取手机信息的权限");
                        }
                    }


                });

    }

    /**
     * Publishes the driver and driverId to AppApplication and saves the user token through
     * TokenStore. It then opens HomeActivity and finishes, so Back does not return to
     * verification.
     */
    private void onLoginSuccess(DriverInfo userInfo) {
        LogUtil.print("-->huanxinId is " + userInfo.result.huanXingid);

        Log.i("devlog", " 环信登录成功 " + System.currentTimeMillis());

        hideLoading();
        AppApplication.getInstance().setDriverInfo(userInfo);
        AppApplication.getInstance().setDriverId(userInfo.result.driverId);

        TokenStore.saveToken(userInfo.result.userToken, context);
        hideLoading();
        startActivity(new Intent(getApplicationContext(), HomeActivity.class));
        showMessage("登录成功");
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending callbacks on mainHandler so none run against a destroyed activity, then
        // releases both services.
        mainHandler.removeCallbacksAndMessages(null);
        driverService.release();
        userInfoService.release();
    }
}
