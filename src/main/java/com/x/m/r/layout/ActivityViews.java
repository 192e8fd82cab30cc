package com.x.m.r.layout;

import android.app.Activity;
import android.view.View;

/**
 * Views of an activity's window.
 */
public final class ActivityViews {

    private ActivityViews() {
    }

    /**
     * The activity's content frame, whose tree observer is its window's.
     */
    public static View getRootView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }
}
