/*
 * Wires a SelectCompanyPopWindow to its layout: it assigns the wheel and outer layout fields by id
 * and routes clicks on the outer layout, the confirm button and the cancel button to the window's
 * onClick. The three clickable views are stored so unbind can detach their listeners. unbind may
 * run once and nulls both window fields and every stored view.
 */
package com.velvilin.onlinebookedcar.widgets.popwindows;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.wx.wheelview.widget.WheelView;

public class SelectCompanyPopWindow_ViewBinding implements Unbinder {
  private SelectCompanyPopWindow target;

  private View viewLinearSelectCompany;

  private View viewBtnConfirm;

  private View viewBtnCancel;

  @UiThread
  public SelectCompanyPopWindow_ViewBinding(final SelectCompanyPopWindow target, View source) {
    this.target = target;

    View view;
    target.wheelViewCompany = Utils.findRequiredViewAsType(source, R.id.wheelViewCompany, "field 'wheelViewCompany'", WheelView.class);
    // The outer layout is both a bound field and a click source, so it is found once as a plain
    // View, and castView then checks that it is a LinearLayout before assigning it.
    view = Utils.findRequiredView(source, R.id.linearSelectCompany, "field 'linearSelectCompany' and method 'onClick'");
    target.linearSelectCompany = Utils.castView(view, R.id.linearSelectCompany, "field 'linearSelectCompany'", LinearLayout.class);
    viewLinearSelectCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onClick'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClick'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCompanyPopWindow target = this.target;
    // A second unbind finds target already null and throws instead of touching the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelViewCompany = null;
    target.linearSelectCompany = null;

    viewLinearSelectCompany.setOnClickListener(null);
    viewLinearSelectCompany = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
