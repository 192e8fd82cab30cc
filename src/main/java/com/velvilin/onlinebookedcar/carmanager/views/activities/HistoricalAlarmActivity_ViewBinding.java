/*
 * Connects a HistoricalAlarmActivity to its layout. The constructor puts two image views and two
 * text views into the activity's fields. It also sends clicks on the accident row and the fault
 * row to the activity's onClick. unbind undoes all of this. The base binding is set up first and
 * released last, so the toolbar bindings outlive these.
 */
package com.velvilin.onlinebookedcar.carmanager.views.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class HistoricalAlarmActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    /**
     * Non-null from construction until unbind, which sets it to null so that a second call can be
     * detected.
     */
    private HistoricalAlarmActivity target;

    /**
     * Kept only so unbind can detach the click listeners, because the rows are not stored on the
     * activity.
     */
    private View accidentClickView;
    private View faultClickView;

    @UiThread
    public HistoricalAlarmActivity_ViewBinding(HistoricalAlarmActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HistoricalAlarmActivity_ViewBinding(final HistoricalAlarmActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has the wrong type, so a
        // layout mismatch fails at bind time and not later as a null field.
        target.mIvAccident = Utils.findRequiredViewAsType(source, R.id.iv_accident, "field 'mIvAccident'", ImageView.class);
        target.mTvAccident = Utils.findRequiredViewAsType(source, R.id.tv_accident, "field 'mTvAccident'", TextView.class);
        target.mIvFault = Utils.findRequiredViewAsType(source, R.id.iv_fault, "field 'mIvFault'", ImageView.class);
        target.mTvFault = Utils.findRequiredViewAsType(source, R.id.tv_fault, "field 'mTvFault'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_accident, "method 'onClick'");
        accidentClickView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one is
        // handled. Both rows go to the same onClick, which has to tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fault, "method 'onClick'");
        faultClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HistoricalAlarmActivity target = this.target;
        // Calling unbind twice throws instead of silently touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvAccident = null;
        target.mTvAccident = null;
        target.mIvFault = null;
        target.mTvFault = null;


        // Each listener is removed before its reference is dropped, so the view stops holding the
        // activity through the anonymous class.
        accidentClickView.setOnClickListener(null);
        accidentClickView = null;
        faultClickView.setOnClickListener(null);
        faultClickView = null;
        // Base cleanup runs last, the reverse of construction.
        super.unbind();
    }
}
