/*
 * Holds one boolean set at construction; there is no setter, so the value cannot change.
 */
package com.app.model;

public class FlagHolder {

    public FlagHolder(boolean f) {
        this.flag = f;
    }

    private boolean flag;

    public boolean getFlag() {
        return flag;
    }
}
