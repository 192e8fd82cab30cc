/*
 * Shows one car's live state on an AMap map: a marker drawn from the car's data, four readings
 * (coolant temperature, rpm, voltage, speed) and a list of alarms. initViews reads the plate and
 * car number from the intent and the fid from preferences, and it sets up the alarm adapter.
 * initData configures the map and starts a device location request that is only used to place the
 * first camera view. Each onResume loads the car with a loading dialog, and the first successful
 * load starts PollingScheduler, which calls refreshCarInfo every 3500 ms. Polling stops on pause,
 * on destroy and whenever another screen is opened from here.
 */
package com.velvilin.onlinebookedcar.carmanager.views.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.amap.api.maps.model.MarkerOptions;
import com.app.constant.AppKeys;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity;
import com.velvilin.onlinebookedcar.carmanager.adapters.CarInfoAlarmAdapter;
import com.velvilin.onlinebookedcar.carmanager.data.CarInfo;
import com.velvilin.onlinebookedcar.carmanager.data.CarManagerModel;
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber;
import com.velvilin.onlinebookedcar.tasks.logics.CarManagerInterfaceImplServieProvider;
import com.velvilin.onlinebookedcar.utils.MapNaviUtils;
import com.velvilin.onlinebookedcar.utils.PreferenceUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtil;
import com.velvilin.utils.LogUtils;
import com.app.core.support.carmanager.MarkerBitmapUtils;
import com.x.m.r.scheduler.PollingScheduler;

import java.util.ArrayList;
import java.util.List;

public class CarInfoActivity extends BaseToolbarActivity implements LocationSource {


    /**
     * Its lifecycle is driven by hand: onCreate via initData, plus onResume, onPause and
     * onDestroy.
     */
    @BindView(R.id.carinfo_mapView)
    MapView mMapView;

    /**
     * Hidden together with the alarm list when the info panel is collapsed.
     */
    @BindView(R.id.carinfo_fourbtnlayout)
    LinearLayout carInfoFourBtnLayout;

    @BindView(R.id.carinfo_showpopbtn)
    ImageView carinfoShowpopbtn;

    @BindView(R.id.carinfo_roadcondition)
    Button roadCondition;

    @BindView(R.id.carinfo_showtanktext)
    TextView carinfoShowtanktext;

    @BindView(R.id.carinfo_showrotatetext)
    TextView carinfoShowrotatetext;

    @BindView(R.id.carinfo_showvoltagetext)
    TextView carinfoShowvoltagetext;

    @BindView(R.id.carinfo_showspeedtext)
    TextView carinfoShowspeedtext;

    @BindView(R.id.carinfo_mapListView)
    ListView carinfoListView;
    private AMap aMap; //地图控制器
    private UiSettings uiSettings;   //地图设置
    private AMapLocationClient locationClient;//声明AMapLocationClient类对象
    private AMapLocationClientOption locationOption;//声明AMapLocationClientOption对象
    private LocationSource.OnLocationChangedListener locationChangedListener;//定义一个地图定位的监听器
    private CarManagerInterfaceImplServieProvider carManagerProvider;
    /**
     * Set by the first device fix at zoom 16 and replaced by fitBounds on every car update;
     * showCarInfo animates to it only when it is non-null.
     */
    private CameraUpdate cameraUpdate = null;
    /**
     * Recycled before each replacement and in onDestroy, so at most one marker bitmap is held at a
     * time.
     */
    private BitmapDescriptor markerIcon;
    private String plateNumber;
    private int carNo;
    /**
     * Together with cameraUpdate, this makes the device location move the camera only on the first
     * fix.
     */
    private boolean firstLocation = true;   //是否第一次定位
    private boolean trafficOff = true;// 是否打开路况，true表示打开操作，fasle表示关闭操作
    private boolean isOpen = true;     //初始化信息框为打开状态
    private CarLocationListener locationListener = new CarLocationListener();
    /**
     * Degrees of latitude and longitude added on each side of the car. For example, 0.005 degrees
     * of latitude is about 555 m.
     */
    private double boundsMargin = 0.005;   //边界点
    /**
     * Display height in pixels, read in initViews; the map takes two thirds of it while the panel
     * is open.
     */
    private int screenHeight = 0;
    private double offset = 0;
    /**
     * The same list instance is shared with alarmAdapter; showCarInfo refills it in place so that
     * notifyDataSetChanged shows the new alarms.
     */
    private List<CarInfo.CarBean.AlarmMsgBean> alarmList;
    private CarInfoAlarmAdapter alarmAdapter;
    // The car-manager fid from preferences, sent as the fid of getCarInfo.
    private int fid = 1;

    /**
     * The two history buttons open other screens and stop polling; polling comes back through
     * onResume, which reloads the car and reschedules on success.
     */
    @OnClick({R.id.carinfo_showpopbtn, R.id.carinfo_roadcondition, R.id.carinfo_trackhistorybtn, R.id.carinfo_warnhistorybtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.carinfo_showpopbtn:
                // Collapsing hides the buttons and alarm list and gives the map the full parent;
                // expanding restores screenHeight * 2 / 3, e.g. 1280 px for a height of 1920.
                if (isOpen) {
                    isOpen = false;
                    carInfoFourBtnLayout.setVisibility(View.GONE);
                    carinfoListView.setVisibility(View.GONE);
                    carinfoShowpopbtn.setImageResource(R.mipmap.sheet_iocn_shrink);
                    RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams
                            (RelativeLayout.LayoutParams.MATCH_PARENT,
                                    RelativeLayout.LayoutParams.MATCH_PARENT);
                    mMapView.setLayoutParams(linearParams);
                } else {
                    isOpen = true;
                    carInfoFourBtnLayout.setVisibility(View.VISIBLE);
                    carinfoListView.setVisibility(View.VISIBLE);
                    carinfoShowpopbtn.setImageResource(R.mipmap.sheet_iocn_expand);
                    RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams
                            (RelativeLayout.LayoutParams.MATCH_PARENT,
                                    screenHeight * 2 / 3);
                    mMapView.setLayoutParams(linearParams);
                }
                break;
            case R.id.carinfo_roadcondition:
                // trafficOff true means this tap turns the traffic layer on and swaps to the
                // traffic_btn image.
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
            case R.id.carinfo_trackhistorybtn:
                Intent intent = new Intent(context, CarTrackActivity.class);
                // The key is spelled the same way as the one initViews reads from its own intent.
                intent.putExtra("lincense", plateNumber);
                intent.putExtra("car_no", carNo);
                startActivity(intent);
                stopTimer();
                break;
            case R.id.carinfo_warnhistorybtn:
                Intent alarmIntent = new Intent(context, HistoricalAlarmActivity.class);
                alarmIntent.putExtra("car_no", carNo);
                startActivity(alarmIntent);
                stopTimer();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked through CarInfoActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown runs in order: polling stops, location updates stop, the marker bitmap is
        // released, map overlays are cleared, the map view is destroyed, and then the location
        // client is unregistered and destroyed.
        stopTimer();
        if (locationClient != null) {
            locationClient.stopLocation();
        }
        if (markerIcon != null) {
            markerIcon.recycle();
            markerIcon = null;
        }
        if (aMap != null) {
            aMap.setMyLocationEnabled(false);
            aMap.clear();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.onDestroy();
        }
        stopTimer();
        System.gc();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // Paired with onPause, which stops the timer, so each return to this screen reloads the
        // car with the dialog and restarts polling.
        loadCarInfoWithProgress(carNo);
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopTimer();
        mMapView.onPause();
    }

    private void stopTimer() {
        // Called from onPause, onDestroy and each click that opens another screen.
        PollingScheduler.stop();
    }

    /**
     * Initial load with a dialog; only this path calls scheduleRefresh, so a failed first load
     * leaves no polling until the next resume.
     */
    private void loadCarInfoWithProgress(int carNo) {

        showLoading();
        // The provider is created lazily and then shared with refreshCarInfo.
        if (carManagerProvider == null) {
            carManagerProvider = new CarManagerInterfaceImplServieProvider();
        }
        carManagerProvider.getCarInfo(carNo, fid, new ResponseSubscriber<CarManagerModel<CarInfo>>() {

            @Override
            public void onNext(CarManagerModel<CarInfo> carManagerModel) {
                super.onNext(carManagerModel);

                dismissLoading();
                // If the request succeeds but data is null, the dialog is still dismissed, but
                // nothing is drawn and no polling starts.
                if (carManagerModel.isSuccess()) {
                    if (carManagerModel.data != null) {
                        showCarInfo(carManagerModel.data.getCar());
                        //启动定时器
                        scheduleRefresh(3500);
                    }
                } else {
                    ToastUtil.showColoredToast(carManagerModel.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoading();
                ToastUtil.showColoredToast(e.getMessage());
            }
        });

    }

    /**
     * 不带 progress 刷新车辆信息
     *
     * @param carNo
     */
    private void refreshCarInfo(int carNo) {
        if (carManagerProvider == null) {
            carManagerProvider = new CarManagerInterfaceImplServieProvider();
        }
        // Same request as the initial load, but without a dialog and without rescheduling; each
        // failing tick shows its own toast.
        carManagerProvider.getCarInfo(carNo, fid, new ResponseSubscriber<CarManagerModel<CarInfo>>() {

            @Override
            public void onNext(CarManagerModel<CarInfo> carManagerModel) {
                super.onNext(carManagerModel);
                if (carManagerModel.isSuccess()) {
                    if (carManagerModel.data != null) {
                        showCarInfo(carManagerModel.data.getCar());
                    }
                } else {
                    ToastUtil.showColoredToast(carManagerModel.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.showColoredToast(e.getMessage());
            }
        });

    }

    /**
     * 定时刷新
     *
     * @param millisecond
     */
    private void scheduleRefresh(int millisecond) {
        // Each tick reads the carNo field, not a parameter, and redraws through refreshCarInfo.
        PollingScheduler.getInstance().interval(millisecond, new PollingScheduler.PollingCallback() {
            @Override
            public void onPoll(long time) {
                LogUtils.logError("-----> doNext2");
                refreshCarInfo(carNo);
            }
        });
    }


    /**
     * The map supplies this listener after setLocationSource; CarLocationListener passes it the
     * first fix so the map can draw the my-location icon.
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // 当需要定位到用户位置的时候，需要实现此方法
        this.locationChangedListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
        locationChangedListener = null;
    }


    /**
     * Only the first fix is used: if no camera update exists yet, it centres on the device at zoom
     * 16, and then location is stopped.
     */
    public class CarLocationListener implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {

            if (aMapLocation != null && mMapView != null) {
                Log.e("isfirt", "1" + firstLocation);
                // If a car update has already set cameraUpdate through fitBounds, the device fix
                // does not move the camera.
                if (firstLocation && (cameraUpdate == null)) {
                    LatLng userPosition = new LatLng(aMapLocation.getLatitude() + offset, aMapLocation.getLongitude());
                    cameraUpdate = CameraUpdateFactory.newLatLngZoom(userPosition, 16f);
                    aMap.moveCamera(cameraUpdate);//定位到我的位置，缩放比例为16
                    locationChangedListener.onLocationChanged(aMapLocation);//显示系统图标
                    firstLocation = false;
                }
                Log.e("isfirt", "2" + firstLocation);
                // Stopping after the first callback means the 3000 ms interval set in initData
                // gives one fix per startLocation.
                if (locationClient.isStarted()) {
                    locationClient.stopLocation();
                }

            }
        }
    }


    private void showCarInfo(CarInfo.CarBean carBean) {
        // Clearing the map removes the previous marker, so each update draws exactly one car
        // marker.
        aMap.clear();//清除地图上的标志
        if (markerIcon != null) {
            markerIcon.recycle();
            markerIcon = null;
            System.gc();
        }
        //获取经纬度  将经纬度放入回调的经纬度里面
        List<LatLng> locationList = new ArrayList<>();
        locationList.clear();
        // Double.parseDouble throws on a null or non-numeric coordinate string, and the exception
        // escapes from the subscriber's onNext.
        LatLng userPosition = new LatLng(Double.parseDouble(carBean.getGps_latitude()), Double.parseDouble(carBean.getGps_longitude()));
        // The converted point is used both for the bounds list and, by a second call, for the
        // marker position.
        locationList.add(MapNaviUtils.convertGpsToAmap(userPosition, context));
        Bitmap bmp = MarkerBitmapUtils.createCarMarkerBitmap(carBean, context);
        markerIcon = BitmapDescriptorFactory.fromBitmap(bmp);
        if (markerIcon != null) {
            MarkerOptions markerOption = new MarkerOptions()
                    .position(MapNaviUtils.convertGpsToAmap(userPosition, context))
                    .icon(markerIcon)
                    .zIndex(11);
            // The marker carries carBean as its object.
            aMap.addMarker(markerOption).setObject(carBean);
        }
        // With one point, fitBounds makes the box the car position plus and minus boundsMargin,
        // and it overwrites cameraUpdate.
        fitBounds(locationList);
        if (cameraUpdate != null && aMap != null) {
            // The listener reads the cameraUpdate field when the map finishes loading, and the
            // direct call below animates right away as well.
            aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {// 设置地图加载完成监听事件
                @Override
                public void onMapLoaded() {
                    aMap.animateCamera(cameraUpdate);
                }
            });
            aMap.animateCamera(cameraUpdate);

        }

        carinfoShowtanktext.setText(carBean.getCool_temp() + "度");
        carinfoShowrotatetext.setText(carBean.getRpm() + "r");
        carinfoShowvoltagetext.setText(carBean.getVoltage() + "V");
        carinfoShowspeedtext.setText(carBean.getVehicle_speed() + "km/h");


        // ArrayList.addAll throws if getAlarm_msg returns null, and then the list is left empty.
        alarmList.clear();
        alarmList.addAll(carBean.getAlarm_msg());
        alarmAdapter.notifyDataSetChanged();
    }

    /**
     * 改变展示范围，使得添加到地图上的标记点都在地图上看得到，不被遮挡
     *
     * @param locationList
     */
    private void fitBounds(List<LatLng> locationList) {
        // Example: one point at (30.0, 120.0) gives min = max, and the padded box runs from 29.995
        // to 30.005 in latitude and from 119.995 to 120.005 in longitude. Any exception, such as
        // an empty list, is swallowed and the old cameraUpdate is kept.
        try {
            double minLat = locationList.get(0).latitude;
            double minLng = locationList.get(0).longitude;
            double maxLat = locationList.get(0).latitude;
            double maxLng = locationList.get(0).longitude;

            // Index 0 is visited again; this is harmless because it only re-compares the starting
            // values.
            for (int i = 0; i <= locationList.size() - 1; i++) {

                if (minLat > locationList.get(i).latitude) {

                    minLat = locationList.get(i).latitude;
                }
                if (minLng > locationList.get(i).longitude) {

                    minLng = locationList.get(i).longitude;
                }
                if (maxLat < locationList.get(i).latitude) {

                    maxLat = locationList.get(i).latitude;

                }
                if (maxLng < locationList.get(i).longitude) {

                    maxLng = locationList.get(i).longitude;

                }

            }
            double paddedMinLat = minLat - boundsMargin;
            double paddedMinLng = minLng - boundsMargin;
            double paddedMaxLat = maxLat + boundsMargin;
            double paddedMaxLng = maxLng + boundsMargin;

            LatLng southWest = new LatLng(paddedMinLat, paddedMinLng);
            LatLng northEast = new LatLng(paddedMaxLat, paddedMaxLng);
            LatLng northWest = new LatLng(paddedMaxLat, paddedMinLng);
            LatLng southEast = new LatLng(paddedMinLat, paddedMaxLng);

            LatLng firstPoint = locationList.get(0);
            LatLng lastPoint = locationList.get(locationList.size() - 1);

            // Padding is 0 px because boundsMargin already pads the box in degrees; the four
            // corners alone fix its extent, so adding the first and last point changes nothing.
            cameraUpdate = CameraUpdateFactory
                    .newLatLngBounds(LatLngBounds.builder().include(firstPoint).include(lastPoint).include(southWest)
                            .include(northEast).include(northWest).include(southEast).build(), 0);
        } catch (Exception e) {
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_carinfo;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // This title is replaced by the plate number a few lines later.
        setTitle("车辆详情");

        showBackButton();
        hideRightViews();

        plateNumber = getIntent().getStringExtra("lincense");
        // A missing car_no extra defaults to 1, and a missing lincense extra leaves plateNumber
        // null.
        carNo = getIntent().getIntExtra("car_no", 1);
        fid = PreferenceUtils.getInt(context, AppKeys.KEY_CAR_MANAGER_FID);
        setTitle(plateNumber);
        WindowManager wm = (WindowManager) getSystemService(CarInfoActivity.this.WINDOW_SERVICE);
        screenHeight = wm.getDefaultDisplay().getHeight();
        alarmList = new ArrayList<>();
        alarmAdapter = new CarInfoAlarmAdapter(context, alarmList);
        carinfoListView.setAdapter(alarmAdapter);
        carinfoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CarInfo.CarBean.AlarmMsgBean msgBean = (CarInfo.CarBean.AlarmMsgBean) parent.getItemAtPosition(position);
                Intent intent;
                // Type 1 opens accident detail with the note under alarm_note; every other type
                // opens fault detail with the same note under dtc_name. Both pass no.
                if (msgBean.getType() == 1) {
                    intent = new Intent(context, AccidentDetailActivity.class);
                    intent.putExtra("alarm_note", msgBean.getAlarm_note());
                    intent.putExtra("no", msgBean.getNo());
                } else {
                    intent = new Intent(CarInfoActivity.this.context, FaultDetailActivity.class);
                    intent.putExtra("dtc_name", msgBean.getAlarm_note());
                    intent.putExtra("no", msgBean.getNo());
                }
                startActivity(intent);
                // Stops polling here as well, as the history buttons do.
                stopTimer();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The saved state goes to the MapView before getMap is called, as AMap's map view
        // requires.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        // Together with setLocationSource(this) below, this routes location through activate and
        // the listener passed to it.
        aMap.setMyLocationEnabled(true);//设置地图的定位监听
        aMap.setLocationSource(this);//设置地图设置定位监听事件
        aMap.setTrafficEnabled(false);//设置地图不开启路况
        uiSettings = aMap.getUiSettings();
        uiSettings.setLogoPosition(2);// 设置高德地图Logo显示位置
        uiSettings.setZoomControlsEnabled(false);// 不显示地图缩放按钮
        uiSettings.setScaleControlsEnabled(false);// 不显示比例尺
        uiSettings.setRotateGesturesEnabled(true);// 地图旋转功能
        // 初始化定位 此定位只是方便地图进行缩放
        locationClient = new AMapLocationClient(CarInfoActivity.this);//初始化定位客户端
        locationClient.setLocationListener(locationListener);// 设置定位回调函数
        locationOption = new AMapLocationClientOption();//声明定位参数
        // 设置执行定位的模式，这里选在高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setInterval(3000);//设置多少毫秒定位一次
        locationOption.setNeedAddress(true);// 设置是否需要显示地址信息
        locationClient.setLocationOption(locationOption);//给定位客户端对象设置定位参数
        locationClient.startLocation();// 启动定位
        // Uses the screenHeight set in initViews(); a value of 0 would give the map zero height.
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT,
                        screenHeight * 2 / 3);

        mMapView.setLayoutParams(linearParams);
    }


}
