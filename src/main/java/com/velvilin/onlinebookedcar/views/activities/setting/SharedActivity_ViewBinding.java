/*
 * Wires SharedActivity's views the ButterKnife way: the constructor finds the QR image and the
 * five share buttons in the source view, keeps the buttons, and routes each click through a
 * debouncing listener to onViewClicked. unbind undoes this in reverse and may run only once, since
 * a second call throws IllegalStateException.
 */
package com.velvilin.onlinebookedcar.views.activities.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class SharedActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private SharedActivity target;

  /**
   * The button references are kept only so unbind can detach their listeners.
   */
  private View wechatFriendButton;

  private View wechatButton;

  private View qqButton;

  private View sinaButton;

  private View alipayButton;

  @UiThread
  public SharedActivity_ViewBinding(SharedActivity target) {
    // Uses the window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SharedActivity_ViewBinding(final SharedActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is absent or not an ImageView; the string names the field in that error.
    target.QrcodeImg = Utils.findRequiredViewAsType(source, R.id.id_Qrcodeimg, "field 'QrcodeImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.share_wechat_friend_btn, "method 'onViewClicked'");
    wechatFriendButton = view;
    // The debouncing listener drops rapid repeat taps, so one press starts one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechat_btn, "method 'onViewClicked'");
    wechatButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq_btn, "method 'onViewClicked'");
    qqButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_sina_btn, "method 'onViewClicked'");
    sinaButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_alipay_btn, "method 'onViewClicked'");
    alipayButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SharedActivity target = this.target;
    // Clearing target first makes any later call fail here instead of touching freed views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.QrcodeImg = null;

    wechatFriendButton.setOnClickListener(null);
    wechatFriendButton = null;
    wechatButton.setOnClickListener(null);
    wechatButton = null;
    qqButton.setOnClickListener(null);
    qqButton = null;
    sinaButton.setOnClickListener(null);
    sinaButton = null;
    alipayButton.setOnClickListener(null);
    alipayButton = null;

    // Base toolbar bindings are released after this class's own.
    super.unbind();
  }
}
