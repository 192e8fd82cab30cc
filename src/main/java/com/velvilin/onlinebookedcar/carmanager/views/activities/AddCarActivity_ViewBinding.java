/*
 * Attaches AddCarActivity's two input fields and two text views, and routes clicks on the QR row
 * and the submit button to onViewClicked. Both click targets are kept in fields so that unbind can
 * remove their listeners before the base binding is cleared.
 */
package com.velvilin.onlinebookedcar.carmanager.views.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class AddCarActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private AddCarActivity target;

  private View view2131296263;

  private View view2131296351;

  @UiThread
  public AddCarActivity_ViewBinding(AddCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCarActivity_ViewBinding(final AddCarActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw at bind time if a view id is missing or the view has the wrong type.
    target.eNumberPlate = Utils.findRequiredViewAsType(source, R.id.e_number_plate, "field 'eNumberPlate'", EditText.class);
    target.eNumberPhone = Utils.findRequiredViewAsType(source, R.id.e_number_phone, "field 'eNumberPhone'", EditText.class);
    target.boxID = Utils.findRequiredViewAsType(source, R.id.box_ID, "field 'boxID'", TextView.class);
    target.boxHint = Utils.findRequiredViewAsType(source, R.id.box_hint, "field 'boxHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.Layout_info_qrcode, "method 'onViewClicked'");
    view2131296263 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any bound view until its
    // next main-loop pass re-enables them, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    view2131296351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddCarActivity target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eNumberPlate = null;
    target.eNumberPhone = null;
    target.boxID = null;
    target.boxHint = null;

    // The listeners capture the activity, so they are removed to stop the views holding a
    // reference back to it.
    view2131296263.setOnClickListener(null);
    view2131296263 = null;
    view2131296351.setOnClickListener(null);
    view2131296351 = null;

    super.unbind();
  }
}
