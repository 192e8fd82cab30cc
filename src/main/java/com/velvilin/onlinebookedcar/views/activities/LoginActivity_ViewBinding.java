/*
 * Connects LoginActivity's six annotated fields to views in the layout. It sends clicks on four
 * views (login button, forgot password, agreement and register) to the activity's single click
 * method, which switches on the view ID. The agreement and register views get no activity field
 * and are held here only so unbind can detach their listeners. unbind clears the fields and
 * listeners and may be called only once.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewLogin;

  private View viewFindPassword;

  private View viewPact;

  private View viewRegistered;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view as the root, so IDs are looked up across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the ID is missing or the view has another type, so a mismatch
    // with the layout fails when the activity binds, not later.
    target.ed_Phone = Utils.findRequiredViewAsType(source, R.id.e_login_phone, "field 'ed_Phone'", EditText.class);
    target.ed_Password = Utils.findRequiredViewAsType(source, R.id.e_login_password, "field 'ed_Password'", EditText.class);
    target.ed_Platenum = Utils.findRequiredViewAsType(source, R.id.et_platenum, "field 'ed_Platenum'", EditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.c_login_box, "field 'checkBox'", CheckBox.class);
    // One lookup serves both the bLogin field and its click listener.
    view = Utils.findRequiredView(source, R.id.b_login, "field 'bLogin' and method 'click'");
    target.bLogin = Utils.castView(view, R.id.b_login, "field 'bLogin'", Button.class);
    viewLogin = view;
    // Debounced so that rapid repeat taps do not fire click several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_password, "field 'findPassword' and method 'click'");
    target.findPassword = Utils.castView(view, R.id.login_password, "field 'findPassword'", TextView.class);
    viewFindPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The description text is used only in the error thrown when the view is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.login_pact, "method 'click'");
    viewPact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_registered, "method 'click'");
    viewRegistered = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws; target is cleared first, so the binding counts as used even if a later
    // step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_Phone = null;
    target.ed_Password = null;
    target.ed_Platenum = null;
    target.checkBox = null;
    target.bLogin = null;
    target.findPassword = null;

    // Detaching the listeners stops these views from keeping the activity reachable.
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewFindPassword.setOnClickListener(null);
    viewFindPassword = null;
    viewPact.setOnClickListener(null);
    viewPact = null;
    viewRegistered.setOnClickListener(null);
    viewRegistered = null;
  }
}
