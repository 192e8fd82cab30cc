// Stand-in for the AMap navi SDK: what is left of the route while navigating.
package com.amap.api.navi.model;

public class NaviInfo {
    private final int pathRetainDistance;
    private final int pathRetainTime;
    private final String currentRoadName;

    public NaviInfo(int pathRetainDistance, int pathRetainTime, String currentRoadName) {
        this.pathRetainDistance = pathRetainDistance;
        this.pathRetainTime = pathRetainTime;
        this.currentRoadName = currentRoadName;
    }

    /** Metres. */
    public int getPathRetainDistance() {
        return pathRetainDistance;
    }

    /** Seconds. */
    public int getPathRetainTime() {
        return pathRetainTime;
    }

    public String getCurrentRoadName() {
        return currentRoadName;
    }

    @Override
    public String toString() {
        return "NaviInfo[retain " + pathRetainDistance + " m, " + pathRetainTime + " s, road " + currentRoadName + "]";
    }
}
