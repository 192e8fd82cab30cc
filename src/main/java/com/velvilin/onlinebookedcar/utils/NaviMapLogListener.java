/*
 * Receives events from the AMap navigation view and logs map lock changes, map mode changes and
 * scan-view button clicks at debug level; every other callback does nothing.
 */
package com.velvilin.onlinebookedcar.utils;

import com.velvilin.utils.LogUtils;

public class NaviMapLogListener implements com.amap.api.navi.AMapNaviViewListener {
    @Override
    public void onLockMap(boolean isLock) {
        LogUtils.logDebug("----onLockMap is " + isLock);
    }

    @Override
    public void onNaviMapMode(int i) {
        LogUtils.logDebug("-->onNaviMapMode is " + i);
    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onNaviViewShowMode(int i) {

    }

    @Override
    public boolean onNaviBackClick() {
        // Returns false for every back click without doing any other work.
        return false;
    }

    @Override
    public void onNaviSetting() {

    }

    @Override
    public void onScanViewButtonClick() {
        LogUtils.logDebug("=====onScanViewButtonClick");
    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onNaviViewLoaded() {

    }

    @Override
    public void onNaviCancel() {

    }
}
