/*
 * Binds OfflineOnTrip's map view, start-address text and navigation icon from the activity's
 * layout. It sends clicks on the navigation icon, the tvRight text and the close-service button to
 * the activity's single onClick, which gets the clicked view. The constructor must run after the
 * layout is set, because each required lookup fails when its id is missing; unbind undoes the
 * binding.
 */
package com.velvilin.onlinebookedcar.views.activities;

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
  /**
   * Cleared by unbind; a null value marks this binding as already released.
   */
  private OfflineOnTrip target;

  /**
   * These views are kept only so unbind can detach the listeners set in the constructor.
   */
  private View rightView;
  private View navigationView;
  private View closeServiceView;

  @UiThread
  public OfflineOnTrip_ViewBinding(OfflineOnTrip target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineOnTrip_ViewBinding(final OfflineOnTrip target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
    target.tvStartAdd = Utils.findRequiredViewAsType(source, R.id.tv_start_add, "field 'tvStartAdd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_navigation, "field 'ivNavigation' and method 'onClick'");
    target.ivNavigation = Utils.castView(view, R.id.iv_navigation, "field 'ivNavigation'", ImageView.class);
    navigationView = view;
    // Debounced, so a quick second tap is dropped before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onClick'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_close_service, "method 'onClick'");
    closeServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    OfflineOnTrip target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.tvStartAdd = null;
    target.ivNavigation = null;

    navigationView.setOnClickListener(null);
    navigationView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    closeServiceView.setOnClickListener(null);
    closeServiceView = null;

    // Runs last, so the base binding releases its own views after this subclass has cleared its
    // own.
    super.unbind();
  }
}
