package com.x.m.r.store.prefs;

import android.content.Context;

import com.x.m.r.prefs.PrefsHelper;

/**
 * Stores the driver's longitude in PrefsHelper; an empty string clears it.
 */
public final class LongitudePref {

    private static final String KEY = "key_longitude";

    private LongitudePref() {
    }

    public static void save(String value, Context context) {
        PrefsHelper.getInstance(context).putString(KEY, value);
    }
}
