/*
 * Turns a coordinate into a formatted address through the AMap geocode search and hands both to a
 * callback. One instance, made on first use, keeps the application context. Each reverseGeocode
 * call builds its own GeocodeSearch and listener, sends the query asynchronously and returns at
 * once. The callback runs only on success with an address; on an error code or a missing result it
 * is never called.
 */
package com.velvilin.onlinebookedcar.utils;

import android.content.Context;

import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * 高德逆地理编码：把坐标点转成地址文字，结果回调给调用方
 */
public class AmapGeocoder {

    public interface NaviAddressCallback {
        void onNaviAddressFound(String addr, NaviLatLng naviLatLng);
    }

    private static AmapGeocoder instance;
    private final Context context;

    private AmapGeocoder(Context context) {
        // The application context, so the shared instance does not keep the first caller's
        // activity alive.
        this.context = context.getApplicationContext();
    }

    public static synchronized AmapGeocoder getInstance(Context context) {
        if (instance == null) {
            instance = new AmapGeocoder(context);
        }
        return instance;
    }

    public void reverseGeocode(LatLonPoint point, final NaviAddressCallback callback) {
        GeocodeSearch search = new GeocodeSearch(context);
        search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null
                        || result.getRegeocodeAddress() == null || result.getRegeocodeQuery() == null) {
                    return;
                }
                // The coordinate passed on is the query's own point, not one read from the found
                // address.
                LatLonPoint p = result.getRegeocodeQuery().getPoint();
                callback.onNaviAddressFound(result.getRegeocodeAddress().getFormatAddress(), new NaviLatLng(p.getLatitude(), p.getLongitude()));
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
            }
        });
        // Searches within 200 metres of point, taking it as an AMap coordinate.
        search.getFromLocationAsyn(new RegeocodeQuery(point, 200, GeocodeSearch.AMAP));
    }
}
