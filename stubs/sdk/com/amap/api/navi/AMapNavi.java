// Stand-in for the AMap navi SDK: the navigator singleton. Routes are straight segments from the
// start through the way points to the end (haversine metres, time at an assumed 40 km/h). Results and
// navigation progress reach the listeners on the main looper. Emulator navigation (type 2) moves along
// the route in a few timed steps; GPS navigation (type 1) follows the fixes that Android's
// LocationManager reports.
package com.amap.api.navi;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.PlaceData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AMapNavi {
    private static final double METRES_PER_SECOND = 40 / 3.6;
    private static final int EMULATOR = 2;
    /**
     * Each emulator step moves a fifth of the route per second, so a 10 km route ends in 5 s; the
     * real emulator moves at its set speed.
     */
    private static final int EMULATOR_STEPS = 5;
    private static final long STEP_MILLIS = 1000;
    private static final double ARRIVE_METRES = 50;
    private static final double ROAD_NAME_METRES = 3000;
    private static final int ERROR_START = 3;
    private static final int ERROR_END = 6;

    private static AMapNavi instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<AMapNaviListener>();
    private final HashMap<Integer, AMapNaviPath> paths = new HashMap<Integer, AMapNaviPath>();
    private int nextRouteId = 12;
    private int currentRouteId = -1;
    private boolean navigating;
    private int naviType;
    private int stepsDone;

    private interface Call {
        void on(AMapNaviListener listener);
    }

    private final Runnable emulatorStep = new Runnable() {
        @Override
        public void run() {
            if (!navigating) return;
            stepsDone++;
            report(pointAt(currentPath(), (double) stepsDone / EMULATOR_STEPS));
            if (navigating) handler.postDelayed(this, STEP_MILLIS);
        }
    };

    private final LocationListener gpsFixes = new LocationListener() {
        @Override
        public void onLocationChanged(Location fix) {
            if (navigating) report(new NaviLatLng(fix.getLatitude(), fix.getLongitude()));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private AMapNavi(Context context) {
        this.context = context;
        // Success is always posted; the real navigator calls onInitNaviFailure when initialisation
        // fails, which this stub never does.
        post(new Call() {
            @Override
            public void on(AMapNaviListener listener) {
                listener.onInitNaviSuccess();
            }
        });
    }

    public static final int GPSNaviMode = 1;
    public static final int EmulatorNaviMode = EMULATOR;

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new AMapNavi(app != null ? app : context);
        }
        return instance;
    }

    static synchronized AMapNavi current() {
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /** Start is the first of from (or the device's last known position), end the first of to. */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        // The strategy is ignored and one route is made; the real navigator picks routes by
        // strategy and can return several.
        NaviLatLng start = first(from);
        if (start == null) start = devicePosition();
        List<NaviLatLng> via = new ArrayList<NaviLatLng>();
        if (wayPoints != null) {
            for (NaviLatLng p : wayPoints) {
                if (p != null) via.add(p);
            }
        }
        return calculate(start, via, first(to));
    }

    /** Routes from the device's last known position to places of services/core/places.txt, by id. */
    public boolean calculateDriveRoute(String toPoiId, List<String> wayPointIds, int strategy) {
        List<NaviLatLng> via = new ArrayList<NaviLatLng>();
        if (wayPointIds != null) {
            for (String id : wayPointIds) {
                NaviLatLng p = placePoint(id);
                if (p != null) via.add(p);
            }
        }
        return calculate(devicePosition(), via, placePoint(toPoiId));
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return paths;
    }

    public boolean selectRouteId(int routeId) {
        if (!paths.containsKey(routeId)) return false;
        currentRouteId = routeId;
        return true;
    }

    /** type 1 = GPS, 2 = emulator. */
    public boolean startNavi(int type) {
        final AMapNaviPath path = currentPath();
        if (path == null) return false;
        halt();
        navigating = true;
        naviType = type;
        stepsDone = 0;
        final int naviTypeStarted = type;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!navigating) return;
                each(new Call() {
                    @Override
                    public void on(AMapNaviListener listener) {
                        listener.onStartNavi(naviTypeStarted);
                    }
                });
                speak("开始导航，全程" + formatKm(path.getAllLength()) + "公里，大约需要" + Math.max(1, Math.round(path.getAllTime() / 60f)) + "分钟");
                NaviLatLng here = naviTypeStarted == EMULATOR ? null : devicePosition();
                report(here != null ? here : path.getCoordList().get(0));
            }
        });
        if (type == EMULATOR) {
            handler.postDelayed(emulatorStep, STEP_MILLIS);
        } else {
            try {
                ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                        .requestLocationUpdates(LocationManager.GPS_PROVIDER, STEP_MILLIS, 0f, gpsFixes, Looper.getMainLooper());
            } catch (RuntimeException e) {
                // no GPS provider or no permission: only the starting report is made
            }
        }
        return true;
    }

    /** The stand-in's emulator drives in fixed steps, whatever the speed. */
    public void setEmulatorNaviSpeed(int speed) {
    }

    public void stopNavi() {
        navigating = false;
        halt();
    }

    public void destroy() {
        stopNavi();
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        paths.clear();
        currentRouteId = -1;
        synchronized (AMapNavi.class) {
            if (instance == this) instance = null;
        }
    }

    AMapNaviPath currentPath() {
        return paths.get(currentRouteId);
    }

    private boolean calculate(NaviLatLng start, List<NaviLatLng> via, NaviLatLng end) {
        if (start == null || end == null) {
            final int code = start == null ? ERROR_START : ERROR_END;
            post(new Call() {
                @Override
                public void on(AMapNaviListener listener) {
                    listener.onCalculateRouteFailure(code);
                    listener.onCalculateRouteFailure(new AMapCalcRouteResult(code, null));
                }
            });
            return false;
        }
        stopNavi();
        List<NaviLatLng> points = new ArrayList<NaviLatLng>();
        points.add(start);
        points.addAll(via);
        points.add(end);
        double metres = 0;
        for (int i = 1; i < points.size(); i++) {
            metres += distance(points.get(i - 1), points.get(i));
        }
        final int routeId = nextRouteId++;
        paths.clear();
        paths.put(routeId, new AMapNaviPath(points, (int) Math.round(metres), (int) Math.round(metres / METRES_PER_SECOND)));
        currentRouteId = routeId;
        post(new Call() {
            @Override
            public void on(AMapNaviListener listener) {
                listener.onCalculateRouteSuccess(new int[]{routeId});
                listener.onCalculateRouteSuccess(new AMapCalcRouteResult(0, new int[]{routeId}));
            }
        });
        return true;
    }

    /** Sends the car's position and what is left of the route; arrives when within 50 m of the end. */
    private void report(NaviLatLng position) {
        AMapNaviPath path = currentPath();
        if (path == null) return;
        final AMapNaviLocation location = new AMapNaviLocation(position);
        int retain = remaining(path, position);
        PlaceData.Place near = PlaceData.nearest(position.getLatitude(), position.getLongitude(), ROAD_NAME_METRES);
        // The road name is the street of the nearest listed place within 3 km, or empty; the real
        // navigator reports the road the car is on.
        final NaviInfo info = new NaviInfo(retain, (int) Math.round(retain / METRES_PER_SECOND), near == null ? "" : near.street);
        each(new Call() {
            @Override
            public void on(AMapNaviListener listener) {
                listener.onLocationChange(location);
                listener.onNaviInfoUpdate(info);
            }
        });
        if (retain <= ARRIVE_METRES && navigating) {
            final boolean emulator = naviType == EMULATOR;
            stopNavi();
            speak("到达目的地附近，本次导航结束");
            each(new Call() {
                @Override
                public void on(AMapNaviListener listener) {
                    listener.onArriveDestination();
                    if (emulator) listener.onEndEmulatorNavi();
                }
            });
        }
    }

    /**
     * Metres left: from the position to the nearest point of the route's nearest segment (flat
     * projection), then along the route to the end.
     */
    private static int remaining(AMapNaviPath path, NaviLatLng p) {
        List<NaviLatLng> c = path.getCoordList();
        double bestOff = Double.MAX_VALUE;
        double left = 0;
        for (int i = 0; i + 1 < c.size(); i++) {
            NaviLatLng a = c.get(i);
            NaviLatLng b = c.get(i + 1);
            double k = Math.cos(Math.toRadians(a.getLatitude()));
            double dx = (b.getLongitude() - a.getLongitude()) * k;
            double dy = b.getLatitude() - a.getLatitude();
            double px = (p.getLongitude() - a.getLongitude()) * k;
            double py = p.getLatitude() - a.getLatitude();
            double len2 = dx * dx + dy * dy;
            double t = len2 == 0 ? 1 : Math.max(0, Math.min(1, (px * dx + py * dy) / len2));
            NaviLatLng foot = new NaviLatLng(a.getLatitude() + t * (b.getLatitude() - a.getLatitude()),
                    a.getLongitude() + t * (b.getLongitude() - a.getLongitude()));
            double off = distance(p, foot);
            if (off < bestOff) {
                bestOff = off;
                left = off + distance(foot, b);
                for (int j = i + 2; j < c.size(); j++) {
                    left += distance(c.get(j - 1), c.get(j));
                }
            }
        }
        return (int) Math.round(left);
    }

    /** The point at the given share (0..1) of the route's length. */
    private static NaviLatLng pointAt(AMapNaviPath path, double share) {
        List<NaviLatLng> c = path.getCoordList();
        double goal = path.getAllLength() * Math.min(1, share);
        for (int i = 0; i + 1 < c.size(); i++) {
            double d = distance(c.get(i), c.get(i + 1));
            if (goal <= d && d > 0) {
                double t = goal / d;
                NaviLatLng a = c.get(i);
                NaviLatLng b = c.get(i + 1);
                return new NaviLatLng(a.getLatitude() + t * (b.getLatitude() - a.getLatitude()),
                        a.getLongitude() + t * (b.getLongitude() - a.getLongitude()));
            }
            goal -= d;
        }
        return c.get(c.size() - 1);
    }

    /**
     * Only the start and arrival sentences are produced; the real navigator also speaks turn and
     * road instructions.
     */
    private void speak(final String text) {
        each(new Call() {
            @Override
            public void on(AMapNaviListener listener) {
                listener.onGetNavigationText(1, text);
                listener.onGetNavigationText(text);
            }
        });
    }

    private void halt() {
        handler.removeCallbacks(emulatorStep);
        try {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(gpsFixes);
        } catch (RuntimeException e) {
            // nothing was registered
        }
    }

    private NaviLatLng devicePosition() {
        Location best = null;
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location fix = lm.getLastKnownLocation(provider);
                if (fix != null && (best == null || fix.getTime() > best.getTime())) best = fix;
            }
        } catch (RuntimeException e) {
            return null;
        }
        return best == null ? null : new NaviLatLng(best.getLatitude(), best.getLongitude());
    }

    private static NaviLatLng placePoint(String poiId) {
        PlaceData.Place place = poiId == null ? null : PlaceData.byId(poiId);
        return place == null ? null : new NaviLatLng(place.latitude, place.longitude);
    }

    private static NaviLatLng first(List<NaviLatLng> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    private static double distance(NaviLatLng a, NaviLatLng b) {
        return AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                new LatLng(b.getLatitude(), b.getLongitude()));
    }

    private static String formatKm(int metres) {
        return String.format(java.util.Locale.US, "%.1f", metres / 1000f);
    }

    private void post(final Call call) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                each(call);
            }
        });
    }

    private void each(Call call) {
        for (AMapNaviListener listener : new ArrayList<AMapNaviListener>(listeners)) {
            call.on(listener);
        }
    }
}
