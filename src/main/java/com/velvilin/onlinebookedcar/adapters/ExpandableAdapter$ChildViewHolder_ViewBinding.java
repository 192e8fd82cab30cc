/*
 * Finds the single text view of a child row and stores it in ExpandableAdapter.ChildViewHolder,
 * and unbind nulls that field again. unbind works once per binding: the first call clears target,
 * so a second call finds it null and throws IllegalStateException.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class ExpandableAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private ExpandableAdapter.ChildViewHolder target;

  @UiThread
  public ExpandableAdapter$ChildViewHolder_ViewBinding(ExpandableAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvChildContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpandableAdapter.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
