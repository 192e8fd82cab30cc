/*
 * Binds TipTextViewHolder's label, content text and hide icon from the shared reminder/ad layout.
 * Each lookup fails at once if the view is missing or has another class. unbind nulls the same
 * three fields and must not be called twice, because the cleared target makes a second call throw
 * IllegalStateException.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class OrderListAdapter$TipTextViewHolder_ViewBinding implements Unbinder {
  private OrderListAdapter.TipTextViewHolder target;

  @UiThread
  public OrderListAdapter$TipTextViewHolder_ViewBinding(OrderListAdapter.TipTextViewHolder target,
      View source) {
    this.target = target;

    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
    target.tvTipcontent = Utils.findRequiredViewAsType(source, R.id.tvTipcontent, "field 'tvTipcontent'", TextView.class);
    target.imageViewHide = Utils.findRequiredViewAsType(source, R.id.imageViewHide, "field 'imageViewHide'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.TipTextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSign = null;
    target.tvTipcontent = null;
    target.imageViewHide = null;
  }
}
