/*
 * Specialises the bitmap-to-drawable factory for Bitmap resources, which need no conversion.
 */
package com.app.image.transition;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

public class BitmapTransitionFactory  extends BitmapDrawableTransitionFactory<Bitmap> {

    public BitmapTransitionFactory(@NonNull TransitionFactory<Drawable> drawableFactory) {
        super(drawableFactory);
    }

    @NonNull
    @Override
    protected Bitmap toBitmap(@NonNull Bitmap resource) {
        // Identity: the bitmap itself is wrapped as it is.
        return resource;
    }
}
