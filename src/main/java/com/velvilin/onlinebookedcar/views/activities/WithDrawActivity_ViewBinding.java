/*
 * Connects WithDrawActivity's annotated fields to the views of its layout through ButterKnife, and
 * routes clicks on seven views to the activity's single onClick(View), which must tell them apart
 * by view id. The constructor looks up every view in the given root, assigns the activity fields
 * and attaches a debounced click listener to each clickable view, keeping its own reference to
 * each one. unbind reverses this: it clears the activity fields, detaches each listener and then
 * lets the toolbar base binding release its views. It may run only once per binding.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class WithDrawActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private WithDrawActivity target;

  /**
   * Clickable views are also held here, apart from the activity fields, so unbind can still detach
   * their listeners after it has nulled those fields.
   */
  private View viewTvAllWithDraw;

  private View viewEtCardBank;

  private View viewEtCardNet;

  private View viewBtnConfirmWithDraw;

  private View viewEtProvinceNet;

  private View viewEtCityNet;

  private View viewIvQuestion;

  @UiThread
  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    // The one-argument form searches the window's decor view, so the content layout must already
    // be set, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, with the quoted field name in its
    // message, if the id is missing from source or the view has another type. A layout change that
    // drops or retypes one of these views therefore fails at bind time rather than later.
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tvAccountName, "field 'tvAccountName'", TextView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tvCardNum, "field 'tvCardNum'", TextView.class);
    target.tvCardBank = Utils.findRequiredViewAsType(source, R.id.tvCardBank, "field 'tvCardBank'", TextView.class);
    target.tvCardNet = Utils.findRequiredViewAsType(source, R.id.tvCardNet, "field 'tvCardNet'", TextView.class);
    target.tvWithDrawValue = Utils.findRequiredViewAsType(source, R.id.tvWithDrawValue, "field 'tvWithDrawValue'", TextView.class);
    target.etWithDrawInput = Utils.findRequiredViewAsType(source, R.id.etWithDrawInput, "field 'etWithDrawInput'", EditText.class);
    // Views that are both fields and click targets are found once as a plain View and then cast,
    // so the same instance is stored, gets the listener and is later detached by unbind.
    view = Utils.findRequiredView(source, R.id.tvAllWithDraw, "field 'tvAllWithDraw' and method 'onClick'");
    target.tvAllWithDraw = Utils.castView(view, R.id.tvAllWithDraw, "field 'tvAllWithDraw'", TextView.class);
    viewTvAllWithDraw = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, then forwards it; all seven listeners call the same target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCanWithDrawValue = Utils.findRequiredViewAsType(source, R.id.tvCanWithDrawValue, "field 'tvCanWithDrawValue'", TextView.class);
    // etAccountName is cast to TextView, unlike etCardNum, so the activity field must accept a
    // TextView.
    target.etAccountName = Utils.findRequiredViewAsType(source, R.id.etAccountName, "field 'etAccountName'", TextView.class);
    target.etCardNum = Utils.findRequiredViewAsType(source, R.id.etCardNum, "field 'etCardNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.etCardBank, "field 'etCardBank' and method 'onClick'");
    target.etCardBank = Utils.castView(view, R.id.etCardBank, "field 'etCardBank'", TextView.class);
    viewEtCardBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etCardNet, "field 'etCardNet' and method 'onClick'");
    target.etCardNet = Utils.castView(view, R.id.etCardNet, "field 'etCardNet'", TextView.class);
    viewEtCardNet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirmWithDraw, "field 'btnConfirmWithDraw' and method 'onClick'");
    target.btnConfirmWithDraw = Utils.castView(view, R.id.btnConfirmWithDraw, "field 'btnConfirmWithDraw'", Button.class);
    viewBtnConfirmWithDraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutIsWednesday = Utils.findRequiredViewAsType(source, R.id.layoutIsWednesday, "field 'layoutIsWednesday'", LinearLayout.class);
    target.tvAllWithDrawHint = Utils.findRequiredViewAsType(source, R.id.tvAllWithDrawHint, "field 'tvAllWithDrawHint'", TextView.class);
    target.linearTitle = Utils.findRequiredViewAsType(source, R.id.linearTitle, "field 'linearTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.etProvinceNet, "field 'etProvinceNet' and method 'onClick'");
    target.etProvinceNet = Utils.castView(view, R.id.etProvinceNet, "field 'etProvinceNet'", TextView.class);
    viewEtProvinceNet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etCityNet, "field 'etCityNet' and method 'onClick'");
    target.etCityNet = Utils.castView(view, R.id.etCityNet, "field 'etCityNet'", TextView.class);
    viewEtCityNet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBlock = Utils.findRequiredViewAsType(source, R.id.tv_block, "field 'tvBlock'", TextView.class);
    target.llBlock = Utils.findRequiredViewAsType(source, R.id.ll_block, "field 'llBlock'", LinearLayout.class);
    // iv_question has no field on the activity, only a click handler, so it is found as a plain
    // View and unbind nulls no activity field for it.
    view = Utils.findRequiredView(source, R.id.iv_question, "method 'onClick'");
    viewIvQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WithDrawActivity target = this.target;
    // A second unbind throws here before anything is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once the binding is released.
    target.tvAccountName = null;
    target.tvCardNum = null;
    target.tvCardBank = null;
    target.tvCardNet = null;
    target.tvWithDrawValue = null;
    target.etWithDrawInput = null;
    target.tvAllWithDraw = null;
    target.tvCanWithDrawValue = null;
    target.etAccountName = null;
    target.etCardNum = null;
    target.etCardBank = null;
    target.etCardNet = null;
    target.btnConfirmWithDraw = null;
    target.layoutIsWednesday = null;
    target.tvAllWithDrawHint = null;
    target.linearTitle = null;
    target.etProvinceNet = null;
    target.etCityNet = null;
    target.tvBlock = null;
    target.llBlock = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // anonymous listener.
    viewTvAllWithDraw.setOnClickListener(null);
    viewTvAllWithDraw = null;
    viewEtCardBank.setOnClickListener(null);
    viewEtCardBank = null;
    viewEtCardNet.setOnClickListener(null);
    viewEtCardNet = null;
    viewBtnConfirmWithDraw.setOnClickListener(null);
    viewBtnConfirmWithDraw = null;
    viewEtProvinceNet.setOnClickListener(null);
    viewEtProvinceNet = null;
    viewEtCityNet.setOnClickListener(null);
    viewEtCityNet = null;
    viewIvQuestion.setOnClickListener(null);
    viewIvQuestion = null;

    // The base binding is released last, after this class has cleared its own views.
    super.unbind();
  }
}
