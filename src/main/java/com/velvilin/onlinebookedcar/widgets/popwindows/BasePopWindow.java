/*
 * Configures a PopupWindow as a focusable, outside-touchable overlay sized from constructor
 * arguments, and gives subclasses helpers for setting content and fading the host Activity's
 * window. Each constructor stores its arguments and then runs initView. setContentView attaches a
 * key handler so the back key dismisses the popup. Background and outside-touch state are kept in
 * step: setBackgroundDrawable only records the drawable, and setOutsideTouchable decides whether
 * it is applied. The window alpha animators are built lazily from backgroundAlpha and must be
 * started by the caller.
 */
package com.velvilin.onlinebookedcar.widgets.popwindows;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.velvilin.onlinebookedcar.R;

public class BasePopWindow extends PopupWindow {

    /**
     * Used by getContext and setWindowAlpha; setWindowAlpha casts it to Activity.
     */
    protected Context context;

    /**
     * Requested width in pixels. A value of 0 or less, including the default left by the
     * one-argument constructor, becomes MATCH_PARENT.
     */
    protected int width;

    /**
     * Requested height in pixels, with the same 0-or-less rule as width.
     */
    protected int height;

    public BasePopWindow(Context context) {
        this.context = context;

        initView();
    }

    public BasePopWindow(Context context, int width) {
        this.context = context;
        this.width = width;

        initView();
    }

    public BasePopWindow(Context context, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;

        initView();
    }

    /**
     * Runs from the constructors after width and height are assigned. For example, width 600 and
     * height 0 give a 600-pixel-wide window at full parent height. The background call goes
     * through the override below, which stores the drawable and reapplies it through
     * setOutsideTouchable(true), so a transparent background is in place while outside touches are
     * enabled.
     */
    protected void initView() {
        this.setAnimationStyle(android.R.style.Animation_Dialog);

        this.setWidth(width <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : width);
        this.setHeight(height <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : height);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.update();
        this.setAnimationStyle(R.style.AnimationUpPopup);
        BasePopWindow.this.setBackgroundDrawable(new ColorDrawable(0));

        // The popup does not need the soft keyboard, and the window pans rather than resizes if
        // input appears.
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Unchecked cast: the type the caller assigns the result to decides T. A mismatch with the
     * real view class throws ClassCastException at that assignment, not here.
     */
    protected <T> T findView(View v, int id) {
        return (T) v.findViewById(id);
    }

    /**
     * Makes the view focusable in touch mode so it can receive key events. The back key dismisses
     * the popup and returns true to consume the event; every other key returns false so it
     * propagates normally. Only the key code is checked, so both the down and the up event of a
     * back press reach dismiss. A null view gets no listener.
     */
    private void bindKeyListener(View view) {
        if (view != null) {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);

            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            BasePopWindow.this.dismiss();
                            break;
                        default:
                            return false;
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Lower end of both fade animations, read only when each animator is first created. Calling
     * setBackgroundAlpha after an animator exists does not change that animator's range.
     */
    private float backgroundAlpha = 0.8f;

    public void setBackgroundAlpha(float backgroundAlpha) {
        this.backgroundAlpha = backgroundAlpha;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    private ValueAnimator showAnimator, dismissAnimator;

    /**
     * Built once and cached. It animates the host window alpha from backgroundAlpha up to 1.0 over
     * 320 ms, for example 0.8 to 0.9 to 1.0, but it is not started here.
     */
    public ValueAnimator getShowAnimator() {
        if (showAnimator == null) {
            showAnimator = ValueAnimator.ofFloat(backgroundAlpha, 1.0f);
            showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    setWindowAlpha(value);
                }
            });
            showAnimator.setDuration(320);
        }
        return showAnimator;
    }

    /**
     * Requires the context to be an Activity; otherwise the cast throws ClassCastException. Each
     * call adds FLAG_DIM_BEHIND again and writes the new alpha back through setAttributes, because
     * editing the LayoutParams object alone does not update the window.
     */
    public void setWindowAlpha(float alpha) {
        Window mWindow = ((Activity) getContext()).getWindow();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        params.alpha = alpha;
        mWindow.setAttributes(params);
    }


    /**
     * Mirror of the show animator: it runs from 1.0 down to backgroundAlpha over 360 ms, is
     * created on first request and is left for the caller to start.
     */
    public ValueAnimator getDismissAnimator() {
        if (dismissAnimator == null) {
            dismissAnimator = ValueAnimator.ofFloat(1.0f, backgroundAlpha);
            dismissAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    setWindowAlpha(value);
                }
            });
            dismissAnimator.setDuration(360);
        }
        return dismissAnimator;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 强制取消动画
     */
    public void cancelAnimators() {
        // Either animator may never have been requested, hence the null checks. The window alpha
        // stays at whatever value the animation had reached.
        if (null != dismissAnimator) {
            dismissAnimator.cancel();
        }
        if (null != showAnimator) {
            showAnimator.cancel();
        }
    }


    /**
     * Last drawable handed to setBackgroundDrawable; it is applied to the window only while the
     * popup is outside-touchable.
     */
    private Drawable backgroundDrawable;

    /**
     * Does not call the superclass directly. Calling setOutsideTouchable with the current flag
     * decides whether this drawable is applied or the background is cleared.
     */
    @Override
    public void setBackgroundDrawable(Drawable background) {
        backgroundDrawable = background;
        setOutsideTouchable(isOutsideTouchable());
    }

    /**
     * A null view is ignored and the current content stays. Otherwise the back-key handler is
     * attached after the view becomes the content.
     */
    @Override
    public void setContentView(View contentView) {
        if (null != contentView) {
            super.setContentView(contentView);
            bindKeyListener(contentView);
        }
    }


    /**
     * Turning outside touches on always applies a background, falling back to a transparent
     * ColorDrawable when none was stored. Turning them off clears the background. Example:
     * setOutsideTouchable(false) followed by setBackgroundDrawable(d) leaves no background until
     * setOutsideTouchable(true) is called.
     */
    @Override
    public void setOutsideTouchable(boolean touchable) {
        super.setOutsideTouchable(touchable);
        if (touchable) {
            if (null == backgroundDrawable) {
                backgroundDrawable = new ColorDrawable(Color.TRANSPARENT);
            }
            super.setBackgroundDrawable(backgroundDrawable);
        } else {
            super.setBackgroundDrawable(null);
        }
    }

}
