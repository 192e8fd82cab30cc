/*
 * Connects MyPerformanceActivity's view fields to views in its layout and later releases them. The
 * one-argument constructor searches the window's decor view. The two-argument one looks up each id
 * under the given root, casts it to the field's type, and fails with the quoted field name if the
 * view is missing. unbind clears the fields so the activity no longer holds the views, then lets
 * the base binding release its own.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class MyPerformanceActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Held only until unbind; once it is null, the binding is spent.
   */
  private MyPerformanceActivity target;

  @UiThread
  public MyPerformanceActivity_ViewBinding(MyPerformanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPerformanceActivity_ViewBinding(MyPerformanceActivity target, View source) {
    // The base toolbar bindings are set up before this class's fields.
    super(target, source);

    this.target = target;

    target.tvOnlineTime = Utils.findRequiredViewAsType(source, R.id.tvOnlineTime, "field 'tvOnlineTime'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tvOrderCount, "field 'tvOrderCount'", TextView.class);
    target.tvOrderFinished = Utils.findRequiredViewAsType(source, R.id.tvOrderFinished, "field 'tvOrderFinished'", TextView.class);
    target.tvMonthSalary = Utils.findRequiredViewAsType(source, R.id.tvMonthSalary, "field 'tvMonthSalary'", TextView.class);
    target.tvOrderComplaintCount = Utils.findRequiredViewAsType(source, R.id.tvOrderComplaintCount, "field 'tvOrderComplaintCount'", TextView.class);
    target.tvMonthRate = Utils.findRequiredViewAsType(source, R.id.tvMonthRate, "field 'tvMonthRate'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.imbDate = Utils.findRequiredViewAsType(source, R.id.imbDate, "field 'imbDate'", ImageButton.class);
  }

  @Override
  public void unbind() {
    MyPerformanceActivity target = this.target;
    // A second unbind is rejected with an exception, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOnlineTime = null;
    target.tvOrderCount = null;
    target.tvOrderFinished = null;
    target.tvMonthSalary = null;
    target.tvOrderComplaintCount = null;
    target.tvMonthRate = null;
    target.tvDate = null;
    target.imbDate = null;

    super.unbind();
  }
}
