/*
 * Shows turn-by-turn driving navigation for an order, from a start point to an end point passed in
 * the launching intent, routing through the driver's current location. onCreate reads the extras,
 * forwards its state to the navigation view and calls initNavi. initNavi makes the view's cancel
 * button finish the activity and registers a listener on the AMapNavi engine. The engine drives
 * the rest: its init-success callback fills the point lists and requests a drive route, and its
 * route-success callback starts navigation. Pause, resume and destroy are forwarded to the view,
 * and destroy also unregisters the listener and stops navigation.
 */
package com.velvilin.onlinebookedcar.views.activities.order;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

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
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.MapLocation;

import java.util.ArrayList;
import java.util.List;

public class NavigationActivity extends AppCompatActivity {
    private String endAddress;
    private String startAddress;

    /**
     * Read from the "startpoint" and "endpoint" parcelable extras. Either is null when its extra
     * is absent, and onInitNaviSuccess then leaves the matching list empty.
     */
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;
    /**
     * Obtained from AMapNavi.getInstance with the application context, so it is not tied to this
     * activity. onDestroy null-checks it because it is only assigned in initNavi.
     */
    private AMapNavi naviEngine;
    private AMapNaviView naviView;
    /**
     * Kept so onDestroy can remove the exact listener instance that initNavi added.
     */
    private AMapNaviListener naviListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        // The extras are read before initNavi, so startPoint and endPoint are already set when the
        // engine's callbacks read them.
        endAddress = getIntent().getStringExtra("endadd");
        startAddress = getIntent().getStringExtra("startadd");
        startPoint = getIntent().getParcelableExtra("startpoint");
        endPoint = getIntent().getParcelableExtra("endpoint");

        naviView = findViewById(R.id.navi_view);
        // Forwards onCreate and the saved state to the navigation view. This needs the view from
        // findViewById above and runs before any listener is attached in initNavi.
        naviView.onCreate(savedInstanceState);
        initNavi();
    }

    /**
     * Attaches the view listener, then registers the engine listener. No route is requested here;
     * calculation waits until the engine calls onInitNaviSuccess().
     */
    private void initNavi() {
        naviView.setAMapNaviViewListener(new AMapNaviViewListener() {
            @Override
            public void onNaviSetting() {

            }

            @Override
            public void onNaviTurnClick() {

            }

            @Override
            public void onScanViewButtonClick() {

            }

            @Override
            public void onNextRoadClick() {

            }

            // Cancelling from the navigation view finishes the activity, which leads to onDestroy
            // stopping navigation.
            @Override
            public void onNaviCancel() {
                NavigationActivity.this.finish();
            }

            @Override
            public void onNaviViewLoaded() {

            }

            @Override
            public boolean onNaviBackClick() {
                return false;
            }

            @Override
            public void onMapTypeChanged(int i) {

            }

            @Override
            public void onNaviViewShowMode(int i) {

            }

            @Override
            public void onNaviMapMode(int i) {

            }

            @Override
            public void onLockMap(boolean isLock) {

            }
        });

        naviEngine = AMapNavi.getInstance(getApplicationContext());

        // Read once here and captured by the anonymous listener. The waypoint therefore uses the
        // location held at this moment, not one read when initialization later succeeds. It must
        // be non-null by then, since its fields are read directly.
        MapLocation ses = AppApplication.getInstance().getDriverLocation();

        // These lists are filled only inside onInitNaviSuccess(), not at this point.
        List<NaviLatLng> startList = new ArrayList<>();
        List<NaviLatLng> endList = new ArrayList<>();
        List<NaviLatLng> passList = new ArrayList<>();

        // Of the engine callbacks, only onInitNaviSuccess() and onCalculateRouteSuccess(int[]) have bodies.
        naviEngine.addAMapNaviListener(naviListener = new AMapNaviListener() {
            @Override
            public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

            }

            @Override
            public void onGetNavigationText(String s) {

            }

            @Override
            public void onArrivedWayPoint(int i) {

            }

            @Override
            public void onGetNavigationText(int i, String s) {

            }

            @Override
            public void onInitNaviFailure() {

            }

            @Override
            public void onEndEmulatorNavi() {

            }

            @Override
            public void onNaviRouteNotify(AMapNaviRouteNotifyData info) {

            }

            @Override
            public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo info) {

            }

            @Override
            public void showCross(AMapNaviCross info) {

            }

            @Override
            public void updateAimlessModeStatistics(AimLessModeStat info) {

            }

            @Override
            public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo info) {

            }

            @Override
            public void onCalculateRouteSuccess(AMapCalcRouteResult info) {

            }

            @Override
            public void onInitNaviSuccess() {
                // A missing point leaves its list empty, but the route request below is still
                // made.
                if (startPoint != null) {
                    startList.add(new NaviLatLng(startPoint.getLatitude(), startPoint.getLongitude()));
                }

                if (endPoint != null) {
                    endList.add(new NaviLatLng(endPoint.getLatitude(), endPoint.getLongitude()));
                }
                // The driver's location is added as the one waypoint, so the route runs start,
                // then driver, then end. With both points present, the three lists each hold
                // exactly one entry.
                passList.add(new NaviLatLng(ses.latitude, ses.longitude));
                // The strategy argument 2 is passed through as given. The result comes back
                // through this listener's onCalculateRouteSuccess or onCalculateRouteFailure
                // callbacks.
                naviEngine.calculateDriveRoute(startList, endList, passList, 2);
            }

            @Override
            public void onReCalculateRouteForYaw() {

            }

            @Override
            public void hideCross() {

            }

            @Override
            public void notifyParallelRoad(int i) {

            }

            @Override
            public void onStartNavi(int i) {

            }

            // The returned route ids are not inspected. Navigation starts, with argument 1, as
            // soon as any route calculation reports success through this overload.
            @Override
            public void onCalculateRouteSuccess(int[] ints) {
                naviEngine.startNavi(1);
            }

            @Override
            public void hideModeCross() {

            }

            @Override
            public void hideLaneInfo() {

            }

            @Override
            public void onLocationChange(AMapNaviLocation info) {

            }

            @Override
            public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] infos) {

            }

            @Override
            public void showLaneInfo(AMapLaneInfo[] ds, byte[] bytes, byte[] bytes1) {

            }

            @Override
            public void onNaviInfoUpdated(AMapNaviInfo info) {

            }

            @Override
            public void onServiceAreaUpdate(AMapServiceAreaInfo[] vs) {

            }

            @Override
            public void onReCalculateRouteForTrafficJam() {

            }

            @Override
            public void onArriveDestination() {

            }

            @Override
            public void onTrafficStatusUpdate() {

            }

            @Override
            public void onCalculateRouteFailure(AMapCalcRouteResult info) {

            }

            @Override
            public void updateIntervalCameraInfo(AMapNaviCameraInfo info, AMapNaviCameraInfo otherInfo, int i) {

            }

            @Override
            public void showLaneInfo(AMapLaneInfo info) {

            }

            @Override
            public void updateCameraInfo(AMapNaviCameraInfo[] gs) {

            }

            @Override
            public void onGpsOpenStatus(boolean b) {

            }

            @Override
            public void showModeCross(AMapModelCross info) {

            }

            @Override
            public void onCalculateRouteFailure(int i) {

            }

            @Override
            public void onPlayRing(int i) {

            }

            @Override
            public void onNaviInfoUpdate(NaviInfo info) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        naviView.onDestroy();
        if (naviEngine != null) {
            // Removing the listener first keeps the engine from calling back into, or holding a
            // reference to, this destroyed activity. stopNavi then ends the navigation started in
            // onCalculateRouteSuccess.
            naviEngine.removeAMapNaviListener(naviListener);
            naviEngine.stopNavi();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // naviView.onPause() here and naviView.onResume() in onResume keep the view in step with the activity's
        // pause and resume.
        naviView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        naviView.onResume();
    }
}
