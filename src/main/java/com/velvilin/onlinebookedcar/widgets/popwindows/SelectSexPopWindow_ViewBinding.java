/*
 * Binds a SelectSexPopWindow's cancel and confirm buttons and its tvBoy and tvGirl text views into
 * its fields, and each of the four views sends debounced taps to the window's onClick. The
 * constructor performs every lookup on the UI thread. unbind, which may run just once, clears the
 * window's fields and then detaches the four listeners through the View references kept here.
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

public class SelectSexPopWindow_ViewBinding implements Unbinder {
  private SelectSexPopWindow target;

  /**
   * One stored View per clickable view, used only by unbind.
   */
  private View btnCancelView;
  private View btnConfirmView;
  private View tvBoyView;
  private View tvGirlView;

  @UiThread
  public SelectSexPopWindow_ViewBinding(final SelectSexPopWindow target, View source) {
    this.target = target;

    View view;
    // The string describes the field and handler in the exception thrown if the id is absent.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'mBtnCancel' and method 'onClick'");
    target.mBtnCancel = Utils.castView(view, R.id.btnCancel, "field 'mBtnCancel'", Button.class);
    btnCancelView = view;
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
    // The text views are clickable too, so onClick must distinguish all four views, for example by
    // id.
    view = Utils.findRequiredView(source, R.id.tvBoy, "field 'mTvBoy' and method 'onClick'");
    target.mTvBoy = Utils.castView(view, R.id.tvBoy, "field 'mTvBoy'", TextView.class);
    tvBoyView = view;
    // Because the debounce flag is shared, a tap on tvGirl that arrives before the main thread has
    // reset it after a tap on tvBoy is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGirl, "field 'mTvGirl' and method 'onClick'");
    target.mTvGirl = Utils.castView(view, R.id.tvGirl, "field 'mTvGirl'", TextView.class);
    tvGirlView = view;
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
    SelectSexPopWindow target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnCancel = null;
    target.mBtnConfirm = null;
    target.mTvBoy = null;
    target.mTvGirl = null;

    // Detaching the listeners releases the window reference that each view holds through its
    // listener.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    tvBoyView.setOnClickListener(null);
    tvBoyView = null;
    tvGirlView.setOnClickListener(null);
    tvGirlView = null;
  }
}
