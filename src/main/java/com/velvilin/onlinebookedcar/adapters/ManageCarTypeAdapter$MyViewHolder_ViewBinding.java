/*
 * Wires a ManageCarTypeAdapter.MyViewHolder to its car type row. The constructor looks up five
 * views in the given item view and stores them into the holder's fields. unbind drops those
 * references again, and it may run only once per instance.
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

public class ManageCarTypeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets this to null, which marks the binding as cleared.
   */
  private ManageCarTypeAdapter.MyViewHolder target;

  @UiThread
  public ManageCarTypeAdapter$MyViewHolder_ViewBinding(ManageCarTypeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is absent from source or
    // the view has another type. The row layout must therefore contain all five ids.
    target.mIvIsChecked = Utils.findRequiredViewAsType(source, R.id.iv_is_checked, "field 'mIvIsChecked'", ImageView.class);
    target.mTvLicensePlate = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'mTvLicensePlate'", TextView.class);
    target.mLlLicensePlate = Utils.findRequiredViewAsType(source, R.id.ll_license_plate, "field 'mLlLicensePlate'", LinearLayout.class);
    target.mTvDayTime = Utils.findRequiredViewAsType(source, R.id.tv_service_standard, "field 'mTvDayTime'", TextView.class);
    target.mTvMonthTime = Utils.findRequiredViewAsType(source, R.id.tv_pricing_rule, "field 'mTvMonthTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageCarTypeAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIsChecked = null;
    target.mTvLicensePlate = null;
    target.mLlLicensePlate = null;
    target.mTvDayTime = null;
    target.mTvMonthTime = null;
  }
}
