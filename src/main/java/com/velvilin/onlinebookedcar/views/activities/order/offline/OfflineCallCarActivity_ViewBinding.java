/*
 * Connects OfflineCallCarActivity to its layout. Each required view is looked up in the source
 * hierarchy and assigned to the activity's field. Touches on the two address fields go to the
 * activity's onTouch, and clicks on three buttons go to its onClick through debouncing listeners.
 * The views that carry listeners are kept here so unbind can detach those listeners and clear the
 * activity's fields, and unbind may run only once.
 */
package com.velvilin.onlinebookedcar.views.activities.order.offline;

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
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private OfflineCallCarActivity target;

  private View etEndAddView;

  private View etStartAddView;

  private View exitOfflineModeView;

  private View btCancelView;

  private View btStartTripView;

  @UiThread
  public OfflineCallCarActivity_ViewBinding(OfflineCallCarActivity target) {
    // Uses the window's decor view, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public OfflineCallCarActivity_ViewBinding(final OfflineCallCarActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.et_startadd, "field 'etStartAdd' and method 'onTouch'");
    target.etStartAdd = Utils.castView(view, R.id.et_startadd, "field 'etStartAdd'", EditText.class);
    etStartAddView = view;
    // Returns whatever the activity's onTouch returns, which is true for these fields, so the
    // touch is consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_endadd, "field 'etEndAdd' and method 'onTouch'");
    target.etEndAdd = Utils.castView(view, R.id.et_endadd, "field 'etEndAdd'", EditText.class);
    etEndAddView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    target.siCode = Utils.findRequiredViewAsType(source, R.id.si_code, "field 'siCode'", SquaredImageView.class);
    view = Utils.findRequiredView(source, R.id.exit_offline_mode, "method 'onClick'");
    exitOfflineModeView = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so a double
    // tap on start trip does not send two create-order requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_cancel, "method 'onClick'");
    btCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_start_trip, "method 'onClick'");
    btStartTripView = view;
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
    // Clearing the same binding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etStartAdd = null;
    target.etEndAdd = null;
    target.siCode = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the activity.
    etStartAddView.setOnTouchListener(null);
    etStartAddView = null;
    etEndAddView.setOnTouchListener(null);
    etEndAddView = null;
    exitOfflineModeView.setOnClickListener(null);
    exitOfflineModeView = null;
    btCancelView.setOnClickListener(null);
    btCancelView = null;
    btStartTripView.setOnClickListener(null);
    btStartTripView = null;

    // The base class binding is released last, after this class's own fields.
    super.unbind();
  }
}
