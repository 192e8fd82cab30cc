/*
 * Runs the launch screen. It asks for location, storage and phone-state permissions, and a granted
 * result starts one high-accuracy location fix. That fix is stored in the application and used to
 * request an ad. If the ad image loads, it shows with a three-second skip countdown, and tapping
 * it reports the click and opens a web view. Permission denial, location timeout, ad or image
 * failure, countdown end, the skip label and the web view's return all call goToNextScreen. There
 * the navigated and destroyed flags let only the first call route to the home or login screen and
 * finish. onDestroy cancels timers, animations and location.
 */
package com.velvilin.onlinebookedcar;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.velvilin.onlinebookedcar.data.entity.Ad;
import com.velvilin.onlinebookedcar.data.entity.DriverInfo;
import com.velvilin.onlinebookedcar.data.entity.EmptyResultEntity;
import com.velvilin.onlinebookedcar.data.entity.MapLocation;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.netframe.utils.BaseSubscriber;
import com.velvilin.onlinebookedcar.netframe.utils.PermissionSubscriber;
import com.velvilin.onlinebookedcar.netframe.utils.ResultCallback2;
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec;
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.AppLogger;
import com.velvilin.onlinebookedcar.utils.DeviceIdUtils;
import com.velvilin.onlinebookedcar.utils.ManifestUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtils;
import com.velvilin.onlinebookedcar.views.activities.HomeActivity;
import com.velvilin.onlinebookedcar.views.activities.LoginActivity;
import com.velvilin.onlinebookedcar.views.activities.WebViewActivity;
import com.velvilin.utils.JsonUtils;
import com.velvilin.utils.LogUtil;
import com.x.m.r.image.ImageOptions;
import com.x.m.r.permission.PermissionRequester;
import com.x.m.r.prefs.PreferenceStore;
import com.x.m.r.session.TokenStore;
import com.x.m.r.target.ImageTarget;
import com.x.m.r.timer.TimeoutTimer;

import java.util.List;

/**
 * @Description: 应用启动页面
 */
public class WelcomeActivity extends FragmentActivity implements AMapLocationListener {
    /**
     * The two shake animations are null-checked in onDestroy, so this screen works with them left
     * unset.
     */
    private Animation shakeAnimation;
    private Animation secondShakeAnimation;
    private Animation slideOutAnimation;
    private AMapLocationClientOption locationOption;
    /**
     * Created only in startLocation, after permission is granted, which is why onDestroy checks it
     * for null.
     */
    private AMapLocationClient locationClient;
    private AppApplication appInstance;
    /**
     * Disposed both when the skip label is tapped and in onDestroy; null until something assigns
     * it.
     */
    private io.reactivex.disposables.b disposable;
    /**
     * Exists only after an ad image has loaded; the skip handler nulls it after cancelling so a
     * second tap does not cancel again.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set when the ad image is tapped, so the countdown neither starts nor navigates on finish;
     * navigation then waits for the web view result.
     */
    private boolean skipRequested;
    /**
     * Set in onDestroy and checked by goToNextScreen and the ad callback, so late network, timer
     * or image callbacks do nothing once the activity is torn down.
     */
    private boolean destroyed;
    /**
     * Set by the first goToNextScreen that gets past its guard. Every later caller (timeout,
     * countdown, ad failure, skip, web view return) then returns at once, so only one screen is
     * started.
     */
    private boolean navigated;
    @BindView(R.id.tvTimer)
    TextView tvTimer;
    @BindView(R.id.imageAdBg)
    ImageView imageAdBg;
    @BindView(R.id.relaAd)
    RelativeLayout relaAd;
    private DriverInterfaceImplServiec driverService;
    //获取用户信息接口类
    private UserInfoInterfaceImplServiec userService = new UserInfoInterfaceImplServiec();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_new);
        ButterKnife.bind(this);
        // Permission handling is asynchronous; its result later starts location, which starts the
        // ad request, so nothing here waits on it.
        requestPermissions();
        driverService = new DriverInterfaceImplServiec();
        appInstance = AppApplication.getInstance();

        // Skipping stops the countdown and disposable first, so neither can fire after the user
        // has already moved on.
        tvTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                if (disposable != null) disposable.dispose();
                goToNextScreen();
            }
        });

        destroyed = false;
        navigated = false;
        // Runs on every launch but writes only on the first one.
        markFirstLaunch();


    }

    /**
     * Builds the ad request from the point stored in the application. With no point it returns
     * without navigating, leaving the move on to the timeout armed in startLocation or after
     * permission denial.
     */
    private void loadAd() {
        //定位和没有定位到的状态
        MapLocation currentPoint = appInstance.getCurrentPoint();
        if (currentPoint == null) {
            return;
        }
        // Longitude comes first: a point at latitude 39.9, longitude 116.4 gives "116.4,39.9".
        String location = new StringBuffer().append(currentPoint.longitude).append(",").append(currentPoint.latitude).toString();
        String cityCode = currentPoint.adCode;
        driverService.getAd(DeviceIdUtils.getDeviceId(WelcomeActivity.this), "1", location, cityCode, new ResultCallback2<Ad>() {
            @Override
            public void onSuccess(Ad ad) {
                // A null ad or null list moves on at once; an empty list instead falls through
                // with an empty image URL and id.
                if (ad == null || ad.getList() == null) {
                    goToNextScreen();
                } else {
                    final List<Ad.AdItem> adItems = ad.getList();
                    // Only the first item is used. With an empty list both strings are "", so
                    // adIdCopy becomes 0; an id of "27" gives 27.
                    String imgUrl = adItems.size() > 0 ? adItems.get(0).getAd_img() : "";
                    String adId = adItems.size() > 0 ? adItems.get(0).getAd_id() : "";
                    final int adIdCopy = "".equals(adId) ? 0 : Integer.parseInt(adId);
                    MapLocation curPoint = appInstance.getCurrentPoint();
                    // An empty district switches the reported city code to the fixed literal;
                    // otherwise the stored adCode is sent with the click.
                    final String cityCodeCopy = "".equals(curPoint.district) ? "400010" : curPoint.adCode;
                    relaAd.setVisibility(View.VISIBLE);

                    // The container is made visible before this check, but no image load starts
                    // once the screen has been left or destroyed.
                    if (destroyed || navigated)
                        return;
                    Glide.with(WelcomeActivity.this).load(imgUrl).a(new com.bumptech.glide.request.e<Drawable>() {
                        @Override
                        public boolean a(@Nullable GlideException e, Object model, ImageTarget<Drawable> target, boolean isFirstResource) {
                            relaAd.setVisibility(View.GONE);
                            goToNextScreen();
                            return false;
                        }

                        @Override
                        public boolean a(Drawable resource, Object model, ImageTarget<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            tvTimer.setVisibility(View.VISIBLE);
                            imageAdBg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Set before the upload so a countdown finishing while the
                                    // click report or web view is pending does not navigate away.
                                    skipRequested = true;
                                    // TODO 是否需要在这里跳转到广告页面
                                    userService.uploadADClick(adIdCopy, cityCodeCopy, new BaseSubscriber() {
                                        @Override
                                        public void onNext(Object result) {
                                            // The subscriber delivers an untyped result; it is
                                            // cast to the server model and passed to the handler
                                            // below.
                                            onResult((ServerModel<EmptyResultEntity>) result);
                                        }


                                        public void onResult(ServerModel<EmptyResultEntity> model) {
                                            super.onNext(model);
                                            Log.d("-->WelcomeActivity", "success");
                                            //跳转广告界面
                                            Intent webViewIntent = new Intent(WelcomeActivity.this, WebViewActivity.class);
                                            webViewIntent.putExtra("key_title", adItems.get(0).getAd_name());
                                            LogUtil.debug("-----url is " + adItems.get(0).getAd_link());
                                            webViewIntent.putExtra("key_url", adItems.get(0).getAd_link());
                                            startActivityForResult(webViewIntent, 10);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            Log.d("-->WelcomeActivity", "error");
                                            //跳转广告界面
                                            Intent webViewIntent = new Intent(WelcomeActivity.this, WebViewActivity.class);
                                            webViewIntent.putExtra("key_title", adItems.get(0).getAd_name());
                                            LogUtil.debug("-----url is " + adItems.get(0).getAd_link());
                                            webViewIntent.putExtra("key_url", adItems.get(0).getAd_link());
                                            startActivityForResult(webViewIntent, 10);
                                        }
                                    });
                                }
                            });
                            // If the image was tapped before this callback ran, no countdown
                            // starts and only the web view return navigates.
                            if (!skipRequested) {
                                startCountdown();
                            }

                            return false;
                        }
                    }).a(ImageOptions.defaultOptions()).into(imageAdBg);

                    LogUtil.debug("------getAd is " + ad);

                    // Once an ad is accepted the location timeout is stopped, so it cannot
                    // navigate away while the ad and countdown are showing.
                    TimeoutTimer.stop();

                }

            }

            @Override
            protected void onError(Throwable e) {
                super.onError(e);
                LogUtil.error("-----throw is " + e);
                //出现异常 继续操作app
                relaAd.setVisibility(View.GONE);
                goToNextScreen();

            }

            @Override
            protected void onFailure(int errorCode, String message) {
                super.onFailure(errorCode, message);
                LogUtil.error("-----throw is " + message);
                relaAd.setVisibility(View.GONE);
                goToNextScreen();

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.debug("-----onActivityResult requestCode is " + requestCode + "  resultcode is " + resultCode);
        // 10 is the code used when opening the ad page; any result code, including a back press,
        // moves on.
        if (requestCode == 10) {
            goToNextScreen();
        }
    }

    private void startCountdown() {
        // Three seconds total with one-second ticks. The label shows whole seconds by integer
        // division, so a tick at 2987 ms shows "跳过2s".
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(final long millisUntilFinished) {
                LogUtil.debug("----millisUntilFinished is " + millisUntilFinished);
                WelcomeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvTimer.setText("跳过" + (millisUntilFinished / 1000) + "s");
                    }
                });

            }

            @Override
            public void onFinish() {
                LogUtil.debug("-----onFinish");
                // A tap on the ad during the countdown suppresses this navigation; the web view
                // result takes over.
                if (!skipRequested)
                    goToNextScreen();

            }
        };

        countDownTimer.start();
    }

    /**
     * @Description: 开启定位
     */
    private void startLocation() {
        // Armed before requesting a fix, so a slow or failed location still leaves the screen
        // after the timeout; a successful ad response stops it.
        TimeoutTimer.getInstance().start(3, new TimeoutTimer.Callback() {
            @Override
            public void onTimeout(long hasTimeoutDelay) {
                goToNextScreen();
            }

        });

        locationClient = new AMapLocationClient(this);
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //设置定位监听
        locationClient.setLocationListener(this);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //得到定位信息
        locationOption.setOnceLocation(true);
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // With once-location set, onLocationChanged is expected to be called a single time per
        // start.
        locationClient.startLocation();
    }

    /**
     * @Description: 获取读写设备权限
     */
    private void requestPermissions() {
        // Only a true result starts location. On false a toast appears and the timeout is armed
        // so the app still moves on.
        new PermissionRequester(this).request(Manifest.permission.ACCESS_FINE_LOCATION
                , Manifest.permission.ACCESS_COARSE_LOCATION
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_PHONE_STATE
        ).subscribe(new PermissionSubscriber() {
            @Override
            public void onNext(Object result) {
                // The permission result arrives as an Object and is unboxed to a Boolean here.
                onPermissionResult((Boolean) result);
            }

            public void onPermissionResult(Boolean permission) {
                super.onNext(permission);
                LogUtil.debug("----requestGPSPermission is " + permission);
                if (permission)
                    startLocation();
                else {
                    ToastUtils.show("您没有授权该权限，请在设置中打开授权");
                    TimeoutTimer.getInstance().start(3, new TimeoutTimer.Callback() {
                        @Override
                        public void onTimeout(long hasTimeoutDelay) {
                            goToNextScreen();
                        }
                    });
                }
            }


            // An error from the permission request only logs; this path neither starts location
            // nor arms a timeout.
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtil.error("----onError is " + t);
            }

        });
    }

    /**
     * Requires all three animations to have been created by their init methods first. Only the
     * second shake's end navigates; the other listeners do nothing.
     */
    private void setAnimationListeners() {
        shakeAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });

        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });

        secondShakeAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                goToNextScreen();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set right after super so any callback arriving during or after teardown finds the flag
        // and does nothing.
        destroyed = true;
        if (null != shakeAnimation) {
            shakeAnimation.cancel();
        }
        if (null != secondShakeAnimation) {
            secondShakeAnimation.cancel();
        }

        if (disposable != null) {
            disposable.dispose();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // driverService is always assigned in onCreate, so no null check is needed here.
        driverService.release();

        if (locationClient != null) {
            locationClient.stopLocation();
            // The client is stopped before it is destroyed.
            locationClient.onDestroy();
        }
        // Stops the pending timeout so it cannot call goToNextScreen after destruction.
        TimeoutTimer.stop();
    }

    /**
     * Chooses the next screen from stored login state. Home needs a non-empty driver code and
     * driver id, and a code other than "test.user". For example, code "test.user" with an id
     * present goes to login, and token and session are cleared.
     */
    private void goToNextScreen() {
        LogUtil.debug("leave is " + navigated + "  isDestroy is " + destroyed);
        // Guard before setting the flag: many asynchronous paths reach here, and only the first
        // may start an activity.
        if (navigated || destroyed) return;
        navigated = true;
        // 首先判断code是否为空，如果不为空，进入下一轮判断，否则登录
        if (!TextUtils.isEmpty(TokenStore.LoginSessionManager.getDriverCode(appInstance))
                // 判断ID是否为空，如果不为空，进入下一轮判断，否则登录,id是辅助的
                && !TextUtils.isEmpty(PreferenceStore.getInstance(this).getString("key_driverId"))
                //判断登录状态
                && !TokenStore.LoginSessionManager.getDriverCode(appInstance).equals("test.user")) {
            LogUtil.debug("----toHomeActivity");
            // Reports the login time before leaving, using the same stored driver code that was
            // just checked.
            reportLoginTime();
            startActivity(new Intent(this, HomeActivity.class));
            //记录行为日志 添加首要参数
            AppLogger.logAction(buildActionLog("5").toString());
        } else {
            LogUtil.debug("----toLogin");
            // Both stored values are blanked so the login screen starts without a stale session.
            TokenStore.TokenPrefs.save("", appInstance);
            TokenStore.SessionPrefs.save("", appInstance);
            startActivity(new Intent(this, LoginActivity.class));
        }

        // Finishing removes this screen from the back stack whichever route was taken.
        finish();
    }


    /**
     * 添加前缀
     */
    @NonNull
    protected StringBuilder buildActionLog(String event) {
        // Produces "4-<event>:<channel>,<phone>,<seconds>,<lat>,<lon>" followed by a backslash and
        // n. A missing location gives 0.0 for both coordinates, and missing driver info gives a
        // single space as the phone.
        StringBuilder actionLog = new StringBuilder();
        actionLog.append("4").append("-").append(event);

        double latitude = appInstance.getCurrentPoint() == null ? 0 : appInstance.getCurrentPoint().latitude;
        double longitude = appInstance.getCurrentPoint() == null ? 0 : appInstance.getCurrentPoint().longitude;
        DriverInfo driverInfo = appInstance.getDriverInfo();
        String driverPhone = driverInfo == null || driverInfo.result == null ? " " : driverInfo.result.driverPhone;
        // 上报格式：渠道,司机手机号,时间戳,纬度,经度\n
        actionLog.append(":").append(ManifestUtils.getMetaData((Context) this, "UMENG_CHANNEL")).append(",").append(driverPhone).append(",").append(System.currentTimeMillis() / 1000).append(",").append(latitude).append(",").append(longitude).append("\\n");
        LogUtil.debug("----actionLog is " + actionLog);
        return actionLog;
    }

    /**
     * 添加前缀 没有\n特殊处理
     */
    @NonNull
    protected StringBuilder buildActionLogSuffix(String event) {
        StringBuilder actionLog = new StringBuilder();
        // Same fields as buildActionLog, but it ends with a comma instead of the backslash-n, so
        // further fields can follow.
        actionLog.append("4").append("-").append(event);

        double latitude = appInstance.getCurrentPoint() == null ? 0 : appInstance.getCurrentPoint().latitude;
        double longitude = appInstance.getCurrentPoint() == null ? 0 : appInstance.getCurrentPoint().longitude;
        DriverInfo driverInfo = appInstance.getDriverInfo();
        String driverPhone = driverInfo == null || driverInfo.result == null ? " " : driverInfo.result.driverPhone;
        // 上报格式：渠道,司机手机号,时间戳,纬度,经度,
        actionLog.append(":").append(ManifestUtils.getMetaData((Context) this, "UMENG_CHANNEL")).append(",").append(driverPhone).append(",").append(System.currentTimeMillis() / 1000).append(",").append(latitude).append(",").append(longitude).append(",");
        LogUtil.debug("----actionLog is " + actionLog);
        return actionLog;
    }

    private void initShakeAnimation() {
        // Vertical only: y moves from -10 to +10 pixels. With one reverse repeat, each 300 ms leg
        // runs once down and once back, 600 ms in total.
        shakeAnimation = new TranslateAnimation(
                0, 0, -10, 10);
        shakeAnimation.setRepeatCount(1);
        shakeAnimation.setRepeatMode(Animation.REVERSE);
        shakeAnimation.setDuration(300);
        LinearInterpolator interpolator = new LinearInterpolator();
        shakeAnimation.setInterpolator(interpolator);

    }

    private void initSecondShakeAnimation() {
        secondShakeAnimation = new TranslateAnimation(
                0, 0, -10, 10);
        secondShakeAnimation.setRepeatCount(1);
        secondShakeAnimation.setRepeatMode(Animation.REVERSE);
        secondShakeAnimation.setDuration(300);
        secondShakeAnimation.setInterpolator(new LinearInterpolator());
    }

    private void initSlideOutAnimation() {
        // Moves the view 500 pixels up over 1500 ms; fillAfter keeps it at the end position.
        slideOutAnimation = new TranslateAnimation(
                0, 0, 0, -500);

        slideOutAnimation.setRepeatCount(0);
        slideOutAnimation.setRepeatMode(-2);
        slideOutAnimation.setInterpolator(new LinearInterpolator());
        slideOutAnimation.setFillAfter(true);
        slideOutAnimation.setDuration(1500);
    }

    /**
     * @Description: 上报司机登陆时间
     */
    private void reportLoginTime() {
        String driverCode = TokenStore.LoginSessionManager.getDriverCode(this);
        // Sends the stored driver code with null for both remaining arguments.
        driverService.getDriverLastLoginTime(driverCode,null,null);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Error code 0 is the success case. The city and ad codes go into static application
        // fields, and the full point becomes the application's current point used by loadAd and
        // the action log.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {//定位成功回调信息，设置相关消息
            LogUtil.debug("---welcome onLocationChanged");
            //高德放在application中
            AppApplication.setCityCode(amapLocation.getCityCode());
            AppApplication.setAdCode(amapLocation.getAdCode());
            MapLocation location = new MapLocation(amapLocation.getLatitude()//获取纬度
                    , amapLocation.getLongitude()//获取经度
                    , amapLocation.getAccuracy() //获取精度信息
                    , amapLocation.getAdCode()
                    , amapLocation.getCityCode())
                    .setBearing(amapLocation.getBearing())
                    .setSpeed(amapLocation.getSpeed())
                    .setTime(amapLocation.getTime())
                    .setAddress(amapLocation.getAddress())
                    .setStreet(amapLocation.getStreet())
                    .setStreetNum(amapLocation.getStreetNum())
                    .setPoiName(amapLocation.getPoiName())
                    .setProvice(amapLocation.getProvince())
                    .setCity(amapLocation.getCity())
                    .setDistrict(amapLocation.getDistrict());

            LogUtil.debug("---setCurrentPoint is " + JsonUtils.toJson(location));
            appInstance.setCurrentPoint(location);
        } else {
            // On failure the previously stored point, if any, is left unchanged.
            LogUtil.error("amapapLocation is " + amapLocation);
        }
        // Runs on both success and failure; after a failed fix it uses whatever point was stored
        // before, or returns if there is none.
        loadAd();
    }

    private void markFirstLaunch() {
        // "isfer" defaults to true, so only a launch with no stored value writes false plus
        // "app_sn" as epoch seconds. commit writes synchronously, and later launches change
        // nothing.
        SharedPreferences is = getSharedPreferences("is", Context.MODE_PRIVATE);
        boolean fer = is.getBoolean("isfer", true);
        SharedPreferences.Editor fvv = is.edit();
        if (fer) {
            fvv.putBoolean("isfer", false);
            fvv.putString("app_sn", String.valueOf(System.currentTimeMillis() / 1000));
            fvv.commit();
        }
    }
}
