/*
 * An IntentService that acts on each queued intent by its "from" extra. "noNetWork" appends a log
 * line, and "packageRemove" clears the txz directory when the removed package is this app. Every
 * other value, including other packages being removed, goes to DensityUtils.keepServicesAlive.
 * Each start command first puts the service in the foreground with the same notification id and
 * channel as LocationService, then passes the intent on to the worker queue. onDestroy removes
 * that notification once the queue has drained and the service stops.
 */
package com.velvilin.onlinebookedcar.service;

import android.annotation.TargetApi;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.Log;
import com.velvilin.onlinebookedcar.receiver.NotificationClickReceiver;
import com.velvilin.onlinebookedcar.utils.LogFileManager;
import com.velvilin.onlinebookedcar.utils.DeviceInfoUtils;
import com.velvilin.onlinebookedcar.utils.DensityUtils;
import com.velvilin.utils.LogUtils;

import java.io.File;

public class LogIntentService extends IntentService{

    /**
     * Reused across handled intents, and reset before each write.
     */
    private Log log;
    private Gson gson;

    /**
     * A public no-argument constructor is what the system uses to create the service.
     */
    public LogIntentService(){
        super("LogIntentService");
    }
    /**
     * The name is passed to IntentService, which uses it for its worker thread.
     */
    public LogIntentService(String name ){
        super(name);
    }
    /**
     * IntentService stops itself after the last queued intent, so the foreground notification
     * stays until all work is done.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Runs on the IntentService worker thread, one intent at a time in arrival order.
        LogUtils.logDebug(" intentService thread is "+Thread.currentThread().getName());
        // from may be null. The literal-first equals checks then fail, and null is passed to
        // DensityUtils.keepServicesAlive.
        String from = intent.getStringExtra("from");
        LogUtils.logDebug("---from is "+from);

        if("noNetWork".equals(from)){
            if(this.log == null){
                this.log = new Log();
            }else{
                this.log.reset();
            }
            if(gson == null){gson = new Gson();}

            // fillLog returns the Log to use, so its result replaces the field; this entry is
            // tagged "A"/"A3".
            this.log = DeviceInfoUtils.fillLog(this.log,getApplicationContext(),"A","A3");
            this.log.setLog_data("NO NETWOKR");
            LogFileManager.writeLog(this.gson.toJson(this.log)+"\n");
        }else if("packageRemove".equals(from)){
            // The removed package's name is expected in the "schemeSpecificPart" extra set by the
            // sender.
            String packageName = intent.getStringExtra("schemeSpecificPart");
            String selfPackageName =  AppApplication.getInstance().getApplicationContext().getPackageName();
            LogUtils.logDebug("selfPackageName is "+selfPackageName+ "packageName is "+packageName);
            // The txz directory on external storage is deleted only when the removed package is
            // this app. Any other package goes to DensityUtils.keepServicesAlive with
            // "packageRemove".
            if(!TextUtils.isEmpty(selfPackageName)&& selfPackageName.equals(packageName)){
                // Path is the external storage root plus "txz"; nothing is done if it does not
                // exist.
                File f = new File(Environment.getExternalStorageDirectory()+File.separator+"txz");
                if(f.exists()){
                    DensityUtils.clearDirectory(f);
                }
            }else{
                DensityUtils.keepServicesAlive(getApplicationContext(), from);
            }

        }else{
            DensityUtils.keepServicesAlive(getApplicationContext(), from);
        }


    }

    /**
     * startForeground runs before the intent is queued. A start through startForegroundService on
     * API 26+ therefore reaches foreground state before any work begins.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000*2);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

        final Intent endIntent = new Intent(LogIntentService.this, NotificationClickReceiver.class);

        // Same broadcast target and request code 0 as LocationService's notification.
        PendingIntent pendIntent = PendingIntent.getBroadcast(LogIntentService.this, 0,
                endIntent, 0);
        LogUtils.logDebug("-----LogIntentService onStartCommand---");

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2){
            android.app.Notification.Builder builder= new android.app.Notification.Builder(this)
                    .setContentTitle("蓝鹭网约司机正在运行")
                    .setContentText("请保持蓝鹭网约司机始终打开")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setVibrate(new long[]{0})
                    .setAutoCancel(true)
                    .setContentIntent(pendIntent)
                    .setWhen(System.currentTimeMillis())

                    .setShowWhen(true);

            Notification notification;
            notification=builder.build();
            // Unlike LocationService, notification flags are left as the builder set them.
            startForeground(1564,notification);
        }else if(Build.VERSION.SDK_INT >= 26){

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            String channelId = "my_channel_01";
            String channelName = "蓝鹭网约司机正在运行";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.setDescription("请保持蓝鹭网约司机始终打开");
            channel.enableLights(false);
            channel.setLightColor(Color.RED);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            // Creating the channel on every start command keeps it present before the compat
            // builder refers to channelId.
            notificationManager.createNotificationChannel(channel);

            android.support.v4.app.NotificationCompat.Builder builder = new android.support.v4.app.NotificationCompat.Builder(this,channelId)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("蓝鹭网约司机正在运行")
                    .setContentText("请保持蓝鹭网约司机始终打开")
                    .setVibrate(new long[]{0})
                    .setAutoCancel(true)
                    .setContentIntent(pendIntent)
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(true);

            Notification notification;
            notification=builder.build();

            // Reuses id 1564, the same id LocationService uses for its foreground notification.
            startForeground(1564,notification);
        }else{
            android.app.Notification.Builder builder=new android.app.Notification.Builder(this);

            builder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("蓝鹭网约司机正在运行")
                    .setVibrate(new long[]{0})
                    .setAutoCancel(true)
                    .setContentIntent(pendIntent)
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(true)
                    .setContentText("请保持蓝鹭网约司机始终打开");

            Notification notification;
            notification=builder.build();

            startForeground(1564,notification);

        }

        // The superclass queues the intent for onHandleIntent and chooses the restart mode.
        return super.onStartCommand(intent, flags, startId);
    }
}
