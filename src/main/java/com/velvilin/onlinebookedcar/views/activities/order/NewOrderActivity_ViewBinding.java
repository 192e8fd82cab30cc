/*
 * Binds NewOrderActivity's RecyclerView and swipe layout fields and clears them again, using the
 * activity's decor view as the lookup root when no source view is given.
 */
package com.velvilin.onlinebookedcar.views.activities.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class NewOrderActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private NewOrderActivity target;

    @UiThread
    public NewOrderActivity_ViewBinding(NewOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        NewOrderActivity newOrderActivity = this.target;
        if (newOrderActivity != null) {
            // Nulling target before clearing the fields makes a second unbind reach the
            // IllegalStateException below.
            this.target = null;
            newOrderActivity.swipeTarget = null;
            newOrderActivity.swipeToLoadLayout = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }

    @UiThread
    public NewOrderActivity_ViewBinding(NewOrderActivity target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType fails at bind time if the id is missing or the view has the wrong
        // type, rather than leaving a null field.
        target.swipeTarget = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
        target.swipeToLoadLayout = (SwipeToLoadLayout) Utils.findRequiredViewAsType(source, R.id.swipe_loadmore_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    }
}
