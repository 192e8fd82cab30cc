/*
 * Looks up the avatar, passenger name, route, action icons, distance, time, button and container
 * views of an OrderViewHolder row by id and stores them in the holder. unbind nulls the same
 * fields. Every lookup is required, so a missing id or a different view type throws during
 * construction. A binding can be unbound once.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class OrderShowAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which makes any later unbind call fail.
   */
  private OrderShowAdapter.OrderViewHolder target;

  @UiThread
  public OrderShowAdapter$OrderViewHolder_ViewBinding(OrderShowAdapter.OrderViewHolder target, View source) {
    this.target = target;

    target.idManImg = Utils.findRequiredViewAsType(source, R.id.id_manImg, "field 'idManImg'", ImageView.class);
    target.idPassNickname = Utils.findRequiredViewAsType(source, R.id.id_passNickname, "field 'idPassNickname'", TextView.class);
    target.idStartImg = Utils.findRequiredViewAsType(source, R.id.id_startImg, "field 'idStartImg'", ImageView.class);
    target.idPassStartText = Utils.findRequiredViewAsType(source, R.id.id_passStartText, "field 'idPassStartText'", TextView.class);
    target.idEndImg = Utils.findRequiredViewAsType(source, R.id.id_endImg, "field 'idEndImg'", ImageView.class);
    target.idPassEndText = Utils.findRequiredViewAsType(source, R.id.id_passEndText, "field 'idPassEndText'", TextView.class);
    // The phone and navigation actions are ImageViews, not buttons, so the layout must declare
    // ImageView-compatible views under these ids.
    target.idPhoneBtn = Utils.findRequiredViewAsType(source, R.id.id_PhoneBtn, "field 'idPhoneBtn'", ImageView.class);
    target.idNaviBtn = Utils.findRequiredViewAsType(source, R.id.id_NaviBtn, "field 'idNaviBtn'", ImageView.class);
    target.idPassDistance = Utils.findRequiredViewAsType(source, R.id.id_passDistance, "field 'idPassDistance'", TextView.class);
    target.idPassTime = Utils.findRequiredViewAsType(source, R.id.id_passTime, "field 'idPassTime'", TextView.class);
    // This is the only field bound as a Button; the layout view must be a Button or a subclass of
    // it.
    target.idPassChangeTypeBtn = Utils.findRequiredViewAsType(source, R.id.id_passChangeTypeBtn, "field 'idPassChangeTypeBtn'", Button.class);
    // linearOrderItem is the row container. It is looked up like the others but is not read by
    // OrderShowAdapter's binding code.
    target.linearOrderItem = Utils.findRequiredViewAsType(source, R.id.linearOrderItem, "field 'linearOrderItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderShowAdapter.OrderViewHolder target = this.target;
    // Throws when unbind runs a second time on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idManImg = null;
    target.idPassNickname = null;
    target.idStartImg = null;
    target.idPassStartText = null;
    target.idEndImg = null;
    target.idPassEndText = null;
    target.idPhoneBtn = null;
    target.idNaviBtn = null;
    target.idPassDistance = null;
    target.idPassTime = null;
    target.idPassChangeTypeBtn = null;
    target.linearOrderItem = null;
  }
}
