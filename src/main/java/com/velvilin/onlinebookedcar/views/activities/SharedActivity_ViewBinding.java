/*
 * Binds SharedActivity's views once its layout exists. It looks up the QR image and five share
 * buttons in the source view, and sends each button's clicks through a debouncing listener to
 * target.onViewClicked. The button views are kept in fields so that unbind can detach their
 * listeners. unbind clears the target first, throws if it is called a second time, and ends with
 * the base class's unbind.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class SharedActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind runs; its being null is how a repeated unbind is
   * detected.
   */
  private SharedActivity target;

  /**
   * Each button view is kept only so that unbind can remove its click listener.
   */
  private View shareWechatFriendBtn;

  private View shareWechatBtn;

  private View shareQqBtn;

  private View shareSinaBtn;

  private View shareAlipayBtn;

  @UiThread
  public SharedActivity_ViewBinding(SharedActivity target) {
    // Searches the whole window decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SharedActivity_ViewBinding(final SharedActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is absent or the view is not an ImageView; the quoted text names the field
    // in that error.
    target.QrcodeImg = Utils.findRequiredViewAsType(source, R.id.id_Qrcodeimg, "field 'QrcodeImg'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.share_wechat_friend_btn, "method 'onViewClicked'");
    shareWechatFriendBtn = view;
    // Rapid repeat taps are dropped by the debouncing listener, so one quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five buttons call the same handler and pass the clicked view, so the handler has to
        // tell them apart by that view.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechat_btn, "method 'onViewClicked'");
    shareWechatBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq_btn, "method 'onViewClicked'");
    shareQqBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_sina_btn, "method 'onViewClicked'");
    shareSinaBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_alipay_btn, "method 'onViewClicked'");
    shareAlipayBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SharedActivity target = this.target;
    // A second unbind fails here rather than dereferencing the null button fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.QrcodeImg = null;

    shareWechatFriendBtn.setOnClickListener(null);
    shareWechatFriendBtn = null;
    shareWechatBtn.setOnClickListener(null);
    shareWechatBtn = null;
    shareQqBtn.setOnClickListener(null);
    shareQqBtn = null;
    shareSinaBtn.setOnClickListener(null);
    shareSinaBtn = null;
    shareAlipayBtn.setOnClickListener(null);
    shareAlipayBtn = null;

    // The base class releases its own bindings only after this subclass's bindings are cleared.
    super.unbind();
  }
}
