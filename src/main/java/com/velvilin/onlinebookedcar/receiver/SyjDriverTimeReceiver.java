/*
 * Acts on each minute-tick broadcast by checking whether any running service has a class name
 * containing serviceClassName. If none does, it starts LocationService. A failure to start is
 * printed and logged rather than thrown, so the receiver keeps working on later ticks.
 */
package com.velvilin.onlinebookedcar.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velvilin.onlinebookedcar.service.LocationService;
import com.velvilin.utils.LogUtils;

import java.util.List;

public class SyjDriverTimeReceiver extends BroadcastReceiver {
    /**
     * Matched with contains, so com.velvilin.onlinebookedcar.service.LocationService, or any other
     * class name ending in this text, counts as running.
     */
    private String serviceClassName = "service.LocationService";

    @Override
    public void onReceive(Context context, Intent intent) {
        // 监听分钟变化
        if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
            ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (myManager != null) {
                // Integer.MAX_VALUE asks for every service the system will report; on newer
                // Android releases this list is limited to the caller's own services.
                List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(Integer.MAX_VALUE);
                boolean isRunning = false;
                for (int i = 0; i < runningService.size(); i++) {
                    // The loop keeps scanning after a match, but the result only depends on
                    // whether at least one name matched.
                    if (runningService.get(i).service.getClassName().contains(serviceClassName)) {
                        isRunning = true;
                    }
                }
                // startService can throw when the app is not allowed to start services from the
                // background, which is why the start is wrapped in try/catch.
                if (!isRunning) {
                    try {
                        Intent intent1 = new Intent(context, LocationService.class);
                        context.startService(intent1);
                    }catch (Exception e){
                        e.printStackTrace();
                        LogUtils.logError("-->startLocationService exception is " + e.getMessage());
                    }
                }

            }
        }
    }

}
