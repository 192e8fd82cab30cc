/*
 * Shows a one-line order or message banner in an overlay window at the top of the screen and
 * slides it down with an overshoot animation. It takes the banner away after ten seconds, on an
 * upward swipe, or on a sideways swipe. The constructor inflates the view and, once its height is
 * known, parks it above its own height. Each show method sets the text and, only while isShowing
 * is false, adds the view to the WindowManager and animates it in. Every exit ends in removeView,
 * which cancels the timed hide and detaches the view. The no-argument Handler needs a Looper on
 * the constructing thread.
 */
package com.velvilin.onlinebookedcar.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.core.base.log.util.LogTag;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.AppointmentOrderEntity;
import com.velvilin.onlinebookedcar.data.entity.SendedOrder;
import com.velvilin.utils.LogUtils;

public class OrderNotificationHelper {

    /**
     * Tied to the Looper of the thread that builds the helper; it carries only the ten-second
     * auto-hide, which removeView clears.
     */
    Handler handler = new Handler();

    private LinearLayout notificationLayout;
    private FrameLayout notificationBg;
    private final TextView orderInfoText;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    /**
     * 当前布局的高度
     */
    private int layoutHeight;

    /**
     * Raw screen coordinates of the last ACTION_DOWN, compared with ACTION_UP to measure the
     * swipe.
     */
    private float downX;
    private float downY;
    /**
     * How far a sideways dismissal slides the banner.
     */
    int screenWidth;

    Context context;

    public OrderNotificationHelper(Context context) {

        // 初始化View
        this.context = context;

        // Inflated with a null parent, so only notificationbg is kept and later added to the
        // window as its root view.
        notificationBg = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.layout_order_notification, null).findViewById(R.id.notificationbg);
        notificationLayout = (LinearLayout) notificationBg.findViewById(R.id.linearNotification);
        orderInfoText = (TextView) notificationLayout.findViewById(R.id.tvOrderInfo);
        screenWidth = DensityUtils.getScreenWidth(context);
        // The height is not known until layout, so it is read in a posted runnable; until that
        // runs, layoutHeight is 0.
        notificationBg.post(new Runnable() {
            @Override
            public void run() {
                layoutHeight = notificationBg.getHeight();

                LogUtils.logDebug("-->layoutHeight is " + layoutHeight);
                // Parks the view above its own top edge, so that showView's translationY(0) slides
                // it down into place.
                notificationBg.setTranslationY(-layoutHeight);
            }
        });

        // 初始化WindowManager
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // WindowManager params
        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.FILL_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PRIORITY_PHONE,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );
        // Top-centre gravity with zero offsets and zero margin pins the full-width window to the
        // top edge.
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.verticalMargin = 0;
        // Lets children of notificationBg draw outside its bounds.
        notificationBg.setClipChildren(false);
        notificationBg.setClipToPadding(false);

        // 设置默认onTouchListener
        notificationLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        // Consuming ACTION_DOWN is what makes the later MOVE and UP events arrive
                        // here.
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        float x = event.getRawX();
                        float y = event.getRawY();
                        // yDis is positive when the finger moved up and xDis is positive when it
                        // moved right; for example, down (100,500) and up (130,420) give yDis 80
                        // and xDis 30.
                        float yDis = downY - y;
                        float xDis = x - downX;

                        Log.d(LogTag.getTag(), "onTouch: xDis is " + xDis + " yDis is " + yDis);
                        // Checked first, so an upward swipe of more than 20dp wins over any
                        // sideways travel; with the example above at density 2 (a 40px threshold),
                        // 80 > 40 hides the banner.
                        if (yDis > DensityUtils.dpToPx(context, 20.0F)) {
                            hideView();
                        }
                        else if (xDis > yDis && xDis > DensityUtils.dpToPx(context, 20.0F)) {
                            slideOutRight();
                        } else if (Math.abs(xDis) > Math.abs(yDis) && xDis < 0 && Math.abs(xDis) > DensityUtils.dpToPx(context, 20.0F)) {
                            slideOutLeft();
                        }
                        break;
                }

                return false;
            }
        });
    }

    public boolean isShowing;

    private void slideOutRight() {
        // 向右滑动消失
        ViewPropertyAnimator animator = notificationBg.animate();

        // Fades out while moving one full screen width to the right, in 700ms at constant speed.
        animator.setDuration(700).alpha(0).translationX(screenWidth).setInterpolator(new LinearInterpolator()).setListener(new AnimatorListenerAdapter() {

            /**
             * Notifies the end of the animation. This callback is not invoked for animations with
             * repeat count set to INFINITE.
             *
             * @param animation The animation which reached its end.
             */
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // 隐藏notificationBg
                notificationBg.setVisibility(View.GONE);
                notificationBg.setTranslationY(-300);
                notificationBg.setTranslationX(0);

                removeView();
            }
        }).start();
    }

    private void slideOutLeft() {
        // 向左滑动消失
        ViewPropertyAnimator animator = notificationBg.animate();

        // Mirror of slideOutRight, moving one screen width to the left.
        animator.setDuration(700).alpha(0).translationX(-screenWidth).setInterpolator(new LinearInterpolator()).setListener(new AnimatorListenerAdapter() {

            /**
             * Notifies the end of the animation. This callback is not invoked for animations with
             * repeat count set to INFINITE.
             *
             * @param animation The animation which reached its end.
             */
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // 隐藏notificationBg
                notificationBg.setVisibility(View.GONE);
                notificationBg.setTranslationY(-300);
                notificationBg.setTranslationX(0);

                removeView();
            }
        }).start();
    }

    /**
     * Changes the text only; it neither shows nor hides the banner.
     */
    public void setOrderInfo(String text) {
        orderInfoText.setText(text);
    }

    /**
     * 显示布局
     */
    private void showView() {
        try {
            // 添加view到窗口来
            windowManager.addView(notificationBg, layoutParams);
            notificationBg.requestFocus();

            OvershootInterpolator interpolator = new OvershootInterpolator();
            ViewPropertyAnimator animator = notificationBg.animate();

            // Returns alpha and both translations to their resting values, so a banner left faded
            // or shifted by a slide-out comes back. notificationBg.animate() hands back the same
            // animator each time, so this listener replaces any earlier one.
            animator.setDuration(500).alpha(1).translationY(0).translationX(0).setInterpolator(interpolator).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);

                    // 显示notificationBg
                    notificationBg.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    // Scheduled only after the entrance finishes; removeView clears it, so a stale
                    // hide cannot reach a later banner.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 10秒后收缩
                            hideView();
                        }
                    }, 10000);
                }
            });
            animator.start();
        } catch (NullPointerException e) {
            LogUtils.logError("-->animShow is " + e.getMessage());
        }
    }

    /**
     * 隐藏布局
     */
    private void hideView() {
        try {

            ViewPropertyAnimator animator = notificationBg.animate();
            // Fades out while sliding up by the measured height in 500ms; the view is detached
            // when the animation ends.
            animator.setDuration(500).alpha(0).translationY(-layoutHeight).setInterpolator(new LinearInterpolator()).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    removeView();
                }
            });

            animator.start();
        } catch (Exception e) {

            e.printStackTrace();

            // If the exit animation cannot start, the view is hidden at once.
            notificationBg.setVisibility(View.GONE);
        }
    }

    /**
     * Updates the text even while a banner is up; the view is added and the ten-second timer
     * started only when nothing is showing, so a repeat call changes the visible text without
     * extending its time.
     */
    public void showSendedOrder(SendedOrder order) {
        // 派单
        orderInfoText.setText("预约  从" + order.getStart_address() + " - " + order.getEnd_address());

        if (!isShowing) {
            showView();
            isShowing = true;
        }
    }

    /**
     * Same flow as showSendedOrder, with the text built from the appointment's start and end
     * addresses.
     */
    public void showAppointmentOrder(AppointmentOrderEntity appointmentOrderEntity) {
        // 预约
        orderInfoText.setText("预约  从" + appointmentOrderEntity.getStart_address() + " - " + appointmentOrderEntity.getEnd_address());

        if (!isShowing) {
            showView();
            isShowing = true;
        }
    }

    /**
     * Same flow as the order methods, with the message shown as given.
     */
    public void showMessage(String messageContent) {

        orderInfoText.setText(messageContent);

        if (!isShowing) {
            showView();
            isShowing = true;
        }
    }

    /**
     * 将布局从窗口移除
     */
    public void removeView() {
        // Guarded by isShowing, so a second call does nothing. A pending timed hide is cancelled.
        handler.removeCallbacksAndMessages(null);
        if (isShowing) {
            try {
                // Detaches synchronously; a failure is logged, and isShowing is reset either way
                // so the next show adds the view again.
                windowManager.removeViewImmediate(notificationBg);
            } catch (Exception e) {
                // 此处做异常处理
                LogUtils.logError("-->removeViewException is " + e.getMessage());
            }

            isShowing = false;
        }
    }
}
