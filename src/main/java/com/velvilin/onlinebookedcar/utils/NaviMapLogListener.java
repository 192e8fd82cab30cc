package com.velvilin.onlinebookedcar.utils;

import com.velvilin.utils.LogUtils;

/**
 * Logging-only listener: three callbacks write debug lines and the rest are empty.
 */
public class NaviMapLogListener implements com.amap.api.navi.d {
    @Override
    public void c(boolean isLock) {
        LogUtils.logDebug("----onLockMap is " + isLock);
    }

    @Override
    public void h(int i) {
        LogUtils.logDebug("-->onNaviMapMode is " + i);
    }

    @Override
    public void g(int i) {

    }

    @Override
    public void i(int i) {

    }

    /**
     * Always returns false; there is no other logic here.
     */
    @Override
    public boolean t() {
        return false;
    }

    @Override
    public void n() {

    }

    @Override
    public void o() {
        LogUtils.logDebug("=====onScanViewButtonClick");
    }

    @Override
    public void p() {

    }

    @Override
    public void q() {

    }

    @Override
    public void r() {

    }

    @Override
    public void s() {

    }
}
