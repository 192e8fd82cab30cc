package com.velvilin.onlinebookedcar.widgets;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.receiver.NotificationClickReceiver;

/**
 * Posts the system notification for an order pushed over IM (message type 40004). Tapping it
 * sends the broadcast that NotificationClickReceiver turns into bringing the app to the front.
 */
public class NotificationHelper {

    private static final String CHANNEL_ID = "order_channel";
    private static final int NOTIFICATION_ID = 40004;

    public static void showOrderNotification() {
        Context context = AppApplication.getInstance();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating an existing channel again keeps the user's settings for it.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "订单通知",
                    NotificationManager.IMPORTANCE_HIGH));
        }
        PendingIntent clickIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, NotificationClickReceiver.class), 0);
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("新订单")
                .setContentText("您有新的订单，请及时查看")
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentIntent(clickIntent)
                .setWhen(System.currentTimeMillis())
                .build();
        // The same id each time: a newer push replaces the notification still shown.
        manager.notify(NOTIFICATION_ID, notification);
    }
}
