/*
 * Fills the two TextViews of an OrdersDetailViewHolder from its row view and clears them again.
 * The constructor looks up each view by id and type, and unbind() sets the holder fields to null.
 * A binding can be cleared only once, because unbind() drops its target reference first.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class OrdersDetailAdapter$OrdersDetailViewHolder_ViewBinding implements Unbinder {
  private OrdersDetailAdapter.OrdersDetailViewHolder target;

  @UiThread
  public OrdersDetailAdapter$OrdersDetailViewHolder_ViewBinding(
      OrdersDetailAdapter.OrdersDetailViewHolder target, View source) {
    this.target = target;

    target.mTvOrdersAcount = Utils.findRequiredViewAsType(source, R.id.tv_orders_acount, "field 'mTvOrdersAcount'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersDetailAdapter.OrdersDetailViewHolder target = this.target;
    // A second unbind() finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOrdersAcount = null;
    target.mTvTime = null;
  }
}
