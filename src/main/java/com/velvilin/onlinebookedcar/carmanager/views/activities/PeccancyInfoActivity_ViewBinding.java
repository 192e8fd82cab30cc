/*
 * Connects PeccancyInfoActivity's annotated fields to views in its layout and sends clicks on the
 * two tab rows to the activity's onClick. unbind clears the same fields and listeners. The tab
 * rows are kept both as activity fields and as private references, and the private ones let unbind
 * detach the listeners after the fields are cleared. The base binding is set up first and released
 * last.
 */
package com.velvilin.onlinebookedcar.carmanager.views.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class PeccancyInfoActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    /**
     * Non-null from construction until unbind. The null check in unbind depends on this.
     */
    private PeccancyInfoActivity target;

    /**
     * unbind sets the activity fields to null before reaching the listeners, so these separate
     * references are still needed then.
     */
    private View unhandleClickView;
    private View handleClickView;

    @UiThread
    public PeccancyInfoActivity_ViewBinding(PeccancyInfoActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PeccancyInfoActivity_ViewBinding(final PeccancyInfoActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has the wrong type. The
        // layout therefore has to contain every id bound here, including the no-data and
        // no-network panels.
        target.mIvPeccancyUnhandle = Utils.findRequiredViewAsType(source, R.id.iv_peccancy_unhandle, "field 'mIvPeccancyUnhandle'", ImageView.class);
        target.mTvPeccancyUnhandle = Utils.findRequiredViewAsType(source, R.id.tv_peccancy_unhandle, "field 'mTvPeccancyUnhandle'", TextView.class);
        target.mTvPeccancyUnhandleCount = Utils.findRequiredViewAsType(source, R.id.tv_peccancy_unhandle_count, "field 'mTvPeccancyUnhandleCount'", TextView.class);
        // One lookup serves both the field and the click listener, and the description names both
        // uses so an error reports each. castView checks the view is a LinearLayout before it is
        // stored.
        view = Utils.findRequiredView(source, R.id.ll_peccancy_unhandle, "field 'mLlPeccancyUnhandle' and method 'onClick'");
        target.mLlPeccancyUnhandle = Utils.castView(view, R.id.ll_peccancy_unhandle, "field 'mLlPeccancyUnhandle'", LinearLayout.class);
        unhandleClickView = view;
        // Clicks are debounced, and both tabs go to the same onClick, which branches on the view
        // id.
        unhandleClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mIvPeccancyHandle = Utils.findRequiredViewAsType(source, R.id.iv_peccancy_handle, "field 'mIvPeccancyHandle'", ImageView.class);
        target.mTvPeccancyHandle = Utils.findRequiredViewAsType(source, R.id.tv_peccancy_handle, "field 'mTvPeccancyHandle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_peccancy_handle, "field 'mLlPeccancyHandle' and method 'onClick'");
        target.mLlPeccancyHandle = Utils.castView(view, R.id.ll_peccancy_handle, "field 'mLlPeccancyHandle'", LinearLayout.class);
        handleClickView = view;
        handleClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // These must be bound before the activity's initViews configures the list and the swipe
        // layout, because it calls methods on them directly.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
        target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_to_load_Layout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);

        target.mNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mNoData'", LinearLayout.class);
        target.mNoNet = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'mNoNet'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PeccancyInfoActivity target = this.target;
        // Calling unbind twice throws instead of clearing an already-cleared activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point any activity code that reads these fields sees null.
        target.mIvPeccancyUnhandle = null;
        target.mTvPeccancyUnhandle = null;
        target.mTvPeccancyUnhandleCount = null;
        target.mLlPeccancyUnhandle = null;
        target.mIvPeccancyHandle = null;
        target.mTvPeccancyHandle = null;
        target.mLlPeccancyHandle = null;
        target.mRecyclerView = null;
        target.mSwipeToLoadLayout = null;
        target.mNoData = null;
        target.mNoNet = null;

        // Detaching each listener drops the anonymous class's reference to the activity.
        unhandleClickView.setOnClickListener(null);
        unhandleClickView = null;
        handleClickView.setOnClickListener(null);
        handleClickView = null;
        // Base cleanup runs last, the reverse of construction.
        super.unbind();
    }
}
