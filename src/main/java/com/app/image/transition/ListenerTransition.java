package com.app.image.transition;

import android.view.View;

public class ListenerTransition<R> implements Transition<R> {
    private final ViewListener listener;

    public ListenerTransition(ViewListener listener) {
        this.listener = listener;
    }

    /** {@inheritDoc} */
    @Override
    public boolean transition(R current, TransitionViewAdapter adapter) {
        // We don't do any transitions and instead let the listener handle them.
        if (adapter.getView() != null) {
            // Skipped when the adapter has no view, so the listener only ever receives a non-null
            // view.
            listener.onViewReady(adapter.getView());
        }
        // Returns false; the drawable is never set here.
        return false;
    }

    public interface ViewListener {
        void onViewReady(View view);
    }
}
