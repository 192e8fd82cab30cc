/*
 * Produces one stable per-install identifier string, cached in the static deviceId and saved under
 * a single SharedPreferences key so later launches reuse it. initDeviceId resolves it once with
 * double-checked locking. It prefers a stored UUID, then a name-based UUID derived from
 * ANDROID_ID, then one derived from the telephony device id, then a random UUID. getDeviceId2
 * returns the cached value and falls back to initDeviceId on first use.
 */
package com.velvilin.onlinebookedcar.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class DeviceIdUtil {

    /**
     * volatile so that the unsynchronized null checks in initDeviceId and getDeviceId2 see a value
     * published inside the lock.
     */
    protected static volatile String deviceId;

    /**
     * The UUID chosen by the last initialization; when it is non-null, it is what gets written
     * back to preferences.
     */
    protected static UUID uuid;

    protected static final String PREFS_FILE_NAME = "device_id.xml";
    protected static final String PREFS_KEY = "device_id";

    public static void initDeviceId(Context context) {
        if (deviceId == null) {
            synchronized (DeviceIdUtil.class) {
                if (deviceId == null) {
                    final SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE_NAME, 0);
                    final String id = prefs.getString(PREFS_KEY, null);
                    if (id != null) {
                        uuid = UUID.fromString(id);
                        deviceId = uuid.toString();
                    } else {
                        final String androidId = Settings.Secure.getString(
                                context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        // One specific ANDROID_ID value is excluded here and sends resolution to
                        // the telephony fallback instead.
                        if (!"9774d56d682e549c".equals(androidId)) {
                            try {
                                // nameUUIDFromBytes gives the same UUID for the same ANDROID_ID,
                                // so the id stays stable even if the stored preference is lost.
                                uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                                deviceId = uuid.toString();
                            } catch (UnsupportedEncodingException e) {
                                throw new RuntimeException(e);
                            }
                        } else {
                            final String deviceIdCase=((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                            if(deviceIdCase!=null)
                            {
                                try {
                                    uuid = UUID.nameUUIDFromBytes(deviceIdCase.getBytes("utf8"));
                                    deviceId = uuid.toString();
                                } catch (UnsupportedEncodingException e) {
                                    throw new RuntimeException(e);
                                }
                            }else {
                                final String uniqueId = context.getSharedPreferences(PREFS_FILE_NAME, 0).getString(PREFS_KEY, null);
                                if(uniqueId!=null)
                                {
                                    deviceId=uniqueId;
                                }else {

                                    uuid = UUID.randomUUID();
                                    deviceId = uuid.toString();
                                }

                            }

                        }
                    }
                    // Only paths that set uuid are saved; commit writes synchronously, before the
                    // lock is released.
                    if (uuid != null) {
                        prefs.edit().putString(PREFS_KEY, uuid.toString()).commit();
                    }
                }
            }
        }

    }

    public static String getDeviceId2(Context context) {
        if (deviceId != null) {
            return deviceId;
        }
        initDeviceId(context);

        return deviceId;
    }

}
