/*
 * Fixed build values for this app. BUGLY_APP_ID is passed to Bugly.init in
 * AppApplication.onCreate, and the rest give the application id, build type, flavor, version and
 * channel strings.
 */
package com.velvilin.onlinebookedcar;

public final class AppBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.velvilin.onlinebookedcar";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "update";

  public static final int VERSION_CODE = 13600;
  public static final String VERSION_NAME = "1.3.6";

  public static final String CHANNEL = "your_org#your_app";
  public static final String SHARE_KEY = "your_share_org#your_app";
  public static final String APP_NAME = "示例应用";

  public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
}
