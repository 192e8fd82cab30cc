/*
 * Manages incoming order messages for a driver: a pending list of order messages, an
 * OrderPopWindow that shows one order at a time, and the tone and speech that announce it. A
 * pending order goes from processNextPendingOrder, which peeks at the head of the list, to
 * checkOrderTime, which asks the server for the current time and drops orders that are too old or
 * too soon, and then to checkDistance, which measures the driving distance and either shows the
 * popup (mode 1) or opens HomeActivity with the order. Cancellations go through handleCancelOrder.
 * The list is shared by all these paths and by the popup's grab listener, and release stops the
 * server provider, handler callbacks and audio player.
 */
package com.velvilin.onlinebookedcar.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.Gravity;

import com.amap.api.maps.model.LatLng;
import com.x.m.r.audio.CachedAudioPlayer;
import com.x.m.r.audio.SpeechPlayer;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.AppointmentOrderEntity;
import com.velvilin.onlinebookedcar.data.entity.BaseEMMessage;
import com.velvilin.onlinebookedcar.data.entity.MapLocation;
import com.velvilin.onlinebookedcar.data.entity.TimeStempBean;
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber;
import com.velvilin.onlinebookedcar.tasks.logics.OrderServiceProvider;
import com.velvilin.onlinebookedcar.views.activities.HomeActivity;
import com.velvilin.onlinebookedcar.widgets.popwindows.OrderPopWindow;
import com.velvilin.utils.JsonUtils;
import com.velvilin.utils.LogUtils;

import java.util.ArrayList;

public class ReceiveOrderHelper {

    /**
     * Built by the four-argument constructor, or lazily in showOrderPopup when the two-argument
     * constructor was used.
     */
    public OrderPopWindow orderPopWindow;
    public Context context;
    public SpeechPlayer speechPlayer;
    public Handler handler;
    /**
     * Created in each constructor and shared with the popup and with every speechPlayer.speak
     * call; released in release().
     */
    protected CachedAudioPlayer audioPlayer;
    /**
     * Holds the latest alert-tone player; each showOrderPopup replaces it with a new MediaPlayer.
     */
    private MediaPlayer player = null;
    /**
     * Releases each alert-tone player once its sound finishes, since a new player is created for
     * every popup.
     */
    private final MediaPlayer.OnCompletionListener releaseOnCompletion = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.release();
        }
    };
    private OrderServiceProvider orderServiceProvider;
    /**
     * Pending orders, matched by order_num. addPendingOrder does not check for duplicates, so the
     * same order number can appear more than once.
     */
    private ArrayList<BaseEMMessage<AppointmentOrderEntity>> list = new ArrayList<>();
    private AppApplication app;

    /**
     * Leaves handler and orderPopWindow null, so a popup built later by showOrderPopup gets a null
     * handler.
     */
    public ReceiveOrderHelper(Context context, SpeechPlayer speechPlayer) {
        this.context = context;
        app = AppApplication.getInstance();
        audioPlayer = new CachedAudioPlayer();
        this.speechPlayer = speechPlayer;
    }

    /**
     * The context must be an Activity, because it is cast to one here and used as the popup's
     * parent.
     */
    public ReceiveOrderHelper(Context context, SpeechPlayer speechPlayer, Handler handler, MediaPlayer player) {
        this.context = context;
        Activity activity = (Activity) context;
        String simpleName = activity.getClass().getSimpleName();
        LogUtils.logDebug("-----receiveOrderHelper context is " + simpleName);

        app = AppApplication.getInstance();
        audioPlayer = new CachedAudioPlayer();
        this.speechPlayer = speechPlayer;
        this.handler = handler;
        this.player = player;

        orderPopWindow = new OrderPopWindow(activity, handler, audioPlayer);
        // A grabbed order is removed from the pending list; a refused or skipped order leaves the
        // list unchanged.
        orderPopWindow.setOrderActionListener(new OrderPopWindow.OrderActionListener() {
            @Override
            public void onOrderGrabbed(String orderNum) {

                LogUtils.logDebug("---beforeCatch size is " + list.size());
                for (BaseEMMessage<AppointmentOrderEntity> message : list) {
                    if (message.getAttache().getOrder_num().equals(orderNum)) {
                        // The break is needed because continuing a for-each loop after removing
                        // from the same ArrayList can throw ConcurrentModificationException. Only
                        // the first entry with this number is removed.
                        list.remove(message);
                        break;
                    }
                }

                LogUtils.logDebug("----after receive Order size is " + list.size());
            }

            @Override
            public void onOrderRefused(String orderNum) {
            }

            @Override
            public void onOrderSkipped(String orderNum) {
            }
        });
    }

    /**
     * Example: the popup holds order A. A cancel for A while the popup is showing gives a toast,
     * speaks the message and refreshes the popup. A cancel for A after the popup has closed, or a
     * cancel for B, removes that order from the list. A null message is ignored.
     */
    public void handleCancelOrder(BaseEMMessage<AppointmentOrderEntity> message) {
        if (message != null) {

            String orderNum = message.getAttache().getOrder_num();

            if (orderPopWindow != null) {

                BaseEMMessage<AppointmentOrderEntity> orderMessage = orderPopWindow.getMessage();

                // No order has been loaded into the popup yet, so the cancel can only affect the
                // pending list.
                if (orderMessage == null) {
                    removePendingOrder(message);
                    return;
                }

                if (orderMessage.getAttache().getOrder_num().equals(orderNum)) {
                    if (orderPopWindow.isShowing()) {
                        ToastUtil.showToast("" + message.getContent());
                        speechPlayer.speak(2, "" + message.getContent(), audioPlayer);
                        LogUtils.logDebug("-----> orderPopWindow  order is == cancel order");
                        // In this branch only the popup is refreshed; the pending list is not
                        // changed.
                        orderPopWindow.refreshOrders();
                    } else {
                        removePendingOrder(message);
                    }
                } else {

                    LogUtils.logDebug("-----> orderPopWindow order is not== cancel order");
                    removePendingOrder(message);
                }
            } else {
                removePendingOrder(message);
            }
        }
    }

    /**
     * Matches by order_num rather than object equality and stops at the first hit; it returns
     * false for an empty list.
     */
    public boolean containsOrder(BaseEMMessage<AppointmentOrderEntity> attache) {

        boolean result = false;

        for (BaseEMMessage<AppointmentOrderEntity> listAttache : list) {

            LogUtils.logDebug("----list attach orderNum is  " + listAttache.getAttache().getOrder_num() + "   attach orderNum is " + attache.getAttache().getOrder_num());

            if (attache.getAttache().getOrder_num().equals(listAttache.getAttache().getOrder_num())) {

                LogUtils.logDebug("----list attach orderNum is  " + listAttache.getAttache().getOrder_num() + "   attach orderNum is " + attache.getAttache().getOrder_num() + "  return true");

                result = true;
                break;
            }

        }


        return result;

    }

    /**
     * Does nothing while the popup is already showing. Otherwise it loads the order, centres the
     * popup over the activity's decor view and plays the alert tone.
     */
    public void showOrderPopup(BaseEMMessage<AppointmentOrderEntity> attache) {

        if (attache == null) {
            return;
        }

        if (orderPopWindow == null) {
            orderPopWindow = new OrderPopWindow((Activity) context, handler, audioPlayer);

        }

        if (!orderPopWindow.isShowing()) {

            orderPopWindow.updateMessage(attache);
            orderPopWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);

            LogUtils.logError("-----> orderPopWindow 播放时 ");

            // A value of 2 plays the tone only. Any other value also builds and speaks a summary
            // of the order.
            int option = PreferenceUtils.getInt(AppApplication.getInstance(), "key_voiceopen");

            if (option == 2) {
                player = MediaPlayer.create(context, R.raw.hes);
                player.setOnCompletionListener(releaseOnCompletion);
                player.start();
            } else {

                player = MediaPlayer.create(context, R.raw.hes);
                player.setOnCompletionListener(releaseOnCompletion);
                player.start();
                try {
                    // Blocks the calling thread for 200 ms. The speech thread then waits another
                    // 1000 ms, so speech starts about 1.2 s after the tone.
                    Thread.sleep(200);
                    StringBuffer sb = new StringBuffer();

                    // For order type "2", the text is the formatted appointment time followed by
                    // the content with "预约" removed. The trip length is added only when
                    // pre_distance is above zero.
                    if (attache.getAttache().getOrder_type().equals("2")) {

                        String s = DateUtil.formatTime(attache.getAttache().getAppointment_time());
                        // A pre_distance that is null or not a number throws here. The outer catch
                        // swallows it, so the tone plays but nothing is spoken.
                        if (Float.parseFloat(attache.getAttache().getPre_distance()) > 0) {
                            sb.append("示例约车预约单 。")
                                    .append(s + attache.getContent().replace("预约", ""))
                                    .append(" 。全程" + attache.getAttache().getPre_distance() + "公里。 ");
                        } else {
                            sb.append("示例约车预约单 。").append(s + attache.getContent().replace("预约", ""));
                        }

                    } else {
                        // Example: distanceStart 1.3 and pre_distance "12.5" give "实时
                        // 。距离1.3公里。全程12.5 公里。" followed by the content, with a pause inserted
                        // after "拼车". distanceStart is set earlier by checkDistance.
                        if (Float.parseFloat(attache.getAttache().getPre_distance()) > 0) {
                            sb.append("实时 。距离" + attache.getAttache().getDistanceStart() + "公里。全程").append(attache.getAttache().getPre_distance() + " 公里。")
                                    .append(attache.getContent().replace("实时", "").replace("拼车", "拼车 。"));
                        } else {
                            sb.append("实时 。").append("距离" + attache.getAttache().getDistanceStart() + " 公里。").append(attache.getContent().replace("实时", "").replace("拼车", "拼车 。"));
                        }

                    }

                    //提示音之后延迟播报订单信息
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            // Speaks on a background thread, so the caller returns without waiting
                            // for the speech.
                            speechPlayer.speak(2, sb.toString(), audioPlayer);
                        }
                    }).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Removes every entry with the same order_num. The i-- keeps the loop on the element that
     * shifted into the freed slot. Example: for [A, A, B] and A, index 0 is removed twice and B is
     * then checked.
     */
    public void removePendingOrder(BaseEMMessage<AppointmentOrderEntity> message) {

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                BaseEMMessage<AppointmentOrderEntity> messRemove = list.get(i);
                if (message.getAttache().getOrder_num().equals(messRemove.getAttache().getOrder_num())) {
                    boolean falg = list.remove(messRemove);
                    i--;

                    LogUtils.logDebug("---remove cancel order result is " + falg);
                }

            }
        }
    }

    /**
     * Returns the live list, not a copy, so changes made by a caller affect this helper.
     */
    public ArrayList<BaseEMMessage<AppointmentOrderEntity>> getPendingOrders() {
        return list;
    }

    /**
     * 收到订单时计算与订单地的距离
     */
    public void checkDistance(final BaseEMMessage<AppointmentOrderEntity> attache, final int mode) {

        // The distance is computed asynchronously, and the popup or activity is handled in the
        // callback. If start_point does not parse, nothing happens and the order stays in the
        // list.
        MapLocation mapLocation = app.getDriverLocation();
        String start_point = attache.getAttache().getStart_point();

        LatLng driverMark = new LatLng(mapLocation.latitude, mapLocation.longitude);
        LatLng orderMarker = MapNaviUtils.parseLatLng(start_point);
        if (orderMarker != null) {
            LogUtils.logError("-----> orderPopWindow 计算距离前 ");
            MapNaviUtils.calculateDriveDistanceKm(context, driverMark, orderMarker, new MapNaviUtils.DistanceCallback() {
                @Override
                public void onDistanceKm(float distance) {
                    // Rounds the distance to one decimal place; the spoken text uses this stored
                    // value as distanceStart.
                    float distanceKm = Float.parseFloat(DensityUtils.formatOneDecimal(String.valueOf(distance)));
                    LogUtils.logError("-----> orderPopWindow 预约单接单距离 " + distanceKm);
                    attache.getAttache().setDistanceStart(distanceKm);

                    // Mode 1 shows the popup here. Any other mode queues the order and starts
                    // HomeActivity in a new task, hidden from recents, with the order as the
                    // "bookedOrder" extra.
                    if (mode == 1) {
                        showOrderPopup(attache);
                    } else {
                        // Uses equals, unlike containsOrder, which compares by order_num.
                        if (!list.contains(attache)) {
                            addPendingOrder(attache);
                        }

                        Intent intent = new Intent(context, HomeActivity.class);
                        intent.putExtra("FromService", "CoorServiceName");
                        intent.putExtra("bookedOrder", attache);
                        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }


                }
            });
        }

    }


    /**
     * 订单缓存池添加订单
     */
    public void addPendingOrder(BaseEMMessage<AppointmentOrderEntity> message) {
        // The list is set when the field is declared, so this check always passes; duplicates are
        // accepted.
        if (list != null) {
            list.add(message);
        }
    }

    /**
     * 处理未处理或取消的订单列表
     */
    public void processNextPendingOrder(int mode) {

        // Peeks without removing, so the head stays in the list until a time check drops it, a
        // grab removes it or a cancel removes it.
        if (list != null && list.size() > 0) {

            BaseEMMessage<AppointmentOrderEntity> poll = list.get(0);
            LogUtils.logError("-----> orderPopWindow  从缓存里面取出订单然后处理 ");

            checkOrderTime(poll, mode);
        }
    }

    /**
     * 检查时间的合理性
     */
    public void checkOrderTime(final BaseEMMessage<AppointmentOrderEntity> pendingMessage, final int mode) {

        // Created on first use and reused on later calls until release().
        if (orderServiceProvider == null) {
            orderServiceProvider = new OrderServiceProvider();
        }

        orderServiceProvider.getTimeStep(new ResponseSubscriber<TimeStempBean>() {
            @Override
            public void onNext(TimeStempBean timeStemp) {
                super.onNext(timeStemp);

                // Any status other than 10000 does nothing, and the order stays at the head of the
                // list.
                if (timeStemp.getStatus() == 10000) {
                    if (pendingMessage != null) {

                        LogUtils.logDebug("-----> orderPopWindow getTimeStemp attache is " + JsonUtils.toJson(pendingMessage));

                        //实时接单的情况下 不能接订单的时间差
                        if (Math.abs(timeStemp.getResult().getTimestamp() - pendingMessage.getAttache().getPushTime()) < 600) {

                            // The order passed the age check: it was pushed less than 600 s from
                            // server time. Example: server time 1000 and push time 500 give a gap
                            // of 500. An appointment at 1500 is below 1600, so it is dropped; one
                            // at 1700 goes on to the distance check. This applies to every order
                            // that passes the age check, whatever its type.
                            long appointTime = DateUtil.toUnixSeconds(pendingMessage.getAttache().getAppointment_time());

                            //预约单预约时间最近不得低于10分钟
                            if (appointTime < timeStemp.getResult().getTimestamp() + 600) {
                                list.remove(pendingMessage);
                                // Each dropped order starts a new time request for the new head.
                                // The chain stops when the list is empty.
                                processNextPendingOrder(mode);
                                LogUtils.logError("-----> orderPopWindow 预约单 预约单预约时间最近不得低于10分钟");
                            } else {
                                LogUtils.logError("-----> orderPopWindow 预约单 计算距离 ");
                                checkDistance(pendingMessage, mode);
                            }

                        } else {
                            list.remove(pendingMessage);
                            processNextPendingOrder(mode);
                            LogUtils.logError("---->orderPopWindow 时间差大于10分钟就不播放 is " + Math.abs(timeStemp.getResult().getTimestamp() - pendingMessage.getAttache().getPushTime()));
                        }

                    } else {
                        checkDistance(pendingMessage, mode);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                // Any failure of the time request skips both time checks and goes straight to the
                // distance check.
                super.onError(e);

                //如果时间访问错误直接计算距离
                checkDistance(pendingMessage, mode);
            }
        });
    }

    /**
     * Clears every pending callback and message on the handler, because a null token matches all
     * of them, and releases the shared audio player.
     */
    public void release() {
        if (orderServiceProvider != null) {
            orderServiceProvider.release();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (audioPlayer != null) {
            audioPlayer.release();
        }
    }

}
