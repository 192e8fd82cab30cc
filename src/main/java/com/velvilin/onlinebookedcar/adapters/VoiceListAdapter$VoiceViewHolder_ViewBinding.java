/*
 * ButterKnife Unbinder for VoiceListAdapter.VoiceViewHolder. The constructor looks up each
 * required child of the row view by id, casts it to the field's type and stores it in the holder,
 * and unbind clears those fields again. findRequiredViewAsType throws an exception naming the
 * field when an id is absent from the inflated view, so every id here must exist in the row
 * layout.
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
import com.velvilin.onlinebookedcar.widgets.SwipeLayout;

public class VoiceListAdapter$VoiceViewHolder_ViewBinding implements Unbinder {
  private VoiceListAdapter.VoiceViewHolder target;

  @UiThread
  public VoiceListAdapter$VoiceViewHolder_ViewBinding(VoiceListAdapter.VoiceViewHolder target,
      View source) {
    this.target = target;

    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tvDel, "field 'tvDel'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.imageVoice = Utils.findRequiredViewAsType(source, R.id.imageVoice, "field 'imageVoice'", ImageView.class);
    target.linearBroadcastVoice = Utils.findRequiredViewAsType(source, R.id.linearBroadcastVoice, "field 'linearBroadcastVoice'", RelativeLayout.class);
    target.tvTimeLast = Utils.findRequiredViewAsType(source, R.id.tvTimeLast, "field 'tvTimeLast'", TextView.class);
    target.swipelayout = Utils.findRequiredViewAsType(source, R.id.swipelayout, "field 'swipelayout'", SwipeLayout.class);
    target.imageRedPoint = Utils.findRequiredViewAsType(source, R.id.imageRedPoint, "field 'imageRedPoint'", ImageView.class);
    // tvTitle is resolved with the utils module's R id, matching the holder's annotation, while
    // the other ids use the app's R.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.velvilin.utils.R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceListAdapter.VoiceViewHolder target = this.target;
    // A second unbind call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDel = null;
    target.tvTime = null;
    target.imageVoice = null;
    target.linearBroadcastVoice = null;
    target.tvTimeLast = null;
    target.swipelayout = null;
    target.imageRedPoint = null;
    target.tvTitle = null;
  }
}
