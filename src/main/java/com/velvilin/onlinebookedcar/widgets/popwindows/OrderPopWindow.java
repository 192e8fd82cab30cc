/*
 * Presents incoming appointment orders as swipeable cards in a full-screen LoadingPopWindow and
 * sends the driver's decision to OrderServiceProvider. updateMessage replaces the card list with
 * the single order attached to a message. A left swipe sends a refusal and advances at once. A
 * right swipe shows the loading dialog and requests the grab with the driver's location; the reply
 * then posts a GrabResultEvent, informs the OrderActionListener on success and advances.
 * Advancing, which a card's countdown also triggers when it reaches zero, stops speech, posts the
 * current message and starts a short timer. When that timer finishes it drops the head order and
 * advances again, or dismisses once the list is empty.
 */
package com.velvilin.onlinebookedcar.widgets.popwindows;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.app.model.AppointmentMessageHolder;
import com.app.core.common.event.GrabResultEvent;
import com.x.m.r.audio.CachedAudioPlayer;
import com.x.m.r.audio.SpeechPlayer;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.adapters.ReceivedOrdersAdapter;
import com.velvilin.onlinebookedcar.data.entity.AppointmentOrderEntity;
import com.velvilin.onlinebookedcar.data.entity.BaseBody;
import com.velvilin.onlinebookedcar.data.entity.BaseEMMessage;
import com.velvilin.onlinebookedcar.data.entity.MapLocation;
import com.velvilin.onlinebookedcar.data.entity.ReceivedOrderInfo;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber;
import com.velvilin.onlinebookedcar.tasks.logics.OrderServiceProvider;
import com.velvilin.onlinebookedcar.widgets.RoundProgressBar;
import com.velvilin.onlinebookedcar.widgets.flingswipe.SwipeFlingAdapterView;
import com.velvilin.utils.JsonUtils;
import com.velvilin.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OrderPopWindow extends LoadingPopWindow {

    /**
     * Last message given to updateMessage. showNextOrder posts it on each advance, even after its
     * order has left the list.
     */
    public BaseEMMessage<AppointmentOrderEntity> message;

    private OrderServiceProvider serviceProvider = new OrderServiceProvider();
    private Activity activity;
    private Handler handler;
    private View rootView;
    private SwipeFlingAdapterView flingView;
    /**
     * Backing list shared with ordersAdapter. The entry at index 0 is the one removed on each
     * swipe and each timer finish, and every change here is followed by notifyDataSetChanged.
     */
    protected List<AppointmentOrderEntity> orders;
    protected AppApplication app;
    private ReceivedOrdersAdapter ordersAdapter;
    protected SpeechPlayer speechPlayer;
    private CachedAudioPlayer audioPlayer;

    /**
     * Field initializers, including the listeners and the timer, run after super returns and
     * before initData. This means progressListener and flingListener already exist when initView
     * passes them on. handler stays null with this constructor.
     */
    public OrderPopWindow(Activity context) {
        super(context, true);
        this.activity = context;
        initData();
        initView();

    }

    private void initData() {
        orders = new ArrayList<>();
        app = AppApplication.getInstance();
        speechPlayer = app.getSpeechPlayer();
    }

    /**
     * initData must run first, because the adapter receives the orders list built there.
     * setContentView resolves to LoadingPopWindow's override, which wraps rootView and creates the
     * loading dialog that grabOrder needs.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.order_popupview, null, false);
        flingView = (SwipeFlingAdapterView) rootView.findViewById(R.id.frame);

        ordersAdapter = new ReceivedOrdersAdapter(this, activity, orders, progressListener, flingView, handler);

        flingView.setAdapter(ordersAdapter);
        flingView.setFlingListener(flingListener);

        setContentView(rootView);

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Cancels the advance timer after dismissing, so a pending finish cannot remove orders or call
     * showNextOrder on a closed popup.
     */
    @Override
    public void dismiss() {
        super.dismiss();

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * A 50 ms one-shot timer whose onTick does nothing. Trace with two orders: the first finish
     * removes one and restarts the timer through showNextOrder, the second finish removes the
     * other, and the third finds the list empty and dismisses, unless the Activity is finishing.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(50L, 10L) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (orders.size() == 0) {
                if (activity != null && !activity.isFinishing()) {
                    dismiss();
                }
            } else {
                if (orders.size() > 0) {
                    orders.remove(0);
                }
                ordersAdapter.notifyDataSetChanged();
                showNextOrder();
            }
        }
    };

    /**
     * Advances first, then asks the adapter to cancel its own countdown.
     */
    public void refreshOrders() {
        showNextOrder();
        ordersAdapter.cancelCountdown();
    }

    public BaseEMMessage<AppointmentOrderEntity> getMessage() {
        return message;
    }

    /**
     * Starting the timer is what eventually drops the current head order. The posted holder
     * carries the message field, which is null until updateMessage has been called.
     */
    public void showNextOrder() {
        countDownTimer.start();
        EventBus.getDefault().post(new AppointmentMessageHolder(message));
        speechPlayer.stop();
    }

    /**
     * Keeps one order at a time: clearing first means a new message replaces the current card
     * instead of queueing behind it. message must be non-null, because getAttache is called on it.
     */
    private void bindMessage(BaseEMMessage<AppointmentOrderEntity> message) {
        this.message = message;
        AppointmentOrderEntity order = message.getAttache();

        orders.clear();
        orders.add(order);

        ordersAdapter.notifyDataSetChanged();
    }

    /**
     * Only a report of zero seconds remaining has an effect, and it advances to the next order.
     */
    RoundProgressBar.ProgressCallback progressListener = new RoundProgressBar.ProgressCallback() {
        @Override
        public void onTick(boolean isReverse) {

        }

        @Override
        public void onProgress(long second) {
            if (second == 0) {
                showNextOrder();
            }
        }
    };

    /**
     * onItemRemoved removes the head entry itself, so the list follows the cards the fling view
     * has removed. The exit callbacks act only on the swiped order.
     */
    SwipeFlingAdapterView.FlingListener flingListener = new SwipeFlingAdapterView.FlingListener() {
        @Override
        public void onItemRemoved() {
            if (orders.size() > 0) {
                orders.remove(0);
            }
            LogUtils.logError("-----> orderPopWindow 滑动监听 ");
            ordersAdapter.notifyDataSetChanged();
        }

        @Override
        public void onLeftCardExit(Object dataObject) {
            LogUtils.logError("-----> orderPopWindow 左滑 ");
            AppointmentOrderEntity order = (AppointmentOrderEntity) dataObject;
            // The refusal request is not awaited: advancing happens right away, and the response
            // only logs and stops speech.
            refuseOrder(order.getOrder_num(), order.getOrder_type());
            showNextOrder();
        }

        @Override
        public void onRightCardExit(Object dataObject) {
            AppointmentOrderEntity order = (AppointmentOrderEntity) dataObject;
            // For a right swipe, advancing happens in the grab response handlers, not here.
            grabOrder(order);
        }

        @Override
        public void onAdapterAboutToEmpty(int itemsInAdapter) {
        }

        @Override
        public void onScroll(float scrollProgressPercent) {

        }
    };

    private void refuseOrder(String orderNum, String orderType) {

        serviceProvider.refusedOrder(orderNum, orderType, new ResponseSubscriber<BaseBody>() {
            @Override
            public void onError(Throwable t) {
                super.onError(t);

            }

            @Override
            public void onNext(BaseBody body) {
                super.onNext(body);
                LogUtils.logError("-----> orderPopWindow 不抢 " + JsonUtils.toJson(body));
                speechPlayer.stop();
                if (body.isSuccess()) {
                }
            }
        });
    }

    /**
     * Optional. Only onOrderGrabbed is called in this class, and only after a successful grab.
     */
    OrderActionListener orderActionListener;

    /**
     * A null order is ignored. The driver location from AppApplication must be non-null, because
     * its longitude and latitude are sent as strings. The loading dialog stays up until one of the
     * response handlers dismisses it.
     */
    private void grabOrder(final AppointmentOrderEntity order) {
        if (order == null) {
            return;
        }

        MapLocation location = app.getDriverLocation();
        showLoading();
        serviceProvider.recivedOrder(order.getOrder_num(), order.getOrder_type(), String.valueOf(location.longitude),
                String.valueOf(location.latitude), new ResponseSubscriber<ServerModel<ReceivedOrderInfo>>() {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        dismissLoading();
                        // GrabResultEvent(0) marks a failed grab and GrabResultEvent(1) a successful one.
                        EventBus.getDefault().post(new GrabResultEvent(0));
                        LogUtils.logError("-----> orderPopWindow 抢单失败 " + JsonUtils.toJson(t));

                        showNextOrder();
                        speechPlayer.stop();
                    }

                    @Override
                    public void onNext(ServerModel<ReceivedOrderInfo> body) {
                        super.onNext(body);
                        dismissLoading();
                        LogUtils.logError("-----> orderPopWindow 抢单 ");
                        if (body.isSuccess()) {
                            EventBus.getDefault().post(new GrabResultEvent(1));
                            if (orderActionListener != null) {
                                orderActionListener.onOrderGrabbed(order.getOrder_num());
                            }
                            showNextOrder();
                            LogUtils.logError("-----> orderPopWindow 抢单成功 " );
                        }else {
                            EventBus.getDefault().post(new GrabResultEvent(0));

                            showNextOrder();
                            LogUtils.logError("-----> orderPopWindow 抢单失败 ");
                        }
                        speechPlayer.stop();
                    }
                });
    }

    /**
     * Public entry point for new orders; bindMessage replaces any current order rather than
     * queueing behind it.
     */
    public void updateMessage(BaseEMMessage<AppointmentOrderEntity> message) {
        bindMessage(message);
    }

    /**
     * Callbacks for the driver's choice on an order, each given the order number.
     */
    public interface OrderActionListener {
        void onOrderGrabbed(String orderNum);

        void onOrderRefused(String orderNum);

        void onOrderSkipped(String orderNum);
    }

    public void setOrderActionListener(OrderActionListener orderActionListener) {
        this.orderActionListener = orderActionListener;
    }

    /**
     * Stores handler before initView, so the adapter receives it.
     */
    public OrderPopWindow(Activity context, Handler handler) {
        super(context, true);
        this.activity = context;
        this.handler = handler;

        initData();
        initView();
    }

    /**
     * Same as the two-argument constructor, and also keeps audioPlayer.
     */
    public OrderPopWindow(Activity context, Handler handler, CachedAudioPlayer audioPlayer) {
        super(context, true);
        this.activity = context;
        this.handler = handler;
        this.audioPlayer = audioPlayer;
        initData();
        initView();
    }
}
