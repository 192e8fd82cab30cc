/*
 * Couples an int code with a String label; the constructor sets both and setters can replace
 * either.
 */
package com.app.model;

public class CodeNamePair {

    public CodeNamePair(int code, String label) {
        this.code = code;
        this.label = label;
    }

    private int code;
    /**
     * Stored as given, and null is accepted.
     */
    private String label;

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
