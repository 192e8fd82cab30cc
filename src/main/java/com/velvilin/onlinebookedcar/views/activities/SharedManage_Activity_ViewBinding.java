/*
 * Finds the view pager and tab layout for SharedManage_Activity by id and stores them in the
 * activity's fields. unbind nulls them again, throws if it is called twice, and then runs the base
 * unbind.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;
import com.velvilin.onlinebookedcar.widgets.viewpager.SViewPager;

public class SharedManage_Activity_ViewBinding extends BaseToolbarActivity_ViewBinding {

    private SharedManage_Activity target;

    @UiThread
     public SharedManage_Activity_ViewBinding(SharedManage_Activity target) {
        // Uses the window decor view as the search root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }


    @UiThread
    public SharedManage_Activity_ViewBinding(final SharedManage_Activity target, View source) {
        super(target, source);
        this.target = target;

        // Throws if the id is missing or the view has the wrong type; the text names the field in
        // that error.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.stroke_tab_viewPager, "field 'viewPager'",
                SViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.stroke_tab_tabLayout, "field 'tabLayout'",
                SlidingTabLayout.class);
    }

    @Override
    public void unbind() {
        SharedManage_Activity target = this.target;
        // The target is nulled before the fields, so a second call is caught here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;

        super.unbind();
    }
}
