/*
 * Runs as a foreground Android service that keeps LocationService and CoordinateCollectService
 * running and turns incoming chat messages into order, payment and cancellation handling. onCreate
 * registers EMMessageReceiver and starts a background HandlerThread whose TimerHandler calls
 * checkServices 5 s later and then every 50 s; checkServices refreshes the two running flags and
 * calls the binder's stopTask, which starts whichever service is down. The receiver posts to
 * MessageHandler on the main looper, and dispatchMessage sends EMMessage lists to handleEMMessages
 * and IMMessage lists to handleIMMessages. Both end in handleHxMessage, which switches on the JSON
 * "type" field. onDestroy sets destroyed and releases the handlers, the receiver and the helpers.
 */
package com.velvilin.onlinebookedcar.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.ServiceControl;
import com.velvilin.onlinebookedcar.data.entity.AppointmentOrderEntity;
import com.velvilin.onlinebookedcar.data.entity.BaseEMMessage;
import com.velvilin.onlinebookedcar.data.entity.FullOrderInfo;
import com.velvilin.onlinebookedcar.data.entity.HXTipBean;
import com.velvilin.onlinebookedcar.data.entity.Log;
import com.velvilin.onlinebookedcar.data.entity.LogInfoBean;
import com.velvilin.onlinebookedcar.data.entity.SendedOrder;
import com.velvilin.onlinebookedcar.receiver.EMMessageReceiver;
import com.velvilin.onlinebookedcar.receiver.NotificationClickReceiver;
import com.velvilin.onlinebookedcar.tasks.logics.OrderServiceProvider;
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.DensityUtils;
import com.velvilin.onlinebookedcar.utils.DeviceInfoUtils;
import com.velvilin.onlinebookedcar.utils.LogFileManager;
import com.velvilin.onlinebookedcar.utils.OrderNotificationHelper;
import com.velvilin.onlinebookedcar.utils.PreferenceUtils;
import com.velvilin.onlinebookedcar.utils.ReceiveOrderHelper;
import com.velvilin.onlinebookedcar.utils.ToastUtil;
import com.velvilin.onlinebookedcar.views.activities.HomeActivity;
import com.velvilin.onlinebookedcar.views.activities.order.TravelActivity;
import com.velvilin.onlinebookedcar.widgets.NotificationHelper;
import com.velvilin.utils.LogUtils;
import com.app.model.BooleanHolder;
import com.app.model.HxTipMessageHolder;
import com.app.model.PayFinishedEvent;
import com.app.model.TimeOrderCancelEvent;
import com.app.model.TimeOrderCancelInfo;
import com.x.m.r.store.prefs.LatitudePref;
import com.x.m.r.store.prefs.LongitudePref;
import com.x.m.r.store.prefs.PassengerNumPref;
import com.x.m.r.audio.CachedAudioPlayer;
import com.x.m.r.audio.SpeechPlayer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CoorService extends Service {
    private String TAG = CoorService.class.getName();
    /**
     * Set in onDestroy and read by checkServices on the timer thread, so a check already queued at
     * shutdown returns without scheduling another one.
     */
    private boolean destroyed;
    /**
     * Both running flags hold the result of the last checkServices call, and stopTask reads them
     * to decide what to start; both are false until the first check, so a stopTask call through
     * the binder before then starts both services.
     */
    private boolean locationServiceRunning;
    private boolean coordinateServiceRunning;
    /**
     * Registered for ACTION_EM_MESSAGE in onCreate; it needs messageHandler attached before it can
     * forward anything, and the handler is detached again in onDestroy before unregistering.
     */
    private EMMessageReceiver emMessageReceiver = new EMMessageReceiver();
    /**
     * These fully qualified names are what DensityUtils.isServiceRunning is asked to look for, so
     * they have to stay in step with the actual service class names.
     */
    private String locationServiceName = "com.velvilin.onlinebookedcar.service.LocationService";
    private String coordinateServiceName = "com.velvilin.onlinebookedcar.service.CoordinateCollectService";
    private TimerHandler timerHandler;
    private HandlerThread handlerThread;
    private MessageHandler messageHandler;
    protected SpeechPlayer speechPlayer;
    /**
     * orderDispatcher shows reservation orders from type 10012 messages, while orderNotifier holds
     * pending orders and handles new and cancelled orders of types 2001 to 2003.
     */
    private OrderNotificationHelper orderDispatcher;
    private ReceiveOrderHelper orderNotifier;
    /**
     * Passed to every speechPlayer.speak call in handleHxMessage and released in onDestroy only
     * when non-null.
     */
    protected CachedAudioPlayer audioPlayer;
    AppApplication app;

    /**
     * 包名
     */
    private String packageName = "com.velvilin.onlinebookedcar";

    /**
     * gson and log are created lazily and reused for every log line; log is reset before each
     * refill so no field carries over from the previous entry.
     */
    private Gson gson;
    private Log log;
    private LogFileManager fileLogger;
    /**
     * Reloaded from orderNotifier.getPendingOrders() at the start of each handleHxMessage call.
     */
    private ArrayList<BaseEMMessage<AppointmentOrderEntity>> pendingOrderMessages;
    /**
     * Returned to bound clients by onBind and also called in-process by checkServices, so its
     * methods run on whichever thread calls them.
     */
    private ServiceControl serviceControl = new ServiceControl.Stub() {

        // Only stops LocationService through stopService and does not start anything.
        @Override
        public void startTask() throws RemoteException {
            Intent intent = new Intent(CoorService.this, LocationService.class);
            stopService(intent);
        }

        /**
         * 重新启动未在运行的坐标采集服务和定位服务
         */
        @Override
        public void stopTask() throws RemoteException {
            // The "isAlive" preference gates the restart and defaults to true; when it is stored
            // as false, no service is started at all.
            boolean isAlive = PreferenceUtils.getBoolean("isAlive", true);
            LogUtils.logDebug("----isAlive is" + isAlive);
            LogUtils.logDebug("------Process_Name is " + locationServiceName + " " +
                    "CoordinateCollectService is  " + coordinateServiceName);
            if (!isAlive) return;
            // On API 26 and above a background app has to use startForegroundService, and the
            // started service must then promote itself to foreground; failures are caught so a
            // failed start of one service does not skip the other.
            if (!coordinateServiceRunning) {
                if (Build.VERSION.SDK_INT >= 26){
                    try {
                        Intent intent = new Intent(CoorService.this, CoordinateCollectService.class);
                        startForegroundService(intent);
                    } catch (Exception e){
                        e.printStackTrace();
                        LogUtils.logError("-->11startCoorService exception is " + e.getMessage());
                    }
                }else {
                    try {
                        Intent intent = new Intent(CoorService.this, CoordinateCollectService.class);
                        startService(intent);
                    } catch (Exception e){
                        e.printStackTrace();
                        LogUtils.logError("-->22startCoorService exception is " + e.getMessage());
                    }
                }
                // A JSON log line tagged "B"/"B1" is written after every start attempt, even one
                // that threw.
                if(gson == null) gson = new Gson();
                if(log == null){
                    log = new Log();
                } else {
                    log.reset();
                }
                log = DeviceInfoUtils.fillLog(log, AppApplication.getInstance(), "B", "B1");
                log.setLog_data("CoorService startCoordinateCollectService");
                LogFileManager.writeLog(gson.toJson(log) +"\n");
            }
            // Same start-and-log sequence as above, for LocationService; with location up and
            // coordinates down, only CoordinateCollectService is started.
            if (!locationServiceRunning) {
                if (Build.VERSION.SDK_INT >= 26){
                    try {
                        Intent intent = new Intent(CoorService.this, LocationService.class);
                        startForegroundService(intent);
                    } catch (Exception e){
                        e.printStackTrace();
                        LogUtils.logError("-->11startCoorService exception is " + e.getMessage());
                    }
                }else {
                    try {
                        Intent intent = new Intent(CoorService.this, LocationService.class);
                        startService(intent);
                    } catch (Exception e){
                        e.printStackTrace();
                        LogUtils.logError("-->22startCoorService exception is " + e.getMessage());
                    }
                }
                if(gson == null) gson = new Gson();
                if(log == null){
                    log = new Log();
                } else {
                    log.reset();
                }
                log = DeviceInfoUtils.fillLog(log, AppApplication.getInstance(), "B", "B1");
                log.setLog_data("CoorService startLocationService");
                LogFileManager.writeLog(gson.toJson(log) +"\n");
            }
        }
    };
    private UserInfoInterfaceImplServiec userInfoProvider = new UserInfoInterfaceImplServiec();
    private OrderServiceProvider orderServiceProvider = new OrderServiceProvider();


    @Override
    public IBinder onBind(Intent intent) {
        // The Stub is a Binder, so the cast hands clients the same object that checkServices calls
        // directly.
        return (IBinder) serviceControl;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.logDebug("-->CoorService onCreate");
        // speechPlayer is taken from the application before ReceiveOrderHelper is built below,
        // because that helper is given the same player.
        app = AppApplication.getInstance();
        destroyed = false;
        speechPlayer = app.getSpeechPlayer();
        IntentFilter emFilter = new IntentFilter();
        emFilter.addAction(EMMessageReceiver.ACTION_EM_MESSAGE);
        registerReceiver(emMessageReceiver, emFilter);
        if(log == null){
            log = new Log();
        } else {
            log.reset();
        }
        if(gson == null) gson = new Gson();
        // The log is filled with the service context here but with the application instance in
        // stopTask.
        log = DeviceInfoUtils.fillLog(log, this, "B", "B1");
        log.setLog_data("CoorService onCreate");
        LogFileManager.writeLog(gson.toJson(log) +"\n");
        handlerThread = new HandlerThread("comebyt");
        // The thread has to be started before getLooper, which waits until the looper exists;
        // checkServices then runs on this thread, not on the main thread.
        handlerThread.start();
        timerHandler = new TimerHandler(handlerThread.getLooper(), this);
        // The first service check runs 5000 ms after creation, and later checks are rescheduled by
        // checkServices itself at 50000 ms.
        timerHandler.sendEmptyMessageDelayed(1, 5000);
        // Built without an explicit Looper, so it binds to the thread running onCreate, the main
        // thread; incoming messages, activity starts and toasts are therefore handled there.
        messageHandler = new MessageHandler(this);
        emMessageReceiver.setHandler(messageHandler);
        orderDispatcher = new OrderNotificationHelper(AppApplication.getInstance());
        orderNotifier = new ReceiveOrderHelper(this, speechPlayer);
        fileLogger = new LogFileManager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting the flag first stops checkServices from rescheduling; removing queued timer
        // messages before quitting the thread discards any pending check.
        destroyed = true;
        stopForeground(true);
        LogUtils.logError("-->CoorService onDestroy");
        if (timerHandler != null) timerHandler.removeCallbacksAndMessages(null);
        if (handlerThread != null) handlerThread.quit();
        if (messageHandler != null) messageHandler.removeCallbacksAndMessages(null);
        // The handler is detached before unregistering so the receiver no longer holds a reference
        // to this service.
        emMessageReceiver.setHandler(null);
        unregisterReceiver(emMessageReceiver);
        userInfoProvider.release();
        orderServiceProvider.release();
        if(audioPlayer != null){
            audioPlayer.release();
        }
        if(orderNotifier != null) orderNotifier.release();

    }


    @TargetApi(16)
    @Override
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

        Intent notificationIntent = new Intent(this, NotificationClickReceiver.class);
        // Tapping the notification sends a broadcast to NotificationClickReceiver instead of
        // opening an activity.
        PendingIntent contentIntent = PendingIntent.getBroadcast(this, 0, notificationIntent, 0);
        if (Build.VERSION.SDK_INT < 18){
            Notification.Builder builder = new Notification.Builder(this)
                    .setContentTitle("云程网约司机正在运行")
                    .setContentText("请保持云程网约司机始终打开")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setVibrate(new long[]{0})
                    .setAutoCancel(true)
                    .setContentIntent(contentIntent)
                    .setWhen(System.currentTimeMillis());
            // setShowWhen exists only from API 17, so this pre-18 branch guards it.
            if (Build.VERSION.SDK_INT >= 17) {
                builder.setShowWhen(true);
            }
            Notification notification = builder.build();
            // Assigning flags replaces whatever the builder set, leaving exactly ongoing plus
            // auto-cancel.
            notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
            startForeground(1564, notification);
        }else if (Build.VERSION.SDK_INT >= 26){
            NotificationManager manager = (NotificationManager) getSystemService(
                    NOTIFICATION_SERVICE);
            // API 26 and above require a channel before the notification can be posted; the low
            // importance keeps the persistent notice quiet, and the same channel id is passed to
            // the builder below.
            NotificationChannel channel = new NotificationChannel(
                    "my_channel_01",
                    "云程网约司机正在运行",
                    NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("请保持云程网约司机始终打开");
            channel.enableLights(false);
            channel.setLightColor(Color.RED);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{
                    0});
            manager.createNotificationChannel(channel);
            NotificationCompat.Builder builder2 = new NotificationCompat.Builder(this, "my_channel_01")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("云程网约司机正在运行")
                    .setContentText("请保持云程网约司机始终打开")
                    .setVibrate(new long[]{0})
                    .setAutoCancel(true)
                    .setContentIntent(contentIntent)
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(true);
            Notification notification = builder2.build();
            notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
            startForeground(1564, notification);
        }else {
            Notification.Builder builder = new Notification.Builder(this);
            builder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("云程网约司机正在运行")
                    .setVibrate(new long[]{0})//提醒震动
                    .setAutoCancel(true)//点击之后移除通知
                    .setContentIntent(contentIntent)
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(true)
                    .setContentText("请保持云程网约司机始终打开");
            Notification notification = builder.build();
            notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
            startForeground(1564, notification);
        }


        return START_STICKY;
    }


    /**
     * Parses each message's content as JSON and returns true at the first "type" of 10030, after
     * calling keepServicesAlive; content that is not JSON leaves the type at -1 and is skipped.
     * For a batch with types 2001, 10030 and 1005 it returns true at the second message, and
     * handleIMMessages then drops the whole batch.
     */
    private boolean containsStopMessage(List<IMMessage> messages) {
        if (messages != null && messages.size() > 0) {
            for (IMMessage message : messages) {
                String content = message.getContent();
                LogUtils.logDebug("--》111content is " + content);
                int type = -1;
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    type = jsonObject.optInt("type");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (type == 10030) {
                    DensityUtils.keepServicesAlive(this, "serviceFromYunxin");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 定时检查定位服务和坐标采集服务是否在运行，每50秒一次
     */
    private void checkServices(Message msg) {
        LogUtils.logDebug("----toDestroy is " + destroyed);
        // Returning here also skips the rescheduling at the end, which is what ends the 50 s loop
        // after onDestroy.
        if (destroyed) return;
        locationServiceRunning = DensityUtils.isServiceRunning(this, locationServiceName);
        coordinateServiceRunning = DensityUtils.isServiceRunning(this, coordinateServiceName);
        LogUtils.logDebug("-------locationService isRunning is " + locationServiceRunning);
        // stopTask restarts only the services whose flag is false; with both running, nothing
        // happens apart from rescheduling.
        if (!locationServiceRunning || !coordinateServiceRunning) {
            try {
                serviceControl.stopTask();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Rescheduled on the timer thread, so checks run 50 s apart measured from the end of the
        // previous check.
        timerHandler.sendEmptyMessageDelayed(1, 50000);
    }

    /**
     * Static and holding only a weak reference, so pending timer messages do not keep a destroyed
     * service alive; any message, whatever its what value, triggers a check.
     */
    static class TimerHandler extends Handler {
        WeakReference<CoorService> serviceRef;

        public TimerHandler(Looper looper, CoorService coorService) {
            super(looper);
            serviceRef = new WeakReference<>(coorService);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (serviceRef != null) {
                CoorService coorService = serviceRef.get();
                if (coorService != null) {
                    coorService.checkServices(msg);

                }
            }
        }
    }

    /**
     * Forwards each message to dispatchMessage while the weakly referenced service still exists.
     */
    class MessageHandler extends Handler {
        WeakReference<CoorService> serviceRef;

        public MessageHandler(CoorService coorService) {
            serviceRef = new WeakReference<>(coorService);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (serviceRef != null && serviceRef.get() != null) {
                serviceRef.get().dispatchMessage(msg);
            }
        }

    }

    /**
     * The bundle keys "message_body" and "message_body_yunxin" must match the keys
     * EMMessageReceiver puts in, and any other what value is ignored.
     */
    private void dispatchMessage(Message msg) {
        switch (msg.what) {
            case EMMessageReceiver.WHAT_MESSAGE:

                Bundle data = msg.getData();
                List<EMMessage> messages = data.getParcelableArrayList("message_body");
                if (messages != null && !messages.isEmpty()) {
                    handleEMMessages(messages);
                }
                break;
            case EMMessageReceiver.WHAT_YUNXIN_MESSAGE:
                Bundle dataIm = msg.getData();
                List<IMMessage> messages2 = (List<IMMessage>) dataIm.get("message_body_yunxin");
                if (messages2 != null && !messages2.isEmpty()) {
                    handleIMMessages(messages2);
                }
                break;
        }
    }

    protected void handleIMMessages(List<IMMessage> messages) {
        LogUtils.logDebug("-->isBackground is " + DeviceInfoUtils.isAppInBackground(this));
        LogUtils.logDebug("-->isScrrenOn is " + DeviceInfoUtils.isScreenOn(this));
        // A batch that contains a 10030 message is dropped as a whole, including messages that
        // come before it.
        if (containsStopMessage(messages)) {
            return;
        }
        // The decision uses the application's own background flag, not the DeviceInfoUtils checks
        // logged above, and messages that arrive while the app is in the foreground are not
        // handled here.
        boolean background = app.isInBackground();
        LogUtils.logDebug("---isBackground is " + background);
        if (background) {
            if (messages != null && messages.size() > 0) {
                for (IMMessage message : messages) {
                    String content = message.getContent();
                    LogUtils.logDebug("--》content is " + content);
                    handleHxMessage(message.getFromAccount(), message.getUuid(), content);
                }
            }
        }
    }

    protected void handleEMMessages(List<EMMessage> messages) {
        LogUtils.logDebug("-->isBackground is " + DeviceInfoUtils.isAppInBackground(this));
        LogUtils.logDebug("-->isScrrenOn is " + DeviceInfoUtils.isScreenOn(this));
        // The batch is skipped only when the screen is on and the app is in the foreground; with
        // the screen off but the app in the foreground it is still handled.
        if (DeviceInfoUtils.isScreenOn(this)
                && !DeviceInfoUtils.isAppInBackground(this)) {
            return;
        }
        if (messages != null && messages.size() > 0) {
            for (EMMessage message : messages) {
                // Only text messages are handled, which is what makes the cast of the body to
                // EMTextMessageBody below valid.
                if (message.getType() != EMMessage.Type.TXT) continue;
                String content = ((EMTextMessageBody) message.getBody()).getMessage();
                LogUtils.logDebug("--》content is " + content);

                handleHxMessage(message.getFrom(), message.getMsgId(), content);
            }
        }
    }

    /**
     * Parses the content twice: first with JSONObject to read "type", then with Gson into a
     * BaseEMMessage whose attache class depends on the case. Content that is not JSON keeps type
     * -1, and a missing type reads as 0 through optInt, so both fall to the default branch and are
     * ignored.
     */
    private void handleHxMessage(String from, String msgId, String content) {
        SendedOrder order_info;
        int type = -1;
        pendingOrderMessages = orderNotifier.getPendingOrders();
        try {
            JSONObject jsonObject = new JSONObject(content);
            type = jsonObject.optInt("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        switch (type) {
            case 2001:
                BaseEMMessage<AppointmentOrderEntity> eMMessage =
                        new Gson().fromJson(content, new TypeToken<BaseEMMessage<AppointmentOrderEntity>>() {
                        }.getType());
                LogUtils.logDebug("-->CoorService hx msg type is 2001");
                // A 2001 order already held by orderNotifier is ignored, so a duplicate delivery
                // is not announced twice.
                if (!orderNotifier.containsOrder(eMMessage)) {
                    orderNotifier.checkOrderTime(eMMessage, 2);
                }
                break;
            case 2002:
                BaseEMMessage<AppointmentOrderEntity> eMMessage1 =
                        new Gson().fromJson(content, new TypeToken<BaseEMMessage<AppointmentOrderEntity>>() {
                        }.getType());
                LogUtils.logDebug("-->CoorService hx msg type is 2002");
                // Types 2002 and 2003 are handled identically through handleCancelOrder.
                orderNotifier.handleCancelOrder(eMMessage1);
                break;
            case 2003:
                BaseEMMessage<AppointmentOrderEntity> eMMessage2 =
                        new Gson().fromJson(content, new TypeToken<BaseEMMessage<AppointmentOrderEntity>>() {
                        }.getType());
                LogUtils.logDebug("-->CoorService hx msg type is 2003");
                orderNotifier.handleCancelOrder(eMMessage2);
                break;
            case 10013:
                BaseEMMessage<FullOrderInfo> mOrderInfoBase10013 = new Gson().fromJson(content, new TypeToken<BaseEMMessage<FullOrderInfo>>() {
                }.getType());
                break;
            case 10012:
                LogUtils.logDebug("-->hx msg type is " + type);
                BaseEMMessage<FullOrderInfo> mOrderInfoBase10012 = new Gson().fromJson(content, new TypeToken<BaseEMMessage<FullOrderInfo>>() {
                }.getType());
                order_info = mOrderInfoBase10012.getAttache().getOrder_info();
                // The content is spoken before the order type is checked, so it is spoken even
                // when order_info is null or of another type.
                speechPlayer.speak(2, mOrderInfoBase10012.getContent(), audioPlayer);
                if (order_info != null) {
                    // Order type "1" starts HomeActivity with the order; "2" hands it to
                    // orderDispatcher; any other value only results in the speech above.
                    if ("1".equals(order_info.getOrder_type())) {//实时
                        android.util.Log.e("drv", "实时 " + order_info.toString());
                        Intent intent = new Intent(this, HomeActivity.class)
                                .putExtra("key_orderInfo", order_info).putExtra("fromServiceTimely", true);
                        LogUtils.logDebug(" topActivity 22is " + (app.topActivity == null ? null : app.topActivity.getClass().getSimpleName()) + "  TravelActivity className is " + TravelActivity.class.getSimpleName());
                        // Activities are compared by simple class name. When TravelActivity or
                        // HomeActivity is on top, the task is kept; otherwise
                        // FLAG_ACTIVITY_CLEAR_TASK first clears the existing task, and NEW_TASK is
                        // needed in every case because the start comes from a service context.
                        if (app.topActivity != null && app.topActivity.getClass().getSimpleName().equals(TravelActivity
                                .class.getSimpleName())) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        } else if (app.topActivity != null && app.topActivity.getClass().getSimpleName().equals(HomeActivity
                                .class.getSimpleName())) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        } else {
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                    Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        }
                        startActivity(intent);
                    } else if ("2".equals(order_info.getOrder_type())) {//预约
                        android.util.Log.e("drv", "预约 " + order_info.toString());
                        orderDispatcher.showSendedOrder(order_info);
                    }
                }
                break;
            case 10010:
                BaseEMMessage<FullOrderInfo> mOrderInfoBase10010 = new Gson().fromJson(content, new TypeToken<BaseEMMessage<FullOrderInfo>>() {
                }.getType());
                break;
            case 2005:
                LogUtils.logError("--》content is 2005 " + content);
                // Type 2005 only posts BooleanHolder(true) on the default EventBus; subscribers
                // decide what it means.
                EventBus.getDefault().post(new BooleanHolder(true));
                break;
            case 1005:///付款成功
                BaseEMMessage<FullOrderInfo> paymentMessage = new Gson().fromJson(content, new TypeToken<BaseEMMessage<FullOrderInfo>>() {
                }.getType());
                // Payment success shows a toast, speaks the content and posts PayFinishedEvent
                // carrying the attached order.
                ToastUtil.show("付款成功");
                speechPlayer.speak(3, paymentMessage.getContent(), audioPlayer);
                FullOrderInfo info = paymentMessage.getAttache();
                EventBus.getDefault().post(new PayFinishedEvent().setFullOrderInfo(info));
                break;
            case 1002://乘客取消叫车
                ToastUtil.show("乘客取消叫车");
                BaseEMMessage<FullOrderInfo> cancelMessage = new Gson().fromJson(content, new TypeToken<BaseEMMessage<FullOrderInfo>>() {
                }.getType());
                speechPlayer.speak(2, cancelMessage.getContent(), audioPlayer);
                FullOrderInfo orderInfo = cancelMessage.getAttache();
                // Type 1002 posts TimeOrderCancelEvent while 1001 below posts TimeOrderCancelInfo,
                // so the two passenger-cancel messages reach different subscribers.
                EventBus.getDefault().post(new TimeOrderCancelEvent().setFullOrderInfo(orderInfo));
                break;
            case 1001://乘客取消叫车
                BaseEMMessage<FullOrderInfo> cancelInfoMessage = new Gson().fromJson(content, new TypeToken<BaseEMMessage<FullOrderInfo>>() {
                }.getType());
                ToastUtil.show("乘客取消叫车");
                speechPlayer.speak(2, cancelInfoMessage.getContent(),
                        audioPlayer);
                FullOrderInfo info3 = cancelInfoMessage.getAttache();
                EventBus.getDefault().post(new TimeOrderCancelInfo().setFullOrderInfo(info3));
                break;
            case 30000:
                BaseEMMessage<LogInfoBean> baseEMMessage= new Gson().fromJson(content, new TypeToken<BaseEMMessage<LogInfoBean>>() {
                }.getType());
                LogInfoBean logInfoBean = baseEMMessage.getAttache();
                // Type 30000 uploads the local log file for the date named in the attachment.
                String logDate = logInfoBean.getDate();
                fileLogger.uploadLogFile(logDate);
                break;
            case 11000:
                BaseEMMessage<HXTipBean> tipMessage = new Gson().fromJson(content, new TypeToken<BaseEMMessage<HXTipBean>>() {
                }.getType());
                EventBus.getDefault().post(new HxTipMessageHolder(tipMessage));
                // Every tip is posted on the EventBus, but only a msg_type of "sys_txttoaudio_msg"
                // is also spoken.
                if (tipMessage.getAttache().getMsg_type().equals("sys_txttoaudio_msg")) {
                    speechPlayer.speak(3, tipMessage.getContent(), audioPlayer);
                }
                break;
            case 40004:
                // Type 40004 only shows the order notification through NotificationHelper.
                NotificationHelper.showOrderNotification();
                break;
            default:
                break;
        }
    }

    private void stopAllServices() {
        // Clears the saved passenger count and last latitude and longitude to empty strings,
        // finishes every activity on the application's stack, then stops LocationService, this
        // service and CoordinateCollectService.
        Context context = AppApplication.getInstance();
        PassengerNumPref.save("", context);
        LatitudePref.save("", context);
        LongitudePref.save("", context);
        AppApplication.getInstance()
                .getActivityStack().finishAll();
        Intent locationServiceIntent = new Intent(context, LocationService.class);
        context.stopService(locationServiceIntent);
        Intent coorServiceIntent = new Intent(context, CoorService.class);
        context.stopService(coorServiceIntent);
        Intent coorIntent = new Intent(context, CoordinateCollectService.class);
        context.stopService(coorIntent);
    }
}
