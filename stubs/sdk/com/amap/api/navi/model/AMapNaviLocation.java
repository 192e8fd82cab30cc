// Stand-in for the AMap navi SDK: the car's position as the navigator reports it, with the time of the report
// (no bearing, speed, accuracy or altitude are known here).
package com.amap.api.navi.model;

public class AMapNaviLocation {
    private final NaviLatLng coord;
    private final long time = System.currentTimeMillis();

    public AMapNaviLocation(NaviLatLng coord) {
        this.coord = coord;
    }

    public NaviLatLng getCoord() {
        return coord;
    }

    public float getBearing() {
        return 0f;
    }

    public float getSpeed() {
        return 0f;
    }

    public long getTime() {
        return time;
    }

    public float getAccuracy() {
        return 0f;
    }

    public double getAltitude() {
        return 0d;
    }
}
