/*
 * Generated view binding that finds the activity's map view and locate button in the layout on
 * construction, after the toolbar bindings set up by the base class, and clears them on unbind.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class TestAmapOfficeDemo_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private TestAmapOfficeDemo target;

  @UiThread
  public TestAmapOfficeDemo_ViewBinding(TestAmapOfficeDemo target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestAmapOfficeDemo_ViewBinding(TestAmapOfficeDemo target, View source) {
    super(target, source);

    this.target = target;

    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
    target.imageLocate = Utils.findRequiredViewAsType(source, R.id.imageLocate, "field 'imageLocate'", ImageView.class);
  }

  @Override
  public void unbind() {
    TestAmapOfficeDemo target = this.target;
    // target is set to null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapview = null;
    target.imageLocate = null;

    super.unbind();
  }
}
