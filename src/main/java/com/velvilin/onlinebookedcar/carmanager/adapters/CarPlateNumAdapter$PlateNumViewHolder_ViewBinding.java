/*
 * Binds a PlateNumViewHolder's clickable row container and its plate text to the views in a plate
 * row, found by ID. It releases them on unbind, which may run only once.
 */
package com.velvilin.onlinebookedcar.carmanager.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class CarPlateNumAdapter$PlateNumViewHolder_ViewBinding implements Unbinder {
  private CarPlateNumAdapter.PlateNumViewHolder target;

  @UiThread
  public CarPlateNumAdapter$PlateNumViewHolder_ViewBinding(CarPlateNumAdapter.PlateNumViewHolder target,
      View source) {
    this.target = target;

    target.linearOrderItem = Utils.findRequiredViewAsType(source, R.id.linearOrderItem, "field 'linearOrderItem'", RelativeLayout.class);
    // The field is itemName but the layout ID looked up is item_name. Both must stay as they are,
    // or construction throws.
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarPlateNumAdapter.PlateNumViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearOrderItem = null;
    target.itemName = null;
  }
}
