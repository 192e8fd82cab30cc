/*
 * Shows several driving routes from a start point to a destination on an AMap map, lets the driver
 * pick one, and then hands off to NaviActivity for turn-by-turn navigation. initData reads the
 * start point and destination from the intent or from preferences saved by an earlier run, then
 * calls calculateRoute; AMapNavi reports back through ActivityRouteListener, and drawRoutes draws
 * each route, fills the route list and preselects the shortest one. Typing in the input box starts
 * a keyword POI search whose results, sorted by distance from the driver, replace the route list;
 * tapping a result moves the destination and recalculates. The start button may first update the
 * order status, then startNavigation stores the chosen destination and launches navigation.
 */
package com.velvilin.onlinebookedcar.views.activities.order;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.adapters.RouteSelectAdapter;
import com.velvilin.onlinebookedcar.adapters.SearchTipAdapter;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.LocationBean;
import com.velvilin.onlinebookedcar.data.entity.Log;
import com.velvilin.onlinebookedcar.data.entity.MapLocation;
import com.velvilin.onlinebookedcar.data.entity.OrderStatus;
import com.velvilin.onlinebookedcar.data.entity.SendedOrder;
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelObserver;
import com.velvilin.onlinebookedcar.tasks.logics.OrderServiceProvider;
import com.velvilin.onlinebookedcar.utils.DebouncedClickListener;
import com.velvilin.onlinebookedcar.utils.DensityUtils;
import com.velvilin.onlinebookedcar.utils.DeviceInfoUtils;
import com.velvilin.onlinebookedcar.utils.LogFileManager;
import com.velvilin.onlinebookedcar.utils.NaviLogListener;
import com.velvilin.onlinebookedcar.utils.PreferenceUtils;
import com.velvilin.onlinebookedcar.widgets.dialog.BaseDialog;
import com.velvilin.utils.LogUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class MultiRoutesActivity extends BaseOrderActivity implements AMap.OnPolylineClickListener,
                                                                      PoiSearch.OnPoiSearchListener {

    /**
     * Static nested class that holds the activity only through a WeakReference. It is registered
     * on the shared AMapNavi instance, so the activity can still be collected; once it is gone,
     * every callback is dropped after the NaviLogListener super call.
     */
    static class ActivityRouteListener extends NaviLogListener {
        WeakReference<MultiRoutesActivity> activityRef;

        public ActivityRouteListener(MultiRoutesActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onCalculateRouteSuccess(int[] routeIds) {
            // Each override runs the NaviLogListener behaviour first and then forwards to the
            // activity only if the activity is still reachable.
            super.onCalculateRouteSuccess(routeIds);
            if (activityRef.get() != null) {
                activityRef.get().drawRoutes(routeIds);
            }
        }

        @Override
        public void onCalculateRouteFailure(int i) {
            super.onCalculateRouteFailure(i);
            if (activityRef.get() != null) {
                activityRef.get().handleRouteFailure(i);
            }
        }

        @Override
        public void onArriveDestination() {
            super.onArriveDestination();
            if (activityRef.get() != null) {
                // Arrival is forwarded to onRouteEmpty, which has an empty body, so this call has
                // no effect on the screen.
                activityRef.get().onRouteEmpty();
            }
        }

        @Override
        public void onGetNavigationText(String s) {
            super.onGetNavigationText(s);
            if (activityRef.get() != null) {
                activityRef.get().addNavigationText(s);
            }
        }
    }

    /**
     * Intent extra keys: KEY_START and KEY_END carry NaviLatLng parcelables, KEY_END_STR the
     * destination text shown in the input box, and KEY_END_POI_ID a POI id that switches route
     * calculation from coordinates to POI. KEY_START_STR is not read in this class.
     */
    public static final String KEY_START = "key_start";
    public static final String KEY_END = "key_end";
    public static final String KEY_START_STR = "key_start_str";
    public static final String KEY_END_STR = "key_end_str";
    public static final String KEY_END_POI_ID = "key_end_poiId";
    /**
     * Static, so a later instance replaces it; onDestroy unregisters it from AMapNavi and sets it
     * to null.
     */
    private static ActivityRouteListener routeCallback;
    @BindView(R.id.recycleviewRouteList)
    RecyclerView recycleviewRouteList;
    @BindView(R.id.linearRouteShow)
    LinearLayout linearRouteShow;
    @BindView(R.id.linearInput)
    LinearLayout linearInput;
    @BindView(R.id.recycleviewTip)
    RecyclerView recycleviewTip;
    @BindView(R.id.etInput)
    EditText etInput;
    @BindView(R.id.mapView)
    MapView mMapView;
    private RouteSelectAdapter routeAdapter;
    private PoiSearch.Query poiQuery;
    private PoiSearch poiSearch;
    private ArrayList<LocationBean> tipLocations;
    private SearchTipAdapter tipAdapter;
    private PoiItem endPoiItem;
    /**
     * Route id that startNavigation passes to NaviActivity. It is set by drawRoutes (shortest
     * route), by polyline taps and by route-list taps.
     */
    private int selectedRouteId;
    /**
     * Read from the "orderStatus" extra with -1 as the default. When an order is present, any
     * value other than 1 makes the start button ask whether to start service first.
     */
    int orderStatus;
    private BaseDialog stopServiceDialog;
    private SendedOrder driverOrder;
    /**
     * Route ids in the same order as the paths given to routeAdapter, with the shortest first, so
     * a position in this list is also a position in the adapter.
     */
    private List<Integer> routeIds;
    /**
     * Selected destination kept as strings because startNavigation writes them to preferences, and
     * initData parses them back with Double.parseDouble.
     */
    private String selectLongitude;
    private String selectLatitude;
    private String selectAddress;
    /**
     * Gate for POI results. The text watcher sets it to true; drawRoutes, handleRouteFailure and a
     * tip click set it to false. A search result that arrives after a route result is therefore
     * ignored.
     */
    private boolean hasInput;
    /**
     * Union of the bounds of every drawn path, built in drawRoutes and used for the final camera
     * move.
     */
    private LatLngBounds routeBounds;

    /**
     * Removes every RouteOverLay from the map and empties routeOverlays. calculateRoute calls this
     * before aMap.clear(), which removes the other map objects such as the transparent hit-test
     * polylines.
     */
    private void clearRouteOverlays() {
        int routeOverlaysSize = routeOverlays.size();
        for (int i = 0; i < routeOverlaysSize; i++) {
            RouteOverLay routeOverlay = routeOverlays.valueAt(i);
            routeOverlay.setTrafficLine(true);
            routeOverlay.removeFromMap();
        }
        routeOverlays.clear();
    }


    /**
     * Saves the chosen destination under the same preference keys initData reads, so the next
     * visit starts from this destination. It then starts NaviActivity with the collected voice
     * prompts, the start and end lists under keys "s" and "e", and the selected route id. finish()
     * takes this screen off the back stack.
     */
    private void startNavigation() {
        // The confirm path of the start-service dialog also ends here, so the dialog is closed
        // before the screen goes away.
        if (stopServiceDialog != null) {
            stopServiceDialog.dismiss();
        }
        LogUtils.logDebug("--putLatitude is " + selectLatitude + "  mSelectLongtitude is " + selectLongitude);
        PreferenceUtils.putStringSync(this, "latitudeInput", selectLatitude);
        LogUtils.logDebug("----putedLatitude is " + PreferenceUtils.getString(this, "latitudeInput"));
        PreferenceUtils.putStringSync(this, "longitudeInput", selectLongitude);
        PreferenceUtils.putStringSync(this, "mSelectAddress", selectAddress);
        // Storing the POI id makes the next calculateRoute call use POI-based calculation when the
        // intent gives no id.
        PreferenceUtils.putStringSync(this, "endPointPoiId", endPoiId);
Intent intent = new Intent(this, NaviActivity.class);
        intent.putExtra("voiceList", voiceList);

        intent.putParcelableArrayListExtra("s", startPoints);
        intent.putParcelableArrayListExtra("e", endPoints);

        intent.putExtra("routeId", selectedRouteId);
        startActivity(intent);
        finish();
    }

    /**
     * 实施检索结果变化
     */
    private void searchPoi() {
        // If the box is blank after trimming, no search is made and only the tip list is hidden.
        if (TextUtils.isEmpty(etInput.getText().toString().trim())) {
            recycleviewTip.setVisibility(View.GONE);
            return;
        }
        //列表中的市辖区按城市编码搜索，其它按区县名称搜索
        String city = "";
        // With no driver location both city and area are empty strings, so the else branch runs
        // and the query gets "" as its region.
        if (app.getDriverLocation() == null) {
            city = "";
        } else {
            city = app.getDriverLocation().cityCode;
        }
        String area = app.getDriverLocation() == null ? "" : app.getDriverLocation().district;
        LogUtils.logDebug("district: " + area);

        // A plain equals chain on district names: a match searches by the driver's city code,
        // anything else searches by the district name itself.
        if (area.equals("渝中区") ||
                area.equals("沙坪坝区") ||
                area.equals("江北区") ||
                area.equals("南岸区") ||
                area.equals("九龙坡区") ||
                area.equals("大渡口区") ||
                area.equals("渝北区") ||
                area.equals("巴南区") ||
                area.equals("北碚区")
                ) {
            LogUtils.logDebug("district1: " + area);
            poiQuery = new PoiSearch.Query(etInput.getText().toString().trim(), "",
                    city);
        } else {
            LogUtils.logDebug("district2: " + area);
            poiQuery = new PoiSearch.Query(etInput.getText().toString().trim(), "",
                    area);
        }
        //keyWord表示搜索字符串，
        //第二个参数表示POI搜索类型，二者选填其一，选用POI搜索类型时建议填写类型代码
        //cityCode表示POI搜索区域，可以是城市编码也可以是城市名称，也可以传空字符串，空字符串代表全国在全国范围内进行搜索
        poiQuery.setPageSize(30);// 设置每页最多返回多少条poiitem
        poiQuery.setPageNum(0);//设置查询页码
        //构造PoiSearch对象，并设置监听
        poiSearch = new PoiSearch(this, poiQuery);
        // Results come back asynchronously in onPoiSearched. A newer search replaces poiSearch,
        // but an older search can still report, which is why onPoiSearched compares the query
        // string with the current text.
        poiSearch.setOnPoiSearchListener(this);
        //调用poi搜索
        poiSearch.searchPOIAsyn();

    }

    /**
     * Only clears the POI gate and logs. The route list and map keep whatever they showed before.
     */
    private void handleRouteFailure(int errorCode) {
        hasInput = false;
        LogUtils.logDebug("----onCalculateRouteFailure is " + errorCode);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        // finish() runs after the base back handling so the screen closes even if the base class
        // does not close it.
        finish();
    }

    /*
     * 开始算路。
     */
    public void calculateRoute() {
        // Overlays are removed before aMap.clear() so the routeOverlays map and the map view stay
        // consistent. The results arrive later in ActivityRouteListener.onCalculateRouteSuccess.
        clearRouteOverlays();
        aMap.clear();
        // Reads element 0 of both lists, so initData must have added a start point and an end
        // point before the first call.
        LogUtils.logDebug("---startList is [" + startPoints.get(0).getLatitude() + "," + startPoints.get(0).getLongitude() + "]  end is [" + endPoints.get(0).getLatitude() + "," + endPoints.get(0).getLongitude() + "]endPoiId is" + endPoiId);
        // A non-empty POI id takes priority over the coordinates in endPoints. A tip click sets
        // endPoiId to the tip's own id, so the two paths stay in step.
        if (TextUtils.isEmpty(endPoiId)) {
            naviManager.calculateDriveRoute(startPoints, endPoints, null, 10);
        } else {
            naviManager.calculateDriveRoute(endPoiId, null, 10);
        }
    }


    @OnClick({R.id.tvStartNavi})
    public void onClick(View v) {
        // Start button decision: with no order, or with orderStatus equal to 1, navigation starts
        // at once; otherwise a dialog asks whether to start service as well.
        switch (v.getId()) {
            case R.id.tvStartNavi:
                if (driverOrder != null) {
                    if (orderStatus != 1) {
                        // The dialog is built once on first use and then reused by later clicks.
                        if (stopServiceDialog == null) {
                            stopServiceDialog = new BaseDialog(this) {
                                @Override
                                protected int getLayoutId() {
                                    return R.layout.layout_stopservicetip;
                                }

                                @Override
                                public void onInflated(View view) {
                                    Button btnCancel = view.findViewById(R.id.btnCancel);
                                    Button btnConfirm = view.findViewById(R.id.btnConfirm);
                                    TextView tv_name_phone = view.findViewById(R.id.tv_name_phone);
                                    tv_name_phone.setText("是否同时开始服务？");
                                    btnCancel.setOnClickListener(new DebouncedClickListener() {
                                        @Override
                                        public void onDebouncedClick(View v) {
                                            stopServiceDialog.dismiss();
                                        }
                                    });
                                    btnConfirm.setOnClickListener(new DebouncedClickListener() {
                                        @Override
                                        public void onDebouncedClick(View v) {
                                            // The driver's current location is required: without
                                            // it a toast is shown and navigation does not start.
                                            MapLocation location = app.getDriverLocation();
                                            if (location != null) {
                                                String adCode = location.adCode;//		区域编码
                                                String bearing = location.bearing + "";//		方向角
                                                String altitude = location.getAltitude();//	海拔高度
                                                String speed = location.getSpeed() + "";//	速度
                                                String cityCode = location.getCityCode();//		城市编码
                                                String location_time = location.getLocation_time();//	定位时间
                                                String location_type = location.getLocation_type();//		定位类型
                                                String accuracy = location.getAccuracy() + "";//精度

                                                showLoading();
                                                // Sends the "going_to_end" status with the location
                                                // fields; navigation starts only in onSuccess, after
                                                // the loading indicator is dismissed. order_type is
                                                // parsed with Integer.valueOf, so it must be a
                                                // decimal string.
                                                if (driverOrder != null) {
                                                    orderServiceProvider.
                                                            updateOrderStatus(driverOrder.getOrder_num(), "going_to_end", Integer.valueOf(driverOrder.getOrder_type()),
                                                                    location.longitude + "", location.latitude + "", adCode,
                                                                    bearing, altitude, speed, cityCode, location_time, location_type, accuracy, new ServerModelObserver<OrderStatus>() {
                                                                        @Override
                                                                        public void onSuccess(OrderStatus orderStatus) {
                                                                            dismissLoading();
                                                                            startNavigation();
                                                                        }
                                                                    });
                                                } else {
                                                    startNavigation();
                                                }
                                            } else {
                                                ToastUtils.show(MultiRoutesActivity.this, "未获取到位置，请重新打开软件");
                                            }
                                        }
                                    });
                                }
                            };
                        }
                        stopServiceDialog.show();
                    } else {
                        startNavigation();
                    }
                } else {
                    startNavigation();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound here, after super.onCreate, which the base class presumably uses to set
        // the layout and call initData. initData uses the bound views, so this order matters.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down the map view, detaches the navigation listener and the polyline click
        // listener, and releases the order provider. It then writes one JSON log line in the same
        // format as the line written by initData.
        mMapView.onDestroy();
        naviManager.removeAMapNaviListener(routeCallback);
        routeCallback = null;
        aMap.setOnPolylineClickListener(null);
        if (orderServiceProvider != null) {
            orderServiceProvider.release();
            orderServiceProvider = null;
        }
        // logEntry is reused when present, so the object can be filled again with fill and reset.
        if (logEntry == null) {
            logEntry = new Log();
        } else {
            logEntry.reset();
        }
        logEntry = DeviceInfoUtils.fillLog(logEntry, this, "B", "B1");
        logEntry.setLog_data("MultiRoutesActivity onDestroy");
        LogFileManager.writeLog(gson.toJson(logEntry) + "\n");
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * searchPoi only issues keyword searches, so this single-item callback receives nothing from
     * this class.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int errorCode) {
        LogUtils.logDebug("-onPoiSearched--errorCode is " + errorCode + "hasInput is " + hasInput);
        // A result is used only if the status code is 1000, the text has changed since the last
        // route result (hasInput), and the query string equals the current trimmed text. This
        // drops stale results from earlier keystrokes.
        if (errorCode == 1000 && hasInput && etInput.getText().toString().trim().equals(poiResult.getQuery().getQueryString())) {
            tipLocations = new ArrayList<>();
            ArrayList<PoiItem> pos = poiResult.getPois();

            // Distances are measured from the driver's last known location. Without one every
            // distance is 0.
            LatLng mLatLng = app.getDriverLocation() == null ? null : new LatLng(app.getDriverLocation().getLatitude(), app.getDriverLocation().getLongitude());
            for (PoiItem poiItem : pos) {
                LocationBean locationBean = new LocationBean();
                locationBean.poiId = poiItem.getPoiId();
                locationBean.latitude = poiItem.getLatLonPoint().getLatitude();
                locationBean.longitude = poiItem.getLatLonPoint().getLongitude();
                locationBean.title = poiItem.getTitle();
                locationBean.snippet = poiItem.getSnippet();


                // Straight-line distance in metres, truncated to int. This is not the driving
                // distance.
                int dis = mLatLng == null ? 0 : (int) com.amap.api.maps.AMapUtils.calculateLineDistance(mLatLng, new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude()));
                locationBean.distance = dis;
                tipLocations.add(locationBean);
            }

            // Sorts ascending by distance, e.g. 850, 120 and 3000 m become 120, 850, 3000.
            // Collections.sort is stable, so when every distance is 0 the server order is kept.
            Collections.sort(tipLocations, new Comparator<LocationBean>() {
                @Override
                public int compare(LocationBean locationBean, LocationBean other) {
                    Integer distance = locationBean.getDistance();
                    Integer otherDistance = other.getDistance();
                    return distance.compareTo(otherDistance);
                }
            });

            tipAdapter.setTips(tipLocations);

            LogUtils.logDebug(" pos size is " + pos.size());
            // An empty result hides both the tips and the route panel's rival: the route panel is
            // shown again so the driver keeps the last routes.
            if (pos.size() > 0) {
                recycleviewTip.setVisibility(View.VISIBLE);
                linearRouteShow.setVisibility(View.GONE);
            } else {
                recycleviewTip.setVisibility(View.GONE);
                linearRouteShow.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onPolylineClick(Polyline polyline) {
        LogUtils.logDebug("----polyline id is " + polyline.getId());
        // Looks up which route owns the tapped polyline. polylineIds maps route id to the id of
        // its transparent hit line; a negative index means the tap was on some other polyline, and
        // it is ignored.
        int index = polylineIds.indexOfValue(polyline.getId());
        if (index < 0) {
            return;
        }
        selectedRouteId = polylineIds.keyAt(index);
        LogUtils.logDebug("---routeId is " + selectedRouteId);
        // Converts the route id to its position in routeIds, which matches the adapter's row
        // order, so the tapped route is highlighted in the list as well.
        int selectIndex = routeIds.indexOf(selectedRouteId);
        routeAdapter.setSelectedIndex(selectIndex);
        routeAdapter.notifyDataSetChanged();
        LogUtils.logDebug("---routeId is " + selectedRouteId);

        selectRoute(selectedRouteId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();//重新绘制加载地图
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);//保存地图当前的状态
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mutiroutes;
    }

    /**
     * Highlights one route. The matching overlay is made opaque and raised to z-index 1, and only
     * that route is passed to AMapNavi.selectRouteId. Every other overlay is set to 0.4
     * transparency at z-index 0. If routeId is not a key, all routes are dimmed and AMapNavi is
     * not told.
     */
    public void selectRoute(int routeId) {
        // routeDrawn becomes true in drawRoute and never goes back to false, so this toast only
        // appears before the first successful calculation.
        if (!routeDrawn) {
            Toast.makeText(this, "请先算路", Toast.LENGTH_SHORT).show();
            return;
        }
        int num = routeOverlays.size();
        for (int i = 0; i < num; i++) {
            int key = routeOverlays.keyAt(i);
            if (key == routeId) {
                LogUtils.logDebug("---routeId == key is " + key);
                // Transparency 1.0 against 0.4 for the others. This follows the same convention as
                // the other overlays, where a higher value means more visible.
                routeOverlays.get(routeId).setTransparency(1.0f);
                routeOverlays.get(routeId).setZindex(1);
                naviManager.selectRouteId(routeId);
            } else {
                routeOverlays.get(key).setTransparency(0.4f);
                routeOverlays.get(key).setZindex(0);
            }
        }
    }

    private void onRouteEmpty() {

    }

    private void addNavigationText(String navigationText) {
        LogUtils.logDebug("----onGetNavigationText is " + navigationText);
        // Prompts are appended for every calculation and passed as a whole to NaviActivity in
        // startNavigation.
        voiceList.add(navigationText);
    }

    /**
     * Drawn overlays keyed by AMapNavi route id, filled by drawRoute and read by selectRoute.
     */
    private SparseArray<RouteOverLay> routeOverlays = new SparseArray<>();
    private boolean routeDrawn = false;
    OrderServiceProvider orderServiceProvider = new OrderServiceProvider();

    /**
     * Route id to the id of that route's invisible hit-test polyline, filled in drawRoutes and
     * searched in onPolylineClick.
     */
    SparseArray<String> polylineIds = new SparseArray<String>();
    private AMapNavi naviManager;
    private ArrayList<NaviLatLng> startPoints = new ArrayList<>();
    private ArrayList<NaviLatLng> endPoints = new ArrayList<>();
    /**
     * POI id of the destination. It is empty or null when the destination is known only by
     * coordinates.
     */
    private String endPoiId = "";
    private AMap aMap;

    ArrayList<String> voiceList = new ArrayList<>();

    Gson gson = new Gson();
    Log logEntry;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        aMap = mMapView.getMap();
        mMapView.onCreate(savedInstanceState);
        showBackButton();
        naviManager = AMapNavi.getInstance(this);
        Intent intent = getIntent();
        // A stored latitude means an earlier visit chose a destination, and that stored
        // destination replaces the one in the intent.
        String latitude = PreferenceUtils.getString(this, "latitudeInput");
        NaviLatLng endNaviLatLng = intent.getParcelableExtra(KEY_END);
        NaviLatLng startNaviLatLng = intent.getParcelableExtra(KEY_START);
        LogUtils.logDebug("----startNaviLatLng is " + startNaviLatLng + "end is " + endNaviLatLng);
        String endStr = intent.getStringExtra(KEY_END_STR);
        String selectAddress = PreferenceUtils.getString(this, "mSelectAddress");
        selectLatitude = PreferenceUtils.getString(this, "latitudeInput");
        selectLongitude = PreferenceUtils.getString(this, "longitudeInput");
        this.selectAddress = selectAddress;
        // Intent POI id first, then the id stored by startNavigation.
        endPoiId = intent.getStringExtra(KEY_END_POI_ID);
        if (TextUtils.isEmpty(endPoiId)) {
            endPoiId = PreferenceUtils.getString(this, "endPointPoiId");
        }
        // Without a stored latitude the intent end point and its text are used, so KEY_END_STR
        // must be present; endStr.length() is called on it directly.
        if (TextUtils.isEmpty(latitude)) {
            LogUtils.logDebug(":0000latitudeInput is " + latitude);
            endPoints.add(endNaviLatLng);
            etInput.setText(endStr);
            etInput.setSelection(endStr.length());
        } else {
            etInput.setText(selectAddress);
            etInput.setSelection(selectAddress.length());
            endPoints.add(new NaviLatLng(Double.parseDouble(PreferenceUtils.getString(this, "latitudeInput")), Double.parseDouble(PreferenceUtils.getString(this, "longitudeInput"))));
        }
        // Coming from the navigation screen ("fromNaviFill") keeps the stored end point for
        // routing but resets the values that will be saved next to the intent's end point and
        // text.
        if (intent.getBooleanExtra("fromNaviFill", false)) {
            selectLatitude = String.valueOf(endNaviLatLng.getLatitude());
            selectLongitude = String.valueOf(endNaviLatLng.getLongitude());
            this.selectAddress = endStr;
        }
        driverOrder = intent.getParcelableExtra("driverOrderInfo");
        orderStatus = intent.getIntExtra("orderStatus", -1);
        startPoints.add(startNaviLatLng);
        // The watcher is added after the setText calls above, so filling the box at start-up does
        // not trigger a POI search.
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Any edit, including the setText in a tip click, reopens the gate for POI results
                // until the next route result closes it.
                hasInput = true;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both panels stay hidden while typing; onPoiSearched decides which one comes
                // back.
                linearRouteShow.setVisibility(View.GONE);
                recycleviewTip.setVisibility(View.GONE);
                searchPoi();
                LogUtils.logDebug("--onTextChanged");
                android.util.Log.v("LL","---afterTextChanged");
            }
        });
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setOnPolylineClickListener(this);
        routeCallback = new ActivityRouteListener(this);
        naviManager.addAMapNaviListener(routeCallback);
        // Routes are shown as a three-column grid.
        recycleviewRouteList.setLayoutManager(new GridLayoutManager(this, 3));
        routeAdapter = new RouteSelectAdapter(this);
        routeAdapter.setClickListener(new RouteSelectAdapter.OnRouteClickListener() {
            @Override
            public void onRouteClick(int routeId, int pos) {
                selectedRouteId = routeId;
                LogUtils.logDebug("---routeId is " + selectedRouteId);
                selectRoute(selectedRouteId);
            }
        });
        recycleviewRouteList.setAdapter(routeAdapter);

        recycleviewTip.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        tipAdapter = new SearchTipAdapter(this);
        tipAdapter.setOnTipClickListener(new SearchTipAdapter.OnTipClickListener() {
            @Override
            public void onTipClick(LocationBean locationBean) {
                // This call to setText re-triggers the watcher, so a search for the tip title
                // starts. The route result that follows closes hasInput, and a search result that
                // arrives after it is ignored.
                hasInput = false;
                if(locationBean!=null&&!TextUtils.isEmpty(locationBean.title)){
                    etInput.setText(locationBean.title);
                    etInput.setSelection(locationBean.title.length());
                }

                // The tip's POI id and coordinates both become the new destination. calculateRoute
                // then routes by POI id whenever that id is non-empty.
                NaviLatLng end = new NaviLatLng(locationBean.latitude, locationBean.longitude);
                LogUtils.logDebug("----locationBean is " + locationBean);
                android.util.Log.v("LL","onItemclick locationBean is " + locationBean);
                selectLatitude = String.valueOf(locationBean.latitude);
                selectLongitude = String.valueOf(locationBean.longitude);
                endPoiId = locationBean.getPoiId();
                MultiRoutesActivity.this.selectAddress = etInput.getText().toString().trim();
                endPoints.clear();
                endPoints.add(end);
                recycleviewTip.setVisibility(View.GONE);
                calculateRoute();
            }
        });
        recycleviewTip.setAdapter(tipAdapter);
        // First calculation, using the start and end points set above.
        calculateRoute();

        if (logEntry == null) {
            logEntry = new Log();
        } else {
            logEntry.reset();
        }
        logEntry = DeviceInfoUtils.fillLog(logEntry, this, "B", "B1");
        logEntry.setLog_data("into MultiRoutesActivity");
        LogFileManager.writeLog(gson.toJson(logEntry) + "\n");
    }

    private void drawRoute(int routeId, com.amap.api.navi.model.AMapNaviPath routeResultBase) {
        // Sets the flag that selectRoute checks before doing anything.
        routeDrawn = true;
        RouteOverLay routeOverLay = new RouteOverLay(this.aMap, routeResultBase, this);
        routeOverLay.setTrafficLine(Boolean.valueOf(true));
        routeOverLay.setStartPointBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_road_route_start));
        routeOverLay.setEndPointBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_road_route_end));
        routeOverLay.addToMap();
        // The overlay zooms to its own route; drawRoutes later moves the camera to cover all
        // routes.
        routeOverLay.zoomToSpan();
        routeOverLay.zoomToSpan(120);
        routeOverlays.put(routeId, routeOverLay);
    }

    /*规划线路成功后，将路径在地图上绘制出来*/
    private void drawRoutes(int[] routeIds1) {
        hasInput = false;
        routeOverlays .clear();
        LogUtils.logDebug("----routes size is " + routeIds1.length);
        HashMap<Integer, com.amap.api.navi.model.AMapNaviPath> routes = naviManager.getNaviPaths();
        List<com.amap.api.navi.model.AMapNaviPath> pathsList = new ArrayList<>();
        routeIds = new ArrayList<>();
        List<Integer> length = new ArrayList<>();
        for (int i = 0; i < routeIds1.length; i++) {
            // Paths come from AMapNavi's map of the last calculation, looked up by each reported
            // id.
            com.amap.api.navi.model.AMapNaviPath routeResultBase = routes.get(routeIds1[i]);
            drawRoute(routeIds1[i], routeResultBase);
            length.add(routeResultBase.getAllLength());
            routeIds.add(routeIds1[i]);
            pathsList.add(routeResultBase);
            if (i == 0) {
                // The first path sets the starting bounds; each path, including the first, is then
                // merged in by its north-east and south-west corners.
                routeBounds = routeResultBase.getBoundsForPath();
            }
            routeBounds = routeBounds.including(routeResultBase.getBoundsForPath().northeast);
            routeBounds = routeBounds.including(routeResultBase.getBoundsForPath().southwest);
            List<LatLng> latlngList = new ArrayList<>();
            for (int j = 0, size = routeResultBase.getCoordList().size(); j < size; j++) {
                latlngList.add(DensityUtils.toLatLng(routeResultBase.getCoordList().get(j)));
            }
            // A wide polyline with color 0, meaning zero alpha, placed under the routes at z-index
            // -10. It is invisible but gives each route a larger area to tap, which
            // onPolylineClick maps back to the route.
            PolylineOptions pop = new PolylineOptions();
            pop.width(100);
            pop.addAll(latlngList);
            pop.color(0);
            Polyline polyline = aMap.addPolyline(pop);
            polyline.setZIndex(-10);
            LogUtils.logDebug("---path length  is " + routeResultBase.getAllLength() + "   routeId is " + routeIds1[i]);
            polylineIds.put(routeIds1[i], polyline.getId());


        }

        // Finds the smallest total length and then its first position. Example: ids [12, 13, 14]
        // with lengths [5200, 4800, 6100] give index 1, so route 13 is selected.
        int shortestIndex = Collections.min(length);
        shortestIndex = length.indexOf(shortestIndex);

        for (int i = 0; i < routeIds.size(); i++) {
            LogUtils.logDebug("----routeId is " + String.valueOf(routeIds.get(i)));
        }
        LogUtils.logDebug("---pathsList is " + pathsList);

        if (shortestIndex != -1) {
            selectedRouteId = routeIds1[shortestIndex];
            com.amap.api.navi.model.AMapNaviPath routeResultBase = pathsList.get(shortestIndex);
            // Moves the shortest path and its id to the front so both lists keep the same order,
            // e.g. [12, 13, 14] becomes [13, 12, 14]. routeIds.remove gets an int, so it removes
            // by position, not by value.
            pathsList.remove(routeResultBase);
            pathsList.add(0, routeResultBase);
            int routeId = routeIds.get(shortestIndex);
            routeIds.remove(shortestIndex);
            routeIds.add(0, routeId);
        }

        linearRouteShow.setVisibility(View.VISIBLE);
        routeAdapter.setRoutes(pathsList, routeIds);
        routeAdapter.notifyDataSetChanged();
        LogUtils.logDebug("---shortestIndex is " + shortestIndex + "  shortest route id is " + selectedRouteId);
        // Highlights the shortest route and tells AMapNavi to use it, matching the first row of
        // the list.
        selectRoute(selectedRouteId);
        recycleviewTip.setVisibility(View.GONE);
        // Fits all routes in view; the last padding argument is 300 against 100 for the others,
        // leaving room on one side of the map.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(routeBounds, 100, 100, 100, 300));

    }


}
