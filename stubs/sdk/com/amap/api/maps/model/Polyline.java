// Stand-in for the AMap map SDK: a polyline kept in the map's polyline list until removed.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class Polyline {
    private static int counter;
    private final String id;
    private final List<Polyline> owner;
    private final List<LatLng> points;
    private float zIndex;

    /** Made by AMap.addPolyline; owner is the map's polyline list. */
    public Polyline(List<Polyline> owner, PolylineOptions options) {
        this.id = "Polyline" + (counter++);
        this.owner = owner;
        this.points = new ArrayList<LatLng>(options.points);
    }

    public String getId() {
        return id;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void remove() {
        owner.remove(this);
    }
}
