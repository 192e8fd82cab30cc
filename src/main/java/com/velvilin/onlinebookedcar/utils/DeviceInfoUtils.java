package com.velvilin.onlinebookedcar.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.data.entity.Log;
import com.velvilin.onlinebookedcar.data.entity.MapLocation;
import com.velvilin.utils.LogUtils;
import com.x.m.r.account.AccountHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Device facts (ids, version, addresses, screen and process state), the device part of a log
 * entry, and small device actions (dial, QR image, system bars).
 */
public final class DeviceInfoUtils {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    // 6-16 characters, letters and digits only, at least one of each.
    /** A province character, the city letter, then five (or six, new energy) letters and digits. */
    private static final Pattern PLATE = Pattern.compile("^[\u4e00-\u9fa5][A-Z][A-Z0-9]{5,6}$");
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*\\d)(?=.*[A-Za-z])[A-Za-z\\d]{6,16}$");

    private DeviceInfoUtils() {
    }

    /**
     * Fills log (a new one when null) with its type and tag, the time, the driver's position and
     * this device and app; the log data is left to the caller.
     */
    public static Log fillLog(Log log, Context context, String type, String tag) {
        if (log == null) {
            log = new Log();
        }
        AppApplication app = AppApplication.getInstance();
        MapLocation location = app.getDriverLocation();
        return log.setLog_type(type)
                .setLog_tag(tag)
                .setLog_time(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()))
                .setLog_pos(location == null ? "" : location.longitude + "," + location.latitude)
                .setApp_type("driver")
                .setApp_version(getAppVersion(context))
                .setClient_name(Build.MANUFACTURER + " " + Build.MODEL)
                .setClient_os("android")
                .setClient_system(Build.VERSION.RELEASE)
                .setDevice_sn(getDeviceId(context))
                .setClient_token("userToken=" + AccountHolder.UserTokenProvider.get(context)
                        + "&accessToken=" + AccountHolder.AccessTokenProvider.get(context)
                        + "&secretToken=" + AccountHolder.SecretTokenProvider.get(context));
    }

    /** The manifest meta-data value under key, or "" when there is none. */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? "" : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getDeviceId(Context context) {
        return DeviceIdUtil.getDeviceId2(context);
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The IMEI needs READ_PHONE_STATE; without it the Android id stands in. */
    public static String getImei(Context context) {
        try {
            String imei = DensityUtils.getDeviceId3();
            if (imei != null && !imei.isEmpty()) {
                return imei;
            }
        } catch (SecurityException e) {
            LogUtils.logError("getImei " + e);
        }
        return getAndroidId(context);
    }

    /** Both need READ_PHONE_STATE. */
    public static String getSubscriberId(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
    }

    public static String getSimSerialNumber(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimSerialNumber();
    }

    public static String getMacAddress(Context context) {
        return DensityUtils.getMacAddress();
    }

    public static String getIpAddress(Context context) {
        return DensityUtils.getLocalIpAddress();
    }

    public static boolean isValidPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isValidPlateNumber(String plate) {
        return plate != null && PLATE.matcher(plate.toUpperCase()).matches();
    }

    /** Whether some plate holds the typed text, letters in either case. */
    public static boolean matchPlateInput(String input, List<String> plates) {
        for (String plate : plates) {
            if (plate != null && plate.toUpperCase().contains(input.toUpperCase())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isIdCardValid(String idCard) {
        return DensityUtils.isIdCardNumber(idCard);
    }

    public static boolean isValidPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean isScreenOn(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isInteractive();
    }

    /** True unless one of this app's processes runs in the foreground. */
    public static boolean isAppInBackground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return false;
            }
        }
        return true;
    }

    /** Opens the dialer with the number filled in. */
    public static void callPhone(Activity activity, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /** A black-on-white QR code of text, or null when it cannot be encoded. */
    public static Bitmap createQrBitmap(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            LogUtils.logError("createQrBitmap " + e);
            return null;
        }
    }

    /** Lets an activity's content run under a translucent status bar. */
    public static void setImmersiveStatusBar(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** Hides an activity's navigation bar until the user swipes it back. */
    public static void hideNavigationBar(Context context) {
        if (context instanceof Activity) {
            View decor = ((Activity) context).getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
