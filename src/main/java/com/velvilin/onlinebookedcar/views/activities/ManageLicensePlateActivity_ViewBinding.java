/*
 * Wires ManageLicensePlateActivity's views from a root view. The list field is looked up and
 * typed, and the save button gets a debounced click handler that forwards to onViewClicked. The
 * button handle is kept so unbind can detach that listener later; unbind then clears the fields
 * and hands off to the base binding.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

/**
 * 管理车牌
 */
public class ManageLicensePlateActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ManageLicensePlateActivity target;

  private View viewBtnSave;

  @UiThread
  public ManageLicensePlateActivity_ViewBinding(ManageLicensePlateActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageLicensePlateActivity_ViewBinding(final ManageLicensePlateActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ManageLicensePlateActivity target = this.target;
    // A second unbind call fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;

    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;

    super.unbind();
  }
}
