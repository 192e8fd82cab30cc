/*
 * Sets up the app's SDKs once when the process starts and holds state shared across the whole app,
 * such as the driver, client config, location, city and area codes and IM settings. Most getters
 * return a value cached in a field and, when that is empty, read it back from preferences. The
 * matching setters write both the field and the preference, so values survive a process restart.
 * In the main process only, activity lifecycle callbacks count started activities to track
 * foreground and background changes and to write log entries. onCreate must run first, because it
 * sets instance, which the preference helpers and the database setup read.
 */
package com.velvilin.onlinebookedcar;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.iflytek.cloud.SpeechUtility;
import com.mob.MobSDK;
import com.altetro.zy.Frame;
import com.altetro.zy.picture.PictureSelector;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.velvilin.onlinebookedcar.dao.greendao.gen.HistoryLocationDaoMaster;
import com.velvilin.onlinebookedcar.dao.greendao.gen.HistoryLocationDaoSession;
import com.velvilin.onlinebookedcar.data.entity.AppointmentOrderEntity;
import com.velvilin.onlinebookedcar.data.entity.BaseEMMessage;
import com.velvilin.onlinebookedcar.data.entity.ClientConfig;
import com.velvilin.onlinebookedcar.data.entity.DriverInfo;
import com.velvilin.onlinebookedcar.data.entity.Log;
import com.velvilin.onlinebookedcar.data.entity.MapLocation;
import com.velvilin.onlinebookedcar.utils.ActivityStack;
import com.velvilin.onlinebookedcar.utils.CrashHandler;
import com.velvilin.onlinebookedcar.utils.DeviceInfoUtils;
import com.velvilin.onlinebookedcar.utils.DensityUtils;
import com.velvilin.onlinebookedcar.utils.LogFileManager;
import com.velvilin.onlinebookedcar.utils.PreferenceUtils;
import com.velvilin.onlinebookedcar.utils.WangyiYunHelper;
import com.velvilin.onlinebookedcar.utils.wangyiyun.MusicPlayer;
import com.velvilin.utils.JsonUtils;
import com.velvilin.utils.LogUtils;
import com.velvilin.utils.NumberUtils;
import com.app.constant.AppKeys;
import com.x.m.r.image.ImageLoaderConfig;
import com.x.m.r.prefs.PrefsHelper;
import com.x.m.r.audio.SpeechPlayer;

import java.util.ArrayList;
import java.util.List;

public class AppApplication extends Application {


    /**
     * Created only in the main-process branch of onCreate, so it stays null in any other process.
     */
    ArrayList<BaseEMMessage<AppointmentOrderEntity>> messages;

    /**
     * Assigned in onCreate. Until then getInstance builds its own object instead.
     */
    public static AppApplication instance;

    /**
     * The static codes below are caches in memory only. getAdCode and getCityCode fall back to
     * preferences when a cache is empty.
     */
    private static String cityCode;
    private static String adCode;
    private static float distance;

    private ClientConfig clientConfig;

    private DriverInfo driverInfo;
    private static PrefsHelper prefsHelper;
    private WangyiYunHelper wangYiYunHelper;
    private Log log;
    private Gson gson;

    private String driverId;
    private String inviteUrl;
    private String userId;

    int roleType;

    private MapLocation driverLocation;
    private static List<List<String>> pendingPoints;
    private boolean hasOrder;
    private int orderState;
    boolean inBackground;

    /**
     * Null until initDatabase runs from onCreate.
     */
    private static HistoryLocationDaoSession daoSession;

    private int retryCount = 0;
    /**
     * Defaults to 100 and can be changed only through setMaxCount.
     */
    private int maxCount = 100;

    public Activity topActivity;

    /**
     * Equals started activities minus stopped ones. A value of 1 after a start marks a return from
     * the background, and 0 after a stop marks entry into the background.
     */
    int activityCount = 0;
    private SpeechPlayer speechPlayer;
    ActivityStack activityStack = new ActivityStack();

    LogFileManager fileLogger;

    String imType;

    public static void setAdCode(String adCode) {
        AppApplication.adCode = adCode;

        // The write is synchronous so that a getAdCode call after a restart, when the static field
        // is null again, finds the value under "adCode".
        PreferenceUtils.putStringSync(AppApplication.getInstance(), "adCode", adCode);
    }

    public static void setCityCode(String cityCode) {
        AppApplication.cityCode = cityCode;

        PreferenceUtils.putStringSync(AppApplication.getInstance(), "cityCode", cityCode);
    }

    public static PrefsHelper getPrefsHelper() {

        // Built lazily from instance, so the first call must come after onCreate has set instance.
        if (prefsHelper == null) {
            prefsHelper= PrefsHelper.getInstance(instance);
        }

        return prefsHelper;
    }

    public static String getAdCode() {
        // TextUtils.isEmpty treats both null and "" as missing. For example, a fresh process with
        // adCode null reads the "adCode" preference instead.
        if (!TextUtils.isEmpty(adCode)) {
            return adCode;
        } else {
            return PreferenceUtils.getString(AppApplication.getInstance(), "adCode");
        }
    }

    public static String getCityCode() {
        if (!TextUtils.isEmpty(cityCode)) {
            return cityCode;
        } else {
            return PreferenceUtils.getString(AppApplication.getInstance(), "cityCode");
        }
    }

    public static float getDistance() {
        return distance;
    }

    public static AppApplication getInstance() {
        if (instance == null) {
            LogUtils.logDebug("----getInstance is " + instance);
            instance = new AppApplication();
        }
        return instance;
    }

    public static HistoryLocationDaoSession getDaoSession() {
        return daoSession;
    }

    public static List<List<String>> getPendingPoints() {
        return pendingPoints;
    }

    ClientConfig.DataBean.ImBean imBean;

    public String getInviteUrl() {
        // Reads the "invite_url" preference each time and returns "" when it is unset. The
        // inviteUrl field is not read here.
        return PreferenceUtils.getString("invite_url", "");
    }

    public String getDriverId() {
        // A blank cached id falls back to the "key_driverId" entry that setDriverId stores.
        return NumberUtils.isBlank(driverId) ? getPrefsHelper().getString("key_driverId") : driverId;
    }

    public DriverInfo getDriverInfo() {
        if (driverInfo == null) {
            // The stored object is cast back to DriverInfo, and once loaded it stays cached in the
            // field.
            driverInfo = (DriverInfo) getPrefsHelper().getObject("key_driverInfo");
        }

        return driverInfo;
    }

    public ClientConfig.DataBean.ImBean getImBean() {
        if (imBean == null) {
            imBean = (ClientConfig.DataBean.ImBean) PrefsHelper.getInstance(instance).getObject("imBean");
        }
        return imBean;
    }

    public String getImType() {
        if (TextUtils.isEmpty(imType)) {
            // Falls back to "yx" when no "imType" preference exists. The result is cached only
            // when it is not empty.
            imType = PreferenceUtils.getString("imType", "yx");
        }
        return imType;
    }

    // Not named getUserId: android-all exposes Context.getUserId() (int), which this would clash with.
    public String getAppUserId() {
        // Reads the value setUserId stores under AppKeys.SAVE_ORDER_STATE, the same key used for
        // both.
        if (TextUtils.isEmpty(userId)) {
            userId = PrefsHelper.getInstance(instance).getString(AppKeys.SAVE_ORDER_STATE);
        }
        return userId;
    }

    public int getRoleType() {
        return roleType;
    }

    public SpeechPlayer getSpeechPlayer() {
        return speechPlayer;
    }

    private void initDatabase() {
        // Opens or creates "historyLocation.db" in writable mode and keeps one DAO session in a
        // static field for getDaoSession.
        HistoryLocationDaoMaster.DevOpenHelper helper = new HistoryLocationDaoMaster.DevOpenHelper(AppApplication.instance, "historyLocation.db");
        SQLiteDatabase db = helper.getWritableDatabase();
        HistoryLocationDaoMaster daoMaster = new HistoryLocationDaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    private void initSpeech() {
        // Builds the init string "appid=<app_id>,engine_mode=msc" from the app_id string resource
        // for SpeechUtility.
        StringBuffer param = new StringBuffer();
        param.append("appid=" + getString(R.string.app_id));
        param.append(",");
        param.append("engine_mode=msc");
        SpeechUtility.createUtility(this, param.toString());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so that classes in secondary dex files
        // can load. Tinker is installed after it.
        MultiDex.install(this);

        /**安装tinker**/
        Beta.installTinker();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first so that every later init step and any getInstance call see this Application
        // and not a fresh object.
        instance = this;

        MobSDK.init(this);

        // Uses the Bugly app id from AppBuildConfig.
        Bugly.init(getApplicationContext(), AppBuildConfig.BUGLY_APP_ID, true);
        CrashReport.initCrashReport(getApplicationContext());
        Frame.init(this);
        initSpeech();
        initDatabase();
        new CrashHandler(this).init();
        speechPlayer = new SpeechPlayer(getApplicationContext());
        PictureSelector.setImageLoader(new ImageLoaderConfig());

        // Used below to tell the main process, whose name equals the package name, from other
        // processes of the app.
        String processName = getProcessName(android.os.Process.myPid());
        fileLogger = new LogFileManager();
        LogUtils.logDebug("-appApplication---onCreate ");

        wangYiYunHelper = WangyiYunHelper.getInstance();
        // Runs in every process, before the main-process check.
        wangYiYunHelper.init(this);

        // A null process name, for example when no running process matches, is treated as a
        // non-main process.
        if (processName != null && processName.equalsIgnoreCase(getPackageName())) {

            MusicPlayer.init();
            messages = new ArrayList<>();
            registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {
                    // Holds the most recently started activity, and a stop does not clear it.
                    topActivity = activity;
                    LogUtils.print("TOPTEST", "  topClass name is " + activity.getClass().getSimpleName());
                    activityCount++;
                    LogUtils.print("LIVE_TEST", "-----activityCount is " + activityCount);
                    // Each start writes false synchronously, so isInBackground reports foreground
                    // even before the count check.
                    PreferenceUtils.putBooleanSync("isBackground",false);
                    inBackground=false;
                    // Only the move from zero to one started activity counts as coming back.
                    // Switching between activities leaves the count above 1 and logs nothing.
                    if(activityCount==1){
                        DensityUtils.logEvent(getApplicationContext(),"fromApplicationBackToApp");
                        if(gson==null){
                            gson=new Gson();
                        }
                        if(log==null){
                            log=new Log();
                        }else {
                            // One Log object is reused across events by resetting it instead of
                            // allocating a new one.
                            log.reset();
                        }
                        log=DeviceInfoUtils.fillLog(log,getInstance(),"B","B1");
                        log.setLog_data("Back to app");
                        LogFileManager.writeLog(gson.toJson(log)+"\n");
                    }


                }

                @Override
                public void onActivityStopped(Activity activity) {
                    LogUtils.print("LIVE_TEST", activity.getClass().getSimpleName() + "  onActivityStop activityCount is " + activityCount);
                    // Decrements before checking, so a stop that takes the count from 1 to 0 marks
                    // the app as in the background.
                    activityCount--;
                    if (activityCount == 0) {
                        DensityUtils.logEvent(getApplicationContext(),"fromApplicationIntoBackground");
                        LogUtils.print("LIVE_TEST", "-----app is inBackground");
                        PreferenceUtils.putBooleanSync("isBackground",true);
                        inBackground=true;
                        // Pending log files are uploaded each time the app enters the background,
                        // before the new "A2" entry is written.
                        fileLogger.uploadPendingLogs();
                        if(log==null){
                            log=new Log();
                        }else {
                            log.reset();
                        }
                        if(gson==null){
                            gson=new Gson();
                        }
                        log=DeviceInfoUtils.fillLog(log,instance,"A","A2");
                        LogFileManager.writeLog(gson.toJson(log)+"\n");

                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        } else {
            LogUtils.logError("enter the service process!");
            LogUtils.logDebug("======enter service process");
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        LogUtils.logError("---onTrimeMemory");
    }
    private String getProcessName(int pid) {
        // Scans the running processes for the given pid and returns its name. It returns null if
        // the system gives no list or no entry matches.
        ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
        getPackageManager();
        if (processInfoList == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
            try {
                if (processInfo.pid == pid) {
                    return processInfo.processName;
                }
            } catch (Exception e) {
                // ignore
            }
        }
        return null;
    }


    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public static void setDistance(float distance) {
        AppApplication.distance = distance;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public ClientConfig getClientConfig() {
        if (clientConfig == null) {
            clientConfig = (ClientConfig) getPrefsHelper().getObject("key_config");
        }
        return clientConfig;
    }

    public MapLocation getDriverLocation() {
        // The parsed location is cached after the first read, so later preference changes are not
        // seen here.
        if (driverLocation != null) {
            return driverLocation;
        }
        String driver_location = PreferenceUtils.getString(getInstance(), "driver_location");

        // A missing or empty stored string leaves driverLocation null, and null is returned.
        if (driver_location != null && !driver_location.equals("")) {
            driverLocation = JsonUtils.fromJson(driver_location, MapLocation.class);
        }

        return driverLocation;
    }

    public static void setPendingPoints(List<List<String>> pendingPoints) {
        AppApplication.pendingPoints = pendingPoints;
    }



    // 获取保存的float
    public float getSavedTotalDistance() {
        // Uses the private "SpUtil" preference file and returns 0.0f when no total distance has
        // been saved.
        SharedPreferences sharepreference = getSharedPreferences(
                "SpUtil", MODE_PRIVATE);
        return sharepreference.getFloat(AppKeys.KEY_ALL_DISTANCE, 0.0f);
    }

    //    存储float
    public void setSavedTotalDistance(float distance) {
        SharedPreferences.Editor sharedPreferences = getSharedPreferences(
                "SpUtil", MODE_PRIVATE).edit();
        sharedPreferences.putFloat(AppKeys.KEY_ALL_DISTANCE, distance);
        // commit writes synchronously, and its success result is ignored.
        sharedPreferences.commit();
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
        // Persists under "key_driverId", the key getDriverId falls back to.
        PrefsHelper.getInstance(instance).put("key_driverId", driverId);
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public void setInviteUrl(String inviteUrl) {
        PreferenceUtils.putStringSync("invite_url", inviteUrl);
        this.inviteUrl = inviteUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
        PrefsHelper.getInstance(instance).put(AppKeys.SAVE_ORDER_STATE, userId);
    }

    public void setDriverLocation(MapLocation driverLocation) {
        this.driverLocation = driverLocation;
        // Stored as JSON, which getDriverLocation parses back into a MapLocation when its field is
        // null.
        PreferenceUtils.putStringSync(AppApplication.getInstance(), "driver_location", JsonUtils.toJson(driverLocation));
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public void setHasOrder(boolean hasOrder) {
        this.hasOrder = hasOrder;
    }

    public boolean isInBackground() {
        // A stored true wins. Otherwise the in-memory flag decides, so a stored false with
        // inBackground true still returns true.
        boolean background = PreferenceUtils.getBoolean("isBackground");
        if (background) {
            return background;
        }
        return inBackground;
    }

    public ActivityStack getActivityStack() {
        return activityStack;
    }

    public void setImBean(ClientConfig.DataBean.ImBean imBean) {
        this.imBean = imBean;
        PrefsHelper.getInstance(instance).put("imBean", imBean);
    }

    public void setDriverInfo(DriverInfo driverInfo) {
        // Saved before the field is set. driverInfo and its result must be non-null, because
        // invite_url is read from them next.
        PrefsHelper.getInstance(instance).put("key_driverInfo", driverInfo);
        this.driverInfo = driverInfo;
        setInviteUrl(driverInfo.result.invite_url);
    }

    public void setClientConfig(ClientConfig clientConfig) {
        // Persists under "key_config", which getClientConfig reads when its field is null.
        getPrefsHelper().put("key_config", clientConfig);
        this.clientConfig = clientConfig;
    }
}
