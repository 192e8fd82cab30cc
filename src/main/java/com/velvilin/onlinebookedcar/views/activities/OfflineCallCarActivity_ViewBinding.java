/*
 * Binds the offline ride screen's address fields, QR image and buttons to the activity, routing
 * touches to onTouch and clicks to onClick. Each view that gets a listener is kept in a field so
 * that unbind can detach it and then clear the activity's fields.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.annotation.SuppressLint;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;
import com.velvilin.onlinebookedcar.widgets.SquaredImageView;

public class OfflineCallCarActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private OfflineCallCarActivity target;

  private View etStartAddListenerView;
  private View etEndAddListenerView;
  private View exitOfflineModeView;
  private View imageLeftView;
  private View startTripView;

  @UiThread
  public OfflineCallCarActivity_ViewBinding(OfflineCallCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The touch listeners hand events straight to the activity and never call performClick, which is
   * the lint warning suppressed here.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public OfflineCallCarActivity_ViewBinding(final OfflineCallCarActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_startadd, "field 'etStartAdd' and method 'onTouch'");
    target.etStartAdd = Utils.castView(view, R.id.et_startadd, "field 'etStartAdd'", EditText.class);
    etStartAddListenerView = view;
    // Touch events are not debounced and go through directly; the activity's return value decides
    // whether the field consumes the event.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_endadd, "field 'etEndAdd' and method 'onTouch'");
    target.etEndAdd = Utils.castView(view, R.id.et_endadd, "field 'etEndAdd'", EditText.class);
    etEndAddListenerView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    target.siCode = Utils.findRequiredViewAsType(source, R.id.si_code, "field 'siCode'", SquaredImageView.class);
    view = Utils.findRequiredView(source, R.id.exit_offline_mode, "method 'onClick'");
    exitOfflineModeView = view;
    // The three buttons share the debounced onClick handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageLeft, "method 'onClick'");
    imageLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_start_trip, "method 'onClick'");
    startTripView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OfflineCallCarActivity target = this.target;
    // A repeated unbind fails here before any field has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etStartAdd = null;
    target.etEndAdd = null;
    target.siCode = null;

    // Touch listeners are removed with setOnTouchListener and click listeners with
    // setOnClickListener, matching how each one was attached.
    etStartAddListenerView.setOnTouchListener(null);
    etStartAddListenerView = null;
    etEndAddListenerView.setOnTouchListener(null);
    etEndAddListenerView = null;
    exitOfflineModeView.setOnClickListener(null);
    exitOfflineModeView = null;
    imageLeftView.setOnClickListener(null);
    imageLeftView = null;
    startTripView.setOnClickListener(null);
    startTripView = null;

    // The base toolbar bindings are released after this class's own, the reverse of the
    // constructor's order.
    super.unbind();
  }
}
