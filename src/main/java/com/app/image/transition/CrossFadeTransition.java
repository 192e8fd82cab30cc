/*
 * Fades a loaded Drawable in over whatever the view currently shows by stacking both in a
 * TransitionDrawable, starting it for the set duration, then handing the layered drawable to the
 * adapter.
 */
package com.app.image.transition;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

public class CrossFadeTransition implements Transition<Drawable> {
    /**
     * 动画显示持续时间（毫秒）
     */
    private final int duration;
    /**
     * 是否开启淡入淡出
     */
    private final boolean crossFadeEnabled;

    public CrossFadeTransition(int duration, boolean crossFadeEnabled) {
        this.duration = duration;
        this.crossFadeEnabled = crossFadeEnabled;
    }

    /**
     * 当图片加载完成时调用的动画效果
     */
    @Override
    public boolean transition(Drawable current, TransitionViewAdapter adapter) {
        Drawable previous = adapter.getCurrentDrawable();
        // With nothing shown yet, a transparent first layer makes the result a plain fade in from
        // empty.
        if (previous == null) {
            // 构造透明的Drawable对象
            previous = new ColorDrawable(Color.TRANSPARENT);
        }

        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] { previous, current });
        transitionDrawable.setCrossFadeEnabled(crossFadeEnabled);
        transitionDrawable.startTransition(duration);  // 设置动画效果
        adapter.setDrawable(transitionDrawable);  // 把过渡性质的drawable设置到view上
        // True tells the caller that the adapter's drawable was set here.
        return true;
    }
}
