/*
 * Connects PoiSearchActivity's search field, map view and result list to views found under a root
 * view, with no click listeners. unbind clears those fields and the target, and a second call
 * throws.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class PoiSearchActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private PoiSearchActivity target;

  @UiThread
  public PoiSearchActivity_ViewBinding(PoiSearchActivity target) {
    // Uses the window's decor view as the root when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PoiSearchActivity_ViewBinding(PoiSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails if the id is missing or has another view type.
    target.etSearchAdd = Utils.findRequiredViewAsType(source, R.id.et_searchadd, "field 'etSearchAdd'", EditText.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.poiinfos, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PoiSearchActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchAdd = null;
    target.mMapView = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
