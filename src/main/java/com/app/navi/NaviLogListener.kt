/*
 * Implements c with overrides that either do nothing or pass a fixed marker string to
 * LogUtils.logError. No override reads its arguments, keeps state or returns data, so the calls
 * may come in any order. The class is open, so a subclass can override only the callbacks it needs
 * and inherit the logging for the rest.
 */
package com.app.navi

import com.amap.api.navi.c
import com.amap.api.navi.model.a
import com.amap.api.navi.model.d
import com.amap.api.navi.model.e0
import com.amap.api.navi.model.f
import com.amap.api.navi.model.g
import com.amap.api.navi.model.h
import com.amap.api.navi.model.k
import com.amap.api.navi.model.n
import com.amap.api.navi.model.q
import com.amap.api.navi.model.s
import com.amap.api.navi.model.v
import com.amap.api.navi.model.x
import com.amap.api.navi.model.y
import com.autonavi.tbt.TrafficFacilityInfo
import com.velvilin.utils.LogUtils

open class NaviLogListener : c {
    /**
     * Logs a marker only; the lane array and both byte arrays are ignored.
     */
    override fun a(aMapLaneInfos: Array<out d>, bytes: ByteArray, bytes1: ByteArray) {
        LogUtils.logError("=======  showLaneInfo")
    }

    override fun b(type: Int) {
        LogUtils.logError("=======  onStartNavi")
    }

    override fun g() {
        LogUtils.logError("=======  hideLaneInfo")
    }

    /**
     * This overload of b takes a Boolean and logs a different marker from b(Int) and the
     * no-argument b.
     */
    override fun b(isOpen: Boolean) {
        LogUtils.logError("=======  onGpsOpenStatus")
    }

    /**
     * Left empty, so nothing is logged for this callback.
     */
    override fun onPlayRing(soundId: Int) {
    }

    override fun a(aMapNaviInfo: k) {
        LogUtils.logError("=======  onNaviInfoUpdated")
    }

    override fun b() {
        LogUtils.logError("=======  Failure")
    }

    override fun e() {
        LogUtils.logError("=======  onReCalculateRouteForTrafficJam")
    }

    override fun i() {
        LogUtils.logError("=======  onTrafficStatusUpdate")
    }

    /**
     * This override and b with the same parameter type have empty bodies and write no log.
     */
    override fun a(aMapCalcRouteResult: a) {
    }

    override fun b(aMapCalcRouteResult: a) {
    }

    override fun l() {
        LogUtils.logError("=======  onInitNaviSuccess")
    }

    override fun h() {
    }

    override fun f(index: Int) {
        LogUtils.logError("=======  notifyParallelRoad")
    }

    override fun a(aimLessModeStat: y) {
        LogUtils.logError("=======  updateAimlessModeStatistics")
    }

    override fun a(aimLessModeCongestionInfo: x) {
        LogUtils.logError("=======  updateAimlessModeCongestionInfo")
    }

    /**
     * Overloads of a are chosen by parameter type, so this e0 version and the k version,
     * a(aMapNaviInfo), log different markers.
     */
    override fun a(naviInfo: e0) {
        LogUtils.logError("=======  onNaviInfoUpdate")
    }

    override fun k() {
        LogUtils.logError("=======  onReCalculateRouteForYaw")
    }

    override fun c() {
        LogUtils.logError("=======  onEndEmulatorNavi")
    }

    override fun a(s: String) {
    }

    override fun c(code: Int) {
        LogUtils.logError("=======  onCalculateRouteFailure")
    }

    override fun a(aMapNaviLocation: n) {
    }

    override fun a(index: Int) {
        LogUtils.logError("=======  onArrivedWayPoint")
    }

    override fun a(aMapNaviCross: h) {
        LogUtils.logError("=======  showCross")
    }

    override fun m() {
        LogUtils.logError("=======  hideCross")
    }

    override fun a(aMapModelCross: f) {
    }

    override fun a(aMapNaviCameraInfos: Array<out g>) {
    }

    override fun a(aMapServiceAreaInfos: Array<out v>) {
    }

    /**
     * Three overloads, taking an array of s, a single s and a TrafficFacilityInfo, all write the
     * same marker, so the log does not tell them apart.
     */
    override fun a(aMapNaviTrafficFacilityInfos: Array<out s>) {
        LogUtils.logError("=======  OnUpdateTrafficFacility")
    }

    override fun a(aMapNaviTrafficFacilityInfo: s) {
        LogUtils.logError("=======  OnUpdateTrafficFacility")
    }

    override fun a(trafficFacilityInfo: TrafficFacilityInfo) {
        LogUtils.logError("=======  OnUpdateTrafficFacility")
    }

    /**
     * Both the type code and the text are dropped; only the marker is written.
     */
    override fun a(type: Int, s: String) {
        LogUtils.logError("=======  onGetNavigationText")
    }

    override fun a(aMapNaviRouteNotifyData: q) {
    }

    override fun f() {
        LogUtils.logError("=======  onArriveDestination")
    }

    override fun a(aMapLaneInfo: d) {
    }

    override fun a(aMapNaviCameraInfo: g, aMapNaviCameraInfo1: g, index: Int) {
    }

    /**
     * Empty override; the int array is not read.
     */
    override fun a(ints: IntArray) {
    }
}
