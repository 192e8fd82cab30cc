/*
 * Connects PhoneVerificationActivity's annotated fields to views found under a root view and sends
 * clicks from its three buttons to target.click through debouncing listeners. The clickable views
 * are kept in fields so that unbind can remove their listeners, clear the target's fields and drop
 * the target. It can be unbound only once.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class PhoneVerificationActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private PhoneVerificationActivity target;

  private View viewGetCodes;

  private View viewFaCodes;

  private View viewNext;

  @UiThread
  public PhoneVerificationActivity_ViewBinding(PhoneVerificationActivity target) {
    // Uses the window's decor view as the root when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneVerificationActivity_ViewBinding(final PhoneVerificationActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The "Required" lookups fail when the id is missing or has another type, and the quoted text
    // names the field in that error.
    target.e_Phone = Utils.findRequiredViewAsType(source, R.id.e_revise_phone, "field 'e_Phone'", EditText.class);
    target.e_Codes = Utils.findRequiredViewAsType(source, R.id.e_revise_codes, "field 'e_Codes'", EditText.class);
    // Found once and then cast, so the same view is both the button field and the view that gets
    // the click listener.
    view = Utils.findRequiredView(source, R.id.b_getcodes, "field 'b_getCodes' and method 'click'");
    target.b_getCodes = Utils.castView(view, R.id.b_getcodes, "field 'b_getCodes'", Button.class);
    viewGetCodes = view;
    // The debouncing listener ignores repeated clicks in quick succession, so one tap calls click
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_facodes, "field 'b_faCodes' and method 'click'");
    target.b_faCodes = Utils.castView(view, R.id.b_facodes, "field 'b_faCodes'", Button.class);
    viewFaCodes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.b_next, "field 'b_Next' and method 'click'");
    target.b_Next = Utils.castView(view, R.id.b_next, "field 'b_Next'", Button.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneVerificationActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.e_Phone = null;
    target.e_Codes = null;
    target.b_getCodes = null;
    target.b_faCodes = null;
    target.b_Next = null;

    // Removing the listeners stops the views from holding a reference to the activity after
    // unbinding.
    viewGetCodes.setOnClickListener(null);
    viewGetCodes = null;
    viewFaCodes.setOnClickListener(null);
    viewFaCodes = null;
    viewNext.setOnClickListener(null);
    viewNext = null;

    super.unbind();
  }
}
