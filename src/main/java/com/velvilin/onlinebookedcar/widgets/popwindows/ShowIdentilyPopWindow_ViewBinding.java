/*
 * Binds two image views inside a source view to the fields of a ShowIdentilyPopWindow and routes
 * taps on both to its onViewClicked. The constructor assigns the fields and listeners, and unbind
 * reverses this; unbind may be called only once.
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

public class ShowIdentilyPopWindow_ViewBinding implements Unbinder {
  private ShowIdentilyPopWindow target;

  private View viewPopIdentilyImg;

  private View viewIdPopDismiss;

  /**
   * findRequiredView throws if an id is missing from source, and castView throws if the view is
   * not an ImageView. The views are also kept here so unbind can remove their listeners.
   * DebouncingOnClickListener drops rapid repeat clicks.
   */
  @UiThread
  public ShowIdentilyPopWindow_ViewBinding(ShowIdentilyPopWindow target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pop_identilyImg, "field 'popIdentilyImg' and method 'onViewClicked'");
    target.popIdentilyImg = Utils.castView(view, R.id.pop_identilyImg, "field 'popIdentilyImg'", ImageView.class);
    viewPopIdentilyImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_popDismiss, "field 'idPopDismiss' and method 'onViewClicked'");
    target.idPopDismiss = Utils.castView(view, R.id.id_popDismiss, "field 'idPopDismiss'", ImageView.class);
    viewIdPopDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * target is cleared first, so a second call throws IllegalStateException. The target's fields
   * and both listeners are then set to null, so the bound views no longer reference the popup.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShowIdentilyPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popIdentilyImg = null;
    target.idPopDismiss = null;

    viewPopIdentilyImg.setOnClickListener(null);
    viewPopIdentilyImg = null;
    viewIdPopDismiss.setOnClickListener(null);
    viewIdPopDismiss = null;
  }
}
