package com.velvilin.onlinebookedcar.utils;

import android.content.Context;

import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * 逆地理编码: finds the address of a point through AMap's GeocodeSearch.
 */
public class AmapGeocoder {

    private static AmapGeocoder instance;
    private final GeocodeSearch geocodeSearch;

    public interface NaviAddressCallback {
        void onNaviAddressFound(String addr, NaviLatLng naviLatLng);
    }

    private AmapGeocoder(Context context) {
        geocodeSearch = new GeocodeSearch(context.getApplicationContext());
    }

    public static synchronized AmapGeocoder getInstance(Context context) {
        if (instance == null) {
            instance = new AmapGeocoder(context);
        }
        return instance;
    }

    /**
     * The callback gets the address found within 200 m of the point, with the point itself.
     */
    public void reverseGeocode(final LatLonPoint point, final NaviAddressCallback callback) {
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                if (rCode == 1000 && result != null && result.getRegeocodeAddress() != null) {
                    callback.onNaviAddressFound(result.getRegeocodeAddress().getFormatAddress(), new NaviLatLng(point.getLatitude(), point.getLongitude()));
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
            }
        });
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(point, 200, GeocodeSearch.AMAP));
    }
}
