/*
 * Fills ClauseAdapter's row holder with the view found under the t_title id and clears it on
 * unbind; the holder field is named textView.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class ClauseAdapter$Holder_ViewBinding implements Unbinder {
  private ClauseAdapter.Holder target;

  @UiThread
  public ClauseAdapter$Holder_ViewBinding(ClauseAdapter.Holder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.t_title, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClauseAdapter.Holder target = this.target;
    // A second unbind throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
