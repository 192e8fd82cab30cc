/*
 * Binds the six views of the voice reminder row into TipVoiceViewHolder: the label, the voice icon
 * that OrderListAdapter animates while playing, the RelativeLayout play area that receives
 * PlayVoiceClickListener, the unread red dot, the duration text and the hide icon. Each lookup is
 * required and type-checked, so a layout lacking one of these ids fails when the holder is
 * created. unbind nulls all six fields and throws if it is called a second time.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class OrderListAdapter$TipVoiceViewHolder_ViewBinding implements Unbinder {
  private OrderListAdapter.TipVoiceViewHolder target;

  @UiThread
  public OrderListAdapter$TipVoiceViewHolder_ViewBinding(OrderListAdapter.TipVoiceViewHolder target,
      View source) {
    this.target = target;

    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
    target.imVbroadcastInto = Utils.findRequiredViewAsType(source, R.id.imVbroadcastInto, "field 'imVbroadcastInto'", ImageView.class);
    target.linearBroadcastVoice = Utils.findRequiredViewAsType(source, R.id.linearBroadcastVoice, "field 'linearBroadcastVoice'", RelativeLayout.class);
    target.imageRedPoint = Utils.findRequiredViewAsType(source, R.id.imageRedPoint, "field 'imageRedPoint'", ImageView.class);
    target.tvTimeLast = Utils.findRequiredViewAsType(source, R.id.tvTimeLast, "field 'tvTimeLast'", TextView.class);
    target.imageViewHide = Utils.findRequiredViewAsType(source, R.id.imageViewHide, "field 'imageViewHide'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.TipVoiceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSign = null;
    target.imVbroadcastInto = null;
    target.linearBroadcastVoice = null;
    target.imageRedPoint = null;
    target.tvTimeLast = null;
    target.imageViewHide = null;
  }
}
