/*
 * ButterKnife Unbinder for WalletIncomeAdapter.OrderViewHolder. The constructor fills the holder's
 * three TextViews from the row view by id, and unbind sets them to null and drops the holder.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class WalletIncomeAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  private WalletIncomeAdapter.OrderViewHolder target;

  @UiThread
  public WalletIncomeAdapter$OrderViewHolder_ViewBinding(WalletIncomeAdapter.OrderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if its id is missing from the inflated
    // view.
    target.idOrderType = Utils.findRequiredViewAsType(source, R.id.id_orderType, "field 'idOrderType'", TextView.class);
    target.idWalletTime = Utils.findRequiredViewAsType(source, R.id.id_walletTime, "field 'idWalletTime'", TextView.class);
    target.idWalletIncome = Utils.findRequiredViewAsType(source, R.id.id_WalletIncome, "field 'idWalletIncome'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletIncomeAdapter.OrderViewHolder target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idOrderType = null;
    target.idWalletTime = null;
    target.idWalletIncome = null;
  }
}
