/*
 * Gives Glide load results an animation transition only for the first resource of a load that did
 * not come from the memory cache; every other case gets the shared no-op transition. The animation
 * comes either from a given Animation object or from a resource id that is loaded with the view's
 * context each time the transition runs.
 */
package com.app.image.transition;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.load.DataSource;

public class AnimationFactory<R> implements TransitionFactory<R> {
    private final AnimationTransition.AnimationProvider animationProvider;
    /**
     * Created on the first qualifying build call and reused for every later one.
     */
    private Transition<R> transition;

    public AnimationFactory(Animation animation) {
        this(new AnimationWrapper(animation));
    }

    public AnimationFactory(int animationId) {
        this(new ResourceAnimationProvider(animationId));
    }

    AnimationFactory(AnimationTransition.AnimationProvider animationProvider) {
        this.animationProvider = animationProvider;
    }

    /** {@inheritDoc} */
    @Override
    public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
        if (dataSource != DataSource.MEMORY_CACHE && isFirstResource) {
            if (transition == null) {
                transition = new AnimationTransition<>(animationProvider);
            }
            return transition;
        } else {
            return NoTransition.noTransition();
        }
    }

    private static class ResourceAnimationProvider implements AnimationTransition.AnimationProvider {
        private final int animationId;

        public ResourceAnimationProvider(int animationId) {
            this.animationId = animationId;
        }

        /**
         * 显示的动画效果，由参数animationId设定
         */
        @Override
        public Animation getAnimation(Context context) {
            return AnimationUtils.loadAnimation(context, animationId);
        }
    }

    private static class AnimationWrapper implements AnimationTransition.AnimationProvider {
        private final Animation animation;

        public AnimationWrapper(Animation animation) {
            this.animation = animation;
        }

        @Override
        public Animation getAnimation(Context context) {
            // Hands back the same Animation instance on every call, so all transitions from this
            // factory share it.
            return animation;
        }
    }
}
