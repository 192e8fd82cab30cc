/*
 * Holds a String text, set by the constructor and replaceable through setText.
 */
package com.app.model;

public class StringHolder {

    public StringHolder(String value) {
        this.text = value;
    }

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
