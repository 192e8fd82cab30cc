/*
 * Binds each view field of OrderCanceledShowActivity to the view with the matching id under a root
 * view, and clears those fields again on unbind. The inherited fields are handled by the base
 * binding through super, both when binding and when unbinding. A binding instance serves one
 * bind/unbind cycle.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class OrderCanceledShowActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private OrderCanceledShowActivity target;

  @UiThread
  public OrderCanceledShowActivity_ViewBinding(OrderCanceledShowActivity target) {
    // Uses the activity window's decor view as the root, so the lookup covers the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCanceledShowActivity_ViewBinding(OrderCanceledShowActivity target, View source) {
    // Calls super first so the base class's fields are bound before this class's own.
    super(target, source);

    this.target = target;

    // A required lookup throws an IllegalStateException naming the field if the id is missing or
    // the view has another type.
    target.tvStartAd = Utils.findRequiredViewAsType(source, R.id.tvStartAd, "field 'tvStartAd'", TextView.class);
    target.tvEndAd = Utils.findRequiredViewAsType(source, R.id.tvEndAd, "field 'tvEndAd'", TextView.class);
    target.imageAvater = Utils.findRequiredViewAsType(source, R.id.imageAvater, "field 'imageAvater'", ImageView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tvDriverName, "field 'tvDriverName'", TextView.class);
    target.tvCallTime = Utils.findRequiredViewAsType(source, R.id.tvCallTime, "field 'tvCallTime'", TextView.class);
    target.tvCancelTime = Utils.findRequiredViewAsType(source, R.id.tvCancelTime, "field 'tvCancelTime'", TextView.class);
    target.tvCancelProgress = Utils.findRequiredViewAsType(source, R.id.tvCancelProgress, "field 'tvCancelProgress'", TextView.class);
    target.tvStatusShow = Utils.findRequiredViewAsType(source, R.id.tvStatusShow, "field 'tvStatusShow'", TextView.class);
    // viewline1 is declared as a plain View, so it is looked up without a type cast.
    target.viewline1 = Utils.findRequiredView(source, R.id.viewline1, "field 'viewline1'");
    target.linearDriverInfo = Utils.findRequiredViewAsType(source, R.id.linearDriverInfo, "field 'linearDriverInfo'", LinearLayout.class);
    target.tvCancelPr = Utils.findRequiredViewAsType(source, R.id.tvCancelPr, "field 'tvCancelPr'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderCanceledShowActivity target = this.target;
    // A second call finds target already null and fails instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartAd = null;
    target.tvEndAd = null;
    target.imageAvater = null;
    target.tvDriverName = null;
    target.tvCallTime = null;
    target.tvCancelTime = null;
    target.tvCancelProgress = null;
    target.tvStatusShow = null;
    target.viewline1 = null;
    target.linearDriverInfo = null;
    target.tvCancelPr = null;
    target.tvCancel = null;

    // The base fields are cleared last, after this class's own.
    super.unbind();
  }
}
