package com.x.m.r.e2;

/**
 * Told which item a wheel picker settled on: its position and the item.
 */
public abstract class a<T> {

    public abstract void a(int position, T item);
}
