/*
 * Binds a MonthCheckListAdapter.MonthCheckItemViewHolder to its month-check row. The constructor
 * resolves the title, time and state text views and the row container by id into the holder's
 * fields, and unbind nulls them. The holder's stored text colors are left untouched.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class MonthCheckListAdapter$MonthCheckItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the binding as released.
   */
  private MonthCheckListAdapter.MonthCheckItemViewHolder target;

  @UiThread
  public MonthCheckListAdapter$MonthCheckItemViewHolder_ViewBinding(MonthCheckListAdapter.MonthCheckItemViewHolder target,
      View source) {
    this.target = target;

    // A lookup throws, citing the quoted field, when its id is missing from source or names a view
    // of another type.
    target.tvMonthCheckTitle = Utils.findRequiredViewAsType(source, R.id.tv_month_check_title, "field 'tvMonthCheckTitle'", TextView.class);
    target.tvMonthCheckTime = Utils.findRequiredViewAsType(source, R.id.tv_month_check_time, "field 'tvMonthCheckTime'", TextView.class);
    target.tvMonthCheckState = Utils.findRequiredViewAsType(source, R.id.tv_month_check_state, "field 'tvMonthCheckState'", TextView.class);
    target.rlMonthCheckItem = Utils.findRequiredViewAsType(source, R.id.rl_month_check_item, "field 'rlMonthCheckItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthCheckListAdapter.MonthCheckItemViewHolder target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonthCheckTitle = null;
    target.tvMonthCheckTime = null;
    target.tvMonthCheckState = null;
    target.rlMonthCheckItem = null;
  }
}
