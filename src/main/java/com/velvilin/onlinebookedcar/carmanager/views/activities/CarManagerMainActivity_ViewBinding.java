/*
 * Connects CarManagerMainActivity's annotated fields to views found under a root view and routes
 * clicks on eight views to the activity's onViewClicked. The constructor looks up each required
 * view, assigns the fields, and installs a debounced click listener. unbind reverses this, nulling
 * the fields and removing the listeners, and it is valid only once.
 */
package com.velvilin.onlinebookedcar.carmanager.views.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class CarManagerMainActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private CarManagerMainActivity target;

  /**
   * These hold the clickable views so unbind can remove their listeners; buttons 1–5 and the
   * add-car view have no activity field.
   */
  private View roadConditionView;

  private View mainLayoutView;

  private View btn1View;

  private View btn2View;

  private View btn3View;

  private View addCarView;

  private View btn4View;

  private View btn5View;

  @UiThread
  public CarManagerMainActivity_ViewBinding(CarManagerMainActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarManagerMainActivity_ViewBinding(final CarManagerMainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A view that is missing or of the wrong type makes this lookup throw; the quoted description
    // names the field in that error.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.carmanagermain_mapView, "field 'mMapView'", MapView.class);
    target.locationBtn = Utils.findRequiredViewAsType(source, R.id.carmanagermain_locationbtn, "field 'locationBtn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.carmanagermain_roadcondition, "field 'roadCondition' and method 'onViewClicked'");
    target.roadCondition = Utils.castView(view, R.id.carmanagermain_roadcondition, "field 'roadCondition'", Button.class);
    roadConditionView = view;
    // The debouncing listener drops a second click that arrives before the main thread has
    // re-enabled clicks, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.carmanagermain_layout, "field 'carmanagerMainLayout' and method 'onViewClicked'");
    target.carmanagerMainLayout = Utils.castView(view, R.id.carmanagermain_layout, "field 'carmanagerMainLayout'", RelativeLayout.class);
    mainLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.carManagerMainText = Utils.findRequiredViewAsType(source, R.id.carmanagermain_text, "field 'carManagerMainText'", TextView.class);
    // Only a listener is installed here, because the activity handles these ids by id alone.
    view = Utils.findRequiredView(source, R.id.carbutler_btn1, "method 'onViewClicked'");
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.carbutler_btn2, "method 'onViewClicked'");
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.carbutler_btn3, "method 'onViewClicked'");
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.carmanagermain_addcar, "method 'onViewClicked'");
    addCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.carbutler_btn4, "method 'onViewClicked'");
    btn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.carbutler_btn5, "method 'onViewClicked'");
    btn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CarManagerMainActivity target = this.target;
    // A second unbind fails here instead of clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the view tree.
    target.mMapView = null;
    target.locationBtn = null;
    target.roadCondition = null;
    target.carmanagerMainLayout = null;
    target.carManagerMainText = null;

    // Removing each listener releases the anonymous listeners, which hold a reference to the
    // activity.
    roadConditionView.setOnClickListener(null);
    roadConditionView = null;
    mainLayoutView.setOnClickListener(null);
    mainLayoutView = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btn3View.setOnClickListener(null);
    btn3View = null;
    addCarView.setOnClickListener(null);
    addCarView = null;
    btn4View.setOnClickListener(null);
    btn4View = null;
    btn5View.setOnClickListener(null);
    btn5View = null;

    // The superclass clears its own bindings after this class has cleared its own.
    super.unbind();
  }
}
