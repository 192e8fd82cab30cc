/*
 * Presents caller-supplied content full screen inside a shared frame layout, whose background area
 * dismisses the popup on tap. It also owns a loading dialog that subclasses can show over it.
 * setContentView builds the frame, wraps the given view and creates the LoadingDialog, so
 * showLoading and dismissLoading do nothing before that call. The popup is shown against the
 * Activity's decor view at the top or bottom, and the Activity is also used for window alpha and
 * finishing checks.
 */
package com.velvilin.onlinebookedcar.widgets.popwindows;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.widgets.dialog.LoadingDialog;
import com.velvilin.utils.LogUtils;

public class LoadingPopWindow extends PopupWindow {

    /**
     * The view passed to setContentView, not the frame that wraps it; the popup itself holds the
     * frame.
     */
    public View contentView;

    private View backgroundView;
    private Activity activity;
    private int offset;
    private TextView titleView;
    /**
     * When true, setContentView clears the padding of the frame's content area so the wrapped view
     * reaches its edges.
     */
    private boolean noPadding;

    /**
     * Unlike the two-argument constructor, this one makes the window focusable and keeps
     * titleView. Both constructors fill the parent in each direction and use a transparent
     * background.
     */
    public LoadingPopWindow(Activity context, boolean noPadding, TextView titleView) {
        super(context);
        this.activity=context;
        this.noPadding= noPadding;
        this.titleView=titleView;
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);

        this.setAnimationStyle(R.style.AnimationUpPopup);
        this.setBackgroundDrawable(new ColorDrawable(0));

        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }
    /**
     * Stores noPadding for later setContentView calls. activity must be non-null, because its
     * class name is logged immediately.
     */
    public LoadingPopWindow(Activity context, boolean noPadding) {
        super(context);
        this.activity=context;
        this.noPadding= noPadding;
        LogUtils.logDebug("   myPopWindow activity is "+activity.getClass().getSimpleName());
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        update();
        this.setAnimationStyle(R.style.AnimationUpPopup);
        this.setBackgroundDrawable(new ColorDrawable(0));

        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * 设置背景颜色
     * @param color
     */
    public void setBackgroundColor(int color){
        // Replaces the window background with a solid ColorDrawable built from the given color
        // int.
        this.setBackgroundDrawable(new ColorDrawable(color));
    }
    /**
     * Does nothing until setContentView has created the dialog. It is also skipped while the
     * Activity is finishing, so no dialog window is touched for a closing Activity.
     */
    public void dismissLoading() {
        if (loadingDialog!=null&&activity!=null&&!activity.isFinishing()) {
            loadingDialog.dismiss();
        }

    }
    /**
     * Creates a new 200 ms decelerating animator from 0 to 1 on each call and starts it. No
     * reference is kept, so it cannot be cancelled from outside.
     */
    public void animateIn(){
        ValueAnimator va=ValueAnimator.ofFloat(0,1);
        va.setDuration(200);
        va.setInterpolator(new DecelerateInterpolator());
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float percentage= (float) animation.getAnimatedValue();
            }
        });
        va.start();
    }

    /**
     * Anchors to the decor view so the full-screen popup covers the Activity, with gravity
     * bottom-centre and no offset. When the Activity is finishing, nothing is shown and only a log
     * line is written.
     */
    public void showAtBottom(){
        if (!activity.isFinishing()){
            LogUtils.logDebug("-----showBookedOrder activity not finish activity is "+activity.getClass().getSimpleName());
            this.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }else {
            LogUtils.logDebug("------- activity isfinishing not show ");
        }

    }
    /**
     * Same guards as dismissLoading: setContentView must have run and the Activity must not be
     * finishing.
     */
    public void showLoading() {
        if (loadingDialog!=null&&activity!=null&&!activity.isFinishing()) {
            loadingDialog.show();
        }
    }

    /**
     * Same anchor and zero offset as showAtBottom, but with top gravity.
     */
    public void showAtTop(){
        this.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    private LoadingDialog loadingDialog;
    /**
     * Each call builds a fresh frame and a fresh LoadingDialog, replacing the previous ones. The
     * given view is added to the frame's content area at match-parent size. A tap on the frame's
     * background area dismisses only while the popup is showing. The frame, not the given view,
     * becomes the popup's content.
     */
    @Override
    public void setContentView(View view) {
        loadingDialog=new LoadingDialog(activity);
        View v= View.inflate(activity,R.layout.layout_pop_window,null);
        RelativeLayout relativeLayout= (RelativeLayout) v.findViewById(R.id.pop_window_content);
        RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        if (noPadding){
            relativeLayout.setPadding(0,0,0,0);
        }
        relativeLayout.addView(view,lp);
        backgroundView=v.findViewById(R.id.pop_window_bg);
        v.findViewById(R.id.pop_window_bgclick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()){
                    dismiss();
                }
            }
        });
        contentView=view;
        super.setContentView(v);
    }

    /**
     * 设置背景透明度
     * @param alpha
     */
    public void setWindowAlpha(float alpha){
        // Sets the alpha of the whole Activity window, for example 0.5 for half-transparent.
        // setAttributes is needed to apply the changed parameters.
        WindowManager.LayoutParams lp=activity.getWindow().getAttributes();
        lp.alpha=alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Counterpart of animateIn: it runs from 1 to 0 over 200 ms with deceleration, on a new
     * animator each call.
     */
    public void animateOut(){
        ValueAnimator va=ValueAnimator.ofFloat(1,0);
        va.setDuration(200);
        va.setInterpolator(new DecelerateInterpolator());
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float percentage= (float) animation.getAnimatedValue();
            }
        });
        va.start();
    }
}
