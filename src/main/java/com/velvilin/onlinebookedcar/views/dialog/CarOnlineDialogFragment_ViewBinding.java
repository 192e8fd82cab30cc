/*
 * Binds CarOnlineDialogFragment's name and phone text field and routes its OK button clicks to
 * onViewClick. unbind undoes both.
 */
package com.velvilin.onlinebookedcar.views.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class CarOnlineDialogFragment_ViewBinding implements Unbinder {
    private CarOnlineDialogFragment target;

    private View btnOkView;

    @UiThread
    public CarOnlineDialogFragment_ViewBinding(final CarOnlineDialogFragment target, View source) {
        this.target = target;

        View view;
        target.tvNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'tvNamePhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClick'");
        // Kept only here, because the fragment has no field for this button and unbind needs it to
        // remove the listener.
        btnOkView = view;
        // The debouncing listener ignores repeat clicks until it re-enables itself on the main
        // thread, so a fast double tap calls onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CarOnlineDialogFragment target = this.target;
        // Calling unbind twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNamePhone = null;

        // Removing the listener drops the anonymous listener's reference to the fragment.
        btnOkView.setOnClickListener(null);
        btnOkView = null;
    }
}
