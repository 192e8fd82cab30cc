/*
 * Looks up the tvValueAspect, tvAllScore and tvScore text views of a DriverDetectAdapter item row
 * and assigns them to the holder; unbind clears all three.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class DriverDetectAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private DriverDetectAdapter.ItemViewHolder target;

  @UiThread
  public DriverDetectAdapter$ItemViewHolder_ViewBinding(DriverDetectAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so the item layout must contain all three ids as TextViews.
    target.tvValueAspect = Utils.findRequiredViewAsType(source, R.id.tvValueAspect, "field 'tvValueAspect'", TextView.class);
    target.tvAllScore = Utils.findRequiredViewAsType(source, R.id.tvAllScore, "field 'tvAllScore'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverDetectAdapter.ItemViewHolder target = this.target;
    // Nulling target before the fields lets this check catch a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvValueAspect = null;
    target.tvAllScore = null;
    target.tvScore = null;
  }
}
