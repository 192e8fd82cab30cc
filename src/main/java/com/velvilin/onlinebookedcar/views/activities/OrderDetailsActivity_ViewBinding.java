/*
 * Connects OrderDetailsActivity's annotated fields and click handler to the views of its layout.
 * The constructor finds each id under the source view, fails if a required view is absent or of
 * the wrong type, and stores it in the matching target field. The title bar and the confirm button
 * are also wired to onViewClicked through debouncing listeners, and their views are kept so the
 * listeners can be removed later. unbind runs in reverse: it clears the target reference, nulls
 * every field, detaches both listeners, then hands off to the base class for the toolbar bindings.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class OrderDetailsActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private OrderDetailsActivity activityTarget;

  private View linearTitleView;

  private View sureOrderView;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity activity) {
    // Uses the decor view as the root, so the lookups search the activity's whole window.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    // The base toolbar bindings are set up before this class's own fields.
    super(target, source);

    this.activityTarget = target;

    View view;
    // linearTitle is both a field and a click source, so its view is fetched once, cast to
    // RelativeLayout, and then given a listener.
    view = Utils.findRequiredView(source, R.id.linearTitle, "field 'linearTitle' and method 'onViewClicked'");
    target.linearTitle = Utils.castView(view, R.id.linearTitle, "field 'linearTitle'", RelativeLayout.class);
    linearTitleView = view;
    // The debouncing listener lets only the first of quick repeated taps reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A debounced confirm button matters here, since each handled click sends a separate status
    // update to the server.
    view = Utils.findRequiredView(source, R.id.id_sureOrder, "field 'idSureOrder' and method 'onViewClicked'");
    target.idSureOrder = Utils.castView(view, R.id.id_sureOrder, "field 'idSureOrder'", Button.class);
    sureOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are only stored, with no listener attached. A missing id or wrong class throws
    // with the description naming the field, which makes layout mismatches show up as soon as the
    // activity binds.
    target.layQizu = Utils.findRequiredViewAsType(source, R.id.lay_qizu, "field 'layQizu'", RelativeLayout.class);
    target.idLichengPrice = Utils.findRequiredViewAsType(source, R.id.id_lichengPrice, "field 'idLichengPrice'", TextView.class);
    target.layLicheng = Utils.findRequiredViewAsType(source, R.id.lay_licheng, "field 'layLicheng'", RelativeLayout.class);
    target.idShichangPrice = Utils.findRequiredViewAsType(source, R.id.id_shichangPrice, "field 'idShichangPrice'", TextView.class);
    target.layShichang = Utils.findRequiredViewAsType(source, R.id.lay_shichang, "field 'layShichang'", RelativeLayout.class);
    target.idDisuPrice = Utils.findRequiredViewAsType(source, R.id.id_disuPrice, "field 'idDisuPrice'", TextView.class);
    target.layDisu = Utils.findRequiredViewAsType(source, R.id.lay_disu, "field 'layDisu'", RelativeLayout.class);
    target.idYuantuPrice = Utils.findRequiredViewAsType(source, R.id.id_yuantuPrice, "field 'idYuantuPrice'", TextView.class);
    target.layYuantu = Utils.findRequiredViewAsType(source, R.id.lay_yuantu, "field 'layYuantu'", RelativeLayout.class);
    target.idHejiPrice = Utils.findRequiredViewAsType(source, R.id.id_hejiPrice, "field 'idHejiPrice'", TextView.class);
    target.layAll = Utils.findRequiredViewAsType(source, R.id.lay_all, "field 'layAll'", RelativeLayout.class);
    target.idZhekouPrice = Utils.findRequiredViewAsType(source, R.id.id_zhekouPrice, "field 'idZhekouPrice'", TextView.class);
    target.layZhekou = Utils.findRequiredViewAsType(source, R.id.lay_zhekou, "field 'layZhekou'", RelativeLayout.class);
    target.idStartPoint = Utils.findRequiredViewAsType(source, R.id.id_startPoint, "field 'idStartPoint'", ImageView.class);
    target.idStartAddress = Utils.findRequiredViewAsType(source, R.id.id_startAddress, "field 'idStartAddress'", TextView.class);
    target.layFrom = Utils.findRequiredViewAsType(source, R.id.lay_from, "field 'layFrom'", RelativeLayout.class);
    target.idStartTime = Utils.findRequiredViewAsType(source, R.id.id_startTime, "field 'idStartTime'", TextView.class);
    target.idEndPoint = Utils.findRequiredViewAsType(source, R.id.id_endPoint, "field 'idEndPoint'", ImageView.class);
    target.idEndAddress = Utils.findRequiredViewAsType(source, R.id.id_endAddress, "field 'idEndAddress'", TextView.class);
    target.layTo = Utils.findRequiredViewAsType(source, R.id.lay_to, "field 'layTo'", RelativeLayout.class);
    target.idEndTime = Utils.findRequiredViewAsType(source, R.id.id_endTime, "field 'idEndTime'", TextView.class);
    target.idUseTime = Utils.findRequiredViewAsType(source, R.id.id_useTime, "field 'idUseTime'", TextView.class);
    target.idUseDistance = Utils.findRequiredViewAsType(source, R.id.id_useDistance, "field 'idUseDistance'", TextView.class);
    target.idQizuPrice = Utils.findRequiredViewAsType(source, R.id.id_qizuPrice, "field 'idQizuPrice'", TextView.class);
    target.idOrderBaseMoney = Utils.findRequiredViewAsType(source, R.id.id_orderBaseMoney, "field 'idOrderBaseMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailsActivity target = this.activityTarget;
    // activityTarget is nulled on the first unbind, so a second call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activityTarget = null;

    // Nulling every field means the activity holds no view references once it is unbound.
    target.linearTitle = null;
    target.idSureOrder = null;
    target.layQizu = null;
    target.idLichengPrice = null;
    target.layLicheng = null;
    target.idShichangPrice = null;
    target.layShichang = null;
    target.idDisuPrice = null;
    target.layDisu = null;
    target.idYuantuPrice = null;
    target.layYuantu = null;
    target.idHejiPrice = null;
    target.layAll = null;
    target.idZhekouPrice = null;
    target.layZhekou = null;
    target.idStartPoint = null;
    target.idStartAddress = null;
    target.layFrom = null;
    target.idStartTime = null;
    target.idEndPoint = null;
    target.idEndAddress = null;
    target.layTo = null;
    target.idEndTime = null;
    target.idUseTime = null;
    target.idUseDistance = null;
    target.idQizuPrice = null;
    target.idOrderBaseMoney = null;

    // Only the two clickable views carry listeners, so only those two need detaching.
    linearTitleView.setOnClickListener(null);
    linearTitleView = null;
    sureOrderView.setOnClickListener(null);
    sureOrderView = null;

    // The base class clears its toolbar bindings last, matching the order used in the constructor.
    super.unbind();
  }
}
