/*
 * Finds the label text view and the sign image in a help row and assigns them to
 * HelpAdapter.ItemViewHolder; unbind nulls both and drops the holder reference. A missing id, or a
 * view of the wrong widget type, makes the constructor fail, and a second unbind throws.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class HelpAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private HelpAdapter.ItemViewHolder target;

  @UiThread
  public HelpAdapter$ItemViewHolder_ViewBinding(HelpAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tvItem, "field 'tvItem'", TextView.class);
    target.imagesign = Utils.findRequiredViewAsType(source, R.id.imagesign, "field 'imagesign'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItem = null;
    target.imagesign = null;
  }
}
