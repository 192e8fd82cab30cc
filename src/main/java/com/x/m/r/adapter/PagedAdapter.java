package com.x.m.r.adapter;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * A message list that is filled page by page and lets a row ask for its own deletion.
 * MessageActivity drives every message adapter through this interface; the footer, refresh and
 * remove methods come from the adapters' shared base class.
 */
public interface PagedAdapter<T> {

    /** Marks the list as having no more pages. */
    void showFooter();

    void hideFooter();

    /** Shows the given first page in place of the current rows. */
    void refreshData(List<T> data);

    /** Adds a following page after the current rows. */
    void appendAll(List<T> data);

    /** Replaces all rows with the given list. */
    void replaceAll(List<T> data);

    void removeItem(T item);

    void setMode(int mode);

    /** Called with a row's item when its delete button is tapped. */
    void setDeleteAction(Function<T, Void> deleteAction);
}
