/*
 * Assigns the tvNumber text view of a row to LetterNumAdapter.NumberViewHolder and clears it again
 * in unbind. The lookup fails when the row has no TextView with that id, and unbind throws on a
 * second call because the target reference is already null.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class LetterNumAdapter$NumberViewHolder_ViewBinding implements Unbinder {
  private LetterNumAdapter.NumberViewHolder target;

  @UiThread
  public LetterNumAdapter$NumberViewHolder_ViewBinding(LetterNumAdapter.NumberViewHolder target,
      View source) {
    this.target = target;

    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LetterNumAdapter.NumberViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
  }
}
