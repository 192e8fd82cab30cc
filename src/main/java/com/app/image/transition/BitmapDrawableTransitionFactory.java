/*
 * Adapts a Drawable transition factory to resources of another type: build asks the wrapped
 * factory for a Drawable transition, and the returned wrapper converts each resource to a Bitmap
 * through the subclass's toBitmap and wraps it in a BitmapDrawable before delegating.
 */
package com.app.image.transition;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

public abstract class BitmapDrawableTransitionFactory<R> implements TransitionFactory<R> {
    private final TransitionFactory<Drawable> drawableFactory;

    public BitmapDrawableTransitionFactory(TransitionFactory<Drawable> drawableFactory) {
        this.drawableFactory = drawableFactory;
    }

    /** {@inheritDoc} */
    @Override
    public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
        Transition<Drawable> transition = drawableFactory.build(dataSource, isFirstResource);
        // A new wrapper is made on every call, even when the inner factory returns its shared
        // no-op or cached transition.
        return new BitmapDrawableTransition(transition);
    }

    protected abstract Bitmap toBitmap(R resource);

    private class BitmapDrawableTransition implements Transition<R> {
        private final Transition<Drawable> drawableTransition;

        public BitmapDrawableTransition(Transition<Drawable> drawableTransition) {
            this.drawableTransition = drawableTransition;
        }

        /** {@inheritDoc} */
        @Override
        public boolean transition(R current, TransitionViewAdapter adapter) {
            // Needs a non-null view; its Resources give the drawable its density.
            Resources resources = adapter.getView().getResources();
            BitmapDrawable drawable = new BitmapDrawable(resources, toBitmap(current));

            return drawableTransition.transition(drawable, adapter);
        }
    }
}
