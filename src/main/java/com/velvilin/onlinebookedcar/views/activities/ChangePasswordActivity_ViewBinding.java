/*
 * Connects ChangePasswordActivity's two password fields and complete button to views found by id
 * under the source view, and forwards clicks on the button to click through a debouncing listener.
 * The one-argument constructor searches the activity's decor view. unbind nulls the fields and
 * detaches the listener. It throws if called after the bindings were already cleared.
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

public class ChangePasswordActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ChangePasswordActivity target;

  private View completeView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ed_password = Utils.findRequiredViewAsType(source, R.id.e_password_ed, "field 'ed_password'", EditText.class);
    target.ed_password_again = Utils.findRequiredViewAsType(source, R.id.e_password_ed_again, "field 'ed_password_again'", EditText.class);
    // Found as a plain View so it can be cast into b_Complete and also keep the listener; the
    // stored completeView lets unbind remove that listener.
    view = Utils.findRequiredView(source, R.id.b_complete, "field 'b_Complete' and method 'click'");
    target.b_Complete = Utils.castView(view, R.id.b_complete, "field 'b_Complete'", Button.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_password = null;
    target.ed_password_again = null;
    target.b_Complete = null;

    completeView.setOnClickListener(null);
    completeView = null;

    super.unbind();
  }
}
