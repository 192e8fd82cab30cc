/*
 * Connects WalletActivity's avatar, balance text and two clickable rows to views under a root
 * view, and adds a third click target that has no field. All three listeners forward to
 * onViewClicked, which switches on the view id. unbind clears the fields, detaches each listener
 * and fails if called twice.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class WalletActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private WalletActivity target;

  private View viewLinearCardInfo;

  private View viewLinearWithDraw;

  private View viewLinearLeftDetail;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    super(target, source);

    this.target = target;

    target.imageAvater = Utils.findRequiredViewAsType(source, R.id.imageAvater, "field 'imageAvater'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.linearCardInfo, "field 'linearCardInfo' and method 'onViewClicked'");
    target.linearCardInfo = Utils.castView(view, R.id.linearCardInfo, "field 'linearCardInfo'", LinearLayout.class);
    viewLinearCardInfo = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open a child
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearWithDraw, "field 'linearWithDraw' and method 'onViewClicked'");
    target.linearWithDraw = Utils.castView(view, R.id.linearWithDraw, "field 'linearWithDraw'", LinearLayout.class);
    viewLinearWithDraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLeftMoney = Utils.findRequiredViewAsType(source, R.id.tvLeftMoney, "field 'tvLeftMoney'", TextView.class);
    // linearLeftDetail has no field in WalletActivity, so only its listener is attached, and the
    // view is kept solely so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.linearLeftDetail, "method 'onViewClicked'");
    viewLinearLeftDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.imageAvater = null;
    target.linearCardInfo = null;
    target.linearWithDraw = null;
    target.tvLeftMoney = null;

    // Each stored view has its listener removed so it no longer holds a reference to the activity.
    viewLinearCardInfo.setOnClickListener(null);
    viewLinearCardInfo = null;
    viewLinearWithDraw.setOnClickListener(null);
    viewLinearWithDraw = null;
    viewLinearLeftDetail.setOnClickListener(null);
    viewLinearLeftDetail = null;

    super.unbind();
  }
}
