/*
 * Looks up ModiPhoneNumberTipActivity's button and phone text view under a root view, stores them
 * in its fields, and sends the button's clicks to onClick. The one-argument constructor uses the
 * window's decor view as that root. The parent binding runs first in the constructor and last in
 * unbind. unbind may run only once: a second call throws IllegalStateException because target is
 * already null.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class ModiPhoneNumberTipActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ModiPhoneNumberTipActivity target;

  private View viewPhoneHintBtn;

  @UiThread
  public ModiPhoneNumberTipActivity_ViewBinding(ModiPhoneNumberTipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModiPhoneNumberTipActivity_ViewBinding(final ModiPhoneNumberTipActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // If the layout has no view with this id, findRequiredView fails and its message names both
    // the field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.phoneHintBtn, "field 'phoneHintBtn' and method 'onClick'");
    target.phoneHintBtn = Utils.castView(view, R.id.phoneHintBtn, "field 'phoneHintBtn'", AppCompatButton.class);
    viewPhoneHintBtn = view;
    // The debouncing listener ignores a repeat tap that follows too closely, so a quick double tap
    // cannot open ModifyPhoneActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tvPhoneNum, "field 'tvPhoneNum'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ModiPhoneNumberTipActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind fail here rather than null out
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneHintBtn = null;
    target.tvPhoneNum = null;

    // Removing the listener drops the anonymous class that holds target, so the button no longer
    // references the finished activity.
    viewPhoneHintBtn.setOnClickListener(null);
    viewPhoneHintBtn = null;

    super.unbind();
  }
}
