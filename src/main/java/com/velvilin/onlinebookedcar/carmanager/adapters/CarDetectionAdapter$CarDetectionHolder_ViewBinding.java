/*
 * Connects a CarDetectionHolder's four fields to the views inside its row layout and later
 * detaches them. The constructor looks up each view by ID in the row view and stores it on the
 * holder. unbind clears the holder's fields and its own reference, and may run only once per
 * instance.
 */
package com.velvilin.onlinebookedcar.carmanager.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class CarDetectionAdapter$CarDetectionHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields get filled. unbind sets it to null, which is how a second
   * unbind is detected.
   */
  private CarDetectionAdapter.CarDetectionHolder target;

  @UiThread
  public CarDetectionAdapter$CarDetectionHolder_ViewBinding(CarDetectionAdapter.CarDetectionHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the ID is absent from the row view or the view
    // found is not of the requested type.
    target.itemDetectionCategoryNameTv = Utils.findRequiredViewAsType(source, R.id.itemDetectionCategoryNameTv, "field 'itemDetectionCategoryNameTv'", AppCompatTextView.class);
    target.itemDetectionCategoryTotalScoreTv = Utils.findRequiredViewAsType(source, R.id.itemDetectionCategoryTotalScoreTv, "field 'itemDetectionCategoryTotalScoreTv'", AppCompatTextView.class);
    target.itemDetectionCategoryScoreTv = Utils.findRequiredViewAsType(source, R.id.itemDetectionCategoryScoreTv, "field 'itemDetectionCategoryScoreTv'", AppCompatTextView.class);
    target.itemDetectionRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemDetectionRecyclerView, "field 'itemDetectionRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarDetectionAdapter.CarDetectionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemDetectionCategoryNameTv = null;
    target.itemDetectionCategoryTotalScoreTv = null;
    target.itemDetectionCategoryScoreTv = null;
    target.itemDetectionRecyclerView = null;
  }
}
