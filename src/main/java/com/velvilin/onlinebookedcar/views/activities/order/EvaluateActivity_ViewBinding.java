/*
 * Binds EvaluateActivity's view fields to their layout views by ID and routes clicks on the
 * amount, unit and submit views to onViewClicked through ButterKnife's debouncing listener. The
 * constructor runs the base binding first, then looks up and assigns each field. unbind reverses
 * this: it clears the fields, detaches the three click listeners and then unbinds the base. A
 * second call throws.
 */
package com.velvilin.onlinebookedcar.views.activities.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class EvaluateActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private EvaluateActivity target;

  /**
   * Kept separately so unbind can detach the listeners after the target's own fields are cleared.
   */
  private View viewIdMoney;

  private View viewIdYuan;

  private View viewIdUpEval;

  /**
   * Searches the window's decor view, so every view in the activity's layout can be found.
   */
  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing ID throws, with the description string used in the error message.
    view = Utils.findRequiredView(source, R.id.id_Money, "field 'idMoney' and method 'onViewClicked'");
    target.idMoney = Utils.castView(view, R.id.id_Money, "field 'idMoney'", TextView.class);
    viewIdMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.idIs = Utils.findRequiredViewAsType(source, R.id.id_is, "field 'idIs'", TextView.class);
    target.idUserIcon = Utils.findRequiredViewAsType(source, R.id.id_userIcon, "field 'idUserIcon'", ImageView.class);
    target.layoutEvaluateRb = Utils.findRequiredViewAsType(source, R.id.layout_evaluate_rb, "field 'layoutEvaluateRb'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.id_upEval, "field 'idUpEval' and method 'onViewClicked'");
    target.idUpEval = Utils.castView(view, R.id.id_upEval, "field 'idUpEval'", Button.class);
    viewIdUpEval = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.linearTitle = Utils.findRequiredViewAsType(source, R.id.linearTitle, "field 'linearTitle'", RelativeLayout.class);
    target.linearNiming = Utils.findRequiredViewAsType(source, R.id.linearNiming, "field 'linearNiming'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.id_Yuan, "field 'idYuan' and method 'onViewClicked'");
    target.idYuan = Utils.castView(view, R.id.id_Yuan, "field 'idYuan'", TextView.class);
    viewIdYuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'tvCoupon'", TextView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'mCardView'", CardView.class);
    target.mTvTipsInfo = Utils.findRequiredViewAsType(source, R.id.tv_tips_info, "field 'mTvTipsInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    EvaluateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idMoney = null;
    target.idIs = null;
    target.idUserIcon = null;
    target.layoutEvaluateRb = null;
    target.idUpEval = null;
    target.tvNickName = null;
    target.linearTitle = null;
    target.linearNiming = null;
    target.idYuan = null;
    target.tvCoupon = null;
    target.mCardView = null;
    target.mTvTipsInfo = null;

    // Removing the listeners stops these views from keeping a reference to the unbound activity
    // through target.
    viewIdMoney.setOnClickListener(null);
    viewIdMoney = null;
    viewIdUpEval.setOnClickListener(null);
    viewIdUpEval = null;
    viewIdYuan.setOnClickListener(null);
    viewIdYuan = null;

    super.unbind();
  }
}
