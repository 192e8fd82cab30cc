/*
 * Connects MonthReceiptTimesActivity's annotated fields to views in its layout and routes clicks
 * on the start and end date views to onViewClicked. The two clickable views are also kept in
 * viewStartTime and viewEndTime, so unbind can detach their listeners. unbind clears every field
 * the constructor set and then calls the parent's unbind. It works once; a second call throws
 * IllegalStateException.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class MonthReceiptTimesActivity_ViewBinding  extends BaseToolbarActivity_ViewBinding {

    private MonthReceiptTimesActivity target;
    /**
     * Kept only so unbind can remove the click listeners from these two views.
     */
    private View viewStartTime;
    private View viewEndTime;

    @UiThread
    public MonthReceiptTimesActivity_ViewBinding(MonthReceiptTimesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MonthReceiptTimesActivity_ViewBinding(MonthReceiptTimesActivity target, View source) {
        super(target, source);
        this.target = target;

        // The view is fetched and cast in two steps because it serves both a field and a click
        // handler. The error text names both, so a missing id reports which binding failed.
        View view;        view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime' and method 'onViewClicked'");
        target.mTvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
        viewStartTime = view;
        // ButterKnife's debouncing listener drops further clicks until the main thread re-enables
        // it. A quick double tap therefore calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both date views share onViewClicked, which tells them apart by view id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime' and method 'onViewClicked'");
        target.mTvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
        viewEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views have no click handling, so each is looked up and cast in a single call that
        // throws if the id is missing or the type differs.
        target.mTvHours = Utils.findRequiredViewAsType(source, R.id.tv_hours, "field 'mTvHours'", TextView.class);
        target.mTvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'mTvMinute'", TextView.class);
        target.mTvOnlineTime = Utils.findRequiredViewAsType(source, R.id.tv_online_time, "field 'mTvOnlineTime'", TextView.class);
        target.mTvOfflineTime = Utils.findRequiredViewAsType(source, R.id.tv_offline_time, "field 'mTvOfflineTime'", TextView.class);
        target.mIvSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'mIvSuccess'", ImageView.class);

        // The RecyclerView lives under the swipe_target id inside the swipe layout.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);

    }


    @Override
    public void unbind() {
        MonthReceiptTimesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvStartTime = null;
        target.mTvEndTime = null;
        target.mTvHours = null;
        target.mTvMinute = null;
        target.mTvOnlineTime = null;
        target.mTvOfflineTime = null;
        target.mIvSuccess = null;

        target.mRecyclerView = null;
        target.mSwipeToLoadLayout = null;

        // Listeners are removed before the references are dropped, so these views no longer point
        // back to the activity through the click closures.
        viewStartTime.setOnClickListener(null);
        viewStartTime = null;
        viewEndTime.setOnClickListener(null);
        viewEndTime = null;

        // The parent's unbind runs last, after this class has cleared its own fields.
        super.unbind();
    }
}
