/*
 * Reads the Wi-Fi and mobile network states on each connectivity broadcast and starts
 * LogIntentService with a from extra naming the result: hasPhoneNet, noNetWork or hasWifi. The
 * checks run in order and each returns after starting the service, so at most one start happens
 * per broadcast.
 */
package com.velvilin.onlinebookedcar.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.velvilin.onlinebookedcar.service.LogIntentService;
import com.velvilin.utils.LogUtils;

/**
 * 根据当前网络状态（手机网络、无网、无线网络）启动日志服务
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService
                    (Context.CONNECTIVITY_SERVICE);

            // A state stays null when the device reports no network info of that type.
            NetworkInfo.State wifi = null, phone = null;

            if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null) {
                wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
            }
            if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null) {
                phone = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                                           .getState()
                ;
            }

            // Mobile only: both infos exist, Wi-Fi is not connected and mobile is; Wi-Fi
            // DISCONNECTED with mobile CONNECTED gives hasPhoneNet.
            if (wifi!= null && phone != null&&NetworkInfo.State.CONNECTED != wifi && NetworkInfo.State.CONNECTED == phone) {
                LogUtils.logError("==== 手机网络");
                // 手机网络
                if (android.os.Build.VERSION.SDK_INT >= 26){
                    context.startForegroundService(new Intent(context,LogIntentService.class).putExtra("from","hasPhoneNet"));
                }else {
                    context.startService(new Intent(context,LogIntentService.class).putExtra("from","hasPhoneNet"));
                }
                return;
            }
            // Needs both infos; Wi-Fi DISCONNECTED with mobile DISCONNECTED gives noNetWork.
            if (wifi!= null && phone != null&&(NetworkInfo.State.CONNECTED != wifi && NetworkInfo.State.CONNECTED != phone)) {
                // 没网
                if (android.os.Build.VERSION.SDK_INT >= 26){
                    context.startForegroundService(new Intent(context,LogIntentService.class).putExtra("from","noNetWork"));
                }else {
                    context.startService(new Intent(context,LogIntentService.class).putExtra("from","noNetWork"));

                }
                return;
            }
            // Wi-Fi CONNECTED gives hasWifi whatever mobile is. With Wi-Fi info missing and mobile
            // connected, no check matches and no service starts.
            if (wifi!= null && NetworkInfo.State.CONNECTED == wifi) {
                // 无线网络
                LogUtils.logError("==== 无线网络");
                if (android.os.Build.VERSION.SDK_INT >= 26){
                    context.startForegroundService(new Intent(context,LogIntentService.class).putExtra("from","hasWifi"));
                }else {

                    context.startService(new Intent(context,LogIntentService.class).putExtra("from","hasWifi"));
                }
                return;
            }

    }

}
