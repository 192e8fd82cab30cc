/*
 * Binds the two text views of a SearchTipAdapter.TipViewHolder by resource id and releases them.
 * The constructor stores each class-checked view in the holder. unbind empties target first, so a
 * second call throws IllegalStateException, and then nulls both fields.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class SearchTipAdapter$TipViewHolder_ViewBinding implements Unbinder {
  private SearchTipAdapter.TipViewHolder target;

  @UiThread
  public SearchTipAdapter$TipViewHolder_ViewBinding(SearchTipAdapter.TipViewHolder target,
      View source) {
    this.target = target;

    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvAddressReal = Utils.findRequiredViewAsType(source, R.id.tvAddressReal, "field 'tvAddressReal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTipAdapter.TipViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.tvAddressReal = null;
  }
}
