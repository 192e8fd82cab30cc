/*
 * Binds the car-info screen's views into CarInfoActivity fields, sends clicks on four buttons to
 * its onViewClicked, and undoes all of this in unbind. Each view is found by id with Butterknife's
 * required lookups, which throw when the view is missing or has the wrong type. The activity-only
 * constructor searches the window's decor view. The clickable views are kept in their own fields
 * so that unbind can detach their listeners before it nulls the activity's fields and calls the
 * base binding.
 */
package com.velvilin.onlinebookedcar.carmanager.views.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class CarInfoActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private CarInfoActivity target;

  /**
   * The clickable views are held here, even where the activity also has a field for them, so that
   * unbind can remove their listeners.
   */
  private View showPopBtnView;

  private View roadConditionView;

  private View warnHistoryBtnView;

  private View trackHistoryBtnView;

  @UiThread
  public CarInfoActivity_ViewBinding(CarInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarInfoActivity_ViewBinding(final CarInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.carinfo_mapView, "field 'mMapView'", MapView.class);
    target.carInfoFourBtnLayout = Utils.findRequiredViewAsType(source, R.id.carinfo_fourbtnlayout, "field 'carInfoFourBtnLayout'", LinearLayout.class);
    // The description names both the field and the method, so the error message says what the
    // missing view was needed for.
    view = Utils.findRequiredView(source, R.id.carinfo_showpopbtn, "field 'carinfoShowpopbtn' and method 'onViewClicked'");
    target.carinfoShowpopbtn = Utils.castView(view, R.id.carinfo_showpopbtn, "field 'carinfoShowpopbtn'", ImageView.class);
    showPopBtnView = view;
    // Butterknife's debouncing listener drops repeated clicks that come in quick succession, so
    // one tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.carinfo_roadcondition, "field 'roadCondition' and method 'onViewClicked'");
    target.roadCondition = Utils.castView(view, R.id.carinfo_roadcondition, "field 'roadCondition'", Button.class);
    roadConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.carinfoShowtanktext = Utils.findRequiredViewAsType(source, R.id.carinfo_showtanktext, "field 'carinfoShowtanktext'", TextView.class);
    target.carinfoShowrotatetext = Utils.findRequiredViewAsType(source, R.id.carinfo_showrotatetext, "field 'carinfoShowrotatetext'", TextView.class);
    target.carinfoShowvoltagetext = Utils.findRequiredViewAsType(source, R.id.carinfo_showvoltagetext, "field 'carinfoShowvoltagetext'", TextView.class);
    target.carinfoShowspeedtext = Utils.findRequiredViewAsType(source, R.id.carinfo_showspeedtext, "field 'carinfoShowspeedtext'", TextView.class);
    target.carinfoListView = Utils.findRequiredViewAsType(source, R.id.carinfo_mapListView, "field 'carinfoListView'", ListView.class);
    // The warning-history and track-history buttons have no activity field; they are looked up
    // only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.carinfo_warnhistorybtn, "method 'onViewClicked'");
    warnHistoryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.carinfo_trackhistorybtn, "method 'onViewClicked'");
    trackHistoryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CarInfoActivity target = this.target;
    // Nulling target below makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.carInfoFourBtnLayout = null;
    target.carinfoShowpopbtn = null;
    target.roadCondition = null;
    target.carinfoShowtanktext = null;
    target.carinfoShowrotatetext = null;
    target.carinfoShowvoltagetext = null;
    target.carinfoShowspeedtext = null;
    target.carinfoListView = null;

    // Removing the listeners drops the anonymous classes, which each hold a reference to target.
    showPopBtnView.setOnClickListener(null);
    showPopBtnView = null;
    roadConditionView.setOnClickListener(null);
    roadConditionView = null;
    warnHistoryBtnView.setOnClickListener(null);
    warnHistoryBtnView = null;
    trackHistoryBtnView.setOnClickListener(null);
    trackHistoryBtnView = null;

    // The base binding is released after this class's fields and listeners.
    super.unbind();
  }
}
