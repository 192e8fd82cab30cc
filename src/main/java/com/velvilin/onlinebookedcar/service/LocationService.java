/*
 * Keeps CoorService and CoordinateCollectService running while a user token exists. onCreate
 * starts a background HandlerThread, whose LocationHandler calls checkServices 5 s later and then
 * every 50 s. When either service is not found running, checkServices calls the binder's stopTask,
 * which starts the missing ones. An EventBus EmptyPayload event goes to the binder's startTask,
 * which instead stops both services and this one. onStartCommand puts the service in the
 * foreground with an ongoing notification. The "isAlive" preference gates both polling and
 * restarts, and onDestroy sets stopped and shuts the thread down.
 */
package com.velvilin.onlinebookedcar.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.Service2;
import com.velvilin.onlinebookedcar.data.entity.Log;
import com.velvilin.onlinebookedcar.receiver.NotificationClickReceiver;
import com.velvilin.onlinebookedcar.utils.DeviceInfoUtils;
import com.velvilin.onlinebookedcar.utils.DensityUtils;
import com.velvilin.onlinebookedcar.utils.LogFileManager;
import com.velvilin.onlinebookedcar.utils.PreferenceUtils;
import com.velvilin.utils.LogUtils;
import com.x.m.r.account.AccountHolder;
import com.app.model.EmptyPayload;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocationService  extends Service {
    /**
     * Last results of isServiceRunning, written by checkServices and read by stopTask. stopTask
     * therefore acts on the most recent check, and both default to false until the first check
     * runs.
     */
    private boolean coorServiceAlive;
    private boolean collectServiceAlive;
    /**
     * These fully qualified names are what DensityUtils.isServiceRunning looks for, so they must
     * match the CoorService and CoordinateCollectService classes.
     */
    private String coorServiceName = "com.velvilin.onlinebookedcar.service.CoorService";
    private String collectServiceName = "com.velvilin.onlinebookedcar.service.CoordinateCollectService";

    /**
     * Set only in onDestroy; checkServices returns without rescheduling once it is true.
     */
    boolean stopped;
    /**
     * Bound to handlerThread's looper, so checkServices runs off the main thread.
     */
    private Handler handler;
    /**
     * Log and Gson are kept and reused across writes; every write resets the Log before refilling
     * it.
     */
    private Log log;
    private Gson gson;
    private HandlerThread handlerThread;
    /**
     * Static and holding only a weak reference, so a delayed message still queued does not keep a
     * destroyed service reachable.
     */
    static class LocationHandler extends Handler{

        WeakReference<LocationService> serviceRef;

        public LocationHandler(Looper looper,WeakReference<LocationService> ref){
            super(looper);
            serviceRef = ref;
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the service has been collected, the message is dropped and no further check is
            // scheduled.
            if(serviceRef == null) return;
            LocationService locationService = serviceRef.get();
            if(locationService == null) return;
            // Every message, whatever its what value, runs a check.
            locationService.checkServices(msg);


        }
    }

    // polls every 50 s whether both services are still running
    private synchronized void checkServices(Message msg) {
        // An unset "isAlive" counts as true.
        boolean alive = PreferenceUtils.getBoolean("isAlive",true);

        // This early return also skips the reschedule below. Only onCreate sends a first message,
        // so polling stays stopped until the service is created again.
        if(!alive || stopped) return;
        // The next check is queued before any restart, so the loop keeps running whatever the
        // restart does, and also while no driver is logged in yet.
        handler.sendEmptyMessageDelayed(0,50*1000);
        // Without a token the restart check is skipped, but the next poll is already queued.
        String token = AccountHolder.UserTokenProvider.getToken(this);
        if(TextUtils.isEmpty(token)) return;


        // Results are stored in fields because stopTask reads them, not these locals.
        coorServiceAlive = DensityUtils.isServiceRunning(this,coorServiceName);
        collectServiceAlive = DensityUtils.isServiceRunning(this,collectServiceName);
        if(!collectServiceAlive || !coorServiceAlive){
            try {
                // Called directly in-process; the RemoteException catch is required only because
                // the AIDL method declares it.
                binder.stopTask();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returned from onBind and also called directly by this class. stopTask starts the services
     * and startTask stops them.
     */
    private Service2 binder = new Service2.Stub() {
        @Override
        public void startTask() {
            //stop both
            Intent coorIntent = new Intent(LocationService.this,CoorService.class);
            // Stops both watched services and then this service. It is reached from onAppExit or a
            // bound client.
            stopService(coorIntent);

            Intent locationIntent = new Intent(LocationService.this,CoordinateCollectService.class);
            stopService(locationIntent);
            stopSelf();
        }

        // starts whichever of the two services is not running
        @Override
        public void stopTask() {
            // Read again here because bound clients can call stopTask without going through
            // checkServices.
            boolean alive = PreferenceUtils.getBoolean("isAlive",true);
            LogUtils.logDebug("---111 start service coorServiceName is "+ coorServiceName+ "  collectServiceName is " + collectServiceName);
            // From API 26 a background app must use startForegroundService, and the started
            // service then has to call startForeground itself.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                try {
                    // Called from a bound client before any check, both fields are still false, so
                    // both services would be started.
                    if(!coorServiceAlive && alive){
                        Intent coorIntent = new Intent(LocationService.this,CoorService.class);
                        LocationService.this.startForegroundService(coorIntent);
                        // Each start on API 26+ appends one JSON log line through LogFileManager,
                        // tagged "B"/"B1" like this service's other entries.
                        if(gson == null){gson = new Gson();}
                        if(log == null){
                            log = new Log();
                        }else{
                            log.reset();
                        }
                        log = DeviceInfoUtils.fillLog(log,AppApplication.getInstance(),"B","B1");
                        log.setLog_data("LocationService startCoorService");
                        LogFileManager.writeLog(gson.toJson(log)+"\n");
                    }
                    if(!collectServiceAlive && alive){
                        LocationService.this.startForegroundService(new Intent(LocationService.this,CoordinateCollectService.class));
                        if(gson == null){gson = new Gson();}
                        if(log == null){
                            log = new Log();
                        }else{
                            log.reset();
                        }
                        log = DeviceInfoUtils.fillLog(log,AppApplication.getInstance(),"B","B1");
                        log.setLog_data("LocationService startuploadPointService");
                        LogFileManager.writeLog(gson.toJson(log)+"\n");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                // Below API 26 the services are started with plain startService, and no log line
                // is written.
                try {
                    if(!coorServiceAlive && alive){
                        Intent coorIntent = new Intent(LocationService.this,CoorService.class);

                        LocationService.this.startService(coorIntent);
                    }
                    if(!collectServiceAlive && alive) LocationService.this.startService(new Intent(LocationService.this,CoordinateCollectService.class));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }
    };

    /**
     * Runs on the main thread. It unregisters after the first event, so later EmptyPayload posts
     * no longer reach this instance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppExit(EmptyPayload event){
        LogUtils.print("KA","-----onReceive AppExit");
        try {
            binder.startTask();
        } catch (RemoteException e) {
            e.printStackTrace();
            LogUtils.logError("------stopService exception is "+e);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Service2.Stub is already an IBinder, so the cast only narrows the declared type.
        return (IBinder) binder;
    }

    @Override
    public synchronized void onCreate() {
        super.onCreate();
        LogUtils.logDebug("----LocationService onCreate");
        LogUtils.logDebug("---coorServiceName is "+coorServiceName+ "  collectServiceName is " + collectServiceName);

        // Registration lets onAppExit receive EmptyPayload events until onAppExit or onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

        handlerThread = new HandlerThread("comeByThread");
        handlerThread.start();
        handler = new LocationHandler(handlerThread.getLooper(), new WeakReference<>(this));
        // First check after 5 s; checkServices queues each later one 50 s apart.
        handler.sendEmptyMessageDelayed(0, 5*1000);

        if(this.log == null){
            this.log = new Log();
        }else{
            this.log.reset();
        }
        if(gson == null){gson = new Gson();}
        // fillLog returns the Log to use, so its result replaces the field.
        this.log = DeviceInfoUtils.fillLog(this.log,this,"B","B1");
        this.log.setLog_data("LocationService onCreate");
        LogFileManager.writeLog(this.gson.toJson(this.log)+"\n");
    }

    @Override
    public synchronized void onDestroy() {
        // Both this method and checkServices are synchronized. A check in progress finishes first,
        // and none can reschedule after stopped is set.
        super.onDestroy();
        stopForeground(true);
        EventBus.getDefault().unregister(this);
        stopped = true;
        // Clearing the queue and quitting the looper ends the polling thread.
        handler.removeCallbacksAndMessages(null);
        handlerThread.quit();
        // Marked alive after teardown; nothing on this instance reads them again except the log
        // line below.
        coorServiceAlive = true;
        collectServiceAlive = true;

        if(this.log == null){
            this.log = new Log();
        }else{
            this.log.reset();
        }
        if(gson == null){gson = new Gson();}
        this.log = DeviceInfoUtils.fillLog(this.log,this,"B","B1");
        this.log.setLog_data("LocationService onDestroy");
        LogFileManager.writeLog(this.gson.toJson(this.log)+"\n");
        LogUtils.print("KA","--LocationServiceOnDestroy is "+coorServiceAlive+"  toStop is "+stopped);

    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
            }
        }).start();

        final Intent endIntent = new Intent(LocationService.this, NotificationClickReceiver.class);

        // Tapping the notification sends a broadcast to NotificationClickReceiver, with request
        // code 0 and no flags.
        PendingIntent pendIntent = PendingIntent.getBroadcast(LocationService.this, 0,
                endIntent, 0);

        // Three builders by API level: below 18, 26 and above with a channel, and everything in
        // between.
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
            // Assigning flags replaces those the builder set with ongoing plus auto-cancel.
            notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;

            // Notification id 1564 is also used by LogIntentService's foreground notification.
            startForeground(1564,notification);
        }else if(Build.VERSION.SDK_INT >= 26){

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Channel id also used by LogIntentService; the channel is created again on every
            // start command.
            String channelId = "my_channel_01";
            String channelName = "蓝鹭网约司机正在运行";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.setDescription("请保持蓝鹭网约司机始终打开");
            channel.enableLights(false);
            channel.setLightColor(Color.RED);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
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
            // As in the older branch, the flags replace any the compat builder set.
            notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;

            startForeground(1564,notification);

        }else{
            Notification.Builder builder=new Notification.Builder(this);


            builder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("蓝鹭网约司机正在运行")
                    .setContentText("请保持蓝鹭网约司机始终打开")
                    .setAutoCancel(true)
                    .setContentIntent(pendIntent)
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(true)
                    .setVibrate(new long[]{0});

            Notification notification;
            notification=builder.build();
            notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
            startForeground(1564,notification);


        }

        // START_STICKY asks the system to recreate the service after it is killed. Nothing here
        // reads the intent, which may then be null.
        return Service.START_STICKY;
    }


}
