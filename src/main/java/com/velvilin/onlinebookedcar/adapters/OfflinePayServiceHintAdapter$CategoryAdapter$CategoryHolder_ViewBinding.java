/*
 * Finds the single remark text view of a CategoryHolder line and stores it in itemHintRemarks;
 * unbind clears that field and can succeed only once.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class OfflinePayServiceHintAdapter$CategoryAdapter$CategoryHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is recognised.
   */
  private OfflinePayServiceHintAdapter.CategoryAdapter.CategoryHolder target;

  @UiThread
  public OfflinePayServiceHintAdapter$CategoryAdapter$CategoryHolder_ViewBinding(OfflinePayServiceHintAdapter.CategoryAdapter.CategoryHolder target,
      View source) {
    this.target = target;

    target.itemHintRemarks = Utils.findRequiredViewAsType(source, R.id.item_hint_remarks, "field 'itemHintRemarks'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflinePayServiceHintAdapter.CategoryAdapter.CategoryHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemHintRemarks = null;
  }
}
