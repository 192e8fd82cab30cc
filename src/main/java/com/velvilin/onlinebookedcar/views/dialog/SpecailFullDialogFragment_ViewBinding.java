/*
 * Fills SpecailFullDialogFragment's image, OK button and name and phone fields from the dialog
 * view, and clears them on unbind. It installs no listeners, because the fragment wires its button
 * in setupWindow.
 */
package com.velvilin.onlinebookedcar.views.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class SpecailFullDialogFragment_ViewBinding implements Unbinder {
    private SpecailFullDialogFragment target;

    @UiThread
    public SpecailFullDialogFragment_ViewBinding(SpecailFullDialogFragment target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or holds a different view type there.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageView'", ImageView.class);
        target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
        target.tvNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'tvNamePhone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpecailFullDialogFragment target = this.target;
        // Calling unbind a second time throws, because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding views after onDestroyView.
        target.imageView = null;
        target.btnOk = null;
        target.tvNamePhone = null;
    }
}
