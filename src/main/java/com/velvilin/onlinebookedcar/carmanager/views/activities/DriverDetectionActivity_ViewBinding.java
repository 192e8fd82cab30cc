/*
 * Connects DriverDetectionActivity's annotated view fields to the views in its layout. The
 * constructor first lets the parent binding fill the toolbar fields, then looks up each id in the
 * source view and casts it to the field's type; a missing id or wrong type fails at once. unbind
 * clears the same fields, then the parent's, and a second call throws.
 */
package com.velvilin.onlinebookedcar.carmanager.views.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;
import com.velvilin.onlinebookedcar.carmanager.weiget.pullrefresh.CstPlatformMyPtrHeadLayout;

public class DriverDetectionActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private DriverDetectionActivity target;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window.
   */
  @UiThread
  public DriverDetectionActivity_ViewBinding(DriverDetectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverDetectionActivity_ViewBinding(DriverDetectionActivity target, View source) {
    super(target, source);

    // Kept so unbind can reach the activity; null once unbound.
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshView'", CstPlatformMyPtrHeadLayout.class);
    target.mDetectionRecycleView = Utils.findRequiredViewAsType(source, R.id.detection_recycleview, "field 'mDetectionRecycleView'", RecyclerView.class);
    target.mDetectionLayout = Utils.findRequiredViewAsType(source, R.id.car_detection, "field 'mDetectionLayout'", ViewGroup.class);
    target.mResultLayout = Utils.findRequiredViewAsType(source, R.id.car_result, "field 'mResultLayout'", ViewGroup.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tvDriverName, "field 'tvDriverName'", TextView.class);
    target.tvCheckTime = Utils.findRequiredViewAsType(source, R.id.normal_time, "field 'tvCheckTime'", TextView.class);
    target.errorLinearLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DriverDetectionActivity target = this.target;
    // The target reference doubles as the bound marker: it is cleared before the fields, so a
    // repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mRefreshView = null;
    target.mDetectionRecycleView = null;
    target.mDetectionLayout = null;
    target.mResultLayout = null;
    target.tvDriverName = null;
    target.tvCheckTime = null;
    target.errorLinearLayout = null;

    // The parent's fields are cleared after this class's own.
    super.unbind();
  }
}
