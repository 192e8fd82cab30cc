/*
 * Attaches the QR image view to siCode and sends cancel clicks to onThisClick; unbind clears both
 * and can be called only once.
 */
package com.velvilin.onlinebookedcar.views.frgments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.widgets.SquaredImageView;

public class QrCodeOfflineCallCarFragment_ViewBinding implements Unbinder {
  private QrCodeOfflineCallCarFragment target;

  private View viewCancel;

  @UiThread
  public QrCodeOfflineCallCarFragment_ViewBinding(final QrCodeOfflineCallCarFragment target,
      View source) {
    this.target = target;

    View view;
    // Fails with an exception naming siCode if the layout lacks this id or the view is not a
    // SquaredImageView.
    target.siCode = Utils.findRequiredViewAsType(source, R.id.si_code, "field 'siCode'", SquaredImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onThisClick'");
    viewCancel = view;
    // Debounced, so a quick double tap on cancel sends one mode change rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onThisClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QrCodeOfflineCallCarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.siCode = null;

    // Removing the listener stops the view calling into a fragment whose fields are now null.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
