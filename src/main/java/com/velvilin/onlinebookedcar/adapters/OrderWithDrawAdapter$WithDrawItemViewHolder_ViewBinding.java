/*
 * Connects the four text fields of a withdrawal-history row holder to their views, and later
 * clears them. The constructor resolves each required id under the source view and keeps the
 * holder in target. unbind nulls the same fields and throws if it is called a second time.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class OrderWithDrawAdapter$WithDrawItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled, reset to null by unbind to mark the bindings as cleared.
   */
  private OrderWithDrawAdapter.WithDrawItemViewHolder target;

  @UiThread
  public OrderWithDrawAdapter$WithDrawItemViewHolder_ViewBinding(
      OrderWithDrawAdapter.WithDrawItemViewHolder target, View source) {
    this.target = target;

    target.tvWithDrawStatus = Utils.findRequiredViewAsType(source, R.id.tvWithDrawStatus, "field 'tvWithDrawStatus'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.tvOrderValue = Utils.findRequiredViewAsType(source, R.id.tvOrderValue, "field 'tvOrderValue'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderWithDrawAdapter.WithDrawItemViewHolder target = this.target;
    // The second call fails here because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWithDrawStatus = null;
    target.tvLeft = null;
    target.tvOrderValue = null;
    target.tvTime = null;
  }
}
