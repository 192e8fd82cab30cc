/*
 * Connects each view field of an order-row holder to its view in the row layout, and later clears
 * those fields. The constructor looks up twelve ids under the source view with
 * Utils.findRequiredViewAsType, each cast to the field's widget type. It keeps the holder in
 * target so that unbind can null the same fields. unbind can run only once per binding.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.widgets.SwipeLayout;

public class OrderTypeAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set by the constructor and reset to null by unbind, and the
   * null marks the bindings as cleared.
   */
  private OrderTypeAdapter.OrderViewHolder target;

  @UiThread
  public OrderTypeAdapter$OrderViewHolder_ViewBinding(OrderTypeAdapter.OrderViewHolder target,
      View source) {
    this.target = target;

    // A required lookup fails at once if the id is absent from source, instead of leaving the
    // field null for a later crash.
    target.idOrdertime = Utils.findRequiredViewAsType(source, R.id.id_Ordertime, "field 'idOrdertime'", TextView.class);
    target.idOrderType = Utils.findRequiredViewAsType(source, R.id.id_OrderType, "field 'idOrderType'", TextView.class);
    target.idOrderState = Utils.findRequiredViewAsType(source, R.id.id_orderState, "field 'idOrderState'", TextView.class);
    target.idPassStartText = Utils.findRequiredViewAsType(source, R.id.id_passStartText, "field 'idPassStartText'", TextView.class);
    target.idUseMoney = Utils.findRequiredViewAsType(source, R.id.id_useMoney, "field 'idUseMoney'", TextView.class);
    target.idPassEndText = Utils.findRequiredViewAsType(source, R.id.id_passEndText, "field 'idPassEndText'", TextView.class);
    target.idYue = Utils.findRequiredViewAsType(source, R.id.id_Yue, "field 'idYue'", TextView.class);
    target.idYuan = Utils.findRequiredViewAsType(source, R.id.id_Yuan, "field 'idYuan'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeLayout.class);
    target.idOrderTimeImg = Utils.findRequiredViewAsType(source, R.id.id_Ordertime_Img, "field 'idOrderTimeImg'", ImageView.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tvDel, "field 'tvDel'", TextView.class);
    target.linearOrderItem = Utils.findRequiredViewAsType(source, R.id.linearOrderItem, "field 'linearOrderItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTypeAdapter.OrderViewHolder target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means a retry after a failure in this method also
    // reports "already cleared".
    this.target = null;

    target.idOrdertime = null;
    target.idOrderType = null;
    target.idOrderState = null;
    target.idPassStartText = null;
    target.idUseMoney = null;
    target.idPassEndText = null;
    target.idYue = null;
    target.idYuan = null;
    target.swipeLayout = null;
    target.idOrderTimeImg = null;
    target.tvDel = null;
    target.linearOrderItem = null;
  }
}
