/*
 * Binds moneyCodeWechatBtn on an UploadWechatCodeActivity and sends its clicks to onViewClicked;
 * unbind clears the field and the listener, then the superclass.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.views.activities.offline.BaseOffLineActivity_ViewBinding;

public class UploadWechatCodeActivity_ViewBinding extends BaseOffLineActivity_ViewBinding {
  private UploadWechatCodeActivity target;

  /**
   * Held separately so unbind can remove the listener after the activity's field is nulled.
   */
  private View viewMoneyCodeWechatBtn;

  @UiThread
  public UploadWechatCodeActivity_ViewBinding(UploadWechatCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadWechatCodeActivity_ViewBinding(final UploadWechatCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws IllegalStateException if the id is missing; castView then requires the view to be a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.moneyCodeWechatBtn, "field 'moneyCodeWechatBtn' and method 'onViewClicked'");
    target.moneyCodeWechatBtn = Utils.castView(view, R.id.moneyCodeWechatBtn, "field 'moneyCodeWechatBtn'", LinearLayout.class);
    viewMoneyCodeWechatBtn = view;
    // The debouncing listener drops clicks until the main looper re-enables it, so one tap starts
    // one pick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UploadWechatCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyCodeWechatBtn = null;

    // Removing the listener keeps the view from calling onViewClicked on the unbound activity.
    viewMoneyCodeWechatBtn.setOnClickListener(null);
    viewMoneyCodeWechatBtn = null;

    super.unbind();
  }
}
