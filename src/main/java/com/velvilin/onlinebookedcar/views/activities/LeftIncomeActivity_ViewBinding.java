/*
 * Binds LeftIncomeActivity's four text views from the layout and sends clicks on the two withdraw
 * views to the activity's single onClick, then undoes all of it on unbind. The toolbar base
 * binding is built first and released last, so its views stay bound for as long as these fields
 * are.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class LeftIncomeActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private LeftIncomeActivity target;

  /**
   * Kept only so unbind can detach the click listener from this exact view.
   */
  private View viewWithDrawOrder;

  private View viewWithDrawCoupon;

  @UiThread
  public LeftIncomeActivity_ViewBinding(LeftIncomeActivity target) {
    // Uses the window's decor view as the root, so IDs are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeftIncomeActivity_ViewBinding(final LeftIncomeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvOrderIncom = Utils.findRequiredViewAsType(source, R.id.tvOrderIncom, "field 'tvOrderIncom'", TextView.class);
    // findRequiredView throws if the ID is missing from source, so a layout without this view
    // fails at bind time instead of on first click.
    view = Utils.findRequiredView(source, R.id.tvWithDrawOrder, "field 'tvWithDrawOrder' and method 'onClick'");
    target.tvWithDrawOrder = Utils.castView(view, R.id.tvWithDrawOrder, "field 'tvWithDrawOrder'", TextView.class);
    viewWithDrawOrder = view;
    // Both withdraw views forward to the same onClick, which has to tell them apart by view ID;
    // the debouncing listener filters rapid repeat clicks first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCouponIncom = Utils.findRequiredViewAsType(source, R.id.tvCouponIncom, "field 'tvCouponIncom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvWithDrawCoupon, "field 'tvWithDrawCoupon' and method 'onClick'");
    target.tvWithDrawCoupon = Utils.castView(view, R.id.tvWithDrawCoupon, "field 'tvWithDrawCoupon'", TextView.class);
    viewWithDrawCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LeftIncomeActivity target = this.target;
    // A second unbind throws; target is cleared before anything else, so the binding counts as
    // used even if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderIncom = null;
    target.tvWithDrawOrder = null;
    target.tvCouponIncom = null;
    target.tvWithDrawCoupon = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners.
    viewWithDrawOrder.setOnClickListener(null);
    viewWithDrawOrder = null;
    viewWithDrawCoupon.setOnClickListener(null);
    viewWithDrawCoupon = null;

    // The superclass unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
