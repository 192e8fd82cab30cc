/*
 * Binds moneyCodeAliPayBtn on an UploadAliPayCodeActivity and sends its clicks to onViewClicked;
 * unbind undoes both and then the superclass binding.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.views.activities.offline.BaseOffLineActivity_ViewBinding;

public class UploadAliPayCodeActivity_ViewBinding extends BaseOffLineActivity_ViewBinding {
  private UploadAliPayCodeActivity target;

  /**
   * Keeps the button apart from the activity's field, so unbind can still detach the listener
   * after clearing that field.
   */
  private View viewMoneyCodeAliPayBtn;

  @UiThread
  public UploadAliPayCodeActivity_ViewBinding(UploadAliPayCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadAliPayCodeActivity_ViewBinding(final UploadAliPayCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws IllegalStateException if the layout lacks moneyCodeAliPayBtn; castView then fails if
    // the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.moneyCodeAliPayBtn, "field 'moneyCodeAliPayBtn' and method 'onViewClicked'");
    target.moneyCodeAliPayBtn = Utils.castView(view, R.id.moneyCodeAliPayBtn, "field 'moneyCodeAliPayBtn'", LinearLayout.class);
    viewMoneyCodeAliPayBtn = view;
    // DebouncingOnClickListener ignores further clicks until the main looper re-enables it, so a
    // quick double tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UploadAliPayCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyCodeAliPayBtn = null;

    // Detaching the listener stops the view from calling onViewClicked on the unbound activity.
    viewMoneyCodeAliPayBtn.setOnClickListener(null);
    viewMoneyCodeAliPayBtn = null;

    super.unbind();
  }
}
