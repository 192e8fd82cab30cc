/*
 * Looks up CarTrackActivity's map, grid, scroll view, time texts and time frame by id and assigns
 * them to the activity's fields. It gives the traffic button and both time layouts one shared
 * debounced click listener that calls onViewClicked. unbind reverses this: it nulls the fields and
 * detaches the listeners, then lets the base binding clear its own views. A binding can be unbound
 * once; a second call throws.
 */
package com.velvilin.onlinebookedcar.carmanager.views.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

/**
 * Binds CarTrackActivity's views and routes the start time, end time and traffic buttons to
 * onViewClicked().
 */
public class CarTrackActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Non-null while bound; unbind clears it and uses null to detect a repeated call.
   */
  private CarTrackActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the activity's fields
   * are nulled.
   */
  private View startLayoutView;

  private View endLayoutView;

  private View roadConditionView;

  @UiThread
  public CarTrackActivity_ViewBinding(CarTrackActivity target) {
    // The window's decor view is the root, so ids are searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarTrackActivity_ViewBinding(final CarTrackActivity target, View source) {
    // The base binding fills its own fields first.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted text names the field in that error.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.cartrack_mapView, "field 'mMapView'", MapView.class);
    target.cartrackGridView = Utils.findRequiredViewAsType(source, R.id.cartrack_gridView, "field 'cartrackGridView'", GridView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.horscroll, "field 'scrollView'", HorizontalScrollView.class);
    target.cartrackStarttime = Utils.findRequiredViewAsType(source, R.id.cartrack_starttime, "field 'cartrackStarttime'", TextView.class);
    target.cartrackEndtime = Utils.findRequiredViewAsType(source, R.id.cartrack_endtime, "field 'cartrackEndtime'", TextView.class);
    target.cartrackTimeFrame = Utils.findRequiredViewAsType(source, R.id.cartrack_timeFrame, "field 'cartrackTimeFrame'", FrameLayout.class);
    // One listener serves all three views. DebouncingOnClickListener drops a click that comes
    // right after another, so a double tap calls onViewClicked once.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    };
    // The view is found first and cast separately because both the field and the listener need it.
    view = Utils.findRequiredView(source, R.id.cartrack_roadcondition, "field 'roadCondition' and method 'onViewClicked'");
    target.roadCondition = Utils.castView(view, R.id.cartrack_roadcondition, "field 'roadCondition'", Button.class);
    roadConditionView = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.cartrack_startlayout, "field 'cartrackStartlayout' and method 'onViewClicked'");
    target.cartrackStartlayout = Utils.castView(view, R.id.cartrack_startlayout, "field 'cartrackStartlayout'", LinearLayout.class);
    startLayoutView = view;
    view.setOnClickListener(listener);
    view = Utils.findRequiredView(source, R.id.cartrack_endlayout, "field 'cartrackEndlayout' and method 'onViewClicked'");
    target.cartrackEndlayout = Utils.castView(view, R.id.cartrack_endlayout, "field 'cartrackEndlayout'", LinearLayout.class);
    endLayoutView = view;
    view.setOnClickListener(listener);
  }

  @Override
  public void unbind() {
    CarTrackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.cartrackGridView = null;
    target.scrollView = null;
    target.cartrackStarttime = null;
    target.cartrackEndtime = null;
    target.cartrackTimeFrame = null;
    target.roadCondition = null;
    target.cartrackStartlayout = null;
    target.cartrackEndlayout = null;

    // Removing the listeners stops the views from holding the listener, and through it the
    // activity, after unbinding.
    roadConditionView.setOnClickListener(null);
    roadConditionView = null;
    startLayoutView.setOnClickListener(null);
    startLayoutView = null;
    endLayoutView.setOnClickListener(null);
    endLayoutView = null;

    // The base class is cleared last, after this class's fields.
    super.unbind();
  }
}
