/*
 * Forwards a click to onDebouncedClick only if more than two seconds have passed since the last
 * forwarded click. lastClickTime starts at 0, so the first click passes.
 */
package com.velvilin.onlinebookedcar.utils;

import android.view.View;

import java.util.Calendar;

public abstract class DebouncedClickListener implements View.OnClickListener {
    //2秒点击间隔
    static final int CLICK_INTERVAL_MS = 2 * 1000;
    long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = Calendar.getInstance().getTimeInMillis();
        if (now - lastClickTime > CLICK_INTERVAL_MS) {
            lastClickTime = now;
            onDebouncedClick(v);
        }
    }

    public abstract void onDebouncedClick(View v);
}
