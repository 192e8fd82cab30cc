/*
 * Binds BaseOffLineActivity's six title-bar views. The constructor looks up each id in a source
 * view and assigns the typed field; unbind nulls the same fields so the activity keeps no
 * references to destroyed views.
 */
package com.velvilin.onlinebookedcar.views.activities.offline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class BaseOffLineActivity_ViewBinding implements Unbinder {
    private BaseOffLineActivity target;

    @UiThread
    public BaseOffLineActivity_ViewBinding(BaseOffLineActivity target) {
        // Searches the activity's whole decor view, so the content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseOffLineActivity_ViewBinding(BaseOffLineActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type, so every id here
        // must exist in the layout.
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        target.imageLeft = Utils.findRequiredViewAsType(source, R.id.imageLeft, "field 'imageLeft'", ImageView.class);
        target.idToleft = Utils.findRequiredViewAsType(source, R.id.id_toleft, "field 'idToleft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.idRithtMessageImage = Utils.findRequiredViewAsType(source, R.id.id_RightImg, "field 'idRithtMessageImage'", RelativeLayout.class);
        target.idRithtRed = Utils.findRequiredViewAsType(source, R.id.id_rightRed, "field 'idRithtRed'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseOffLineActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRight = null;
        target.imageLeft = null;
        target.idToleft = null;
        target.tvTitle = null;
        target.idRithtMessageImage = null;
        target.idRithtRed = null;
    }
}
