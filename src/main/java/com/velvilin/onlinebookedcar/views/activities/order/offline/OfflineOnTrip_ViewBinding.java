/*
 * Connects OfflineOnTrip to its layout: it assigns the map, start address and navigation icon
 * fields, and sends clicks on the navigation icon, close icon and close-service button to the
 * activity's onClick through debouncing listeners. The clickable views are kept so unbind can
 * remove their listeners and clear the fields, and unbind may run only once.
 */
package com.velvilin.onlinebookedcar.views.activities.order.offline;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class OfflineOnTrip_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private OfflineOnTrip target;

  private View ivNavigationView;

  private View ivCloseView;

  private View btCloseServiceView;

  @UiThread
  public OfflineOnTrip_ViewBinding(OfflineOnTrip target) {
    // Looks up views from the window's decor view, so the whole layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineOnTrip_ViewBinding(final OfflineOnTrip target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Assigned during binding, before the activity's initMap calls mapView.onCreate, so the field
    // must be set first.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
    target.tvStartAdd = Utils.findRequiredViewAsType(source, R.id.tv_start_add, "field 'tvStartAdd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_navigation, "field 'ivNavigation' and method 'onClick'");
    target.ivNavigation = Utils.castView(view, R.id.iv_navigation, "field 'ivNavigation'", ImageView.class);
    ivNavigationView = view;
    // Debouncing ignores repeated quick taps, so a double tap does not open NavigationActivity
    // twice or send close-service twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_close_service, "method 'onClick'");
    btCloseServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OfflineOnTrip target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.tvStartAdd = null;
    target.ivNavigation = null;

    // Listeners are removed before the view references are dropped, so the views stop referring to
    // the activity.
    ivNavigationView.setOnClickListener(null);
    ivNavigationView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btCloseServiceView.setOnClickListener(null);
    btCloseServiceView = null;

    super.unbind();
  }
}
