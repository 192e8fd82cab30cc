/*
 * Holds one menu row's title and its icon, given either as a resource id or as a URL; the icon
 * field that is not given stays 0 or null.
 */
package com.x.m.r.d3;

import android.support.annotation.NonNull;

public class MenuItem {

    public int iconRes;
    public String iconUrl;
    public String title;

    public MenuItem(int iconRes, @NonNull String title) {
        this.iconRes = iconRes;
        this.title = title;
    }

    public MenuItem(@NonNull String iconUrl, @NonNull String title) {
        this.iconUrl = iconUrl;
        this.title = title;
    }
}
