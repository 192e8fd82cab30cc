/*
 * Declares a step run when a resource is ready, with an adapter that exposes the target view and
 * its current drawable and lets a drawable be set.
 */
package com.app.image.transition;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;

public interface Transition<R> {

    boolean transition(R current, TransitionViewAdapter adapter);

    interface TransitionViewAdapter {

        @Nullable
        Drawable getCurrentDrawable();

        void setDrawable(Drawable drawable);

        /**
         * 返回view
         */
        View getView();
    }
}
