/*
 * Finds the title text view and the sign image in a parent row and stores them in
 * ExpandableAdapter.ParentViewHolder, then releases both in unbind. findRequiredViewAsType fails
 * if either id is missing from the row or belongs to a different widget type, so the row layout
 * must hold both views.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.utils.R;

public class ExpandableAdapter$ParentViewHolder_ViewBinding implements Unbinder {
  private ExpandableAdapter.ParentViewHolder target;

  @UiThread
  public ExpandableAdapter$ParentViewHolder_ViewBinding(ExpandableAdapter.ParentViewHolder target,
      View source) {
    this.target = target;

    // The imported R here is com.velvilin.utils.R, while imageSign uses the app's R. This matches the
    // annotations on ParentViewHolder.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.imageSign = Utils.findRequiredViewAsType(source, com.velvilin.onlinebookedcar.R.id.imageSign, "field 'imageSign'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpandableAdapter.ParentViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of quietly
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imageSign = null;
  }
}
