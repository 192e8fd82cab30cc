/*
 * Connects MyPerformanceNewActivity's text fields to its layout and routes taps on three detail
 * containers to its onViewClicked. The constructor looks up each required view under the root,
 * keeps the three clickable containers in fields, and gives each a debouncing listener. unbind
 * reverses this: it clears the text fields, detaches those listeners and drops the container
 * references, then lets the base binding release its own.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class MyPerformanceNewActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private MyPerformanceNewActivity target;

  /**
   * The containers are kept so unbind can remove their listeners; each listener refers to target,
   * so leaving them attached would keep the activity reachable from the views.
   */
  private View incomeDetailView;
  private View ordersDetailView;
  private View timesDetailView;

  @UiThread
  public MyPerformanceNewActivity_ViewBinding(MyPerformanceNewActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPerformanceNewActivity_ViewBinding(final MyPerformanceNewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTvMonthIncome = Utils.findRequiredViewAsType(source, R.id.tv_month_income, "field 'mTvMonthIncome'", TextView.class);
    target.mTvMonthOrders = Utils.findRequiredViewAsType(source, R.id.tv_month_orders, "field 'mTvMonthOrders'", TextView.class);
    target.mTvMonthLengthOfTime = Utils.findRequiredViewAsType(source, R.id.tv_month_length_of_time, "field 'mTvMonthLengthOfTime'", TextView.class);
    target.mTvMonthComplaints = Utils.findRequiredViewAsType(source, R.id.tv_month_complaints, "field 'mTvMonthComplaints'", TextView.class);
    target.mTvMonthScore = Utils.findRequiredViewAsType(source, R.id.tv_month_score, "field 'mTvMonthScore'", TextView.class);
    target.mTvMonthTurnoverRate = Utils.findRequiredViewAsType(source, R.id.tv_month_turnover_rate, "field 'mTvMonthTurnoverRate'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_month_income_detail, "method 'onViewClicked'");
    incomeDetailView = view;
    // DebouncingOnClickListener ignores taps that follow before clicks are re-enabled on the main
    // thread, so a fast double tap opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_month_orders_detail, "method 'onViewClicked'");
    ordersDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_month_times_detail, "method 'onViewClicked'");
    timesDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyPerformanceNewActivity target = this.target;
    // Calling unbind twice throws, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMonthIncome = null;
    target.mTvMonthOrders = null;
    target.mTvMonthLengthOfTime = null;
    target.mTvMonthComplaints = null;
    target.mTvMonthScore = null;
    target.mTvMonthTurnoverRate = null;

    // Each listener is removed before its view reference is dropped, since the views can outlive
    // this binding.
    incomeDetailView.setOnClickListener(null);
    incomeDetailView = null;
    ordersDetailView.setOnClickListener(null);
    ordersDetailView = null;
    timesDetailView.setOnClickListener(null);
    timesDetailView = null;

    super.unbind();
  }
}
