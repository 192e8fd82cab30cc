/*
 * Turns a PayRequest into the payment plugin's request and sends it. The plugin's result goes to
 * whichever PayCallback is set, and a result code of "0000" also posts a ServicePayEvent with the
 * pay type on the default EventBus. A single shared instance holds the application context, so
 * every screen sets and reads the same callback slot.
 */
package com.x.m.r.pay;

import android.content.Context;

import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.velvilin.onlinebookedcar.events.ServicePayEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands a payment to the WeChat/Alipay app-pay plugin and its result to the callback; a paid
 * result is also posted as a {@link ServicePayEvent}.
 */
public class PayManager {

    private static PayManager instance;
    private final Context context;
    private PayCallback callback;

    private PayManager(Context context) {
        this.context = context;
    }

    public static synchronized PayManager getInstance(Context context) {
        if (instance == null) {
            // The application context is kept rather than the caller's, so the long-lived instance
            // does not hold on to an activity.
            instance = new PayManager(context.getApplicationContext());
        }
        return instance;
    }

    public PayCallback getCallback() {
        return callback;
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    public void pay(final PayRequest request) {
        UnifyPayRequest payRequest = new UnifyPayRequest();
        payRequest.payChannel = request.getPayType();
        payRequest.payData = request.getData();
        UnifyPayPlugin plugin = UnifyPayPlugin.getInstance(context);
        plugin.setListener(new UnifyPayListener() {
            @Override
            public void onResult(String resultCode, String resultInfo) {
                // The callback is read when the result arrives, not when pay() is called, so the
                // callback set at that moment hears it. With none set, only a "0000" result
                // reaches anyone, through the event.
                if (callback != null) {
                    callback.onPayResult(resultCode, resultInfo);
                }
                if ("0000".equals(resultCode)) {
                    EventBus.getDefault().post(new ServicePayEvent(request.getPayType()));
                }
            }
        });
        plugin.sendPayRequest(payRequest);
    }
}
