/*
 * Binds CarManagerPopWindow's cancel and add-car buttons, storing each in its field and sending
 * its clicks to onViewClicked. Each button is also kept here so unbind can clear the fields,
 * detach both listeners and mark the binding as used.
 */
package com.velvilin.onlinebookedcar.widgets.popwindows;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class CarManagerPopWindow_ViewBinding implements Unbinder {
  private CarManagerPopWindow target;

  private View viewBtnDiss;

  private View viewBtnInAddcar;

  @UiThread
  public CarManagerPopWindow_ViewBinding(final CarManagerPopWindow target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a layout without btnDiss reports
    // everything that depends on it.
    view = Utils.findRequiredView(source, R.id.btnDiss, "field 'btnDiss' and method 'onViewClicked'");
    target.btnDiss = Utils.castView(view, R.id.btnDiss, "field 'btnDiss'", Button.class);
    viewBtnDiss = view;
    // Debounced, so a fast double tap on add-car does not start AddCarActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInAddcar, "field 'btnInAddcar' and method 'onViewClicked'");
    target.btnInAddcar = Utils.castView(view, R.id.btnInAddcar, "field 'btnInAddcar'", Button.class);
    viewBtnInAddcar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarManagerPopWindow target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDiss = null;
    target.btnInAddcar = null;

    viewBtnDiss.setOnClickListener(null);
    viewBtnDiss = null;
    viewBtnInAddcar.setOnClickListener(null);
    viewBtnInAddcar = null;
  }
}
