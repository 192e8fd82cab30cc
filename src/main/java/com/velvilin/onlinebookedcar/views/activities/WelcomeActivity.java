/*
 * Splash screen that requests permissions, takes one location fix, shows a server ad and then
 * moves to login or home. Control runs from onCreate to requestPermissions to startLocation, which
 * arms a polling fallback and a one-shot location request. onLocationChanged stores the fix and
 * calls loadAd, whose AdCallback, AdImageListener and AdClickListener drive the ad and the skip
 * countdown. The poll, the countdown, a skip tap, ad errors and the return from the ad page all
 * end in enterNextScreen, where the isLeaving and isDestroyed flags let only the first call
 * navigate.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.DriverInfo;
import com.velvilin.onlinebookedcar.data.entity.MapLocation;
import com.velvilin.onlinebookedcar.netframe.utils.ErrorHandlingObserver;
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec;
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.DeviceIdUtil;
import com.velvilin.onlinebookedcar.utils.ToastUtil;
import com.velvilin.onlinebookedcar.utils.DeviceInfoUtils;
import com.velvilin.onlinebookedcar.utils.LogFileManager;
import com.velvilin.onlinebookedcar.views.activities.user.login.LoginActivity;
import com.velvilin.utils.JsonUtils;
import com.velvilin.utils.LogUtils;
import com.x.m.r.permission.PermissionRequester;
import com.x.m.r.scheduler.PollingScheduler;
import com.x.m.r.account.AccountHolder;
import com.x.m.r.prefs.PrefsHelper;

public class WelcomeActivity extends FragmentActivity implements AMapLocationListener {

    /**
     * Also read by AdClickListener to upload ad clicks.
     */
    UserInfoInterfaceImplServiec userService = new UserInfoInterfaceImplServiec();
    AppApplication appContext;
    private Animation shakeAnimation, slideOutAnimation, leaveShakeAnimation;
    private DriverInterfaceImplServiec driverService;
    private CountDownTimer skipTimer;
    /**
     * adClicked keeps the countdown from leaving while the ad page is open. isLeaving is set by
     * the first enterNextScreen call and isDestroyed by onDestroy; both make later calls and ad
     * callbacks return early.
     */
    boolean isDestroyed, adClicked, isLeaving;

    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;

    @BindView(R.id.tvTimer)
    TextView tvTimer;

    @BindView(R.id.imageAdBg)
    ImageView imageAdBg;
    @BindView(R.id.relaAd)
    RelativeLayout relaAd;


    /**
     * Asks for location, storage and phone-state permissions. A true result starts locating;
     * anything else only shows a toast asking the user to grant them in settings.
     */
    private void requestPermissions() {
        PermissionRequester permissionRequester = new PermissionRequester(this);
        permissionRequester.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE)
                .subscribe(new ErrorHandlingObserver<Boolean>() {
                    @Override
                    public void onNext(@NonNull Boolean aBoolean) {
                        super.onNext(aBoolean);
                        LogUtils.logDebug("----requestGPSPermission is " + aBoolean);
                        if (aBoolean) {
                            startLocation();
                        } else {
                            ToastUtil.showColoredToast("您没有授权该权限，请在设置中打开授权");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        LogUtils.logError("----onError is " + e);
                    }
                });
    }

    /**
     * Sends the stored user token to the driver service, with null for the two remaining
     * arguments; it is reached only on the path to HomeActivity.
     */
    private void reportLastLogin() {

        String token = AccountHolder.UserTokenProvider.getToken(WelcomeActivity.this);
        driverService.getDriverLastLoginTime(token, null, null);

    }

    /**
     * Builds a vertical shake that moves from 10 pixels up to 10 pixels down and reverses once,
     * giving one 300 ms pass out and one back, about 600 ms in all.
     */
    private void initShakeAnimation() {
        shakeAnimation = new TranslateAnimation(0, 0, -10, 10);
        shakeAnimation.setRepeatCount(1);
        shakeAnimation.setRepeatMode(Animation.REVERSE);
        shakeAnimation.setDuration(300);
        LinearInterpolator lin = new LinearInterpolator();
        shakeAnimation.setInterpolator(lin);
    }

    /**
     * Must run after the three init methods, since it dereferences each animation. Only the leave
     * shake's end does anything: it calls enterNextScreen.
     */
    private void setAnimationListeners() {
        shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        leaveShakeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Leaving after the shake goes through the same guarded method, so it cannot
                // navigate twice.
                enterNextScreen();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Slides the view 500 pixels up over 1.5 s with no repeat; fillAfter keeps it at the end
     * position instead of snapping back.
     */
    private void initSlideOutAnimation() {
        slideOutAnimation = new TranslateAnimation(0, 0, 0, -500);
        slideOutAnimation.setRepeatCount(0);
        slideOutAnimation.setRepeatMode(-2);
        LinearInterpolator lin = new LinearInterpolator();
        slideOutAnimation.setInterpolator(lin);
        slideOutAnimation.setFillAfter(true);
        slideOutAnimation.setDuration(1500);

    }

    /**
     * Same motion as the shake animation but a separate object, so its end listener, which leaves
     * the screen, is not fired by the plain shake.
     */
    private void initLeaveShakeAnimation() {
        leaveShakeAnimation = new TranslateAnimation(0, 0, -10, 10);
        leaveShakeAnimation.setRepeatCount(1);
        leaveShakeAnimation.setRepeatMode(Animation.REVERSE);
        leaveShakeAnimation.setDuration(300);
        LinearInterpolator lin = new LinearInterpolator();
        leaveShakeAnimation.setInterpolator(lin);
    }

    /**
     * Called from AdImageListener once the ad image is ready; it runs for 3 s with a tick each
     * second.
     */
    final void startSkipCountdown() {
        skipTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(final long millisUntilFinished) {
                LogUtils.logDebug("----millisUntilFinished is " + millisUntilFinished);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Integer division shows whole seconds left; for example, 2400 ms
                        // remaining gives 跳过2s.
                        tvTimer.setText("跳过" + (millisUntilFinished / 1000) + "s");
                    }
                });

            }

            @Override
            public void onFinish() {
                LogUtils.logDebug("-----onFinish");
                // Leaving is skipped after a tap on the ad, because the return from the ad page
                // moves on through onActivityResult instead.
                if (!adClicked)
                    enterNextScreen();

            }
        };
        skipTimer.start();
    }

    /**
     * Requests an ad only when a location has been stored. With none, no request is made and the
     * polling fallback is what leaves the screen.
     */
    private void loadAd() {

        MapLocation driverLocation = appContext.getDriverLocation();
        if (driverLocation != null) {
            StringBuffer currentPoint = new StringBuffer();
            // The point puts longitude first; for example, longitude 116.4 and latitude 39.9 give
            // "116.4,39.9".
            currentPoint.append(driverLocation.longitude)
                    .append(",")
                    .append(driverLocation.latitude);

            String adcode = driverLocation.adCode;
            driverService.getAd(DeviceIdUtil.getDeviceId2(this), "1", currentPoint.toString(), adcode, new AdCallback(WelcomeActivity.this));
        }
    }

    /**
     * Marks the first launch in the private "is" preferences. The "isfer" flag defaults to true;
     * on that first run it is set to false and app_sn stores the launch time in whole seconds, so
     * 1700000000123 ms gives "1700000000". Later launches change nothing.
     */
    private void recordFirstLaunch() {
        SharedPreferences sharedPreferences = getSharedPreferences("is", Context.MODE_PRIVATE);
        boolean aBoolean = sharedPreferences.getBoolean("isfer", true);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        if (aBoolean) {// 是第一次启动
            edit.putBoolean("isfer", false);
            edit.putString("app_sn", String.valueOf(System.currentTimeMillis() / 1000));
            // commit writes synchronously, so the values are saved before the method returns.
            edit.commit();
        }
    }


    final void enterNextScreen() {

        LogUtils.logDebug("leave is " + isLeaving + "  isDestroy is " + isDestroyed);
        // The first call sets isLeaving. Later calls from the poll, timer, skip tap or ad
        // callbacks return here, as do calls after onDestroy.
        if (isLeaving || isDestroyed)
            return;
        isLeaving = true;
        // Goes to login when the token is empty, the stored driver id is empty, or the token is
        // "test.user". The empty check comes first, so equals is never reached on an empty or null
        // token.
        if (TextUtils.isEmpty(AccountHolder.UserTokenProvider.getToken(appContext))
                || TextUtils.isEmpty(PrefsHelper.getInstance(WelcomeActivity.this).getString(
                "key_driverId"))
                || (AccountHolder.UserTokenProvider.getToken(appContext).equals("test.user"))) {
            LogUtils.logDebug("----toLogin");
            // Clears the access and secret tokens before the login screen starts.
            AccountHolder.AccessTokenProvider.saveToken("", appContext);
            AccountHolder.SecretTokenProvider.saveToken("", appContext);

            startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));

        } else {
            LogUtils.logDebug("----toHomeActivity");
            // Only a logged-in driver gets the last-login report and the type 5 line written to
            // the log file.
            reportLastLogin();

            startActivity(new Intent(WelcomeActivity.this,
                    HomeActivity.class));
            LogFileManager.writeLog(buildLogWithNewline("5").toString());

        }
        // finish runs on both branches, so the splash screen is closed after the next screen is
        // started.
        finish();

    }

    private void startLocation() {
        // Fallback that calls enterNextScreen from the poll, so the screen still leaves if the
        // location or ad never arrives. AdCallback stops it once an ad image starts loading.
        PollingScheduler.getInstance().schedule(3L, new PollingScheduler.PollingCallback() {
            @Override
            public void onPoll(long l) {
                enterNextScreen();
            }
        });

        locationClient = new AMapLocationClient(this);
        locationOption = new AMapLocationClientOption();
        locationClient.setLocationListener(this);
        locationOption
                .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Asks for one high-accuracy fix rather than continuous updates; its callback triggers the
        // ad request.
        locationOption.setOnceLocation(true);

        locationClient.setLocationOption(locationOption);

        locationClient.startLocation();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.logDebug("-----onActivityResult requestCode is " + requestCode + "  resultcode is " + resultCode);
        // Request code 10 is the one AdClickCallback uses to open the ad page, so returning from
        // it leaves the splash screen.
        if (requestCode == 10) {
            enterNextScreen();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_new);
        ButterKnife.bind(this);
        requestPermissions();
        driverService = new DriverInterfaceImplServiec();
        appContext = AppApplication.getInstance();
        tvTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling and clearing the timer keeps its onFinish from firing after the skip.
                if (skipTimer != null) {
                    skipTimer.cancel();
                    skipTimer = null;
                }
                enterNextScreen();
            }
        });

        isDestroyed = false;
        isLeaving = false;
        recordFirstLaunch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set so that ad callbacks and enterNextScreen calls arriving after destruction return
        // without touching views or navigating.
        isDestroyed = true;
        if (shakeAnimation != null)
            shakeAnimation.cancel();

        if (leaveShakeAnimation != null)
            leaveShakeAnimation.cancel();

        if (skipTimer != null)
            skipTimer.cancel();

        // Releases the driver service and stops the polling fallback, so neither outlives the
        // activity.
        driverService.release();
        PollingScheduler.stop();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 marks a successful AMap fix. Only then are the city and area codes and the
        // full location stored, for later reads by loadAd, AdCallback and the log builders.
        if (aMapLocation != null
                && aMapLocation.getErrorCode() == 0) {
            LogUtils.logDebug("---welcome onLocationChanged");
            AppApplication.setCityCode(aMapLocation.getCityCode());
            AppApplication.setAdCode(aMapLocation.getAdCode());
            MapLocation driverLocation = new MapLocation(aMapLocation.getLatitude(), aMapLocation.getLongitude(), aMapLocation.getAccuracy(), aMapLocation.getAdCode(), aMapLocation.getCityCode())
                    .setBearing(aMapLocation.getBearing())
                    .setSpeed(aMapLocation.getSpeed())
                    .setTime(aMapLocation.getTime())
                    .setAddress(aMapLocation.getAddress())
                    .setStreet(aMapLocation.getStreet())
                    .setAltitude(aMapLocation.getAltitude() + "")
                    .setStreetNum(aMapLocation.getStreetNum())
                    .setPoiName(aMapLocation.getPoiName())
                    .setProvice(aMapLocation.getProvince())
                    .setCity(aMapLocation.getCity())
                    .setDistrict(aMapLocation.getDistrict());
            LogUtils.logDebug("---setCurrentPoint is " + JsonUtils.toJson(driverLocation));
            appContext.setDriverLocation(driverLocation);
        } else {
            LogUtils.logError("amapapLocation is " + aMapLocation);
        }
        // Runs on success and failure alike; after a failed fix it uses whatever location was
        // stored before, if any.
        loadAd();
    }

    @NonNull
    protected StringBuilder buildLogWithNewline(String orderType) {
        final StringBuilder actionLog = new StringBuilder("4-");
        actionLog.append(orderType);
        double latitude = appContext.getDriverLocation() == null ? 0 : appContext.getDriverLocation().latitude;
        double longitude = appContext.getDriverLocation() == null ? 0 : appContext.getDriverLocation().longitude;
        DriverInfo driverInfo = appContext.getDriverInfo();
        String driverPhone;
        if (driverInfo != null && driverInfo.result != null)
            driverPhone = driverInfo.result.driverPhone;
        else
            driverPhone = " ";
        actionLog.append(":").append(DeviceInfoUtils.getMetaData(WelcomeActivity.this, "UMENG_CHANNEL"))
                .append(",").append(driverPhone)
                .append(",").append(System.currentTimeMillis() / 1000)
                .append(",").append(latitude)
                .append(",").append(longitude)
                .append("\\n");
        LogUtils.logDebug("----actionLog is " + actionLog);
        return actionLog;
    }

    @NonNull
    protected StringBuilder buildLogWithComma(String orderType) {
        final StringBuilder actionLog = new StringBuilder("4-");
        actionLog.append(orderType);
        double latitude = appContext.getDriverLocation() == null ? 0 : appContext.getDriverLocation().latitude;
        double longitude = appContext.getDriverLocation() == null ? 0 : appContext.getDriverLocation().longitude;
        DriverInfo driverInfo = appContext.getDriverInfo();
        String driverPhone;
        if (driverInfo != null && driverInfo.result != null)
            driverPhone = driverInfo.result.driverPhone;
        else
            driverPhone = " ";
        actionLog.append(":").append(DeviceInfoUtils.getMetaData(WelcomeActivity.this, "UMENG_CHANNEL"))
                .append(",").append(driverPhone)
                .append(",").append(System.currentTimeMillis() / 1000)
                .append(",").append(latitude)
                .append(",").append(longitude)
                .append(",");
        LogUtils.logDebug("----actionLog is " + actionLog);
        return actionLog;
    }
}
