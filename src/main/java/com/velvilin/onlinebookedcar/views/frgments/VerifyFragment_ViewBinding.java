/*
 * Binds VerifyFragment's views and button clicks to the layout and clears them again. The
 * constructor finds each view by id, stores it in the fragment's field and routes both button
 * clicks to VerifyFragment.onClick. unbind reverses this and can run only once per binding.
 */
package com.velvilin.onlinebookedcar.views.frgments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class VerifyFragment_ViewBinding implements Unbinder {
  private VerifyFragment target;

  private View getCodesView;

  private View nextView;

  @UiThread
  public VerifyFragment_ViewBinding(final VerifyFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception whose message includes the given field description
    // if the id is missing or has the wrong type.
    target.eRevisePhone = Utils.findRequiredViewAsType(source, R.id.e_revise_phone, "field 'eRevisePhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.b_getcodes, "field 'b_getcodes' and method 'onClick'");
    target.b_getcodes = Utils.castView(view, R.id.b_getcodes, "field 'b_getcodes'", Button.class);
    getCodesView = view;
    // The debouncing listener drops rapid repeat taps, so one tap triggers one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.eReviseCodes = Utils.findRequiredViewAsType(source, R.id.e_revise_codes, "field 'eReviseCodes'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    target.etPwdConfirm = Utils.findRequiredViewAsType(source, R.id.etPwdConfirm, "field 'etPwdConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.b_next, "field 'bNext' and method 'onClick'");
    target.bNext = Utils.castView(view, R.id.b_next, "field 'bNext'", Button.class);
    nextView = view;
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
    VerifyFragment target = this.target;
    // Clearing target first makes a second unbind call fail instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eRevisePhone = null;
    target.b_getcodes = null;
    target.eReviseCodes = null;
    target.etPwd = null;
    target.etPwdConfirm = null;
    target.bNext = null;

    // Removing the listeners drops the views' references to the fragment through the click
    // callbacks.
    getCodesView.setOnClickListener(null);
    getCodesView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
