/*
 * Fills SpecailInDialogFragment's image, both buttons and name and phone text from the dialog
 * view, and nulls them on unbind. Click handling is set up by the fragment itself.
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

public class SpecailInDialogFragment_ViewBinding implements Unbinder {
    private SpecailInDialogFragment target;

    @UiThread
    public SpecailInDialogFragment_ViewBinding(SpecailInDialogFragment target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageView'", ImageView.class);
        target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
        // btnOff is a required lookup, so the layout must contain it even when showConfirmOnly
        // will hide it later.
        target.btnOff = Utils.findRequiredViewAsType(source, R.id.btn_off, "field 'btnOff'", Button.class);
        target.tvNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'tvNamePhone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpecailInDialogFragment target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing all four fields releases the destroyed dialog views.
        target.imageView = null;
        target.btnOk = null;
        target.btnOff = null;
        target.tvNamePhone = null;
    }
}
