/*
 * Connects ModiPhoneActivity's two input fields and two buttons to its layout and routes both
 * button clicks to its single onClick, which branches on the view id. Each button is looked up
 * once and used as both the typed field and the click target. That handle is kept so unbind can
 * detach the listener. Unbinding is one-shot: it clears the target, the fields and the listeners,
 * then lets the base binding finish.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

/**
 * 修改手机号
 */
public class ModiPhoneActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ModiPhoneActivity target;

  private View viewPhoneUpdateCodeBtn;

  private View viewPhoneUpdateConfirmBtn;

  @UiThread
  public ModiPhoneActivity_ViewBinding(ModiPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModiPhoneActivity_ViewBinding(final ModiPhoneActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.phoneUpdatePhoneEt = Utils.findRequiredViewAsType(source, R.id.phoneUpdatePhoneEt, "field 'phoneUpdatePhoneEt'", AppCompatEditText.class);
    // A plain lookup comes first so the same View can be cast for the field and also receive the
    // listener below.
    view = Utils.findRequiredView(source, R.id.phoneUpdateCodeBtn, "field 'phoneUpdateCodeBtn' and method 'onClick'");
    target.phoneUpdateCodeBtn = Utils.castView(view, R.id.phoneUpdateCodeBtn, "field 'phoneUpdateCodeBtn'", AppCompatTextView.class);
    viewPhoneUpdateCodeBtn = view;
    // The debouncing listener ignores a tap that follows another within the same UI frame, so a
    // quick double tap sends a single click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.phoneUpdateCodeEt = Utils.findRequiredViewAsType(source, R.id.phoneUpdateCodeEt, "field 'phoneUpdateCodeEt'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.phoneUpdateConfirmBtn, "field 'phoneUpdateConfirmBtn' and method 'onClick'");
    target.phoneUpdateConfirmBtn = Utils.castView(view, R.id.phoneUpdateConfirmBtn, "field 'phoneUpdateConfirmBtn'", AppCompatButton.class);
    viewPhoneUpdateConfirmBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ModiPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneUpdatePhoneEt = null;
    target.phoneUpdateCodeBtn = null;
    target.phoneUpdateCodeEt = null;
    target.phoneUpdateConfirmBtn = null;

    // Listeners are removed through the kept views because the target fields were already nulled
    // above.
    viewPhoneUpdateCodeBtn.setOnClickListener(null);
    viewPhoneUpdateCodeBtn = null;
    viewPhoneUpdateConfirmBtn.setOnClickListener(null);
    viewPhoneUpdateConfirmBtn = null;

    super.unbind();
  }
}
