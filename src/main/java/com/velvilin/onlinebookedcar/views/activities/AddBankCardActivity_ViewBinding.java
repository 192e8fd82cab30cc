/*
 * Binds the add-bank-card screen's views into fields of its activity and sends clicks on five
 * input views and the save button to the activity's single onViewClicked handler. The constructor
 * looks up each view under one root and stores it; unbind reverses the work in the opposite
 * direction. Base-class bindings are made first by super(target, source), and super.unbind() runs
 * last, so the base part is set up before and torn down after this class's fields.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class AddBankCardActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private AddBankCardActivity target;

  /**
   * Each view* field keeps the raw view that received a click listener, so unbind can detach that
   * listener after the activity's own fields have been set to null.
   */
  private View viewEtCardBank;

  private View viewEtProvinceNet;

  private View viewEtCityNet;

  private View viewEtCardNet;

  private View viewEtCardNum;

  private View viewBtnSaveBankcard;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * window; the activity's content must already be set when this runs.
   */
  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    super(target, source);

    this.target = target;

    // view is reused as scratch for each clickable view: found once, cast into the activity field,
    // saved in a view* field for unbind, then given its listener.
    View view;
    // findRequiredViewAsType fails with an IllegalStateException when the id is missing or the
    // view has another type, and the quoted field text names the culprit in that message.
    target.mTvAccountNameAdd = Utils.findRequiredViewAsType(source, R.id.tvAccountNameAdd, "field 'mTvAccountNameAdd'", TextView.class);
    target.mEtAccountName = Utils.findRequiredViewAsType(source, R.id.etAccountName, "field 'mEtAccountName'", TextView.class);
    target.mLinearAccountName = Utils.findRequiredViewAsType(source, R.id.linearAccountName, "field 'mLinearAccountName'", LinearLayout.class);
    target.mTvCardBank = Utils.findRequiredViewAsType(source, R.id.tvCardBank, "field 'mTvCardBank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.etCardBank, "field 'mEtCardBank' and method 'onViewClicked'");
    target.mEtCardBank = Utils.castView(view, R.id.etCardBank, "field 'mEtCardBank'", TextView.class);
    viewEtCardBank = view;
    // All six listeners forward to the same target.onViewClicked(v), so the handler must tell the
    // sources apart from the view it receives, for example by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLinearCardBank = Utils.findRequiredViewAsType(source, R.id.linearCardBank, "field 'mLinearCardBank'", LinearLayout.class);
    target.mTvProvinceNet = Utils.findRequiredViewAsType(source, R.id.tvProvinceNet, "field 'mTvProvinceNet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.etProvinceNet, "field 'mEtProvinceNet' and method 'onViewClicked'");
    target.mEtProvinceNet = Utils.castView(view, R.id.etProvinceNet, "field 'mEtProvinceNet'", TextView.class);
    viewEtProvinceNet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLinearProvinceNet = Utils.findRequiredViewAsType(source, R.id.linearProvinceNet, "field 'mLinearProvinceNet'", LinearLayout.class);
    target.mTvCityNet = Utils.findRequiredViewAsType(source, R.id.tvCityNet, "field 'mTvCityNet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.etCityNet, "field 'mEtCityNet' and method 'onViewClicked'");
    target.mEtCityNet = Utils.castView(view, R.id.etCityNet, "field 'mEtCityNet'", TextView.class);
    viewEtCityNet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLinearCityNet = Utils.findRequiredViewAsType(source, R.id.linearCityNet, "field 'mLinearCityNet'", LinearLayout.class);
    target.mTvCardNet = Utils.findRequiredViewAsType(source, R.id.tvCardNet, "field 'mTvCardNet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.etCardNet, "field 'mEtCardNet' and method 'onViewClicked'");
    target.mEtCardNet = Utils.castView(view, R.id.etCardNet, "field 'mEtCardNet'", TextView.class);
    viewEtCardNet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLinearCardNet = Utils.findRequiredViewAsType(source, R.id.linearCardNet, "field 'mLinearCardNet'", LinearLayout.class);
    target.mTvCardNum = Utils.findRequiredViewAsType(source, R.id.tvCardNum, "field 'mTvCardNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.etCardNum, "field 'mEtCardNum' and method 'onViewClicked'");
    // The card number is the one input cast to EditText; the other input views are kept as
    // TextView.
    target.mEtCardNum = Utils.castView(view, R.id.etCardNum, "field 'mEtCardNum'", EditText.class);
    viewEtCardNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLinearCardNum = Utils.findRequiredViewAsType(source, R.id.linearCardNum, "field 'mLinearCardNum'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_save_bankcard, "field 'mBtnSaveBankcard' and method 'onViewClicked'");
    target.mBtnSaveBankcard = Utils.castView(view, R.id.btn_save_bankcard, "field 'mBtnSaveBankcard'", Button.class);
    viewBtnSaveBankcard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local and the field is nulled before any cleanup, so a second call to
    // unbind finds null and throws "Bindings already cleared." instead of clearing twice.
    AddBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAccountNameAdd = null;
    target.mEtAccountName = null;
    target.mLinearAccountName = null;
    target.mTvCardBank = null;
    target.mEtCardBank = null;
    target.mLinearCardBank = null;
    target.mTvProvinceNet = null;
    target.mEtProvinceNet = null;
    target.mLinearProvinceNet = null;
    target.mTvCityNet = null;
    target.mEtCityNet = null;
    target.mLinearCityNet = null;
    target.mTvCardNet = null;
    target.mEtCardNet = null;
    target.mLinearCardNet = null;
    target.mTvCardNum = null;
    target.mEtCardNum = null;
    target.mLinearCardNum = null;
    target.mBtnSaveBankcard = null;

    // Each anonymous listener captures the final target, so removing the listeners stops the views
    // from keeping the activity reachable after unbind.
    viewEtCardBank.setOnClickListener(null);
    viewEtCardBank = null;
    viewEtProvinceNet.setOnClickListener(null);
    viewEtProvinceNet = null;
    viewEtCityNet.setOnClickListener(null);
    viewEtCityNet = null;
    viewEtCardNet.setOnClickListener(null);
    viewEtCardNet = null;
    viewEtCardNum.setOnClickListener(null);
    viewEtCardNum = null;
    viewBtnSaveBankcard.setOnClickListener(null);
    viewBtnSaveBankcard = null;

    super.unbind();
  }
}
