/*
 * Lets the user type a destination, searches points of interest for it, and hands the chosen
 * result on to MultiRoutesActivity. Each text change hides the suggestion list and starts an
 * asynchronous PoiSearch. onPoiSearched fills SearchTipAdapter only for a response matching the
 * current input. A click on an item builds the next intent from the app's current point, the
 * picked result and the order extras received at launch. The map view follows the activity
 * lifecycle, and a one-shot location client is started in onCreate and torn down in onDestroy.
 */
package com.velvilin.onlinebookedcar.views.activities;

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
import com.velvilin.utils.LogUtil;
import com.velvilin.utils.ToastUtil;

import java.util.ArrayList;

public class NaviFillActivity extends BaseOrderActivity implements AMapLocationListener, PoiSearch.OnPoiSearchListener {
    @BindView(R.id.etInput)
    EditText etInput;
    @BindView(R.id.recycleviewTip)
    RecyclerView recycleviewTip;
    @BindView(R.id.mapview)
    MapView mapview;
    private AMapLocationClient locationClient;
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    /**
     * Rebuilt from scratch for each accepted search result, so suggestions never accumulate across
     * queries.
     */
    private ArrayList<LocationBean> locationBeans;
    SearchTipAdapter tipAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        // The map view must be given the saved state before moveCamera uses its map below.
        mapview.onCreate(savedInstanceState);
        initLocation();
        // Location results go to onLocationChanged, which ignores them. The camera instead starts
        // at app.getCurrentPoint() at zoom 16 when that point is known.
        locationClient.startLocation();
        if (app.getCurrentPoint() != null) {
            mapview.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(app.getCurrentPoint().latitude, app.getCurrentPoint().longitude), 16f));
        }

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                recycleviewTip.setVisibility(View.GONE);
                searchLocationPos();
            }
        });


        Intent intent = getIntent();
        // Captured as finals so the click listener can pass the order and the status (-1 when
        // absent) unchanged to the next screen.
        final SendedOrder sendedOrder = intent.getParcelableExtra("driverOrderInfo");
        final int orderStatus = intent.getIntExtra("orderStatus", -1);

        recycleviewTip.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        tipAdapter = new SearchTipAdapter(this);
        tipAdapter.setOnItemClickListener(new SearchTipAdapter.OnItemClickListener() {
            @Override

            public void onItemClick(LocationBean locationBean) {
                Intent endIntent = new Intent(NaviFillActivity.this, MultiRoutesActivity.class);
                endIntent.putExtra("fromNaviFill", true);
                endIntent.putExtra("key_end_str", locationBean.title);
                MapLocation currentPoint = app.getCurrentPoint();
                if (currentPoint != null) {
                    endIntent.putExtra("key_start", new NaviLatLng(currentPoint.latitude, currentPoint.longitude));
                    endIntent.putExtra("key_end", new NaviLatLng(locationBean.latitude, locationBean.longitude));
                    endIntent.putExtra("driverOrderInfo", sendedOrder);
                    endIntent.putExtra("orderStatus", orderStatus);
                    startActivity(endIntent);
                    finish();
                } else {
                    ToastUtil.show(NaviFillActivity.this, "未获取到当前位置请重新打开应用");
                }

            }
        });
        recycleviewTip.setAdapter(tipAdapter);


    }

    @Override
    protected void onNavigationBack() {
        super.onNavigationBack();
        finish();
    }

    /**
     * Static launcher that sets the two extras onCreate reads back.
     */
    public static void start(Context context, final SendedOrder sendedOrder, final int orderStatus) {
        Intent endIntent = new Intent(context, NaviFillActivity.class);
        endIntent.putExtra("driverOrderInfo", sendedOrder);
        endIntent.putExtra("orderStatus", orderStatus);
        context.startActivity(endIntent);
    }


    /**
     * Blank or whitespace-only input shows a toast and clears the adapter without searching.
     * Otherwise the trimmed text is searched with an empty type and the current city code (empty
     * when there is no current point), fetching page 0 with 20 results.
     */
    private void searchLocationPos() {
        LogUtil.debug("---searchLocationPos");
        if (TextUtils.isEmpty(etInput.getText().toString().trim())) {
            ToastUtil.show(this, "内容为空!");
            tipAdapter.setData(null);
            tipAdapter.notifyDataSetChanged();
        } else {
            String cityCode = app.getCurrentPoint() == null ? "" : app.getCurrentPoint().cityCode;
            query = new PoiSearch.Query(etInput.getText().toString().trim(), "", cityCode);

            query.setPageSize(20);
            query.setPageNum(0);

            // A new PoiSearch is created per call, and each reports to this activity, so replies
            // to older queries can still arrive. onPoiSearched discards those by comparing query
            // strings.
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();

        }
    }


    @Override
    public void onLocationChanged(AMapLocation location) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        mapview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapview.onPause();
    }

    /**
     * The map view and the location client are released after super.onDestroy(). The client is
     * unregistered, stopped, destroyed and nulled, in that order.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapview.onDestroy();
        releaseResources();

        if (locationClient != null) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;

        }
    }


    /**
     * Configures a single high-accuracy fix with Wi-Fi scanning enabled. The listener is set on
     * the client before the option is applied.
     */
    private void initLocation() {
        locationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setWifiScan(true);
        option.setSensorEnable(true);//设置是否使用传感器
        option.setOnceLocation(true);
        locationClient.setLocationListener(this);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationClient.setLocationOption(option);
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int returnCode) {
        LogUtil.debug("---onPoiSearched errorcode is " + returnCode);
        if (returnCode == 1000 && etInput.getText().toString().trim().equals(poiResult.getQuery().getQueryString())) {
            locationBeans = new ArrayList<>();
            ArrayList<PoiItem> pois = poiResult.getPois();
            for (int i = 0; i < pois.size(); i++) {
                LocationBean locationBean = new LocationBean();
                locationBean.latitude = pois.get(i).getLatLonPoint().getLatitude();
                locationBean.longitude = pois.get(i).getLatLonPoint().getLongitude();
                locationBean.title = pois.get(i).getTitle();
                locationBean.snippet = pois.get(i).getSnippet();
                locationBeans.add(locationBean);
            }
            LogUtil.debug("----poi size is " + pois.size());
            if (pois.size() > 0) {
                recycleviewTip.setVisibility(View.VISIBLE);
            } else recycleviewTip.setVisibility(View.GONE);
            tipAdapter.setData(locationBeans);

        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_navifill;
    }
}
