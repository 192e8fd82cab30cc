// Stand-in for the AMap navi SDK: how a route is drawn (line width only).
package com.amap.api.navi.model;

public class RouteOverlayOptions {
    private float lineWidth;

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }
}
