/*
 * Connects SharedDriverFragment's five TextView fields to views in an inflated layout and clears
 * them again. The constructor finds each view by id in the given source view and casts it to
 * TextView. unbind sets those fields to null and drops the target, so each binding can be released
 * only once.
 */
package com.velvilin.onlinebookedcar.views.frgments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class SharedDriverFragment_ViewBinding implements Unbinder {
  private SharedDriverFragment target;

  @UiThread
  public SharedDriverFragment_ViewBinding(SharedDriverFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception that names the field if the id is missing or the
    // view is not a TextView.
    target.idShareddriverNum = Utils.findRequiredViewAsType(source, R.id.id_shareddriverNum, "field 'idShareddriverNum'", TextView.class);
    target.idShareddriverCheck = Utils.findRequiredViewAsType(source, R.id.id_shareddriverCheck, "field 'idShareddriverCheck'", TextView.class);
    target.idShareddriverPass = Utils.findRequiredViewAsType(source, R.id.id_shareddriverPass, "field 'idShareddriverPass'", TextView.class);
    target.idShareddriverNotPass = Utils.findRequiredViewAsType(source, R.id.id_shareddriverNotPass, "field 'idShareddriverNotPass'", TextView.class);
    target.idShareddriverGetOrder = Utils.findRequiredViewAsType(source, R.id.id_shareddriverGetOrder, "field 'idShareddriverGetOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharedDriverFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idShareddriverNum = null;
    target.idShareddriverCheck = null;
    target.idShareddriverPass = null;
    target.idShareddriverNotPass = null;
    target.idShareddriverGetOrder = null;
  }
}
