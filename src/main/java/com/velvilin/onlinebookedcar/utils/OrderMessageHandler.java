/*
 * Routes incoming order messages by their attachment's order type. Type "1" parses the full
 * message JSON as a SendedOrder and opens TravelActivity with it; type "2" and any other type do
 * nothing.
 */
package com.velvilin.onlinebookedcar.utils;

import android.app.Activity;
import android.content.Intent;

import com.velvilin.onlinebookedcar.data.entity.BaseEMMessage;
import com.velvilin.onlinebookedcar.data.entity.HXReceivedAttach;
import com.velvilin.onlinebookedcar.data.entity.SendedOrder;
import com.velvilin.onlinebookedcar.views.activities.order.TravelActivity;
import com.velvilin.utils.JsonUtils;

public class OrderMessageHandler {

    /**
     * Built from the same activity in the constructor.
     */
    private final OrderNotificationHelper messageHelper;
    Activity activity;

    public OrderMessageHandler(Activity activity) {
        this.activity = activity;
        messageHelper = new OrderNotificationHelper(activity);
    }

    /**
     * A message with no attachment is ignored; the order is read from jsonMsg, not from the
     * attachment.
     */
    public void handleOrderMessage(BaseEMMessage<HXReceivedAttach> emMessage, String jsonMsg) {
        HXReceivedAttach attach = emMessage.getAttache();
        if (null != attach) {
            if ("1".equals(attach.getOrder_type())) {
                SendedOrder orderInfo = JsonUtils.fromJson(jsonMsg, SendedOrder.class);
                // The order travels in the intent extra "key_orderInfo", which TravelActivity has
                // to read under that same key.
                this.activity.startActivity(new Intent(activity, TravelActivity.class).putExtra("key_orderInfo", orderInfo));
            } else if ("2".equals(attach.getOrder_type())) {

            }
        }
    }
}
