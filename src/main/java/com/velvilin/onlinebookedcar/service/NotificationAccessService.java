/*
 * An accessibility service that only writes a debug log line for each event and each interruption,
 * and does nothing else with them.
 */
package com.velvilin.onlinebookedcar.service;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import com.velvilin.utils.LogUtils;

public class NotificationAccessService extends AccessibilityService {
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        LogUtils.logDebug("------onAccessibilityEvent---");
    }

    @Override
    public void onInterrupt() {
        LogUtils.logDebug("-----onInterrupt--");
    }
}
