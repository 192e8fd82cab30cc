/*
 * Connects a SelectDatePopWindow to its layout: cancel and confirm buttons, year, month and day
 * wheel views, and a LinearLayout are found under the source view and written into the window's
 * fields. Clicks on the two buttons and the layout are debounced and all delivered to the window's
 * one onClick, so that method must branch on the view it receives. unbind, allowed once, nulls the
 * fields and removes the listeners.
 */
package com.velvilin.onlinebookedcar.widgets.popwindows;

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

public class SelectDatePopWindow_ViewBinding implements Unbinder {
  private SelectDatePopWindow target;

  /**
   * References to the clickable views, needed only to detach their listeners in unbind.
   */
  private View btnCancelView;
  private View btnConfirmView;
  private View linearSelectDateView;

  @UiThread
  public SelectDatePopWindow_ViewBinding(final SelectDatePopWindow target, View source) {
    this.target = target;

    View view;
    // A missing id fails at once with an exception whose message uses this description.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'mBtnCancel' and method 'onClick'");
    target.mBtnCancel = Utils.castView(view, R.id.btnCancel, "field 'mBtnCancel'", Button.class);
    btnCancelView = view;
    // Debouncing is shared among all such listeners: a tap on confirm right after a tap on cancel
    // is ignored until the main thread runs the posted reset.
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
    // findRequiredViewAsType combines the lookup and the type check for views that need no
    // listener.
    target.mWheelViewYear = Utils.findRequiredViewAsType(source, R.id.wheelViewYear, "field 'mWheelViewYear'", WheelView.class);
    target.mWheelViewMonth = Utils.findRequiredViewAsType(source, R.id.wheelViewMonth, "field 'mWheelViewMonth'", WheelView.class);
    target.mWheelViewDay = Utils.findRequiredViewAsType(source, R.id.wheelViewDay, "field 'mWheelViewDay'", WheelView.class);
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
    SelectDatePopWindow target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the window's view fields are null, so any of its code that runs after unbind
    // must not use them.
    target.mBtnCancel = null;
    target.mBtnConfirm = null;
    target.mWheelViewYear = null;
    target.mWheelViewMonth = null;
    target.mWheelViewDay = null;
    target.linearSelectDate = null;

    // Each listener holds the window, which would otherwise stay reachable from these views.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    linearSelectDateView.setOnClickListener(null);
    linearSelectDateView = null;
  }
}
