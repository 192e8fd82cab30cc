/*
 * Binds the view fields of a TravelInfoActivity to views looked up by resource id, and clears them
 * again on unbind. The constructor first lets BaseToolbarActivity_ViewBinding bind its own fields,
 * then resolves every trip-info view from the same root view. Those views are the start and end
 * points with their addresses and times, price rows that each pair an amount TextView with a
 * RelativeLayout, and the final amounts. unbind reverses the steps, nulling the activity's fields
 * before handing over to the superclass. Each binding object can be unbound once; a second call
 * throws.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class TravelInfoActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private TravelInfoActivity target;

  @UiThread
  public TravelInfoActivity_ViewBinding(TravelInfoActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelInfoActivity_ViewBinding(TravelInfoActivity target, View source) {
    // The superclass binds its fields first from the same source, so a layout missing one of its
    // views fails there before any lookup in this class.
    super(target, source);

    this.target = target;

    // Each findRequiredViewAsType throws IllegalStateException naming the quoted field when the id
    // is absent from the layout, and also fails when the view found is not of the given class. For
    // example, id_startPoint must be an ImageView, so the layout must hold all 31 ids with exactly
    // these widget types.
    target.idStartPoint = Utils.findRequiredViewAsType(source, R.id.id_startPoint, "field 'idStartPoint'", ImageView.class);
    target.idStartAddress = Utils.findRequiredViewAsType(source, R.id.id_startAddress, "field 'idStartAddress'", TextView.class);
    target.layFrom = Utils.findRequiredViewAsType(source, R.id.lay_from, "field 'layFrom'", RelativeLayout.class);
    target.idStartTime = Utils.findRequiredViewAsType(source, R.id.id_startTime, "field 'idStartTime'", TextView.class);
    target.idEndPoint = Utils.findRequiredViewAsType(source, R.id.id_endPoint, "field 'idEndPoint'", ImageView.class);
    target.idEndAddress = Utils.findRequiredViewAsType(source, R.id.id_endAddress, "field 'idEndAddress'", TextView.class);
    target.layTo = Utils.findRequiredViewAsType(source, R.id.lay_to, "field 'layTo'", RelativeLayout.class);
    target.idEndTime = Utils.findRequiredViewAsType(source, R.id.id_endTime, "field 'idEndTime'", TextView.class);
    // From here the price rows are bound as pairs of an amount TextView and its enclosing
    // RelativeLayout, idQizuPrice with layQizu, down to idZhekouPrice with layZhekou; idHejiPrice
    // pairs with layAll.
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
    // idOrderBaseMoney and the views after it are single TextViews, with layFinal as the only
    // container among them.
    target.idOrderBaseMoney = Utils.findRequiredViewAsType(source, R.id.id_orderBaseMoney, "field 'idOrderBaseMoney'", TextView.class);
    target.idFinalPrice = Utils.findRequiredViewAsType(source, R.id.id_finalPrice, "field 'idFinalPrice'", TextView.class);
    target.layFinal = Utils.findRequiredViewAsType(source, R.id.lay_final, "field 'layFinal'", RelativeLayout.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    target.idFinalAll = Utils.findRequiredViewAsType(source, R.id.id_finalAll, "field 'idFinalAll'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // The two ...PriceText views are separate fields from the idQizuPrice and idYuantuPrice
    // amounts, so each needs its own id in the layout.
    target.idQizuPriceText = Utils.findRequiredViewAsType(source, R.id.id_qizuPriceText, "field 'idQizuPriceText'", TextView.class);
    target.idYuantuPriceText = Utils.findRequiredViewAsType(source, R.id.id_yuantuPriceText, "field 'idYuantuPriceText'", TextView.class);
    target.tvDis = Utils.findRequiredViewAsType(source, R.id.tvDis, "field 'tvDis'", TextView.class);
  }

  @Override
  public void unbind() {
    // Keeps the activity in a local before clearing the field, so the rest of the method can still
    // reach it.
    TravelInfoActivity target = this.target;
    // The first call sets target to null, so any later unbind on the same binding ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 31 view fields so the activity stops referencing the old view hierarchy; any code
    // reading these fields after unbind gets null.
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

    // The superclass is unbound last, the reverse of the constructor, which bound it first.
    super.unbind();
  }
}
