/*
 * Looks up TravelActivity's views from a root view and stores them into its fields. Clicks on four
 * views are routed to the activity's single onClick method through debouncing listeners. Each
 * clickable view is also kept in a field of this binding so that unbind can detach its listener.
 * The one-argument constructor binds against the window's decor view. unbind nulls the activity
 * fields, removes the listeners and then lets the base class release the toolbar bindings, and it
 * may run only once.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.navi.AMapNaviView;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class TravelActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private TravelActivity target;

  /**
   * Clickable views are kept here so that unbind can remove their listeners; the locate image is
   * kept only here, because the activity has no field for it.
   */
  private View overviewButtonView;

  private View imageToggleView;

  private View carCodeView;

  private View locateView;

  @UiThread
  public TravelActivity_ViewBinding(TravelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelActivity_ViewBinding(final TravelActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each clickable view. It is first found untyped and then cast to the field's type,
    // so the same View both fills the field and receives a listener.
    View view;
    target.btnTravelStatus = Utils.findRequiredViewAsType(source, R.id.btnTravelStatus, "field 'btnTravelStatus'", Button.class);
    view = Utils.findRequiredView(source, R.id.overviewBtn, "field 'overviewButtonView' and method 'onClick'");
    target.overviewButtonView = Utils.castView(view, R.id.overviewBtn, "field 'overviewButtonView'", TextView.class);
    overviewButtonView = view;
    // ButterKnife's debouncing listener ignores a further click that arrives before the main
    // thread has re-enabled clicks, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same target.onClick, passing the clicked view, so the
        // activity has to tell the sources apart itself.
        target.onClick(v);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.chronometerWaitTime = Utils.findRequiredViewAsType(source, R.id.waitTime, "field 'chronometerWaitTime'", Chronometer.class);
    target.linearTimer = Utils.findRequiredViewAsType(source, R.id.linearTimer, "field 'linearTimer'", LinearLayout.class);
    target.linearTitle = Utils.findRequiredViewAsType(source, R.id.linearTitle, "field 'linearTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imageToggle, "field 'imageToggle' and method 'onClick'");
    target.imageToggle = Utils.castView(view, R.id.imageToggle, "field 'imageToggle'", ImageView.class);
    imageToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.naviView = Utils.findRequiredViewAsType(source, R.id.naviView, "field 'naviView'", AMapNaviView.class);
    view = Utils.findRequiredView(source, R.id.tvCarCode, "field 'tvCarCode' and method 'onClick'");
    target.tvCarCode = Utils.castView(view, R.id.tvCarCode, "field 'tvCarCode'", TextView.class);
    carCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.relaBg = Utils.findRequiredViewAsType(source, R.id.relaBg, "field 'relaBg'", RelativeLayout.class);
    target.tvOrderModeTip = Utils.findRequiredViewAsType(source, R.id.tvOrderModeTip, "field 'tvOrderModeTip'", TextView.class);
    // Only a listener is bound here, because the activity declares no field for this image.
    view = Utils.findRequiredView(source, R.id.imageviewLocate, "method 'onClick'");
    locateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TravelActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTravelStatus = null;
    target.overviewButtonView = null;
    target.recycleView = null;
    target.chronometerWaitTime = null;
    target.linearTimer = null;
    target.linearTitle = null;
    target.imageToggle = null;
    target.naviView = null;
    target.tvCarCode = null;
    target.relaBg = null;
    target.tvOrderModeTip = null;

    // The views still hold listeners that capture the activity, so removing them drops that
    // reference along with the fields.
    overviewButtonView.setOnClickListener(null);
    overviewButtonView = null;
    imageToggleView.setOnClickListener(null);
    imageToggleView = null;
    carCodeView.setOnClickListener(null);
    carCodeView = null;
    locateView.setOnClickListener(null);
    locateView = null;

    super.unbind();
  }
}
