/*
 * Looks up MonthIncomeActivity's month label, chart, total and no-data views under a root view and
 * stores them in its fields. It routes taps on the month label and on the online and offline rows
 * to onViewClicked. The parent toolbar binding runs first and is released last. Three view
 * references are kept only so unbind can remove their listeners. A second unbind throws
 * IllegalStateException.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;
import com.velvilin.onlinebookedcar.widgets.RoundChatView;

public class MonthIncomeActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private MonthIncomeActivity target;

  private View viewLlIncomeOnline;

  private View viewLlIncomeOffline;

  private View viewTvMonthCheck;

  @UiThread
  public MonthIncomeActivity_ViewBinding(MonthIncomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonthIncomeActivity_ViewBinding(final MonthIncomeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The month label is both a field and a click target, so its lookup message names the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.tv_month_check, "field 'mTvMonthCheck' and method 'onViewClicked'");
    target.mTvMonthCheck = Utils.castView(view, R.id.tv_month_check, "field 'mTvMonthCheck'", TextView.class);
    viewTvMonthCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRdchatView = Utils.findRequiredViewAsType(source, R.id.rdchat_view, "field 'mRdchatView'", RoundChatView.class);
    target.mTvTotalIncom = Utils.findRequiredViewAsType(source, R.id.tv_total_incom, "field 'mTvTotalIncom'", TextView.class);
    target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
    // The online and offline rows have no field in the activity; they are looked up only to attach
    // the click handler, and a missing id fails with a message naming onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_income_online, "method 'onViewClicked'");
    viewLlIncomeOnline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income_offline, "method 'onViewClicked'");
    viewLlIncomeOffline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MonthIncomeActivity target = this.target;
    // Clearing target first makes any repeat unbind stop here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMonthCheck = null;
    target.mRdchatView = null;
    target.mTvTotalIncom = null;
    target.mLlNoData = null;

    // Each of the three clickable views loses its listener before its reference is dropped, so no
    // listener keeps the activity reachable.
    viewTvMonthCheck.setOnClickListener(null);
    viewTvMonthCheck = null;
    viewLlIncomeOnline.setOnClickListener(null);
    viewLlIncomeOnline = null;
    viewLlIncomeOffline.setOnClickListener(null);
    viewLlIncomeOffline = null;

    super.unbind();
  }
}
