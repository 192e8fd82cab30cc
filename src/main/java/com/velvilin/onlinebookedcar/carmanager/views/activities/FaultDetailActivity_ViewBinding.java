/*
 * Connects FaultDetailActivity to its layout by looking up six text views by id into the
 * activity's fields, and clears them again on unbind; no click handlers are bound.
 */
package com.velvilin.onlinebookedcar.carmanager.views.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class FaultDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private FaultDetailActivity target;

  @UiThread
  public FaultDetailActivity_ViewBinding(FaultDetailActivity target) {
    // With no source view given, the lookup root is the window's decor view, covering the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaultDetailActivity_ViewBinding(FaultDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given type, and the quoted
    // text names the field in that error.
    target.mTvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'mTvCarNum'", TextView.class);
    target.mTvFaultCheckTime = Utils.findRequiredViewAsType(source, R.id.tv_fault_check_time, "field 'mTvFaultCheckTime'", TextView.class);
    target.mTvFaultDetail = Utils.findRequiredViewAsType(source, R.id.tv_fault_detail, "field 'mTvFaultDetail'", TextView.class);
    target.mTvFaultSuggest = Utils.findRequiredViewAsType(source, R.id.tv_fault_suggest, "field 'mTvFaultSuggest'", TextView.class);
    target.mTvFaultConsequence = Utils.findRequiredViewAsType(source, R.id.tv_fault_consequence, "field 'mTvFaultConsequence'", TextView.class);
    target.deductionScoreTv = Utils.findRequiredViewAsType(source, R.id.deductionScoreTv, "field 'deductionScoreTv'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    FaultDetailActivity target = this.target;
    // unbind may run only once, because target is cleared on the first call and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once the binding is
    // released.
    target.mTvCarNum = null;
    target.mTvFaultCheckTime = null;
    target.mTvFaultDetail = null;
    target.mTvFaultSuggest = null;
    target.mTvFaultConsequence = null;
    target.deductionScoreTv = null;

    super.unbind();
  }
}
