package com.x.m.r.popup;

/**
 * One row of a popup menu: an icon resource and the text shown beside it.
 */
public class PopupMenuItem {

    private final int icon;
    private final String text;

    public PopupMenuItem(int icon, String text) {
        this.icon = icon;
        this.text = text;
    }

    public int getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }
}
