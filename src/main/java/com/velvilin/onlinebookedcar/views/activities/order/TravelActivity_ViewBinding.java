/*
 * Binds TravelActivity's view fields by id from a source view and wires four clickable views to
 * the activity's single onClick. Every lookup is a required one, so a layout missing any of these
 * ids fails during construction rather than later. unbind reverses the constructor: it nulls the
 * fields, removes the listeners, then runs the base unbind, after which this instance can't be
 * used again.
 */
package com.velvilin.onlinebookedcar.views.activities.order;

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
  /**
   * Non-null from construction until the first unbind, which uses null to reject a second call.
   */
  private TravelActivity target;

  /**
   * The clickable views are held here as well because unbind clears the target's fields before it
   * detaches the listeners; locateView has no target field at all.
   */
  private View overviewButtonView;
  private View imageToggleView;
  private View tvCarCodeView;
  private View locateView;

  @UiThread
  public TravelActivity_ViewBinding(final TravelActivity target) {
    // Uses the whole window decor view, so the ids may sit anywhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelActivity_ViewBinding(final TravelActivity target, View source) {
    // The base binding is set up before any of this activity's fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a Button; the quoted
    // text names the field in that error.
    target.btnTravelStatus = Utils.findRequiredViewAsType(source, R.id.btnTravelStatus, "field 'btnTravelStatus'", Button.class);
    view = Utils.findRequiredView(source, R.id.txs_overview, "field 'overviewButtonView' and method 'onClick'");
    target.overviewButtonView = Utils.castView(view, R.id.txs_overview, "field 'overviewButtonView'", TextView.class);
    overviewButtonView = view;
    // ButterKnife's debounce drops further clicks until the current one has been handled, so a
    // double tap reaches onClick once. All four views share onClick, which must tell them apart by
    // the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleView'", RecyclerView.class);
    target.chronometerWaitTime = Utils.findRequiredViewAsType(source, R.id.waitTime, "field 'chronometerWaitTime'", Chronometer.class);
    target.linearTimer = Utils.findRequiredViewAsType(source, R.id.linearTimer, "field 'linearTimer'", LinearLayout.class);
    target.linearTitle = Utils.findRequiredViewAsType(source, R.id.linearTitle, "field 'linearTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imageviewToggle, "field 'imageToggle' and method 'onClick'");
    target.imageToggle = Utils.castView(view, R.id.imageviewToggle, "field 'imageToggle'", ImageView.class);
    imageToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.naviView = Utils.findRequiredViewAsType(source, R.id.naviView, "field 'naviView'", AMapNaviView.class);
    view = Utils.findRequiredView(source, R.id.tv_carcode, "field 'tvCarCode' and method 'onClick'");
    target.tvCarCode = Utils.castView(view, R.id.tv_carcode, "field 'tvCarCode'", TextView.class);
    tvCarCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relaBg = Utils.findRequiredViewAsType(source, R.id.relaBg, "field 'relaBg'", RelativeLayout.class);
    target.tvOrderModeTip = Utils.findRequiredViewAsType(source, R.id.tvOrderModeTip, "field 'tvOrderModeTip'", TextView.class);
    target.linearOrderTip = Utils.findRequiredViewAsType(source, R.id.linearOrderTip, "field 'linearOrderTip'", LinearLayout.class);
    // Only the click is bound here; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.imageviewLocate, "method 'onClick'");
    locateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TravelActivity target = this.target;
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
    target.linearOrderTip = null;

    // Clearing the listeners drops the anonymous classes that capture the activity.
    overviewButtonView.setOnClickListener(null);
    overviewButtonView = null;
    imageToggleView.setOnClickListener(null);
    imageToggleView = null;
    tvCarCodeView.setOnClickListener(null);
    tvCarCodeView = null;
    locateView.setOnClickListener(null);
    locateView = null;

    super.unbind();
  }
}
