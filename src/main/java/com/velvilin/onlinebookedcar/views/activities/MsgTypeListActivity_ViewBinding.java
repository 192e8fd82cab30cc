/*
 * Connects MsgTypeListActivity's swipeTarget RecyclerView and swipeToLoadLayout fields to their
 * layout views and clears both on unbind. The one-argument constructor searches from the window's
 * decor view. unbind works once; a second call throws IllegalStateException.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class MsgTypeListActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {

    private MsgTypeListActivity target;

    @UiThread
    public MsgTypeListActivity_ViewBinding(MsgTypeListActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public MsgTypeListActivity_ViewBinding(MsgTypeListActivity target,View source){
        super(target,source);
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view has a different type.
        target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);

    }


    @Override
    public void unbind() {
        MsgTypeListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeTarget = null;
        target.swipeToLoadLayout = null;

        // The parent's unbind runs after this class has cleared its own two fields.
        super.unbind();
    }


}
