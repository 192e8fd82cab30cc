/*
 * Fills a RouteSelectAdapter.ItemViewHolder with the four text views of one route item and clears
 * them again. The constructor finds each view by id with a class check and stores it in the
 * holder. unbind empties target first, so a second call throws IllegalStateException; it then
 * nulls the same four fields.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class RouteSelectAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private RouteSelectAdapter.ItemViewHolder target;

  @UiThread
  public RouteSelectAdapter$ItemViewHolder_ViewBinding(RouteSelectAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes findRequiredViewAsType throw while the holder
    // is being built.
    target.tvRouteTitle = Utils.findRequiredViewAsType(source, R.id.tvRouteTitle, "field 'tvRouteTitle'", TextView.class);
    target.tvRouteTime = Utils.findRequiredViewAsType(source, R.id.tvRouteTime, "field 'tvRouteTime'", TextView.class);
    target.tvRouteDis = Utils.findRequiredViewAsType(source, R.id.tvRouteDis, "field 'tvRouteDis'", TextView.class);
    target.lightCount = Utils.findRequiredViewAsType(source, R.id.lightCount, "field 'lightCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteSelectAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRouteTitle = null;
    target.tvRouteTime = null;
    target.tvRouteDis = null;
    target.lightCount = null;
  }
}
