/*
 * Binds the nine annotated views of OfflinePayActivity from its layout. Clicks on the three
 * payment tiles, the submit button and the linearMoney row all go to the activity's onClick, which
 * tells them apart by view id. Each required lookup fails if its id is missing, so the layout must
 * contain all of these views. unbind clears the fields, detaches the listeners and then releases
 * the base binding.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class OfflinePayActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private OfflinePayActivity target;

  /**
   * These views are held only so unbind can remove the click listeners set in the constructor.
   */
  private View cashPayView;
  private View wechatPayView;
  private View alipayPayView;
  private View submitView;
  private View moneyView;

  @UiThread
  public OfflinePayActivity_ViewBinding(OfflinePayActivity target) {
    // Looks up views from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflinePayActivity_ViewBinding(final OfflinePayActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvPayNumber = Utils.findRequiredViewAsType(source, R.id.tv_pay_number, "field 'tvPayNumber'", TextView.class);
    target.ivCallCarType = Utils.findRequiredViewAsType(source, R.id.iv_call_car_type, "field 'ivCallCarType'", ImageView.class);
    // One lookup serves both the field and the click listener, so the view is found once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.ll_pay_cash, "field 'llPayCash' and method 'onClick'");
    target.llPayCash = Utils.castView(view, R.id.ll_pay_cash, "field 'llPayCash'", LinearLayout.class);
    cashPayView = view;
    // Debounced, so a quick second tap is dropped. Every listener in this binding forwards to the
    // same onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_pay_wechat, "field 'llPayWechat' and method 'onClick'");
    target.llPayWechat = Utils.castView(view, R.id.ll_pay_wechat, "field 'llPayWechat'", LinearLayout.class);
    wechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_pay_ali, "field 'llPayAli' and method 'onClick'");
    target.llPayAli = Utils.castView(view, R.id.ll_pay_ali, "field 'llPayAli'", LinearLayout.class);
    alipayPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    target.mIvWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'mIvWechat'", ImageView.class);
    target.mIvAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'mIvAlipay'", ImageView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'mCardView'", CardView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'tvCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearMoney, "method 'onClick'");
    moneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    OfflinePayActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayNumber = null;
    target.ivCallCarType = null;
    target.llPayCash = null;
    target.llPayWechat = null;
    target.llPayAli = null;
    target.mIvWechat = null;
    target.mIvAlipay = null;
    target.mCardView = null;
    target.tvCoupon = null;

    cashPayView.setOnClickListener(null);
    cashPayView = null;
    wechatPayView.setOnClickListener(null);
    wechatPayView = null;
    alipayPayView.setOnClickListener(null);
    alipayPayView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    moneyView.setOnClickListener(null);
    moneyView = null;

    // The base binding is released after this subclass has cleared its own fields and listeners.
    super.unbind();
  }
}
