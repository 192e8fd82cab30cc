/*
 * Looks up each view of a MsgTypeViewHolder row by id in the inflated row and stores it in the
 * holder's fields, and unbind later sets those fields back to null. The constructor has to run
 * before the holder's views are used. unbind can succeed only once per binding.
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

public class MsgTypeAdapter$MsgTypeViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields were filled; unbind sets it to null so that a second unbind can
   * be detected.
   */
  private MsgTypeAdapter.MsgTypeViewHolder target;

  @UiThread
  public MsgTypeAdapter$MsgTypeViewHolder_ViewBinding(MsgTypeAdapter.MsgTypeViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // type, and the quoted field name appears in the error.
    target.msgSign = Utils.findRequiredViewAsType(source, R.id.msgSign, "field 'msgSign'", ImageView.class);
    // The id comes from the utils module's R, matching the holder's annotation, so the row layout
    // has to use that id for the lookup to succeed.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.velvilin.utils.R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.imageInto = Utils.findRequiredViewAsType(source, R.id.imageInto, "field 'imageInto'", ImageView.class);
    target.swipelayout = Utils.findRequiredViewAsType(source, R.id.swipelayout, "field 'swipelayout'", SwipeLayout.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tvDel, "field 'tvDel'", TextView.class);
    target.idRightRed = Utils.findRequiredViewAsType(source, R.id.id_RightRed, "field 'idRightRed'", ImageView.class);
    target.relaMsg = Utils.findRequiredViewAsType(source, R.id.relaMsg, "field 'relaMsg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgTypeAdapter.MsgTypeViewHolder target = this.target;
    // A second unbind call reaches this line with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the holder's fields are nulled, so the view fields are released
    // even though the local copy is still in use.
    this.target = null;

    target.msgSign = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvTime = null;
    target.imageInto = null;
    target.swipelayout = null;
    target.tvDel = null;
    target.idRightRed = null;
    target.relaMsg = null;
  }
}
