/*
 * Binds NaviFillActivity's etInput, recycleviewTip and mapview fields to their views by id,
 * failing for any view that is absent or of the wrong type. On unbind it clears those fields
 * before the base binding does its own unbinding.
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

public class NaviFillActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private NaviFillActivity activity;

  @UiThread
  public NaviFillActivity_ViewBinding(NaviFillActivity activity) {
    // Without an explicit source view, the activity's decor view is searched.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public NaviFillActivity_ViewBinding(NaviFillActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    activity.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
    activity.recycleviewTip = Utils.findRequiredViewAsType(source, R.id.recycleviewTip, "field 'recycleviewTip'", RecyclerView.class);
    activity.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
  }

  @Override
  public void unbind() {
    NaviFillActivity activity = this.activity;
    // A second unbind throws, because the activity reference is nulled on the first.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.etInput = null;
    activity.recycleviewTip = null;
    activity.mapview = null;

    super.unbind();
  }
}
