// Stand-in for the AMap navi SDK: the navigation view, a plain view holding an AMap, its options and
// listener. displayOverview fits the map camera to the navigator's current route.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.navi.model.AMapNaviPath;

public class AMapNaviView extends FrameLayout {
    private static final int OVERVIEW_PADDING = 50;

    private final AMap map = new AMap(this);
    private AMapNaviViewOptions options = new AMapNaviViewOptions();
    private AMapNaviViewListener listener;
    private boolean routeOverview;
    private boolean trafficLine;
    private int naviMode;

    public AMapNaviView(Context context) {
        super(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMapNaviView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * Lifecycle calls do nothing here; the real view needs them to create, resume, pause and save
     * its map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.clear();
        listener = null;
    }

    public void displayOverview() {
        AMapNavi navi = AMapNavi.current();
        AMapNaviPath path = navi == null ? null : navi.currentPath();
        if (path != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(path.getBoundsForPath(),
                    OVERVIEW_PADDING, OVERVIEW_PADDING, OVERVIEW_PADDING, OVERVIEW_PADDING));
        }
        routeOverview = true;
    }

    public boolean isRouteOverviewNow() {
        return routeOverview;
    }

    /**
     * Only stored; the real view colours the route by traffic when this is on.
     */
    public void setTrafficLine(boolean show) {
        this.trafficLine = show;
    }

    public void setNaviMode(int mode) {
        this.naviMode = mode;
    }

    public AMapNaviViewOptions getViewOptions() {
        return options;
    }

    public void setViewOptions(AMapNaviViewOptions options) {
        this.options = options;
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }
}
