/*
 * Fills the two text-view fields of a SelectPicPopWindow from its layout in the constructor and
 * nulls them in unbind; no click listeners are attached here.
 */
package com.velvilin.onlinebookedcar.widgets.popwindows;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class SelectPicPopWindow_ViewBinding implements Unbinder {
  private SelectPicPopWindow target;

  @UiThread
  public SelectPicPopWindow_ViewBinding(SelectPicPopWindow target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView.
    target.mTvFromForum = Utils.findRequiredViewAsType(source, R.id.tvFromForum, "field 'mTvFromForum'", TextView.class);
    target.mTvTakePic = Utils.findRequiredViewAsType(source, R.id.tvTakePic, "field 'mTvTakePic'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPicPopWindow target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFromForum = null;
    target.mTvTakePic = null;
  }
}
