/*
 * Fills the date and money TextViews and the nested RecyclerView of a wallet group row from the
 * row view, and nulls them on unbind(). The nested RecyclerView must be present in the layout,
 * because RVNewWalletAdapter sets a layout manager and an adapter on it in every bind. The binding
 * can be used once, and a repeated unbind() throws.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class RVNewWalletAdapter$RVNewWalletHolder_ViewBinding implements Unbinder {
  private RVNewWalletAdapter.RVNewWalletHolder target;

  @UiThread
  public RVNewWalletAdapter$RVNewWalletHolder_ViewBinding(RVNewWalletAdapter.RVNewWalletHolder target,
      View source) {
    this.target = target;

    target.itemWalletDateTv = Utils.findRequiredViewAsType(source, R.id.item_wallet_date_tv, "field 'itemWalletDateTv'", TextView.class);
    target.itemWalletMoneyTv = Utils.findRequiredViewAsType(source, R.id.item_wallet_money_tv, "field 'itemWalletMoneyTv'", TextView.class);
    target.itemDetectionRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemDetectionRecyclerView, "field 'itemDetectionRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RVNewWalletAdapter.RVNewWalletHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemWalletDateTv = null;
    target.itemWalletMoneyTv = null;
    target.itemDetectionRecyclerView = null;
  }
}
