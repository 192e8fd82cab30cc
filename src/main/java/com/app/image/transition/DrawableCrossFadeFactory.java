/*
 * Hands out one lazily built CrossFadeTransition for loads not served from the memory cache and
 * the shared no-op otherwise; its Builder supplies the duration, 300 milliseconds by default, and
 * the cross-fade flag.
 */
package com.app.image.transition;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

public class DrawableCrossFadeFactory implements TransitionFactory<Drawable> {

    private final int duration;
    private final boolean crossFadeEnabled;
    private CrossFadeTransition transition;

    protected DrawableCrossFadeFactory(int duration, boolean isCrossFadeEnabled) {
        this.duration = duration;
        this.crossFadeEnabled = isCrossFadeEnabled;
    }

    /**
     * 从内存缓存获取数据时不显示动画
     */
    @Override
    public Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
        // Unlike the animation and listener factories, isFirstResource is not checked, so later
        // resources of a load also cross-fade.
        if (dataSource != DataSource.MEMORY_CACHE) {
            return getTransition();
        }

        return NoTransition.noTransition();

    }

    private Transition<Drawable> getTransition() {
        if (transition == null) {
            transition = new CrossFadeTransition(duration, crossFadeEnabled);
        }
        return transition;
    }

    public static class Builder {
        private static final int DEFAULT_DURATION = 300;
        private int duration;
        /**
         * Defaults to false when setCrossFadeEnabled is never called.
         */
        private boolean crossFadeEnabled; // 覆盖

        public Builder() {
            this(DEFAULT_DURATION);
        }

        public Builder(int duration) {
            this.duration = duration;
        }

        public Builder setCrossFadeEnabled(boolean crossFadeEnabled) {
            this.crossFadeEnabled = crossFadeEnabled;
            return this;
        }

        public DrawableCrossFadeFactory build() {
            return new DrawableCrossFadeFactory(duration, crossFadeEnabled);
        }
    }
}
