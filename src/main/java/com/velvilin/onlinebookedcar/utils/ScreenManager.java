/*
 * Keeps one shared instance that starts SinglePixelActivity from a stored context and can finish
 * an activity it was handed earlier. The activity is held through a weak reference, so it is not
 * kept alive by this class, and finishActivity does nothing once it has been collected or if none
 * was set.
 */
package com.velvilin.onlinebookedcar.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.velvilin.onlinebookedcar.views.activities.other.SinglePixelActivity;

import java.lang.ref.WeakReference;

public class ScreenManager {

    private static final String TAG = "ScreenManager";

    private static ScreenManager instance;
    private Context context;
    private WeakReference<Activity> activityRef;

    private ScreenManager(Context context) {
        this.context = context;
    }

    public static ScreenManager getInstance(Context context) {
        // Lazy and unsynchronised; the context passed on later calls is ignored once the instance
        // exists.
        if (instance == null) {
            instance = new ScreenManager(context);
        }

        return instance;
    }

    /**
     * 启动SinglePixelActivity
     */
    public void launchSinglePixelActivity() {
        Intent intent = new Intent(context, SinglePixelActivity.class);
        // Starting an activity from a non-activity context requires the new-task flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void setActivity(Activity activity){
        // Replaces any activity set earlier.
        activityRef = new WeakReference<Activity>(activity);
    }

    public void finishActivity(){
        if(activityRef!=null){

            Activity activity = activityRef.get();
            if(activity!=null){
                activity.finish();
            }
        }
    }

}
