/*
 * Binds SharedPassenger_Fragment's two counter TextViews to their layout ids and clears them in
 * unbind.
 */
package com.velvilin.onlinebookedcar.views.frgments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class SharedPassenger_Fragment_ViewBinding implements Unbinder {
  private SharedPassenger_Fragment target;

  @UiThread
  public SharedPassenger_Fragment_ViewBinding(SharedPassenger_Fragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when its id is missing or the view is not a TextView.
    target.idSharedpassNum = Utils.findRequiredViewAsType(source, R.id.id_sharedpassNum, "field 'idSharedpassNum'", TextView.class);
    target.idSharedpassCheck = Utils.findRequiredViewAsType(source, R.id.id_sharedpassCheck, "field 'idSharedpassCheck'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharedPassenger_Fragment target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idSharedpassNum = null;
    target.idSharedpassCheck = null;
  }
}
