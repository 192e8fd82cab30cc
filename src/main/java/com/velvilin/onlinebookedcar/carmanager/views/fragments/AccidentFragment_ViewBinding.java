/*
 * Finds the RecyclerView of AccidentFragment in the given view and releases it in unbind.
 */
package com.velvilin.onlinebookedcar.carmanager.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class AccidentFragment_ViewBinding implements Unbinder {
  private AccidentFragment target;

  @UiThread
  public AccidentFragment_ViewBinding(AccidentFragment target, View source) {
    this.target = target;

    // Throws if the layout has no RecyclerView with this id.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccidentFragment target = this.target;
    // Nulling target first makes a second unbind fail fast with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
  }
}
