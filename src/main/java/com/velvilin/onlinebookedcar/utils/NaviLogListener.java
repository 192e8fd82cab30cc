/*
 * Receives navigation events from the AMap navigation engine and writes a few of them to the log:
 * an initialisation failure as an error, and location changes, navigation info updates and
 * navigation start as debug messages. Every other callback of the listener interface has an empty
 * body, so route results, lane and junction views, camera and traffic updates are accepted and
 * dropped. The class holds no fields, so one instance can be registered wherever a logging-only
 * listener is wanted.
 */
package com.velvilin.onlinebookedcar.utils;

import com.autonavi.tbt.TrafficFacilityInfo;
import com.velvilin.utils.LogUtils;

public class NaviLogListener implements com.amap.api.navi.AMapNaviListener {
    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onInitNaviFailure() {
        // Only this failure is logged at error level; the matching success callback is empty.
        LogUtils.logError("-->onInitNaviFailure");
    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void onLocationChange(com.amap.api.navi.model.AMapNaviLocation location) {
        // Expects a non-null location, whose getCoord result is formatted with toString.
        LogUtils.logDebug("-->onLocationChanged is "+ location.getCoord().toString());
    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onNaviInfoUpdated(com.amap.api.navi.model.AMapNaviInfo info) {
        // String concatenation formats info with its toString, and prints null if none is passed.
        LogUtils.logDebug("-->dd  onNaviInfoUpdate is " + info);
    }

    @Override
    public void updateIntervalCameraInfo(com.amap.api.navi.model.AMapNaviCameraInfo first, com.amap.api.navi.model.AMapNaviCameraInfo second, int i) {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onStartNavi(int i) {
        // Logs the integer argument exactly as received, without interpreting it.
        LogUtils.logDebug("-->onStartNavi is " + i);
    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    /**
     * Both route-result overloads, the result-object form and the int-array form, are left empty,
     * so route outcomes are not logged here.
     */
    @Override
    public void onCalculateRouteSuccess(com.amap.api.navi.model.AMapCalcRouteResult value) {

    }

    @Override
    public void onCalculateRouteFailure(com.amap.api.navi.model.AMapCalcRouteResult value) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void showCross(com.amap.api.navi.model.AMapNaviCross value) {

    }

    @Override
    public void OnUpdateTrafficFacility(com.amap.api.navi.model.AMapNaviTrafficFacilityInfo value) {

    }

    @Override
    public void OnUpdateTrafficFacility(com.amap.api.navi.model.AMapNaviTrafficFacilityInfo[] values) {

    }

    @Override
    public void onServiceAreaUpdate(com.amap.api.navi.model.AMapServiceAreaInfo[] values) {

    }

    @Override
    public void updateAimlessModeStatistics(com.amap.api.navi.model.AimLessModeStat value) {

    }

    /**
     * The text-only overload is empty, like the one that also takes an integer.
     */
    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void updateCameraInfo(com.amap.api.navi.model.AMapNaviCameraInfo[] values) {

    }

    @Override
    public void showLaneInfo(com.amap.api.navi.model.AMapLaneInfo[] values, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void onNaviInfoUpdate(com.amap.api.navi.model.NaviInfo value) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(com.amap.api.navi.model.AimLessModeCongestionInfo value) {

    }

    @Override
    public void showLaneInfo(com.amap.api.navi.model.AMapLaneInfo value) {

    }

    @Override
    public void onNaviRouteNotify(com.amap.api.navi.model.AMapNaviRouteNotifyData value) {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void showModeCross(com.amap.api.navi.model.AMapModelCross value) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    /**
     * Route failures given as an integer code are ignored, like the result-object failure form.
     */
    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo facilityInfo) {

    }
}
