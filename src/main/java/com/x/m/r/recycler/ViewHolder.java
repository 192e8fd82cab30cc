/*
 * Caches each child view found by id in a SparseArray, so rebinding a recycled row skips
 * findViewById.
 */
package com.x.m.r.recycler;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/** The row holder of {@link BaseRecyclerAdapter}: finds the row's views by id, once each. */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<View>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // An id missing from the row caches null, so it is searched again each call, and
            // setText then throws NullPointerException.
            views.put(id, view);
        }
        // The cast is unchecked: a wrong view type shows up as ClassCastException where the caller
        // assigns the result.
        return (T) view;
    }

    public ViewHolder setText(int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
        return this;
    }
}
