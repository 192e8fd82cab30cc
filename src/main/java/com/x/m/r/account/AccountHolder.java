/*
 * Stores the login's user, access and secret tokens as strings in PrefsHelper, one fixed key for
 * each token. Each nested provider reads and writes one key, and its other method names, such as
 * getToken or saveUserToken, forward to that provider's get or save. A null from PrefsHelper comes
 * back as an empty string, so callers can test isEmpty without a null check.
 */
package com.x.m.r.account;

import android.content.Context;

import com.x.m.r.prefs.PrefsHelper;

/**
 * The three tokens that a login hands out (user, access and secret), kept in PrefsHelper.
 * An empty string clears a token.
 */
public final class AccountHolder {

    private static final String KEY_USER_TOKEN = "key_user_token";
    private static final String KEY_ACCESS_TOKEN = "key_access_token";
    private static final String KEY_SECRET_TOKEN = "key_secret_token";

    private AccountHolder() {
    }

    /**
     * Both helpers look up the PrefsHelper instance on every call, using the caller's context, so
     * this class holds no instance or context of its own.
     */
    private static String read(Context context, String key) {
        String value = PrefsHelper.getInstance(context).getString(key);
        return value == null ? "" : value;
    }

    private static void write(Context context, String key, String value) {
        PrefsHelper.getInstance(context).putString(key, value);
    }

    /**
     * The argument order on save is token first and context second, the reverse of get.
     */
    public static final class UserTokenProvider {

        public static String get(Context context) {
            return read(context, KEY_USER_TOKEN);
        }

        public static String getToken(Context context) {
            return get(context);
        }

        public static String getUserToken(Context context) {
            return get(context);
        }

        public static void save(String token, Context context) {
            write(context, KEY_USER_TOKEN, token);
        }

        public static void saveString(String token, Context context) {
            save(token, context);
        }

        public static void saveUserToken(String token, Context context) {
            save(token, context);
        }
    }

    /**
     * SignInterceptor reads this token for its access_token field on each form request, so a newly
     * saved token applies from the next request on.
     */
    public static final class AccessTokenProvider {

        public static String get(Context context) {
            return read(context, KEY_ACCESS_TOKEN);
        }

        public static void save(String token, Context context) {
            write(context, KEY_ACCESS_TOKEN, token);
        }

        public static void saveString(String token, Context context) {
            save(token, context);
        }

        public static void saveToken(String token, Context context) {
            save(token, context);
        }
    }

    /**
     * Its get value is sent as the secret_token form field by SignInterceptor.
     */
    public static final class SecretTokenProvider {

        public static String get(Context context) {
            return read(context, KEY_SECRET_TOKEN);
        }

        public static void save(String token, Context context) {
            write(context, KEY_SECRET_TOKEN, token);
        }

        public static void saveString(String token, Context context) {
            save(token, context);
        }

        public static void saveToken(String token, Context context) {
            save(token, context);
        }
    }
}
