/*
 * Builds its views in code: a message text above a button, centred in a vertical layout. The
 * button posts a StatusEvent(1) on EventBus's default bus. The bar holds no reference to the
 * screen, and the request reaches only the subscribers registered on that bus.
 */
package com.velvilin.onlinebookedcar.carmanager.weiget.pullrefresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.x.m.r.detection.StatusEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The bar under the score header: the check's message and the button that runs the check again.
 */
public class PtrHeaderBottomView extends LinearLayout {
    public TextView messageText;
    public Button reDetectButton;

    public PtrHeaderBottomView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        messageText = new TextView(context);
        reDetectButton = new Button(context);
        reDetectButton.setText("重新检测");
        reDetectButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no subscriber registered for StatusEvent, the tap has no effect.
                EventBus.getDefault().post(new StatusEvent(1));
            }
        });
        addView(messageText);
        addView(reDetectButton);
    }

    /**
     * Replaces the message with the in-progress text.
     */
    public void onUIRefreshBegin(MyPtrLayout layout) {
        messageText.setText("正在检测");
    }
}
