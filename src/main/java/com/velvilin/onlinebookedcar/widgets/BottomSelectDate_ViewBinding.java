/*
 * Binds the buttons, two wheel views and a container layout of a BottomSelectDate into that
 * object's fields, and routes taps on the cancel, confirm and container views to its single
 * onClick method. The constructor does every lookup against the given source view and is marked to
 * run on the UI thread. unbind undoes that work and may run only once. The clickable views are
 * also kept here so unbind can detach their listeners.
 */
package com.velvilin.onlinebookedcar.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.wx.wheelview.widget.WheelView;

public class BottomSelectDate_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the binding as cleared.
   */
  private BottomSelectDate target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View btnCancelView;
  private View btnConfirmView;
  private View linearSelectDateView;

  @UiThread
  public BottomSelectDate_ViewBinding(final BottomSelectDate target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists under source; the text names the field and method in
    // that error message.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'mBtnCancel' and method 'onClick'");
    target.mBtnCancel = Utils.castView(view, R.id.btnCancel, "field 'mBtnCancel'", Button.class);
    btnCancelView = view;
    // All three listeners call the same onClick, so the target must tell them apart by the clicked
    // view, for example by its id. The debouncing base class drops a click that arrives before the
    // main thread has run the re-enable step posted by the previous click on any such listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'mBtnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The wheels get no listener, so no View is stored for them.
    target.mWheelViewYear = Utils.findRequiredViewAsType(source, R.id.wheelViewYear, "field 'mWheelViewYear'", WheelView.class);
    target.mWheelViewMonth = Utils.findRequiredViewAsType(source, R.id.wheelViewMonth, "field 'mWheelViewMonth'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.linearSelectDate, "field 'linearSelectDate' and method 'onClick'");
    target.linearSelectDate = Utils.castView(view, R.id.linearSelectDate, "field 'linearSelectDate'", LinearLayout.class);
    linearSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSelectDate target = this.target;
    // A second unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnCancel = null;
    target.mBtnConfirm = null;
    target.mWheelViewYear = null;
    target.mWheelViewMonth = null;
    target.linearSelectDate = null;

    // Each listener captures target, so removing it stops these views from keeping the target
    // reachable.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    linearSelectDateView.setOnClickListener(null);
    linearSelectDateView = null;
  }
}
