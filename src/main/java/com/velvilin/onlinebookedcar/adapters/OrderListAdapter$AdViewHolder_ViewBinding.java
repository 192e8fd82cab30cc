/*
 * Binds AdViewHolder's three views from the row layout. The constructor looks up each id and casts
 * it, failing at once if a view is missing or has another class. unbind nulls the holder's fields
 * and may run only once, because a second call finds target already cleared and throws.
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

public class OrderListAdapter$AdViewHolder_ViewBinding implements Unbinder {
  private OrderListAdapter.AdViewHolder target;

  @UiThread
  public OrderListAdapter$AdViewHolder_ViewBinding(OrderListAdapter.AdViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has the wrong class; the
    // quoted field name appears in that message.
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
    target.tvTipcontent = Utils.findRequiredViewAsType(source, R.id.tvTipcontent, "field 'tvTipcontent'", TextView.class);
    target.imageViewHide = Utils.findRequiredViewAsType(source, R.id.imageViewHide, "field 'imageViewHide'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.AdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSign = null;
    target.tvTipcontent = null;
    target.imageViewHide = null;
  }
}
