/*
 * Shows a map of the driver's vehicles along with the driver's own position, an accident banner,
 * and shortcut buttons that open other vehicle screens. onResume loads the dashboard for the
 * stored driver phone. On success it stores the fid, updates the banner, and posts the GPS list as
 * message 2 to a background looper thread. That thread draws the markers and fits the camera to
 * them, and the load also starts polling at an interval that grows with the fleet size. Each poll
 * calls refreshDashBoard, which posts message 1 to redraw the markers without moving the camera.
 * Navigation stops polling, and onDestroy releases the location client, the markers (under the
 * handler's lock), the looper and the map.
 */
package com.velvilin.onlinebookedcar.carmanager.views.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity;
import com.velvilin.onlinebookedcar.carmanager.data.CarManagerModel;
import com.velvilin.onlinebookedcar.carmanager.data.DashBoardInfo;
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber;
import com.velvilin.onlinebookedcar.tasks.logics.CarManagerInterfaceImplServieProvider;
import com.velvilin.onlinebookedcar.utils.MapNaviUtils;
import com.velvilin.onlinebookedcar.utils.PreferenceUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtil;
import com.velvilin.onlinebookedcar.widgets.popwindows.CarManagerPopWindow;
import com.velvilin.utils.LogUtils;
import com.app.core.support.carmanager.MarkerBitmapUtils;
import com.x.m.r.scheduler.PollingScheduler;
import com.app.constant.AppKeys;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements LocationSource so the map hands over the listener that draws the current-position
 * dot; that listener is used only on the first successful fix.
 */
public class CarManagerMainActivity extends BaseToolbarActivity implements LocationSource {
    @BindView(R.id.carmanagermain_mapView)
    MapView mMapView;
    @BindView(R.id.carmanagermain_locationbtn)
    LinearLayout locationBtn;
    @BindView(R.id.carmanagermain_roadcondition)
    Button roadCondition;
    @BindView(R.id.carmanagermain_layout)
    RelativeLayout carmanagerMainLayout;
    @BindView(R.id.carmanagermain_text)
    TextView carManagerMainText;
    /**
     * Stays true until a location fix has moved the camera. It never flips if vehicle markers set
     * cameraUpdate first.
     */
    private boolean isFirstLocate = true;
    /**
     * Starts true to match setTrafficEnabled(false) in initData; the road-condition button flips
     * it together with the traffic layer and the button image.
     */
    private boolean trafficOff = true;
    private UiSettings uiSettings;
    private AMap aMap;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private OnLocationChangedListener locationChangedListener;
    private LocationReceiver locationListener = new LocationReceiver();
    private CarManagerInterfaceImplServieProvider carManagerService;
    private DashBoardInfo dashBoardInfo;
    /**
     * Assigned inside LooperThread.run, so it is null until that thread has prepared its looper.
     * It is also the monitor shared by the synchronized handleMessage and the block in onDestroy.
     */
    private Handler looperHandler;
    private Thread childThread;
    /**
     * After a redraw this refers only to the icon of the last marker added, because each loop
     * iteration overwrites it. It is recycled before the next redraw and in onDestroy.
     */
    private BitmapDescriptor markerIcon;
    /**
     * Set under the handler lock in onDestroy; any message handled afterwards returns before
     * touching the map.
     */
    private boolean markersReleased;
    /**
     * Comes from the last successful loadDashBoard; the shortcut buttons require it to be non-null
     * and non-empty. Poll results do not replace it.
     */
    private List<DashBoardInfo.GpsBean> gpsList;
    /**
     * 多点定位缩放
     */
    private CameraUpdate cameraUpdate = null;
    /**
     * Padding in degrees added on every side of the vehicle box, e.g. latitudes 30.000 to 30.010
     * become a box from 29.995 to 30.015.
     */
    private double boundsMargin = 0.005;
    private double extraOffset = 0;
    private CarManagerPopWindow popWindow;

    /**
     * Stops the shared scheduler. Every navigation calls this, and onResume restarts polling
     * through loadDashBoard when the screen returns.
     */
    private void stopPolling() {
        PollingScheduler.stop();
    }

    private void scheduleRefresh(int delayInMillis) {
        // The callback reads the driver info again on each tick, so a poll is skipped rather than
        // failing when the driver info or its result is null.
        PollingScheduler.getInstance().interval(delayInMillis, new PollingScheduler.PollingCallback() {
            @Override
            public void onPoll(long seconds) {
                LogUtils.log("-----> doNext");
                if (app.getDriverInfo() != null && app.getDriverInfo().result != null) {
                    refreshDashBoard(app.getDriverInfo().result.driverPhone);
                }
            }

        });
    }

    /**
     * 重写高德地图必须要实现的方法
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Kept only so the first successful fix can hand the location to the map.
        this.locationChangedListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        // After this, the map no longer receives positions from this source.
        this.locationChangedListener = null;
    }

    /**
     * 定位功能实现
     */
    public class LocationReceiver implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Only error code 0 counts as a fix; other callbacks are ignored, and the client keeps
            // running at its interval until one succeeds.
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                // Guards against callbacks arriving after the bound views were cleared.
                if (mMapView == null) {
                    return;
                }
                Log.e("isfirt", "1" + isFirstLocate);
                // 是否为第一次定位,并且是否需要移动到定位中心点
                if (isFirstLocate && cameraUpdate == null) {
                    // 首次定位,移动到定位点并设置缩放级别
                    LatLng target = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    // 第一次设置缩放级别
                    cameraUpdate = CameraUpdateFactory.newLatLngZoom(target, 16);
                    // Jumps without animation to zoom level 16 on the fix. This is skipped when a
                    // vehicle fit has already set cameraUpdate, so the vehicle view is kept.
                    aMap.moveCamera(cameraUpdate);
                    locationChangedListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                    isFirstLocate = false;
                }
                Log.e("isfirt", "2" + isFirstLocate);
                // Location is one-shot: the first successful callback stops it, so the 3000 ms
                // interval only applies until then.
                if (locationClient.isStarted()) {
                    locationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and routes the listed clicks to onViewClicked.
        ButterKnife.bind(this);
    }

    /**
     * 释放资源
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location is stopped first, so no fix callback runs while the map is being cleared below.
        if (locationClient != null) {
            locationClient.stopLocation();
        }
        // Holding the handler's monitor waits for any marker redraw in progress. Setting
        // markersReleased then makes later messages return early, so the icon and the map are not
        // used after release.
        synchronized (looperHandler) {
            markersReleased = true;
            if (markerIcon != null) {
                markerIcon.recycle();
                markerIcon = null;
            }
            if (aMap != null) {
                aMap.setMyLocationEnabled(false);
                aMap.clear();
            }
        }
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.onDestroy();
        }
        if (popWindow != null) {
            popWindow.dismiss();
        }
        stopPolling();
        // Quitting ends Looper.loop in LooperThread and drops messages still queued, so late
        // dashboard results are never drawn.
        looperHandler.getLooper().quit();
        looperHandler.removeCallbacks(null);
        childThread = null;
        // The map view's lifecycle must be forwarded to it; it runs last because the steps above
        // still use aMap.
        mMapView.onDestroy();
        System.gc();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so coming back from a child screen reloads the
        // markers and schedules polling again.
        if (app.getDriverInfo() != null && app.getDriverInfo().result != null) {
            loadDashBoard(app.getDriverInfo().result.driverPhone);
        }

    }


    @OnClick({R.id.carmanagermain_roadcondition, R.id.carmanagermain_layout, R.id.carbutler_btn1, R.id.carbutler_btn2, R.id.carbutler_btn3, R.id.carmanagermain_addcar, R.id.carbutler_btn4, R.id.carbutler_btn5})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.carmanagermain_roadcondition:
                // Toggles between traffic on and off, keeping the button image in step with the
                // layer.
                if (trafficOff) {
                    trafficOff = false;
                    roadCondition.setBackgroundResource(R.mipmap.traffic_btn);
                    aMap.setTrafficEnabled(true);
                } else {
                    trafficOff = true;
                    roadCondition.setBackgroundResource(R.mipmap.traffic_off_btn);
                    aMap.setTrafficEnabled(false);
                }
                break;
            case R.id.carmanagermain_layout:
                // Uses the dashboard that showAccident stored when it made this banner visible.
                DashBoardInfo.AccidentBean accidentBean = dashBoardInfo.getAccident();
                if (accidentBean != null) {
                    Intent intent = new Intent(this, AccidentDetailActivity.class);
                    intent.putExtra("alarm_note", accidentBean.getAcc_msg());
                    intent.putExtra("no", accidentBean.getNo());
                    startActivity(intent);
                    stopPolling();
                }
                break;
            // Buttons 1 to 4 open the same plate chooser with type 1 to 4 and require at least one
            // vehicle; otherwise a toast is shown.
            case R.id.carbutler_btn1:
                if (gpsList != null && gpsList.size() > 0) {
                    startActivity(new Intent(context, ChoosePlateNumActivity.class).putExtra("type", 1));
                    stopPolling();
                } else {
                    ToastUtil.show("请先添加车机");
                }
                break;
            case R.id.carbutler_btn2:
                if (gpsList != null && gpsList.size() > 0) {
                    startActivity(new Intent(context, ChoosePlateNumActivity.class).putExtra("type", 2));
                    stopPolling();
                } else {
                    ToastUtil.show("请先添加车机");
                }
                break;
            case R.id.carbutler_btn3:
                if (gpsList != null && gpsList.size() > 0) {
                    startActivity(new Intent(context, ChoosePlateNumActivity.class).putExtra("type", 3));
                    stopPolling();
                } else {
                    ToastUtil.show("请先添加车机");
                }
                break;
            // Adding a vehicle is allowed even with an empty list, because that is how the first
            // vehicle gets added.
            case R.id.carmanagermain_addcar://添加车辆
                startActivity(new Intent(context, AddCarActivity.class));
                stopPolling();
                break;
            case R.id.carbutler_btn4:
                if (gpsList != null && gpsList.size() > 0) {
                    startActivity(new Intent(context, ChoosePlateNumActivity.class).putExtra("type", 4));
                    stopPolling();
                } else {
                    ToastUtil.show("请先添加车机");
                }
                break;
            // Opens the rating overview, again only when at least one vehicle exists.
            case R.id.carbutler_btn5://评价总览
                if (gpsList != null && gpsList.size() > 0) {
                    openActivity(context, DriverRatedListActivity.class);
                    stopPolling();
                } else {
                    ToastUtil.show("请先添加车机");
                }
                break;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("车辆管理");
        showBackButton();
        hideRightViews();
        // Its run method creates looperHandler, which both dashboard responses post their vehicle
        // lists to.
        childThread = new LooperThread();
        childThread.start();

    }

    /**
     * First load, with a loading indicator; it posts message 2 so the camera fits all vehicles,
     * and it starts polling.
     */
    private void loadDashBoard(String phone) {
        showLoading();
        if (carManagerService == null) {
            carManagerService = new CarManagerInterfaceImplServieProvider();
        }
        carManagerService.getDashBoard(phone, new ResponseSubscriber<CarManagerModel<DashBoardInfo>>() {
            @Override
            public void onNext(CarManagerModel<DashBoardInfo> dashBoardInfoCarManagerModel) {
                super.onNext(dashBoardInfoCarManagerModel);
                dismissLoading();
                // The fid is stored before isSuccess is checked, so it is saved from failed
                // responses too.
                PreferenceUtils.putIntSync(context, AppKeys.KEY_CAR_MANAGER_FID, dashBoardInfoCarManagerModel.data.getFid());
                if (dashBoardInfoCarManagerModel.isSuccess()) {
                    gpsList = dashBoardInfoCarManagerModel.data.getGps();
                    // A null GPS list skips the banner, the markers and polling together.
                    if (gpsList != null) {
                        showAccident(dashBoardInfoCarManagerModel.data);
                        Message message = new Message();
                        message.what = 2;
                        message.obj = gpsList;
                        looperHandler.sendMessage(message);
                        // Chooses the interval from the vehicle count: 0–10 gives 5000 ms, 11–29
                        // gives 10000, 30–99 gives 20000, 100–199 gives 30000, and 200 or more
                        // gives 60000; e.g. 45 vehicles poll every 20 s.
                        if (gpsList.size() < 11) {
                            scheduleRefresh(5000);
                        } else if (gpsList.size() > 10 && gpsList.size() < 30) {
                            scheduleRefresh(10000);
                        } else if (gpsList.size() > 29 && gpsList.size() < 100) {
                            scheduleRefresh(20000);
                        } else if (gpsList.size() > 99 && gpsList.size() < 200) {
                            scheduleRefresh(30000);
                        } else {
                            scheduleRefresh(60000);
                        }
                    }
                } else {
                    ToastUtil.show(dashBoardInfoCarManagerModel.message);
                    // Status 500 shows the popup centred over the accident layout, and status 501
                    // closes this screen; other failures only show a toast.
                    if (dashBoardInfoCarManagerModel.status == 500) {
                        if (popWindow == null) {
                            popWindow = new CarManagerPopWindow(context);
                        }
                        popWindow.showAtLocation(carmanagerMainLayout,
                                Gravity.CENTER, 0, 0);
                    }
                    if (dashBoardInfoCarManagerModel.status == 501) {
                        finish();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoading();
                ToastUtil.show(e.getMessage());
            }
        });
    }

    /**
     * Used by polling: no loading indicator, message 1 redraws markers without refitting the
     * camera, and failures never show the popup or finish the screen.
     */
    private void refreshDashBoard(String phone) {
        if (carManagerService == null) {
            carManagerService = new CarManagerInterfaceImplServieProvider();
        }
        carManagerService.getDashBoard(phone, new ResponseSubscriber<CarManagerModel<DashBoardInfo>>() {
            @Override
            public void onNext(CarManagerModel<DashBoardInfo> dashBoardInfoCarManagerModel) {
                super.onNext(dashBoardInfoCarManagerModel);
                PreferenceUtils.putIntSync(context, AppKeys.KEY_CAR_MANAGER_FID, dashBoardInfoCarManagerModel.data.getFid());
                if (dashBoardInfoCarManagerModel.isSuccess()) {
                    List<DashBoardInfo.GpsBean> refreshgpsList = dashBoardInfoCarManagerModel.data.getGps();
                    if (refreshgpsList != null) {
                        Message message = new Message();
                        message.what = 1;
                        message.obj = refreshgpsList;
                        looperHandler.sendMessage(message);
                    }
                    // Runs even when the GPS list is null, so the banner still follows each poll.
                    showAccident(dashBoardInfoCarManagerModel.data);
                } else {
                    ToastUtil.show(dashBoardInfoCarManagerModel.message);
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.show(e.getMessage());
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // 此方法必须重写
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        aMap.setMyLocationEnabled(true);// 设置定位可见
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setTrafficEnabled(false);//关闭实时路况
        uiSettings = aMap.getUiSettings();
        uiSettings.setLogoPosition(2);//设置地图logo位置
        uiSettings.setZoomControlsEnabled(false);// 控制放大，缩小
        uiSettings.setScaleControlsEnabled(false);// 控制比例尺
        uiSettings.setRotateGesturesEnabled(true);// 控制旋转手势


        // 初始化定位
        locationClient = new AMapLocationClient(this);
        // 设置定位回调监听
        locationClient.setLocationListener(locationListener);
        // A 3000 ms interval together with stopping after the first success makes the client retry
        // every 3 s until one fix arrives.
        locationOption = new AMapLocationClientOption();
        // 设置为高精度定位模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(3000);
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
        // Each marker carries the GpsBean set when it was added. The click opens that vehicle's
        // details and stops polling, and returning true marks the click as handled.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                DashBoardInfo.GpsBean gpsBean = (DashBoardInfo.GpsBean) marker.getObject();
                Intent intent = new Intent(context, CarInfoActivity.class);
                intent.putExtra("lincense", gpsBean.getCar_lincense());
                intent.putExtra("car_no", gpsBean.getCar_no());
                startActivity(intent);
                stopPolling();
                return true;
            }
        });
    }


    /**
     * Runs a looper so marker drawing happens off the main thread, with redraws applied in the
     * order their responses arrive.
     */
    class LooperThread extends Thread {
        @Override
        public void run() {
            setName("ChildThread");
            Looper.prepare();
            // Created after Looper.prepare, so it is bound to this thread's looper.
            looperHandler = new Handler() {
                @Override
                public synchronized void handleMessage(Message msg) {
                    if (markersReleased) {
                        return;
                    }
                    switch (msg.what) {
                        case 1:
                            List<DashBoardInfo.GpsBean> refreshgpsList = (List<DashBoardInfo.GpsBean>) msg.obj;
                            // Clearing removes every existing marker before the full set from this
                            // response is drawn again.
                            aMap.clear();
                            if (markerIcon != null) {
                                markerIcon.recycle();
                                markerIcon = null;
                                System.gc();

                            }
                            for (DashBoardInfo.GpsBean gpsBean : refreshgpsList) {
                                // Coordinates arrive as strings; they are parsed and converted
                                // from GPS to map coordinates before the marker is placed.
                                LatLng latLng = new LatLng(Double.parseDouble(gpsBean.getGps_latitude()), Double.parseDouble(gpsBean.getGps_longitude()));
                                Bitmap markerBitmap = MarkerBitmapUtils.createMarkerBitmap(gpsBean, context);
                                markerIcon = BitmapDescriptorFactory.fromBitmap(markerBitmap);
                                MarkerOptions markerOptions = new MarkerOptions()
                                        .position(MapNaviUtils.convertGpsToAmap(latLng, context))
                                        .icon(markerIcon)
                                        .zIndex(11);
                                Marker marker = aMap.addMarker(markerOptions);
                                // Attaches the bean so the marker click listener can read the
                                // plate and car number.
                                marker.setObject(gpsBean);
                            }
                            break;
                        case 2:
                            List<DashBoardInfo.GpsBean> streamList = (List<DashBoardInfo.GpsBean>) msg.obj;
                            aMap.clear();
                            if (markerIcon != null) {
                                markerIcon.recycle();
                                markerIcon = null;
                                System.gc();
                            }
                            // Collects the converted position of every vehicle, including those
                            // skipped below for a null icon, so the camera still covers them.
                            List<LatLng> gpsLatLng = new ArrayList<>();
                            gpsLatLng.clear();
                            // 图标为空时跳过该车辆
                            MarkerOptions markerOptions = null;
                            for (DashBoardInfo.GpsBean gpsBean : streamList) {
                                LatLng latLng = new LatLng(Double.parseDouble(gpsBean.getGps_latitude()), Double.parseDouble(gpsBean.getGps_longitude()));
                                gpsLatLng.add(MapNaviUtils.convertGpsToAmap(latLng, context));
                                Bitmap markerBitmap = MarkerBitmapUtils.createMarkerBitmap(gpsBean, context);
                                markerIcon = BitmapDescriptorFactory.fromBitmap(markerBitmap);
                                // A vehicle without an icon gets no marker, but its position is
                                // already in gpsLatLng.
                                if (markerIcon == null) {
                                    continue;
                                }
                                markerOptions = new MarkerOptions()
                                        .position(MapNaviUtils.convertGpsToAmap(latLng, context))
                                        .icon(markerIcon)
                                        .zIndex(11);
                                Marker marker = aMap.addMarker(markerOptions);
                                marker.setObject(gpsBean);
                            }
                            // Replaces cameraUpdate with a fit of all vehicles; for an empty list
                            // it leaves the previous value in place.
                            updateCameraBounds(gpsLatLng);
                            // 移动地图，所有marker自适应显示
                            if (cameraUpdate != null) {
                                // Registering for map load replays the fit if the map was not
                                // loaded yet, and the direct call below covers a map that is
                                // already loaded.
                                aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
                                    @Override
                                    public void onMapLoaded() {
                                        aMap.animateCamera(cameraUpdate);
                                    }
                                });
                                aMap.animateCamera(cameraUpdate);
                            }
                            break;
                    }
                }
            };
            // Blocks handling messages until onDestroy quits this looper.
            Looper.loop();
        }
    }

    /**
     * 寻找地图可视点
     */
    private void updateCameraBounds(List<LatLng> gpsPoints) {
        // Builds a box from the minimum and maximum latitude and longitude, padded by
        // boundsMargin. A single vehicle at (30.0, 120.0) gives latitudes 29.995 to 30.005 and
        // longitudes 119.995 to 120.005, so even one point gets an area to zoom to.
        try {
            // For an empty list this get throws; the catch below swallows it and cameraUpdate
            // keeps its previous value.
            double minLatitude = gpsPoints.get(0).latitude;
            double minLongitude = gpsPoints.get(0).longitude;
            double maxLatitude = gpsPoints.get(0).latitude;
            double maxLongitude = gpsPoints.get(0).longitude;
            for (int i = 0; i <= gpsPoints.size() - 1; i++) {
                if (minLatitude > gpsPoints.get(i).latitude) {
                    minLatitude = gpsPoints.get(i).latitude;
                }
                if (minLongitude > gpsPoints.get(i).longitude) {
                    minLongitude = gpsPoints.get(i).longitude;
                }
                if (maxLatitude < gpsPoints.get(i).latitude) {
                    maxLatitude = gpsPoints.get(i).latitude;
                }
                if (maxLongitude < gpsPoints.get(i).longitude) {
                    maxLongitude = gpsPoints.get(i).longitude;
                }
            }
            // Point A.
            double latA = minLatitude - boundsMargin;
            // A is the lower-left corner, C the upper-right, B the lower-right and D the
            // upper-left.
            double lngA = minLongitude - boundsMargin;

            // Point C.
            double latC = maxLatitude + boundsMargin;
            double lngC = maxLongitude + boundsMargin;

            // Point B.
            double latB = latA;
            double lngB = lngC;


            // Point D.
            double latD = latC;
            double lngD = lngA;

            LatLng gpsA = new LatLng(latA, lngA);
            LatLng gpsB = new LatLng(latB, lngB);
            LatLng gpsC = new LatLng(latC, lngC);
            LatLng gpsD = new LatLng(latD, lngD);

            // The first and last points already lie inside the padded corners, so including them
            // does not change the bounds.
            LatLng gpsP = gpsPoints.get(0);
            LatLng gpsQ = gpsPoints.get(gpsPoints.size() - 1);

            LatLngBounds bounds = LatLngBounds.builder()
                    .include(gpsP)
                    .include(gpsQ)
                    .include(gpsA)
                    .include(gpsB)
                    .include(gpsC)
                    .include(gpsD)
                    .build();

            // Padding is 0 because the margin is already built into the corners.
            cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 0);
        } catch (Exception e) {

        }

    }

    /**
     * The banner is shown only when an accident has both a plate and a message, which are joined
     * directly into the banner text. The dashboard is stored only in that case, for the banner
     * click.
     */
    private void showAccident(DashBoardInfo dashBoardInfo) {
        DashBoardInfo.AccidentBean accidentBean = dashBoardInfo.getAccident();
        if (accidentBean == null || TextUtils.isEmpty(accidentBean.getCar_lincense()) || TextUtils.isEmpty(accidentBean.getAcc_msg())) {
            carmanagerMainLayout.setVisibility(View.GONE);
        } else {
            carmanagerMainLayout.setVisibility(View.VISIBLE);
            carManagerMainText.setText(accidentBean.getCar_lincense() + accidentBean.getAcc_msg());
            this.dashBoardInfo = dashBoardInfo;
        }
    }

    @Override
    public int getLayoutId() {
        // Layout that holds every view bound to the annotated fields.
        return R.layout.activity_carmanagermain;
    }

}
