/*
 * Looks up CarScoreActivity's RecyclerView and SwipeToLoadLayout by resource id, assigns them to
 * its fields, and clears them again on unbind.
 */
package com.velvilin.onlinebookedcar.carmanager.views.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class CarScoreActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private CarScoreActivity target;

  @UiThread
  public CarScoreActivity_ViewBinding(CarScoreActivity target) {
    // The window's decor view is the root that the views are searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarScoreActivity_ViewBinding(CarScoreActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type. The quoted field
    // name is used in that error.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_to_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    CarScoreActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeTarget = null;
    target.swipeToLoadLayout = null;

    // The superclass releases its own bindings after this class's fields are cleared.
    super.unbind();
  }
}
