/*
 * Looks up MonthCheckActivity's RecyclerView and SwipeToLoadLayout under a root view and stores
 * them in its fields. There are no click listeners, so unbind only nulls the two fields before the
 * parent unbind runs.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class MonthCheckActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private MonthCheckActivity target;

  @UiThread
  public MonthCheckActivity_ViewBinding(MonthCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonthCheckActivity_ViewBinding(MonthCheckActivity target, View source) {
    super(target, source);

    this.target = target;

    // The id swipe_target follows SwipeToLoadLayout's rule that its scrolling child carries this
    // id; renaming it in the layout breaks both this lookup and the layout itself.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecycleView'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    MonthCheckActivity target = this.target;
    // A second unbind throws here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mSwipeToLoadLayout = null;

    super.unbind();
  }
}
