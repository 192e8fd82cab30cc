/*
 * Assigns the tvCity text view of a city row to LetterNumAdapter.CityViewHolder and clears it in
 * unbind. Construction fails unless that id exists as a TextView. After the first unbind the
 * target is null, so any further call throws IllegalStateException.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class LetterNumAdapter$CityViewHolder_ViewBinding implements Unbinder {
  private LetterNumAdapter.CityViewHolder target;

  @UiThread
  public LetterNumAdapter$CityViewHolder_ViewBinding(LetterNumAdapter.CityViewHolder target,
      View source) {
    this.target = target;

    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LetterNumAdapter.CityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCity = null;
  }
}
