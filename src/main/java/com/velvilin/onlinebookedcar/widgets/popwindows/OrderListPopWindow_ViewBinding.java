/*
 * Binds OrderListPopWindow's eight views by id, including the RecyclerView and the
 * SwipeToLoadLayout it pages orders with, and sets them back to null in unbind. It installs no
 * click listeners, because the popup wires its own in initView.
 */
package com.velvilin.onlinebookedcar.widgets.popwindows;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvilin.onlinebookedcar.R;

public class OrderListPopWindow_ViewBinding implements Unbinder {
  private OrderListPopWindow target;

  @UiThread
  public OrderListPopWindow_ViewBinding(OrderListPopWindow target, View source) {
    this.target = target;

    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    // Throws at construction if the layout lacks this id or the view is not a RecyclerView, before
    // the popup gets to set its adapter.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tvClose, "field 'tvClose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListPopWindow target = this.target;
    // A second unbind call throws; target doubles as the still-bound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivArrow = null;
    target.ivSuccess = null;
    target.tvRefresh = null;
    target.recyclerView = null;
    target.progressbar = null;
    target.tvLoadMore = null;
    target.swipeToLoadLayout = null;
    target.tvClose = null;
  }
}
