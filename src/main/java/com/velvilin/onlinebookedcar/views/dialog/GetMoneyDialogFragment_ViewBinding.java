/*
 * Routes clicks on GetMoneyDialogFragment's OK button to its onViewClick through a debouncing
 * listener, and detaches that listener on unbind.
 */
package com.velvilin.onlinebookedcar.views.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class GetMoneyDialogFragment_ViewBinding implements Unbinder {
    private GetMoneyDialogFragment target;

    private View btnOkView;

    @UiThread
    public GetMoneyDialogFragment_ViewBinding(final GetMoneyDialogFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClick'");
        // No field on the fragment is set. The button is held here only so unbind can reach it.
        btnOkView = view;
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
        GetMoneyDialogFragment target = this.target;
        // A repeated unbind throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the listener releases the listener's reference to the fragment.
        btnOkView.setOnClickListener(null);
        btnOkView = null;
    }
}
