/*
 * Static helpers for relative date labels, device identifiers, number and phone-text formatting,
 * dp/px conversion, GBK-based pinyin initials, MD5 hex, dialogs, running-service and task checks,
 * location conversion, file cleanup and URI-to-path lookup. Most methods stand alone and take
 * their inputs from parameters. Those that need the app instance get it from
 * AppApplication.getInstance(), and several of them return "" or null when it is missing. Two
 * pieces of state are shared. The static dialog field is set by showTripEndDialog and dismissed
 * from TripEndDialog and DialClickListener. The static log and gson fields are reused by
 * keepServicesAlive. keepServicesAlive and startCoreServices scan the running services by class
 * name and start each background service that is absent.
 */
package com.velvilin.onlinebookedcar.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.trace.TraceLocation;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.Log;
import com.velvilin.onlinebookedcar.service.CoorService;
import com.velvilin.onlinebookedcar.service.CoordinateCollectService;
import com.velvilin.onlinebookedcar.service.LocationService;
import com.velvilin.onlinebookedcar.widgets.SweetInfoDialog;
import com.velvilin.onlinebookedcar.widgets.dialog.BaseDialog;
import com.velvilin.utils.LogUtils;
import com.x.m.r.account.AccountHolder;
import com.x.m.r.prefs.PrefsHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DensityUtils {
    /**
     * log and gson are created lazily by keepServicesAlive and kept across calls; log is reset and
     * refilled for each record, while gson only serializes it.
     */
    private static Log log;
    private static Gson gson;

    private static final String WLAN_ADDRESS_PATH = "/sys/class/net/wlan0/address";
    /**
     * The placeholder MAC that WifiInfo's value is compared against; getMacAddress also returns it
     * when a fallback read throws.
     */
    private static final String DEFAULT_MAC_ADDRESS = "02:00:00:00:00:00";

    private boolean flag;

    /***
     * 获取时间
     */
    public static String formatRelativeDate(String sendDate) {
        // Expects sendDate to start with yyyy-MM-dd and to end with an 8-character time: the year
        // is taken from chars 0-3, the month from 5-6, the day from 8-9 (trimmed), and the last 8
        // characters are kept after the label. Only dates in today's year and month are
        // relabelled. For example, today's day 9 and sendDay 10 differ by 1, giving 明天 plus the
        // time. Earlier days, other months and gaps above 2 come back unchanged.
        Calendar now = Calendar.getInstance();
        int todayYear = now.get(Calendar.YEAR);
        int todayMonth = now.get(Calendar.MONTH);
        int todayDay = now.get(Calendar.DATE);
        LogUtils.logDebug("---data is " + sendDate);
        LogUtils.logDebug("-->today is " + todayYear + "-" + todayMonth + "-" + todayDay);
        int sendYear = Integer.valueOf(sendDate.substring(0, 4));
        int sendMonth = Integer.valueOf(sendDate.substring(5, 7));
        int sendDay = Integer.valueOf(sendDate.substring(8, 10).trim());
        // Calendar.MONTH counts from 0 while the text month counts from 1, hence the + 1.
        if (sendYear == todayYear && sendMonth == todayMonth + 1) {
            if (sendDay == todayDay) {
                sendDate = "今天 " + sendDate.substring(sendDate.length() - 8, sendDate.length());
            } else if ((sendDay - todayDay) == 1) {
                sendDate = "明天 " + sendDate.substring(sendDate.length() - 8, sendDate.length());
            } else if ((sendDay - todayDay) == 2) {
                sendDate = "后天 " + sendDate.substring(sendDate.length() - 8, sendDate.length());
            }
        }
        return sendDate;
    }

    /**
     * Looks only at the interface named wlan0 (case-insensitive). It returns "" if that interface
     * has no hardware address, and null if no wlan0 exists or enumeration throws; getMacAddress
     * treats null as the cue to read the sys file.
     */
    private static String getWlan0MacAddress() {
        try {
            // 获取wifi真实mac地址的方法
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());

            for (NetworkInterface intf : interfaces) {
                if (!intf.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }
                byte[] mac = intf.getHardwareAddress();
                if (mac == null) {
                    return "";
                }

                StringBuilder buf = new StringBuilder();
                for (byte aMac : mac) {
                    // %02X on a Byte prints its unsigned value, so byte -1 becomes FF; every pair
                    // gets a trailing colon.
                    buf.append(String.format("%02X:", aMac));
                }
                // Drops the final colon, so six bytes give 17 characters.
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                return buf.toString();
            }
        } catch (Exception ex) {
            android.util.Log.e("MobileAcces", "Erreur lecture propriete Adresse MAC ");
        }
        return null;
    }

    /**
     * Uses WifiInfo's MAC unless it equals the placeholder. In that case it tries the wlan0
     * interface first and then the sys file. A wlan0 with no hardware address yields "" and the
     * sys file is skipped. It returns "" with no application instance, no WifiInfo or no MAC.
     */
    public static String getMacAddress() {

        Application application = AppApplication.getInstance();
        if (application == null){
            return "";
        }
        WifiManager wifi = (WifiManager) application.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        if (info != null && DEFAULT_MAC_ADDRESS.equals(info.getMacAddress())) {
            try {
                String macAddress = getWlan0MacAddress();
                if (macAddress != null) {
                    return macAddress;
                }
                // Reached only when no wlan0 interface was found or its lookup threw.
                return readMacFromSysFile(wifi);
            } catch (IOException e) {
                android.util.Log.e("MobileAccess", "Erreur lecture propriete Adresse MAC");
            } catch (Exception e) {
                android.util.Log.e("MobileAcces", "Erreur lecture propriete Adresse MAC ");
            }
            return DEFAULT_MAC_ADDRESS;
        } else {
            if (info != null) {
                if (info.getMacAddress() != null) {
                    return info.getMacAddress();
                }
            }
        }
        return "";
    }

    /**
     * Turns Wi-Fi on before reading, then leaves it enabled only if its state before was
     * WIFI_STATE_ENABLED; any other earlier state, such as enabling or unknown, ends disabled. The
     * restore runs whether or not the read succeeds.
     */
    private static String readMacFromSysFile(WifiManager wifi) throws Exception {
        int wifiStateBeforeStart = wifi.getWifiState();

        wifi.setWifiEnabled(true);
        try {
            File fl = new File(WLAN_ADDRESS_PATH);
            FileInputStream fin = new FileInputStream(fl);
            String ret = readStreamToString(fin);
            fin.close();
            return ret;
        } finally {
            boolean enabled = WifiManager.WIFI_STATE_ENABLED == wifiStateBeforeStart;
            wifi.setWifiEnabled(enabled);
        }
    }


    /**
     * Decodes the whole stream as UTF-8 in 2048-char chunks and closes in even if reading fails. A
     * null stream yields the literal "No Contents" instead of throwing.
     */
    private static String readStreamToString(InputStream in) throws IOException {
        if (in == null) {
            return "No Contents";
        }
        Writer writer = new StringWriter();

        char[] buffer = new char[2048];
        try {
            Reader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));

            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }

        } finally {
            in.close();
        }

        return writer.toString();
    }

    /**
     * 获取应用的版本号
     */
    public static int getVersionCode(Context context) {
        // Returns 0 if the package lookup throws NameNotFoundException.
        PackageManager packageManager = context.getPackageManager();
        int versionCode = 0;
        try {
            versionCode = packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    /**
     * 获取渠道名
     */
    public static String getUmengChannel() {
        // Returns null with no application instance, no package manager, no metadata bundle, or a
        // failed lookup.
        Application application = AppApplication.getInstance();
        if (application == null) {
            return null;
        }
        PackageManager packageManager = null;
        ApplicationInfo appInfo = null;
        try {
            packageManager = application.getPackageManager();
            if (packageManager != null) {
                appInfo = packageManager.getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
                String msg = null;
                if (appInfo != null && appInfo.metaData != null) {
                    // Concatenating "" turns a non-string metadata value into text; a missing
                    // key stays null.
                    Object channel = appInfo.metaData.get("UMENG_CHANNEL");
                    msg = channel != null ? channel + "" : null;
                }
                return msg;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds 16 characters, each picked by nextInt(36) from 26 uppercase letters and 10 digits,
     * using a fresh Random per call.
     */
    public static String generateRandomString() {
        Random rnd = new Random();
        StringBuffer sb = new StringBuffer(16);
        for (int i = 0; i < 16; i++) {
            sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt(rnd.nextInt(36)));
        }
        return sb.toString();
    }

    /**
     * 获取设备的标识符
     *
     * @return 必须需要权限：android.permission.READ_PHONE_STATE
     * [<uses-permission android:name="android.permission.READ_PHONE_STATE"></uses-permission>]
     */
    public static String getDeviceId3() {
        // Returns "" when there is no application instance; otherwise it returns whatever
        // TelephonyManager reports.
        Application application = AppApplication.getInstance();
        if (application == null) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    /**
     * 获取 ip
     */
    public static String getLocalIpAddress() {
        // Returns the first non-loopback address in interface enumeration order, as IPv4 or IPv6
        // text. It returns null when no such address exists or enumeration throws, and the
        // exception is dropped.
        try {
            Enumeration en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = (NetworkInterface) en.nextElement();
                Enumeration enumIpAddr = intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = (InetAddress) enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception ex) {

        }
        return null;
    }

    /**
     * 获取手机的唯一标识： SubscriberId
     *
     * @return 必须需要权限：android.permission.READ_PHONE_STATE
     * [<uses-permission android:name="android.permission.READ_PHONE_STATE"></uses-permission>]
     */
    public static String getSubscriberId2() {
        // Same pattern as getDeviceId3: "" without an application instance, otherwise the
        // subscriber id from TelephonyManager.
        Application application = AppApplication.getInstance();
        if (application == null) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);

        return tm.getSubscriberId();
    }


    /**
     * 判断身份证
     */
    public static boolean isIdCardNumber(String idCardNum) {
        // Checks shape only: exactly 15 digits, exactly 18 digits, or 17 digits ending in X, x, Y
        // or y. No check digit or embedded date is verified, and null gives false.
        if (null != idCardNum) {
            // 简单验证
            return idCardNum.matches("(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x|Y|y)$)");
        }
        return false;
    }

    /**
     * 判断传进来的字符串是否是个数字
     */
    public static boolean isNumeric(String str) {
        // Accepts an optional sign, one or more digits, and an optional dot that must be followed
        // by at least one digit. So "-3.5" passes, but "1.", ".5" and "" fail. The pattern is
        // compiled on every call.
        Pattern pattern = Pattern.compile("^[-+]?[0-9]+(\\.[0-9]+)?$");
        Matcher isNum = pattern.matcher(str);
        if (isNum.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets key_cache_empty synchronously through PreferenceUtils, then stores the content through
     * PrefsHelper. clearHxCache mirrors this with true and an empty string, so the flag and
     * key_hxcache are always written by two different helpers.
     */
    public static void saveHxCache(String content) {
        PrefsHelper prefsHelper = AppApplication.getInstance().getPrefsHelper();
        PreferenceUtils.putBooleanSync(AppApplication.getInstance(), "key_cache_empty", false);
        prefsHelper.putString("key_hxcache", content);
    }

    public static void clearHxCache() {
        PrefsHelper prefsHelper = AppApplication.getInstance().getPrefsHelper();
        PreferenceUtils.putBooleanSync(AppApplication.getInstance(), "key_cache_empty", true);
        prefsHelper.putString("key_hxcache", "");
    }

    /**
     * 获取该字符串的首字母
     */
    public static String toPinyinInitials(String item) {
        // Characters below 128 (c >> 7 is 0) are dropped, not copied. Every other character adds
        // its pinyin initial, '-' when its GBK code lies outside the table, or nothing when
        // getPinyinInitial returns null.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < item.length(); i++) {
            char c = item.charAt(i);
            if ((c >> 7) == 0) {
            } else {
                Character character = getPinyinInitial(c);
                if (character != null) {
                    stringBuffer.append(String.valueOf(character.charValue()));
                }
            }
        }
        return stringBuffer.toString();
    }

    /**
     * 保留一位小数，不是数字时返回0.0
     */
    public static String formatOneDecimal(String formatnNumString) {
        // For example, "12.34" gives "12.3", while anything isNumeric rejects, such as "1." or
        // "abc", gives "0.0". String.format uses the default locale, so the decimal separator can
        // be a comma.
        LogUtils.logError("formatnNumString " + formatnNumString);
        if (isNumeric(formatnNumString)) {
            return String.format("%.1f", Float.parseFloat(formatnNumString));
        }
        return "0.0";
    }

    /**
     * 米转公里，保留一位小数
     */
    public static String toKilometers(String meters) {
        // Divides by 1000 before formatting, so "2340" gives "2.3"; non-numeric input gives "0.0".
        return isNumeric(meters) ? String.format("%.1f", Float.parseFloat(meters) / 1000) : "0.0";
    }

    /**
     * dp转px
     */
    public static float dpToPx(Context context, float dpVal) {
        // Adds the 0.5 rounding offset but returns the float without truncating it, so density 2.0
        // and 10dp give 20.5.
        return dpVal * context.getResources().getDisplayMetrics().density + 0.5f;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast: density 1.5 and 15dp give
     * 22.5 + 0.5 = 23.
     */
    public static int dpToPixels(Context context, float dValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        int pixels = (int) (dValue * scale + 0.5f);
        return pixels;
    }

    /**
     * 手机号码中间四位变成*
     */
    public static String maskMiddleChars(String number) {
        // Replaces indexes 3 to 6 with '*' whatever those characters are, and only when the text
        // is longer than 6. For example, "12345678901" becomes "123****8901". Null, empty or
        // shorter input is returned as given.
        if (!TextUtils.isEmpty(number)) {
            if (number.length() > 6) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < number.length(); i++) {
                    char item = number.charAt(i);
                    if (i >= 3 && i <= 6) {
                        stringBuilder.append('*');
                    } else {
                        stringBuilder.append(item);
                    }
                }
                number = stringBuilder.toString();
            }
        }
        return number;
    }

    /**
     * 用正则把手机号码中间四位替换成*
     */
    public static String maskPhoneNumber(String number) {
        // Masks every run of 3+4+4 digits, so "12345678901" becomes "123****8901". Text with no 11
        // consecutive digits is returned unchanged, and null or empty input gives "".
        if (TextUtils.isEmpty(number)) {
            return "";
        }
        return number.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /**
     * Divides by density and rounds to nearest: 100px at density 3 is 33.33 + 0.5, which casts to
     * 33.
     */
    public static int pxToDp(Context context, float pxVal) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxVal / scale + 0.5f);
    }

    /**
     * 23 initials paired with the 24 entries of PINYIN_BOUNDARIES: initial i covers codes from
     * boundary i up to, but not including, boundary i + 1.
     */
    static final char[] PINYIN_INITIALS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    static final int[] PINYIN_BOUNDARIES = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027,
            4086, 4390, 4558, 4684, 4925, 5249, 5600};

    /**
     * Subtracted from each GBK byte before the two bytes are combined into one code.
     */
    static final int GBK_BYTE_OFFSET = 160;

    /**
     * Encodes c as GBK. A first byte in 1..127 means a single-byte ASCII character and gives null,
     * as does an unsupported encoding. Anything else is looked up by getPinyinInitialFromGbk.
     */
    public static Character getPinyinInitial(char c) {
        byte[] gbkBytes;
        try {
            gbkBytes = String.valueOf(c).getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null; // not gbk char
        }
        if (gbkBytes[0] > 0 && gbkBytes[0] < 128) {// acsii code
            return null;
        }
        return getPinyinInitialFromGbk(gbkBytes);
    }

    /**
     * Mutates the passed array in place. Java bytes are signed, so byte 0xB0 is -80; minus 160
     * gives -240, which the compound assignment narrows back to 16, the same as 176 - 160.
     */
    static char getPinyinInitialFromGbk(byte[] gbkBytes) {
        for (int i = 0; i < gbkBytes.length; i++) {
            gbkBytes[i] -= GBK_BYTE_OFFSET;
        }

        // 区位码：区号 * 100 + 位号
        int gbkBytesCode = gbkBytes[0] * 100 + gbkBytes[1];

        // Linear search over the ranges. For example, a code of 1700 lies in [1637, 1833), which
        // is index 1, and gives 'b'. Codes below 1601 or from 5600 up match nothing and give '-'.
        for (int i = 0; i < PINYIN_INITIALS.length; i++) {
            if (gbkBytesCode >= PINYIN_BOUNDARIES[i] && gbkBytesCode < PINYIN_BOUNDARIES[i + 1]) {
                return PINYIN_INITIALS[i];
            }
        }
        return '-'; // no match for this gbk char
    }

    /**
     * md5加密
     */
    public static String md5(String value) {
        // Hashes value's bytes in the platform default charset and returns 32 uppercase hex
        // characters. A null value or any failure returns null, because the catch covers both the
        // NullPointerException and a missing algorithm.
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            byte[] btInput = value.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得密文
            byte[] md = mdInst.digest();
            // 把密文转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // byte0 is sign-extended to int, and >>> binds tighter than &. So for byte -1,
                // 0xFFFFFFFF >>> 4 is 0x0FFFFFFF, and & 0xf leaves 15, giving 'f'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str).toUpperCase();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * dp转px
     */
    public static int dipToPixels(Context context, int dpVal) {
        // applyDimension returns a float and the cast truncates: density 1.5 and 15dp give 22.5,
        // then 22, which is one less than dpToPixels returns.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, context.getResources()
                .getDisplayMetrics());
    }

    /**
     * 获取屏幕的宽度
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        return screenWidth;

    }

    /**
     * 获取屏幕的高度
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        return screenHeight;
    }

    /**
     * Inflates layout, which must contain tv_dialog_hint, tv_dialog_confirm_btn and
     * tv_dialog_cancel_btn, and shows it at once via builder.show(). Neither button closes the
     * dialog. Each one passes its own TextView to al or al2 when that listener is non-null, so
     * callers dismiss through the returned AlertDialog.
     */
    public static AlertDialog showCustomDialog(Context context, int layout, String hint, String action, String cancel, final View.OnClickListener al, final View.OnClickListener al2) {
        AlertDialog dialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = View.inflate(context, layout, null);
        TextView tv_dialog_hint = (TextView) view.findViewById(R.id.tv_dialog_hint);
        final TextView tv_dialog_confirm_btn = (TextView) view.findViewById(R.id.tv_dialog_confirm_btn);
        final TextView tv_dialog_cancel_btn = (TextView) view.findViewById(R.id.tv_dialog_cancel_btn);
        tv_dialog_hint.setText(hint);
        tv_dialog_confirm_btn.setText(action);
        tv_dialog_cancel_btn.setText(cancel);
        tv_dialog_cancel_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (al2 != null) {
                    al2.onClick(tv_dialog_cancel_btn);
                }
            }
        });
        tv_dialog_confirm_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (al != null) {
                    al.onClick(tv_dialog_confirm_btn);
                }
            }
        });
        builder.setView(view);
        dialog = builder.show();
        return dialog;
    }

    public static void showTripEndDialog(Activity activity, String phoneNumber, String namePhone) {
        // Stores the dialog in the static field before showing it, because its off button and
        // DialClickListener dismiss through DensityUtils.dialog. A later call replaces that
        // reference. activity serves as both the Context and the activity used for dialling.
        dialog = new TripEndDialog(activity, namePhone, activity, phoneNumber);
        dialog.show();
    }

    /**
     * Shared with TripEndDialog and DialClickListener; it holds the trip-end dialog shown most
     * recently, or null before the first showTripEndDialog call.
     */
    static BaseDialog dialog;

    public static void showVirtualNumberDialog(Activity activity, String phoneNumber) {
        SweetInfoDialog sweetInfoDialog = new SweetInfoDialog(activity);
        // This local shadows the static dialog field, so the callback dismisses this
        // SweetInfoDialog before dialling phoneNumber through DeviceInfoUtils.
        final SweetInfoDialog dialog = sweetInfoDialog;
        sweetInfoDialog.setHint("为了保障您的隐私，您将通过虚拟号联系对方，你拨号的手机号须和登录帐户的手机号一致，否则将无法接通。").setCancelText("暂不拨打").setConfirmText("确定拨打").setImageVisible(true);
        sweetInfoDialog.setConfirmListener(new SweetInfoDialog.ClickCallback() {
            @Override
            public void onClick() {
                dialog.dismiss();
                DeviceInfoUtils.callPhone(activity, phoneNumber);
            }
        });
        sweetInfoDialog.show();
    }

    /**
     * 关闭当前界面
     */
    public static void close(Activity activity) {
        activity.finish();
    }

    public static void showServiceHotlineDialog(Activity activity) {
        SweetInfoDialog sweetInfoDialog = new SweetInfoDialog(activity);
        final SweetInfoDialog dialog = sweetInfoDialog;
        // The shown hint and the dialled number are the same literal, so they must change
        // together.
        sweetInfoDialog.setHint("4000000000").setCancelText("取消").setConfirmText("拨打");
        sweetInfoDialog.setConfirmListener(new SweetInfoDialog.ClickCallback() {
            @Override
            public void onClick() {
                dialog.dismiss();
                DeviceInfoUtils.callPhone(activity, "4000000000");
            }
        });
        sweetInfoDialog.show();
    }

    /**
     * 判断指定的Service是否运行；
     */

    public static boolean isServiceRunning(Context context, String serviceClassName) {
        // Compares the fully qualified class names reported by ActivityManager; a null context
        // gives false.
        LogUtils.logDebug("---context is " + context);
        if (context == null) {
            return false;
        }
        final ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningServiceInfo> runningAppServiceList = activityManager
                .getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo serviceInfo : runningAppServiceList) {
            LogUtils.logDebug("------ruuning Service info is " + serviceInfo.service.getClassName());
            if (serviceInfo.service.getClassName().equals(serviceClassName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断顶层Activity是不是某个包下的Activity
     */
    public static int getTopActivityState(Context context, String packageName) {

        LogUtils.logDebug("---context is " + context);
        // Returns 1 when the first task's top activity belongs to packageName and 2 when a later
        // task's does. It returns 0 for a null context or no match.
        if (context == null) {
            return 0;
        }
        final ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningTaskInfo> runningAppServiceList = activityManager
                .getRunningTasks(Integer.MAX_VALUE);
        ActivityManager.RunningTaskInfo top = runningAppServiceList.get(0);
        if (top.topActivity.getPackageName().equals(packageName)) {
            return 1;
        }
        for (ActivityManager.RunningTaskInfo serviceInfo : runningAppServiceList) {
            LogUtils.logDebug("------ruuning getPackageName info is " + serviceInfo.topActivity.getPackageName());
            if (serviceInfo.topActivity.getPackageName().equals(packageName)) {
                return 2;
            }
        }
        return 0;
    }

    /**
     * Requires an exact match on the process name; mContext is used directly, so it must not be
     * null.
     */
    public static boolean isProcessRunning(Context mContext, String processName) {
        boolean isRunning = false;
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> lists = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : lists) {
            if (processName.equals(info.processName)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * Values under 60 give e.g. "59s". Larger values give minutes and seconds with no padding and
     * no hours, so 125 gives "2m5s" and 3725 gives "62m5s".
     */
    public static String formatSeconds(int totalSeconds) {
        if (totalSeconds < 60) {
            return totalSeconds + "s";
        } else {
            int second = totalSeconds % 60;
            int minute = totalSeconds / 60;
            return minute + "m" + second + "s";
        }
    }

    /**
     * new BigDecimal(d) keeps the float's exact binary value, so 1.005f, stored as 1.00499999...,
     * rounds half-up to 1.0 rather than 1.01.
     */
    public static float roundTwoDecimals(float d) {
        BigDecimal bd = new BigDecimal(d);
        return bd.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 获取顶级的包名
     */
    public static String getTopPackageName(Context context) {
        // Returns the package of the top activity in the first entry of getRunningTasks; context
        // must be non-null.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = activityManager.getRunningTasks(Integer.MAX_VALUE);
        ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfoList.get(0);
        return runningTaskInfo.topActivity.getPackageName();
    }

    /**
     * 检查后台服务是否存活，未运行的服务会被启动并记录日志
     *
     * @param context    context
     * @param fromSource 调用来源
     */
    public static void keepServicesAlive(Context context, String fromSource) {

        String userToken = AccountHolder.UserTokenProvider.getUserToken(context);
        LogUtils.logDebug("---context is " + context + "  userToken isEmpty is  " + TextUtils.isEmpty(userToken) + "fromSource is " + fromSource);
        // A null context or an empty user token ends the check before any service is inspected or
        // started.
        if (context == null || TextUtils.isEmpty(userToken)) {
            return;
        }
        final ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningServiceInfo> runningAppServiceList = activityManager
                .getRunningServices(Integer.MAX_VALUE);

        // The flag names differ from the services they track: locationServiceRunning is set by
        // CoordinateCollectService, and guardServiceRunning by LocationService. All matches use
        // literal class names, so renaming a service class requires updating these strings.
        boolean coorServiceRunning = false;
        boolean locationServiceRunning = false;
        boolean guardServiceRunning = false;
        for (ActivityManager.RunningServiceInfo serviceInfo : runningAppServiceList) {
            android.util.Log.i("Service1进程", "" + serviceInfo.service.getClassName());
            LogUtils.logDebug("------ruuning Service info is " + serviceInfo.service.getClassName());
            if (serviceInfo.service.getClassName().equals("com.velvilin.onlinebookedcar.service.CoorService")) {
                coorServiceRunning = true;
            }
            if (serviceInfo.service.getClassName().equals("com.velvilin.onlinebookedcar.service.CoordinateCollectService")) {
                locationServiceRunning = true;
            }
            if (serviceInfo.service.getClassName().equals("com.velvilin.onlinebookedcar.service.LocationService")) {
                guardServiceRunning = true;
            }
        }

        LogUtils.logDebug("---coorService isRunning is " + coorServiceRunning + "  locationServiceRunning is " + locationServiceRunning + "  guardServiceRunning is " + guardServiceRunning);
        // Each missing service is started and then one JSON log line is written; a failed start is
        // only printed, and the line is still written. From API 26 the service is started with
        // startForegroundService, so it must then call startForeground itself.
        if (!locationServiceRunning) {
            LogUtils.print("KA", "----to keep alive uploadPointService from source is " + fromSource);
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(new Intent(context, CoordinateCollectService.class));
                } else {
                    context.startService(new Intent(context, CoordinateCollectService.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reuses the shared log and gson: log is reset when present or created otherwise, then
            // refilled by DeviceInfoUtils.fillLog, whose return value replaces it.
            if (log == null) {
                log = new Log();
            } else {
                log.reset();
            }
            if (gson == null) {
                gson = new Gson();
            }
            log = DeviceInfoUtils.fillLog(log, context, "B", "B1");
            // Only this record carries a millisecond timestamp. The trailing newline keeps one
            // JSON record per line in the log file.
            log.setLog_data("CoordinateCollectService is not running to start ,watch from " + fromSource + " time is " + System.currentTimeMillis());
            LogFileManager.writeLog(gson.toJson(log) + "\n");
        }
        if (!coorServiceRunning) {
            LogUtils.print("KA", "----to keep alive coreService from source is " + fromSource);
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(new Intent(context, CoorService.class));
                } else {
                    context.startService(new Intent(context, CoorService.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (log == null) {
                log = new Log();
            } else {
                log.reset();
            }
            if (gson == null) {
                gson = new Gson();
            }
            log = DeviceInfoUtils.fillLog(log, context, "B", "B1");
            log.setLog_data("CoorService is not running to start ,watch from " + fromSource);
            LogFileManager.writeLog(gson.toJson(log) + "\n");
        }
        if (!guardServiceRunning) {
            LogUtils.print("KA", "----to keep alive locationService from source is " + fromSource);
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(new Intent(context, LocationService.class));
                } else {
                    context.startService(new Intent(context, LocationService.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (log == null) {
                log = new Log();
            } else {
                log.reset();
            }
            if (gson == null) {
                gson = new Gson();
            }
            log = DeviceInfoUtils.fillLog(log, context, "B", "B1");
            log.setLog_data("LocationService is not running to start  ,watch from " + fromSource);
            LogFileManager.writeLog(gson.toJson(log) + "\n");
        }
    }

    /**
     * Uses the same null and token guard as keepServicesAlive but checks only CoorService and
     * CoordinateCollectService. It always calls plain startService, catches nothing and writes no
     * log.
     */
    public static void startCoreServices(Context context) {

        String userToken = AccountHolder.UserTokenProvider.getUserToken(context);
        LogUtils.logDebug("---context is " + context + "  userToken is " + TextUtils.isEmpty(userToken));
        if (context == null || TextUtils.isEmpty(userToken)) {
            return;
        }
        final ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningServiceInfo> runningAppServiceList = activityManager
                .getRunningServices(Integer.MAX_VALUE);

        boolean coorServiceRunning = false;
        boolean locationServiceRunning = false;
        for (ActivityManager.RunningServiceInfo serviceInfo : runningAppServiceList) {
            android.util.Log.i("Service1进程", "" + serviceInfo.service.getClassName());
            LogUtils.logDebug("------ruuning Service info is " + serviceInfo.service.getClassName());
            if (serviceInfo.service.getClassName().equals("com.velvilin.onlinebookedcar.service.CoorService")) {
                coorServiceRunning = true;
            }
            if (serviceInfo.service.getClassName().equals("com.velvilin.onlinebookedcar.service.CoordinateCollectService")) {
                locationServiceRunning = true;
            }
        }
        LogUtils.logDebug("---coorService isRunning is " + coorServiceRunning + "  locationServiceRunning is " + locationServiceRunning);
        if (!locationServiceRunning) {
            context.startService(new Intent(context, CoordinateCollectService.class));
        }
        if (!coorServiceRunning) {
            context.startService(new Intent(context, CoorService.class));
        }
    }

    /**
     * Copies bearing, latitude, longitude, speed and time; no other AMapLocation field is carried
     * over.
     */
    public static TraceLocation toTraceLocation(AMapLocation aMapLocation) {
        TraceLocation tr = new TraceLocation();
        tr.setBearing(aMapLocation.getBearing());
        tr.setLatitude(aMapLocation.getLatitude());
        tr.setLongitude(aMapLocation.getLongitude());
        tr.setSpeed(aMapLocation.getSpeed());
        tr.setTime(aMapLocation.getTime());
        return tr;
    }

    /**
     * Null input gives an empty list. Order is kept, and each element is copied with the same five
     * fields as toTraceLocation, so the two copies must stay in step.
     */
    public static List<TraceLocation> toTraceLocations(List<AMapLocation> aMapLocations) {
        List<TraceLocation> traceLocations = new ArrayList<>();
        if (aMapLocations == null) {
            return traceLocations;
        }
        for (int i = 0; i < aMapLocations.size(); i++) {
            TraceLocation tr = new TraceLocation();
            AMapLocation aMapLocation = aMapLocations.get(i);
            tr.setBearing(aMapLocation.getBearing());
            tr.setLatitude(aMapLocation.getLatitude());
            tr.setLongitude(aMapLocation.getLongitude());
            tr.setSpeed(aMapLocation.getSpeed());
            tr.setTime(aMapLocation.getTime());
            traceLocations.add(tr);
        }

        return traceLocations;
    }

    /**
     * Counts an analytics event (Umeng) under the given id.
     */
    public static void logEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * 递归删除目录下的所有文件及子目录下所有文件
     *
     * @param dir 将要删除的文件目录
     */
    public static void clearDirectory(File dir) {
        // Deletes only the contents; dir itself stays. listFiles returns null for a regular file,
        // which ends the recursion, so the clearDirectory call on a plain file returns at once
        // before delete. For example, dir/a.txt and dir/sub/b.txt lose b.txt, sub and a.txt,
        // leaving dir. Failed deletes are ignored.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                clearDirectory(file);
                try {
                    file.delete();
                } catch (Exception e) {
                }
            } else {
                if (file.exists()) {
                    clearDirectory(file);
                    try {
                        file.delete();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * 根据Uri获取图片绝对路径，解决Android4.4以上版本Uri转换
     */
    public static String getRealPathFromUri(Context context, Uri imageUri) {
        // On API 19 and up, a document URI is resolved by its provider. The media provider's id
        // after ':' selects an image row by _ID. The downloads provider's whole document id is
        // parsed as a long and appended to the public downloads URI. Any other document authority
        // leaves null. Content URIs are queried directly, file URIs return their path, and other
        // schemes give null.
        int sdkVersion = Build.VERSION.SDK_INT;
        String filePath = null;
        if (sdkVersion >= 19) { // api >= 19
            if (DocumentsContract.isDocumentUri(context, imageUri)) {
                // 如果是document类型的 uri, 则通过document id来进行处理
                String documentId = DocumentsContract.getDocumentId(imageUri);
                if ("com.android.providers.media.documents".equals(imageUri.getAuthority())) { // MediaProvider
                    // 使用':'分割
                    String id = documentId.split(":")[1];

                    // For example, document id image:42 gives the selection _id=42 against the
                    // external images table.
                    String selection = MediaStore.Images.Media._ID + "=" + id;
                    filePath = getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
                } else if ("com.android.providers.downloads.documents".equals(imageUri.getAuthority())) { // DownloadsProvider
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId));
                    filePath = getDataColumn(context, contentUri, null);
                }
            } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
                // 如果是 content 类型的 Uri
                filePath = getDataColumn(context, imageUri, null);
            } else if ("file".equalsIgnoreCase(imageUri.getScheme())) {
                // 如果是 file 类型的 Uri,直接获取图片对应的路径
                filePath = imageUri.getPath();
            }
        } else if ("content".equalsIgnoreCase(imageUri.getScheme())) { // api < 19
            filePath = getDataColumn(context, imageUri, null);
        } else if ("file".equalsIgnoreCase(imageUri.getScheme())) {
            filePath = imageUri.getPath();
        }
        return filePath;
    }

    /**
     * 获取数据库表中的 _data 列，返回 Uri 对应的文件路径
     */
    private static String getDataColumn(Context context, Uri uri, String selection) {
        // Reads the _data column of the first row. It returns null when the query gives no cursor
        // or no rows, and it closes any cursor it receives.
        String path = null;

        Cursor cursor = context.getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                path = cursor.getString(columnIndex);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Removes every space, then trims the remaining leading and trailing blank or control
     * characters. The first empty field gives false, and an empty argument list gives true. The
     * result matches isInputValid, since any non-blank character survives both.
     */
    public static boolean areAllFilled(EditText... editTexts) {
        for (EditText editText : editTexts) {
            if (TextUtils.isEmpty(editText.getText().toString().replaceAll(" ", "") // 去除所有的空格
                    .trim())) { // 去除首尾的空格
                return false;
            }
        }
        return true;
    }

    /**
     * NaviLatLng->LatLng
     */
    public static LatLng toLatLng(NaviLatLng navi_latLng) {
        LatLng latLng = new LatLng(navi_latLng.getLatitude(), navi_latLng.getLongitude());
        return latLng;
    }

    /** True when every field holds text other than blanks. */
    public static boolean isInputValid(EditText... editTexts) {
        // An empty argument list gives true.
        for (EditText editText : editTexts) {
            if (editText.getText().toString().trim().isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
