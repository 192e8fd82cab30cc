/*
 * ButterKnife binder for AccidentAdapter's row holder. It is created when the holder's constructor
 * calls ButterKnife.bind(this, itemView), and it fills the row container and its three text views
 * from that row view. unbind sets them back to null.
 */
package com.velvilin.onlinebookedcar.carmanager.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class AccidentAdapter$AccidentViewHodler_ViewBinding implements Unbinder {
    private com.velvilin.onlinebookedcar.carmanager.adapters.AccidentAdapter.AccidentViewHodler target;

    @UiThread
    public AccidentAdapter$AccidentViewHodler_ViewBinding(com.velvilin.onlinebookedcar.carmanager.adapters.AccidentAdapter.AccidentViewHodler target, View source) {
        this.target = target;

        // Each lookup throws if item_accident_info lacks the id or holds a different view type.
        target.accident = Utils.findRequiredViewAsType(source, R.id.ll_accident, "field 'accident'", LinearLayout.class);
        target.plateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plate_number, "field 'plateNumber'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
        target.accidentInfo = Utils.findRequiredViewAsType(source, R.id.tv_accident_info, "field 'accidentInfo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        com.velvilin.onlinebookedcar.carmanager.adapters.AccidentAdapter.AccidentViewHodler target = this.target;
        // A second unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.accident = null;
        target.plateNumber = null;
        target.time = null;
        target.accidentInfo = null;
    }
}
