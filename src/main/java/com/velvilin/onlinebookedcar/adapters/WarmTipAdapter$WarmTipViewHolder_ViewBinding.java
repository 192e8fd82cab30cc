/*
 * ButterKnife Unbinder for WarmTipAdapter.WarmTipViewHolder. The constructor resolves five child
 * views of the row by id into the holder's fields, and unbind clears them. The imported R belongs
 * to the utils module, so only tvTitle uses it unqualified; the other ids are written with the
 * app's fully qualified R.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.widgets.SwipeLayout;
import com.velvilin.utils.R;

public class WarmTipAdapter$WarmTipViewHolder_ViewBinding implements Unbinder {
  private WarmTipAdapter.WarmTipViewHolder target;

  @UiThread
  public WarmTipAdapter$WarmTipViewHolder_ViewBinding(WarmTipAdapter.WarmTipViewHolder target,
      View source) {
    this.target = target;

    // A missing id makes findRequiredViewAsType throw, with the field name in its message.
    target.tvDel = Utils.findRequiredViewAsType(source, com.velvilin.onlinebookedcar.R.id.tvDel, "field 'tvDel'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, com.velvilin.onlinebookedcar.R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, com.velvilin.onlinebookedcar.R.id.tvContent, "field 'tvContent'", TextView.class);
    target.swipelayout = Utils.findRequiredViewAsType(source, com.velvilin.onlinebookedcar.R.id.swipelayout, "field 'swipelayout'", SwipeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarmTipAdapter.WarmTipViewHolder target = this.target;
    // Unbinding twice throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDel = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
    target.swipelayout = null;
  }
}
