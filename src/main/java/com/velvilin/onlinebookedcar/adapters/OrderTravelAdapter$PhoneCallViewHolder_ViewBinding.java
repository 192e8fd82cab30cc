/*
 * Binds the ten views of a PhoneCallViewHolder, the row built for TYPE_PHONE_CALL. It uses the
 * same ids as BaseViewHolder's binding but stands alone rather than extending another binding. The
 * constructor assigns each field from source, and unbind nulls them all once, after clearing
 * target.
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

public class OrderTravelAdapter$PhoneCallViewHolder_ViewBinding implements Unbinder {
  private OrderTravelAdapter.PhoneCallViewHolder target;

  @UiThread
  public OrderTravelAdapter$PhoneCallViewHolder_ViewBinding(
      OrderTravelAdapter.PhoneCallViewHolder target, View source) {
    this.target = target;

    // viewline uses findRequiredView with no type, so any View with this id is accepted;
    // bindPhoneCall only toggles its visibility.
    target.viewline = Utils.findRequiredView(source, R.id.viewline, "field 'viewline'");
    target.idPhoneBtn = Utils.findRequiredViewAsType(source, R.id.id_PhoneBtn, "field 'idPhoneBtn'", ImageView.class);
    target.idPassNickname = Utils.findRequiredViewAsType(source, R.id.id_passNickname, "field 'idPassNickname'", TextView.class);
    target.idPassStartText = Utils.findRequiredViewAsType(source, R.id.id_passStartText, "field 'idPassStartText'", TextView.class);
    target.idPassEndText = Utils.findRequiredViewAsType(source, R.id.id_passEndText, "field 'idPassEndText'", TextView.class);
    target.idPassDistance = Utils.findRequiredViewAsType(source, R.id.id_passDistance, "field 'idPassDistance'", TextView.class);
    target.idPassTime = Utils.findRequiredViewAsType(source, R.id.id_passTime, "field 'idPassTime'", TextView.class);
    // linearCouple and linearOrderItem are required lookups, so the inflated layout must contain
    // both or binding throws when the holder is created.
    target.linearCouple = Utils.findRequiredViewAsType(source, R.id.linearCouple, "field 'linearCouple'", LinearLayout.class);
    target.linearOrderItem = Utils.findRequiredViewAsType(source, R.id.linearOrderItem, "field 'linearOrderItem'", LinearLayout.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTravelAdapter.PhoneCallViewHolder target = this.target;
    // Throws on a second call because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewline = null;
    target.idPhoneBtn = null;
    target.idPassNickname = null;
    target.idPassStartText = null;
    target.idPassEndText = null;
    target.idPassDistance = null;
    target.idPassTime = null;
    target.linearCouple = null;
    target.linearOrderItem = null;
    target.tvOrderStatus = null;
  }
}
