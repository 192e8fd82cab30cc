package com.velvilin.onlinebookedcar.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velvilin.utils.LogUtils;

/**
 * Receives the tap on the services' notifications (they send it as an explicit broadcast) and
 * brings the app to the front: the launcher intent resumes the running task, or starts the app
 * from its splash when no task is left.
 */
public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.logDebug("-->NotificationClickReceiver onReceive");
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(launch);
    }
}
