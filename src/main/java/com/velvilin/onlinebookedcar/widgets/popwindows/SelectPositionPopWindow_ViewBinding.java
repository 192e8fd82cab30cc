/*
 * Wires a SelectPositionPopWindow to its layout by assigning the wheel, outer layout and title
 * fields and sending clicks on the outer layout, the confirm button and the cancel button to
 * onClick. The clickable views are kept in fields so unbind can detach their listeners. unbind
 * runs once, clears all three window fields and the stored views, and throws IllegalStateException
 * if it is called again.
 */
package com.velvilin.onlinebookedcar.widgets.popwindows;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.wx.wheelview.widget.WheelView;

public class SelectPositionPopWindow_ViewBinding implements Unbinder {
  private SelectPositionPopWindow target;

  private View viewLinearSelectCompany;

  private View viewBtnConfirm;

  private View viewBtnCancel;

  @UiThread
  public SelectPositionPopWindow_ViewBinding(final SelectPositionPopWindow target, View source) {
    this.target = target;

    View view;
    target.wheelViewCompany = Utils.findRequiredViewAsType(source, R.id.wheelViewCompany, "field 'wheelViewCompany'", WheelView.class);
    // Found once as a View and then cast, because it serves as both the linearSelectCompany field
    // and a click source.
    view = Utils.findRequiredView(source, R.id.linearSelectCompany, "field 'linearSelectCompany' and method 'onClick'");
    target.linearSelectCompany = Utils.castView(view, R.id.linearSelectCompany, "field 'linearSelectCompany'", LinearLayout.class);
    viewLinearSelectCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Looked up with the utils module's id to match the annotation on the window's tvTitle field;
    // the view must be present in the inflated layout or the lookup fails.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.velvilin.utils.R.id.tvTitle, "field 'tvTitle'", TextView.class);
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
    SelectPositionPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelViewCompany = null;
    target.linearSelectCompany = null;
    target.tvTitle = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // released window.
    viewLinearSelectCompany.setOnClickListener(null);
    viewLinearSelectCompany = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
