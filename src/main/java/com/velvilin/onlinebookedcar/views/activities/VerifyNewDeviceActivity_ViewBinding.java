/*
 * Connects VerifyNewDeviceActivity's bound fields and its click handler to views found under a
 * root view, and undoes this in unbind. The one-argument constructor uses the window's decor view
 * as that root. Every listed view must exist with the expected type, or the lookup throws. The
 * login button gets a debounced listener that forwards to target.onClick and is kept in
 * viewBtnLogin, so unbind can detach it.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class VerifyNewDeviceActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private VerifyNewDeviceActivity target;

  private View viewBtnLogin;

  @UiThread
  public VerifyNewDeviceActivity_ViewBinding(VerifyNewDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyNewDeviceActivity_ViewBinding(final VerifyNewDeviceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.linearTitle = Utils.findRequiredViewAsType(source, R.id.linearTitle, "field 'linearTitle'", RelativeLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", AppCompatTextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", AppCompatEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyNewDeviceActivity target = this.target;
    if (target == null) {
      // target is cleared on the first unbind, so a second call fails here instead of touching
      // views that are already gone.
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.linearTitle = null;
    target.tvTip = null;
    target.etCode = null;
    target.btnLogin = null;

    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;

    super.unbind();
  }
}
