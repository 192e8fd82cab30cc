/*
 * Binds AllWalletFragment's RecyclerView and SwipeToLoadLayout fields to their views by id in the
 * constructor, and clears them again in unbind. Each lookup throws if the id is missing or the
 * view has another type.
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

public class AllWalletFragment_ViewBinding implements Unbinder {
  private AllWalletFragment target;

  @UiThread
  public AllWalletFragment_ViewBinding(AllWalletFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllWalletFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // running again.
    this.target = null;

    target.recyclerView = null;
    target.swipeToLoadLayout = null;
  }
}
