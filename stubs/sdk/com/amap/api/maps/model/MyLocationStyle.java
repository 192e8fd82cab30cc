// Stand-in for the AMap map SDK: how the map shows the user's own position.
package com.amap.api.maps.model;

public class MyLocationStyle {
    private BitmapDescriptor icon;
    /**
     * Starts at 1, whereas the real AMap style defaults to LOCATION_TYPE_LOCATION_ROTATE.
     */
    private int type = 1;
    private boolean show = true;
    private int strokeColor;
    private int fillColor;
    private float strokeWidth;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        this.show = show;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.fillColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public int getMyLocationType() {
        return type;
    }

    public boolean isMyLocationShowing() {
        return show;
    }
}
