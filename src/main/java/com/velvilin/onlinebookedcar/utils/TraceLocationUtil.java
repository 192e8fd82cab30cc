package com.velvilin.onlinebookedcar.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.trace.TraceLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts AMap location fixes into the types other AMap APIs use: TraceLocation for trace
 * processing and LatLng for map drawing. It also parses a compact text form back into AMapLocation
 * objects; points are separated by ';' and the fields within a point by ','.
 */
public class TraceLocationUtil {


    public static TraceLocation toTraceLocation(AMapLocation aMapLocation) {
        TraceLocation traceLocation = new TraceLocation();
        // Only bearing, latitude, longitude, speed and time are copied; other AMapLocation fields,
        // such as provider, are not carried over.
        traceLocation.setBearing(aMapLocation.getBearing());
        traceLocation.setLatitude(aMapLocation.getLatitude());
        traceLocation.setLongitude(aMapLocation.getLongitude());
        traceLocation.setSpeed(aMapLocation.getSpeed());
        traceLocation.setTime(aMapLocation.getTime());
        return traceLocation;
    }

    public static List<TraceLocation> toTraceLocations(List<AMapLocation> aMapLocations) {
        List<TraceLocation> traceLocations = new ArrayList<>();
        // A null input yields an empty list rather than null. The per-item copy matches
        // toTraceLocation, so a change to one must be mirrored in the other.
        if (aMapLocations == null) {
            return traceLocations;
        }
        for (int i = 0; i < aMapLocations.size(); i++) {
            TraceLocation traceLocation = new TraceLocation();
            AMapLocation aMapLocation = aMapLocations.get(i);
            traceLocation.setBearing(aMapLocation.getBearing());
            traceLocation.setLatitude(aMapLocation.getLatitude());
            traceLocation.setLongitude(aMapLocation.getLongitude());
            traceLocation.setSpeed(aMapLocation.getSpeed());
            traceLocation.setTime(aMapLocation.getTime());
            traceLocations.add(traceLocation);
        }
        return traceLocations;
    }


    public static List<LatLng> toLatLngs(List<AMapLocation> aMapLocations) {
        List<LatLng> ll = new ArrayList<>();
        if (aMapLocations == null) {
            return ll;
        }

        for (int i = 0; i < aMapLocations.size(); i++) {
            AMapLocation aMapLocation = aMapLocations.get(i);
            double latitude = aMapLocation.getLatitude();
            double longitude = aMapLocation.getLongitude();
            ll.add(new LatLng(latitude, longitude));
        }
        return ll;
    }

    /**
     * 解析location定位点信息
     *
     * @param locString
     * @return 解析后的定位点信息
     */
    public static ArrayList<com.amap.api.location.AMapLocation> parseLocations(String locString) {
        ArrayList<com.amap.api.location.AMapLocation> result = new ArrayList<com.amap.api.location.AMapLocation>();

        // locString must be non-null, since split is called on it directly. Points that
        // parseLocation rejects are dropped, so "1,2;;3,4" gives two locations.
        String[] locations = locString.split(";");
        for (int i = 0; i < locations.length; i++) {
            com.amap.api.location.AMapLocation location = parseLocation(locations[i]);
            if (location != null) {
                result.add(location);
            }
        }

        return result;
    }

    /**
     * 解析location定位点信息
     *
     * @param locString
     * @return 解析后的定位点信息
     */
    public static com.amap.api.location.AMapLocation parseLocation(String locString) {
        com.amap.api.location.AMapLocation location = null;
        // Null, empty and "[]" inputs return null; number fields that fail to parse throw
        // NumberFormatException to the caller.
        if (locString != null && !locString.equals("") && !locString.equals("[]")) {
            String[] locs = locString.split(",");
            // Six fields are read as latitude, longitude, provider, time, speed and bearing. For
            // example, "30.5,114.3,network,1000,2.5,90" gives provider network, time 1000 and
            // bearing 90.
            if (locs.length == 6) {
                location = new com.amap.api.location.AMapLocation(locs[2]);
                location.setProvider(locs[2]);
                location.setLatitude(Double.parseDouble(locs[0]));
                location.setLongitude(Double.parseDouble(locs[1]));
                location.setTime(Long.parseLong(locs[3]));
                location.setSpeed(Float.parseFloat(locs[4]));
                location.setBearing(Float.parseFloat(locs[5]));
            } else if (locs.length == 2) {
                //gps 返回坐标
                location = new com.amap.api.location.AMapLocation("gps");
                // Two fields are only latitude and longitude under provider gps, as in
                // "30.5,114.3"; time, speed and bearing are not set. Any other field count returns
                // null.
                location.setLatitude(Double.parseDouble(locs[0]));
                location.setLongitude(Double.parseDouble(locs[1]));
            }
        }
        return location;
    }
}
