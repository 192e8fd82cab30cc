/*
 * Connects the fragment's layout to its fields and handlers. It looks up the three EditText views,
 * routes touches on the two address fields to onThisTouch, and routes clicks on submit and cancel
 * to onThisClick. unbind reverses all of it.
 */
package com.velvilin.onlinebookedcar.views.frgments;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class PhoneOfflineCallCarFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PhoneOfflineCallCarFragment target;

  /**
   * The four views are kept only so unbind can detach their listeners.
   */
  private View viewStartAdd;

  private View viewEndAdd;

  private View viewSubmit;

  private View viewCancel;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public PhoneOfflineCallCarFragment_ViewBinding(final PhoneOfflineCallCarFragment target,
      View source) {
    this.target = target;

    View view;
    // The description names the field and method in the exception thrown when the layout lacks
    // this id, so a renamed id fails at binding time.
    view = Utils.findRequiredView(source, R.id.et_startadd, "field 'etStartAdd' and method 'onThisTouch'");
    target.etStartAdd = Utils.castView(view, R.id.et_startadd, "field 'etStartAdd'", EditText.class);
    viewStartAdd = view;
    // The forwarded result decides whether the touch is consumed; onThisTouch returns true on
    // every path.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onThisTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_endadd, "field 'etEndAdd' and method 'onThisTouch'");
    target.etEndAdd = Utils.castView(view, R.id.et_endadd, "field 'etEndAdd'", EditText.class);
    viewEndAdd = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onThisTouch(v, event);
      }
    });
    target.etPassengerPhone = Utils.findRequiredViewAsType(source, R.id.et_passenger_phone, "field 'etPassengerPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onThisClick'");
    viewSubmit = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one is
    // re-enabled, so a quick double tap does not submit the order twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onThisClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onThisClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onThisClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneOfflineCallCarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etStartAdd = null;
    target.etEndAdd = null;
    target.etPassengerPhone = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // fragment.
    viewStartAdd.setOnTouchListener(null);
    viewStartAdd = null;
    viewEndAdd.setOnTouchListener(null);
    viewEndAdd = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
