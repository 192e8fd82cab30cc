/*
 * Shows the alternative driving routes from a start point to a destination on a map, lets the
 * driver change the destination by search or pick a route, then opens NaviActivity with the
 * choice. initView takes the start point from the intent and the end point from the intent or from
 * saved preferences, wires the input box, the tip list and the route list, and calls
 * calculateRoute. Results come back through NaviCallback into onRoutesCalculated, which draws
 * every route, moves the shortest one to the front and selects it. Typing runs searchPoi, whose
 * results fill the tip list; tapping a tip replaces the destination and recalculates. Picking from
 * the list and tapping a polyline both end in selectRoute, and tvStartNavi leads to goToNavi,
 * which may first report the order status.
 */
package com.velvilin.onlinebookedcar.views.activities;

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
import com.amap.api.navi.b;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.o;
import com.amap.api.navi.view.g;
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
import com.velvilin.onlinebookedcar.netframe.utils.ResultCallback2;
import com.velvilin.onlinebookedcar.tasks.logics.OrderServiceProvider;
import com.velvilin.onlinebookedcar.utils.AppLogger;
import com.velvilin.onlinebookedcar.utils.DensityUtil;
import com.velvilin.onlinebookedcar.utils.DeviceUtils;
import com.velvilin.onlinebookedcar.utils.NaviEventAdapter;
import com.velvilin.onlinebookedcar.utils.SafeClickListener;
import com.velvilin.onlinebookedcar.utils.SpUtils;
import com.velvilin.onlinebookedcar.widgets.dialog.CancelableDialog;
import com.velvilin.utils.LogUtil;
import com.velvilin.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 *     @desp : 多策略路线展示界面
 */
public class MultiRoutesActivity extends BaseOrderActivity implements AMap.OnPolylineClickListener, PoiSearch.OnPoiSearchListener {

    @BindView(R.id.etInput)
    EditText etInput;
    @BindView(R.id.linearInput)
    LinearLayout linearInput;
    @BindView(R.id.linearRouteShow)
    LinearLayout linearRouteShow;
    @BindView(R.id.recycleviewRouteList)
    RecyclerView recycleviewRouteList;
    @BindView(R.id.recycleviewTip)
    RecyclerView recycleviewTip;
    @BindView(R.id.mapview)
    MapView mMapView;

    /**
     * Intent extra keys read in initView: KEY_START and KEY_END carry NaviLatLng parcelables, and
     * KEY_END_STR carries the destination text shown in the input box.
     */
    public static final String KEY_START = "key_start";
    public static final String KEY_END = "key_end";
    public static final String KEY_START_STR = "key_start_str";
    public static final String KEY_END_STR = "key_end_str";

    private PoiItem selectedPoi; //当前处理的搜索结果
    /**
     * Set to true on every text change, including setText calls made by this code. It is set back
     * to false on a tip click and when route calculation succeeds or fails. onPoiSearched shows
     * tips only while it is true, so a search started by setText in onTipClick is ignored when its
     * result arrives.
     */
    private boolean hasInput = false; //编辑状态：是否输入了数据

    private RouteSelectAdapter routeAdapter;
    private SearchTipAdapter tipAdapter;
    /**
     * Route id handed to NaviActivity. It is set to the shortest route after calculation, and
     * changed by the route list and by polyline taps.
     */
    private int routeId; //选择的线路id
    /**
     * Route ids in display order, shortest first, matching the adapter positions; onPolylineClick
     * uses indexOf on it to find the row to highlight.
     */
    private List<Integer> routeIds; //线路id集合
    private ArrayList<LocationBean> tipList;

    private AMap aMap;
    /**
     * Union of the bounds of all calculated routes, used to fit the camera once drawing is done.
     */
    private LatLngBounds routeBounds; //路线的边界
    private b naviInstance;

    private boolean hasRoutes = false; //表示路线是否绘制的标识

    /**
     * Static, but it holds the activity only through a WeakReference; onDestroy unregisters it
     * from naviInstance and clears it.
     */
    private static NaviCallback naviCallback; //路线计算的回调
    OrderServiceProvider orderService = new OrderServiceProvider();
    //保存路线覆盖物对象
    private SparseArray<g> routeOverlays = new SparseArray<>();
    /**
     * Filled for the hidden wide polylines that onRoutesCalculated adds; onPolylineClick maps a
     * tapped polyline id back to its route id.
     */
    SparseArray<String> polylineIds = new SparseArray<>(); //路线id对应的折线id，用于点击事件时区分是哪条路线

    /**
     * calculateRoute and its logging read element 0 of both lists, so each list must hold at least
     * one point before a calculation. onTipClick replaces the single end point.
     */
    private ArrayList<NaviLatLng> startPoints = new ArrayList<>();
    private ArrayList<NaviLatLng> endPoints = new ArrayList<>();

    private PoiSearch.Query poiQuery;
    private PoiSearch poiSearch;

    private CancelableDialog stopDialog;
    private SendedOrder sendedOrder;
    /**
     * -1 when the extra is absent; only the value 1 skips the start-service dialog in onClick.
     */
    int orderStatus;
    Log log;

    /**
     * Texts collected by addNavigationText from NaviCallback, passed to NaviActivity as
     * "voiceList".
     */
    ArrayList<String> voiceList = new ArrayList<>();
    Gson gson = new Gson();

    /**
     * Destination as strings. goToNavi writes them to preferences, and the next initView reads
     * them back.
     */
    private String latitude, longitude, address;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mutiroutes;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        aMap = mMapView.getMap();
        // The MapView has to be told about each lifecycle step; onResume, onPause, onDestroy and
        // onSaveInstanceState below forward the rest.
        mMapView.onCreate(savedInstanceState);

        initCommonViews();

        naviInstance = b.a(this);

        Intent intent = getIntent();
        // A non-empty saved latitude means an earlier goToNavi stored a destination, and that
        // stored point then takes the place of the KEY_END point.
        String latitudeInput = SpUtils.getString(this, "latitudeInput");//用来判断是从地图过来还是从ApplyServiceActivity过来
        NaviLatLng endPoints = (NaviLatLng) intent.getParcelableExtra(KEY_END);
        NaviLatLng startPoints = (NaviLatLng) intent.getParcelableExtra(KEY_START);
        LogUtil.d("----startNaviLatLng is " + startPoints + "end is " + endPoints);

        String ee = intent.getStringExtra(KEY_END_STR);

        String mSelectAddress = SpUtils.getString(this, "mSelectAddress");
        latitude = SpUtils.getString(this, "latitudeInput");
        longitude = SpUtils.getString(this, "longitudeInput");
        address = mSelectAddress;

        // No saved destination: use the intent's end point and text. This branch needs KEY_END_STR
        // to be present, because ee.length() is called on it.
        if (TextUtils.isEmpty(latitudeInput)) {
            LogUtil.d(":0000latitudeInput is " + latitudeInput);
            this.endPoints.add(endPoints);
            etInput.setText(ee);
            etInput.setSelection(ee.length());
        } else {
            etInput.setText(mSelectAddress);
            etInput.setSelection(mSelectAddress.length());
            // Double.parseDouble throws NumberFormatException if the stored string is not numeric.
            this.endPoints.add(new NaviLatLng(Double.parseDouble(SpUtils.getString(this, "latitudeInput")),
                    Double.parseDouble(SpUtils.getString(this, "longitudeInput"))));
        }
        // With fromNaviFill the values passed on come from the intent even when the end point came
        // from preferences; the endPoints list itself is left unchanged.
        if (intent.getBooleanExtra("fromNaviFill", false)) {
            latitude = String.valueOf(endPoints.a());
            longitude = String.valueOf(endPoints.b());
            address = ee;
        }
        sendedOrder = intent.getParcelableExtra("driverOrderInfo");
        orderStatus = intent.getIntExtra("orderStatus", -1);
        // The start point always comes from the intent.
        this.startPoints.add(startPoints);

        // Added after the initial setText so the prefilled destination does not start a search.
        // Every later change hides the route panel and the tips and starts a new POI search.
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                hasInput = true;
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                linearRouteShow.setVisibility(View.GONE);
                recycleviewTip.setVisibility(View.GONE);
                searchPoi();
                LogUtil.d("--onTextChanged");
                android.util.Log.v("LL", "---afterTextChanged");
            }
        });
        aMap.getUiSettings().setZoomControlsEnabled(false); //地图的放大缩小按钮
        aMap.setOnPolylineClickListener(this);

        //sdk回调
        naviCallback = new NaviCallback(this);
        // Registers the callback, so route results and failures reach onRoutesCalculated and
        // onCalculateFailed.
        naviInstance.a(naviCallback);

        // Route choices are shown three per row.
        recycleviewRouteList.setLayoutManager(new GridLayoutManager(this, 3));
        routeAdapter = new RouteSelectAdapter(this);
        routeAdapter.setOnRouteSelectListener(new RouteSelectAdapter.OnRouteSelectListener() {
            @Override
            public void onRouteSelected(int route, int position) {
                routeId = route;
                LogUtil.d("---routeId is " + routeId);
                selectRoute(routeId);
            }
        });
        recycleviewRouteList.setAdapter(routeAdapter);


        recycleviewTip.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        tipAdapter = new SearchTipAdapter(this);
        tipAdapter.setOnTipClickListener(new SearchTipAdapter.OnTipClickListener() {
            @Override
            public void onTipClick(LocationBean locationBean) {
                // The destination becomes the tapped tip. hasInput is cleared after setText so the
                // search that setText fires shows no tips, then the route is calculated again from
                // the single new end point.
                if (locationBean != null && !TextUtils.isEmpty(locationBean.title)) {
                    etInput.setText(locationBean.title);
                    etInput.setSelection(locationBean.title.length());
                }
                hasInput = false;
                NaviLatLng naviLatLng = new NaviLatLng(locationBean.latitude, locationBean.longitude);
                LogUtil.d("----locationBean is " + locationBean);
                android.util.Log.v("LL", "onItemclick locationBean is " + locationBean);
                latitude = String.valueOf(locationBean.latitude);
                longitude = String.valueOf(locationBean.longitude);
                address = locationBean.title;
                MultiRoutesActivity.this.endPoints.clear();
                MultiRoutesActivity.this.endPoints.add(naviLatLng);
                recycleviewTip.setVisibility(View.GONE);
                calculateRoute();
            }
        });
        recycleviewTip.setAdapter(tipAdapter);

        // First calculation, using the points read above.
        calculateRoute();
        // log is null on first entry, so a new Log is made; the reset branch covers a reused
        // instance.
        if (log == null) {
            log = new Log();
        } else {
            log.reset();
        }
        log = DeviceUtils.fillLog(log, this, "B", "B1");
        log.setLog_data("into MultiRoutesActivity");
        AppLogger.write(gson.toJson(log) + "\n");
    }

    /**
     * 路线计算失败回调
     *
     * @param errorCode
     */
    private void onCalculateFailed(int errorCode) {
        // Clearing hasInput here also stops tips from an outstanding search from being shown.
        hasInput = false;
        LogUtil.d("----onCalculateRouteFailure is " + errorCode);
    }

    /**
     * Reached only through NaviCallback.a(String); texts accumulate for the life of the activity.
     */
    private void addNavigationText(String text) {
        LogUtil.d("----onGetNavigationText is " + text);
        voiceList.add(text);
    }

    /**
     * 路线计算成功回调
     *
     * @param routeIds
     */
    private void onRoutesCalculated(int[] routeIds) {
        hasInput = false;
        routeOverlays.clear();
        LogUtil.d("----routes size is " + routeIds.length);
        /*通过路线id获取路线对象*/
        HashMap<Integer, o> paths = naviInstance.g();
        List<o> pathsList = new ArrayList<>();
        ArrayList<Integer> pathDistance = new ArrayList<>();
        MultiRoutesActivity.this.routeIds = new ArrayList<>();
        // For each id: draw it, record its distance, id and path in parallel lists, and grow
        // routeBounds.
        for (int i = 0; i < routeIds.length; i++) {
            o path = paths.get(routeIds[i]);
            drawRoute(routeIds[i], path);

            pathDistance.add(path.k());
            MultiRoutesActivity.this.routeIds.add(routeIds[i]);
            pathsList.add(path);
            // The first path seeds the bounds; including the corners of each path widens them to
            // cover all routes.
            if (i == 0) {
                routeBounds = path.h();
            }
            routeBounds = routeBounds.including(path.h().northeast);
            routeBounds = routeBounds.including(path.h().southwest);

            /*设置折线的属性*/
            List<LatLng> latLngs = new ArrayList<>();
            List<NaviLatLng> naviLatLngs = path.j();
            for (int j = 0, size = naviLatLngs.size(); j < size; j++) {
                latLngs.add(DensityUtil.toLatLng(naviLatLngs.get(j)));
            }
            // Each route also gets a 100-pixel-wide polyline with colour 0, which is a fully
            // transparent ARGB value, drawn at z-index -10. It acts as a wide tap target for
            // onPolylineClick without being visible.
            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.width(100);
            polylineOptions.addAll(latLngs);
            polylineOptions.color(0);

            Polyline polyline = aMap.addPolyline(polylineOptions);
            polyline.setZIndex(-10);

            LogUtil.d("---path length  is " + path.k() + "   routeId is " + routeIds[i]);

            polylineIds.put(routeIds[i], polyline.getId());
        }
        /*获取最短路线的routeId*/
        int shortentIndex = pathDistance.indexOf(Collections.min(pathDistance));//距离最短的路线在集合中下标
        for (int i = 0; i < MultiRoutesActivity.this.routeIds.size(); i++) {
            LogUtil.d("----routeId is " + String.valueOf(MultiRoutesActivity.this.routeIds.get(i)));
        }
        LogUtil.d("---pathsList is " + pathsList);
        if (shortentIndex != -1) {
            routeId = routeIds[shortentIndex];
            /*将距离最短的路线,放置在第一个位置*/
            o shortestPath = pathsList.get(shortentIndex);
            // pathsList.remove takes the object, while routeIds.remove below receives a primitive
            // int and so removes by position; both lists end up in the same order.
            pathsList.remove(shortestPath);
            pathsList.add(0, shortestPath);
            /*将routeId也交换一下位置*/
            int shortestRoute = MultiRoutesActivity.this.routeIds.get(shortentIndex);
            MultiRoutesActivity.this.routeIds.remove(shortentIndex);
            MultiRoutesActivity.this.routeIds.add(0, shortestRoute);
        }
        linearRouteShow.setVisibility(View.VISIBLE);
        // Both lists are passed in the same order, so adapter position i stands for
        // this.routeIds.get(i).
        routeAdapter.setData(pathsList, MultiRoutesActivity.this.routeIds);
        routeAdapter.notifyDataSetChanged();
        LogUtil.d("---shortestIndex is " + shortentIndex + "  shortest route id is " + routeId);
        selectRoute(routeId);

        recycleviewTip.setVisibility(View.GONE);
        //设置路线绘制好后需要显示的区域，可以通过调整padding来实现调整可视区域的大小
        aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(routeBounds, 100, 100, 100, 300));
    }

    @Override
    protected void onBackAction() {
        super.onBackAction();
        this.finish();
    }

    @OnClick({R.id.tvStartNavi})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvStartNavi:
                // Any status other than 1, including -1 when the extra is absent, asks whether to
                // start the service first. The dialog is built once and reused.
                if (orderStatus != 1) {
                    if (stopDialog == null) {
                        stopDialog = new CancelableDialog(this) {
                            @Override
                            protected int getLayoutId() {
                                return R.layout.layout_stopservicetip;
                            }

                            @Override
                            public void initView(View v) {
                                Button btnCancel = (Button) v.findViewById(R.id.btnCancel);
                                Button btnConfirm = (Button) v.findViewById(R.id.btnConfirm);
                                TextView tvTip = (TextView) v.findViewById(R.id.tv_name_phone);
                                tvTip.setText("是否同时开始服务？\n点击后不再返回订单页再次操作。");
                                // Cancel still navigates, just without reporting a status change.
                                btnCancel.setOnClickListener(new SafeClickListener() {
                                    @Override
                                    public void onSafeClick(View v) {
                                        stopDialog.dismiss();
                                        goToNavi();
                                    }
                                });
                                btnConfirm.setOnClickListener(new SafeClickListener() {
                                    @Override
                                    public void onSafeClick(View v) {
                                        // Confirm reports "going_to_end" with the current location
                                        // and navigates only in onSuccess. Without a location it
                                        // shows a toast and stays here.
                                        MapLocation mapLocation = MultiRoutesActivity.this.locationManager.getCurrentPoint();
                                        if (mapLocation != null) {
                                            String adCode = mapLocation.adCode;
                                            String bearing = mapLocation.bearing + "";
                                            String altitude = mapLocation.getAltitude();
                                            String speed = mapLocation.getSpeed() + "";
                                            String city = mapLocation.getCityCode();
                                            String location_time = mapLocation.getLocation_time();
                                            String location_type = mapLocation.getLocation_type();
                                            String accuracy = mapLocation.getAccuracy() + "";
                                            // sendedOrder comes from the "driverOrderInfo" extra
                                            // and must be present on this path.
                                            orderService.updateOrderStatus(sendedOrder.getOrder_num(),
                                                    "going_to_end",
                                                    sendedOrder.getOrder_type(),
                                                    mapLocation.longitude + "",
                                                    mapLocation.latitude + "",
                                                    adCode,
                                                    bearing,
                                                    altitude,
                                                    speed,
                                                    city,
                                                    location_time,
                                                    location_type,
                                                    accuracy, new ResultCallback2<OrderStatus>() {
                                                        @Override
                                                        public void onSuccess(OrderStatus orderStatus) {
                                                            goToNavi();
                                                        }
                                                    });
                                        } else {
                                            ToastUtil.show(MultiRoutesActivity.this, "未获取到位置，请重新打开软件");
                                        }
                                    }
                                });
                            }
                        };
                    }
                    stopDialog.show();
                } else {
                    goToNavi();
                }
                break;
        }
    }

    /**
     * 开始路线导航
     */
    private void goToNavi() {
        // Covers the Confirm path, where the dialog is still showing when the update succeeds.
        if (stopDialog != null) {
            stopDialog.dismiss();
        }
        LogUtil.d("--putLatitude is " + latitude + "  mSelectLongtitude is " + longitude);
        // Saving the destination makes the next initView take its preference branch.
        SpUtils.putString(this, "latitudeInput", latitude);
        LogUtil.d("----putedLatitude is " + SpUtils.getString(this, "latitudeInput"));
        SpUtils.putString(this, "longitudeInput", longitude);
        SpUtils.putString(this, "mSelectAddress", address);
        Intent intent = new Intent(MultiRoutesActivity.this, NaviActivity.class);
        // The keys "voiceList", "s", "e" and "routeId" are what the receiving activity has to
        // read.
        intent.putExtra("voiceList", voiceList);
        intent.putParcelableArrayListExtra("s", startPoints);
        intent.putParcelableArrayListExtra("e", endPoints);
        intent.putExtra("routeId", routeId);
        startActivity(intent);
        // Finishing keeps Back from returning to this screen.
        finish();
    }

    /**
     * poi查询
     */
    private void searchPoi() {
        // Blank input only hides the tips. Otherwise it searches the first page of 20 results,
        // limited to the city code of the current location, or with an empty city when there is no
        // location. The result arrives asynchronously in onPoiSearched.
        if (TextUtils.isEmpty(etInput.getText().toString().trim())) {
            recycleviewTip.setVisibility(View.GONE);
        } else {
            String city = "";
            if (locationManager.getCurrentPoint() == null) {
                city = "";
            } else {
                city = locationManager.getCurrentPoint().cityCode;
            }
            poiQuery = new PoiSearch.Query(etInput.getText().toString().trim(), "", city);
            poiQuery.setPageSize(20);
            poiQuery.setPageNum(0);
            poiSearch = new PoiSearch(this, poiQuery);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Unregister before dropping the reference so naviInstance stops calling into this
        // activity.
        naviInstance.b(naviCallback);
        naviCallback = null;
        aMap.setOnPolylineClickListener(null);
        if (orderService != null) {
            orderService.release();
            orderService = null;
        }

        if (log == null) {
            log = new Log();
        } else {
            log.reset();
        }
        log = DeviceUtils.fillLog(log, this, "B", "B1");
        log.setLog_data("MultiRoutesActivity onDestroy");
        AppLogger.write(gson.toJson(log) + "\n");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 绘制路线
     *
     * @param routeId
     * @param path
     */
    private void drawRoute(int routeId, o path) {
        // Setting hasRoutes lets selectRoute proceed. The overlay is stored under its route id so
        // selectRoute and clearRouteOverlays can reach it.
        hasRoutes = true;
        g overlay = new g(aMap, path, this);
        overlay.a(true);
        //设置起点图标
        overlay.a(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_road_route_start));
        //设置终点图标
        overlay.c(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_road_route_end));
        overlay.b();
        overlay.d();
        overlay.a(120);
        routeOverlays.put(routeId, overlay);
    }

    /**
     * 选择路线
     *
     * @param routeId
     */
    public void selectRoute(int routeId) {
        // Without a drawn route it shows a toast and changes nothing.
        if (!hasRoutes) {//没有计算出来路线，直接返回
            Toast.makeText(this, "请先算路", Toast.LENGTH_SHORT).show();
            return;
        }

        /*设置线路*/
        for (int i = 0; i < routeOverlays.size(); i++) {
            int key = routeOverlays.keyAt(i);
            if (key == routeId) {//选中的线路
                LogUtil.d("---routeId == key is " + key);
                routeOverlays.get(routeId).b(1.0f);
                routeOverlays.get(routeId).c(1);
                naviInstance.j(routeId);
            } else {
                routeOverlays.get(key).b(0.4f);
                routeOverlays.get(key).c(0);
            }
        }
    }

    /**
     * 清空路线的覆盖物
     */
    private void clearRouteOverlays() {
        // Calls a(true) and then f() on each stored overlay, then empties the map so drawRoute
        // starts fresh.
        for (int i = 0; i < routeOverlays.size(); i++) {
            g overlay = routeOverlays.valueAt(i);
            overlay.a(true);
            overlay.f();
        }
        routeOverlays.clear();
    }

    /**
     * 规划路线
     */
    public void calculateRoute() {
        // Removes the old overlays and every other drawing on the map, including the hidden
        // polylines, before a new request. Results come back asynchronously through NaviCallback.
        clearRouteOverlays();
        aMap.clear();

        LogUtil.d("---startList is [" + startPoints.get(0).a() + "," + startPoints.get(0).b()
                + "]  end is [" + endPoints.get(0).a() + "," + endPoints.get(0).b() + "]");
        naviInstance.a(this.startPoints, this.endPoints, null, 10);
    }

    @Override
    public void onPolylineClick(Polyline polyline) {
        LogUtil.d("----polyline id is " + polyline.getId());
        // A reverse lookup from polyline id to route id; a polyline not in polylineIds returns a
        // negative index and is ignored.
        int index = polylineIds.indexOfValue(polyline.getId());
        if (index < 0) {
            return;
        }
        routeId = polylineIds.keyAt(index);

        LogUtil.d("---routeId is " + routeId);

        // The boxed routeId is matched by value, giving the adapter row of the tapped route.
        int routeIndex = this.routeIds.indexOf(routeId);//在路线集合中的下标
        routeAdapter.setSelectedPosition(routeIndex);
        routeAdapter.notifyDataSetChanged();

        LogUtil.d("---routeId is " + routeId);
        selectRoute(routeId);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the tvStartNavi click through
        // MultiRoutesActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        LogUtil.d("-onPoiSearched--errorCode is " + i + "hasInput is " + hasInput);
        // Only code 1000 is handled, and only while hasInput is true and the query matches the
        // current trimmed text, so results of older searches are dropped. Each POI becomes a
        // LocationBean, and selectedPoi ends up holding the last one.
        if (i == 1000 && hasInput && etInput.getText().toString().trim().equals(poiResult.getQuery().getQueryString())) {
            tipList = new ArrayList<>();
            ArrayList<PoiItem> pos = poiResult.getPois();
            for (int ii = 0; ii < pos.size(); ii++) {
                LocationBean locationBean = new LocationBean();
                selectedPoi = pos.get(ii);
                locationBean.latitude = selectedPoi.getLatLonPoint().getLatitude();
                locationBean.longitude = selectedPoi.getLatLonPoint().getLongitude();
                locationBean.title = pos.get(ii).getTitle();
                locationBean.snippet = pos.get(ii).getSnippet();
                tipList.add(locationBean);
            }
            tipAdapter.setData(tipList);
            LogUtil.d(" pos size is " + pos.size());
            // With no results the route panel is shown again in place of the tips.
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
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    private void onNaviCallback() {
    }

    /**
     * A static nested class, so the callback registered with naviInstance keeps no strong
     * reference to the activity. Each event is forwarded only while the activity is still
     * referenced: route ids to onRoutesCalculated, texts to addNavigationText, errors to
     * onCalculateFailed, and f() to the empty onNaviCallback.
     */
    static class NaviCallback extends NaviEventAdapter {

        WeakReference<MultiRoutesActivity> activityRef;

        public NaviCallback(MultiRoutesActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void a(int[] routeId) {
            super.a(routeId);
            if (null != activityRef.get()) {
                activityRef.get().onRoutesCalculated(routeId);
            }
        }

        @Override
        public void f() {
            super.f();
            if (null != activityRef.get()) {
                activityRef.get().onNaviCallback();
            }
        }

        @Override
        public void a(String text) {
            super.a(text);
            if (null != activityRef.get()) {
                activityRef.get().addNavigationText(text);
            }
        }

        @Override
        public void d(int error_info) {
            super.d(error_info);
            if (null != activityRef.get()) {
                activityRef.get().onCalculateFailed(error_info);
            }
        }
    }
}
