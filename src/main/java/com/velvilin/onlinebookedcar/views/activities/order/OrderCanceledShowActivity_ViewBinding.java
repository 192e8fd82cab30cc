/*
 * Looks up each view field of OrderCanceledShowActivity by its id in a source view and clears the
 * fields again on unbind. The toolbar fields are handled by BaseToolbarActivity_ViewBinding. The
 * one-argument constructor uses the activity window's decor view as the source, so the content
 * view must be set first.
 */
package com.velvilin.onlinebookedcar.views.activities.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class OrderCanceledShowActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    /**
     * Non-null only between construction and the first unbind, and serves as the guard against
     * unbinding twice.
     */
    private OrderCanceledShowActivity target;

    @UiThread
    public OrderCanceledShowActivity_ViewBinding(OrderCanceledShowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        // Reads target into a local, then nulls the field before clearing the views. A repeated
        // call therefore finds null and throws IllegalStateException.
        OrderCanceledShowActivity orderCanceledShowActivity = this.target;
        if (orderCanceledShowActivity != null) {
            this.target = null;
            orderCanceledShowActivity.tvStartAd = null;
            orderCanceledShowActivity.tvEndAd = null;
            orderCanceledShowActivity.imageAvater = null;
            orderCanceledShowActivity.tvDriverName = null;
            orderCanceledShowActivity.tvCallTime = null;
            orderCanceledShowActivity.tvCancelTime = null;
            orderCanceledShowActivity.tvCancelProgress = null;
            orderCanceledShowActivity.tvStatusShow = null;
            orderCanceledShowActivity.viewline1 = null;
            orderCanceledShowActivity.linearDriverInfo = null;
            orderCanceledShowActivity.tvCancelPr = null;
            orderCanceledShowActivity.tvCancel = null;
            // The parent clears its own fields after this class has cleared its fields, the
            // reverse of the constructor, which calls super first.
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }

    @UiThread
    public OrderCanceledShowActivity_ViewBinding(OrderCanceledShowActivity target, View source) {
        super(target, source);
        this.target = target;
        // Each lookup throws if the id is missing from the source or the view is not of the
        // requested class. A layout change therefore shows up here rather than as a later null.
        target.tvStartAd = (TextView) Utils.findRequiredViewAsType(source, R.id.tvStartAd, "field 'tvStartAd'", TextView.class);
        target.tvEndAd = (TextView) Utils.findRequiredViewAsType(source, R.id.tvEndAd, "field 'tvEndAd'", TextView.class);
        target.imageAvater = (ImageView) Utils.findRequiredViewAsType(source, R.id.imageAvater, "field 'imageAvater'", ImageView.class);
        target.tvDriverName = (TextView) Utils.findRequiredViewAsType(source, R.id.tvDriverName, "field 'tvDriverName'", TextView.class);
        target.tvCallTime = (TextView) Utils.findRequiredViewAsType(source, R.id.tvCallTime, "field 'tvCallTime'", TextView.class);
        target.tvCancelTime = (TextView) Utils.findRequiredViewAsType(source, R.id.tvCancelTime, "field 'tvCancelTime'", TextView.class);
        target.tvCancelProgress = (TextView) Utils.findRequiredViewAsType(source, R.id.tvCancelProgress, "field 'tvCancelProgress'", TextView.class);
        target.tvStatusShow = (TextView) Utils.findRequiredViewAsType(source, R.id.tvStatusShow, "field 'tvStatusShow'", TextView.class);
        // viewline1 is declared as a plain View, so the untyped findRequiredView is enough and no
        // cast is needed.
        target.viewline1 = Utils.findRequiredView(source, R.id.viewline1, "field 'viewline1'");
        target.linearDriverInfo = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.linearDriverInfo, "field 'linearDriverInfo'", LinearLayout.class);
        target.tvCancelPr = (TextView) Utils.findRequiredViewAsType(source, R.id.tvCancelPr, "field 'tvCancelPr'", TextView.class);
        target.tvCancel = (TextView) Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    }
}
