/*
 * Extends the BaseViewHolder binding with the two extra views of a help-call row. The base
 * constructor binds the shared ten fields, then this one adds the real-passenger phone icon and
 * the name text. unbind clears these two before calling the base unbind.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class OrderTravelAdapter$OrderPassengerHelpHolder_ViewBinding extends OrderTravelAdapter$BaseViewHolder_ViewBinding {
  private OrderTravelAdapter.OrderPassengerHelpHolder target;

  @UiThread
  public OrderTravelAdapter$OrderPassengerHelpHolder_ViewBinding(
      OrderTravelAdapter.OrderPassengerHelpHolder target, View source) {
    super(target, source);
    this.target = target;

    // Field names differ from their ids: imageRelPsgPhone comes from imageRelPassengerPhone, and
    // tvRelPassangerNickName comes from tvRealPsg.
    target.imageRelPsgPhone = Utils.findRequiredViewAsType(source, R.id.imageRelPassengerPhone, "field 'imageRelPsgPhone'", ImageView.class);
    target.tvRelPassangerNickName = Utils.findRequiredViewAsType(source, R.id.tvRealPsg, "field 'tvRelPassangerNickName'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderTravelAdapter.OrderPassengerHelpHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageRelPsgPhone = null;
    target.tvRelPassangerNickName = null;

    super.unbind();
  }
}
