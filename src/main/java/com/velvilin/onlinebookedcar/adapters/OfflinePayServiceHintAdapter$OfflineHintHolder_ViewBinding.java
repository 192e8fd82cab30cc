/*
 * Fills an OfflineHintHolder card's icon, title, subtitle and inner list fields by looking up
 * their ids in the inflated card, and unbind sets them back to null. Each lookup throws if the id
 * is absent or the view has another type. unbind works once per binding.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class OfflinePayServiceHintAdapter$OfflineHintHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private OfflinePayServiceHintAdapter.OfflineHintHolder target;

  @UiThread
  public OfflinePayServiceHintAdapter$OfflineHintHolder_ViewBinding(OfflinePayServiceHintAdapter.OfflineHintHolder target,
      View source) {
    this.target = target;

    target.imgOfflineHint = Utils.findRequiredViewAsType(source, R.id.img_offline_hint, "field 'imgOfflineHint'", AppCompatImageView.class);
    target.titleOfflineHint = Utils.findRequiredViewAsType(source, R.id.title_offline_hint, "field 'titleOfflineHint'", AppCompatTextView.class);
    target.titleOfflineSecondHint = Utils.findRequiredViewAsType(source, R.id.title_offline_second_hint, "field 'titleOfflineSecondHint'", AppCompatTextView.class);
    // This field holds the nested RecyclerView that OfflinePayServiceHintAdapter fills with a
    // CategoryAdapter.
    target.itemDetectionRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemDetectionRecyclerView, "field 'itemDetectionRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflinePayServiceHintAdapter.OfflineHintHolder target = this.target;
    // Calling unbind a second time lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgOfflineHint = null;
    target.titleOfflineHint = null;
    target.titleOfflineSecondHint = null;
    target.itemDetectionRecyclerView = null;
  }
}
