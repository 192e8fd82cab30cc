/*
 * Binds NaviFillActivity's search input, tip list and map view to its fields for ButterKnife,
 * after the base binding has bound the toolbar views. unbind clears those three fields once, then
 * lets the base binding clear its own.
 */
package com.velvilin.onlinebookedcar.views.activities.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class NaviFillActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private NaviFillActivity target;

    @UiThread
    public NaviFillActivity_ViewBinding(NaviFillActivity target) {
        // Without an explicit source, the window's decor view is searched, so the content view
        // must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NaviFillActivity_ViewBinding(NaviFillActivity target, View source) {
        super(target, source);

        this.target = target;

        target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'",
            EditText.class);
        target.recycleviewTip = Utils.findRequiredViewAsType(source,
            R.id.recycleviewTip, "field 'recycleviewTip'", RecyclerView.class);
        target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'",
            MapView.class);
    }

    @Override
    public void unbind() {
        NaviFillActivity target = this.target;
        // A null target marks the binding as already cleared, so a repeated unbind throws instead
        // of clearing fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etInput = null;
        target.recycleviewTip = null;
        target.mapview = null;
        super.unbind();
    }
}
