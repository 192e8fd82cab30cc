/*
 * Connects NotButtonDialog's annotated title, hint and image fields to views under a given root,
 * and unbind clears them again. The one-argument form searches the dialog window's decor view.
 */
package com.velvilin.onlinebookedcar.widgets.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class NotButtonDialog_ViewBinding implements Unbinder {
  private NotButtonDialog target;

  @UiThread
  public NotButtonDialog_ViewBinding(NotButtonDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotButtonDialog_ViewBinding(NotButtonDialog target, View source) {
    this.target = target;

    // Throws if an id is missing from source or has the wrong type, using the description string
    // to name the field in the error.
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    target.tvDialogHint = Utils.findRequiredViewAsType(source, R.id.tv_dialog_hint, "field 'tvDialogHint'", TextView.class);
    target.tvDialogImg = Utils.findRequiredViewAsType(source, R.id.tv_dialog_Img, "field 'tvDialogImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotButtonDialog target = this.target;
    // A second unbind throws; target is cleared first so the binding keeps no reference to the
    // dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogTitle = null;
    target.tvDialogHint = null;
    target.tvDialogImg = null;
  }
}
