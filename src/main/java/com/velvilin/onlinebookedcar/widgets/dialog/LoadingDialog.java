/*
 * Shows a centered, non-cancelable loading indicator: a spinning image plus three dots that fill
 * in one, two, then three at a time on each polling tick. The two-argument constructor inflates
 * and binds the layout, then builds the animations; show starts the spin and the polling callback,
 * and dismiss clears the spin and stops the polling, so the two stay paired. The one-argument
 * constructor only supplies the default style.
 */
package com.velvilin.onlinebookedcar.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.AppCompatImageView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.utils.LogUtils;
import com.x.m.r.scheduler.PollingScheduler;

public class LoadingDialog extends Dialog {
    @BindView(R.id.layout_dialog_loading_running_car)
    protected ImageView running;
    @BindView(R.id.layout_dialog_loading_spring_car)
    protected ImageView spring;
    /**
     * Endless spin started on running in show.
     */
    Animation rotateAnimation;
    Animation translateAnimation;
    @BindView(R.id.loadPoint1)
    AppCompatImageView loadPoint1;
    @BindView(R.id.loadPoint2)
    AppCompatImageView loadPoint2;
    @BindView(R.id.loadPoint3)
    AppCompatImageView loadPoint3;

    public LoadingDialog(Context context){
        this(context,R.style.myDialogStytle);
    }

    private void initView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_dialog_loading, null);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(inflate);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        getWindow().setAttributes(attributes);
        // Binding must follow inflation because the fields are looked up inside the inflated tree;
        // before this they are null.
        ButterKnife.bind(this,inflate);
        // Back still closes the dialog despite setCancelable(false), and it goes through the
        // overridden dismiss so the spin and polling stop too; returning true consumes Back while
        // other keys pass through.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    LoadingDialog.this.dismiss();
                    return true;
                } else {
                    return false;
                }
            }
        });

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the animation stops the spin, and stopping the scheduler ends the ticks so the
        // dots no longer change after the dialog closes.
        running.clearAnimation();
        PollingScheduler.stop();
    }

    @Override
    public void show() {
        super.show();
        // Relies on initAnimations having run, which the constructor guarantees.
        running.startAnimation(rotateAnimation);
        PollingScheduler.getInstance().interval(1000, new PollingScheduler.PollingCallback() {
            @Override
            public void onPoll(long i) {
                LogUtils.logError("---------------number : "+i);
                // The remainder of the tick counter picks how many dots show: i = 3 gives one dot,
                // i = 4 (4 % 3 = 1) gives two, i = 5 gives all three, then the cycle repeats.
                if (i % 3 == 0) {
                    loadPoint1.setVisibility(View.VISIBLE);
                    loadPoint2.setVisibility(View.INVISIBLE);
                    loadPoint3.setVisibility(View.INVISIBLE);
                }
                if (i % 3 == 1) {
                    loadPoint1.setVisibility(View.VISIBLE);
                    loadPoint2.setVisibility(View.VISIBLE);
                    loadPoint3.setVisibility(View.INVISIBLE);
                }
                if (i % 3 == 2) {
                    loadPoint1.setVisibility(View.VISIBLE);
                    loadPoint2.setVisibility(View.VISIBLE);
                    loadPoint3.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        // initView must run first so the bound views exist, and both steps must finish before show
        // uses them.
        initView(context);
        initAnimations();
    }

    private void initAnimations() {
        // Pivots at half the view's own width and height, so the image turns about its center
        // through a full 0 to 360 degrees.
        rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // A repeat count of -1 repeats forever; each turn takes 2000 ms.
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setDuration(2000);
        // Moves vertically from -5 to +5 px and back, each leg lasting 200 ms.
        translateAnimation = new TranslateAnimation(0f,0f,-5f,5f);
        translateAnimation.setRepeatCount(-1);
        translateAnimation.setRepeatMode(TranslateAnimation.REVERSE);
        translateAnimation.setDuration(200);
        // A linear interpolator keeps the speed constant instead of easing at the start and end of
        // each cycle.
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(linearInterpolator);
        translateAnimation.setInterpolator(linearInterpolator);
    }
}
