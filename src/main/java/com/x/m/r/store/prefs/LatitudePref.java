package com.x.m.r.store.prefs;

import android.content.Context;

import com.x.m.r.prefs.PrefsHelper;

/**
 * Stores the driver's latitude in PrefsHelper; an empty string clears it.
 */
public final class LatitudePref {

    private static final String KEY = "key_latitude";

    private LatitudePref() {
    }

    public static void save(String value, Context context) {
        PrefsHelper.getInstance(context).putString(KEY, value);
    }
}
