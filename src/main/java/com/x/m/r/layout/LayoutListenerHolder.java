/*
 * release() removes the listener from the root view's ViewTreeObserver when both the activity and
 * the listener are still reachable, choosing the removal method by API level. It then clears both
 * references, so a second release() does nothing.
 */
package com.x.m.r.layout;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/**
 * Weakly holds an activity and its global layout listener so the listener can be removed later.
 */
public class LayoutListenerHolder implements Releasable {
    private WeakReference<Activity> activityRef;
    private WeakReference<ViewTreeObserver.OnGlobalLayoutListener> listenerRef;

    public LayoutListenerHolder(Activity activity, ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener) {
        activityRef = new WeakReference<>(activity);
        listenerRef = new WeakReference<>(globalLayoutListener);
    }

    @Override
    public void release() {
        Activity activity = activityRef.get();
        if (activity != null) {
            ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = listenerRef.get();
            if (onGlobalLayoutListener != null) {
                View content = ActivityViews.getRootView(activity);
                // removeOnGlobalLayoutListener exists from API 16; older releases offer only
                // removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= 16) {
                    content.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
                } else {
                    content.getViewTreeObserver().removeGlobalOnLayoutListener(onGlobalLayoutListener);
                }
            }
        }
        // Cleared even when nothing was removed.
        activityRef.clear();
        listenerRef.clear();
    }
}
