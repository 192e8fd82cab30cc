/*
 * Fills the three view fields of a CarInfoAlarmAdapter ViewHolder from an alarm row view by ID,
 * and clears them on a single permitted unbind.
 */
package com.velvilin.onlinebookedcar.carmanager.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class CarInfoAlarmAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarInfoAlarmAdapter.ViewHolder target;

  @UiThread
  public CarInfoAlarmAdapter$ViewHolder_ViewBinding(CarInfoAlarmAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing ID or a view of the wrong type makes the lookup throw, so the row layout must
    // contain all three.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvImage = Utils.findRequiredViewAsType(source, R.id.tvImage, "field 'tvImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarInfoAlarmAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes a second unbind fail at the null check above.
    this.target = null;

    target.tvContent = null;
    target.tvTime = null;
    target.tvImage = null;
  }
}
