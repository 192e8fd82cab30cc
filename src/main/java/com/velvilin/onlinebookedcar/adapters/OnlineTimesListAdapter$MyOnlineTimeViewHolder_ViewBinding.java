/*
 * Puts the three TextViews of an online-time row into a MyOnlineTimeViewHolder and later clears
 * them. The constructor looks up each view by id in the row, and unbind drops both the holder
 * reference and its fields.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class OnlineTimesListAdapter$MyOnlineTimeViewHolder_ViewBinding implements Unbinder {
  private OnlineTimesListAdapter.MyOnlineTimeViewHolder target;

  @UiThread
  public OnlineTimesListAdapter$MyOnlineTimeViewHolder_ViewBinding(
      OnlineTimesListAdapter.MyOnlineTimeViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view is not a TextView; the quoted name
    // only labels that error.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvOnlineTime = Utils.findRequiredViewAsType(source, R.id.tv_online_time, "field 'mTvOnlineTime'", TextView.class);
    target.mTvOfflineTime = Utils.findRequiredViewAsType(source, R.id.tv_offline_time, "field 'mTvOfflineTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineTimesListAdapter.MyOnlineTimeViewHolder target = this.target;
    // Clearing target first makes a second unbind call throw instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.mTvOnlineTime = null;
    target.mTvOfflineTime = null;
  }
}
