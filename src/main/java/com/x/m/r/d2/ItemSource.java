/*
 * Read-only indexed access to items: a count, lookup by position and reverse lookup by item.
 */
package com.x.m.r.d2;

public interface ItemSource<T> {
    int size();
    T getItem(int index);
    int indexOf(T item);
}
