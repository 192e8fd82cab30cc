/*
 * Shows one vehicle's recorded GPS track, for a chosen time window, on an AMap map, with start and
 * end markers, a route line, a grid of per-type event counts and hidden markers for driving
 * events. initViews reads the car from the intent, fills both time fields with today's midnight
 * and now, starts a worker looper thread and runs the first query; initData sets up the map and a
 * location client. Each query, whether from initViews or from a time-field watcher, calls the car
 * service; its response clears the map, refills the count grid, adds the start and end markers,
 * and passes the raw points and events to the worker by Handler messages. The worker converts
 * coordinates off the main thread and posts the drawing back with runOnUiThread, where lists no
 * longer held in latLngs or drivingList are dropped. Tapping a grid cell shows or hides markers of
 * that event type, and a button toggles the traffic layer.
 */
package com.velvilin.onlinebookedcar.carmanager.views.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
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
import com.amap.api.maps.model.PolylineOptions;
import com.app.constant.AppKeys;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity;
import com.velvilin.onlinebookedcar.carmanager.adapters.CarTrackFaultAdapter;
import com.velvilin.onlinebookedcar.carmanager.data.CarManagerModel;
import com.velvilin.onlinebookedcar.carmanager.data.CarOrbitInfo;
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber;
import com.velvilin.onlinebookedcar.tasks.logics.CarManagerInterfaceImplServieProvider;
import com.velvilin.onlinebookedcar.utils.MapNaviUtils;
import com.velvilin.onlinebookedcar.utils.PreferenceUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtil;
import com.velvilin.onlinebookedcar.utils.dataUitl.DateUtil;
import com.app.core.support.carmanager.MarkerBitmapUtils;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 车辆轨迹
 */

public class CarTrackActivity extends BaseToolbarActivity implements LocationSource {

    /**
     * Replaced in initViews by the "car_no" intent extra, which also falls back to 1, and sent
     * with every getCarOrbit request.
     */
    private int carId = 1;
    private final static int LIMIT = 300;
    @BindView(R.id.cartrack_mapView)
    MapView mMapView;
    @BindView(R.id.cartrack_gridView)
    GridView cartrackGridView;
    @BindView(R.id.horscroll)
    HorizontalScrollView scrollView;
    @BindView(R.id.cartrack_starttime)
    TextView cartrackStarttime;
    @BindView(R.id.cartrack_endtime)
    TextView cartrackEndtime;
    @BindView(R.id.cartrack_timeFrame)
    FrameLayout cartrackTimeFrame;
    private AMap aMap;
    /**
     * Set either by the first location fix or by zoomToRoute; the fix only moves the camera while
     * this is still null, so a route that is already framed is not overridden by a later fix.
     */
    private CameraUpdate cameraUpdate = null;
    /**
     * The raw GPS points of the latest query's route. A route of an earlier query is not drawn.
     */
    private List<LatLng> latLngs = new ArrayList<>();
    private UiSettings uiSettings;
    // 统计数据
    private List<CarOrbitInfo.DataBean.CensusBean> censusList;
    private MarkerOptions startMarkerOptions = null;
    private MarkerOptions endMarkerOptions = null;
    private PolylineOptions polylineOptions = null;
    /**
     * Degrees added on every side of the route's bounding box; 0.00005 degrees of latitude is
     * roughly 5.5 metres.
     */
    private double boundsPadding = 0.00005;
    /**
     * These icons are recycled in onDestroy; each field keeps only the most recently created
     * descriptor, because later assignments replace it.
     */
    private BitmapDescriptor startIcon;
    private BitmapDescriptor endIcon;
    private BitmapDescriptor drivingIcon;
    @BindView(R.id.cartrack_roadcondition)
    Button roadCondition;
    private CarTrackFaultAdapter adapter;
    /**
     * Held between activate and deactivate and given the first fix, so the map can show the
     * device's position.
     */
    private OnLocationChangedListener locationChangedListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private LocationReceiver locationListener = new LocationReceiver();
    private boolean firstLocation = true;
    private boolean trafficOff = true;
    /**
     * This list's reference, not its contents, marks the latest query: MSG_DRIVE results are
     * applied only while their list is still this same object.
     */
    private List<CarOrbitInfo.DataBean.DrivingBean> drivingList;
    /**
     * Created on the worker thread inside LooperThread.run, so every message sent through it is
     * handled on that thread rather than the main thread.
     */
    private Handler handler;
    /**
     * Driving markers currently added to the map; emptied at each query and at each grid tap.
     */
    private List<Marker> markers;
    private Thread looperThread;
    private CarManagerInterfaceImplServieProvider carManagerService;
    @BindView(R.id.cartrack_startlayout)
    LinearLayout cartrackStartlayout;
    @BindView(R.id.cartrack_endlayout)
    LinearLayout cartrackEndlayout;

    /**
     * Message codes handled by the worker's handler: route points and driving events.
     */
    private static final int MSG_ROUTE = 1;
    private static final int MSG_DRIVE = 2;

    /**
     * 方法必须重写
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // AMap calls this once the location layer is enabled through setLocationSource and
        // setMyLocationEnabled.
        this.locationChangedListener = onLocationChangedListener;
    }

    /**
     * 方法必须重写
     */
    @Override
    public void deactivate() {
        this.locationChangedListener = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked; before this call those view fields
        // are null.
        ButterKnife.bind(this);
    }

    /**
     * Releases the icons, ends the worker looper and tears down the location client and the map
     * view.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (startIcon != null) {
            startIcon.recycle();
        }
        if (endIcon != null) {
            endIcon.recycle();
        }
        if (drivingIcon != null) {
            drivingIcon.recycle();
        }
        // Quitting the looper makes Looper.loop return, so the worker's run method finishes and
        // any messages still queued are discarded.
        handler.getLooper().quit();
        looperThread = null;
        locationClient.onDestroy();
        mMapView.onDestroy();
    }

    class LooperThread extends Thread {
        @Override
        public void run() {
            setName("ChildThread");
            // Looper.prepare must run before the no-argument Handler is created, because that
            // constructor binds to the current thread's looper.
            Looper.prepare();
            handler = new Handler() {
                @SuppressWarnings("unchecked")
                public void handleMessage(Message msg) {
                    switch (msg.what) {

                        // 路线
                        case MSG_ROUTE:

                            // msg.obj holds the raw GPS points built in drawOrbit. They are
                            // converted to AMap coordinates here; the route is drawn and the
                            // bounds are computed on the main thread, and only for the latest
                            // query's points.
                            final List<LatLng> rawGpsPoints = (List<LatLng>) msg.obj;
                            final List<LatLng> latlonList = MapNaviUtils.convertGpsListToAmap(rawGpsPoints, context);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Compares references: drawOrbit stores each new list in
                                    // latLngs and each response first sets latLngs to null, so a
                                    // list from an older query fails this check and is not drawn.
                                    if (rawGpsPoints != latLngs) {
                                        return;
                                    }
                                    drawRoute(latlonList);
                                    zoomToRoute(latlonList);
                                    // If zoomToRoute threw, for example on an empty list,
                                    // cameraUpdate keeps its earlier value, which may be the
                                    // first-fix camera or an earlier route's bounds.
                                    if (cameraUpdate != null) {
                                        // The camera is animated now and again once the map
                                        // reports it has loaded, so the route is framed whether or
                                        // not loading had finished.
                                        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
                                            @Override
                                            public void onMapLoaded() {
                                                aMap.animateCamera(cameraUpdate);
                                            }
                                        });
                                        aMap.animateCamera(cameraUpdate);
                                    }
                                }
                            });
                            break;

                        // 驾驶行为
                        case MSG_DRIVE:
                            // Driving markers are added hidden. They become visible only through
                            // toggleTypeMarkers, when a census cell is tapped. They are added on
                            // the main thread, where markers is changed, and only for the latest
                            // query's events.
                            final List<CarOrbitInfo.DataBean.DrivingBean> drivings = (List<CarOrbitInfo.DataBean.DrivingBean>) msg.obj;
                            final List<MarkerOptions> drivingMarkers = new ArrayList<>();
                            for (CarOrbitInfo.DataBean.DrivingBean driving : drivings) {
                                // Each event gets its own bitmap; drivingIcon is reassigned on
                                // every pass, so after the loop it refers only to the last event's
                                // descriptor.
                                drivingIcon = BitmapDescriptorFactory.fromBitmap(MarkerBitmapUtils.createDrivingBitmap(driving, context));
                                LatLng drivingLatLng = new LatLng(driving.getGps_latitude(), driving.getGps_longitude());
                                MarkerOptions drivingMarker = new MarkerOptions().position(MapNaviUtils.convertGpsToAmap(drivingLatLng, context))
                                        .icon(drivingIcon).zIndex(9).draggable(false);
                                drivingMarkers.add(drivingMarker);
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // drivingList is replaced on every successful response, so
                                    // events from an earlier query fail this reference check and
                                    // add no markers.
                                    if (drivings != drivingList) {
                                        return;
                                    }
                                    for (MarkerOptions drivingMarker : drivingMarkers) {
                                        Marker marker = aMap.addMarker(drivingMarker);
                                        marker.setVisible(false);
                                        markers.add(marker);
                                    }
                                }
                            });
                            break;
                        default:
                            break;
                    }
                }
            };
            // Blocks here, handling messages, until onDestroy quits this looper.
            Looper.loop();
        }
    }


    /**
     * 定位回调
     */
    public class LocationReceiver implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null && mMapView != null) {
                Log.e("isfirt", "1" + firstLocation);
                // Moves the camera only on the first fix, and only when no route bounds have been
                // set yet.
                if (firstLocation && cameraUpdate == null) {
                    LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    // Centres on the fix at zoom level 16.
                    cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 16);
                    aMap.moveCamera(cameraUpdate);
                    locationChangedListener.onLocationChanged(amapLocation);
                    firstLocation = false;
                }
                Log.e("isfirt", "2" + firstLocation);
                // Stops the client after the first non-null callback, so despite the 3000 ms
                // interval, location is in effect read only once.
                if (locationClient.isStarted()) {
                    locationClient.stopLocation();
                }
            }
        }
    }

    /**
     * 清除覆盖物
     */
    private void clearOverlays() {
        // Only drops the option objects; overlays already on the map stay until aMap.clear runs in
        // the query response.
        startMarkerOptions = null;
        endMarkerOptions = null;
        polylineOptions = null;
    }


    @Override
    protected void initViews() {
        super.initViews();
        setTitle("车辆轨迹");
        showBackButton();
        hideRightViews();
        // The "lincense" extra becomes the title, replacing the fixed title set just above.
        String lincense = getIntent().getStringExtra("lincense");
        carId = getIntent().getIntExtra("car_no",1);
        setTitle(lincense);
        // Times are kept as text without seconds, the "yyyy-MM-dd HH:mm" form the pickers write;
        // queryOrbit and the pickers append ":00" before parsing.
        String startTime = DateUtil.getTodayDate() + " 00:00";
        String endTime = DateUtil.getNowDateTime();
        // The text is set before the watchers are attached, so these defaults do not start a
        // query; the explicit queryOrbit at the end of this method runs the first one.
        cartrackStarttime.setText(startTime);
        cartrackEndtime.setText(endTime);
        cartrackStarttime.addTextChangedListener(startTimeWatcher);
        cartrackEndtime.addTextChangedListener(endTimeWatcher);
        // These lists must exist before any query or grid tap, since queryOrbit, showCensus and
        // toggleTypeMarkers use them without null checks.
        censusList = new ArrayList<>();
        drivingList = new ArrayList<>();
        markers = new ArrayList<>();
        // The adapter shares censusList, so showCensus refills this same list in place and then
        // notifies the adapter.
        adapter = new CarTrackFaultAdapter(context, censusList);
        cartrackGridView.setAdapter(adapter);
        // Any focus change in the window scrolls the horizontal strip back to its left edge.
        scrollView.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                scrollView.smoothScrollTo(0, 0);
            }
        });
        // Started before the first query, whose response sends its route and driving messages
        // through this thread's handler.
        looperThread = new LooperThread();
        looperThread.start();
        cartrackGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                CarOrbitInfo.DataBean.CensusBean bean = (CarOrbitInfo.DataBean.CensusBean) adapterView.getItemAtPosition(position);
                // The cell's flag records whether its type is shown; notifyDataSetChanged redraws
                // the cell in its new state.
                if (bean.isFlag()) {
                    bean.setFlag(false);
                    toggleTypeMarkers(bean.getType(), false);
                } else {
                    bean.setFlag(true);
                    toggleTypeMarkers(bean.getType(), true);
                }
                adapter.notifyDataSetChanged();
            }
        });
        queryOrbit(startTime, endTime);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cartrack;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The saved state is forwarded to the map view before getMap is called, as the map view's
        // lifecycle requires.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        // Traffic starts off here, matching trafficOff == true.
        aMap.setTrafficEnabled(false);
        aMap.setMyLocationEnabled(true);
        // 设置定位监听
        aMap.setLocationSource(this);
        // 获取地图界面
        uiSettings = aMap.getUiSettings();
        // 设置地图标志的位置
        uiSettings.setLogoPosition(2);
        // 设置缩放控件
        uiSettings.setZoomControlsEnabled(false);
        // 设置比例尺
        uiSettings.setScaleControlsEnabled(false);
        // 设置手势旋转
        uiSettings.setRotateGesturesEnabled(true);
        // 初始化定位
        locationClient = new AMapLocationClient(this);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        // 初始化定位参数
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位间隔,单位毫秒
        locationOption.setInterval(3000);
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * 时间选择器监听
     */
    private TextWatcher startTimeWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
            // Every change to the start field, including one made by the picker, starts a new
            // query, but only when both fields have text.
            String startTime = s.toString();
            String endTime = cartrackEndtime.getText().toString();
            if (!TextUtils.isEmpty(cartrackEndtime.getText()) && !TextUtils.isEmpty(s)) {
                queryOrbit(startTime, endTime);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }
    };

    /**
     * 时间选择器监听
     */
    private TextWatcher endTimeWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
            // Mirrors the start watcher: only a change that leaves both fields non-empty starts a
            // query.
            if (!TextUtils.isEmpty(cartrackStarttime.getText()) && !TextUtils.isEmpty(s)) {
                String startTime = cartrackStarttime.getText().toString();
                String endTime = s.toString();
                queryOrbit(startTime, endTime);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }
    };

    private void queryOrbit(String startTime, String endTime) {
        // 时间戳
        long start = DateUtil.parseToSeconds(startTime + ":00");
        long end = DateUtil.parseToSeconds(endTime + ":00");
        // Equal start and end times pass both checks, giving a zero-length window.
        if (end < start) {
            ToastUtil.showColoredToast("结束时间不能小于开始时间");
        } else if (end - start > 24 * 60 * 60) {
            ToastUtil.showColoredToast("时间跨度不能大于24小时");
        } else {
            showLoading();
            // Only the Java references are dropped here; the markers themselves stay on the map
            // until aMap.clear runs in the response.
            markers.clear();
            int fid = PreferenceUtils.getInt(context, AppKeys.KEY_CAR_MANAGER_FID);
            if (carManagerService == null)
                carManagerService = new CarManagerInterfaceImplServieProvider();
            // The seconds are narrowed to int before they are sent to the service.
            carManagerService.getCarOrbit(carId, fid,
                    (int) start, (int) end, new ResponseSubscriber<CarManagerModel<CarOrbitInfo>>() {
                        @Override
                        public void onNext(CarManagerModel<CarOrbitInfo> carOrbitModel) {
                            super.onNext(carOrbitModel);
                            dismissLoading();
                            // All overlays are removed before redrawing, including when the
                            // response reports failure or carries no data. A route of an
                            // earlier query still on the worker is not drawn.
                            aMap.clear();
                            // Cleared before drawOrbit, so a route from an earlier query still
                            // pending on the worker is also rejected when this response has no
                            // track points.
                            latLngs = null;
                            // On failure the service message is shown; on success with null data
                            // the map is simply left empty.
                            if (carOrbitModel.isSuccess()) {
                                if (carOrbitModel.data != null) {
                                    CarOrbitInfo.DataBean dataBean = carOrbitModel.data.getData();
                                    // 统计信息
                                    showCensus(dataBean);
                                    // 车辆轨迹
                                    drawOrbit(dataBean);
                                    // 驾驶行为
                                    showDriving(dataBean);
                                }
                            } else {
                                ToastUtil.showColoredToast(carOrbitModel.message);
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
    }

    /**
     * 统计数量
     */
    private void showCensus(CarOrbitInfo.DataBean dataBean) {
        // Clearing and refilling keeps the same list object that the adapter reads.
        censusList.clear();
        censusList.addAll(dataBean.getCensus());
        updateGridLayout(censusList.size());
        adapter.notifyDataSetChanged();
    }

    /**
     * 驾驶行为
     */
    private void showDriving(CarOrbitInfo.DataBean dataBean) {
        // The response's list replaces drivingList and is sent as the message object itself, so
        // the worker's reference check passes only for this query.
        drivingList = dataBean.getDriving();
        Message message = new Message();
        message.what = MSG_DRIVE;
        message.obj = drivingList;
        handler.sendMessage(message);
    }

    /**
     * 车辆轨迹以及起始覆盖物
     */
    private void drawOrbit(CarOrbitInfo.DataBean dataBean) {
        // With no track points, nothing is drawn, latLngs stays null and no route message is sent.
        List<CarOrbitInfo.DataBean.OrbitBean> orbitList = dataBean.getOrbit();
        int count = orbitList.size();

        if (count > 0) {
            // The first and last entries, in the order received, become the start and end markers.
            LatLng start = new LatLng(orbitList.get(0).getGps_latitude(), orbitList.get(0).getGps_longitude());
            LatLng end = new LatLng(orbitList.get(count - 1).getGps_latitude(), orbitList.get(count - 1).getGps_longitude());
            startIcon = BitmapDescriptorFactory.fromResource(R.mipmap.content_iocn_outset);
            endIcon = BitmapDescriptorFactory.fromResource(R.mipmap.content_iocn_end);
            // z-index 11 keeps the start and end markers above the driving markers, which use 9.
            startMarkerOptions = new MarkerOptions().position(MapNaviUtils.convertGpsToAmap(start, context))
                    .icon(startIcon).zIndex(11).draggable(false);
            endMarkerOptions = new MarkerOptions().position(MapNaviUtils.convertGpsToAmap(end, context))
                    .icon(endIcon).zIndex(11).draggable(false);
            if (startMarkerOptions != null) {
                aMap.addMarker(startMarkerOptions);
            }
            if (endMarkerOptions != null) {
                aMap.addMarker(endMarkerOptions);
            }

            // The points stay in raw GPS form here; the worker converts the whole list in one
            // MSG_ROUTE pass.
            List<LatLng> latList = new ArrayList<>();
            for (CarOrbitInfo.DataBean.OrbitBean orbitBean : orbitList) {
                LatLng orbit = new LatLng(orbitBean.getGps_latitude(), orbitBean.getGps_longitude());
                latList.add(orbit);
            }
            // The same list object is stored and sent, which is what the main-thread reference
            // check in MSG_ROUTE compares against.
            latLngs = latList;
            Message message = new Message();
            message.what = MSG_ROUTE;
            message.obj = latList;
            handler.sendMessage(message);
        }

    }

    /**
     * 动态生成 GridView 的列，参数：列数
     */
    private void updateGridLayout(int num) {
        // GridView的宽度按 列数*104dp 计算
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);//获取手机密度
        float density = dm.density;//当前手机密度

        // Width is 104 dp per column: for example, 3 columns at density 2.0 give 104 * 3 * 2 = 624
        // px, with each column 100 * 2 = 200 px wide and the rest left for spacing.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (104 * num * density),
                ViewGroup.LayoutParams.MATCH_PARENT);
        cartrackGridView.setLayoutParams(layoutParams); // 设置GridView布局参数
        cartrackGridView.setColumnWidth((int) (100 * density)); // 设置列表项宽
        // This spacing is 5 raw pixels, not scaled by density.
        cartrackGridView.setHorizontalSpacing(5); // 设置列表项水平间距
        // NO_STRETCH keeps each column at its set width instead of filling any spare space.
        cartrackGridView.setStretchMode(GridView.NO_STRETCH);
        cartrackGridView.setNumColumns(num); // 设置列数量=列表集合数
    }


    /**
     * 添加路线
     */
    protected void addPolyline() {
        // Does nothing when drawRoute left polylineOptions null, as it does for a single point.
        if (polylineOptions != null) {
            aMap.addPolyline(polylineOptions);
        }
    }


    /**
     * 画轨迹的覆盖物
     */
    private void drawRoute(List<LatLng> latlonList) {
        // An empty or null list shows the "no track points" toast and draws nothing; zoomToRoute
        // is still called afterwards and fails on such a list.
        clearOverlays();
        if (latlonList == null || latlonList.size() == 0) {
            clearOverlays();
            ToastUtil.showToast("当前查询无轨迹点");
            return;
        }
        int size = latlonList.size();
        if (size < 1) {
        } else {
            // A line needs at least two points; with one point only the start and end markers
            // show.
            if (size > 1) {
                polylineOptions = new PolylineOptions().width(13).color(Color.rgb(99, 201, 0)).addAll(latlonList);
            }
            addPolyline();
        }
    }

    /**
     * 显示指定类型的marker
     */
    private void toggleTypeMarkers(int type, boolean state) {
        // Every current marker is hidden and forgotten, then the loop re-adds one for each event
        // that should be visible, so the flags stored on the events, not these markers, decide
        // what is shown.
        if (markers != null && markers.size() > 0) {
            for (Marker marker : markers) {
                marker.setVisible(false);
            }
            markers.clear();
        }

        // Events of the tapped type follow state; events of other types are re-added if their flag
        // is still set. For example, turn type A on, then type B on: the second tap hides
        // everything, then re-adds all B events and the flagged A events.
        for (CarOrbitInfo.DataBean.DrivingBean driving : drivingList) {
            if (driving.getType() == type) {
                if (state) {
                    driving.setFlag(true);
                    drivingIcon = BitmapDescriptorFactory.fromBitmap(MarkerBitmapUtils.createDrivingBitmap(driving, context));
                    LatLng drivingLatLng = new LatLng(driving.getGps_latitude(), driving.getGps_longitude());
                    MarkerOptions drivingMarker = new MarkerOptions().position(MapNaviUtils.convertGpsToAmap(drivingLatLng, context))
                            .icon(drivingIcon).zIndex(9).draggable(false);
                    Marker marker = aMap.addMarker(drivingMarker);
                    markers.add(marker);
                    marker.setVisible(true);
                } else {
                    driving.setFlag(false);
                }
            } else {
                if (driving.isFlag()) {
                    drivingIcon = BitmapDescriptorFactory.fromBitmap(MarkerBitmapUtils.createDrivingBitmap(driving, context));
                    LatLng drivingLatLng = new LatLng(driving.getGps_latitude(), driving.getGps_longitude());
                    MarkerOptions drivingMarker = new MarkerOptions().position(MapNaviUtils.convertGpsToAmap(drivingLatLng, context))
                            .icon(drivingIcon).zIndex(9).draggable(false);
                    Marker marker = aMap.addMarker(drivingMarker);
                    markers.add(marker);
                    marker.setVisible(true);
                }
            }
        }
    }

    /**
     * 计算包含轨迹所有点的地图视野
     */
    private void zoomToRoute(List<LatLng> routeList) {
        // Takes the minimum and maximum latitude and longitude over all points, widens them by
        // boundsPadding, and frames that box with no edge padding. For example, points at latitude
        // 30.0 and 30.01 give a south bound of 29.99995 and a north bound of 30.01005.
        try {
            double leftBottomLat;//左侧纬度
            double leftBottomLong;//左侧经度
            double rightTopLat;//右侧纬度
            double rightTopLong;//右侧经度


            // An empty list throws here; the exception is caught below, leaving cameraUpdate
            // unchanged.
            leftBottomLat = routeList.get(0).latitude;
            leftBottomLong = routeList.get(0).longitude;
            rightTopLat = routeList.get(0).latitude;
            rightTopLong = routeList.get(0).longitude;
            for (int i = 0; i <= routeList.size() - 1; i++) {
                if (leftBottomLat > routeList.get(i).latitude) {
                    leftBottomLat = routeList.get(i).latitude;
                }
                if (leftBottomLong > routeList.get(i).longitude) {
                    leftBottomLong = routeList.get(i).longitude;
                }
                if (rightTopLat < routeList.get(i).latitude) {
                    rightTopLat = routeList.get(i).latitude;
                }
                if (rightTopLong < routeList.get(i).longitude) {
                    rightTopLong = routeList.get(i).longitude;
                }
            }

            leftBottomLat = leftBottomLat - boundsPadding;
            leftBottomLong = leftBottomLong - boundsPadding;

            rightTopLat = rightTopLat + boundsPadding;
            rightTopLong = rightTopLong + boundsPadding;

            LatLng southWest = new LatLng(leftBottomLat, leftBottomLong);
            LatLng northEast = new LatLng(rightTopLat, rightTopLong);
            // Including all four corners, along with the route's first and last points, which
            // already lie inside them, yields the same box as the two corners alone.
            LatLng northWest = new LatLng(rightTopLat, leftBottomLong);
            LatLng southEast = new LatLng(leftBottomLat, rightTopLong);
            LatLng routeStart = routeList.get(0);
            LatLng routeEnd = routeList.get(routeList.size() - 1);

            cameraUpdate = CameraUpdateFactory.newLatLngBounds(new LatLngBounds.Builder()
                    .include(routeStart)
                    .include(routeEnd)
                    .include(southWest)
                    .include(northEast)
                    .include(northWest)
                    .include(southEast)
                    .build(), 0);


        } catch (Exception e) {
        }
    }

    /**
     * Handles both time-field taps and the traffic button.
     */
    @OnClick({R.id.cartrack_startlayout, R.id.cartrack_roadcondition, R.id.cartrack_endlayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 开始时间
            case R.id.cartrack_startlayout:
                // The picker opens at the field's current value, parsed with ":00" added for the
                // seconds.
                long startMillis = DateUtil.parseToMillis(cartrackStarttime.getText().toString() + ":00");
                TimePickerDialog startPicker = new TimePickerDialog.Builder()
                        .setType(Type.ALL)
                        .setTitleStringId("选择开始时间")
                        .setThemeColor(getResources().getColor(R.color.black))
                        .setCyclic(false)
                        .setCurrentMillseconds(startMillis)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long milliseconds) {
                                Date date = new Date(milliseconds);
                                // The chosen time is written back with minute precision, and
                                // setText fires startTimeWatcher, which runs a new query.
                                String format = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
                                cartrackStarttime.setText(format);
                            }
                        })
                        .build();
                startPicker.show(getSupportFragmentManager(), "All");
                break;
            // 结束时间
            case R.id.cartrack_endlayout:
                long endMillis = DateUtil.parseToMillis(cartrackEndtime.getText().toString() + ":00");
                TimePickerDialog endPicker = new TimePickerDialog.Builder()
                        .setType(Type.ALL)
                        .setTitleStringId("选择结束时间")
                        .setThemeColor(getResources().getColor(R.color.black))
                        .setCyclic(false)
                        .setCurrentMillseconds(endMillis)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long milliseconds) {
                                Date date = new Date(milliseconds);
                                String format = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
                                // Setting the end text fires endTimeWatcher and so starts a new
                                // query.
                                cartrackEndtime.setText(format);
                            }
                        })
                        .build();
                endPicker.show(getSupportFragmentManager(), "All");
                break;
            // 路况
            case R.id.cartrack_roadcondition:
                // trafficOff starts true, matching initData, and each tap flips it along with the
                // button image and the map's traffic layer.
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
            default:
                break;
        }
    }


}
