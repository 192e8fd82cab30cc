/*
 * ButterKnife binding for the order list fragment. The constructor fills the RecyclerView and
 * SwipeToLoadLayout fields from the inflated view, and unbind clears them again.
 */
package com.velvilin.onlinebookedcar.views.frgments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvilin.onlinebookedcar.R;

public class FinishOrderFragment_ViewBinding implements Unbinder {
  private FinishOrderFragment target;

  @UiThread
  public FinishOrderFragment_ViewBinding(FinishOrderFragment target, View source) {
    this.target = target;

    // These lookups are required and throw if either id is missing or holds a different view type.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind fails at the check above.
    this.target = null;

    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
  }
}
