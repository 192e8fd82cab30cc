/*
 * Connects AccidentDetailActivity's four text fields to views in its layout and clears them again
 * on unbind. The one-argument constructor searches the window's decor view. The two-argument
 * constructor searches a given root after the base binding has run.
 */
package com.velvilin.onlinebookedcar.carmanager.views.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class AccidentDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private AccidentDetailActivity target;

  @UiThread
  public AccidentDetailActivity_ViewBinding(AccidentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccidentDetailActivity_ViewBinding(AccidentDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required. A missing id, or a view that is not a TextView, makes binding throw
    // at once instead of leaving a null field.
    target.mTvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'mTvCarNum'", TextView.class);
    target.mTvAccidentCheckTime = Utils.findRequiredViewAsType(source, R.id.tv_accident_check_time, "field 'mTvAccidentCheckTime'", TextView.class);
    target.mTvAccidentDetail = Utils.findRequiredViewAsType(source, R.id.tv_accident_detail, "field 'mTvAccidentDetail'", TextView.class);
    target.mTvAccSuggest = Utils.findRequiredViewAsType(source, R.id.tv_acc_suggest, "field 'mTvAccSuggest'", TextView.class);
  }

  @Override
  public void unbind() {
    AccidentDetailActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCarNum = null;
    target.mTvAccidentCheckTime = null;
    target.mTvAccidentDetail = null;
    target.mTvAccSuggest = null;

    // This class's fields are cleared before the base binding releases its own.
    super.unbind();
  }
}
