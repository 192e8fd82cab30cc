/*
 * Connects the share layout to ShareFragment. The QR image and content text go into fields, and
 * the five platform buttons and the invite-record link all forward to onViewClicked, which tells
 * them apart by view id. unbind nulls those fields, removes the six click listeners and drops the
 * stored views.
 */
package com.velvilin.onlinebookedcar.views.frgments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class ShareFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second call is detected and rejected.
   */
  private ShareFragment target;

  /**
   * The six views are stored only so unbind can remove their click listeners.
   */
  private View viewWechatFriend;

  private View viewWechat;

  private View viewQq;

  private View viewSina;

  private View viewAlipay;

  private View viewInviteLog;

  @UiThread
  public ShareFragment_ViewBinding(final ShareFragment target, View source) {
    this.target = target;

    View view;
    // Both fields are required; a layout without either id, or with a view of another type, fails
    // here with the quoted field name.
    target.QrcodeImg = Utils.findRequiredViewAsType(source, R.id.id_Qrcodeimg, "field 'QrcodeImg'", ImageView.class);
    target.tvShareContent = Utils.findRequiredViewAsType(source, R.id.edit_sharedTitle2, "field 'tvShareContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_wechat_friend_btn, "method 'onViewClicked'");
    viewWechatFriend = view;
    // Debounced clicks keep one quick double tap from starting a share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechat_btn, "method 'onViewClicked'");
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq_btn, "method 'onViewClicked'");
    viewQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_sina_btn, "method 'onViewClicked'");
    viewSina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_alipay_btn, "method 'onViewClicked'");
    viewAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The invite-record link uses the same handler; onViewClicked's switch opens the web page for
    // this id.
    view = Utils.findRequiredView(source, R.id.tvInviteLog, "method 'onViewClicked'");
    viewInviteLog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.QrcodeImg = null;
    target.tvShareContent = null;

    // Listeners go before the references, so the views stop calling a fragment whose fields are
    // already null.
    viewWechatFriend.setOnClickListener(null);
    viewWechatFriend = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewQq.setOnClickListener(null);
    viewQq = null;
    viewSina.setOnClickListener(null);
    viewSina = null;
    viewAlipay.setOnClickListener(null);
    viewAlipay = null;
    viewInviteLog.setOnClickListener(null);
    viewInviteLog = null;
  }
}
