/*
 * Starts an animation on the adapter's view, taking a fresh Animation from the provider with the
 * view's context.
 */
package com.app.image.transition;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

public class AnimationTransition<R> implements Transition<R> {
    private final AnimationProvider animationProvider;

    AnimationTransition(AnimationProvider animationProvider) {
        this.animationProvider = animationProvider;
    }

    /** {@inheritDoc} */
    @Override
    public boolean transition(R current, TransitionViewAdapter adapter) {
        final View view = adapter.getView();
        if (view != null) {
            // Stops any running animation first so the new one replaces it.
            view.clearAnimation();
            view.startAnimation(animationProvider.getAnimation(view.getContext()));
        }
        // Returns false whether or not a view was present.
        return false;
    }

    interface AnimationProvider {
        Animation getAnimation(Context context);
    }
}
