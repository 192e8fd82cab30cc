/*
 * Shows the order-selection layout in a BasePopWindow sized by the chosen constructor, and
 * dismisses on a tap on its container or on the back key.
 */
package com.velvilin.onlinebookedcar.widgets.popwindows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.velvilin.onlinebookedcar.R;

public class OrderSelectPopWindow extends BasePopWindow {

    public OrderSelectPopWindow(Context context) {
        super(context);
        setupView(context);
    }

    public OrderSelectPopWindow(Context context, int width) {
        super(context, width);
        setupView(context);
    }

    public OrderSelectPopWindow(Context context, int width, int height) {
        super(context, width, height);
        setupView(context);
    }

    /**
     * setContentView goes through BasePopWindow, which adds the back-key handler. The container's
     * click listener is attached after that and dismisses the popup.
     */
    private void setupView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_selectorder, null);

        this.setContentView(view);

        view.findViewById(R.id.relaContainer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderSelectPopWindow.this.dismiss();
            }
        });
    }
}
