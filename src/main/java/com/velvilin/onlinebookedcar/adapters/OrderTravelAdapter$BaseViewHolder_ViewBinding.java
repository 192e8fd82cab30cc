/*
 * Connects the views of one OrderTravelAdapter.BaseViewHolder row to its fields, and later
 * releases them. The constructor looks up each of the ten views by layout id inside the row's root
 * view and assigns it to the matching holder field. unbind drops every reference and can run only
 * once. OrderPassengerHelpHolder's binding extends this class, so its constructor runs these
 * lookups first and its unbind ends by calling this one.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class OrderTravelAdapter$BaseViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and that is how a second unbind is detected.
   */
  private OrderTravelAdapter.BaseViewHolder target;

  @UiThread
  public OrderTravelAdapter$BaseViewHolder_ViewBinding(OrderTravelAdapter.BaseViewHolder target,
      View source) {
    this.target = target;

    // Each lookup must find a view with this id and of the stated type in source, or it throws.
    // The quoted text names the field in that error.
    target.idPassNickname = Utils.findRequiredViewAsType(source, R.id.id_passNickname, "field 'idPassNickname'", TextView.class);
    target.idPassStartText = Utils.findRequiredViewAsType(source, R.id.id_passStartText, "field 'idPassStartText'", TextView.class);
    target.idPassEndText = Utils.findRequiredViewAsType(source, R.id.id_passEndText, "field 'idPassEndText'", TextView.class);
    target.idPhoneBtn = Utils.findRequiredViewAsType(source, R.id.id_PhoneBtn, "field 'idPhoneBtn'", ImageView.class);
    target.idPassDistance = Utils.findRequiredViewAsType(source, R.id.id_passDistance, "field 'idPassDistance'", TextView.class);
    target.idPassTime = Utils.findRequiredViewAsType(source, R.id.id_passTime, "field 'idPassTime'", TextView.class);
    target.linearOrderItem = Utils.findRequiredViewAsType(source, R.id.linearOrderItem, "field 'linearOrderItem'", LinearLayout.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    // viewLine is kept as a plain View, so no type is checked for it.
    target.viewLine = Utils.findRequiredView(source, R.id.viewline, "field 'viewLine'");
    target.linearCouple = Utils.findRequiredViewAsType(source, R.id.linearCouple, "field 'linearCouple'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTravelAdapter.BaseViewHolder target = this.target;
    // Clearing target before the fields means a repeated unbind fails here instead of clearing a
    // holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idPassNickname = null;
    target.idPassStartText = null;
    target.idPassEndText = null;
    target.idPhoneBtn = null;
    target.idPassDistance = null;
    target.idPassTime = null;
    target.linearOrderItem = null;
    target.tvOrderStatus = null;
    target.viewLine = null;
    target.linearCouple = null;
  }
}
