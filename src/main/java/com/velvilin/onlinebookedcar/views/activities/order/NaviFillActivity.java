/*
 * Lets the driver type a destination, searches AMap points of interest for it and hands the chosen
 * one to MultiRoutesActivity for route planning. initView starts a one-shot location fix that
 * updates the app's driver location, centres the map on the stored location and wires the search
 * box. Every text change hides the tip list and calls searchPoi, whose asynchronous results come
 * back in onPoiSearched. Results that still match the input become LocationBean tips sorted by
 * distance from the driver. Tapping a tip starts MultiRoutesActivity with start, end and order
 * extras and closes this screen.
 */
package com.velvilin.onlinebookedcar.views.activities.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.adapters.SearchTipAdapter;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.LocationBean;
import com.velvilin.onlinebookedcar.data.entity.MapLocation;
import com.velvilin.onlinebookedcar.data.entity.SendedOrder;
import com.velvilin.utils.JsonUtils;
import com.velvilin.utils.LogUtils;
import com.velvilin.onlinebookedcar.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class NaviFillActivity extends BaseOrderActivity implements AMapLocationListener, PoiSearch.OnPoiSearchListener {
    @BindView(R.id.mapview)
    MapView mapview;
    //目的地搜索
    @BindView(R.id.etInput)
    EditText etInput;
    private PoiSearch.Query poiQuery;
    private PoiSearch poiSearch;
    /**
     * Rebuilt for each accepted search result and handed to tipAdapter.
     */
    private ArrayList<LocationBean> tipList;
    @BindView(R.id.recycleviewTip)
    RecyclerView recycleviewTip;

    private SearchTipAdapter tipAdapter;

    private AMapLocationClient locationClient;

    @Override
    public int getLayoutId() {
        return R.layout.activity_navifill;
    }

    /**
     * Configures a single-fix, high-accuracy client with Wi-Fi scanning and sensors enabled. The
     * fix arrives in onLocationChanged, and the client is released in onDestroy.
     */
    private void startLocating() {
        //初始化定位
        locationClient = new AMapLocationClient(this);
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption.setWifiScan(true);
        locationOption.setSensorEnable(true);
        locationOption.setOnceLocation(true);
        locationClient.setLocationListener(this);
        //高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // The mode is set on the option object before it is applied here, so it takes effect for
        // this start.
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * An empty or whitespace-only input only hides the tips and sends no search. Otherwise the
     * search uses the city code when the driver's district is one of the nine listed names, and
     * the district name for any other district. With no stored driver location both values are
     * empty, so the district test fails and an empty scope is used. One page of up to 30 results
     * is requested asynchronously, with this activity as listener.
     */
    private void searchPoi() {
        LogUtils.logDebug("---searchLocationPos");
            if (TextUtils.isEmpty(etInput.getText().toString().trim())) {
                recycleviewTip.setVisibility(View.GONE);
            } else {
                String city = app.getDriverLocation() == null ? "" : app.getDriverLocation().cityCode;
                String district = app.getDriverLocation() == null ? "" : app.getDriverLocation().district;
                LogUtils.logDebug("district: " + district);
                // 这些区按城市编码搜索，其余按所在区搜索
                if (district.equals("渝中区") || district.equals("沙坪坝区") || district.equals("江北区") || district.equals("南岸区") || district.equals("九龙坡区") || district.equals("大渡口区") || district.equals("渝北区") || district.equals("巴南区") || district.equals("北碚区")) {
                    LogUtils.logDebug("district1: " + district);
                    poiQuery = new PoiSearch.Query(etInput.getText().toString().trim(), "", city);
                } else {
                    LogUtils.logDebug("district2: " + district);
                    poiQuery = new PoiSearch.Query(etInput.getText().toString().trim(), "", district);
                }
                poiQuery.setPageSize(30);
                poiQuery.setPageNum(0);
                poiSearch = new PoiSearch(this, poiQuery);
                poiSearch.setOnPoiSearchListener(this);
                poiSearch.searchPOIAsyn();
            }
    }

    /**
     * Launch helper. initView reads the order and status extras back and forwards them to
     * MultiRoutesActivity when a tip is chosen.
     */
    public static void start(Context context, SendedOrder orderInfo, int orderStatus) {
        Intent starter = new Intent(context, NaviFillActivity.class);
        starter.putExtra("driverOrderInfo", orderInfo);
        starter.putExtra("orderStatus", orderStatus);
        context.startActivity(starter);
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(NaviFillActivity.this);
        showBackButton();
        initView(savedInstanceState);
    }

    /**
     * mapview.onCreate must run before getMap is used. The camera moves to the driver location
     * already stored in app at zoom 16, because the fix requested by startLocating only arrives
     * later through onLocationChanged.
     */
    private void initView(Bundle savedInstanceState) {
        mapview.onCreate(savedInstanceState);
        startLocating();
        mapview.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(app.getDriverLocation().latitude, app.getDriverLocation().longitude), 16));
        //目的地搜索
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                    // Hiding first means the list reappears only when a result for the current
                    // text contains items.
                    recycleviewTip.setVisibility(View.GONE);
                    searchPoi();
            }
        });

        Intent intent = getIntent();
        SendedOrder order = intent.getParcelableExtra("driverOrderInfo");
        // -1 when no status was passed; the value is forwarded unchanged.
        int orderStatus = intent.getIntExtra("orderStatus", -1);
        recycleviewTip.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        tipAdapter = new SearchTipAdapter(this);
        tipAdapter.setOnTipClickListener(new SearchTipAdapter.OnTipClickListener() {
            @Override
            public void onTipClick(LocationBean clickedBean) {
                Intent intent1 = new Intent(NaviFillActivity.this, MultiRoutesActivity.class);
                intent1.putExtra("fromNaviFill", true);
                intent1.putExtra("key_end_str", clickedBean.title);
                // Extras are sent and the next screen opened only when a current location exists.
                // Otherwise a toast asks the user to reopen the app and this screen stays open.
                MapLocation current = app.getDriverLocation();
                if (current != null) {
                    intent1.putExtra("key_start", new NaviLatLng(current.latitude, current.longitude));
                    intent1.putExtra("key_end", new NaviLatLng(clickedBean.latitude, clickedBean.longitude));
                    intent1.putExtra("driverOrderInfo", order);
                    intent1.putExtra("orderStatus", orderStatus);
                    intent1.putExtra("key_end_poiId", clickedBean.getPoiId());
                    // Finishing here removes the search screen from the back stack, so going back
                    // from MultiRoutesActivity does not return to it.
                    startActivity(intent1);
                    finish();
                } else
                    ToastUtils.showToast(NaviFillActivity.this, "未获取到当前位置请重新打开应用");
            }
        });
        recycleviewTip.setAdapter(tipAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapview.onDestroy();
        hideKeyboard();
        // The null check and the final nulling let this teardown run at most once. The listener is
        // unregistered before the client stops.
        if (null != locationClient) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only a non-null fix with error code 0 replaces the app's driver location; a failed fix
        // keeps the previous one.
        if (null != aMapLocation) {
            if (aMapLocation.getErrorCode() == 0) {
                MapLocation mapLocation = new MapLocation(aMapLocation.getLatitude(), aMapLocation.getLongitude(), aMapLocation.getAccuracy(), aMapLocation.getAdCode(), aMapLocation.getCityCode())
                        .setBearing(aMapLocation.getBearing()).setSpeed(aMapLocation.getSpeed()).setTime(aMapLocation.getTime()).setAddress(aMapLocation.getAddress()).setStreet(aMapLocation.getStreet()).setStreetNum(aMapLocation.getStreetNum()).setPoiName(aMapLocation.getPoiName()).setProvice(aMapLocation.getProvince()).setCity(aMapLocation.getCity()).setDistrict(aMapLocation.getDistrict());
                LogUtils.logError("-11--setCurrentPoint is [" + mapLocation.latitude + "," + mapLocation.longitude + "]");
                app.setDriverLocation(mapLocation);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapview.onPause();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int id) {
        LogUtils.logDebug("---onPoiSearched errorcode is " + id);
        // Only result code 1000 is accepted, and only while the result's query string still equals
        // the trimmed input. This drops results for text the user has since changed.
        if (id == 1000 && etInput.getText().toString().trim().equals(poiResult.getQuery().getQueryString())) {
            tipList = new ArrayList<>();
            ArrayList<PoiItem> poiItems = poiResult.getPois();

            // Null when no driver location is stored, in which case every tip's distance is 0.
            LatLng currentLatLng = app.getDriverLocation() == null ? null : new LatLng(app.getDriverLocation().getLatitude(), app.getDriverLocation().getLongitude());

            LatLng targetLatLng = null;
            for (PoiItem poiItem : poiItems) {
                LocationBean locationBean = new LocationBean();
                locationBean.poiId = poiItem.getPoiId();
                locationBean.latitude = poiItem.getLatLonPoint().getLatitude();
                locationBean.longitude = poiItem.getLatLonPoint().getLongitude();
                locationBean.title = poiItem.getTitle();
                locationBean.snippet = poiItem.getSnippet();
                locationBean.poiId = poiItem.getPoiId();

                targetLatLng = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
                // Straight-line distance from the driver to the POI, truncated to int.
                locationBean.distance = currentLatLng == null ? 0 : (int) AMapUtils.calculateLineDistance(currentLatLng, targetLatLng);
                tipList.add(locationBean);
            }
            // Sorts ascending by distance; for example, 850, 120 and 400 end up as 120, 400, 850.
            // Collections.sort is stable, so when every distance is 0 the search order is kept.
            Collections.sort(tipList, new Comparator<LocationBean>() {
                @Override
                public int compare(LocationBean o1, LocationBean o2) {
                    return Integer.valueOf(o1.getDistance()).compareTo(Integer.valueOf(o2.getDistance()));
                }
            });
             LogUtils.logDebug("----poi size is " + JsonUtils.toJson(tipList));
            // Visibility follows the raw POI count. An empty result hides the list, but the
            // adapter still receives the empty tip list.
            if (poiItems.size() > 0) {
                recycleviewTip.setVisibility(View.VISIBLE);
            } else {
                recycleviewTip.setVisibility(View.GONE);
            }
            tipAdapter.setTips(tipList);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        mapview.onResume();
    }
}
