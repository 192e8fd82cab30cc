/*
 * Finds the RecyclerView of FaultFragment in the given view and releases it in unbind.
 */
package com.velvilin.onlinebookedcar.carmanager.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class FaultFragment_ViewBinding implements Unbinder {
  private FaultFragment target;

  @UiThread
  public FaultFragment_ViewBinding(FaultFragment target, View source) {
    this.target = target;

    // Throws if the layout has no RecyclerView with this id or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaultFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
