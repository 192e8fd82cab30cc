package com.velvilin.onlinebookedcar.carmanager.weiget.pullrefresh;

/**
 * Where a pull stands: how far the header is out.
 */
public class RefreshStatus {
    public int offset;
    public int headerHeight;
}
