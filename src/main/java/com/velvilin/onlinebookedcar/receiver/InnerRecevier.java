/*
 * Starts LogIntentService when the app's alarm broadcast arrives or when the system closes dialogs
 * because the home or recent-apps key was pressed. The from extra tells the service which trigger
 * fired: fromAlarm, fromHomePress or fromMultiTaskKey.
 */
package com.velvilin.onlinebookedcar.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.velvilin.onlinebookedcar.service.LogIntentService;
import com.velvilin.utils.LogUtils;

/**
 * 监听Home键广播及闹钟服务的广播
 *
 */
public class InnerRecevier extends BroadcastReceiver {

    public final static String ACTION_ALARM = "com.velvilin.onlinebookedcar.alarm";
    /**
     * Extra key and values the system puts on the close-system-dialogs intent to say why dialogs
     * are closing.
     */
    final String SYSTEM_DIALOG_REASON_KEY = "reason";

    final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

    final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_ALARM.equals(action)) {
            // 开启服务
            LogUtils.logDebug("---receive to Start Service");
            // From API 26 a background start needs startForegroundService, which obliges the
            // service to call startForeground soon after; older versions use startService.
            if (Build.VERSION.SDK_INT >= 26){
                context.startForegroundService(new Intent(context,LogIntentService.class).putExtra("from","fromAlarm"));
            }else {
                context.startService(new Intent(context, LogIntentService.class).putExtra("from","fromAlarm"));
            }
        }


        // The two checks are independent, but an intent carries one action, so at most one of them
        // runs.
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {

            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);

            // Other reasons, and a missing reason, start nothing.
            if (reason != null) {

                if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                    // home

                    LogUtils.logDebug("----home key press");
                    if (Build.VERSION.SDK_INT >= 26){
                        context.startForegroundService(new Intent(context,LogIntentService.class).putExtra("from","fromHomePress"));
                    }else {

                        context.startService(new Intent(context, LogIntentService.class).putExtra("from","fromHomePress"));
                    }

                } else if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {

                    if (Build.VERSION.SDK_INT >= 26){
                        context.startForegroundService(new Intent(context,LogIntentService.class).putExtra("from","fromMultiTaskKey"));
                    }else {

                        context.startService(new Intent(context, LogIntentService.class).putExtra("from","fromMultiTaskKey"));
                    }

                }
            }
        }

    }
}
