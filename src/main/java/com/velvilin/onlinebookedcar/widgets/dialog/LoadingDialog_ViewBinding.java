/*
 * Connects LoadingDialog's annotated fields to views under a given root: the constructor looks up
 * each id, checks its type and assigns it, and unbind clears the same fields. The one-argument
 * form searches the dialog window's decor view, while LoadingDialog itself binds against its
 * inflated layout. A binding can be unbound only once.
 */
package com.velvilin.onlinebookedcar.widgets.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class LoadingDialog_ViewBinding implements Unbinder {
  private LoadingDialog target;

  @UiThread
  public LoadingDialog_ViewBinding(LoadingDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadingDialog_ViewBinding(LoadingDialog target, View source) {
    this.target = target;

    // Throws if an id is missing from source or has the wrong type, using the description string
    // to name the field in the error.
    target.running = Utils.findRequiredViewAsType(source, R.id.layout_dialog_loading_running_car, "field 'running'", ImageView.class);
    target.spring = Utils.findRequiredViewAsType(source, R.id.layout_dialog_loading_spring_car, "field 'spring'", ImageView.class);
    target.loadPoint1 = Utils.findRequiredViewAsType(source, R.id.loadPoint1, "field 'loadPoint1'", AppCompatImageView.class);
    target.loadPoint2 = Utils.findRequiredViewAsType(source, R.id.loadPoint2, "field 'loadPoint2'", AppCompatImageView.class);
    target.loadPoint3 = Utils.findRequiredViewAsType(source, R.id.loadPoint3, "field 'loadPoint3'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingDialog target = this.target;
    // A second unbind throws; target is cleared first so the binding keeps no reference to the
    // dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set.
    target.running = null;
    target.spring = null;
    target.loadPoint1 = null;
    target.loadPoint2 = null;
    target.loadPoint3 = null;
  }
}
