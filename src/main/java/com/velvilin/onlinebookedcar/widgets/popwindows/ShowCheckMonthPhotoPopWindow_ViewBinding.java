/*
 * Wires a ShowCheckMonthPhotoPopWindow to its layout. The photo view and the close view are each
 * found once, cast to ImageView for the window's fields, and given a click listener that calls
 * onViewClicked. unbind may run once; it clears both fields and removes both listeners, and it
 * throws IllegalStateException on a repeated call.
 */
package com.velvilin.onlinebookedcar.widgets.popwindows;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class ShowCheckMonthPhotoPopWindow_ViewBinding implements Unbinder {
  private ShowCheckMonthPhotoPopWindow target;

  private View viewPopMonthCheckImg;

  private View viewIdPopDismiss;

  @UiThread
  public ShowCheckMonthPhotoPopWindow_ViewBinding(final ShowCheckMonthPhotoPopWindow target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view is reported against
    // both.
    view = Utils.findRequiredView(source, R.id.pop_month_check_img, "field 'mPopMonthCheckImg' and method 'onViewClicked'");
    target.mPopMonthCheckImg = Utils.castView(view, R.id.pop_month_check_img, "field 'mPopMonthCheckImg'", ImageView.class);
    viewPopMonthCheckImg = view;
    // The photo is registered as a click source as well, so its taps reach onViewClicked along
    // with those of the close control.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_popDismiss, "field 'mIdPopDismiss' and method 'onViewClicked'");
    target.mIdPopDismiss = Utils.castView(view, R.id.id_popDismiss, "field 'mIdPopDismiss'", ImageView.class);
    viewIdPopDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowCheckMonthPhotoPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPopMonthCheckImg = null;
    target.mIdPopDismiss = null;

    // Removing the listeners first keeps the views from calling into the window after its
    // references are gone.
    viewPopMonthCheckImg.setOnClickListener(null);
    viewPopMonthCheckImg = null;
    viewIdPopDismiss.setOnClickListener(null);
    viewIdPopDismiss = null;
  }
}
