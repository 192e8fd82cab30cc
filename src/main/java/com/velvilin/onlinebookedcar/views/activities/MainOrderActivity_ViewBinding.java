/*
 * Connects MainOrderActivity's annotated fields and its click handler to the views of its layout.
 * The constructor finds each id under the source view, stores the view in the target's field, and
 * routes clicks from three views to onClick through debouncing listeners. unbind undoes this in
 * reverse: it clears the fields, detaches the listeners, then lets the base class clear its own
 * bindings.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;
import com.velvilin.onlinebookedcar.widgets.BadgeView;

public class MainOrderActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private MainOrderActivity activityTarget;

  private View btnOrderListView;

  private View btnOfflineView;

  private View imageLeftView;

  @UiThread
  public MainOrderActivity_ViewBinding(MainOrderActivity activity) {
    // The window's decor view is used as the root, so any view in the activity's window can be
    // found.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MainOrderActivity_ViewBinding(final MainOrderActivity target, View source) {
    // The base class binds its toolbar views first, before this class binds its own fields.
    super(target, source);

    this.activityTarget = target;

    View view;
    // findRequiredView throws with this description if the id is absent, and castView throws if
    // the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btnOrderList, "field 'btnOrderList' and method 'onClick'");
    target.btnOrderList = Utils.castView(view, R.id.btnOrderList, "field 'btnOrderList'", Button.class);
    btnOrderListView = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so one
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", BadgeView.class);
    target.tvListenOrder = Utils.findRequiredViewAsType(source, R.id.tvListenOrder, "field 'tvListenOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnOffline, "field 'btnOffline' and method 'onClick'");
    target.btnOffline = Utils.castView(view, R.id.btnOffline, "field 'btnOffline'", Button.class);
    btnOfflineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewStubDriverInfo = Utils.findRequiredViewAsType(source, R.id.viewStubDriverInfo, "field 'viewStubDriverInfo'", ViewStub.class);
    target.viewStubOrderList = Utils.findRequiredViewAsType(source, R.id.viewStubOrderList, "field 'viewStubOrderList'", ViewStub.class);
    // imageLeft has no field on the target. The view is kept only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.imageLeft, "method 'onClick'");
    imageLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainOrderActivity target = this.activityTarget;
    // The target reference is cleared on the first unbind, so a second call fails here instead of
    // touching freed views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activityTarget = null;

    target.btnOrderList = null;
    target.tvOrderNum = null;
    target.tvListenOrder = null;
    target.btnOffline = null;
    target.viewStubDriverInfo = null;
    target.viewStubOrderList = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // classes.
    btnOrderListView.setOnClickListener(null);
    btnOrderListView = null;
    btnOfflineView.setOnClickListener(null);
    btnOfflineView = null;
    imageLeftView.setOnClickListener(null);
    imageLeftView = null;

    // The base bindings are cleared last, mirroring the constructor, which bound them first.
    super.unbind();
  }
}
