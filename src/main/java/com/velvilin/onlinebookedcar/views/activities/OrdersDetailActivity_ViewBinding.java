/*
 * Binds OrdersDetailActivity's month label, list and swipe layout to their views, and routes
 * clicks on the month label to onViewClicked. unbind clears the fields and removes that click
 * listener before the base binding clears the inherited fields.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class OrdersDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private OrdersDetailActivity target;

  /**
   * Kept so that unbind can detach the click listener after the field itself is set to null.
   */
  private View monthCheckView;

  @UiThread
  public OrdersDetailActivity_ViewBinding(OrdersDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrdersDetailActivity_ViewBinding(final OrdersDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and the view is then cast to
    // TextView.
    target.mTvMonthCheck = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_month_check, "field 'mTvMonthCheck' and method 'onViewClicked'"), R.id.tv_month_check, "field 'mTvMonthCheck'", TextView.class);
    monthCheckView = view;
    // A DebouncingOnClickListener drops extra clicks that arrive before the pending one has been
    // handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recycleView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    OrdersDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMonthCheck = null;
    target.recycleView = null;
    target.swipeToLoadLayout = null;

    // Detaches the listener so the view no longer calls into the activity.
    monthCheckView.setOnClickListener(null);
    monthCheckView = null;

    super.unbind();
  }
}
