/*
 * Connects DriverRatedListActivity to its layout: four views are looked up by id into the
 * activity's fields, and clicks on the cancel view are routed to the activity's onClick. unbind
 * undoes both and may run only once per binding.
 */
package com.velvilin.onlinebookedcar.carmanager.views.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;
import com.velvilin.onlinebookedcar.widgets.ContactsIndexBar;

public class DriverRatedListActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private DriverRatedListActivity target;

  private View viewCancel;

  @UiThread
  public DriverRatedListActivity_ViewBinding(DriverRatedListActivity target) {
    // With no source view given, the views are looked up under the window's decor view, which
    // holds the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverRatedListActivity_ViewBinding(final DriverRatedListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.etSearchDriver = Utils.findRequiredViewAsType(source, R.id.etSearchDriver, "field 'etSearchDriver'", EditText.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'swipeTarget'", RecyclerView.class);
    target.firstNameBar = Utils.findRequiredViewAsType(source, R.id.firstNameBar, "field 'firstNameBar'", ContactsIndexBar.class);
    target.recycleViewResult = Utils.findRequiredViewAsType(source, R.id.recycleViewResult, "field 'recycleViewResult'", RecyclerView.class);
    viewCancel = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    // DebouncingOnClickListener keeps rapid repeated taps from all reaching onClick.
    viewCancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    DriverRatedListActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchDriver = null;
    target.swipeTarget = null;
    target.firstNameBar = null;
    target.recycleViewResult = null;

    // Removing the listener stops a late click from reaching an unbound activity.
    viewCancel.setOnClickListener(null);
    viewCancel = null;

    super.unbind();
  }
}
