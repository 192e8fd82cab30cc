/*
 * Connects a MessageAdapter.MsgItemViewHolder to its message row. The constructor finds the time,
 * content, arrow image, delete button and SwipeLayout views by id and assigns them to the holder.
 * unbind sets them back to null and may run once per instance.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.widgets.SwipeLayout;

public class MessageAdapter$MsgItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected and rejected.
   */
  private MessageAdapter.MsgItemViewHolder target;

  @UiThread
  public MessageAdapter$MsgItemViewHolder_ViewBinding(MessageAdapter.MsgItemViewHolder target,
      View source) {
    this.target = target;

    // Any id missing from source, or bound to a view of another type, makes the lookup throw with
    // the quoted field description.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.imageViewInto = Utils.findRequiredViewAsType(source, R.id.imageInto, "field 'imageViewInto'", ImageView.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tvDel, "field 'tvDel'", TextView.class);
    target.swipelayout = Utils.findRequiredViewAsType(source, R.id.swipelayout, "field 'swipelayout'", SwipeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.MsgItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvContent = null;
    target.imageViewInto = null;
    target.tvDel = null;
    target.swipelayout = null;
  }
}
