/*
 * Connects BaseAdapter's footer holder to its layout by finding tvNoDataSign in the inflated row,
 * and releases that field again in unbind.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class BaseAdapter$LastNoDataViewHolder_ViewBinding implements Unbinder {
  private BaseAdapter.LastNoDataViewHolder target;

  @UiThread
  public BaseAdapter$LastNoDataViewHolder_ViewBinding(BaseAdapter.LastNoDataViewHolder target,
      View source) {
    this.target = target;

    // A required lookup fails if the row has no view with this id or that view is not a TextView.
    target.tvNoDataSign = Utils.findRequiredViewAsType(source, R.id.tvNoDataSign, "field 'tvNoDataSign'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseAdapter.LastNoDataViewHolder target = this.target;
    // Because target was nulled by the first unbind, a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoDataSign = null;
  }
}
