// Stand-in for the AMap location SDK: coordinate conversion. The app's points are already in the
// map's coordinate system, so the conversion returns the point it was given.
package com.amap.api.location;

import android.content.Context;

public class CoordinateConverter {

    public enum CoordType {
        GPS
    }

    private DPoint point;

    public CoordinateConverter(Context context) {
    }

    public CoordinateConverter from(CoordType type) {
        return this;
    }

    public CoordinateConverter coord(DPoint point) {
        this.point = point;
        return this;
    }

    public DPoint convert() {
        if (point == null) throw new IllegalArgumentException("no point to convert");
        return new DPoint(point.getLatitude(), point.getLongitude());
    }
}
