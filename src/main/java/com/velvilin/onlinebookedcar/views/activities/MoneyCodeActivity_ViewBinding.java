/*
 * Looks up MoneyCodeActivity's WeChat and Alipay layouts, stores them in its fields, and routes
 * taps on either to onViewClicked. The parent offline binding runs first and is released last.
 * Each view reference kept here exists only so unbind can take its listener off again. A second
 * unbind throws IllegalStateException.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.views.activities.offline.BaseOffLineActivity_ViewBinding;

public class MoneyCodeActivity_ViewBinding extends BaseOffLineActivity_ViewBinding {
  private MoneyCodeActivity target;

  private View viewMoneyCodeWechatBtn;

  private View viewMoneyCodeAliPayBtn;

  @UiThread
  public MoneyCodeActivity_ViewBinding(MoneyCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyCodeActivity_ViewBinding(final MoneyCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout has no moneyCodeWechatBtn, naming
    // both the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.moneyCodeWechatBtn, "field 'moneyCodeWechatBtn' and method 'onViewClicked'");
    target.moneyCodeWechatBtn = Utils.castView(view, R.id.moneyCodeWechatBtn, "field 'moneyCodeWechatBtn'", LinearLayout.class);
    viewMoneyCodeWechatBtn = view;
    // Both layouts share onViewClicked, which tells them apart by view id. The debouncing wrapper
    // drops a second tap that comes too quickly after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.moneyCodeAliPayBtn, "field 'moneyCodeAliPayBtn' and method 'onViewClicked'");
    target.moneyCodeAliPayBtn = Utils.castView(view, R.id.moneyCodeAliPayBtn, "field 'moneyCodeAliPayBtn'", LinearLayout.class);
    viewMoneyCodeAliPayBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MoneyCodeActivity target = this.target;
    // target is taken and nulled first, so any later call to unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyCodeWechatBtn = null;
    target.moneyCodeAliPayBtn = null;

    // Each listener is removed before its reference is dropped, so neither view keeps a path back
    // to the activity after unbind.
    viewMoneyCodeWechatBtn.setOnClickListener(null);
    viewMoneyCodeWechatBtn = null;
    viewMoneyCodeAliPayBtn.setOnClickListener(null);
    viewMoneyCodeAliPayBtn = null;

    super.unbind();
  }
}
