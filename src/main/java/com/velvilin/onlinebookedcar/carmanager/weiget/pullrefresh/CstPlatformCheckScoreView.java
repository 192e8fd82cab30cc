/*
 * Shows a score panel that switches between a result face (score and evaluation text) and a
 * checking face (a progress number over a spinning image). Both faces are inflated once in
 * initViews, stacked in the same spot and centered by onMeasure and onLayout. setState picks which
 * face is visible and can cross-fade them, while setProgress and setScore fill in the text. The
 * text fields are assigned only inside initViews, so the setters rely on the constructor having
 * run it first.
 */
package com.velvilin.onlinebookedcar.carmanager.weiget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvilin.onlinebookedcar.utils.DensityUtils;
import com.velvilin.onlinebookedcar.R;

public class CstPlatformCheckScoreView extends ViewGroup {
    private AlphaAnimation checkingFadeIn;
    private AlphaAnimation checkingFadeOut;
    private Context context;
    public TextView evaluationText;
    public ImageView backgroundImage;
    private AlphaAnimation normalFadeIn;
    private AlphaAnimation normalFadeOut;
    private int progress = 0;
    public TextView progressText;
    private float score = 0.0F;
    public TextView scoreText;
    private CheckState state;
    private View normalView;
    private View checkingView;

    /**
     * Durations in milliseconds: the outgoing face fades in 200, faster than the incoming face
     * appears in 500.
     */
    private final int fadeOutDuration = 200;
    private final int fadeInDuration = 500;

    /**
     * Each constructor runs this, and the null checks keep a second call from inflating duplicate
     * children. The children are inflated with a null parent, so explicit WRAP_CONTENT params are
     * set before addView. The result face starts GONE and the checking face keeps its default
     * visibility, so the checking face shows until setState is called.
     */
    void initViews() {
        this.context = getContext();
        if (this.normalView == null) {
            this.normalView = LayoutInflater.from(this.context).inflate(R.layout.cst_platform_item_check_normal, null);
            final ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.scoreText = this.normalView.findViewById(R.id.check_text_score);
            this.evaluationText = this.normalView.findViewById(R.id.check_text_evaluation);
            this.normalView.setLayoutParams(lp);
            this.normalView.setVisibility(View.GONE);
            addView(this.normalView);
        }
        if (this.checkingView == null) {
            this.checkingView = LayoutInflater.from(this.context).inflate(R.layout.cst_platform_item_check_checking, null);
            final ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.progressText = this.checkingView.findViewById(R.id.check_text_progress);
            this.backgroundImage = this.checkingView.findViewById(R.id.image_bg);
            this.checkingView.setLayoutParams(lp);
            addView(this.checkingView);
            // The pivot is in absolute pixels: 64dp converted for the screen density, used for
            // both x and y, so the image turns about the point 64dp in from its left and top
            // edges.
            float center = DensityUtils.dpToPixels(getContext(), 64.0F);
            RotateAnimation ra = new RotateAnimation(0.0f, 360.0f, center, center);
            // One full turn every 800 ms at constant speed, repeated without end.
            ra.setRepeatCount(Animation.INFINITE);
            ra.setDuration(800);
            ra.setInterpolator(new LinearInterpolator());
            this.backgroundImage.setAnimation(ra);

            // The four fades are built once, together with the checking face, and every setState
            // call reuses them.
            this.normalFadeOut = createFadeAnimation(1, 0, this.fadeOutDuration);
            this.normalFadeIn = createFadeAnimation(0, 1, this.fadeInDuration);
            this.checkingFadeOut = createFadeAnimation(1, 0, this.fadeOutDuration);
            this.checkingFadeIn = createFadeAnimation(0, 1, this.fadeInDuration);
        }
    }

    public void resetProgress() {
        setProgress(0);
    }

    public int getProgress() {
        return this.progress;
    }

    public float getScore() {
        return this.score;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Each child is centered in the full width and height, then shifted by the left and top
        // padding. For example, width 300 and child width 120 give left = paddingLeft + 150 - 60 =
        // paddingLeft + 90.
        int width = r - l;
        int height = b - t;
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (this.normalView != null) {
            int w = this.normalView.getMeasuredWidth();
            int h = this.normalView.getMeasuredHeight();
            int newLeft = left + (int) ((width) / 2.0f) - w / 2;
            int newTop = top + (int) ((height) / 2.0f) - h / 2;
            this.normalView.layout(newLeft, newTop, newLeft + w, newTop + h);
        }
        if (this.checkingView != null) {
            int w = this.checkingView.getMeasuredWidth();
            int h = this.checkingView.getMeasuredHeight();
            int newLeft = left + (int) ((width) / 2.0f) - w / 2;
            int newTop = top + (int) ((height) / 2.0f) - h / 2;

            this.checkingView.layout(newLeft, newTop, newLeft + w, newTop + h);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets this view's own size. The children are then measured with the same
        // specs so onLayout can read their measured sizes, and both faces are measured even when
        // one is GONE.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.normalView != null) {
            this.normalView.measure(widthMeasureSpec, heightMeasureSpec);
        }
        if (this.checkingView != null) {
            this.checkingView.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Writes the number as plain decimal text with no clamping. It touches a view, so it must run
     * on the UI thread, and the header view reaches it through a Handler.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        this.progressText.setText(String.valueOf(progress));
    }

    public CstPlatformCheckScoreView(Context context) {
        super(context);
        this.initViews();
    }

    public CstPlatformCheckScoreView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.initViews();
    }

    public CstPlatformCheckScoreView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.initViews();
    }

    /**
     * Fades linearly between two alpha values. The end listener resets the animation so the same
     * instance can start again on the next state change.
     */
    private AlphaAnimation createFadeAnimation(float from, float to, int duration) {
        AlphaAnimation fade = new AlphaAnimation(from, to);
        fade.setInterpolator(new LinearInterpolator());
        fade.setDuration(duration);
        fade.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animation.reset();
            }
        });
        return fade;
    }

    /**
     * Visibility switches at once. When animate is true, the newly shown face fades in and the
     * other face fades out.
     */
    public void setState(CheckState state, boolean animate) {
        this.state = state;
        switch (state) {
            case NORMAL:
                this.normalView.setVisibility(View.VISIBLE);
                this.checkingView.setVisibility(View.GONE);
                if (animate) {
                    this.normalView.startAnimation(this.normalFadeIn);
                    this.checkingView.startAnimation(this.checkingFadeOut);
                }
                break;
            case CHECKING:
                this.normalView.setVisibility(View.GONE);
                this.checkingView.setVisibility(View.VISIBLE);
                if (animate) {
                    this.normalView.startAnimation(this.normalFadeOut);
                    this.checkingView.startAnimation(this.checkingFadeIn);
                }
                break;
        }
    }

    public void setScore(float score, String evaluation) {
        this.score = score;
        // String.valueOf keeps the decimal part of a float, so a score of 100 shows as "100.0".
        this.scoreText.setText(String.valueOf(score));
        this.evaluationText.setText(evaluation);
    }

    public static enum CheckState {
        NORMAL,
        CHECKING;
    }
}
