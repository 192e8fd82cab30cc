/*
 * Binds SharedDriver_Fragment's five counter TextViews to their layout ids and clears them again
 * in unbind.
 */
package com.velvilin.onlinebookedcar.views.frgments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class SharedDriver_Fragment_ViewBinding implements Unbinder {
  private SharedDriver_Fragment target;

  @UiThread
  public SharedDriver_Fragment_ViewBinding(SharedDriver_Fragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when its id is missing from the view tree or the view
    // is not a TextView, so the layout must contain all five.
    target.idShareddriverNum = Utils.findRequiredViewAsType(source, R.id.id_shareddriverNum, "field 'idShareddriverNum'", TextView.class);
    target.idShareddriverCheck = Utils.findRequiredViewAsType(source, R.id.id_shareddriverCheck, "field 'idShareddriverCheck'", TextView.class);
    target.idShareddriverPass = Utils.findRequiredViewAsType(source, R.id.id_shareddriverPass, "field 'idShareddriverPass'", TextView.class);
    target.idShareddriverNotPass = Utils.findRequiredViewAsType(source, R.id.id_shareddriverNotPass, "field 'idShareddriverNotPass'", TextView.class);
    target.idShareddriverGetOrder = Utils.findRequiredViewAsType(source, R.id.id_shareddriverGetOrder, "field 'idShareddriverGetOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharedDriver_Fragment target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the fragment's old views be released after its view is
    // destroyed.
    target.idShareddriverNum = null;
    target.idShareddriverCheck = null;
    target.idShareddriverPass = null;
    target.idShareddriverNotPass = null;
    target.idShareddriverGetOrder = null;
  }
}
