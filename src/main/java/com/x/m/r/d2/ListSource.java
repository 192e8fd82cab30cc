/*
 * Exposes a List as an ItemSource, passing size and reverse lookup straight to the list and
 * guarding lookups by position.
 */
package com.x.m.r.d2;

import java.util.List;

public class ListSource<T> implements ItemSource {

    public static final int DEFAULT_COUNT = 4;

    private int visibleCount;
    private List<T> items;

    public ListSource(List<T> items) {
        this(items, DEFAULT_COUNT);
    }

    public ListSource(List<T> items, int visibleCount) {
        this.items = items;
        this.visibleCount = visibleCount;
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < items.size())
            return items.get(index);
        // An index outside 0..size-1 returns an empty string instead of throwing, e.g. index 3 on
        // a three-item list.
        return "";
    }

    @Override
    public int indexOf(Object item) {
        return items.indexOf(item);
    }
}
