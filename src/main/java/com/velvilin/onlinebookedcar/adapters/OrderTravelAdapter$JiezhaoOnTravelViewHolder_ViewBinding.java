/*
 * Adds the imageSelect view to the fields already bound for an OrderOnTravelViewHolder. The parent
 * binding runs first through super. unbind works in reverse order: it clears imageSelect before
 * the parent clears its seven fields.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class OrderTravelAdapter$JiezhaoOnTravelViewHolder_ViewBinding extends OrderTravelAdapter$OrderOnTravelViewHolder_ViewBinding {
  /**
   * Kept apart from the parent's private target, so each level checks its own state.
   */
  private OrderTravelAdapter.JiezhaoOnTravelViewHolder target;

  @UiThread
  public OrderTravelAdapter$JiezhaoOnTravelViewHolder_ViewBinding(
      OrderTravelAdapter.JiezhaoOnTravelViewHolder target, View source) {
    super(target, source);
    this.target = target;

    target.imageSelect = Utils.findRequiredViewAsType(source, R.id.imageSelect, "field 'imageSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderTravelAdapter.JiezhaoOnTravelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageSelect = null;

    super.unbind();
  }
}
