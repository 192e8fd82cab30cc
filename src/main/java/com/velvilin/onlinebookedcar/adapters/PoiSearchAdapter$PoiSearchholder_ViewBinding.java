/*
 * Fills the row container and the address and city TextViews of a PoiSearchholder from its row
 * view, and nulls them on unbind(). Each view is required, so a row layout missing one of these
 * ids fails when the holder is built, not later at bind time. The target reference is cleared
 * before the fields, so the binding can be used only once.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class PoiSearchAdapter$PoiSearchholder_ViewBinding implements Unbinder {
  private PoiSearchAdapter.PoiSearchholder target;

  @UiThread
  public PoiSearchAdapter$PoiSearchholder_ViewBinding(PoiSearchAdapter.PoiSearchholder target,
      View source) {
    this.target = target;

    target.llitempoi = Utils.findRequiredViewAsType(source, R.id.ll_item_poi, "field 'llitempoi'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoiSearchAdapter.PoiSearchholder target = this.target;
    // This guard makes a repeated unbind() throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llitempoi = null;
    target.tvAddress = null;
    target.tvCity = null;
  }
}
