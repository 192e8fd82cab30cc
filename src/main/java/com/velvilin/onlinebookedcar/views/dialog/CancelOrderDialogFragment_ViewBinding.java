/*
 * ButterKnife view binding for the cancel-order dialog. The constructor looks up four views in the
 * inflated layout and stores them in the fragment's fields, and unbind sets those fields back to
 * null.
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

public class CancelOrderDialogFragment_ViewBinding implements Unbinder {
  private CancelOrderDialogFragment target;

  @UiThread
  public CancelOrderDialogFragment_ViewBinding(CancelOrderDialogFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, makes the constructor
    // throw rather than leave a null field.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageView'", ImageView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
    target.btnOff = Utils.findRequiredViewAsType(source, R.id.btn_off, "field 'btnOff'", Button.class);
    target.tvNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'tvNamePhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelOrderDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a second unbind hits the check above and
    // throws.
    this.target = null;

    target.imageView = null;
    target.btnOk = null;
    target.btnOff = null;
    target.tvNamePhone = null;
  }
}
