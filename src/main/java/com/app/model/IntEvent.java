/*
 * Holds one mutable int, set at construction and changed through setValue.
 */
package com.app.model;

public class IntEvent {

    public IntEvent(int value) {
        this.value = value;
    }

    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
