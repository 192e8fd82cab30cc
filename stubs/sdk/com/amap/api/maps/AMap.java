// Stand-in for the AMap map SDK: the map behind a MapView/AMapNaviView. Draws nothing; it keeps the
// markers, polylines, camera position and my-location settings so that they can be read back.
package com.amap.api.maps;

import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private static final float MIN_ZOOM = 3;

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    private final View host;
    private final List<Marker> markers = new ArrayList<Marker>();
    private final List<Polyline> polylines = new ArrayList<Polyline>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10);
    private float maxZoom = 19;
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;
    private OnPolylineClickListener polylineClickListener;
    private OnMarkerClickListener markerClickListener;
    private boolean trafficEnabled;
    private android.location.Location myLocation;

    /** Made by the view that shows the map; its size is used to fit bounds. */
    public AMap(View host) {
        this.host = host;
    }

    public synchronized Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines, options);
        polylines.add(polyline);
        return polyline;
    }

    /** Removes every marker and polyline. */
    public synchronized void clear() {
        for (Marker m : new ArrayList<Marker>(markers)) {
            m.remove();
        }
        polylines.clear();
    }

    /**
     * Returns every added marker, whether on screen or not, while AMap gives only those in the
     * visible area.
     */
    public synchronized List<Marker> getMapScreenMarkers() {
        return new ArrayList<Marker>(markers);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<Polyline>(polylines);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.bounds == null) {
            camera = new CameraPosition(update.target, clampZoom(update.zoom));
            return;
        }
        LatLng sw = update.bounds.southwest;
        LatLng ne = update.bounds.northeast;
        LatLng centre = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
        int width = host.getWidth() > 0 ? host.getWidth() : host.getResources().getDisplayMetrics().widthPixels;
        int height = host.getHeight() > 0 ? host.getHeight() : host.getResources().getDisplayMetrics().heightPixels;
        int[] p = update.padding;
        double w = Math.max(1, width - p[0] - p[1]);
        double h = Math.max(1, height - p[2] - p[3]);
        // Web Mercator: the world is 256 * 2^zoom pixels wide.
        double lonSpan = ne.longitude - sw.longitude;
        double ySpan = mercatorY(ne.latitude) - mercatorY(sw.latitude);
        double zoom = maxZoom;
        if (lonSpan > 0) {
            zoom = Math.min(zoom, log2(w * 360 / (256 * lonSpan)));
        }
        if (ySpan > 0) {
            zoom = Math.min(zoom, log2(h * 2 * Math.PI / (256 * ySpan)));
        }
        camera = new CameraPosition(centre, clampZoom((float) zoom));
    }

    /** No animation here: the camera is where it ends up at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setMaxZoomLevel(float zoom) {
        this.maxZoom = zoom;
        camera = new CameraPosition(camera.target, clampZoom(camera.zoom));
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    /**
     * Only recorded: no location is started and no dot is drawn, and getMyLocation answers only
     * from a LocationSource.
     */
    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /**
     * Stored but never called here, since nothing is drawn to tap.
     */
    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
        this.polylineClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    /** A tap on the marker, as the user would make it on the map. */
    public boolean tapMarker(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    /** The map here has loaded as soon as it exists. */
    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
    }

    /** The source is activated at once; the dot follows the locations it reports. */
    public void setLocationSource(LocationSource source) {
        source.activate(new LocationSource.OnLocationChangedListener() {
            @Override
            public void onLocationChanged(android.location.Location location) {
                myLocation = location;
            }
        });
    }

    public android.location.Location getMyLocation() {
        return myLocation;
    }

    public void setTrafficEnabled(boolean enabled) {
        this.trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    private float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(maxZoom, zoom));
    }

    private static double mercatorY(double lat) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2));
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}
