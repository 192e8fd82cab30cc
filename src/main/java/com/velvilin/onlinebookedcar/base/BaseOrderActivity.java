/*
 * Turns order push messages from the Hyphenate (EMMessage) and Yunxin (IMMessage) chat SDKs into
 * order actions for every order screen that extends it. In initListeners it registers with
 * EventBus and, only for five screen class names, registers an EMMessageReceiver whose
 * MessageHandler passes message lists back to dispatchHandlerMessage. Both handleEMMessages and
 * handleYunxinMessages take each text body and pass it to handleOrderJson, which switches on the
 * JSON "type" field to post EventBus events, speak or play sounds, start screens, or call
 * protected hooks that subclasses override. Appointment orders are queued in a ReceiveOrderHelper
 * popup, and GrabResultEvent shows a result dialog for three seconds. isOnForeground, set in
 * onResume and cleared in onPause, gates several branches, and onDestroy undoes the registrations.
 */
package com.velvilin.onlinebookedcar.base;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.app.constant.AppKeys;
import com.app.model.AppointmentMessageHolder;
import com.app.model.BooleanHolder;
import com.app.core.common.event.GrabResultEvent;
import com.app.model.HxTipMessageHolder;
import com.app.model.PayFinishedEvent;
import com.app.model.TimeOrderCancelEvent;
import com.app.model.TimeOrderCancelInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.AppointmentOrderEntity;
import com.velvilin.onlinebookedcar.data.entity.BaseEMMessage;
import com.velvilin.onlinebookedcar.data.entity.FullOrderInfo;
import com.velvilin.onlinebookedcar.data.entity.HXTipBean;
import com.velvilin.onlinebookedcar.data.entity.IntercityOrder;
import com.velvilin.onlinebookedcar.data.entity.LogInfoBean;
import com.velvilin.onlinebookedcar.data.entity.SendedOrder;
import com.velvilin.onlinebookedcar.netframe.utils.RxSchedulers;
import com.velvilin.onlinebookedcar.receiver.EMMessageReceiver;
import com.velvilin.onlinebookedcar.utils.DensityUtils;
import com.velvilin.onlinebookedcar.utils.OrderNotificationHelper;
import com.velvilin.onlinebookedcar.utils.PreferenceUtils;
import com.velvilin.onlinebookedcar.utils.ReceiveOrderHelper;
import com.velvilin.onlinebookedcar.utils.ToastUtil;
import com.velvilin.onlinebookedcar.views.activities.HomeActivity;
import com.velvilin.onlinebookedcar.views.activities.intercity.IntercityActivity;
import com.velvilin.onlinebookedcar.views.activities.order.TravelActivity;
import com.velvilin.onlinebookedcar.widgets.NotificationHelper;
import com.velvilin.onlinebookedcar.widgets.dialog.NotButtonDialog;
import com.velvilin.utils.JsonUtils;
import com.velvilin.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有跟订单相关的后续的界面都要继承的Activity
 */

public abstract class BaseOrderActivity extends BaseToolbarActivity{

    protected boolean isFirstResume=false;

    /** Set by the screens between onPause and onResume. */
    protected boolean isPaused;

    /**
     * 收到1005消息时是否回调onOrderUpdated
     * */
    protected boolean isOrderListening=false;

    /**
     * 是否忽略环信消息
     * */
    protected boolean ignoreEMMessages=false;
    



    /**
     * 判断云信消息中是否有10030类型的消息
     */
    private boolean hasServiceOfflineMessage(List<IMMessage> messages) {
        // A null or empty list returns false without scanning anything.
        if (messages != null && messages.size() > 0) {
            for (IMMessage message : messages) {
                String body = message.getContent();
                LogUtils.logDebug("--》111content is " + body);
                // type stays -1 when the body is not valid JSON, and optInt gives 0 when the key
                // is absent, so neither case can match 10030.
                int type = -1;
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    type = jsonObject.optInt("type");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The first message of type 10030 calls keepServicesAlive and ends the scan with
                // true; messages after it are not examined.
                if (type == 10030) {
                    DensityUtils.keepServicesAlive(BaseOrderActivity.this,"serviceFromYunxin");
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 将消息转交给Activity处理，弱引用避免持有已销毁的界面
     */
    static class MessageHandler extends Handler {
        WeakReference<BaseOrderActivity> activityRef;

        public MessageHandler(BaseOrderActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the activity has been collected, get() returns null and the message is dropped
            // without being handled.
            BaseOrderActivity activity = activityRef.get();
            if (activity != null) {
                activity.dispatchHandlerMessage(msg);
            }
        }
    }



    @Override
    protected void initListeners() {
        super.initListeners();

        // Must be paired with the unregister call in onDestroy; the two @Subscribe methods below
        // give EventBus something to register, since it rejects subscribers that have none.
        EventBus.getDefault().register(this);
        LogUtils.print("tag_life","----baseOrderActivity init: " +((Activity)context).getLocalClassName());
        //只有以下界面注册消息接收器
        if (((Activity)context).getLocalClassName().contains("HomeActivity")
                ||((Activity)context).getLocalClassName().contains("OfflineCallCarNewActivity")
                ||((Activity)context).getLocalClassName().contains("TravelActivity")
                ||((Activity)context).getLocalClassName().contains("IntercityOrderTravelActivity")
                ||((Activity)context).getLocalClassName().contains("IntercityActivity")) {

            // Only screens whose local class name contains one of the five names get a receiver,
            // handler and appointmentManager; for other subclasses these stay null. Matching is by
            // substring, so IntercityOrderTravelActivity also matches the TravelActivity name.
            messageReceiver = new EMMessageReceiver();
            messageHandler = new MessageHandler(this);
            // setHandler links the receiver to MessageHandler, whose handleMessage is the only
            // caller of dispatchHandlerMessage in this class.
            messageReceiver.setHandler(messageHandler);

            appointmentManager = new OrderNotificationHelper(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(EMMessageReceiver.ACTION_EM_MESSAGE);
            // The receiver is registered on this activity, so onDestroy must unregister it; there
            // the null check on messageReceiver skips screens that never registered one.
            this.registerReceiver(messageReceiver, intentFilter);
        }

        // The media player and ReceiveOrderHelper are built for every subclass, even though
        // messageHandler is still null for screens outside the five listed names.
        mediaPlayer = MediaPlayer.create(this, R.raw.hes);
        orderPopController = new ReceiveOrderHelper(this, speechPlayer, messageHandler, mediaPlayer);
    }

    /**
     * Non-null only on screens that registered it, which is the condition onDestroy tests before
     * unregistering.
     */
    private EMMessageReceiver messageReceiver;
    /**
     * 处理yunxin收到的消息
     */
    protected void handleYunxinMessages(List<IMMessage> messages) {
        // Locks on the class object, not the instance, so batches from any instance of any
        // subclass, on either SDK path, are handled one at a time.
        synchronized (BaseOrderActivity.class) {
            LogUtils.logDebug("-->handleEMMessage list);                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                             is " + messages);
            // A batch that contains a 10030 message is handled only by hasServiceOfflineMessage,
            // and none of its messages reach handleOrderJson.
            if (hasServiceOfflineMessage(messages)) {return;}


            boolean isBackground= app.isInBackground();
            LogUtils.logDebug("---isBackground is "+isBackground);
            // While the app is in the background the whole Yunxin batch is skipped; the Hyphenate
            // path makes no such check.
            if (isBackground) {
                return;
            }

            if (messages != null && messages.size() > 0) {
                //这里是收到消息的处理
                for (IMMessage message : messages) {
                        String body = message.getContent();
                        LogUtils.logDebug("--》content is " + body +"  "+((Activity)context).getLocalClassName());
                        // An empty body returns from the whole method, so any messages after it in
                        // the same list are not processed.
                        if (TextUtils.isEmpty(body)) {
                            return;
                        }
                        handleOrderJson(message.getFromAccount(), message.getUuid(), body);
                }
            }
        }
    }

    /**
     * 处理环信收到的消息
     */
    protected void handleEMMessages(List<EMMessage> messages) {
        synchronized (BaseOrderActivity.class) {
            LogUtils.logDebug("-->handleEMMessage list");
            // Subclasses set ignoreEMMessages to drop every Hyphenate batch; Yunxin batches do not
            // look at this flag.
            if (ignoreEMMessages) {return;}

            if (messages != null && messages.size() > 0) {
                //这里是收到消息的处理
                for (EMMessage message : messages) {
                    // Only TXT messages are parsed; messages of other types are passed over and
                    // the loop continues.
                    if (message.getType() == EMMessage.Type.TXT) {
                        String body = ((EMTextMessageBody) message.getBody()).getMessage();
                        LogUtils.logDebug("--》content is " + body);
                        // As on the Yunxin path, an empty body ends the batch instead of skipping
                        // only that message.
                        if (TextUtils.isEmpty(body)) {
                            return;
                        }
                        handleOrderJson(message.getFrom(), message.getMsgId(), body);
                    }
                }
            }
        }
    }

    private void handleOrderJson(String from,String messageId,String msg){
                // When the body cannot be parsed, type stays -1, which matches no case, so the
                // message has no effect.
                int type = -1;
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    type = jsonObject.optInt("type");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Type values with no case fall out of the switch with no effect. The only guarded
                // cases, 2001 and 30000, return early unless this screen is resumed.
                switch (type) {
                    case 2005:
                        LogUtils.logError("--》content is 2005 " + msg);
                        // Posts BooleanHolder(true) to EventBus subscribers and does nothing else
                        // here.
                        EventBus.getDefault().post( new BooleanHolder(true));
                        break;

                    case 2002:
                    case 2003:
                        // 2002 and 2003 share this path: Gson builds the message with an
                        // AppointmentOrderEntity attachment, and the popup controller's
                        // handleCancelOrder receives it.
                        BaseEMMessage appointmentOrder = new Gson().fromJson(msg, new TypeToken<BaseEMMessage<AppointmentOrderEntity>>() {
                        }.getType());

                        LogUtils.logDebug("-->hx msg type is " + type);
                        orderPopController.handleCancelOrder(appointmentOrder);

                        break;

                    case 2001:

                        //2001 预约单,只在前台时处理
                        if (!isOnForeground) {return;}
                        // Because of the isOnForeground check above, a paused instance returns
                        // before parsing, so only a resumed screen queues the appointment popup.
                        BaseEMMessage appointmentEMMessage = new Gson().fromJson(msg, new TypeToken<BaseEMMessage<AppointmentOrderEntity>>() {
                        }.getType());

                        LogUtils.logDebug("-->hx msg type is 2001 - 2");
                        handleAppointmentMessage(appointmentEMMessage);

                        break;




                    case 10012:    //服务器发来了单子在这里
                        // OfflineCallCarNewActivity and TravelActivity return before parsing, so
                        // these screens neither route the order nor play its alert.
                        if (((Activity) context).getClass().getSimpleName().equals("OfflineCallCarNewActivity")) {return;}
                        if (((Activity) context).getClass().getSimpleName().equals("TravelActivity")) {return;}

                        BaseEMMessage order = new Gson().fromJson(msg, new TypeToken<BaseEMMessage<FullOrderInfo>>() {
                        }.getType());

                        LogUtils.logDebug("-->hx msg type is 10012");
                        // The cast holds because the TypeToken told Gson to build the attachment
                        // as FullOrderInfo.
                        FullOrderInfo fullOrderInfo = (FullOrderInfo) order.getAttache();
                        SendedOrder orderInfo = fullOrderInfo.getOrder_info();
                        // When order_info is missing the routing is skipped, but the voice alert
                        // below still plays.
                        if (orderInfo != null) {
                            LogUtils.logDebug("----receive order orderNum is " + orderInfo.getOrder_num() + "  order add is " + orderInfo.getEnd_address());
                            // order_type "1" takes the real-time route and "2" the appointment
                            // route; any other value gets only the voice alert.
                            if ("1".equals(orderInfo.getOrder_type())) {//我这里是实时单
                                LogUtils.logError("实时 " + orderInfo.toString());

                                // The subclass hook runs before any navigation, so it sees the
                                // order even when a new HomeActivity is then started.
                                onRealtimeOrderReceived(fullOrderInfo);


                                LogUtils.logDebug(" topActivity 11is getLocalClassName  application.mTopActivity " + app.topActivity.getClass().getSimpleName());
                                // Routing depends on app.topActivity, not on this instance. If
                                // HomeActivity is on top it is started again with the order
                                // extras. If TravelActivity is on top it gets the SendedOrder
                                // through EventBus. Any other top screen is replaced by a fresh
                                // HomeActivity task.
                                Activity currentActivity = app.topActivity;
                                if (currentActivity != null && currentActivity.getClass().getSimpleName().equals(HomeActivity.class.getSimpleName())) {
                                    Intent homeIntent = new Intent(BaseOrderActivity.this, HomeActivity.class).putExtra("key_orderInfo", orderInfo).putExtra("fromServiceTimely", true);
                                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                    startActivity(homeIntent);

                                } else {
                                    Activity topActivity = app.topActivity;
                                    if (topActivity != null && topActivity.getClass().getSimpleName().equals(TravelActivity.class.getSimpleName())) {

                                        EventBus.getDefault().post(orderInfo);
                                    } else {
                                        //- 否则直接跳转到主界面,在主界面消化掉此订单
                                        Intent homeIntent = new Intent(BaseOrderActivity.this, HomeActivity.class).putExtra("key_orderInfo", orderInfo).putExtra("fromServiceTimely", true);
                                        // With FLAG_ACTIVITY_NEW_TASK, FLAG_ACTIVITY_CLEAR_TASK
                                        // clears the existing task before HomeActivity starts, so
                                        // the screens under it are finished. The
                                        // HomeActivity-on-top branch leaves CLEAR_TASK out.
                                        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(homeIntent);
                                    }
                                }

                            } else if ("2".equals(orderInfo.getOrder_type())) {//我这里是预约单

                                LogUtils.logError("预约 " + orderInfo.toString());
                                // With isAppointmentEnabled true, the default, appointmentManager
                                // shows the order; a subclass that sets it false gets
                                // onReservationOrderReceived instead.
                                if (isAppointmentEnabled) {
                                    appointmentManager.showSendedOrder(orderInfo);
                                } else {
                                    onReservationOrderReceived(fullOrderInfo);
                                }
                            }
                        }

                        // A stored value of 2 plays the bundled raw sound. Any other value,
                        // including an unset one, passes the message content to speechPlayer.speak
                        // instead.
                        int voiceType = PreferenceUtils.getInt(AppApplication.getInstance(), "key_voiceopen");
                        if (voiceType == 2) {
                            mediaPlayer.start();
                        } else {
                            speechPlayer.speak(2, order.getContent(), audioPlayer);
                        }

                        break;

                    case 10013:

                        BaseEMMessage message10013 = new Gson().fromJson(msg, new TypeToken<BaseEMMessage<FullOrderInfo>>() {
                        }.getType());
                        // Subclasses learn of 10013 only through onOrderStateChanged, which is
                        // empty in this class.
                        onOrderStateChanged();

                        break;

                    case 10010:
                        BaseEMMessage arriveMessage = new Gson().fromJson(msg, new TypeToken<BaseEMMessage<FullOrderInfo>>() {
                        }.getType());

                        break;


                    case 1005:
                        BaseEMMessage orderMessage = new Gson().fromJson(msg, new TypeToken<BaseEMMessage<FullOrderInfo>>() {
                        }.getType());
                        LogUtils.logDebug("-->ordermsg is " + orderMessage);
                        // Every 1005 message is spoken and posted as a PayFinishedEvent.
                        // onOrderUpdated is called as well only when the subclass has set
                        // isOrderListening.
                        speechPlayer.speak(3, orderMessage.getContent(), audioPlayer);
                        EventBus.getDefault().post(new PayFinishedEvent().setFullOrderInfo((FullOrderInfo) orderMessage.getAttache()));
                        if (isOrderListening) {
                            onOrderUpdated((FullOrderInfo) orderMessage.getAttache());
                        }

                        break;

                    //NOTE eventbus
                    case 1001:

                        BaseEMMessage<FullOrderInfo> message = new Gson().fromJson(msg, new TypeToken<BaseEMMessage<FullOrderInfo>>() {
                        }.getType());
                        LogUtils.logDebug("----timely order cancel orderNum is " + message.getAttache().getOrder_info().getOrder_num());
                        FullOrderInfo attache = message.getAttache();
                        // 1001 posts TimeOrderCancelInfo and 1002 posts TimeOrderCancelEvent.
                        // EventBus delivers by event class, so subscribers can tell the two
                        // cancellation types apart. Both also show a toast and speak the content.
                        EventBus.getDefault().post(new TimeOrderCancelInfo().setFullOrderInfo(attache));

                        ToastUtil.showToast(message.getContent());
                        speechPlayer.speak(2, message.getContent(), audioPlayer);



                        break;
                    //NOTE eventbus
                    case 1002:
                        BaseEMMessage<FullOrderInfo> messageFullOrder = new Gson().fromJson(msg, new TypeToken<BaseEMMessage<FullOrderInfo>>() {
                        }.getType());

                        ToastUtil.showToast(messageFullOrder.getContent());
                        FullOrderInfo canceledOrderInfo = messageFullOrder.getAttache();

                        speechPlayer.speak(2, messageFullOrder.getContent(), audioPlayer);
                        EventBus.getDefault().post(new TimeOrderCancelEvent().setFullOrderInfo(canceledOrderInfo));


                        break;


                    case 40000:

                        LogUtils.logError("--》content is 40000 " + msg);
                        BaseEMMessage<IntercityOrder> builder = new Gson().fromJson(msg, new TypeToken<BaseEMMessage<IntercityOrder>>() {
                        }.getType());

                        speechPlayer.speak(2, builder.getContent(), audioPlayer);
                        // 40000 and 40001 are handled alike. An IntercityActivity gets the
                        // attachment through onIntercityOrderReceived. Any other screen starts
                        // IntercityActivity without passing the order, after the content has
                        // already been spoken.
                        if (((Activity) context).getLocalClassName().contains("IntercityActivity")) {
                            onIntercityOrderReceived(builder.getAttache());
                        } else {
                            Intent messageIntent = new Intent(this, IntercityActivity.class);
                            startActivity(messageIntent);
                        }

                        break;

                    case 40001:

                        LogUtils.logError("--》content is 40001 " + msg);
                        BaseEMMessage<IntercityOrder> builder40001 = new Gson().fromJson(msg, new TypeToken<BaseEMMessage<IntercityOrder>>() {
                        }.getType());
                        speechPlayer.speak(2, builder40001.getContent(), audioPlayer);
                        if (((Activity) context).getLocalClassName().contains("IntercityActivity")) {

                            onIntercityOrderReceived(builder40001.getAttache());
                        } else {
                            Intent messageIntent = new Intent(this, IntercityActivity.class);
                            startActivity(messageIntent);

                        }


                        break;

                    case 40004:
                        //notification通知并发送广播
                        NotificationHelper.showOrderNotification();
                        // The broadcast carries only the action string and no extras.
                        this.sendBroadcast(new Intent("future push"));
                        break;

                    case 10030:
                        // Stores "offline" under KEY_ON_STATUS and then calls keepServicesAlive. A
                        // Yunxin batch that contains 10030 is consumed by hasServiceOfflineMessage
                        // before this point, so only the Hyphenate path reaches this case.
                        PreferenceUtils.putStringSync(BaseOrderActivity.this, AppKeys.KEY_ON_STATUS, "offline");
                        DensityUtils.keepServicesAlive(context, "AfromYunxin");
                        LogUtils.logDebug("-->CoordinateCollectService is not running");
                        break;


                    case 11000:

                        // Every 11000 tip is posted as an HxTipMessageHolder, and it is also
                        // spoken only when the attachment's msg_type equals sys_txttoaudio_msg.
                        BaseEMMessage<HXTipBean> tipBeanBaseEMMessage = new Gson().fromJson(msg, new TypeToken<BaseEMMessage<HXTipBean>>() {
                        }.getType());
                        EventBus.getDefault().post(new HxTipMessageHolder(tipBeanBaseEMMessage));

                        //判断是否是语音类型
                        if (tipBeanBaseEMMessage.getAttache().getMsg_type().equals("sys_txttoaudio_msg")) {
                            speechPlayer.speak(3, tipBeanBaseEMMessage.getContent(), audioPlayer);
                        }

                        break;


                    case 30000:

                        // Like 2001, a log upload request is ignored unless this screen is
                        // resumed; the attachment's date string is passed straight to
                        // uploadLogFile.
                        if (!isOnForeground) {return;}
                        BaseEMMessage<LogInfoBean> baseEMMessage = new Gson().fromJson(msg, new TypeToken<BaseEMMessage<LogInfoBean>>() {
                        }.getType());

                        LogInfoBean logInfo = baseEMMessage.getAttache();
                        String date = logInfo.getDate();

                        logFileManager.uploadLogFile(date);

                        break;




                }
    }



    /**
     * Created in initListeners only for the five listed screens and left null elsewhere.
     */
    OrderNotificationHelper appointmentManager;
    /**
     * Decides where an order_type "2" order from a 10012 message goes: true sends it to
     * appointmentManager, false to onReservationOrderReceived.
     */
    protected boolean isAppointmentEnabled=true;



    /**
     * 收到预约单
     * */
    protected void handleAppointmentMessage(BaseEMMessage<AppointmentOrderEntity> appointmentEMMessage){

        // An order that containsOrder already reports is ignored, so a repeated 2001 for the same
        // order is not queued twice.
        if (!orderPopController.containsOrder(appointmentEMMessage)) {
            LogUtils.logError("2001 预约 " + JsonUtils.toJson(appointmentEMMessage));
            orderPopController.addPendingOrder(appointmentEMMessage);
            // 当弹框未打开时,唤起弹框
            if (!orderPopController.orderPopWindow.isShowing()) {
                orderPopController.processNextPendingOrder(1);
            }
        }



    }



    private ReceiveOrderHelper orderPopController;
    private MessageHandler messageHandler;
    /**
     * Starts false, so messages that arrive before the first onResume skip the foreground-only
     * branches and grab results.
     */
    boolean isOnForeground;
    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.logDebug("-->hx msg ---onPause--" + ((Activity) context).getClass().getSimpleName() + System.currentTimeMillis() / 1000);
        isOnForeground=false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.logDebug("-->hx msg ---onResume--" + ((Activity) context).getClass().getSimpleName() + System.currentTimeMillis() / 1000);
        isOnForeground=true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        LogUtils.logDebug("-->onDestroy");

        if (this.messageReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that was never
            // registered, which is why the null check is needed for screens outside the listed
            // five.
            this.unregisterReceiver(messageReceiver);
        }


        // Pairs with the register call in initListeners, so a destroyed screen no longer receives
        // grab results or appointment events.
        EventBus.getDefault().unregister(this);

        LogUtils.logError("-----> EventReceivedOrderUse onDestroy");
        if (mediaPlayer != null) {
            // Releases the player created in initListeners, after which it must not be started.
            mediaPlayer.release();
        }

        if (orderPopController.orderPopWindow.message != null) {
            // When the popup still holds a message, its order list is refreshed and any speech in
            // progress is stopped.
            orderPopController.orderPopWindow.refreshOrders();
            speechPlayer.stop();
        }
        if (messageHandler != null)
            messageHandler.removeCallbacksAndMessages(null);

        if (orderPopController != null)
            orderPopController.release();



    }



    /**
     * 移除当前预约单并弹出下一个
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopOrderAndJumpNext(AppointmentMessageHolder messageHolder) {
        BaseEMMessage<AppointmentOrderEntity> message = messageHolder.getMessage();
        LogUtils.logError("-----> orderPopWindow  点击或者当前播放完成继续播放下一个");
        // The shown order is removed before processNextPendingOrder runs, so the next queued
        // appointment becomes the one displayed.
        orderPopController.removePendingOrder(message);
        orderPopController.processNextPendingOrder(1);
    }




    //region 订单弹出框提示信息

    private  NotButtonDialog resultDialog;

    /**
     * - 处理收到订单的抢单结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void judgeReceivedOrder(GrabResultEvent messageHolder) {
        LogUtils.logDebug("----isOnForeground is "+isOnForeground+"activiity Name is "+((Activity)context).getClass().getSimpleName());
        // Every registered instance receives the GrabResultEvent, but only the resumed one plays
        // the sound and shows the dialog.
        if (!isOnForeground){return;}
        LogUtils.logError("-----> EventReceivedOrderUse 1-1");

        // From the dialog texts, 1 is a successful grab and 0 a failed one; any other value does
        // nothing.
        int state = messageHolder.getValue();

        LogUtils.logError("-----> orderPopWindow 抢单 " + state);
        switch (state) {
            case 1:
                playSound(R.raw.hes21);
                //播放抢单成功语音
                if (resultDialog==null){
                    resultDialog=new NotButtonDialog(this);
                }
                resultDialog.setHint("抢单成功!,可在预约列表查看。");
                resultDialog.setImage(R.mipmap.qiangdanchenggong);
                resultDialog.show();
                // onGrabResult is called only on success; a failed grab calls no hook.
                onGrabResult(1);
                // timer emits a single value after three seconds, and onNext then dismisses the
                // dialog if it still exists.
                Observable.timer(3L, TimeUnit.SECONDS)
                        .compose(RxSchedulers.ioToMainTransformer())
                        .subscribe(new Observer<Long>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@NonNull Long aLong) {
                                if (resultDialog!=null){
                                    resultDialog.dismiss();
                                    resultDialog.cancel();
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;

            case 0:
                // Same reused dialog and three-second dismissal as on success, with a different
                // sound, text and image.
                playSound(R.raw.hes22);
                if (resultDialog==null){
                    resultDialog=new NotButtonDialog(this);
                }
                resultDialog.setHint("抢单失败!");
                resultDialog.setImage(R.mipmap.qiangdanshibai);
                resultDialog.show();
                Observable.timer(3L, TimeUnit.SECONDS)
                        .compose(RxSchedulers.ioToMainTransformer())
                        .subscribe(new Observer<Long>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@NonNull Long aLong) {
                                if (resultDialog!=null){
                                    resultDialog.dismiss();
                                    resultDialog.cancel();
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;

        }
    }

    /**
     * 子类可实现此方法来获取订单抢单结果
     * @param state 1-抢单成功
     */
    public void onGrabResult(int state) {
        //子类可实现此方法
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtils.print("tag_life","--baseOrderActivity--onCreate ");
    }

    @Override
    protected void initViews() {
        super.initViews();
        LogUtils.print("tag_life","----baseOrderActivity initView");
    }

    /**
     * WHAT_MESSAGE carries a Hyphenate list and WHAT_YUNXIN_MESSAGE a Yunxin list, under the
     * bundle keys read below. Null or empty lists are dropped here.
     */
    private void dispatchHandlerMessage(Message msg) {
        LogUtils.logDebug("----handleMessage what is " + msg.what);
        // what values other than the two receiver constants fall through and are ignored.
        switch (msg.what) {
            //环信消息
            case EMMessageReceiver.WHAT_MESSAGE:
                List<EMMessage> extras = msg.getData().getParcelableArrayList("message_body");
                if (extras != null && !extras.isEmpty()) {
                    handleEMMessages(extras);
                }
                break;

            //云信消息
            case EMMessageReceiver.WHAT_YUNXIN_MESSAGE:
                // The Yunxin list is read with a plain get and an unchecked cast, and the
                // null-or-empty check that follows applies to it as well.
                List<IMMessage> yunxinMessage = (List<IMMessage>) msg.getData().get("message_body_yunxin");
                if (yunxinMessage != null && !yunxinMessage.isEmpty()) {
                    handleYunxinMessages(yunxinMessage);
                }
                break;
        }
    }


    //region 订单相关消息回调
    /**
     * 子类可实现此方法来获取订单状态变化(10013)
     */
    protected void onOrderStateChanged() {}

    /**
     * 子类可实现此方法来获取完整订单
     */
    protected void onFullOrderReceived(FullOrderInfo fullOrderInfo) {}

    /**
     * 子类可实现此方法来获取拼车订单
     */
    protected void onIntercityOrderReceived(IntercityOrder intercityOrder) {}

    /**
     * 子类可实现此方法来获取基本订单
     */
    protected void onSendedOrderReceived(SendedOrder sendedOrder) {}


    /**
     * 子类可实现此方法来获取预约单
     */
    protected void onReservationOrderReceived(FullOrderInfo reservationOrder) {}


    /**
     * 子类可实现此方法来获取订单更改
     */
    protected void onOrderUpdated(FullOrderInfo updatedOrder) {}


    /**
     * 子类可实现此方法来获取实时订单
     */
    protected void onRealtimeOrderReceived(FullOrderInfo realtimeOrder) {}


    /**
     * 子类实现此方法来获取被取消的订单
     */
    protected void onOrderCanceled(FullOrderInfo canceledOrder) {}
    //endregion


}
