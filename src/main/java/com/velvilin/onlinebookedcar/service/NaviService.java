package com.velvilin.onlinebookedcar.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.b;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.aa;
import com.amap.api.navi.model.m;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.event.PointUploader;
import com.velvilin.onlinebookedcar.data.entity.MapLocation;
import com.velvilin.onlinebookedcar.data.entity.UploadPointResult;
import com.velvilin.onlinebookedcar.netframe.utils.ApiSubscriber;
import com.velvilin.onlinebookedcar.netframe.utils.ResultCallback;
import com.velvilin.onlinebookedcar.tasks.logics.CoordinateServiceProvider;
import com.velvilin.onlinebookedcar.utils.AddressResolver;
import com.velvilin.onlinebookedcar.utils.FileLogger;
import com.velvilin.onlinebookedcar.utils.NaviListener;
import com.velvilin.onlinebookedcar.utils.RouteUtil;
import com.velvilin.onlinebookedcar.utils.TimeUtil;
import com.velvilin.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 导航服务类
 */

public class NaviService extends Service {
    private b naviInstance;
    private List<NaviLatLng> startPoints;
    private List<NaviLatLng> endPoints;
    private List<NaviLatLng> wayPoints;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 当前坐标信息
     */
    private NaviLatLng currentLatLng;
    /**
     * 高德导航监听信息
     */
    private NaviListener naviListener;
    /**
     * 当前location信息
     */
    public m lastLocation;
    /**
     * This holds the points collected since the last upload. Each entry has seven strings in the
     * order built in onNext. It is cleared after every upload.
     */
    private List<List<String>> pointInfoList = new ArrayList<>();
    /**
     * While this is true, timer ticks are filtered out and no point is collected.
     */
    private boolean paused;
    private ApiSubscriber<Long> timerDisposable;
    private LatLng currentLatLngForUpload;
    /**
     * This is null until the first collected point, so the first sample adds no distance.
     */
    private LatLng previousLatLng;
    /**
     * 当前行驶里程
     */
    private float travelDistance;
    /**
     * 坐标上传的业务类
     */
    private CoordinateServiceProvider coordinateService = new CoordinateServiceProvider();
    /**
     * This is a process-wide flag. It is set true on every location update and false on arrival or
     * destroy.
     */
    public static boolean isNavigating;

    @Override
    public void onCreate() {
        super.onCreate();
        naviInstance = b.a(this.getApplicationContext());
        naviListener = new NaviListener() {
            @Override
            public void onGetNavigationText(String s) {
                super.onGetNavigationText(s);
                LogUtils.debug("-->onGetNavigationText is " + s);
            }

            @Override
            public void onNaviInfoUpdate(aa aMapNaviInfo) {
                super.onNaviInfoUpdate(aMapNaviInfo);
            }

            @Override
            public void onInitNaviFailure() {
                super.onInitNaviFailure();
                LogUtils.error("-->onInitNaviFailure");
            }

            @Override
            public void onArriveDestination() {
                super.onArriveDestination();
                LogUtils.debug("-->onArriveDestination");
                naviInstance.c();
                isNavigating = false;
            }

            @Override
            public void onArrivedWayPoint(int i) {
                super.onArrivedWayPoint(i);
                LogUtils.error("-->onArrivedWayPoint");
            }

            @Override
            public void onInitNaviSuccess() {
                super.onInitNaviSuccess();
                LogUtils.debug("-->onInitNaviSuccess");
                naviInstance.a(startPoints, endPoints, null, 4);
            }

            @Override
            public void onLocationChanged(m aMapNaviLocation) {
                super.onLocationChanged(aMapNaviLocation);
                isNavigating = true;
                lastLocation = aMapNaviLocation;
                currentLatLng = aMapNaviLocation.h();
                Toast.makeText(NaviService.this, "onLocationChanged point is " + currentLatLng + "  \n travelDis is " + travelDistance, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCalculateRouteSuccess(int[] ints) {
                super.onCalculateRouteSuccess(ints);
                LogUtils.debug("-->onSuan road success ");
                naviInstance.a(1);
                // The guard stops a repeated route calculation from starting a second timer.
                if (timerDisposable == null) {
                    // 每秒采集一次坐标，每7次上传一次
                    timerDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS).filter(new Predicate<Long>() {
                        @Override
                        public boolean test(Long aLong) throws Exception {
                            // Ticks before the first location update are dropped, but the tick
                            // number still counts them. The upload schedule therefore follows tick
                            // numbers, not collected points.
                            boolean shouldEmit = !paused && lastLocation != null;
                            return shouldEmit;
                        }
                    }).subscribeWith(new ApiSubscriber<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            super.onNext(aLong);
                            LogUtils.debug("------onNext aMapNaviLocation is " + lastLocation);
                            List<String> mPointsList = new ArrayList<>();
                            // The value is formatted to six decimal places, so 116.3974 becomes
                            // "116.397400".
                            mPointsList.add(new DecimalFormat("0.000000").format(currentLatLng.b())); // 经度
                            mPointsList.add(new DecimalFormat("0.000000").format(currentLatLng.a())); // 纬度
                            mPointsList.add(String.valueOf(lastLocation.d())); // 方向
                            mPointsList.add(String.valueOf(lastLocation.f())); //时间
                            String adCode = AppApplication.getAdCode();
                            LogUtils.debug(" adCode is " + adCode);
                            mPointsList.add(adCode); // 地址编码
                            mPointsList.add(String.valueOf(lastLocation.e())); // 速度
                            mPointsList.add(String.valueOf(lastLocation.c()));
                            pointInfoList.add(mPointsList);
                            currentLatLngForUpload = new LatLng(currentLatLng.a(), currentLatLng.b());
                            if (previousLatLng != null) {
                                // This adds the straight-line distance between this sample and the
                                // previous one.
                                travelDistance += AMapUtils.calculateLineDistance(currentLatLngForUpload, previousLatLng);
                            }
                            LogUtils.debug("---travelDis is " + travelDistance);
                            // An upload happens on ticks 6, 13, 20 and so on, which is every
                            // seventh tick counting from 0. A batch holds at most seven points,
                            // and fewer if earlier ticks were filtered out.
                            if ((aLong + 1) % 7 == 0) {
                                uploadLocation(lastLocation, travelDistance, false);
                                // Both values are reset so the next upload carries only the
                                // distance and points gathered after this one.
                                travelDistance = 0;
                                pointInfoList.clear();
                            }
                            // This is set last so the next tick measures from this point, whether
                            // or not an upload just happened.
                            previousLatLng = currentLatLngForUpload;
                            LogUtils.debug("-----onNext is " + aLong);
                        }
                    });
                }
            }

        };
        // The listener is registered only after it has been fully built.
        naviInstance.a(naviListener);

    }

    /**
     * 上传坐标
     */
    private void uploadLocation(m naviLocation, final float distance, boolean skipDistanceCalculate) {
        // When skipDistanceCalculate is false, the current point is built and stored in
        // AppApplication first. Its address is filled in later by the reverse-geocode callback,
        // after the point is already stored.
        NaviLatLng originalLatLng = naviLocation.h();
        if (!skipDistanceCalculate) {
            final MapLocation location = new MapLocation(
                    originalLatLng.a(),
                    originalLatLng.b(),
                    naviLocation.b(),
                    AppApplication.getAdCode(),
                    AppApplication.getCityCode())
                    .setBearing(naviLocation.d())
                    .setSpeed(naviLocation.e())
                    .setTime(naviLocation.f());
            AddressResolver.getInstance(this.getApplicationContext()).reverseGeocode(RouteUtil.toLatLonPoint(originalLatLng), new AddressResolver.Callback() {
                @Override
                public void onAddressResolved(String address, NaviLatLng latLng) {
                    location.setAddress(address);
                }
            });
            LogUtils.debug("---setCurrentPoint is " + location);
            AppApplication.getInstance().setCurrentPoint(location);
        }
        // The pending batch and distance are handed to AppApplication before the request is sent.
        AppApplication.setPointInfoList(pointInfoList);
        AppApplication.setHeavyCarDis(travelDistance);
        LogUtils.debug("pointInfoList is " + pointInfoList);
        // On success the result is posted on EventBus. On failure or error it is only written to
        // the file log.
        coordinateService.uploadCurrentPoint(pointInfoList, distance, new ResultCallback<UploadPointResult>() {
            @Override
            protected void onSuccess(UploadPointResult data) {
                LogUtils.debug("-->uploadPoint success data is " + data);
                EventBus.getDefault().post(new PointUploader().wrap(data));
                FileLogger.write(TimeUtil.now() + " : uploadPointSuccess \n");
            }

            @Override
            protected void onFailure(int code, String message) {
                super.onFailure(code, message);
                FileLogger.write(TimeUtil.now() + " : uploadPointFailnotCode \n");
            }

            @Override
            protected void onError(Throwable e) {
                super.onError(e);
                FileLogger.write(TimeUtil.now() + " : uploadPointFail \n");
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The route starts from the point last stored in AppApplication. The intent extra "end"
        // supplies the destination list.
        startPoints = new ArrayList<>();
        MapLocation currentPoint = AppApplication.getInstance().getCurrentPoint();
        startPoints.add(new NaviLatLng(currentPoint.latitude, currentPoint.longitude));
        endPoints = intent.getParcelableArrayListExtra("end");
        naviInstance.a(startPoints, endPoints, null, 4);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is created only after the first successful route calculation, so it can still
        // be null here.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        coordinateService.release();
        naviInstance.c();
        naviInstance.b(naviListener);
        naviInstance.a();
        isNavigating = false;
    }
}
