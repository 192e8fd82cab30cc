/*
 * Persists values in one private SharedPreferences file through a single instance built on the
 * application context. put() chooses the stored form by type. Null removes the key, and Strings
 * and Booleans are stored natively. Anything else must be Serializable and is Java-serialized,
 * then Base64-encoded into a string that only getObject() turns back into an object. Every write
 * commits synchronously before returning.
 */
package com.x.m.r.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Key-value store over one SharedPreferences file. Strings and booleans are kept as they are;
 * any other Serializable value is kept as Base64 of its serialized form and read back by getObject.
 */
public class PrefsHelper {

    private static final String FILE = "prefs_helper";
    private static PrefsHelper instance;

    private final SharedPreferences preferences;

    private PrefsHelper(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static synchronized PrefsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsHelper(context);
        }
        return instance;
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // An Integer, for example, lands here and is kept as a Base64 string, not as an int. A
            // value that is not Serializable fails the cast with ClassCastException.
            editor.putString(key, serialize((Serializable) value));
        }
        editor.commit();
    }

    /** The value put under key, or null when none was put or it cannot be read back. */
    public Object getObject(String key) {
        // A key stored as a Boolean makes getString throw ClassCastException. A plain string that
        // is not Base64 fails decoding with IllegalArgumentException and yields null.
        String text = preferences.getString(key, null);
        if (text == null) {
            return null;
        }
        // NO_WRAP matches the flag serialize() encodes with.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            return null;
        }
    }

    private static String serialize(Serializable value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            // A serialization IOException, such as from a non-serializable field, reaches put()'s
            // caller as IllegalArgumentException, and nothing is written.
            throw new IllegalArgumentException("cannot store " + value.getClass().getName(), e);
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }
}
