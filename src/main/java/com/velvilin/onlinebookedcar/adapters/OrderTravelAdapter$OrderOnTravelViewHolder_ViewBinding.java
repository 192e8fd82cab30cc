/*
 * Binds the seven views of an on-travel order row to an OrderOnTravelViewHolder and releases them
 * on unbind. JiezhaoOnTravelViewHolder's binding extends it: it calls this constructor before
 * binding its own view, and calls this unbind after clearing its own. Because unbind is marked
 * CallSuper, such subclasses must finish their override with super.unbind().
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

public class OrderTravelAdapter$OrderOnTravelViewHolder_ViewBinding implements Unbinder {
  private OrderTravelAdapter.OrderOnTravelViewHolder target;

  @UiThread
  public OrderTravelAdapter$OrderOnTravelViewHolder_ViewBinding(
      OrderTravelAdapter.OrderOnTravelViewHolder target, View source) {
    this.target = target;

    target.idPassEndText = Utils.findRequiredViewAsType(source, R.id.id_passEndText, "field 'idPassEndText'", TextView.class);
    target.idPhoneBtn = Utils.findRequiredViewAsType(source, R.id.id_PhoneBtn, "field 'idPhoneBtn'", ImageView.class);
    target.idPassNickname = Utils.findRequiredViewAsType(source, R.id.id_passNickname, "field 'idPassNickname'", TextView.class);
    target.idPassDistance = Utils.findRequiredViewAsType(source, R.id.id_passDistance, "field 'idPassDistance'", TextView.class);
    target.idPassTime = Utils.findRequiredViewAsType(source, R.id.id_passTime, "field 'idPassTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    // bindOnTravel loads the avatar into imageAvater. The no-avatar and Jiezhao rows hide it
    // rather than leave it out of the layout, because this lookup requires it.
    target.imageAvater = Utils.findRequiredViewAsType(source, R.id.imageAvater, "field 'imageAvater'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTravelAdapter.OrderOnTravelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    target.idPassEndText = null;
    target.idPhoneBtn = null;
    target.idPassNickname = null;
    target.idPassDistance = null;
    target.idPassTime = null;
    target.tvMoney = null;
    target.imageAvater = null;
  }
}
