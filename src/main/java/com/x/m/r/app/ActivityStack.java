package com.x.m.r.app;

import android.app.Activity;

/**
 * The process-wide activity stack of the frame library's ZYActivity: a single shared
 * com.velvilin.onlinebookedcar.utils.ActivityStack, reached by getInstance().
 */
public class ActivityStack {

    private static ActivityStack instance;

    private final com.velvilin.onlinebookedcar.utils.ActivityStack stack = new com.velvilin.onlinebookedcar.utils.ActivityStack();

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        stack.push(activity);
    }

    /**
     * Removes the activity on top of the stack (the one added last).
     */
    public void removeActivity() {
        stack.remove(stack.peek());
    }
}
