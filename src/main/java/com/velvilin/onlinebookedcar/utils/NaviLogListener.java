package com.velvilin.onlinebookedcar.utils;

import com.autonavi.tbt.TrafficFacilityInfo;
import com.velvilin.utils.LogUtils;

/**
 * Listener used only for logging: four callbacks write to LogUtils and every other one is empty,
 * storing no state.
 */
public class NaviLogListener implements com.amap.api.navi.c {
    @Override
    public void a(int i, String s) {

    }

    @Override
    public void b() {
        // Logged at error level; the other logging callbacks use debug.
        LogUtils.logError("-->onInitNaviFailure");
    }

    @Override
    public void c() {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void g() {

    }

    @Override
    public void h() {

    }

    @Override
    public void a(com.amap.api.navi.model.n location) {
        // Assumes location is non-null and d() returns non-null, since toString() is called on the
        // result directly.
        LogUtils.logDebug("-->onLocationChanged is "+ location.d().toString());
    }

    @Override
    public void a(int i) {

    }

    @Override
    public void a(com.amap.api.navi.model.k info) {
        // String concatenation prints "null" for a null info, so this line does not throw on null.
        LogUtils.logDebug("-->dd  onNaviInfoUpdate is " + info);
    }

    @Override
    public void a(com.amap.api.navi.model.g first, com.amap.api.navi.model.g second, int i) {

    }

    @Override
    public void e() {

    }

    @Override
    public void b(int i) {
        LogUtils.logDebug("-->onStartNavi is " + i);
    }

    @Override
    public void k() {

    }

    @Override
    public void m() {

    }

    @Override
    public void l() {

    }

    @Override
    public void b(boolean b) {

    }

    @Override
    public void a(com.amap.api.navi.model.a value) {

    }

    @Override
    public void b(com.amap.api.navi.model.a value) {

    }

    @Override
    public void a(int[] ints) {

    }

    @Override
    public void i() {

    }

    @Override
    public void a(com.amap.api.navi.model.h value) {

    }

    @Override
    public void a(com.amap.api.navi.model.s value) {

    }

    @Override
    public void a(com.amap.api.navi.model.s[] values) {

    }

    @Override
    public void a(com.amap.api.navi.model.v[] values) {

    }

    @Override
    public void a(com.amap.api.navi.model.y value) {

    }

    @Override
    public void a(String s) {

    }

    @Override
    public void a(com.amap.api.navi.model.g[] values) {

    }

    @Override
    public void a(com.amap.api.navi.model.d[] values, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void a(com.amap.api.navi.model.e0 value) {

    }

    @Override
    public void a(com.amap.api.navi.model.x value) {

    }

    @Override
    public void a(com.amap.api.navi.model.d value) {

    }

    @Override
    public void a(com.amap.api.navi.model.q value) {

    }

    @Override
    public void f() {

    }

    @Override
    public void a(com.amap.api.navi.model.f value) {

    }

    @Override
    public void f(int i) {

    }

    @Override
    public void c(int i) {

    }

    @Override
    public void a(TrafficFacilityInfo facilityInfo) {

    }
}
