/*
 * Looks up the cancel and confirm buttons, a title text view, a wheel view and a LinearLayout
 * inside a PickerBankPopupWindow's layout, stores them in its fields, and forwards taps on the two
 * buttons and the layout to its onClick. Lookup happens once, in the constructor, on the UI
 * thread. unbind clears the fields and listeners and may be called a single time. The three
 * clickable views are remembered here so unbind can reach them without relying on the target's
 * fields.
 */
package com.velvilin.onlinebookedcar.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altetro.picker.widget.WheelView;
import com.velvilin.onlinebookedcar.R;

public class PickerBankPopupWindow_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  private PickerBankPopupWindow target;

  private View btnCancelView;
  private View btnConfirmView;
  private View linearSelectDateView;

  @UiThread
  public PickerBankPopupWindow_ViewBinding(final PickerBankPopupWindow target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClick'");
    // castView throws if the found view is not a Button, so the view type in the layout must match
    // the field.
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // The anonymous listener captures target, which is why the constructor parameter is declared
    // final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The title and the wheel are bound without listeners, so no View is stored for them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.wheelViewBank = Utils.findRequiredViewAsType(source, R.id.wheelViewBank, "field 'wheelViewBank'", WheelView.class);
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
    PickerBankPopupWindow target = this.target;
    // Because target is cleared first, any later unbind call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.tvTitle = null;
    target.btnConfirm = null;
    target.wheelViewBank = null;
    target.linearSelectDate = null;

    // Removing the listeners drops the views' path back to the popup.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    linearSelectDateView.setOnClickListener(null);
    linearSelectDateView = null;
  }
}
