package com.x.m.r.e2;

/**
 * Told which item a wheel picker settled on: its position and the item.
 */
public abstract class OnItemPickListener<T> {

    public abstract void onItemPicked(int position, T item);
}
