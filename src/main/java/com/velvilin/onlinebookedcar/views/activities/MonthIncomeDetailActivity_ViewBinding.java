/*
 * Connects MonthIncomeDetailActivity's RecyclerView field to the recycleView view in its layout
 * and clears it on unbind. The one-argument constructor uses the window's decor view as the search
 * root. unbind works once; a second call throws IllegalStateException.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity_ViewBinding;

public class MonthIncomeDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {

    private MonthIncomeDetailActivity target;

    @UiThread
    public MonthIncomeDetailActivity_ViewBinding(MonthIncomeDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MonthIncomeDetailActivity_ViewBinding(MonthIncomeDetailActivity target, View source) {
        super(target, source);
        this.target = target;

        // Throws if the layout has no recycleView id or that view is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);

    }


    @Override
    public void unbind() {
        MonthIncomeDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerView = null;


        super.unbind();
    }
}
