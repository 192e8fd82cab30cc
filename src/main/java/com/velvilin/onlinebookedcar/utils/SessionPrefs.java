/*
 * Saves and reads the account and token strings in a private preferences file of their own,
 * separate from the one PreferenceUtils uses, reached through the application instance. Getters
 * return null when nothing has been saved.
 */
package com.velvilin.onlinebookedcar.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velvilin.onlinebookedcar.AppApplication;

/**
 * 会话相关的SharePreferences操作工具类
 *
 */
public class SessionPrefs {
	private static final String ACCOUNT_KEY = "account";//账号的key
	private static final String TOKEN_KEY = "token";//token的key

	private static void putValue(String key, String value) {
		SharedPreferences.Editor editor = getPreferences().edit();
		editor.putString(key, value);
		// commit blocks until the write finishes, and its success result is discarded.
		editor.commit();
	}

	/**
	 * 保存账号
	 */
	public static void saveAccount(String value) {
		putValue(ACCOUNT_KEY, value);
	}

	/**
	 * 保存token
	 */
	public static void saveToken(String value) {
		putValue(TOKEN_KEY, value);
	}

	/**
	 * 获取账号
	 */
	public static String getAccount() {
		return getValue(ACCOUNT_KEY);
	}

	/**
	 * 获取token
	 */
	public static String getToken() {
		return getValue(TOKEN_KEY);
	}

	private static String getValue(String key) {
		SharedPreferences preferences = getPreferences();
		return preferences.getString(key, null);
	}

	static SharedPreferences getPreferences() {
		// Named "Demo", so these values never mix with PreferenceUtils's "pref_common" file.
		return AppApplication.getInstance().getSharedPreferences("Demo", Context.MODE_PRIVATE);
	}
}
