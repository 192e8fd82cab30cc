/*
 * onMeasure and onLayout size the content to the row and place the menu just off its right edge. A
 * horizontal drag, found in onInterceptTouchEvent or onTouchEvent, moves scrollX between 0 and the
 * menu width. On release, animateTo snaps the row fully open or closed. Every path to a final
 * state ends in settle, which records open and runs the matching function. The fields open,
 * animator and dragging are shared by all of these: onLayout restores the scroll from open unless
 * an animation runs, and any new drag or call cancels the running animation first.
 */
package com.velvilin.onlinebookedcar.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import io.reactivex.functions.Function;

/**
 * A list row that can be swiped left to reveal a menu (for example a delete button).
 * The first child is the row's content and fills the layout; the second child is the menu, laid
 * out just right of the content and shown by scrolling the row left by the menu's width.
 * The open and close functions run each time the row ends up open or closed.
 */
public class SwipeLayout extends ViewGroup {

    /**
     * Duration of the snap animation, in milliseconds.
     */
    private static final int ANIM_DURATION = 250;

    /**
     * A finger must move more than this many pixels sideways before it counts as a drag.
     */
    private final int touchSlop;

    /**
     * Called by settle with a null argument; an exception from either function is printed and
     * swallowed.
     */
    private Function<Void, Void> animOpenFunction;
    private Function<Void, Void> animCloseFunction;
    private boolean canSwipe = true;
    /**
     * The last settled state; it is not changed while the finger drags.
     */
    private boolean open;

    /**
     * downX and downY mark where the gesture began. lastX is the previous move's x, used to scroll
     * by each step's difference.
     */
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    /** The running open or close animation, if any. */
    private ValueAnimator animator;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAnimOpenFunction(Function<Void, Void> animOpenFunction) {
        this.animOpenFunction = animOpenFunction;
    }

    public void setAnimCloseFunction(Function<Void, Void> animCloseFunction) {
        this.animCloseFunction = animCloseFunction;
    }

    /**
     * With false the row no longer follows the finger; open() and close() still work.
     */
    public void setCanSwipe(boolean canSwipe) {
        this.canSwipe = canSwipe;
    }

    /** Shows the menu at once. */
    public void open() {
        // Cancelling first stops a running animation from scrolling afterwards. Because that
        // animation was cancelled, it never reaches settle.
        cancelAnimation();
        // The menu width comes from the last measure pass, so it is 0 before the first measure.
        scrollTo(getMenuWidth(), 0);
        // settle runs the function even when the row was already open.
        settle(true);
    }

    /** Hides the menu at once. */
    public void close() {
        cancelAnimation();
        scrollTo(0, 0);
        settle(false);
    }

    /** Slides the menu out of sight. */
    public void animateClose() {
        animateTo(false);
    }

    private void animateOpen() {
        animateTo(true);
    }

    private void animateTo(final boolean toOpen) {
        cancelAnimation();
        final int target = toOpen ? getMenuWidth() : 0;
        // The animation starts from the current scroll, so a release mid-drag continues from where
        // the finger left the row.
        final ValueAnimator anim = ValueAnimator.ofInt(getScrollX(), target);
        anim.setDuration(ANIM_DURATION);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator.cancel() calls onAnimationCancel and then onAnimationEnd. This flag
            // keeps a cancelled animation from snapping and settling.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The field is cleared only if it still holds this animation; cancelAnimation has
                // already cleared it for a cancelled one.
                if (animator == anim) {
                    animator = null;
                }
                if (!canceled) {
                    // Ending exactly on the target avoids a row left a pixel short by the last
                    // frame.
                    scrollTo(target, 0);
                    settle(toOpen);
                }
            }
        });
        animator = anim;
        anim.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            // The field is cleared before cancel() so that the resulting onAnimationEnd sees a
            // different animator.
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
    }

    private void settle(boolean nowOpen) {
        open = nowOpen;
        Function<Void, Void> function = nowOpen ? animOpenFunction : animCloseFunction;
        if (function != null) {
            try {
                function.apply(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private int getMenuWidth() {
        // Without a second child the width is 0, so dragging cannot move the row.
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            // The content is first measured against the parent's specs to find the row's own size.
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        width = resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec);
        height = resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec);
        if (getChildCount() > 0) {
            // The content always spans the whole row.
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            LayoutParams lp = menu.getLayoutParams();
            // A positive pixel width in the menu's layout params is used exactly. Wrap or match
            // values let the menu be at most as wide as the row.
            int menuWidthSpec = lp != null && lp.width > 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            menu.measure(menuWidthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (getChildCount() > 0) {
            getChildAt(0).layout(0, 0, width, height);
        }
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            // The menu sits entirely right of the visible area; scrollX equal to its width brings
            // it fully into view.
            menu.layout(width, 0, width + menu.getMeasuredWidth(), height);
        }
        // Skipped while animating so that a layout pass does not jump over the running animation.
        if (animator == null) {
            // Keeps an opened row open when its size changes.
            scrollTo(open ? getMenuWidth() : 0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With swiping off, every event passes to the children.
        if (!canSwipe) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // The move must pass the slop and be more sideways than vertical: with slop 8, dx
                // 12 and dy 5 starts a drag, but dx 12 and dy 15 does not.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    startDrag(ev.getX());
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture away from the children.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canSwipe) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // The row's own click handling still sees taps.
                super.onTouchEvent(ev);
                // Returning true keeps the following move and up events coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    float dx = ev.getX() - downX;
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                        startDrag(ev.getX());
                        // A drag is not a tap: cancel the pressed state.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                    } else {
                        // Before the slop is passed, events stay with the default handling, so a
                        // tap can still click.
                        return super.onTouchEvent(ev);
                    }
                }
                // Moving the finger left raises scrollX: lastX 200 and x 190 add 10. The clamp
                // keeps the row between closed (0) and fully open (menu width).
                int x = getScrollX() + (int) (lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(getMenuWidth(), x)), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // More than half of the menu shown opens the row; less closes it.
                    if (getScrollX() > getMenuWidth() / 2) {
                        animateOpen();
                    } else {
                        animateClose();
                    }
                    return true;
                }
                return super.onTouchEvent(ev);
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void startDrag(float x) {
        dragging = true;
        // Measuring from here, not from downX, keeps the row from jumping by the slop distance on
        // the first step.
        lastX = x;
        // The finger takes over from any snap animation still running.
        cancelAnimation();
        if (getParent() != null) {
            // This stops an enclosing list from taking the gesture back as a vertical scroll.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }
}
