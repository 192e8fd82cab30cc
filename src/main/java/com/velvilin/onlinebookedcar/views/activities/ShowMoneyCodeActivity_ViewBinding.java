/*
 * Binds ShowMoneyCodeActivity's pager, title text and two buttons from the source view. Both
 * buttons' clicks go through debouncing listeners to onViewClicked, and this is how that method's
 * click handling is reached. The button views are held separately so that unbind can remove their
 * listeners after nulling the activity's fields. unbind throws if it is run twice and finishes
 * with the base unbind.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.views.activities.offline.BaseOffLineActivity_ViewBinding;

public class ShowMoneyCodeActivity_ViewBinding extends BaseOffLineActivity_ViewBinding {

    private ShowMoneyCodeActivity target;

    /**
     * Kept only so that unbind can detach the back button's listener.
     */
    private View backBtnView;

    private View rightBtnView;

    @UiThread
    public ShowMoneyCodeActivity_ViewBinding(ShowMoneyCodeActivity target) {
        // Searches the window decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShowMoneyCodeActivity_ViewBinding(final ShowMoneyCodeActivity target, View source) {
        super(target, source);
        this.target = target;


        target.showMoneyCodeViewPager = Utils.findRequiredViewAsType(source, R.id.showMoneyCodeViewPager, "field " +
                "'showMoneyCodeViewPager'", ViewPager.class);
        // One lookup serves both the field and the click listener. castView then throws if the
        // view is not the declared type, and the quoted text names the field and method in errors.
        View view = Utils.findRequiredView(source, R.id.showMoneyCodeBackBtn, "field 'showMoneyCodeBackBtn' and method " +
                "'onViewClicked'");
        target.showMoneyCodeBackBtn = Utils.castView(view, R.id.showMoneyCodeBackBtn, "field 'showMoneyCodeBackBtn'", AppCompatImageView.class);
        backBtnView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap does not call finish or
        // startActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.showMoneyCodeTitleTv = Utils.findRequiredViewAsType(source, R.id.showMoneyCodeTitleTv, "field " +
                "'showMoneyCodeTitleTv'", AppCompatTextView.class);
        // The right button goes through the same lookup and cast; it must be an AppCompatTextView.
        view = Utils.findRequiredView(source, R.id.showMoneyCodeRightBtn, "field 'showMoneyCodeRightBtn' and method " +
                "'onViewClicked'");
        target.showMoneyCodeRightBtn = Utils.castView(view, R.id.showMoneyCodeRightBtn, "field " +
                "'showMoneyCodeRightBtn'", AppCompatTextView.class);
        rightBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ShowMoneyCodeActivity target = this.target;
        // The target is nulled before anything else, so a repeated call stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.showMoneyCodeViewPager = null;
        target.showMoneyCodeBackBtn = null;
        target.showMoneyCodeTitleTv = null;
        target.showMoneyCodeRightBtn = null;

        // Listeners are removed so the views no longer hold a reference to the activity through
        // the anonymous listeners.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        rightBtnView.setOnClickListener(null);
        rightBtnView = null;

        // The base class's bindings are released last, after this subclass's own.
        super.unbind();
    }
}
