package com.velvilin.onlinebookedcar.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class AppointmentOrderAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  private AppointmentOrderAdapter.OrderViewHolder target;

  @UiThread
  public AppointmentOrderAdapter$OrderViewHolder_ViewBinding(AppointmentOrderAdapter.OrderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view is not of the given class.
    // The quoted field name appears in that error message.
    target.orderTimeName = Utils.findRequiredViewAsType(source, R.id.order_time_name, "field 'orderTimeName'", TextView.class);
    target.orderTime1 = Utils.findRequiredViewAsType(source, R.id.order_time1, "field 'orderTime1'", LinearLayout.class);
    target.idDistanceStart = Utils.findRequiredViewAsType(source, R.id.id_distanceStart, "field 'idDistanceStart'", TextView.class);
    target.ivCloseOrder = Utils.findRequiredViewAsType(source, R.id.iv_close_order, "field 'ivCloseOrder'", ImageView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvPassengerPhone = Utils.findRequiredViewAsType(source, R.id.tvPassengerPhone, "field 'tvPassengerPhone'", TextView.class);
    target.imgCallPhone = Utils.findRequiredViewAsType(source, R.id.imgCallPhone, "field 'imgCallPhone'", ImageView.class);
    target.imgStart = Utils.findRequiredViewAsType(source, R.id.imgStart, "field 'imgStart'", ImageView.class);
    target.startOrder = Utils.findRequiredViewAsType(source, R.id.start_order, "field 'startOrder'", TextView.class);
    target.imgEnd = Utils.findRequiredViewAsType(source, R.id.imgEnd, "field 'imgEnd'", ImageView.class);
    target.endOrder = Utils.findRequiredViewAsType(source, R.id.end_order, "field 'endOrder'", TextView.class);
    target.idDistanceAll = Utils.findRequiredViewAsType(source, R.id.id_distanceAll, "field 'idDistanceAll'", TextView.class);
    target.idUseTime = Utils.findRequiredViewAsType(source, R.id.id_useTime, "field 'idUseTime'", TextView.class);
    target.idNotReceived = Utils.findRequiredViewAsType(source, R.id.id_notReceived, "field 'idNotReceived'", TextView.class);
    target.idReceived = Utils.findRequiredViewAsType(source, R.id.id_Received, "field 'idReceived'", TextView.class);
    target.linearOrderItem = Utils.findRequiredViewAsType(source, R.id.linearOrderItem, "field 'linearOrderItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentOrderAdapter.OrderViewHolder target = this.target;
    // The holder reference is cleared on the first call, so unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderTimeName = null;
    target.orderTime1 = null;
    target.idDistanceStart = null;
    target.ivCloseOrder = null;
    target.rlTop = null;
    target.tvPassengerPhone = null;
    target.imgCallPhone = null;
    target.imgStart = null;
    target.startOrder = null;
    target.imgEnd = null;
    target.endOrder = null;
    target.idDistanceAll = null;
    target.idUseTime = null;
    target.idNotReceived = null;
    target.idReceived = null;
    target.linearOrderItem = null;
  }
}
