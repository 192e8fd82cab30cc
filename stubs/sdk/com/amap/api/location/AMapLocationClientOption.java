// Stand-in for the AMap location SDK: how often and how AMapLocationClient locates.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private boolean onceLocation;
    long interval = 2000;
    private boolean wifiScan = true;
    private boolean sensorEnable;

    public AMapLocationMode getLocationMode() {
        return locationMode;
    }

    public void setLocationMode(AMapLocationMode mode) {
        this.locationMode = mode;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public void setOnceLocation(boolean once) {
        this.onceLocation = once;
    }

    /** Milliseconds between results when not in once mode. */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    /**
     * Ignored here, as are the stored mode, Wi-Fi scan and sensor flags; AMapLocationClient fills
     * addresses whenever a listed place is near.
     */
    public void setNeedAddress(boolean needAddress) {
    }

    public boolean isWifiScan() {
        return wifiScan;
    }

    public void setWifiScan(boolean wifiScan) {
        this.wifiScan = wifiScan;
    }

    public boolean isSensorEnable() {
        return sensorEnable;
    }

    public void setSensorEnable(boolean sensorEnable) {
        this.sensorEnable = sensorEnable;
    }
}
