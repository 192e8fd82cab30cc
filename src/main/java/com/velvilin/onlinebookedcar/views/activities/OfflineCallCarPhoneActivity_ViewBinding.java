/*
 * Binds the phone activity's input field and start button after the base offline binding, and
 * clears both on unbind. No click listeners are attached here, because the start button's taps go
 * through the activity's rx chain.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.views.activities.offline.BaseOffLineActivity_ViewBinding;

public class OfflineCallCarPhoneActivity_ViewBinding extends BaseOffLineActivity_ViewBinding {
  private OfflineCallCarPhoneActivity target;

  @UiThread
  public OfflineCallCarPhoneActivity_ViewBinding(OfflineCallCarPhoneActivity target) {
    // Searches from the window's decor view, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineCallCarPhoneActivity_ViewBinding(OfflineCallCarPhoneActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Throws if a view is missing or has the wrong type.
    target.etPassengerPhone = Utils.findRequiredViewAsType(source, R.id.et_passenger_phone, "field 'etPassengerPhone'", EditText.class);
    target.BtnStartTravel = Utils.findRequiredViewAsType(source, R.id.btn_start_travel, "field 'BtnStartTravel'", Button.class);
  }

  @Override
  public void unbind() {
    OfflineCallCarPhoneActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassengerPhone = null;
    target.BtnStartTravel = null;

    // The base offline bindings are released after this class's fields.
    super.unbind();
  }
}
