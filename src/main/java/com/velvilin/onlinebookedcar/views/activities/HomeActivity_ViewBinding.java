/*
 * Binds the home screen's views to HomeActivity in the Butter Knife style. The constructor first
 * lets the base toolbar binding run, then looks up each required view in the source view by
 * resource id, stores it in the activity's field with the expected type, and gives clickable views
 * a debounced listener. Every such listener calls the activity's single onClick method with the
 * clicked view. Clickable views are also kept in this object's own fields so that unbind can
 * detach their listeners. unbind clears the activity's fields and these listeners, then hands off
 * to the base binding, and it may run only once per binding.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;
import com.velvilin.onlinebookedcar.widgets.BadgeView;

public class HomeActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Activity whose fields this binding fills; unbind sets it to null, which marks the binding as
   * already cleared.
   */
  private HomeActivity target;

  /**
   * Views that carry a click listener, kept here so unbind can remove it; several of them have no
   * activity field at all.
   */
  private View driveplateView;
  private View onlineButtonView;
  private View toOrderlistView;
  private View offlineView;
  private View miscClickView;
  private View layoutInComeView;
  private View changeLicensePlateView;
  private View parkAddressView;
  private View appointmentListView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity activity) {
    // Binds against the window's decor view, so every id is searched across the whole window
    // content.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    // Runs the base toolbar bindings before any home-screen view is looked up.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is absent or the view is not a
    // RatingBar; the quoted text names the field in that error.
    target.layoutEvaluateRbBig = Utils.findRequiredViewAsType(source, R.id.layout_evaluate_rb_big, "field 'layoutEvaluateRbBig'", RatingBar.class);
    target.tvInCome = Utils.findRequiredViewAsType(source, R.id.tvInCome, "field 'tvInCome'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'tvOrderNum'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
    target.idDrivername = Utils.findRequiredViewAsType(source, R.id.id_drivername, "field 'idDrivername'", TextView.class);
    View view;
    // Lookup and cast are split here because the same view needs both a typed activity field and a
    // click listener; the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.id_driveplate, "field 'idDriveplate' and method 'onClick'");
    target.idDriveplate = Utils.castView(view, R.id.id_driveplate, "field 'idDriveplate'", TextView.class);
    driveplateView = view;
    // The debouncing listener guards against rapid repeat taps before passing the click to
    // target.onClick, which must branch on v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    view = Utils.findRequiredView(source, R.id.btnOnline, "field 'btnOnline' and method 'onClick'");
    target.btnOnline = Utils.castView(view, R.id.btnOnline, "field 'btnOnline'", Button.class);
    onlineButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tvHour, "field 'tvHour'", TextView.class);
    target.tvShowHour = Utils.findRequiredViewAsType(source, R.id.tvShowHour, "field 'tvShowHour'", TextView.class);
    target.idListenOrder = Utils.findRequiredViewAsType(source, R.id.id_ListenOrder, "field 'idListenOrder'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tvMinute, "field 'tvMinute'", TextView.class);
    target.tvShowMinute = Utils.findRequiredViewAsType(source, R.id.tvShowMinute, "field 'tvShowMinute'", TextView.class);
    // id_OrderNum is typed as the app's BadgeView, so the view at this id must be that widget or
    // binding fails.
    target.id_OrderNum = Utils.findRequiredViewAsType(source, R.id.id_OrderNum, "field 'id_OrderNum'", BadgeView.class);
    target.layBtnAfterOnlineLeft = Utils.findRequiredViewAsType(source, R.id.lay_btnAfterOnlineLeft, "field 'layBtnAfterOnlineLeft'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.id_toOrderlist, "field 'idToOrderlist' and method 'onClick'");
    target.idToOrderlist = Utils.castView(view, R.id.id_toOrderlist, "field 'idToOrderlist'", Button.class);
    toOrderlistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_Offline, "field 'idOffline' and method 'onClick'");
    target.idOffline = Utils.castView(view, R.id.id_Offline, "field 'idOffline'", Button.class);
    offlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // idstreetCallCar takes the Button with id btnOffline, which is a different id from id_Offline
    // bound to idOffline above; no listener is attached to it here.
    target.idstreetCallCar = Utils.findRequiredViewAsType(source, R.id.btnOffline, "field 'idstreetCallCar'", Button.class);
    target.layBtnOnline = Utils.findRequiredViewAsType(source, R.id.lay_btnOnline, "field 'layBtnOnline'", LinearLayout.class);
    target.idAppointmentrightRed = Utils.findRequiredViewAsType(source, R.id.idAppointmentrightRed, "field 'idAppointmentrightRed'", ImageView.class);
    target.intercityBtn = Utils.findRequiredViewAsType(source, R.id.intercityBtn, "field 'intercityBtn'", Button.class);
    target.tvGpsTip = Utils.findRequiredViewAsType(source, R.id.tvGpsTip, "field 'tvGpsTip'", TextView.class);
    // From here on the views only take a click listener and set no activity field; their reference
    // lives solely in this binding's fields.
    view = Utils.findRequiredView(source, R.id.ivOpenLeft, "method 'onClick'");
    miscClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutInCome, "method 'onClick'");
    layoutInComeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_license_plate, "method 'onClick'");
    changeLicensePlateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvParkAddress, "method 'onClick'");
    parkAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last click binding; all nine listeners route to the same onClick, so adding a clickable view
    // means both binding it here and handling its id there.
    view = Utils.findRequiredView(source, R.id.layoutAppointmentList, "method 'onClick'");
    appointmentListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Works on a local copy so this.target can be cleared up front.
    HomeActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail at the check above.
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree, so the views can
    // be released once the activity no longer uses them.
    target.layoutEvaluateRbBig = null;
    target.tvInCome = null;
    target.tvOrderNum = null;
    target.ivArrow = null;
    target.idDrivername = null;
    target.idDriveplate = null;
    target.tvRefresh = null;
    target.recycleview = null;
    target.progressbar = null;
    target.ivSuccess = null;
    target.tvLoadMore = null;
    target.swipeToLoadLayout = null;
    target.btnOnline = null;
    target.tvHour = null;
    target.tvShowHour = null;
    target.idListenOrder = null;
    target.tvMinute = null;
    target.tvShowMinute = null;
    target.id_OrderNum = null;
    target.layBtnAfterOnlineLeft = null;
    target.idToOrderlist = null;
    target.idOffline = null;
    target.idstreetCallCar = null;
    target.layBtnOnline = null;
    target.idAppointmentrightRed = null;
    target.intercityBtn = null;
    target.tvGpsTip = null;

    // Each anonymous listener captures target, so clearing it on the view breaks the path from the
    // view hierarchy back to the activity; each field is nulled right after.
    driveplateView.setOnClickListener(null);
    driveplateView = null;
    onlineButtonView.setOnClickListener(null);
    onlineButtonView = null;
    toOrderlistView.setOnClickListener(null);
    toOrderlistView = null;
    offlineView.setOnClickListener(null);
    offlineView = null;
    miscClickView.setOnClickListener(null);
    miscClickView = null;
    layoutInComeView.setOnClickListener(null);
    layoutInComeView = null;
    changeLicensePlateView.setOnClickListener(null);
    changeLicensePlateView = null;
    parkAddressView.setOnClickListener(null);
    parkAddressView = null;
    appointmentListView.setOnClickListener(null);
    appointmentListView = null;

    // The base binding clears its toolbar fields last, in the reverse of the constructor's order.
    super.unbind();
  }
}
