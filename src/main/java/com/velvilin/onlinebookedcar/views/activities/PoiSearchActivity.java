/*
 * Lets the user pick an address for a trip start or end point. Every change of the search text
 * starts an AMap POI search, and results go to the RecyclerView; tapping one returns its text and
 * coordinates to the caller with result code 13 and closes the screen. The map opens on the app's
 * current point, and each time the camera stops, the centre is turned into an address that is
 * written into the search box, which starts a new search. The MapView is given the activity's
 * lifecycle events and saved state.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.adapters.PoiSearchAdapter;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity;
import com.velvilin.onlinebookedcar.data.entity.MapLocation;
import com.velvilin.onlinebookedcar.utils.ViewCenterUtil;
import com.velvilin.onlinebookedcar.utils.AddressResolver;
import com.velvilin.onlinebookedcar.utils.CoordinateUtil;

import java.util.ArrayList;

public class PoiSearchActivity extends BaseToolbarActivity {
    @BindView(R.id.et_searchadd)
    EditText etSearchAdd;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.poiinfos)
    RecyclerView mRecyclerView;
    private LatLonPoint selectedPoint;
    private PoiSearchAdapter adapter;
    private Bundle savedState;
    /**
     * Callers must check for 13, not a standard result code, when reading the returned address.
     */
    private final int resultCode = 13;
    private int addressType;
    /**
     * Intent key for the address text; the coordinates go under "latlonpoint".
     */
    public static final String EXTRA_RETURN_ADDRESS = "return_address";

    @Override
    protected void initData() {
        super.initData();

        initToolbar();

        initStatusBar();

        // A missing extra gives 0 and so takes the end-point branch with the icon.
        addressType = getIntent().getIntExtra("address", 0);

        if (addressType == 1) {
            setTitle("输入街招起点");

        } else {
            setTitle("输入街招终点");
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_yellow);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // Puts the icon at the start of the search field.
            etSearchAdd.setCompoundDrawables(drawable, null, null, null);
        }
        initSearchInput();
        initMap();
        initRecyclerView();
    }


    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        adapter = new PoiSearchAdapter(mContext);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnPoiItemClickListener(new PoiSearchAdapter.OnPoiItemClickListener() {
            @Override
            public void onItemClick(PoiItem poiItem) {
                selectedPoint = poiItem.getLatLonPoint();
                Intent data = new Intent();
                // The address text is the item's toString value.
                data.putExtra(EXTRA_RETURN_ADDRESS, poiItem.toString());
                data.putExtra("latlonpoint", selectedPoint);
                setResult(resultCode, data);
                finish();
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_poi_search;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Stored before super.onCreate so initMap can pass the saved map state to
        // mMapView.onCreate if it runs during setup.
        this.savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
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
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map is torn down before the base activity's own cleanup.
        mMapView.onDestroy();
        super.onDestroy();
    }

    private void initMap() {
        // The MapView must get onCreate before getMap and the rest of the map calls below.
        mMapView.onCreate(savedState);
        AMap aMap = mMapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        MapLocation mapLocation = AppApplication.getInstance().getCurrentPoint();

        LatLng latLng = new LatLng(mapLocation.latitude, mapLocation.longitude);
        MarkerOptions options = new MarkerOptions();
        options.position(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.location_icon)))
                .draggable(true);
        Marker marker = aMap.addMarker(options);
        Point point = ViewCenterUtil.getScreenSize(mContext);
        // The marker is set by screen pixels, half the screen width across and 90 px above the
        // middle; on a 1080×1920 screen that is (540, 870).
        marker.setPositionByPixels(point.x / 2, point.y / 2 - 90);
        // Zoom 15 around the current point.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // When the camera stops, the new centre is converted and resolved to an address;
                // writing it into the field fires the text watcher and so a POI search for that
                // address.
                AddressResolver.getInstance(mContext).resolveAddress(CoordinateUtil.convertLatLng(cameraPosition.target), new AddressResolver.AddressCallback() {
                    @Override
                    public void onResolved(String address, NaviLatLng latLng) {
                        etSearchAdd.setText(address);
                    }
                });
            }
        });
    }

    private void initSearchInput() {
        etSearchAdd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Keyword from the current text, an empty type filter and a fixed city string; a
                // new search is made on every change, even when the text is empty.
                PoiSearch.Query query = new PoiSearch.Query(charSequence.toString(), "", "重庆");
                PoiSearch poiSearch = new PoiSearch(PoiSearchActivity.this, query);
                poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                    @Override
                    public void onPoiSearched(PoiResult poiResult, int i) {
                        // Results whose query text no longer matches the field are stale and
                        // dropped; for example, a late reply for "ab" arriving after the user
                        // typed "abc" is ignored.
                        if (poiResult == null || !etSearchAdd.getText().toString().equals(poiResult.getQuery().getQueryString())) {
                            return;
                        }
                        ArrayList<PoiItem> pois = poiResult.getPois();
                        adapter.updateData(pois);
                    }

                    @Override
                    public void onPoiItemSearched(PoiItem poiItem, int i) {

                    }
                });
                poiSearch.searchPOIAsyn();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field hides the result list; any text shows it again.
                if (TextUtils.isEmpty(editable.toString())) {
                    mRecyclerView.setVisibility(View.GONE);
                } else
                    mRecyclerView.setVisibility(View.VISIBLE);
            }
        });
    }
}
