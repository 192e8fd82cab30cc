// Stand-in for the AMap navi SDK: display settings of the navigation view, kept as plain values
// (the stand-in view draws nothing with them).
package com.amap.api.navi;

import android.graphics.Bitmap;

import com.amap.api.navi.model.RouteOverlayOptions;

/**
 * No getters exist here, so set values cannot be read back, unlike the real options class.
 */
public class AMapNaviViewOptions {
    private RouteOverlayOptions routeOverlayOptions;
    private Bitmap carBitmap;
    private Bitmap wayPointBitmap;
    private int leaderLineColor = -1;
    private Boolean settingMenuEnabled = Boolean.TRUE;
    private Boolean trafficLayerEnabled = Boolean.TRUE;
    private boolean autoLockCar = true;
    private boolean laneInfoShow = true;
    private boolean trafficInfoUpdateEnabled = true;
    private boolean cameraInfoUpdateEnabled = true;
    private boolean screenAlwaysBright = true;
    private boolean modeCrossDisplayShow = true;
    private boolean realCrossDisplayShow = true;
    private boolean autoChangeZoom = true;
    private boolean layoutVisible = true;
    private boolean autoDrawRoute = true;

    public void setRouteOverlayOptions(RouteOverlayOptions options) {
        this.routeOverlayOptions = options;
    }

    public void setCarBitmap(Bitmap bitmap) {
        this.carBitmap = bitmap;
    }

    public void setWayPointBitmap(Bitmap bitmap) {
        this.wayPointBitmap = bitmap;
    }

    /** Colour of the line from the car to the destination; -1 = none. */
    public void setLeaderLineEnabled(int color) {
        this.leaderLineColor = color;
    }

    public void setSettingMenuEnabled(Boolean enabled) {
        this.settingMenuEnabled = enabled;
    }

    public void setTrafficLayerEnabled(Boolean enabled) {
        this.trafficLayerEnabled = enabled;
    }

    public void setAutoLockCar(boolean lock) {
        this.autoLockCar = lock;
    }

    public void setLaneInfoShow(boolean show) {
        this.laneInfoShow = show;
    }

    public void setTrafficInfoUpdateEnabled(boolean enabled) {
        this.trafficInfoUpdateEnabled = enabled;
    }

    public void setCameraInfoUpdateEnabled(boolean enabled) {
        this.cameraInfoUpdateEnabled = enabled;
    }

    public void setScreenAlwaysBright(boolean bright) {
        this.screenAlwaysBright = bright;
    }

    public void setModeCrossDisplayShow(boolean show) {
        this.modeCrossDisplayShow = show;
    }

    public void setRealCrossDisplayShow(boolean show) {
        this.realCrossDisplayShow = show;
    }

    public void setAutoChangeZoom(boolean auto) {
        this.autoChangeZoom = auto;
    }

    public void setLayoutVisible(boolean visible) {
        this.layoutVisible = visible;
    }

    public void setAutoDrawRoute(boolean auto) {
        this.autoDrawRoute = auto;
    }
}
