/*
 * Binds the activity's mapview and imageLocate fields to their views by id on top of the base
 * toolbar bindings, and sets them to null on unbind.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class SpecailStopActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private SpecailStopActivity activity;

  @UiThread
  public SpecailStopActivity_ViewBinding(SpecailStopActivity target) {
    // With no explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecailStopActivity_ViewBinding(SpecailStopActivity target, View source) {
    super(target, source);

    this.activity = target;

    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
    target.imageLocate = Utils.findRequiredViewAsType(source, R.id.imageLocate, "field 'imageLocate'", ImageView.class);
  }

  @Override
  public void unbind() {
    SpecailStopActivity target = this.activity;
    // A second unbind throws, because the activity reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mapview = null;
    target.imageLocate = null;

    super.unbind();
  }
}
