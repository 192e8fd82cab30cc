/*
 * Binds the four views of PeccancyInfoDetail by id, on top of the toolbar views bound by the
 * parent binder, and clears them again in unbind.
 */
package com.velvilin.onlinebookedcar.carmanager.views.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class PeccancyInfoDetail_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private PeccancyInfoDetail target;

  @UiThread
  public PeccancyInfoDetail_ViewBinding(PeccancyInfoDetail target) {
    // The one-argument form binds against the activity's window decor view, so each id is searched
    // across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeccancyInfoDetail_ViewBinding(PeccancyInfoDetail target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has another view type, so the layout
    // must contain all four views.
    target.mTvIsHandled = Utils.findRequiredViewAsType(source, R.id.tv_is_handled, "field 'mTvIsHandled'", TextView.class);
    target.mTvPeccancyDetail = Utils.findRequiredViewAsType(source, R.id.tv_peccancy_detail, "field 'mTvPeccancyDetail'", TextView.class);
    target.mTvPeccancyHandleInfo = Utils.findRequiredViewAsType(source, R.id.tv_peccancy_handle_info, "field 'mTvPeccancyHandleInfo'", TextView.class);
    target.mBtnConfirmHandle = Utils.findRequiredViewAsType(source, R.id.btn_confirm_handle, "field 'mBtnConfirmHandle'", Button.class);
  }

  @Override
  public void unbind() {
    PeccancyInfoDetail target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException instead of nulling
    // the fields twice. The parent bindings are released last, after this class's own fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvIsHandled = null;
    target.mTvPeccancyDetail = null;
    target.mTvPeccancyHandleInfo = null;
    target.mBtnConfirmHandle = null;

    super.unbind();
  }
}
