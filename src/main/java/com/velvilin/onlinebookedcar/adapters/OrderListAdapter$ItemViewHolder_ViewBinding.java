/*
 * Binds the four TextViews of an order row in the item_order layout into ItemViewHolder. The
 * constructor is reached through ButterKnife.bind in the holder's constructor, and it throws if
 * any id is missing or is not a TextView. unbind releases the holder's view references and may be
 * called only once; a second call throws because target is already null.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class OrderListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private OrderListAdapter.ItemViewHolder target;

  @UiThread
  public OrderListAdapter$ItemViewHolder_ViewBinding(OrderListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.idOrderType = Utils.findRequiredViewAsType(source, R.id.id_orderType, "field 'idOrderType'", TextView.class);
    target.idOrderTime = Utils.findRequiredViewAsType(source, R.id.id_orderTime, "field 'idOrderTime'", TextView.class);
    target.idStartText = Utils.findRequiredViewAsType(source, R.id.id_startText, "field 'idStartText'", TextView.class);
    target.idEndText = Utils.findRequiredViewAsType(source, R.id.id_endText, "field 'idEndText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idOrderType = null;
    target.idOrderTime = null;
    target.idStartText = null;
    target.idEndText = null;
  }
}
