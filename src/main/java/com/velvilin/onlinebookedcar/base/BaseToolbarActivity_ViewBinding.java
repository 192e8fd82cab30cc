/*
 * ButterKnife binder for BaseToolbarActivity. The constructor finds each of the six toolbar views
 * by id under the source view and stores it in the activity's fields, and unbind sets them back to
 * null. A required lookup fails with an exception if the layout lacks an id or the view has
 * another type.
 */
package com.velvilin.onlinebookedcar.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.utils.R;

public class BaseToolbarActivity_ViewBinding implements Unbinder {
  private BaseToolbarActivity target;

  @UiThread
  public BaseToolbarActivity_ViewBinding(BaseToolbarActivity target) {
    // Uses the window's decor view as the root, so toolbar views anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseToolbarActivity_ViewBinding(BaseToolbarActivity target, View source) {
    this.target = target;

    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.imageLeft = Utils.findRequiredViewAsType(source, R.id.imageLeft, "field 'imageLeft'", ImageView.class);
    target.idToleft = Utils.findRequiredViewAsType(source, R.id.idToleft, "field 'idToleft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.idRithtMessageImage = Utils.findRequiredViewAsType(source, R.id.idRithtMessageImage, "field 'idRithtMessageImage'", RelativeLayout.class);
    target.idRithtRed = Utils.findRequiredViewAsType(source, R.id.idRithtRed, "field 'idRithtRed'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseToolbarActivity target = this.target;
    // unbind works only once. The second call throws, because target is nulled before the fields
    // are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.imageLeft = null;
    target.idToleft = null;
    target.tvTitle = null;
    target.idRithtMessageImage = null;
    target.idRithtRed = null;
  }
}
