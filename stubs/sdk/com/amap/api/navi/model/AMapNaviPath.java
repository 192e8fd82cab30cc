// Stand-in for the AMap navi SDK: a calculated route (straight segments through its points).
package com.amap.api.navi.model;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class AMapNaviPath {
    private final List<NaviLatLng> coords;
    private final int allLength;
    private final int allTime;
    private final LatLngBounds bounds;

    /** Made by AMapNavi: the points in order, the length in metres and the time in seconds. */
    public AMapNaviPath(List<NaviLatLng> coords, int allLength, int allTime) {
        this.coords = new ArrayList<NaviLatLng>(coords);
        this.allLength = allLength;
        this.allTime = allTime;
        NaviLatLng first = coords.get(0);
        LatLngBounds b = new LatLngBounds(new LatLng(first.getLatitude(), first.getLongitude()),
                new LatLng(first.getLatitude(), first.getLongitude()));
        for (NaviLatLng p : coords) {
            b = b.including(new LatLng(p.getLatitude(), p.getLongitude()));
        }
        this.bounds = b;
    }

    public List<NaviLatLng> getCoordList() {
        return coords;
    }

    /** Metres. */
    public int getAllLength() {
        return allLength;
    }

    /** Seconds. */
    public int getAllTime() {
        return allTime;
    }

    public LatLngBounds getBoundsForPath() {
        return bounds;
    }

    /** Traffic lights on the route: a straight-segment route knows of none. */
    public List<NaviLatLng> getLightList() {
        return new ArrayList<NaviLatLng>();
    }

    @Override
    public String toString() {
        return "AMapNaviPath[" + coords.size() + " points, " + allLength + " m, " + allTime + " s]";
    }
}
