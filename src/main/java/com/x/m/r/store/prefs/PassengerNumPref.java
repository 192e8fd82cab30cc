package com.x.m.r.store.prefs;

import android.content.Context;

import com.x.m.r.prefs.PrefsHelper;

/**
 * Stores the passenger count in PrefsHelper; an empty string clears it.
 */
public final class PassengerNumPref {

    private static final String KEY = "key_passenger_num";

    private PassengerNumPref() {
    }

    public static void save(String value, Context context) {
        PrefsHelper.getInstance(context).putString(KEY, value);
    }
}
