/*
 * Looks up four text views, three image views and a RelativeLayout in a StationInfoShowPopWindow's
 * layout and assigns them to its fields. No listeners are set, so unbind only has to null those
 * fields. Each lookup throws if its id is missing or the view has another type, so the layout must
 * contain all eight views.
 */
package com.velvilin.onlinebookedcar.widgets.popwindows;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class StationInfoShowPopWindow_ViewBinding implements Unbinder {
  private StationInfoShowPopWindow target;

  @UiThread
  public StationInfoShowPopWindow_ViewBinding(StationInfoShowPopWindow target, View source) {
    this.target = target;

    target.tvDis = Utils.findRequiredViewAsType(source, R.id.tvDis, "field 'tvDis'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tvStationName, "field 'tvStationName'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.imageRuzhu = Utils.findRequiredViewAsType(source, R.id.imageRuzhu, "field 'imageRuzhu'", ImageView.class);
    target.imageGoThere = Utils.findRequiredViewAsType(source, R.id.imageGoThere, "field 'imageGoThere'", ImageView.class);
    target.imageGoThereHot = Utils.findRequiredViewAsType(source, R.id.imageGoThereHot, "field 'imageGoThereHot'", ImageView.class);
    // The container is cast to RelativeLayout, so changing it in the layout to another ViewGroup
    // type makes binding fail.
    target.relaContainer = Utils.findRequiredViewAsType(source, R.id.relaContainer, "field 'relaContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StationInfoShowPopWindow target = this.target;
    // The cleared target makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, the popup's view fields are null and must not be used.
    target.tvDis = null;
    target.tvAddress = null;
    target.tvStationName = null;
    target.tvRemark = null;
    target.imageRuzhu = null;
    target.imageGoThere = null;
    target.imageGoThereHot = null;
    target.relaContainer = null;
  }
}
