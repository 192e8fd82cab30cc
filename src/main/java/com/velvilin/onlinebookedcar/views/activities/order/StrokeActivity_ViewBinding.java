/*
 * Binds StrokeActivity's pager and tab layout from a source view, defaulting to the window's decor
 * view, and clears both fields on unbind.
 */
package com.velvilin.onlinebookedcar.views.activities.order;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;
import com.velvilin.onlinebookedcar.widgets.viewpager.SViewPager;

public class StrokeActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private StrokeActivity target;

    @UiThread
    public StrokeActivity_ViewBinding(StrokeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        StrokeActivity strokeActivity = this.target;
        if (strokeActivity != null) {
            // Clearing target first makes any later unbind throw IllegalStateException instead of
            // running twice.
            this.target = null;
            strokeActivity.viewPager = null;
            strokeActivity.tabLayout = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }

    @UiThread
    public StrokeActivity_ViewBinding(StrokeActivity target, View source) {
        super(target, source);
        this.target = target;
        // These lookups need no cast, because the generic findRequiredViewAsType returns the
        // requested class directly.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.stroke_tab_viewPager, "field 'viewPager'", SViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.stroke_tab_tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    }
}
