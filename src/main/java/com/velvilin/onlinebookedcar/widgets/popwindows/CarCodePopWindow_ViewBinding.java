/*
 * Binds CarCodePopWindow's image, count text and start button, and routes clicks on the start
 * button and on the relaContainer background to its onClick. Both clickable views are kept here so
 * unbind can detach their listeners after clearing the fields.
 */
package com.velvilin.onlinebookedcar.widgets.popwindows;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.widgets.SquaredImageView;

public class CarCodePopWindow_ViewBinding implements Unbinder {
  private CarCodePopWindow target;

  private View viewBtnStart;

  /**
   * relaContainer has no field on the target, so this reference exists only to let unbind remove
   * its listener.
   */
  private View viewRelaContainer;

  @UiThread
  public CarCodePopWindow_ViewBinding(final CarCodePopWindow target, View source) {
    this.target = target;

    View view;
    target.siCode = Utils.findRequiredViewAsType(source, R.id.si_code, "field 'siCode'", SquaredImageView.class);
    target.carPoolNum = Utils.findRequiredViewAsType(source, R.id.tv_carpool_remaining_num, "field 'carPoolNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnStart, "field 'btnStart' and method 'onClick'");
    target.btnStart = Utils.castView(view, R.id.btnStart, "field 'btnStart'", Button.class);
    viewBtnStart = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on a previous one, so a
    // quick double tap does not start the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relaContainer, "method 'onClick'");
    viewRelaContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarCodePopWindow target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.siCode = null;
    target.carPoolNum = null;
    target.btnStart = null;

    // The listeners are removed from the views themselves so they stop calling back into the popup
    // once it is unbound.
    viewBtnStart.setOnClickListener(null);
    viewBtnStart = null;
    viewRelaContainer.setOnClickListener(null);
    viewRelaContainer = null;
  }
}
