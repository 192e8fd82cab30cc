/*
 * Holds a String label; the field is public, so callers can bypass the accessors.
 */
package com.app.model;

public class LabelHolder {



    public LabelHolder(String value) {
        this.label = value;
    }

    public  String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
