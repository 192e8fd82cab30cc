/*
 * Plans driving routes through the shared AMapNavi instance and reports the outcome through small
 * callback interfaces: one-off distances in meters or kilometers, computed routes with their ids,
 * or live navigation events. Each planning method wraps its start, waypoint and end points in
 * single-item lists, registers an anonymous listener, then calls calculateDriveRoute, so results
 * arrive later on the listener rather than as return values. Since every call adds a listener to
 * the same instance, a listener that stays registered also hears later calculations made by other
 * callers. The remaining helpers parse "[lng, lat]" JSON strings, convert between the SDK point
 * types, convert GPS coordinates to AMap coordinates, and do slope and bearing arithmetic on
 * lat/lng pairs, where latitude plays y and longitude plays x.
 */
package com.velvilin.onlinebookedcar.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.util.Log;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.google.gson.reflect.TypeToken;
import io.reactivex.functions.Function;
import com.shared.lib.core.navi.NaviRouteListener;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.widgets.dialog.MessageDialog;
import com.velvilin.utils.JsonUtils;
import com.velvilin.utils.LogUtils;
import com.velvilin.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers for route planning, coordinate parsing and conversion, and line geometry on
 * lat/lng pairs. Each planning call registers its own listener on the instance returned by
 * AMapNavi.getInstance.
 */
public final class MapNaviUtils {

    public static final String TAG = "MapUtils";
    /**
     * Base tolerance for the line geometry; calculateSlopeTolerance scales it by the slope of a
     * segment.
     */
    private static final double EPSILON = 0.0000001;

    /**
     * Receives the route ids, the navi instance and the listener itself once a route exists, so
     * the receiver can start navigation or detach the listener.
     */
    public interface RouteStartCallback {
        void onRouteCalculated(int[] routeIds, final AMapNavi naviInstance, final NaviLogListener listener);
    }

    /**
     * Receives the path picked by the first route id rather than the raw id array.
     */
    public interface RouteSuccessCallback {
        void onRouteSelected(com.amap.api.navi.model.AMapNaviPath route, final AMapNavi naviInstance, final NaviLogListener listener);
    }

    /**
     * Unlike the other planners, the caller supplies whole lists, so several start, via and end
     * points can be passed straight to calculateDriveRoute.
     */
    public static void planDriveRouteWithVia(Context context, List<NaviLatLng> from, List<NaviLatLng> via, List<NaviLatLng> to, @NonNull final RouteSuccessCallback callback) {
        Context ap = context.getApplicationContext();
        final AMapNavi navi = AMapNavi.getInstance(ap);
        navi.addAMapNaviListener(new NaviLogListener() {
            @Override
            public void onCalculateRouteSuccess(int[] routeIds) {
                // The callback fires only when the navi instance holds paths and the first
                // returned id resolves to a path; otherwise the success event is silently dropped.
                if (navi.getNaviPaths() != null && navi.getNaviPaths().size() > 0) {
                    com.amap.api.navi.model.AMapNaviPath route = navi.getNaviPaths().get(routeIds[0]);
                    if (null != route) {
                        // The listener stays registered after success, so detaching it is up to
                        // whoever receives it here.
                        callback.onRouteSelected(route, navi, this);
                    }
                }
            }

            @Override
            public void onGetNavigationText(String s) {
            }

            @Override
            public void updateCameraInfo(com.amap.api.navi.model.AMapNaviCameraInfo[] locations) {
            }

            @Override
            public void onServiceAreaUpdate(com.amap.api.navi.model.AMapServiceAreaInfo[] aMapNaviTrafficFacilityInfos) {

            }

            @Override
            public void onCalculateRouteFailure(int i) {
            }

            @Override
            public void onPlayRing(int i) {
            }
        });
        // The same strategy value 2 is passed by every planning call in this class; the argument
        // order is from, to, via.
        navi.calculateDriveRoute(from, to, via, 2);
    }


    /**
     * Straight-line distance between the two points, not a routed one, from
     * AMapUtils.calculateLineDistance.
     */
    public static float getDistance2(LatLng start, LatLng end) {
        return AMapUtils.calculateLineDistance(start, end);
    }

    /**
     * Expects a JSON array of strings with longitude first and latitude second; for example
     * ["116.4","39.9"] gives NaviLatLng(39.9, 116.4). Blank input, unparseable JSON or an empty
     * array gives (0, 0).
     */
    public static NaviLatLng parseNaviLatLng(String lat_lng) {
        if (!NumberUtils.isBlank(lat_lng)) {
            ArrayList<String> lat_lngArray = JsonUtils.fromJsonList(lat_lng, new TypeToken<ArrayList<String>>() {
            });
            if (lat_lngArray != null && lat_lngArray.size() > 0) {
                return new NaviLatLng(NumberUtils.toDouble(lat_lngArray.get(1)), NumberUtils.toDouble(lat_lngArray.get(0)));
            }
        }
        return new NaviLatLng(0, 0);
    }

    public static NaviLatLng toNaviLatLng(LatLng latLng) {
        return new NaviLatLng(latLng.latitude, latLng.longitude);
    }

    /**
     * Same parsing as parseNaviLatLng, but wrapped in a list that holds at most one point and is
     * empty instead of (0, 0) when nothing parses.
     */
    public static ArrayList<NaviLatLng> parseNaviLatLngList(String lat_lng) {
        ArrayList<NaviLatLng> n = new ArrayList<>();
        if (!NumberUtils.isBlank(lat_lng)) {
            ArrayList<String> lat_lngArray = JsonUtils.fromJsonList(lat_lng, new TypeToken<ArrayList<String>>() {
            });
            if (lat_lngArray != null && lat_lngArray.size() > 0) {
                n.add(new NaviLatLng(NumberUtils.toDouble(lat_lngArray.get(1)),
                        NumberUtils.toDouble(lat_lngArray.get(0))));
            }
        }
        return n;
    }

    /**
     * Takes exactly one waypoint, wrapped in a single-item list like the start and end points.
     */
    public static void planDriveRouteWithWaypoint(Context context, NaviLatLng startPoint, NaviLatLng waypoint, NaviLatLng endPoint, @NonNull final RouteStartCallback callback) {
        Context ap = context.getApplicationContext();
        final AMapNavi navi = AMapNavi.getInstance(ap);
        List<NaviLatLng> fromLoc = new ArrayList<>();
        fromLoc.add(startPoint);
        List<NaviLatLng> wayPoints = new ArrayList<>();
        wayPoints.add(waypoint);
        List<NaviLatLng> toLoc = new ArrayList<>();
        toLoc.add(endPoint);
        navi.addAMapNaviListener(new NaviLogListener() {
            @Override
            public void onCalculateRouteSuccess(int[] ints) {
                if (navi.getNaviPaths() != null && navi.getNaviPaths().size() > 0) {
                    com.amap.api.navi.model.AMapNaviPath route = navi.getNaviPaths().get(ints[0]);
                    if (null != route) {
                        // Only the ids are passed on, not the path, so the receiver has to look
                        // the path up again on the navi instance.
                        callback.onRouteCalculated(ints, navi, this);
                    }
                }
            }

            @Override
            public void onGetNavigationText(String s) {
            }

            @Override
            public void updateCameraInfo(com.amap.api.navi.model.AMapNaviCameraInfo[] locations) {
            }

            @Override
            public void onServiceAreaUpdate(com.amap.api.navi.model.AMapServiceAreaInfo[] avs) {
            }

            @Override
            public void onCalculateRouteFailure(int i) {
                // Only failure detaches the listener; after success it stays attached until the
                // callback removes it.
                navi.removeAMapNaviListener(this);
            }

            @Override
            public void onPlayRing(int i) {
            }
        });
        navi.calculateDriveRoute(fromLoc, toLoc, wayPoints, 2);
    }

    /**
     * Splits the outcome: onRouteWaypoints carries the original start and waypoints when planning
     * fails, and onRouteDataReady carries the end point, listener and navi instance when it
     * succeeds.
     */
    public interface RouteDataCallback {
        void onRouteWaypoints(NaviLatLng locationPoint, List<NaviLatLng> list);

        void onRouteDataReady(NaviLatLng endPoint, final NaviLogListener listener, final AMapNavi naviInstance);
    }

    /**
     * The callback may be null; each branch checks before calling it, so a null callback just
     * plans the route with no report.
     */
    public static void planDriveRouteWithWaypointCallback(Context context, final NaviLatLng startPoint, final List<NaviLatLng> waypointsList, final NaviLatLng endPoint, final RouteDataCallback callback) {
        Context ap = context.getApplicationContext();
        final AMapNavi navi = AMapNavi.getInstance(ap);
        List<NaviLatLng> fromLoc = new ArrayList<>();
        fromLoc.add(startPoint);
        List<NaviLatLng> toLoc = new ArrayList<>();
        toLoc.add(endPoint);
        navi.addAMapNaviListener(new NaviLogListener() {
            @Override
            public void onCalculateRouteFailure(int i) {
                // Forwards the original start and waypoints whatever error code it receives, after
                // the base handling.
                super.onCalculateRouteFailure(i);
                if (null != callback) {
                    callback.onRouteWaypoints(startPoint, waypointsList);
                }
            }

            @Override
            public void onCalculateRouteSuccess(int[] ints) {
                // Calls the base handler first, then reports only if the navi instance actually
                // holds paths; the route ids themselves are not checked.
                super.onCalculateRouteSuccess(ints);
                if (navi.getNaviPaths() != null && navi.getNaviPaths().size() > 0) {
                    if (null != callback) {
                        callback.onRouteDataReady(endPoint, this, navi);
                    }
                }
            }
        });
        navi.calculateDriveRoute(fromLoc, toLoc, waypointsList, 2);
    }


    /**
     * Plain start-to-end planning with no waypoints (null is passed for them); calculation
     * failures fall through to the base listener and never reach the callback.
     */
    public static void planDriveRoute(Context context, NaviLatLng startPoint, NaviLatLng endPoint, @NonNull final RouteStartCallback callback) {
        Context ap = context.getApplicationContext();
        final AMapNavi navi = AMapNavi.getInstance(ap);
        List<NaviLatLng> fromLoc = new ArrayList<>();
        fromLoc.add(startPoint);
        List<NaviLatLng> toLoc = new ArrayList<>();
        toLoc.add(endPoint);
        navi.addAMapNaviListener(new NaviLogListener() {
            @Override
            public void onCalculateRouteSuccess(int[] ints) {
                if (navi.getNaviPaths() != null && navi.getNaviPaths().size() > 0) {
                    com.amap.api.navi.model.AMapNaviPath route = navi.getNaviPaths().get(ints[0]);
                    if (null != route) {
                        callback.onRouteCalculated(ints, navi, this);
                    }
                }
            }

            @Override
            public void onPlayRing(int i) {
            }
        });
        navi.calculateDriveRoute(fromLoc, toLoc, null, 2);
    }

    public static LatLng toLatLng(@NonNull LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * Same "[lng, lat]" parsing as parseNaviLatLng, producing a map LatLng instead; blank or empty
     * input gives (0, 0).
     */
    public static LatLng parseLatLng(String lat_lng) {
        if (!NumberUtils.isBlank(lat_lng)) {
            ArrayList<String> lat_lngArray = JsonUtils.fromJsonList(lat_lng, new TypeToken<ArrayList<String>>() {
            });
            if (lat_lngArray != null && lat_lngArray.size() > 0) {
                return new LatLng(NumberUtils.toDouble(lat_lngArray.get(1)), NumberUtils.toDouble(lat_lngArray.get(0)));
            }
        }
        return new LatLng(0, 0);
    }

    /**
     * Slope of the segment with longitude as x and latitude as y; for start (0, 0) and end (lat 2,
     * lng 1) it is 2 / 1 = 2.
     */
    public static double calculateSlope(LatLng start, LatLng end) {
        if (end.longitude == start.longitude) {
            // A vertical segment (equal longitudes) has no finite slope, so Double.MAX_VALUE
            // serves as the marker that calculateBearing and calculateSlopeTolerance both check
            // for.
            return Double.MAX_VALUE;
        }
        return (end.latitude - start.latitude) / (end.longitude - start.longitude);
    }

    /**
     * Turns the slope into an angle in degrees, then shifts it by the direction of travel and by
     * -90. Traces: due north gives 0, due south 180, due east (slope 0) gives 0 - 90 = -90, due
     * west gives 0 + 180 - 90 = 90, and from (0, 0) to (lat 1, lng 1) gives 45 - 90 = -45.
     */
    public static double calculateBearing(LatLng from, LatLng to) {
        double offset;
        double slope = MapNaviUtils.calculateSlope(from, to);
        // The vertical case is settled by latitude alone, since atan cannot take the marker value.
        if (slope == Double.MAX_VALUE) {
            if (to.latitude > from.latitude) return 0.0;
            return 180.0;
        }
        // Math.atan only returns -90 to 90 degrees, so it cannot tell a segment from its reverse;
        // the offset below restores that.
        double degree = Math.atan(slope) / Math.PI * 180.0;
        // When the segment runs toward decreasing longitude, the angle is turned by 180.
        if (to.longitude < from.longitude) {
            offset = 180.0;
        } else {
            offset = 0.0;
        }
        degree += offset;
        degree -= 90.0;
        return degree;
    }

    /**
     * Intercept b of the line lat = slope * lng + b through the given point; with slope 2 and
     * point (lat 3, lng 1), b = 3 - 2 * 1 = 1.
     */
    public static double calculateIntercept(double slope, LatLng point) {
        return point.latitude - slope * point.longitude;
    }

    /**
     * Hands back route.getAllLength() of the first route unscaled, with options returned unchanged alongside
     * it.
     */
    public static void planDriveRouteMeters(Context context, NaviLatLng startPoint, NaviLatLng endPoint, final String options, @NonNull final RouteMeterCallback callback) {
        Context ap = context.getApplicationContext();
        final AMapNavi navi = AMapNavi.getInstance(ap);
        List<NaviLatLng> fromLoc = new ArrayList<>();
        fromLoc.add(startPoint);
        List<NaviLatLng> toLoc = new ArrayList<>();
        toLoc.add(endPoint);

        navi.addAMapNaviListener(new NaviLogListener() {
            @Override
            public void onCalculateRouteSuccess(int[] ints) {
                // Removing the listener before reading the paths makes this a one-shot request, so
                // later calculations on the shared instance will not fire this callback again.
                navi.removeAMapNaviListener(this);
                if (navi.getNaviPaths() != null && navi.getNaviPaths().size() > 0) {
                    com.amap.api.navi.model.AMapNaviPath route = navi.getNaviPaths().get(ints[0]);
                    if (null != route) {
                        // For example, a route of 12345 is passed on as 12345.0 together with
                        // options.
                        double totalLength = route.getAllLength();
                        LogUtils.logDebug("-->onCaluteRouteSuccess meter is " + totalLength);
                        callback.onMeterResult(totalLength, options);
                    }
                }
            }

            @Override
            public void onGetNavigationText(String s) {
            }

            @Override
            public void updateCameraInfo(com.amap.api.navi.model.AMapNaviCameraInfo[] locations) {
            }

            @Override
            public void onServiceAreaUpdate(com.amap.api.navi.model.AMapServiceAreaInfo[] vs) {
            }

            @Override
            public void onCalculateRouteFailure(int i) {
                // Failure also detaches the listener but never calls the callback, so callers get
                // no answer at all on failure.
                navi.removeAMapNaviListener(this);
            }

            @Override
            public void onPlayRing(int i) {
            }
        });
        navi.calculateDriveRoute(fromLoc, toLoc, null, 2);
    }

    /**
     * Fires when navigation reaches the destination, with the navi instance and listener so the
     * receiver can stop navigation and detach.
     */
    public interface NavigationArriveCallback {
        void onNavigationArrive(final AMapNavi naviInstance, final AMapNaviListener naviListener);
    }

    public interface RouteMeterCallback {
        void onMeterResult(double totalLenth, String param);
    }

    /**
     * Distance in kilometers rounded to two decimals, or 0 when planning fails, together with the
     * listener and navi instance.
     */
    public interface NaviDistanceCallback {
        void onDistanceResult(float meter, final NaviRouteListener listener, final AMapNavi naviInstance);
    }

    /**
     * Used by calculateDriveDistanceKm with the kilometer value rounded to two decimals.
     */
    public interface DistanceCallback {
        void onDistanceKm(float distance);
    }


    public interface KmDistanceCallback {
        void onDistance(float kilometers);
    }

    /**
     * Uses a NaviRouteListener, which has to implement both the int[] and the AMapCalcRouteResult
     * forms of the route callbacks; only the int[] success form and the result-based failure form
     * do any work.
     */
    public static void planDriveRouteDistance(Context context, NaviLatLng startPoint, NaviLatLng endPoint, @NonNull final NaviDistanceCallback callback) {
        Context ap = context.getApplicationContext();
        final AMapNavi navi = AMapNavi.getInstance(ap);
        List<NaviLatLng> fromLoc = new ArrayList<>();
        fromLoc.add(startPoint);
        List<NaviLatLng> toLoc = new ArrayList<>();
        toLoc.add(endPoint);
        navi.addAMapNaviListener(new NaviRouteListener() {

            @Override
            public void onCalculateRouteSuccess(int[] ints) {
                if (navi.getNaviPaths() != null && navi.getNaviPaths().size() > 0) {
                    com.amap.api.navi.model.AMapNaviPath route = navi.getNaviPaths().get(ints[0]);
                    if (null != route) {
                        double totalLength = route.getAllLength();
                        // Converts meters to kilometers with two decimals: 12345 / 1000.0 * 100 =
                        // 1234.5, Math.round gives 1235, and 1235 / 100 = 12.35.
                        callback.onDistanceResult(Math.round(totalLength / 1000.0 * 100) / (float)100.0, this, navi);
                    }
                }
            }

            @Override
            public void onCalculateRouteFailure(com.amap.api.navi.model.AMapCalcRouteResult result) {

                Log.e(NaviRouteListener.Companion.getTag(), "onCalculateRouteFailure");
                // Failure is reported as distance 0, so callers cannot tell a failed plan from a
                // zero-length route by the value alone.
                callback.onDistanceResult(0, this, navi);
            }

            @Override
            public void onCalculateRouteSuccess(com.amap.api.navi.model.AMapCalcRouteResult result) {

            }

            @Override
            public void showLaneInfo(com.amap.api.navi.model.AMapLaneInfo info) {

            }

            @Override
            public void showModeCross(com.amap.api.navi.model.AMapModelCross info) {

            }

            @Override
            public void updateIntervalCameraInfo(com.amap.api.navi.model.AMapNaviCameraInfo first, com.amap.api.navi.model.AMapNaviCameraInfo second, int i) {

            }

            @Override
            public void onNaviRouteNotify(com.amap.api.navi.model.AMapNaviRouteNotifyData info) {

            }

            @Override
            public void onGetNavigationText(String s) {

            }

            @Override
            public void updateCameraInfo(com.amap.api.navi.model.AMapNaviCameraInfo[] locations) {

            }

            @Override
            public void onServiceAreaUpdate(com.amap.api.navi.model.AMapServiceAreaInfo[] vs) {

            }

            @Override
            public void hideModeCross() {

            }

            @Override
            public void onPlayRing(int i) {

            }
        });
        navi.calculateDriveRoute(fromLoc, toLoc, null, 2);
    }

    /**
     * Plans a route and then navigates it, using the application instance rather than a caller
     * context. The two Function arguments are used as callbacks: onRouteSuccess is applied to null
     * once navigation starts, and onNavigationText receives each spoken instruction string.
     */
    public static void startNavigation(NaviLatLng startPoint, NaviLatLng endPoint, final NavigationArriveCallback arriveCallback, final Function<Void, Void> onRouteSuccess, final Function<String, Void> onNavigationText) {
        List<NaviLatLng> fromLoc = new ArrayList<>();
        fromLoc.add(startPoint);
        List<NaviLatLng> toLoc = new ArrayList<>();
        toLoc.add(endPoint);
        final AMapNavi navi = AMapNavi.getInstance(AppApplication.getInstance());
        navi.addAMapNaviListener(new NaviLogListener() {
            @Override
            public void onInitNaviSuccess() {
                super.onInitNaviSuccess();
                LogUtils.logDebug("-->onInitNaviSuccess");
            }

            @Override
            public void onArriveDestination() {
                super.onArriveDestination();
                LogUtils.logDebug("-->onArriveDestination");
                // Hands the navi instance and this listener to the caller, which stays responsible
                // for stopping navigation and removing the listener.
                arriveCallback.onNavigationArrive(navi, this);
            }

            @Override
            public void onCalculateRouteSuccess(int[] ints) {
                super.onCalculateRouteSuccess(ints);
                LogUtils.logDebug("-->onSuan road success ");
                // navi.startNavi(1) runs before onRouteSuccess, which is always applied to null.
                navi.startNavi(1);
                // Function.apply is declared to throw Exception, so the call must be wrapped; any
                // failure in the caller's code is only printed and does not stop navigation.
                try {
                    onRouteSuccess.apply(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLocationChange(com.amap.api.navi.model.AMapNaviLocation naviLocation) {
                super.onLocationChange(naviLocation);
                LogUtils.logDebug("--> TravelActivity onLocationChange is " + naviLocation.getCoord());
            }

            @Override
            public void onArrivedWayPoint(int i) {
                super.onArrivedWayPoint(i);
                LogUtils.logError("-->onArrivedWayPoint");
            }

            @Override
            public void onInitNaviFailure() {
                super.onInitNaviFailure();
                LogUtils.logError("-->onInitNaviFailure");
            }

            @Override
            public void onGetNavigationText(String s) {
                super.onGetNavigationText(s);
                LogUtils.logDebug("-->onGetNavigationText is " + s);
                try {
                    // Each instruction text is forwarded as it arrives, and an exception from the
                    // caller's function is printed and swallowed so later texts still come
                    // through.
                    onNavigationText.apply(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        navi.calculateDriveRoute(fromLoc, toLoc, null, 2);
    }

    /**
     * Scales EPSILON by |slope| / sqrt(slope^2 + 1): slope 0 gives 0, slope 1 gives 1e-7 /
     * sqrt(2), about 7.07e-8, and it approaches EPSILON as the slope grows. The vertical marker
     * returns EPSILON directly, so MAX_VALUE is never squared.
     */
    public static double calculateSlopeTolerance(double slope) {
        if (slope == Double.MAX_VALUE) {
            return EPSILON;
        }
        return Math.abs(EPSILON * slope / Math.sqrt(slope * slope + 1));
    }

    /**
     * Maps strategy codes 0 to 4, 6 and 12 to their string resources.
     */
    public static String getRouteStrategyName(Context mContext, int strategy) {
        int resId = 0;
        switch (strategy) {
            case 0:
                resId = R.string.route_strategy_0;
                break;
            case 1:
                resId = R.string.route_strategy_1;
                break;
            case 2:
                resId = R.string.route_strategy_2;
                break;
            case 3:
                resId = R.string.route_strategy_3;
                break;
            case 4:
                resId = R.string.route_strategy_4;
                break;
            case 6:
                resId = R.string.route_strategy_6;
                break;
            case 12:
                resId = R.string.route_strategy_12;
                break;
            default:
                break;
        }
        return mContext.getResources().getString(resId);
    }

    /**
     * Writes the longitude before the latitude for each point, the reverse of the order
     * naviToLatLonPoint passes them. Null entries are skipped, and null or empty input gives an
     * empty list.
     */
    public static ArrayList<String> toCoordinateStrings(List<NaviLatLng> waypointsList) {
        ArrayList<String> waypointStrings = new ArrayList<>();

        if (waypointsList != null && waypointsList.size() > 0) {
            for (NaviLatLng naviLatLng : waypointsList) {
                if (naviLatLng == null) {
                    continue;
                }
                // A point at latitude 39.9 and longitude 116.4 becomes "116.4,39.9".
                waypointStrings.add(naviLatLng.getLongitude() + "," + naviLatLng.getLatitude());
            }

        }
        return waypointStrings;

    }

    /**
     * Does nothing when the GPS provider is on; otherwise shows a confirm-or-cancel dialog. The
     * context must be an Activity, because the confirm button casts it to start the location
     * settings screen with request code 0.
     */
    public static void checkGpsEnabled(final Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            MessageDialog.Builder builder = new MessageDialog.Builder(context);
            builder.setTitle("您还未打开GPS");
            builder.setMessage("请打开GPS");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    ((Activity) context).startActivityForResult(intent, 0);
                    dialogInterface.dismiss();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            });
            builder.create().show();
        }
    }

    /**
     * Converts a GPS fix to AMap coordinates; if the conversion throws, the original point is
     * returned unchanged, so the result is never null.
     */
    public static LatLng convertGpsToAmap(LatLng gpsLoc, Context context) {
        LatLng amapLoc = null;
        CoordinateConverter converter = new CoordinateConverter(context);
        converter.from(CoordinateConverter.CoordType.GPS);
        try {
            converter.coord(new DPoint(gpsLoc.latitude, gpsLoc.longitude));
            DPoint point = converter.convert();
            amapLoc = new LatLng(point.getLatitude(), point.getLongitude());

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == amapLoc) {
            amapLoc = gpsLoc;
        }
        return amapLoc;
    }

    /**
     * Points with a latitude or longitude of exactly 0 are skipped, and a point whose conversion
     * throws is dropped, so the result can be shorter than the input while keeping the input
     * order. Unlike convertGpsToAmap, nothing falls back to the raw point.
     */
    public static List<LatLng> convertGpsListToAmap(List<LatLng> locs, Context context) {
        List<LatLng> amapLocs = new ArrayList<>();
        for (int i = 0; i < locs.size(); i++) {
            if (locs.get(i).latitude != 0 && locs.get(i).longitude != 0) {
                LatLng gpsLatLng = new LatLng(locs.get(i).latitude, locs.get(i).longitude);
                LatLng amapLatLng;
                // A new converter is made for each point, since each one is set up with a single
                // coordinate before convert is called.
                CoordinateConverter converter = new CoordinateConverter(context);
                converter.from(CoordinateConverter.CoordType.GPS);
                try {
                    converter.coord(new DPoint(gpsLatLng.latitude, gpsLatLng.longitude));
                    DPoint point = converter.convert();
                    amapLatLng = new LatLng(point.getLatitude(), point.getLongitude());
                    amapLocs.add(amapLatLng);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return amapLocs;
    }

    public static LatLonPoint toLatLonPoint(@NonNull LatLng latLng) {
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }

    /**
     * Passes latitude then longitude, matching the LatLonPoint constructor, unlike the
     * longitude-first strings of toCoordinateStrings.
     */
    public static LatLonPoint naviToLatLonPoint(@NonNull NaviLatLng naviLatLng) {
        return new LatLonPoint(naviLatLng.getLatitude(), naviLatLng.getLongitude());
    }

    /**
     * Asynchronous routed distance through the RouteSearch service rather than the navi instance,
     * so no navi listener is registered.
     */
    public static void calculateDriveDistanceKm(Context context, LatLng startLoc, LatLng endLoc, final DistanceCallback callback) {
        final LatLonPoint startLatlon = toLatLonPoint(startLoc);
        final LatLonPoint endLatlon = toLatLonPoint(endLoc);
        RouteSearch mRouteSearch = new RouteSearch(context);
        RouteSearch.OnRouteSearchListener mOnRouteSearchListener = new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
                // The error code is ignored; a null result or one without paths returns without
                // calling the callback, so the caller gets no answer.
                if (driveRouteResult == null) {
                    return;
                }
                List<DrivePath> paths = driveRouteResult.getPaths();
                if (paths != null && paths.size() > 0) {
                    DrivePath bestPath = paths.get(0);
                    // The first path is used as the best one; 12345 meters gives 12.345, times 100
                    // is 1234.5, Math.round gives 1235, and dividing by 100 gives 12.35.
                    float distanceKm = Math.round(bestPath.getDistance() / 1000 * 100) / (float)100.0;
                    callback.onDistanceKm(distanceKm);

                }

            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

            }
        };
        mRouteSearch.setRouteSearchListener(mOnRouteSearchListener);
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startLatlon, endLatlon);
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 2, null,
                null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询


    }

}
