// Stand-in for the AMap location SDK: locates with Android's LocationManager (last known GPS/network
// fix, and the updates it reports) instead of AMap's service, and calls the listeners on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceData;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private static final int ERROR_NO_PERMISSION = 12;
    private static final int ERROR_NO_FIX = 13;
    /** Addresses are taken from a place at most this far away. */
    private static final double ADDRESS_RADIUS = 50000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<AMapLocationListener>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            // Each tick reads the last-known fix again, so an old fix is reported every interval
            // until a provider records a new one, where AMap would locate afresh.
            deliver(locate());
            if (option.isOnceLocation()) {
                stopLocation();
            } else {
                handler.postDelayed(this, option.interval);
            }
        }
    };

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location fix) {
            if (started) deliver(toAMapLocation(fix));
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

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** First result is posted at once; later ones follow every interval and on each system update. */
    public void startLocation() {
        stopLocation();
        started = true;
        handler.post(tick);
        if (!option.isOnceLocation()) {
            LocationManager lm = manager();
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                try {
                    lm.requestLocationUpdates(provider, option.interval, 0f, updates, Looper.getMainLooper());
                } catch (RuntimeException e) {
                    // provider missing or permission denied: the periodic reading still answers
                }
            }
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(tick);
        try {
            manager().removeUpdates(updates);
        } catch (RuntimeException e) {
            // nothing was registered
        }
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    private LocationManager manager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest last-known fix of the GPS and network providers. */
    private AMapLocation locate() {
        Location best = null;
        try {
            LocationManager lm = manager();
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location fix = lm.getLastKnownLocation(provider);
                if (fix != null && (best == null || fix.getTime() > best.getTime())) best = fix;
            }
        } catch (SecurityException e) {
            AMapLocation failed = new AMapLocation(LocationManager.GPS_PROVIDER);
            failed.errorCode = ERROR_NO_PERMISSION;
            failed.errorInfo = "缺少定位权限";
            return failed;
        }
        if (best == null) {
            AMapLocation failed = new AMapLocation(LocationManager.GPS_PROVIDER);
            failed.errorCode = ERROR_NO_FIX;
            failed.errorInfo = "定位失败，GPS和网络定位都没有可用的位置";
            return failed;
        }
        return toAMapLocation(best);
    }

    private AMapLocation toAMapLocation(Location fix) {
        // Latitude and longitude stay as Android reports them (WGS-84). They are not shifted into
        // the GCJ-02 system that AMap's own results use in China.
        AMapLocation result = new AMapLocation(fix);
        // Past that radius the address fields stay empty strings, whatever setNeedAddress was
        // given.
        PlaceData.Place place = PlaceData.nearest(fix.getLatitude(), fix.getLongitude(), ADDRESS_RADIUS);
        if (place != null) {
            result.address = place.address;
            result.province = place.province;
            result.city = place.city;
            result.district = place.district;
            result.street = place.street;
            result.streetNum = place.streetNum;
            result.cityCode = place.cityCode;
            result.adCode = place.adCode;
            result.poiName = place.name;
        }
        return result;
    }

    private void deliver(AMapLocation location) {
        for (AMapLocationListener listener : new ArrayList<AMapLocationListener>(listeners)) {
            listener.onLocationChanged(location);
        }
    }
}
