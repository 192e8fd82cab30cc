/*
 * Binds CertificateInfoFragment's card RecyclerView and submit button, and sends submit clicks to
 * target.onClick through a debouncing listener. unbind nulls both fields and detaches the
 * listener, and throws if it is called a second time.
 */
package com.velvilin.onlinebookedcar.views.frgments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class CertificateInfoFragment_ViewBinding implements Unbinder {
  private CertificateInfoFragment target;

  /**
   * Holds the submit button separately so unbind can still remove its listener after mBtnSubmit is
   * nulled.
   */
  private View submitView;

  @UiThread
  public CertificateInfoFragment_ViewBinding(final CertificateInfoFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleviewCard, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click method, so a missing id fails here with both
    // named.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'mBtnSubmit'", Button.class);
    submitView = view;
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
    CertificateInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mBtnSubmit = null;

    // Detaching the listener drops the anonymous listener's reference to the fragment.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
