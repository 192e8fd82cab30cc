/*
 * Ties SharedPassengerFragment's two TextView fields to views found by id in a given layout and
 * clears them in unbind. A lookup throws an exception if an id is missing or its view is not a
 * TextView.
 */
package com.velvilin.onlinebookedcar.views.frgments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class SharedPassengerFragment_ViewBinding implements Unbinder {
  private SharedPassengerFragment target;

  @UiThread
  public SharedPassengerFragment_ViewBinding(SharedPassengerFragment target, View source) {
    this.target = target;

    target.idSharedpassNum = Utils.findRequiredViewAsType(source, R.id.id_sharedpassNum, "field 'idSharedpassNum'", TextView.class);
    target.idSharedpassCheck = Utils.findRequiredViewAsType(source, R.id.id_sharedpassCheck, "field 'idSharedpassCheck'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharedPassengerFragment target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idSharedpassNum = null;
    target.idSharedpassCheck = null;
  }
}
