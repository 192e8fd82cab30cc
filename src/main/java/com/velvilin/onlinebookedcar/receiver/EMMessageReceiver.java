/*
 * Handles three kinds of broadcast in one receiver: an outgoing call stores phone_call_state as
 * true through PrefsHelper, the app's own EM message action is forwarded to a Handler, and every
 * other action stores the telephony call state under that key through PreferenceUtils. The handler
 * arrives later through setHandler, so it must be set before a message broadcast is received.
 */
package com.velvilin.onlinebookedcar.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.utils.PreferenceUtils;
import com.x.m.r.prefs.PrefsHelper;

/**
 * 1、来电广播的Action为android.intent.action.PHONE_STATE.
 *
 * 2、打电话广播的Action为android.intent.action.NEW_OUTGOING_CALL.
 */

public class EMMessageReceiver extends BroadcastReceiver {
    public static final int WHAT_MESSAGE = 0x333;
    public static final int WHAT_YUNXIN_MESSAGE = 0x334;
    // Action
    public static final String ACTION_EM_MESSAGE = "com.velvilin.onlinebookedcar" + "." + EMMessageReceiver.class.getName();
    public static final String TAG = "EMMessageReceiver";
    // message body
    public static final String EXTRA_MESSAGE_BODY = "message_body";
    public static final String EXTRA_MESSAGE_BODY_YUNXIN = "message_body_yunxin";

    private Handler handler;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        Log.d(TAG, "监听电话广播");


        // The log reads the flag through PreferenceUtils with false as default, so it shows what
        // an earlier broadcast stored.
        Log.d(TAG, "onReceive: onReceive" + " action is " + action + "  isCalling is " + PreferenceUtils
                .getBoolean(AppApplication.getInstance(), "phone_call_state", false));
        // An empty action stops here before any branch runs.
        if (action.isEmpty()){
            return;
        }

        // 监听用户主动拨打电话的动作
        if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {
            // This write goes through PrefsHelper, while the phone-state branch below writes the
            // same key through PreferenceUtils.
            PrefsHelper.getInstance(context)
                       .put("phone_call_state", true);
            Log.d(TAG, "主动拨打电话：" + intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER));
        } else if (EMMessageReceiver.ACTION_EM_MESSAGE.equals(action)) {
            Message message = handler.obtainMessage();
            // The extra present picks the message type: an EXTRA_MESSAGE_BODY extra gives
            // WHAT_MESSAGE, anything else, such as EXTRA_MESSAGE_BODY_YUNXIN alone, gives
            // WHAT_YUNXIN_MESSAGE.
            if (intent.hasExtra(EXTRA_MESSAGE_BODY)){
                message.what = WHAT_MESSAGE;
            }else {
                message.what = WHAT_YUNXIN_MESSAGE;
            }
            // All extras travel in the message's Bundle, so the handler reads the body by the same
            // extra key.
            message.setData(intent.getExtras());
            handler.sendMessage(message);

        } else {
            // Every other action, such as the phone state broadcast, ends up here and records the
            // call state: ringing and offhook store true, idle stores false.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context
                    .TELEPHONY_SERVICE);
            switch (tm.getCallState()) {
                case TelephonyManager.CALL_STATE_RINGING:
                    PreferenceUtils.putBooleanSync(AppApplication.getInstance(), "phone_call_state", true);
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    PreferenceUtils.putBooleanSync(AppApplication.getInstance(), "phone_call_state", false);

                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    PreferenceUtils.putBooleanSync(AppApplication.getInstance(), "phone_call_state", true);
                    break;
            }
        }
    }
}
