// Stand-in for the AMap navi SDK: draws a calculated route onto an AMap as a polyline with start and
// end markers (kept in the map's lists; nothing is rendered).
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class RouteOverLay {
    private static final int DEFAULT_PADDING = 50;

    private final AMap map;
    private final AMapNaviPath path;
    private Boolean trafficLine = Boolean.TRUE;
    private Bitmap startBitmap;
    private Bitmap endBitmap;
    private float transparency = 1f;
    private int zIndex;
    private Polyline line;
    private Marker startMarker;
    private Marker endMarker;

    /**
     * The context is ignored in this stub.
     */
    public RouteOverLay(AMap map, AMapNaviPath path, Context context) {
        this.map = map;
        this.path = path;
    }

    /**
     * Stored but never read in this stub; the SDK's overlay uses it to colour the route by
     * traffic.
     */
    public void setTrafficLine(Boolean show) {
        this.trafficLine = show;
    }

    public void setStartPointBitmap(Bitmap bitmap) {
        this.startBitmap = bitmap;
    }

    public void setEndPointBitmap(Bitmap bitmap) {
        this.endBitmap = bitmap;
    }

    public void addToMap() {
        removeFromMap();
        List<LatLng> points = new ArrayList<LatLng>();
        for (NaviLatLng p : path.getCoordList()) {
            points.add(new LatLng(p.getLatitude(), p.getLongitude()));
        }
        line = map.addPolyline(new PolylineOptions().addAll(points));
        line.setZIndex(zIndex);
        startMarker = map.addMarker(new MarkerOptions().position(points.get(0))
                .icon(startBitmap == null ? null : BitmapDescriptorFactory.fromBitmap(startBitmap)));
        endMarker = map.addMarker(new MarkerOptions().position(points.get(points.size() - 1))
                .icon(endBitmap == null ? null : BitmapDescriptorFactory.fromBitmap(endBitmap)));
    }

    public void zoomToSpan() {
        zoomToSpan(DEFAULT_PADDING);
    }

    public void zoomToSpan(int padding) {
        map.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(path.getBoundsForPath(), padding, padding, padding, padding));
    }

    /**
     * Stored but never applied to the polyline here, unlike the SDK, where it sets the route's
     * transparency.
     */
    public void setTransparency(float transparency) {
        this.transparency = transparency;
    }

    public void setZindex(int zIndex) {
        this.zIndex = zIndex;
        if (line != null) line.setZIndex(zIndex);
    }

    public void removeFromMap() {
        if (line != null) line.remove();
        if (startMarker != null) startMarker.remove();
        if (endMarker != null) endMarker.remove();
        line = null;
        startMarker = null;
        endMarker = null;
    }
}
