/*
 * Turns a view into a swipe-to-dismiss surface: a drag locks onto one axis once it passes the
 * touch slop, the view then follows the finger, and on release a distance or fling rule decides
 * between dismissing and springing back. Horizontal dismissals slide the view off and collapse its
 * height before the callback hears of it; a downward drag of more than 50 pixels reports a
 * downward dismissal at once. Per-gesture state is set on ACTION_DOWN and reset on ACTION_UP or
 * ACTION_CANCEL, so events must arrive in that order. The callback also gates swiping and drag
 * dismissal.
 */
package com.velvilin.onlinebookedcar.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

import com.velvilin.utils.LogUtils;

@TargetApi(12)
public class SwipeDismissTouchListener implements View.OnTouchListener {
    private boolean swipeEnabled = false;

    /**
     * Position codes handed to SwipeDismissCallback.onDismiss to say where the view left.
     */
    public static final int MODE_RESTORE = 0;

    public static final int MODE_DISMISS_LEFT = 1;

    public static final int MODE_DISMISS_RIGHT = 2;

    /**
     * 移除到下边
     */
    public static final int MODE_DISMISS_DOWN = 3;
    // Cached ViewConfiguration and system-wide constant values
    private final int touchSlop;
    /**
     * Four times the system minimum, so a release must be that much faster to count as a fling;
     * e.g. a system minimum of 50 px/s gives 200 px/s.
     */
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * Duration of every slide, fade and collapse animation here, taken from the platform's short
     * animation time.
     */
    private final long animDuration;

    private final View view;
    /**
     * Set to null by the constructor and passed unchanged to every onDismiss call.
     */
    private final Object token;
    private final SwipeDismissCallback callback;
    private int viewWidth = 1; // 1 and not 0 to prevent dividing by zero
    private int viewHeight = 1; // 1 and not 0 to prevent dividing by zero


    /**
     * Raw screen position at ACTION_DOWN; all drag distances are measured from it, and it is reset
     * to 0 when a gesture ends.
     */
    private float downRawX;
    private float downRawY;

    /**
     * Axis the current gesture has locked onto; at most one is true, because each is set only
     * while the other is false.
     */
    private boolean swipingHorizontal;
    private boolean swipingVertical;
    private boolean wasSwipingHorizontal;
    private boolean wasSwipingVertical;
    /**
     * Signed touch slop subtracted from the translation so the view starts moving from where the
     * lock happened instead of jumping by the slop.
     */
    private int slopOffset;
    private VelocityTracker velocityTracker;
    /**
     * Last drag offsets, added to each incoming event's location at the top of onTouch and cleared
     * when a gesture ends.
     */
    private float translationXOffset;
    private float translationYOffset;
    /**
     * Limits the drag-triggered downward dismissal to one per gesture; cleared on ACTION_DOWN.
     */
    private boolean dismissedInDrag;

    /**
     * The {@link SwipeDismissTouchListener} constructor.
     *
     * @param view         The {@link View} to make dismissable.
     * @param swipeEnabled Whether a bottom margin of 200 is set on the view when a touch starts.
     * @param callback     The {@link SwipeDismissCallback} to trigger when the user has indicated that she would like to
     *                     dismiss this view.
     */

    public SwipeDismissTouchListener(View view, boolean swipeEnabled, SwipeDismissCallback callback){
        // Reads the scaled slop and fling limits once from the view's context, so they match the
        // screen density.
        ViewConfiguration viewConfiguration = ViewConfiguration.get(view.getContext());
        touchSlop = viewConfiguration.getScaledTouchSlop();
        minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity()* 4;
        maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
        animDuration = view.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.view = view;
        this.swipeEnabled = swipeEnabled;
        this.token = null;
        this.callback = callback;
    }

    /**
     * Returns true for ACTION_OUTSIDE and ACTION_DOWN so the listener keeps receiving the gesture,
     * and false otherwise, which lets the view's own onTouchEvent run as well.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Offset by the current translation of the view
        event.offsetLocation(this.translationXOffset, this.translationYOffset);

        // Get view dimensions
        if (this.viewWidth < 2) {
            // Width is read lazily on the first touch, after layout has given it a size; a width
            // under 2 is read again on the next event. Widths above 491 are capped at 491, which
            // also caps the half-width dismiss threshold and the slide-off distance.
            this.viewWidth = this.view.getWidth();
            if(this.viewWidth > 491){
                this.viewWidth = 491;
            }
        }
        if (this.viewHeight < 2) {
            this.viewHeight = this.view.getHeight();
        }

        // Perform swipe-to-dismiss
        switch (event.getActionMasked()) {
            // Forwarded to the callback and consumed without touching any swipe state.
            case MotionEvent.ACTION_OUTSIDE: {
                callback.onOutsideTouch();
                return true;
            }

            case MotionEvent.ACTION_DOWN: {
                LogUtils.logDebug("-->onDown");
                this.downRawX = event.getRawX();
                this.downRawY = event.getRawY();
                // Cleared before the canSwipe check so every new gesture may dismiss again.
                this.dismissedInDrag = false;

                // When swiping is refused the down is still consumed, but no velocity tracker
                // exists, so the MOVE, UP and CANCEL branches break out without doing anything.
                if (!callback.canSwipe()) {
                    return true;
                }

                // Initialize velocity tracker
                this.velocityTracker = VelocityTracker.obtain();
                this.velocityTracker.addMovement(event);

                // Assumes FrameLayout parameters, else the cast throws; the 200 bottom margin is
                // set back to 0 when an end animation finishes, or on release if none runs.
                if (swipeEnabled) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 200);
                    view.setLayoutParams(layoutParams);
                }
                return true;
            }

            case MotionEvent.ACTION_UP: {
                LogUtils.logDebug("-->onMoveUo");
                // No tracker means this gesture's down was refused or never seen.
                if (null == this.velocityTracker) {
                    break;
                }
                LogUtils.logDebug("-->onMoveUo22");
                float deltaX = event.getRawX() - this.downRawX;
                float deltaY = event.getRawY() - this.downRawY;
                this.velocityTracker.addMovement(event);
                // Units of 1000 give velocities in pixels per second.
                this.velocityTracker.computeCurrentVelocity(1000);
                float velocityX = this.velocityTracker.getXVelocity();
                float velocityY = this.velocityTracker.getYVelocity();
                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(velocityY);
                boolean dismiss = false;
                boolean dismissRight = false;
                // Distance rule: the locked horizontal drag must exceed half the width, using
                // integer division; with width 491 the threshold is 245, so a drag of 246 px
                // dismisses.
                if (Math.abs(deltaX) > this.viewWidth / 2 && this.swipingHorizontal) {
                    dismiss = true;
                    dismissRight = deltaX > 0;
                } else if (this.minFlingVelocity <= absVelocityX && absVelocityX <= this.maxFlingVelocity
                        && absVelocityY < absVelocityX
                        && absVelocityY < absVelocityX && this.swipingHorizontal) {
                    // Fling rule: speed within the fling limits, faster than the vertical speed,
                    // and in the same direction as the displacement; e.g. velocityX -900 with
                    // deltaX -40 dismisses left, while velocityX +900 with deltaX -40 does not
                    // dismiss.
                    dismiss = (velocityX < 0) == (deltaX < 0);
                    dismissRight = this.velocityTracker.getXVelocity() > 0;
                }
                boolean dismissVertical = false;
                boolean dismissBottom = false;
                // The same two rules on the vertical axis, with half the height as the distance
                // threshold.
                if (Math.abs(deltaY) > this.viewHeight / 2 && this.swipingVertical) {
                    dismissVertical = true;
                    dismissBottom = deltaY > 0;
                } else if (this.minFlingVelocity <= absVelocityY && absVelocityY <= this.maxFlingVelocity
                        && absVelocityX < absVelocityY
                        && absVelocityX < absVelocityY && this.swipingVertical) {
                    dismissVertical = (velocityY < 0) == (deltaY < 0);
                    dismissBottom = this.velocityTracker.getYVelocity() > 0;
                }

                // Each rule requires its own axis lock, so at most one of dismiss and
                // dismissVertical can be true here.
                if (dismiss) {
                    // dismiss
                    final boolean right = dismissRight;
                    if (dismissRight) {
                        // Slides the view twice its width off to the side while fading it, then
                        // collapses its height through animateDismiss.
                        this.view.animate().translationX(this.viewWidth * 2).alpha(0).setDuration(this.animDuration).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (right) {
                                    animateDismiss(MODE_DISMISS_RIGHT);
                                } else {
                                    animateDismiss(MODE_DISMISS_LEFT);
                                }
                            }
                        });
                    } else {
                        this.view.animate().translationX(-this.viewWidth * 2).alpha(0).setDuration(this.animDuration).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (right) {
                                    animateDismiss(MODE_DISMISS_RIGHT);
                                } else {
                                    animateDismiss(MODE_DISMISS_LEFT);
                                }
                            }
                        });
                    }
                } else if (dismissVertical) {
                    // Downward releases animate alpha to 1 and upward ones fade to 0; both then
                    // clear the bottom margin and call animateDismiss, the upward case with
                    // MODE_DISMISS_RIGHT, which collapses the height.
                    final boolean down = dismissBottom;
                    if (dismissBottom) {
                        this.view.animate()
                                .alpha(1)
                                .setDuration(this.animDuration)
                                .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                                layoutParams.setMargins(0, 0, 0, 0);
                                view.setLayoutParams(layoutParams);
                                if (down) {
                                    animateDismiss(MODE_DISMISS_DOWN);
                                } else {
                                    animateDismiss(MODE_DISMISS_RIGHT);
                                }
                            }
                        });
                    } else {
                        this.view.animate()
                                .alpha(0)
                                .setDuration(this.animDuration)
                                .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                                layoutParams.setMargins(0, 0, 0, 0);
                                view.setLayoutParams(layoutParams);
                                if (down) {
                                    animateDismiss(MODE_DISMISS_DOWN);
                                } else {
                                    animateDismiss(MODE_DISMISS_RIGHT);
                                }
                            }
                        });
                    }
                } else if (swipingHorizontal || swipingVertical) {
                    // cancel
                    this.view.animate().translationX(0).translationY(0).alpha(1).setDuration(this.animDuration).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Reached when a locked swipe met neither rule: the view has slid back
                            // and faded in, so the bottom margin from ACTION_DOWN is removed.
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                            layoutParams.setMargins(0, 0, 0, 0);
                            view.setLayoutParams(layoutParams);
                        }
                    });
                } else if (swipeEnabled) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 0);
                    view.setLayoutParams(layoutParams);
                }
                // Per-gesture state is reset so the next ACTION_DOWN starts clean; the tracker
                // goes back to its pool and must not be used again.
                this.velocityTracker.recycle();
                this.velocityTracker = null;
                this.translationXOffset = 0;
                this.translationYOffset = 0;
                this.downRawX = 0;
                this.downRawY = 0;
                this.swipingHorizontal = false;
                this.swipingVertical = false;
                break;
            }

            // A cancelled gesture, such as one taken over by a parent, always springs back and
            // never dismisses.
            case MotionEvent.ACTION_CANCEL: {
                if (null == this.velocityTracker) {
                    break;
                }

                // cancel
                this.view.animate().translationX(0).translationY(0).alpha(1).setDuration(this.animDuration).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                        layoutParams.setMargins(0, 0, 0, 0);
                        view.setLayoutParams(layoutParams);
                    }
                });
                this.velocityTracker.recycle();
                this.velocityTracker = null;
                this.translationXOffset = 0;
                this.translationYOffset = 0;
                this.downRawX = 0;
                this.downRawY = 0;
                this.swipingHorizontal = false;
                this.swipingVertical = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Skipped when the down was refused, so the view is not moved.
                if (null == this.velocityTracker) {
                    break;
                }

                // Keep previous state
                this.wasSwipingHorizontal = this.swipingHorizontal;
                this.wasSwipingVertical = this.swipingVertical;

                // Update translation based on movement
                this.velocityTracker.addMovement(event);
                float deltaX = event.getRawX() - this.downRawX;
                float deltaY = event.getRawY() - this.downRawY;
                // Axis lock: horizontal once |deltaX| passes the slop and |deltaY| is under half
                // of it; e.g. with slop 16 and deltaX 30, deltaY 10 locks horizontally, while
                // deltaY 20 leaves the gesture unlocked.
                if (Math.abs(deltaX) > this.touchSlop && (Math.abs(deltaY) < Math.abs(deltaX) / 2)
                        && !this.swipingVertical) {
                    this.swipingHorizontal = true;
                    this.slopOffset = deltaX > 0 ? this.touchSlop : -this.touchSlop;
                    // Stops the parent, such as a scrolling container, from intercepting the rest
                    // of this gesture.
                    this.view.getParent().requestDisallowInterceptTouchEvent(true);

                    // Cancel the view's own touch handling
                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    // A synthetic cancel makes the view drop its own pressed or click handling now
                    // that the listener owns the gesture.
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL | (event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    this.view.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }
                // The same lock on the vertical axis, checked after the horizontal one so a
                // horizontal lock in the same event takes precedence.
                if (Math.abs(deltaY) > this.touchSlop && (Math.abs(deltaX) < Math.abs(deltaY) / 2)
                        && !this.swipingHorizontal) {
                    this.swipingVertical = true;
                    this.slopOffset = deltaY > 0 ? this.touchSlop : -this.touchSlop;
                    this.view.getParent().requestDisallowInterceptTouchEvent(true);

                    // Cancel the view's own touch handling
                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL | (event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    this.view.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }
                if (this.swipingHorizontal) {
                    this.translationXOffset = deltaX;
                    // Translation lags the finger by the slop; e.g. slop 16 and deltaX 100 give a
                    // translation of 84.
                    this.view.setTranslationX(deltaX - this.slopOffset);
                    // Alpha falls linearly with distance and is clamped to 0..1; with width 491, a
                    // 491 px drag leaves alpha at 0.5.
                    this.view.setAlpha(Math.max(0f, Math.min(1f, 1f - (float) Math.abs(deltaX) * (float)1 / (this.viewWidth * 2))));
                } else if (this.swipingVertical) {
                    // Downward movement is damped and may trigger the dismissal
                    if (deltaY > 0) {
                        // A downward drag beyond 50 pixels dismisses immediately, once per
                        // gesture, if the callback allows it; animateDismiss then reports
                        // MODE_DISMISS_DOWN straight away.
                        if (deltaY > 50 && !this.dismissedInDrag && callback.canDismiss()) {
                            this.dismissedInDrag = true;
                            animateDismiss(MODE_DISMISS_DOWN);
                        }
                        // Downward motion is damped to 5 percent plus the slop; e.g. deltaY 100
                        // with slop 16 gives 21, so the view moves 5 px. Upward motion is not
                        // damped.
                        deltaY = (float) (deltaY * 0.05 + this.slopOffset);
                    }
                    this.translationYOffset = deltaY;
                    this.view.setTranslationY(deltaY - this.slopOffset);

                }
                return false;
            }
        }

        return false;
    }

    /**
     * DOWN mode reports the dismissal at once and restores alpha and horizontal translation; other
     * modes first shrink the layout height to 1, then report and restore height and margin so the
     * view can be reused.
     */
    private void animateDismiss(final int position) {
        if (MODE_DISMISS_DOWN == position) {
            callback.onDismiss(this.view, this.token, position);
            this.view.setAlpha(1);
            this.view.setTranslationX(0);
        } else {
            final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.view.getLayoutParams();
            final int originalHeight = this.view.getHeight();
            // Animates the height from its current value to 1 over animDuration, e.g. from 300
            // down to 1.
            ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(this.animDuration);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The callback runs before the view's size and appearance are restored.
                    callback.onDismiss(view, token, position);
                    view.setAlpha(1);
                    view.setTranslationX(0);
                    layoutParams.height = originalHeight;
                    layoutParams.setMargins(0, 0, 0, 0);
                    view.setLayoutParams(layoutParams);
                }
            });
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame writes the animated height and re-applies the params so the view
                    // is laid out again.
                    layoutParams.height = (int) animation.getAnimatedValue();
                    LogUtils.logDebug("-->animDismiss height is " + animation.getAnimatedValue());
                    view.setLayoutParams(layoutParams);
                }
            });
            animator.start();
        }
    }

    /**
     * The callback interface used by {@link SwipeDismissTouchListener} to inform its client about a successful
     * dismissal of the view for which it was created.
     */
    public interface SwipeDismissCallback {
        /**
         * onDismiss
         *
         * @param view     The originating {@link View} to be dismissed.
         * @param token    The optional token passed to this object's constructor.
         * @param position MODE_RESTORE / MODE_DISMISS_LEFT / MODE_DISMISS_RIGHT / MODE_DISMISS_DOWN
         */
        void onDismiss(View view, Object token, int position);

        /**
         * Whether can be dismiss.
         */
        boolean canDismiss();

        /**
         * Whether can be swipe.
         */
        boolean canSwipe();

        /**
         * Called for ACTION_OUTSIDE events, which onTouch consumes.
         */
        void onOutsideTouch();
    }
}
