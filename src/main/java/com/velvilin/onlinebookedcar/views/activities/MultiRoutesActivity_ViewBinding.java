/*
 * Connects MultiRoutesActivity's annotated view fields and its tvStartNavi click handler to views
 * in the activity's layout, and undoes both in unbind. The base class binding is set up first and
 * released last.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class MultiRoutesActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private MultiRoutesActivity target;

  private View startNaviView;

  @UiThread
  public MultiRoutesActivity_ViewBinding(MultiRoutesActivity target) {
    // Uses the window's decor view as the root when looking up views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiRoutesActivity_ViewBinding(final MultiRoutesActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has a different type, and the error message
    // names the field.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
    target.linearInput = Utils.findRequiredViewAsType(source, R.id.linearInput, "field 'linearInput'", LinearLayout.class);
    target.linearRouteShow = Utils.findRequiredViewAsType(source, R.id.linearRouteShow, "field 'linearRouteShow'", LinearLayout.class);
    target.recycleviewRouteList = Utils.findRequiredViewAsType(source, R.id.recycleviewRouteList, "field 'recycleviewRouteList'", RecyclerView.class);
    target.recycleviewTip = Utils.findRequiredViewAsType(source, R.id.recycleviewTip, "field 'recycleviewTip'", RecyclerView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.tvStartNavi, "method 'onClick'");
    startNaviView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MultiRoutesActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.linearInput = null;
    target.linearRouteShow = null;
    target.recycleviewRouteList = null;
    target.recycleviewTip = null;
    target.mMapView = null;

    // Removes the click listener so the view no longer holds a reference to the activity.
    startNaviView.setOnClickListener(null);
    startNaviView = null;

    super.unbind();
  }
}
