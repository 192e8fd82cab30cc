/*
 * Shows a turn-by-turn navigation screen driven by the shared AMapNavi engine. onCreate hides the
 * title bar, then initNavi passes the saved state to the AMapNaviView, registers both this
 * activity and the application's speech player as engine listeners, and starts navigation in GPS
 * or emulator mode according to the "gps" intent extra. The activity forwards its lifecycle calls
 * to the view and stops speech on pause, cancel and destroy. onDestroy stops the engine, removes
 * both listeners and destroys it. A route-calculation success callback starts navigation again
 * using the same mode rule, and the view's cancel button finishes the activity.
 */
package com.velvilin.onlinebookedcar.views.activities.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseActivity;
import com.x.m.r.audio.SpeechPlayer;
import com.velvilin.utils.LogUtils;

/**
 * Full-screen navigation screen. Most navigation callbacks are left empty; only onNaviBackClick,
 * onCalculateRouteSuccess and onNaviCancel do anything.
 */
public class RouteNaviActivity extends BaseActivity implements AMapNaviListener, AMapNaviViewListener {
    /**
     * Passed unchanged to setNaviMode in initNavi.
     */
    private final int defaultMode = 0;
    /**
     * Assigned in initNavi, so it stays null if creation stops before that point, which is the
     * case onDestroy checks for.
     */
    AMapNaviView naviView;
    AMapNavi naviEngine;
    protected AppApplication app;
    protected SpeechPlayer ttsHelper;

    /**
     * initNavi looks up navi_view right after super.onCreate and uses it without a null check, so
     * the layout returned here must contain that view.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_basic_navi;
    }

    private Bundle savedState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // requestWindowFeature has to run before any content is added to the window, so it stays
        // ahead of super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;

        // The bundle is handed on so that the map view's own onCreate receives it.
        initNavi(savedInstanceState);
    }

    /**
     * Every registration made here is undone in onDestroy: the view listener is cleared, and this
     * and ttsHelper are removed again.
     */
    private void initNavi(Bundle savedInstanceState) {
        naviView = findViewById(R.id.navi_view);
        // The view's lifecycle is driven by hand: this onCreate call pairs with the onResume,
        // onPause and onDestroy calls made from the matching activity methods.
        naviView.onCreate(savedInstanceState);
        naviView.setAMapNaviViewListener(this);

        app = AppApplication.getInstance();
        ttsHelper = app.getSpeechPlayer();
        // The application context is passed to getInstance so that the engine does not hold this
        // activity.
        naviEngine = AMapNavi.getInstance(getApplicationContext());
        naviEngine.addAMapNaviListener(this);
        // Registering the speech player directly means it receives the engine's callbacks itself,
        // while this activity's own text callbacks stay empty.
        naviEngine.addAMapNaviListener(ttsHelper);

        naviView.setTrafficLine(true);

        naviView.setNaviMode(defaultMode);

        Intent intent = getIntent();
        // A missing extra reads as 0, so only an explicit 1 takes the first branch; any other
        // value also gets an emulator speed of 60 before emulated navigation.
        int gps_open = intent.getIntExtra("gps", 0);
        // Example: an intent with gps=1 runs GPS navigation, while an intent with gps=2 or with no
        // extra runs emulated navigation at speed 60.
        if (gps_open == 1) {
            naviEngine.startNavi(AMapNavi.GPSNaviMode);
        } else {
            naviEngine.setEmulatorNaviSpeed(60);
            naviEngine.startNavi(AMapNavi.EmulatorNaviMode);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // super runs first, then the view resumes; onPause below keeps the same order.
        naviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        naviView.onPause();
        // Speech is stopped on every pause so no prompt keeps playing while the screen is hidden.
        SpeechPlayer.stopSpeaking();
    }


    @Override
    protected void onDestroy() {
        // Teardown runs after super.onDestroy and uses only fields set in initNavi.
        super.onDestroy();
        // The null checks cover a create that stopped before initNavi assigned these fields.
        if (naviView != null) {
            naviView.setAMapNaviViewListener(null);
            naviView.onDestroy();
        }
        if (naviEngine != null) {
            // Navigation is stopped and both listeners are removed before destroy, so no callback
            // reaches this finished activity or the speech player afterwards.
            naviEngine.stopNavi();
            // These pair with the addAMapNaviListener calls in initNavi.
            naviEngine.removeAMapNaviListener(this);
            naviEngine.removeAMapNaviListener(ttsHelper);
            naviEngine.destroy();
        }

        SpeechPlayer.stopSpeaking();
    }

    /**
     * Always returns false.
     */
    /**
     * Always returns false.
     */
    @Override
    public boolean onNaviBackClick() {

        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Nothing waits for the init callbacks, because initNavi calls startNavi directly.
     */
    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onStartNavi(int type) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    @Override
    public void onGetNavigationText(int type, String text) {
    }

    @Override
    public void onGetNavigationText(String text) {
    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onArriveDestination() {
    }

    /**
     * A failed calculation is not handled here, so the screen stays as it is and nothing retries.
     */
    @Override
    public void onCalculateRouteFailure(int errorInfo) {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onArrivedWayPoint(int wayId) {
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo naviInfo) {
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] infos) {
    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo first, AMapNaviCameraInfo second, int status) {
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] infos) {
    }

    @Override
    public void showCross(AMapNaviCross cross) {
    }

    @Override
    public void hideCross() {
    }

    @Override
    public void showModeCross(AMapModelCross cross) {
    }

    @Override
    public void hideModeCross() {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo laneInfo) {
    }

    @Override
    public void hideLaneInfo() {
    }

    /**
     * Runs on every call and starts navigation in the mode chosen by the intent, whatever the array holds.
     */
    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        LogUtils.log("-->onCalculateRouteSuccess ints is " + ints);
        // The extra is read again with the same default of 0, so the mode matches the one chosen
        // in initNavi. Unlike initNavi, this path does not call setEmulatorNaviSpeed.
        naviEngine.startNavi(getIntent().getIntExtra("gps", 0) == 1 ? AMapNavi.GPSNaviMode : AMapNavi.EmulatorNaviMode);
    }

    @Override
    public void notifyParallelRoad(int parallelRoadType) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo info) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] infos) {
    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo info) {
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat stat) {
    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo info) {
    }

    @Override
    public void onPlayRing(int type) {
    }

    /**
     * This overload is empty, so among the success callbacks only the int[] version starts
     * navigation.
     */
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult result) {
    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData data) {
    }

    @Override
    public void onNaviSetting() {
    }

    @Override
    public void onNaviCancel() {
        // Speech is stopped before finish so no prompt outlives the screen.
        SpeechPlayer.stopSpeaking();
        // finish leads to onDestroy, which stops the engine, removes the listeners and stops
        // speech a second time.
        finish();
    }

    /**
     * These view callbacks have empty bodies, so map-mode changes, turn, next-road and scan button
     * taps, and lock or load events cause no action in this activity.
     */
    @Override
    public void onNaviMapMode(int mode) {
    }

    @Override
    public void onNaviTurnClick() {
    }

    @Override
    public void onNextRoadClick() {
    }

    @Override
    public void onScanViewButtonClick() {
    }

    @Override
    public void onLockMap(boolean isLock) {
    }

    @Override
    public void onNaviViewLoaded() {
    }

    @Override
    public void onMapTypeChanged(int type) {
    }

    @Override
    public void onNaviViewShowMode(int mode) {
    }
}
