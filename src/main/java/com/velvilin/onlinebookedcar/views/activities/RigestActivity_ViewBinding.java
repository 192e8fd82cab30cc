/*
 * Binds RigestActivity's framelayout and stateProgressView to their layout views after the base
 * toolbar bindings are made; this is the class that ButterKnife.bind(this) in onCreate uses for
 * the activity. unbind clears those two fields before it hands off to the base unbind.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;
import com.velvilin.onlinebookedcar.widgets.StateProgressView;

public class RigestActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private RigestActivity target;

  @UiThread
  public RigestActivity_ViewBinding(RigestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RigestActivity_ViewBinding(RigestActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if either id is missing from the layout or the view found has
    // a different type.
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.stateProgressView = Utils.findRequiredViewAsType(source, R.id.statusProgressView, "field 'stateProgressView'", StateProgressView.class);
  }

  @Override
  public void unbind() {
    RigestActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.framelayout = null;
    target.stateProgressView = null;

    super.unbind();
  }
}
