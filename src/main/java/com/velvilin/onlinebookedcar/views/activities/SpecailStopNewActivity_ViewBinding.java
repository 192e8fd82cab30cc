/*
 * Binds SpecailStopNewActivity's map view and locate image from a root view, on top of the toolbar
 * bindings kept by the base class, and clears them again in unbind. The one-argument constructor
 * uses the window's decor view as the root, and each binding instance can be unbound only once.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class SpecailStopNewActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private SpecailStopNewActivity target;

  @UiThread
  public SpecailStopNewActivity_ViewBinding(SpecailStopNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecailStopNewActivity_ViewBinding(SpecailStopNewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
    target.imageLocate = Utils.findRequiredViewAsType(source, R.id.imageLocate, "field 'imageLocate'", ImageView.class);
  }

  @Override
  public void unbind() {
    SpecailStopNewActivity target = this.target;
    // A second unbind finds target already null and throws, so unbinding is one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapview = null;
    target.imageLocate = null;

    // The subclass fields are cleared first, then the base class releases its own bindings.
    super.unbind();
  }
}
