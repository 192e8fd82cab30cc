/*
 * Holds two Strings set through setters that return this, for example new
 * StringPair().setFirst(a).setSecond(b); a field that is never set stays null.
 */
package com.app.model;

public class StringPair {

    String first;
    String second;

    public StringPair setFirst(String first) {
        this.first = first;
        return this;
    }

    public StringPair setSecond(String second) {
        this.second = second;
        return this;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
