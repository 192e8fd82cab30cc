/*
 * Fills the four TextViews of a wallet detail row (time, income, remaining amount, remarks) from
 * the row view, and sets them back to null on unbind(). The lookup uses required views, so the row
 * layout must contain every one of these ids. Clearing the target first makes a second unbind()
 * throw instead of running twice.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class RVNewWalletAdapter$CategoryAdapter$CategoryHolder_ViewBinding implements Unbinder {
  private RVNewWalletAdapter.CategoryAdapter.CategoryHolder target;

  @UiThread
  public RVNewWalletAdapter$CategoryAdapter$CategoryHolder_ViewBinding(
      RVNewWalletAdapter.CategoryAdapter.CategoryHolder target, View source) {
    this.target = target;

    target.itemWalletTimeTv = Utils.findRequiredViewAsType(source, R.id.item_wallet_time_tv, "field 'itemWalletTimeTv'", TextView.class);
    target.itemWalletInComeTv = Utils.findRequiredViewAsType(source, R.id.item_wallet_income_tv, "field 'itemWalletInComeTv'", TextView.class);
    target.itemWalletRemainAmountTv = Utils.findRequiredViewAsType(source, R.id.item_wallet_remaining_amount, "field 'itemWalletRemainAmountTv'", TextView.class);
    target.itemWalletRemarks = Utils.findRequiredViewAsType(source, R.id.item_wallet_remarks, "field 'itemWalletRemarks'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RVNewWalletAdapter.CategoryAdapter.CategoryHolder target = this.target;
    // After this check passes, target is set to null, so any later call on the same binding lands
    // here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemWalletTimeTv = null;
    target.itemWalletInComeTv = null;
    target.itemWalletRemainAmountTv = null;
    target.itemWalletRemarks = null;
  }
}
