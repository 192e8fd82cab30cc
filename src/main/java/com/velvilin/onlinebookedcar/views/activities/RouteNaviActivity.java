package com.velvilin.onlinebookedcar.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.b;
import com.amap.api.navi.c;
import com.amap.api.navi.d;
import com.amap.api.navi.model.a;
import com.amap.api.navi.model.ad;
import com.amap.api.navi.model.e;
import com.amap.api.navi.model.g;
import com.amap.api.navi.model.j;
import com.amap.api.navi.model.m;
import com.amap.api.navi.model.p;
import com.amap.api.navi.model.r;
import com.amap.api.navi.model.u;
import com.amap.api.navi.model.w;
import com.amap.api.navi.model.x;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseActivity;
import com.velvilin.onlinebookedcar.utils.TtsHelper;
import com.velvilin.utils.LogUtils;

/**
 * Full-screen navigation screen. Most callbacks from c and d are left empty; only j_, a(int[]) and
 * i_ do anything.
 */
public class RouteNaviActivity extends BaseActivity implements c, d {
    private final int defaultMode = 0;
    AMapNaviView naviView;
    b naviEngine;
    protected AppApplication app;
    protected TtsHelper ttsHelper;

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

        initNavi(savedInstanceState);
    }

    /**
     * Every registration made here is undone in onDestroy: the view listener is cleared, and this
     * and ttsHelper are removed again through the b(...) calls.
     */
    private void initNavi(Bundle savedInstanceState) {
        naviView = (AMapNaviView) findViewById(R.id.navi_view);
        naviView.a(savedInstanceState);
        naviView.setAMapNaviViewListener(this);

        app = AppApplication.getInstance();
        ttsHelper = app.getTtsHelper();
        naviEngine = b.a(getApplicationContext());
        // The cast selects the overload taking c, since this activity also implements d.
        naviEngine.a((c) this);
        naviEngine.a(ttsHelper);

        naviView.setTrafficLine(true);

        naviView.setNaviMode(defaultMode);

        Intent intent = getIntent();
        // A missing extra reads as 0, so only an explicit 1 takes the first branch; any other
        // value also gets d(60) before a(b.b).
        int gps_open = intent.getIntExtra("gps", 0);
        if (gps_open == 1) {
            naviEngine.a(b.a);
        } else {
            naviEngine.d(60);
            naviEngine.a(b.b);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        naviView.b();
    }

    @Override
    protected void onPause() {
        super.onPause();
        naviView.c();
        // Speech is stopped on every pause so no prompt keeps playing while the screen is hidden.
        TtsHelper.stopSpeaking();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover a create that stopped before initNavi assigned these fields.
        if (naviView != null) {
            naviView.setAMapNaviViewListener(null);
            naviView.d();
        }
        if (naviEngine != null) {
            naviEngine.c();
            // These pair with the a((c) this) and a(ttsHelper) calls in initNavi.
            naviEngine.b(this);
            naviEngine.b(ttsHelper);
            naviEngine.a();
        }

        TtsHelper.stopSpeaking();
    }

    /**
     * Always returns false.
     */
    @Override
    public boolean j_() {

        return false;
    }

    @Override
    public void l_() {

    }

    @Override
    public void a(a info) {

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean ret = super.onKeyUp(keyCode, event);
        return ret;
    }


    @Override
    public void k_() {

    }

    @Override
    public void h_() {

    }

    @Override
    public void b(a info) {

    }

    @Override
    public void g_() {

    }

    @Override
    public void a(boolean flag) {
    }

    @Override
    public void a(int value) {
    }

    /**
     * Runs on every call and always calls naviEngine.a(1), whatever the array holds.
     */
    @Override
    public void a(int[] ints) {
        LogUtils.log("-->onCalculateRouteSuccess ints is " + ints);
        naviEngine.a(1);
    }

    @Override
    public void i_() {
        // Speech is stopped before finish so no prompt outlives the screen.
        TtsHelper.stopSpeaking();
        finish();
    }

    @Override
    public void j() {
    }

    @Override
    public void k() {
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
    }

    @Override
    public void a(String text) {
    }

    @Override
    public void a_(int value) {
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
    }

    @Override
    public void f() {
    }

    @Override
    public void a(int code, String message) {
    }

    @Override
    public void a(m location) {
    }

    @Override
    public void g() {
    }

    @Override
    public void b(int position) {
    }

    @Override
    public void b(boolean flag) {
    }

    @Override
    public void h() {
    }

    @Override
    public void i() {
    }

    @Override
    public void a(ad naviInfo) {


    }

    @Override
    public void a(r info) {
    }

    @Override
    public void a(r[] infos) {
    }

    @Override
    public void a(g info) {

    }

    @Override
    public void a(w info) {

    }

    @Override
    public void a(p info) {

    }

    @Override
    public void a(com.amap.api.navi.model.f[] infos) {

    }

    @Override
    public void a(com.amap.api.navi.model.f first, com.amap.api.navi.model.f second, int road_type) {

    }

    @Override
    public void a(com.amap.api.navi.model.c info) {

    }

    @Override
    public void c(int value) {

    }

    @Override
    public void a(j info) {

    }

    @Override
    public void a(com.amap.api.navi.model.c[] infos, byte[] round_overview_light, byte[] round_overview) {

    }

    @Override
    public void d(int value) {

    }

    @Override
    public void f(int value) {

    }

    @Override
    public void g(int value) {

    }

    @Override
    public void e(int value) {

    }

    @Override
    public void a() {

    }

    @Override
    public void a(e info) {

    }

    @Override
    public void a(x info) {

    }

    @Override
    public void a(TrafficFacilityInfo info) {

    }

    @Override
    public void a(u[] traffics) {

    }
}
