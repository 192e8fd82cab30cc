/*
 * Binds Finishorder_Fragment's RecyclerView and SwipeToLoadLayout to their views by id, and nulls
 * both fields in unbind. A lookup throws if the id is missing or the view has the wrong type.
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

public class Finishorder_Fragment_ViewBinding implements Unbinder {
  private Finishorder_Fragment target;

  @UiThread
  public Finishorder_Fragment_ViewBinding(Finishorder_Fragment target, View source) {
    this.target = target;

    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Finishorder_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind throw IllegalStateException
    // instead of running again.
    this.target = null;

    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
  }
}
