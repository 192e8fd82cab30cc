/*
 * Looks up five views of the car-detection screen and stores them in the activity's fields, then
 * clears those fields again when unbound. Construction resolves each id through Butterknife's
 * required-view lookup, which throws if the view is missing or has the wrong type. The
 * activity-only constructor uses the window's decor view as the place to search. unbind nulls this
 * class's fields first and then hands over to the base binding, and a second call is rejected.
 */
package com.velvilin.onlinebookedcar.carmanager.views.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;
import com.velvilin.onlinebookedcar.carmanager.weiget.pullrefresh.CstPlatformMyPtrHeadLayout;

public class CarDetectionActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private CarDetectionActivity target;

  @UiThread
  public CarDetectionActivity_ViewBinding(CarDetectionActivity target) {
    // The decor view covers the whole window, so every id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarDetectionActivity_ViewBinding(CarDetectionActivity target, View source) {
    super(target, source);

    this.target = target;

    // The quoted description only appears in the exception thrown when the id is absent or the
    // type doesn't match.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshView'", CstPlatformMyPtrHeadLayout.class);
    target.mResultLayout = Utils.findRequiredViewAsType(source, R.id.car_result, "field 'mResultLayout'", ViewGroup.class);
    target.carDetectionRecyclerView = Utils.findRequiredViewAsType(source, R.id.carDetectionRecyclerView, "field 'carDetectionRecyclerView'", RecyclerView.class);
    target.updateTimeTv = Utils.findRequiredViewAsType(source, R.id.normal_time, "field 'updateTimeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CarDetectionActivity target = this.target;
    // Nulling target marks the binding as spent, so a repeated unbind fails here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mRefreshView = null;
    target.mResultLayout = null;
    target.carDetectionRecyclerView = null;
    target.updateTimeTv = null;

    // The base binding is cleared last, after this subclass's own fields.
    super.unbind();
  }
}
