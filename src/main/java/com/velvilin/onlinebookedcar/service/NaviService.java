/*
 * Drives AMap turn-by-turn navigation and periodic upload of the driver's position. onStartCommand
 * routes from the driver location stored in AppApplication to the destinations in the intent. When
 * a route is calculated, the listener starts navigation and, the first time only, creates a
 * one-second timer. Location callbacks overwrite lastLocation and currentLatLng, and each timer
 * tick samples them into pointInfoList and adds the distance from the previous sample. On ticks 6,
 * 13, 20 and so on, uploadLocation sends the batch and distance, and both are then reset.
 * onDestroy disposes the timer and tears down the navigator and its listener.
 */
package com.velvilin.onlinebookedcar.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.velvilin.onlinebookedcar.AppApplication;
import com.app.model.UploadPointHolder;
import com.velvilin.onlinebookedcar.data.entity.MapLocation;
import com.velvilin.onlinebookedcar.data.entity.UploadPointResult;
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber;
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelSubscriber;
import com.velvilin.onlinebookedcar.tasks.logics.CoordinateServiceProvider;
import com.velvilin.onlinebookedcar.utils.AmapGeocoder;
import com.velvilin.onlinebookedcar.utils.DateUtil;
import com.velvilin.onlinebookedcar.utils.LogFileManager;
import com.velvilin.onlinebookedcar.utils.MapNaviUtils;
import com.velvilin.onlinebookedcar.utils.NaviLogListener;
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
    private AMapNavi naviInstance;
    /**
     * Set in onStartCommand; read both there and in onInitNaviSuccess for route calculation.
     */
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
    private NaviLogListener naviListener;
    /**
     * 当前location信息
     */
    public AMapNaviLocation lastLocation;
    /**
     * Current batch of sampled points, each a list of seven strings; it is cleared after each
     * upload.
     */
    private List<List<String>> pointInfoList = new ArrayList<>();
    private boolean paused;
    /**
     * Created on the first successful route calculation only; later recalculations reuse the
     * running timer.
     */
    private ResponseSubscriber<Long> timerDisposable;
    private LatLng currentLatLngForUpload;
    /**
     * Point of the previous timer sample, used to measure the leg added to travelDistance.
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
     * Static so other classes can read it: set true on any location update, and false on arrival
     * or when the service is destroyed.
     */
    public static boolean isNavigating;

    @Override
    public void onCreate() {
        super.onCreate();
        // Uses the application context; the same navigator is stopped and destroyed in onDestroy.
        naviInstance = AMapNavi.getInstance(this.getApplicationContext());
        naviListener = new NaviLogListener() {
            @Override
            public void onGetNavigationText(String s) {
                super.onGetNavigationText(s);
                LogUtils.logDebug("-->onGetNavigationText is " + s);
            }

            @Override
            public void onNaviInfoUpdate(NaviInfo aMapNaviInfo) {
                super.onNaviInfoUpdate(aMapNaviInfo);
            }

            @Override
            public void onInitNaviFailure() {
                super.onInitNaviFailure();
                LogUtils.logError("-->onInitNaviFailure");
            }

            @Override
            public void onArriveDestination() {
                super.onArriveDestination();
                LogUtils.logDebug("-->onArriveDestination");
                // Arrival stops guidance, but the upload timer keeps running and keeps sampling
                // the last known location.
                naviInstance.stopNavi();
                isNavigating = false;
            }

            @Override
            public void onArrivedWayPoint(int i) {
                super.onArrivedWayPoint(i);
                LogUtils.logError("-->onArrivedWayPoint");
            }

            @Override
            public void onInitNaviSuccess() {
                super.onInitNaviSuccess();
                LogUtils.logDebug("-->onInitNaviSuccess");
                // Uses the same strategy value as onStartCommand, with no waypoints.
                naviInstance.calculateDriveRoute(startPoints, endPoints, null, 4);
            }

            @Override
            public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
                super.onLocationChange(aMapNaviLocation);
                isNavigating = true;
                // Only stores the latest fix; sampling and upload happen on the timer, not here.
                lastLocation = aMapNaviLocation;
                currentLatLng = aMapNaviLocation.getCoord();
                Toast.makeText(NaviService.this, "onLocationChanged point is " + currentLatLng + "  \n travelDis is " + travelDistance, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCalculateRouteSuccess(int[] ints) {
                super.onCalculateRouteSuccess(ints);
                LogUtils.logDebug("-->onSuan road success ");
                // Each successful calculation, including ones that follow a recalculation, calls
                // startNavi again.
                naviInstance.startNavi(1);
                if (timerDisposable == null) {
                    // 每秒采集一次坐标，每7次上传一次
                    timerDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS).filter(new Predicate<Long>() {
                        @Override
                        public boolean test(Long aLong) throws Exception {
                            // Ticks are dropped while paused or before the first location arrives,
                            // but the tick counter still advances.
                            return !paused && lastLocation != null;
                        }
                    }).subscribeWith(new ResponseSubscriber<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            super.onNext(aLong);
                            LogUtils.logDebug("------onNext aMapNaviLocation is " + lastLocation);
                            List<String> point = new ArrayList<>();
                            // Six decimal places, e.g. longitude 116.4 becomes "116.400000"; the
                            // point holds longitude, latitude, bearing, time, area code, speed and
                            // altitude in that order.
                            point.add(new DecimalFormat("0.000000").format(currentLatLng.getLongitude())); // 经度
                            point.add(new DecimalFormat("0.000000").format(currentLatLng.getLatitude())); // 纬度
                            point.add(String.valueOf(lastLocation.getBearing())); // 方向
                            point.add(String.valueOf(lastLocation.getTime())); //时间
                            String adCode = AppApplication.getAdCode();
                            LogUtils.logDebug(" adCode is " + adCode);
                            point.add(adCode); // 地址编码
                            point.add(String.valueOf(lastLocation.getSpeed())); // 速度
                            point.add(String.valueOf(lastLocation.getAltitude()));
                            pointInfoList.add(point);
                            currentLatLngForUpload = new LatLng(currentLatLng.getLatitude(), currentLatLng.getLongitude());
                            if (previousLatLng != null) {
                                // AMap straight-line distance in metres between consecutive
                                // samples. The first sample has no previous point and adds
                                // nothing.
                                travelDistance += AMapUtils.calculateLineDistance(currentLatLngForUpload, previousLatLng);
                            }
                            LogUtils.logDebug("---travelDis is " + travelDistance);
                            // aLong counts every interval tick from zero, so the condition is true
                            // at 6, 13, 20 seconds; if the filter drops that tick, the batch keeps
                            // growing until the next multiple.
                            if ((aLong + 1) % 7 == 0) {
                                uploadLocation(lastLocation, travelDistance, false);
                                // Reset only after the upload call, so the batch and distance just
                                // sent start again from empty and zero.
                                travelDistance = 0;
                                pointInfoList.clear();
                            }
                            // Not reset on upload, so the leg from the last point of one batch to
                            // the first point of the next is counted in the next batch.
                            previousLatLng = currentLatLngForUpload;
                            LogUtils.logDebug("-----onNext is " + aLong);
                        }
                    });
                }
            }

        };
        naviInstance.addAMapNaviListener(naviListener);

    }

    /**
     * 上传坐标
     */
    private void uploadLocation(AMapNaviLocation naviLocation, final float distance, boolean skipLocationUpdate) {
        // When skipLocationUpdate is false, the current point is built and stored in
        // AppApplication first. Its address is filled in later by the reverse-geocode callback,
        // after the point is already stored.
        NaviLatLng originalLatLng = naviLocation.getCoord();
        if (!skipLocationUpdate) {
            final MapLocation location = new MapLocation(
                    originalLatLng.getLatitude(),
                    originalLatLng.getLongitude(),
                    naviLocation.getAccuracy(),
                    AppApplication.getAdCode(),
                    AppApplication.getCityCode())
                    .setBearing(naviLocation.getBearing())
                    .setSpeed(naviLocation.getSpeed())
                    .setTime(naviLocation.getTime());
            AmapGeocoder.getInstance(this.getApplicationContext()).reverseGeocode(MapNaviUtils.naviToLatLonPoint(originalLatLng), new AmapGeocoder.NaviAddressCallback() {
                @Override
                public void onNaviAddressFound(String address, NaviLatLng latLng) {
                    location.setAddress(address);
                }
            });
            LogUtils.logDebug("---setCurrentPoint is " + location);
            AppApplication.getInstance().setDriverLocation(location);
        }
        // Stores the field travelDistance, while the upload below sends the distance argument; in
        // the timer's call these are the same value.
        AppApplication.setPendingPoints(pointInfoList);
        AppApplication.setDistance(travelDistance);
        LogUtils.logDebug("pointInfoList is " + pointInfoList);
        // Callbacks only log or post events. The caller clears the batch right after this call
        // regardless of outcome, so this class does not resend failed points.
        coordinateService.uploadCurrentPoint(pointInfoList, distance, 1, "", new ServerModelSubscriber<UploadPointResult>() {
            @Override
            protected void onSuccess(UploadPointResult data) {
                LogUtils.logDebug("-->uploadPoint success data is " + data);
                // Subscribers receive the server result wrapped in UploadPointHolder through the
                // default EventBus.
                EventBus.getDefault().post(new UploadPointHolder().setUploadPointResult(data));
                LogFileManager.writeActionLog(DateUtil.currentDateTime() + " : uploadPointSuccess \n");
            }

            @Override
            protected void onServerError(int code, String message) {
                super.onServerError(code, message);
                LogFileManager.writeActionLog(DateUtil.currentDateTime() + " : uploadPointFailnotCode \n");
            }

            @Override
            protected void onRequestError(Throwable e) {
                super.onRequestError(e);
                LogFileManager.writeActionLog(DateUtil.currentDateTime() + " : uploadPointFail \n");
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The route starts from the point last stored in AppApplication. The intent extra "end"
        // supplies the destination list. A restart of the service after its process was killed
        // brings no intent, and so no destination.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        startPoints = new ArrayList<>();
        // Requires AppApplication to already hold a driver location, whose latitude and longitude
        // become the single start point.
        MapLocation currentPoint = AppApplication.getInstance().getDriverLocation();
        startPoints.add(new NaviLatLng(currentPoint.latitude, currentPoint.longitude));
        endPoints = intent.getParcelableArrayListExtra("end");
        // Calculation is asynchronous; success arrives in onCalculateRouteSuccess, which starts
        // navigation and the timer.
        naviInstance.calculateDriveRoute(startPoints, endPoints, null, 4);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if no route was ever calculated, in which case there is no timer to stop.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        // Teardown order: the timer goes first so no further uploads are triggered, then the
        // listener is removed before the navigator is destroyed.
        coordinateService.release();
        naviInstance.stopNavi();
        naviInstance.removeAMapNaviListener(naviListener);
        naviInstance.destroy();
        isNavigating = false;
    }
}
