/*
 * Binds the personal-info form's views to fields of BasePersonalInfoFragment: nine input, image
 * and button fields, and five LinearLayout containers. Six clickable views (the avatar image and
 * five buttons) all forward their clicks to the one target.onClick, which must tell them apart by
 * the view it receives. Those six views are also kept in this binding's own fields so that unbind
 * can detach their listeners after the target's fields have been nulled. A lookup throws if an id
 * is missing or has the wrong type, and calling unbind twice throws IllegalStateException.
 */
package com.velvilin.onlinebookedcar.views.frgments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;

public class BasePersonalInfoFragment_ViewBinding implements Unbinder {
  private BasePersonalInfoFragment target;

  /**
   * Kept separately from the target's fields because unbind nulls those fields before it removes
   * the click listeners.
   */
  private View avaterView;
  private View getDateView;
  private View selectSexView;
  private View nextView;
  private View selectAddrView;
  private View selectCompanyView;

  @UiThread
  public BasePersonalInfoFragment_ViewBinding(final BasePersonalInfoFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method so that a failed lookup reports both
    // uses of this id.
    view = Utils.findRequiredView(source, R.id.imageAvater, "field 'imageAvater' and method 'onClick'");
    target.imageAvater = Utils.castView(view, R.id.imageAvater, "field 'imageAvater'", ImageView.class);
    avaterView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous click has been
    // processed, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These input fields are bound only and get no listener.
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    // The field name and the layout id differ here: etDriverDate is bound to R.id.etCarDriverDate.
    target.etDriverDate = Utils.findRequiredViewAsType(source, R.id.etCarDriverDate, "field 'etDriverDate'", EditText.class);
    target.etSex = Utils.findRequiredViewAsType(source, R.id.etSex, "field 'etSex'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnGetDate, "field 'btnGetDate' and method 'onClick'");
    target.btnGetDate = Utils.castView(view, R.id.btnGetDate, "field 'btnGetDate'", Button.class);
    getDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSelectSex, "field 'btnSelectSex' and method 'onClick'");
    target.btnSelectSex = Utils.castView(view, R.id.btnSelectSex, "field 'btnSelectSex'", Button.class);
    selectSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is etIdNum, but the id it is bound to is written R.id.etIDNum.
    target.etIdNum = Utils.findRequiredViewAsType(source, R.id.etIDNum, "field 'etIdNum'", EditText.class);
    target.etAddr = Utils.findRequiredViewAsType(source, R.id.etAddr, "field 'etAddr'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSelectAddr, "field 'btnSelectAddr' and method 'onClick'");
    target.btnSelectAddr = Utils.castView(view, R.id.btnSelectAddr, "field 'btnSelectAddr'", Button.class);
    selectAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.etCompany, "field 'etCompany'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSelectCompany, "field 'btnSelectCompany' and method 'onClick'");
    target.btnSelectCompany = Utils.castView(view, R.id.btnSelectCompany, "field 'btnSelectCompany'", Button.class);
    selectCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These rows are containers only and get no listener.
    target.mLinearLayoutName = Utils.findRequiredViewAsType(source, R.id.linearName, "field 'mLinearLayoutName'", LinearLayout.class);
    target.mLinearSex = Utils.findRequiredViewAsType(source, R.id.linearSex, "field 'mLinearSex'", LinearLayout.class);
    target.mLinearCompany = Utils.findRequiredViewAsType(source, R.id.linearCompany, "field 'mLinearCompany'", LinearLayout.class);
    target.mLinearCity = Utils.findRequiredViewAsType(source, R.id.linearCity, "field 'mLinearCity'", LinearLayout.class);
    target.mLinearCarDriverDate = Utils.findRequiredViewAsType(source, R.id.linearCarDriverDate, "field 'mLinearCarDriverDate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePersonalInfoFragment target = this.target;
    // target is cleared first, so a second unbind fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAvater = null;
    target.etFirstName = null;
    target.etName = null;
    target.etDriverDate = null;
    target.etSex = null;
    target.btnGetDate = null;
    target.btnSelectSex = null;
    target.btnNext = null;
    target.etIdNum = null;
    target.etAddr = null;
    target.btnSelectAddr = null;
    target.etCompany = null;
    target.btnSelectCompany = null;
    target.mLinearLayoutName = null;
    target.mLinearSex = null;
    target.mLinearCompany = null;
    target.mLinearCity = null;
    target.mLinearCarDriverDate = null;

    // Listeners are removed through the saved view references, which still exist after the
    // target's fields have been set to null.
    avaterView.setOnClickListener(null);
    avaterView = null;
    getDateView.setOnClickListener(null);
    getDateView = null;
    selectSexView.setOnClickListener(null);
    selectSexView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    selectAddrView.setOnClickListener(null);
    selectAddrView = null;
    selectCompanyView.setOnClickListener(null);
    selectCompanyView = null;
  }
}
