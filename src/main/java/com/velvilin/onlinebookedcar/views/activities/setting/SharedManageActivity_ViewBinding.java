/*
 * Finds SharedManageActivity's pager and tab layout in the source view after the base toolbar
 * bindings, and clears both on unbind, which throws if called twice.
 */
package com.velvilin.onlinebookedcar.views.activities.setting;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;
import com.velvilin.onlinebookedcar.widgets.viewpager.SViewPager;

public class SharedManageActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private SharedManageActivity target;

  @UiThread
  public SharedManageActivity_ViewBinding(SharedManageActivity target) {
    // Uses the window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SharedManageActivity_ViewBinding(SharedManageActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.stroke_tab_viewPager, "field 'viewPager'", SViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.stroke_tab_tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    SharedManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail fast.
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;

    // Base toolbar bindings are released last.
    super.unbind();
  }
}
