/*
 * Binds the three views of a VerificationActivity and sends btnConfirm clicks to onClick(View)
 * along with the clicked view. unbind clears the fields and the listener, then calls
 * BaseToolbarActivity_ViewBinding's unbind.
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

public class VerificationActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private VerificationActivity target;

  /**
   * Holds the confirm button so unbind can detach its listener after target.btnConfirm is nulled.
   */
  private View viewBtnConfirm;

  @UiThread
  public VerificationActivity_ViewBinding(VerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationActivity_ViewBinding(final VerificationActivity target, View source) {
    // The superclass binds its own views first from the same root.
    super(target, source);

    this.target = target;

    View view;
    // Both lookups throw IllegalStateException when the id is absent or the view has a different
    // type.
    target.tvInfoVerification = Utils.findRequiredViewAsType(source, R.id.tvInfoVerification, "field 'tvInfoVerification'", TextView.class);
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'etVerification'", EditText.class);
    // Looked up untyped first so that the same View can be stored in viewBtnConfirm and given the
    // listener; castView fails if it is not a Button.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Hands over the clicked view itself, so onClick can tell sources apart by id.
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VerificationActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfoVerification = null;
    target.etVerification = null;
    target.btnConfirm = null;

    // Detaching the listener stops clicks from reaching the unbound activity.
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;

    super.unbind();
  }
}
