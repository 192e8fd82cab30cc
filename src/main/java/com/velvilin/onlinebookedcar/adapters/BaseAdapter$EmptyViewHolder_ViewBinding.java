/*
 * Connects BaseAdapter's empty-state holder to its layout: the constructor finds the tvNoData text
 * view in the row and stores it on the holder, and unbind clears that field.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class BaseAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private BaseAdapter.EmptyViewHolder target;

  @UiThread
  public BaseAdapter$EmptyViewHolder_ViewBinding(BaseAdapter.EmptyViewHolder target, View source) {
    this.target = target;

    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseAdapter.EmptyViewHolder target = this.target;
    // Clearing target before the field makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoData = null;
  }
}
