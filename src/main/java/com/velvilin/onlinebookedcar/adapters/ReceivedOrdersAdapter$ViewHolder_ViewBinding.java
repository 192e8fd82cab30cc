/*
 * Connects a ReceivedOrdersAdapter.ViewHolder to the views of one inflated order item and later
 * releases them. The constructor looks up each view the holder uses by its resource id, checks its
 * class and stores it in the matching holder field. unbind reverses this by setting each of those
 * fields back to null. The instance keeps its target only between these two calls, so each binding
 * can be undone once.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class ReceivedOrdersAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. The constructor sets it and unbind clears it first thing, which is
   * how a repeated unbind is detected.
   */
  private ReceivedOrdersAdapter.ViewHolder target;

  /**
   * Each lookup goes through Utils.findRequiredViewAsType, so an id missing from source or a view
   * of the wrong class throws here, during binding, rather than later when getView writes to the
   * field. The quoted field name is passed only for that error message. The annotation marks this
   * for the UI thread.
   */
  @UiThread
  public ReceivedOrdersAdapter$ViewHolder_ViewBinding(ReceivedOrdersAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.orderTimeDay = Utils.findRequiredViewAsType(source, R.id.order_time_day, "field 'orderTimeDay'", TextView.class);
    target.orderTimeName = Utils.findRequiredViewAsType(source, R.id.order_time_name, "field 'orderTimeName'", TextView.class);
    target.idDistanceStart = Utils.findRequiredViewAsType(source, R.id.id_distanceStart, "field 'idDistanceStart'", TextView.class);
    target.startOrder = Utils.findRequiredViewAsType(source, R.id.start_order, "field 'startOrder'", TextView.class);
    target.imgEnd = Utils.findRequiredViewAsType(source, R.id.imgEnd, "field 'imgEnd'", ImageView.class);
    target.endOrder = Utils.findRequiredViewAsType(source, R.id.end_order, "field 'endOrder'", TextView.class);
    target.idDistanceAll = Utils.findRequiredViewAsType(source, R.id.id_distanceAll, "field 'idDistanceAll'", TextView.class);
    target.idDurationAll = Utils.findRequiredViewAsType(source, R.id.id_durationAll, "field 'idDurationAll'", TextView.class);
    target.idUseTime = Utils.findRequiredViewAsType(source, R.id.id_useTime, "field 'idUseTime'", TextView.class);
    target.idNotReceived = Utils.findRequiredViewAsType(source, R.id.id_notReceived, "field 'idNotReceived'", TextView.class);
    target.idReceived = Utils.findRequiredViewAsType(source, R.id.id_Received, "field 'idReceived'", TextView.class);
    // The id comes from the com.velvilin.utils R class, but the view still has to be present in this
    // item's layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.velvilin.utils.R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.idToleft = Utils.findRequiredViewAsType(source, R.id.id_toleft, "field 'idToleft'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.idRightImg = Utils.findRequiredViewAsType(source, R.id.id_rightImg, "field 'idRightImg'", RelativeLayout.class);
    target.idReceivedLayout = Utils.findRequiredViewAsType(source, R.id.id_ReceivedLayout, "field 'idReceivedLayout'", LinearLayoutCompat.class);
    target.ivMeiTuan = Utils.findRequiredViewAsType(source, R.id.ivMeiTuan, "field 'ivMeiTuan'", AppCompatImageView.class);
    target.hintText = Utils.findRequiredViewAsType(source, R.id.hint_text, "field 'hintText'", AppCompatTextView.class);
  }

  /**
   * Reads and clears this.target before touching the holder, so a second call finds null and
   * throws IllegalStateException instead of clearing twice. Afterwards the holder no longer
   * references any view of the item.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReceivedOrdersAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderTimeDay = null;
    target.orderTimeName = null;
    target.idDistanceStart = null;
    target.startOrder = null;
    target.imgEnd = null;
    target.endOrder = null;
    target.idDistanceAll = null;
    target.idDurationAll = null;
    target.idUseTime = null;
    target.idNotReceived = null;
    target.idReceived = null;
    target.tvTitle = null;
    target.idToleft = null;
    target.tvRight = null;
    target.idRightImg = null;
    target.idReceivedLayout = null;
    target.ivMeiTuan = null;
    target.hintText = null;
  }
}
