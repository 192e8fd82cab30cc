/*
 * Gives a ListenerTransition, created once and then reused, for the first resource of a load not
 * served from the memory cache, and the shared no-op transition in every other case.
 */
package com.app.image.transition;

import com.bumptech.glide.load.DataSource;

public class ListenerTransitionFactory<R> implements TransitionFactory<R> {
    private final ListenerTransition.ViewListener listener;
    private ListenerTransition<R> listenerTransition;

    public ListenerTransitionFactory(ListenerTransition.ViewListener listener) {
        this.listener = listener;
    }

    /** {@inheritDoc} */
    @Override
    public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
        // Memory-cache hits and later resources skip the listener entirely.
        if (dataSource != DataSource.MEMORY_CACHE && isFirstResource) {
            if (listenerTransition == null) {
                listenerTransition = new ListenerTransition<R>(listener);
            }
            return listenerTransition;
        } else {
            return NoTransition.noTransition();
        }
    }
}
