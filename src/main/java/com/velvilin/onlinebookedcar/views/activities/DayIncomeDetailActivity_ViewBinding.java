/*
 * Binds the activity's RecyclerView field to the recycleView id, searched under the window's decor
 * view by default. unbind nulls that field and then releases the base toolbar bindings.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class DayIncomeDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private DayIncomeDetailActivity target;

  @UiThread
  public DayIncomeDetailActivity_ViewBinding(DayIncomeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DayIncomeDetailActivity_ViewBinding(DayIncomeDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws IllegalStateException naming the field if the layout lacks recycleView or the view
    // found is not a RecyclerView.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DayIncomeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;

    super.unbind();
  }
}
