/*
 * Generated ButterKnife binder for EvaluateAvtivity. It looks up each annotated view by id, stores
 * it in the activity's field, and routes taps on the amount, yuan and submit views to
 * onViewClicked. The superclass binds the toolbar views first. unbind undoes all of this and may
 * run only once.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class EvaluateAvtivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private EvaluateAvtivity target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners after the activity
   * fields have been cleared.
   */
  private View idMoneyView;

  private View idUpEvalView;

  private View idYuanView;

  @UiThread
  public EvaluateAvtivity_ViewBinding(EvaluateAvtivity target) {
    // With no explicit root, lookups start from the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateAvtivity_ViewBinding(final EvaluateAvtivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string names the field
    // and method in that error. castView then checks the type.
    view = Utils.findRequiredView(source, R.id.id_Money, "field 'idMoney' and method 'onViewClicked'");
    target.idMoney = Utils.castView(view, R.id.id_Money, "field 'idMoney'", TextView.class);
    idMoneyView = view;
    // ButterKnife's debouncing listener ignores a repeat tap until the main thread has handled the
    // first, so a double tap does not run onViewClicked twice.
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
    idUpEvalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.linearTitle = Utils.findRequiredViewAsType(source, R.id.linearTitle, "field 'linearTitle'", RelativeLayout.class);
    target.linearNiming = Utils.findRequiredViewAsType(source, R.id.linearNiming, "field 'linearNiming'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_Yuan, "field 'idYuan' and method 'onViewClicked'");
    target.idYuan = Utils.castView(view, R.id.id_Yuan, "field 'idYuan'", TextView.class);
    idYuanView = view;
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
    EvaluateAvtivity target = this.target;
    // A second unbind throws, because target was cleared on the first one.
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

    idMoneyView.setOnClickListener(null);
    idMoneyView = null;
    idUpEvalView.setOnClickListener(null);
    idUpEvalView = null;
    idYuanView.setOnClickListener(null);
    idYuanView = null;

    // The base unbind runs last, after this class has released its own fields and listeners.
    super.unbind();
  }
}
