/*
 * Connects TestObdActivity's views to its fields and sends clicks on box_hint and submit to
 * onViewClicked through ButterKnife's debouncing listeners, which suppress rapid repeated clicks.
 * unbind undoes all of this and may run only once.
 */
package com.velvilin.onlinebookedcar.testobd.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class TestObdActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private TestObdActivity target;

  private View viewBoxHint;

  private View viewSubmit;

  /**
   * Looks views up in the window's decor view. findRequiredView throws when an id is missing, so
   * this must run after the activity's layout has been set.
   */
  @UiThread
  public TestObdActivity_ViewBinding(TestObdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestObdActivity_ViewBinding(final TestObdActivity target, View source) {
    super(target, source);

    this.target = target;

    target.eNumberPlate = Utils.findRequiredViewAsType(source, R.id.e_number_plate, "field 'eNumberPlate'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.box_hint, "field 'boxHint' and method 'onViewClicked'");
    target.boxHint = Utils.castView(view, R.id.box_hint, "field 'boxHint'", TextView.class);
    // The clicked views are kept so unbind can detach their listeners. The activity has no field
    // for submit, so viewSubmit is the only reference this class holds to that view.
    viewBoxHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TestObdActivity target = this.target;
    // target is cleared first, so a second unbind fails with this exception instead of working on
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eNumberPlate = null;
    target.boxHint = null;

    viewBoxHint.setOnClickListener(null);
    viewBoxHint = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    super.unbind();
  }
}
