package com.velvilin.onlinebookedcar.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.widgets.SwipeLayout;
import com.velvilin.utils.R;

/**
 * Binds the six views of an activity-message row onto an ActivityViewHolder and later releases
 * them. The constructor looks up each required view by id and stores it in the holder's matching
 * field. unbind clears those fields and drops the holder reference.
 */
public class ActvityAdapter$ActivityViewHolder_ViewBinding implements Unbinder {
  private ActvityAdapter.ActivityViewHolder target;

  @UiThread
  public ActvityAdapter$ActivityViewHolder_ViewBinding(ActvityAdapter.ActivityViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has the wrong type. tvTitle resolves through
    // the imported com.velvilin.utils.R, the others through the app's R.
    target.tvDel = Utils.findRequiredViewAsType(source, com.velvilin.onlinebookedcar.R.id.tvDel, "field 'tvDel'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, com.velvilin.onlinebookedcar.R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, com.velvilin.onlinebookedcar.R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvSeeDetail = Utils.findRequiredViewAsType(source, com.velvilin.onlinebookedcar.R.id.tvSeeDetail, "field 'tvSeeDetail'", TextView.class);
    target.swipelayout = Utils.findRequiredViewAsType(source, com.velvilin.onlinebookedcar.R.id.swipelayout, "field 'swipelayout'", SwipeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActvityAdapter.ActivityViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDel = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvSeeDetail = null;
    target.swipelayout = null;
  }
}
