/*
 * Chooses a Transition for a load from where its data came from and whether it is the first
 * resource.
 */
package com.app.image.transition;

import com.bumptech.glide.load.DataSource;

public interface TransitionFactory<R> {
    Transition<R> build(DataSource dataSource, boolean isFirstResource);
}
