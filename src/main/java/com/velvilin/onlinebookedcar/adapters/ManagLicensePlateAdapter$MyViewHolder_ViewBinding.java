/*
 * Looks up the eight views of a license plate row and stores them in
 * ManagLicensePlateAdapter.MyViewHolder. They are the check image, the plate text and its
 * clickable container, the day and month time texts, and the payment validity text, button and
 * layout. unbind nulls all eight and clears the target, so a second call throws.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class ManagLicensePlateAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ManagLicensePlateAdapter.MyViewHolder target;

  @UiThread
  public ManagLicensePlateAdapter$MyViewHolder_ViewBinding(ManagLicensePlateAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup checks both the id and the widget class. A row missing any of these views, or
    // holding one whose type does not match its field, fails when the holder is created.
    target.mIvIsChecked = Utils.findRequiredViewAsType(source, R.id.iv_is_checked, "field 'mIvIsChecked'", ImageView.class);
    target.mTvLicensePlate = Utils.findRequiredViewAsType(source, R.id.tv_license_plate, "field 'mTvLicensePlate'", TextView.class);
    target.mLlLicensePlate = Utils.findRequiredViewAsType(source, R.id.ll_license_plate, "field 'mLlLicensePlate'", LinearLayout.class);
    target.mTvDayTime = Utils.findRequiredViewAsType(source, R.id.tv_day_time, "field 'mTvDayTime'", TextView.class);
    target.mTvMonthTime = Utils.findRequiredViewAsType(source, R.id.tv_month_time, "field 'mTvMonthTime'", TextView.class);
    target.platePaymentValidityDateTv = Utils.findRequiredViewAsType(source, R.id.platePaymentValidityDateTv, "field 'platePaymentValidityDateTv'", AppCompatTextView.class);
    target.platePaymentBtn = Utils.findRequiredViewAsType(source, R.id.platePaymentBtn, "field 'platePaymentBtn'", AppCompatButton.class);
    target.platePaymentLayout = Utils.findRequiredViewAsType(source, R.id.platePaymentLayout, "field 'platePaymentLayout'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagLicensePlateAdapter.MyViewHolder target = this.target;
    // target is read and nulled before the fields are cleared, so this check trips on any repeated
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIsChecked = null;
    target.mTvLicensePlate = null;
    target.mLlLicensePlate = null;
    target.mTvDayTime = null;
    target.mTvMonthTime = null;
    target.platePaymentValidityDateTv = null;
    target.platePaymentBtn = null;
    target.platePaymentLayout = null;
  }
}
