/*
 * Attaches a CategoryHolder's two text fields to the views in its category row and detaches them
 * again. The constructor fills them by ID lookup, and unbind, allowed once, nulls them.
 */
package com.velvilin.onlinebookedcar.carmanager.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class CarDetectionAdapter$CategoryAdapter$CategoryHolder_ViewBinding implements Unbinder {
  private CarDetectionAdapter.CategoryAdapter.CategoryHolder target;

  @UiThread
  public CarDetectionAdapter$CategoryAdapter$CategoryHolder_ViewBinding(CarDetectionAdapter.CategoryAdapter.CategoryHolder target,
      View source) {
    this.target = target;

    // Both IDs must be present in the inflated category row, or construction throws.
    target.itemDetectionCategory = Utils.findRequiredViewAsType(source, R.id.itemDetectionCategory, "field 'itemDetectionCategory'", AppCompatTextView.class);
    target.itemDetectionCategoryScoreTv = Utils.findRequiredViewAsType(source, R.id.itemDetectionCategoryScoreTv, "field 'itemDetectionCategoryScoreTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarDetectionAdapter.CategoryAdapter.CategoryHolder target = this.target;
    // A null target means unbind already ran. Clearing it before the fields makes any second call
    // throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemDetectionCategory = null;
    target.itemDetectionCategoryScoreTv = null;
  }
}
