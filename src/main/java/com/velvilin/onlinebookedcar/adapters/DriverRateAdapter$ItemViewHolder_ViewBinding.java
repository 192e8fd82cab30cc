/*
 * Attaches the tvDriverName and tvDriverAccount text views of a DriverRateAdapter row to its
 * holder, and detaches them again on unbind.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class DriverRateAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private DriverRateAdapter.ItemViewHolder target;

  @UiThread
  public DriverRateAdapter$ItemViewHolder_ViewBinding(DriverRateAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Both views must exist in the row layout as TextViews, or the required lookup fails.
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tvDriverName, "field 'tvDriverName'", TextView.class);
    target.tvDriverAccount = Utils.findRequiredViewAsType(source, R.id.tvDriverAccount, "field 'tvDriverAccount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverRateAdapter.ItemViewHolder target = this.target;
    // target is cleared here, so a second unbind throws at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDriverName = null;
    target.tvDriverAccount = null;
  }
}
