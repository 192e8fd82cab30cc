/*
 * Connects BankCardInfoActivity's annotated fields to views found by id under the source view. It
 * routes clicks on the bank and branch fields to onViewClicked through debouncing listeners. The
 * one-argument constructor uses the activity's decor view as that source. unbind reverses the
 * work: it nulls the fields, detaches the two listeners and then lets the base class clear its own
 * bindings.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class BankCardInfoActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private BankCardInfoActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's field has been nulled.
   */
  private View cardBankView;

  private View cardNetView;

  @UiThread
  public BankCardInfoActivity_ViewBinding(BankCardInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardInfoActivity_ViewBinding(final BankCardInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etAccountName = Utils.findRequiredViewAsType(source, R.id.etAccountName, "field 'etAccountName'", TextView.class);
    target.etCardNum = Utils.findRequiredViewAsType(source, R.id.etCardNum, "field 'etCardNum'", EditText.class);
    // Looked up as a plain View first so the same instance can both be cast into the field and
    // receive the click listener. A missing id makes the lookup throw with the quoted description.
    view = Utils.findRequiredView(source, R.id.etCardBank, "field 'etCardBank' and method 'onViewClicked'");
    target.etCardBank = Utils.castView(view, R.id.etCardBank, "field 'etCardBank'", TextView.class);
    cardBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etCardNet, "field 'etCardNet' and method 'onViewClicked'");
    target.etCardNet = Utils.castView(view, R.id.etCardNet, "field 'etCardNet'", TextView.class);
    cardNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
  }

  @Override
  public void unbind() {
    BankCardInfoActivity target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccountName = null;
    target.etCardNum = null;
    target.etCardBank = null;
    target.etCardNet = null;
    target.btnSave = null;

    cardBankView.setOnClickListener(null);
    cardBankView = null;
    cardNetView.setOnClickListener(null);
    cardNetView = null;

    super.unbind();
  }
}
