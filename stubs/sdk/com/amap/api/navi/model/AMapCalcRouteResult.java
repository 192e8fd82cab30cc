// Stand-in for the AMap navi SDK: the outcome of a route calculation (0 = success).
package com.amap.api.navi.model;

import java.util.Arrays;

public class AMapCalcRouteResult {
    private final int errorCode;
    private final int[] routeIds;

    public AMapCalcRouteResult(int errorCode, int[] routeIds) {
        this.errorCode = errorCode;
        this.routeIds = routeIds;
    }

    @Override
    public String toString() {
        return "AMapCalcRouteResult[errorCode=" + errorCode + ", routeIds=" + Arrays.toString(routeIds) + "]";
    }
}
