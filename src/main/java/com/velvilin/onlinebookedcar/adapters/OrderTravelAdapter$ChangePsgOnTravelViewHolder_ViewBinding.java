/*
 * Fills the nine view fields of a ChangePsgOnTravelViewHolder from its inflated row and clears
 * them again on unbind. The holder's own ButterKnife.bind call reaches this constructor, which
 * writes each field in turn. unbind sets the stored target to null before clearing, so one binding
 * object serves exactly one bind and unbind pair.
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

public class OrderTravelAdapter$ChangePsgOnTravelViewHolder_ViewBinding implements Unbinder {
  private OrderTravelAdapter.ChangePsgOnTravelViewHolder target;

  @UiThread
  public OrderTravelAdapter$ChangePsgOnTravelViewHolder_ViewBinding(
      OrderTravelAdapter.ChangePsgOnTravelViewHolder target, View source) {
    this.target = target;

    target.idPassNickname = Utils.findRequiredViewAsType(source, R.id.id_passNickname, "field 'idPassNickname'", TextView.class);
    target.idPhoneBtn = Utils.findRequiredViewAsType(source, R.id.id_PhoneBtn, "field 'idPhoneBtn'", ImageView.class);
    // tvRealPsg gets the name from getChange_passenger_name in the adapter's
    // TYPE_HELP_CALL_ON_TRAVEL branch, and imageRelPassengerPhone gets that branch's dialing
    // handler, so both must exist in that layout.
    target.tvRealPsg = Utils.findRequiredViewAsType(source, R.id.tvRealPsg, "field 'tvRealPsg'", TextView.class);
    target.imageRelPassengerPhone = Utils.findRequiredViewAsType(source, R.id.imageRelPassengerPhone, "field 'imageRelPassengerPhone'", ImageView.class);
    target.idPassEndText = Utils.findRequiredViewAsType(source, R.id.id_passEndText, "field 'idPassEndText'", TextView.class);
    target.idPassDistance = Utils.findRequiredViewAsType(source, R.id.id_passDistance, "field 'idPassDistance'", TextView.class);
    target.idPassTime = Utils.findRequiredViewAsType(source, R.id.id_passTime, "field 'idPassTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.linearOrderItem = Utils.findRequiredViewAsType(source, R.id.linearOrderItem, "field 'linearOrderItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTravelAdapter.ChangePsgOnTravelViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field leaves the holder without references to the row's views.
    target.idPassNickname = null;
    target.idPhoneBtn = null;
    target.tvRealPsg = null;
    target.imageRelPassengerPhone = null;
    target.idPassEndText = null;
    target.idPassDistance = null;
    target.idPassTime = null;
    target.tvMoney = null;
    target.linearOrderItem = null;
  }
}
