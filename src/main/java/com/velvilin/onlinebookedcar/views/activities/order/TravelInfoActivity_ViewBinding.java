/*
 * Assigns the 31 @BindView fields of TravelInfoActivity from a source view and clears them again
 * in unbind. No click listeners are involved, so unbind only nulls fields before it calls the base
 * unbind. Each lookup is required and typed, so a missing id or a view of another class throws
 * during construction.
 */
package com.velvilin.onlinebookedcar.views.activities.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

/**
 * Extends the toolbar activity binding, so unbind here must end with the base unbind.
 */
public class TravelInfoActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Held only so unbind can reach the activity. It is set to null on the first unbind so that a
   * second call throws.
   */
  private TravelInfoActivity target;

  @UiThread
  public TravelInfoActivity_ViewBinding(TravelInfoActivity target) {
    // Delegates with the window decor view, so the ids are searched throughout the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelInfoActivity_ViewBinding(TravelInfoActivity target, View source) {
    // The base class binds its own views before any of these fields are assigned.
    super(target, source);

    this.target = target;

    // The text after "field" names the field in the exception message when the lookup fails.
    target.idStartPoint = Utils.findRequiredViewAsType(source, R.id.id_startPoint, "field 'idStartPoint'", ImageView.class);
    target.idStartAddress = Utils.findRequiredViewAsType(source, R.id.id_startAddress, "field 'idStartAddress'", TextView.class);
    target.layFrom = Utils.findRequiredViewAsType(source, R.id.lay_from, "field 'layFrom'", RelativeLayout.class);
    target.idStartTime = Utils.findRequiredViewAsType(source, R.id.id_startTime, "field 'idStartTime'", TextView.class);
    target.idEndPoint = Utils.findRequiredViewAsType(source, R.id.id_endPoint, "field 'idEndPoint'", ImageView.class);
    target.idEndAddress = Utils.findRequiredViewAsType(source, R.id.id_endAddress, "field 'idEndAddress'", TextView.class);
    target.layTo = Utils.findRequiredViewAsType(source, R.id.lay_to, "field 'layTo'", RelativeLayout.class);
    target.idEndTime = Utils.findRequiredViewAsType(source, R.id.id_endTime, "field 'idEndTime'", TextView.class);
    target.idQizuPrice = Utils.findRequiredViewAsType(source, R.id.id_qizuPrice, "field 'idQizuPrice'", TextView.class);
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
    // idOrderBaseMoney is hidden by the activity but must still exist in the layout, since this
    // lookup is required.
    target.idOrderBaseMoney = Utils.findRequiredViewAsType(source, R.id.id_orderBaseMoney, "field 'idOrderBaseMoney'", TextView.class);
    target.idFinalPrice = Utils.findRequiredViewAsType(source, R.id.id_finalPrice, "field 'idFinalPrice'", TextView.class);
    // The activity makes layFinal visible whether or not bill info exists.
    target.layFinal = Utils.findRequiredViewAsType(source, R.id.lay_final, "field 'layFinal'", RelativeLayout.class);
    // tvDiscount's visibility depends on the discount rate; the binding only assigns the view.
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    target.idFinalAll = Utils.findRequiredViewAsType(source, R.id.id_finalAll, "field 'idFinalAll'", TextView.class);
    // tvTime and tvDis receive spannable text from buildStyledText.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.idQizuPriceText = Utils.findRequiredViewAsType(source, R.id.id_qizuPriceText, "field 'idQizuPriceText'", TextView.class);
    target.idYuantuPriceText = Utils.findRequiredViewAsType(source, R.id.id_yuantuPriceText, "field 'idYuantuPriceText'", TextView.class);
    // tvDis is bound last although it is declared earlier; each field is set on its own, so
    // nothing depends on the order.
    target.tvDis = Utils.findRequiredViewAsType(source, R.id.tvDis, "field 'tvDis'", TextView.class);
  }

  @Override
  public void unbind() {
    TravelInfoActivity target = this.target;
    // The IllegalStateException marks a second unbind; the target reference is cleared right
    // after, so this check catches it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its view references once the bindings are
    // released; every field bound above is nulled here.
    target.idStartPoint = null;
    target.idStartAddress = null;
    target.layFrom = null;
    target.idStartTime = null;
    target.idEndPoint = null;
    target.idEndAddress = null;
    target.layTo = null;
    target.idEndTime = null;
    target.idQizuPrice = null;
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
    target.idOrderBaseMoney = null;
    target.idFinalPrice = null;
    target.layFinal = null;
    target.tvDiscount = null;
    target.idFinalAll = null;
    target.tvTime = null;
    target.idQizuPriceText = null;
    target.idYuantuPriceText = null;
    target.tvDis = null;

    // Runs last, after this class's fields are cleared, which reverses the order used in
    // construction.
    super.unbind();
  }
}
