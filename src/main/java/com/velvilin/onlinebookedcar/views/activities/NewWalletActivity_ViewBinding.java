/*
 * Looks up the wallet screen's views in an inflated hierarchy, stores them into the activity's
 * fields and routes their clicks to the activity. The constructor finds each view by resource id,
 * casts it to its declared type and stores it on the target. It also attaches debounced click
 * listeners that all call the same onViewClicked handler. The view behind each listener is kept in
 * a field of this class so that unbind can remove the listener. unbind reverses everything in the
 * opposite direction and may run only once per binding.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class NewWalletActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; null here is how a second unbind is detected.
   */
  private NewWalletActivity target;

  /**
   * Each of these views holds a listener that captures the activity, so each is kept here until
   * unbind detaches it.
   */
  private View walletBonusBtnListenerView;
  private View walletOnlineBtnView;
  private View walletCashBtnView;
  private View walletChangetimeView;
  private View walletDepositView;
  private View walletAllOrderLayoutView;
  private View walletAllCouponLayoutView;
  private View walletAllLayoutView;
  private View walletAllInLayoutView;
  private View walletAllOutLayoutView;
  /**
   * Kept only for its listener; the activity has no field for this view.
   */
  private View notinaccountBtnView;
  private View tvRightView;

  @UiThread
  public NewWalletActivity_ViewBinding(NewWalletActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's window,
    // toolbar included, can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewWalletActivity_ViewBinding(final NewWalletActivity target, View source) {
    // The base binding runs first, so the toolbar views are bound before this class binds its own
    // views.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view has another type, so a layout change breaks here at bind time rather than later with a
    // null.
    target.linearTitle = Utils.findRequiredViewAsType(source, R.id.linearTitle, "field 'linearTitle'", RelativeLayout.class);
    target.walletBonusMoneyTv = Utils.findRequiredViewAsType(source, R.id.wallet_bonus_money_tv, "field 'walletBonusMoneyTv'", TextView.class);
    target.walletBonusIndexIv = Utils.findRequiredViewAsType(source, R.id.wallet_bonus_index_iv, "field 'walletBonusIndexIv'", ImageView.class);
    // Reused for every view that gets a listener, because the untyped view is needed both for the
    // cast and for the listener.
    View view;
    // The description string names both the field and the handler, so a missing view reports which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.wallet_bonus_btn, "field 'walletBonusBtn' and method 'onViewClicked'");
    target.walletBonusBtn = Utils.castView(view, R.id.wallet_bonus_btn, "field 'walletBonusBtn'", LinearLayout.class);
    walletBonusBtnListenerView = view;
    // A debouncing listener ignores a click that arrives before the previous click has been
    // handled, so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view ends in this one handler, which receives the clicked view itself.
        target.onViewClicked(v);
      }
    });
    target.walletOnlineMoneyTv = Utils.findRequiredViewAsType(source, R.id.wallet_online_money_tv, "field 'walletOnlineMoneyTv'", TextView.class);
    target.walletOnlineIndexIv = Utils.findRequiredViewAsType(source, R.id.wallet_online_index_iv, "field 'walletOnlineIndexIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wallet_online_btn, "field 'walletOnlineBtn' and method 'onViewClicked'");
    target.walletOnlineBtn = Utils.castView(view, R.id.wallet_online_btn, "field 'walletOnlineBtn'", LinearLayout.class);
    walletOnlineBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.walletCashMoneyTv = Utils.findRequiredViewAsType(source, R.id.wallet_cash_money_tv, "field 'walletCashMoneyTv'", TextView.class);
    target.walletCashIndexIv = Utils.findRequiredViewAsType(source, R.id.wallet_cash_index_iv, "field 'walletCashIndexIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wallet_cash_btn, "field 'walletCashBtn' and method 'onViewClicked'");
    target.walletCashBtn = Utils.castView(view, R.id.wallet_cash_btn, "field 'walletCashBtn'", LinearLayout.class);
    walletCashBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field name ends in Iv, but the view is cast to TextView, and the layout must match that
    // cast.
    view = Utils.findRequiredView(source, R.id.wallet_changetime_iv, "field 'walletChangetimeIv' and method 'onViewClicked'");
    target.walletChangetimeIv = Utils.castView(view, R.id.wallet_changetime_iv, "field 'walletChangetimeIv'", TextView.class);
    walletChangetimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_deposit_tv, "field 'walletDepositTv' and method 'onViewClicked'");
    target.walletDepositTv = Utils.castView(view, R.id.wallet_deposit_tv, "field 'walletDepositTv'", TextView.class);
    walletDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.walletAllTv = Utils.findRequiredViewAsType(source, R.id.wallet_all_tv, "field 'walletAllTv'", TextView.class);
    target.walletAllIn = Utils.findRequiredViewAsType(source, R.id.wallet_all_in, "field 'walletAllIn'", TextView.class);
    target.walletAllOut = Utils.findRequiredViewAsType(source, R.id.wallet_all_out, "field 'walletAllOut'", TextView.class);
    target.walletContainerFrame = Utils.findRequiredViewAsType(source, R.id.wallet_container_frame, "field 'walletContainerFrame'", FrameLayout.class);
    target.mTvOrder = Utils.findRequiredViewAsType(source, R.id.tvOrder, "field 'mTvOrder'", TextView.class);
    target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'mTvCoupon'", TextView.class);
    target.mTvAward = Utils.findRequiredViewAsType(source, R.id.tvAward, "field 'mTvAward'", TextView.class);
    target.walletAllIv = Utils.findRequiredViewAsType(source, R.id.wallet_all_iv, "field 'walletAllIv'", ImageView.class);
    target.walletAllInIv = Utils.findRequiredViewAsType(source, R.id.wallet_all_in_iv, "field 'walletAllInIv'", ImageView.class);
    target.walletAllOutIv = Utils.findRequiredViewAsType(source, R.id.wallet_all_out_iv, "field 'walletAllOutIv'", ImageView.class);
    target.walletNotinaccountMoneyTv = Utils.findRequiredViewAsType(source, R.id.wallet_notinaccount_money_tv, "field 'walletNotinaccountMoneyTv'", TextView.class);
    target.mTvNotinaccount = Utils.findRequiredViewAsType(source, R.id.tvNotinaccount, "field 'mTvNotinaccount'", TextView.class);
    target.walletNotinaccountIndexIv = Utils.findRequiredViewAsType(source, R.id.wallet_notinaccount_index_iv, "field 'walletNotinaccountIndexIv'", ImageView.class);
    target.walletAllOrder = Utils.findRequiredViewAsType(source, R.id.wallet_all_order, "field 'walletAllOrder'", TextView.class);
    target.walletAllOrderIv = Utils.findRequiredViewAsType(source, R.id.wallet_all_order_iv, "field 'walletAllOrderIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wallet_all_order_layout, "field 'walletAllOrderLayout' and method 'onViewClicked'");
    target.walletAllOrderLayout = Utils.castView(view, R.id.wallet_all_order_layout, "field 'walletAllOrderLayout'", LinearLayout.class);
    walletAllOrderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.walletAllCoupon = Utils.findRequiredViewAsType(source, R.id.wallet_all_coupon, "field 'walletAllCoupon'", TextView.class);
    target.walletAllCouponIv = Utils.findRequiredViewAsType(source, R.id.wallet_all_coupon_iv, "field 'walletAllCouponIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wallet_all_coupon_layout, "field 'walletAllCouponLayout' and method 'onViewClicked'");
    target.walletAllCouponLayout = Utils.castView(view, R.id.wallet_all_coupon_layout, "field 'walletAllCouponLayout'", LinearLayout.class);
    walletAllCouponLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_all_layout, "field 'walletAllLayout' and method 'onViewClicked'");
    target.walletAllLayout = Utils.castView(view, R.id.wallet_all_layout, "field 'walletAllLayout'", LinearLayout.class);
    walletAllLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_all_in_layout, "field 'walletAllInLayout' and method 'onViewClicked'");
    target.walletAllInLayout = Utils.castView(view, R.id.wallet_all_in_layout, "field 'walletAllInLayout'", LinearLayout.class);
    walletAllInLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_all_out_layout, "field 'walletAllOutLayout' and method 'onViewClicked'");
    target.walletAllOutLayout = Utils.castView(view, R.id.wallet_all_out_layout, "field 'walletAllOutLayout'", LinearLayout.class);
    walletAllOutLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.walletdepositmonthallTv = Utils.findRequiredViewAsType(source, R.id.wallet_deposit_monthall_tv, "field 'walletdepositmonthallTv'", TextView.class);
    // This view and tvRight are bound only for clicks, so only the listener holder is filled and
    // no field on the activity is set.
    view = Utils.findRequiredView(source, R.id.wallet_notinaccount_btn, "method 'onViewClicked'");
    notinaccountBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewWalletActivity target = this.target;
    // A second unbind fails here before anything is touched, because the target has already been
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that even if a later step throws, the binding counts as used.
    this.target = null;

    // Nulling the activity's view fields lets the old view hierarchy be collected even if the
    // activity object lives on.
    target.linearTitle = null;
    target.walletBonusMoneyTv = null;
    target.walletBonusIndexIv = null;
    target.walletBonusBtn = null;
    target.walletOnlineMoneyTv = null;
    target.walletOnlineIndexIv = null;
    target.walletOnlineBtn = null;
    target.walletCashMoneyTv = null;
    target.walletCashIndexIv = null;
    target.walletCashBtn = null;
    target.walletChangetimeIv = null;
    target.walletDepositTv = null;
    target.walletAllTv = null;
    target.walletAllIn = null;
    target.walletAllOut = null;
    target.walletContainerFrame = null;
    target.mTvOrder = null;
    target.mTvCoupon = null;
    target.mTvAward = null;
    target.walletAllIv = null;
    target.walletAllInIv = null;
    target.walletAllOutIv = null;
    target.walletNotinaccountMoneyTv = null;
    target.mTvNotinaccount = null;
    target.walletNotinaccountIndexIv = null;
    target.walletAllOrder = null;
    target.walletAllOrderIv = null;
    target.walletAllOrderLayout = null;
    target.walletAllCoupon = null;
    target.walletAllCouponIv = null;
    target.walletAllCouponLayout = null;
    target.walletAllLayout = null;
    target.walletAllInLayout = null;
    target.walletAllOutLayout = null;
    target.walletdepositmonthallTv = null;

    // Each listener is an anonymous class that holds the activity, so it is removed from its view
    // before the holder is dropped.
    walletBonusBtnListenerView.setOnClickListener(null);
    walletBonusBtnListenerView = null;
    walletOnlineBtnView.setOnClickListener(null);
    walletOnlineBtnView = null;
    walletCashBtnView.setOnClickListener(null);
    walletCashBtnView = null;
    walletChangetimeView.setOnClickListener(null);
    walletChangetimeView = null;
    walletDepositView.setOnClickListener(null);
    walletDepositView = null;
    walletAllOrderLayoutView.setOnClickListener(null);
    walletAllOrderLayoutView = null;
    walletAllCouponLayoutView.setOnClickListener(null);
    walletAllCouponLayoutView = null;
    walletAllLayoutView.setOnClickListener(null);
    walletAllLayoutView = null;
    walletAllInLayoutView.setOnClickListener(null);
    walletAllInLayoutView = null;
    walletAllOutLayoutView.setOnClickListener(null);
    walletAllOutLayoutView = null;
    notinaccountBtnView.setOnClickListener(null);
    notinaccountBtnView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    // The base class is unbound last, the reverse of the constructor's order.
    super.unbind();
  }
}
