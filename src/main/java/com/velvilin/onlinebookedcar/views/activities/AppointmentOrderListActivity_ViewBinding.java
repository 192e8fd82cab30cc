/*
 * Binds the list screen's RecyclerView and swipe layout into the activity's fields under one root
 * view and clears them again on unbind; the activity wires no click handlers through this binding.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class AppointmentOrderListActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private AppointmentOrderListActivity target;

  @UiThread
  public AppointmentOrderListActivity_ViewBinding(AppointmentOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentOrderListActivity_ViewBinding(AppointmentOrderListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    // The field is nulled before the views are cleared, so a second unbind throws "Bindings
    // already cleared." instead of clearing twice.
    AppointmentOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeTarget = null;
    target.swipeToLoadLayout = null;

    super.unbind();
  }
}
