package com.velvilin.onlinebookedcar.views.activities.order;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.c;
import com.amap.api.navi.d;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.a;
import com.amap.api.navi.model.e0;
import com.amap.api.navi.model.f;
import com.amap.api.navi.model.g;
import com.amap.api.navi.model.h;
import com.amap.api.navi.model.k;
import com.amap.api.navi.model.n;
import com.amap.api.navi.model.q;
import com.amap.api.navi.model.s;
import com.amap.api.navi.model.v;
import com.amap.api.navi.model.x;
import com.amap.api.navi.model.y;
import com.amap.api.services.core.LatLonPoint;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.MapLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows AMap navigation for a drive from the intent's start point to its end point, with the
 * device's current location passed as a waypoint.
 */
public class NavigationActivity extends AppCompatActivity {
    private String endAddress;
    private String startAddress;

    private LatLonPoint startPoint;
    private LatLonPoint endPoint;
    private AMapNavi naviEngine;
    private AMapNaviView naviView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        endAddress = getIntent().getStringExtra("endadd");
        startAddress = getIntent().getStringExtra("startadd");
        startPoint = getIntent().getParcelableExtra("startpoint");
        // Any of these extras may be absent. A missing point stays null and later leaves its route
        // list empty.
        endPoint = getIntent().getParcelableExtra("endpoint");

        // The view has to be looked up before initNavi runs, because initNavi attaches the view
        // listener to it. It gets the saved state straight after lookup.
        naviView = findViewById(R.id.navi_view);
        naviView.a(savedInstanceState);
        initNavi();
    }

    /**
     * Attaches the view listener, then registers the engine listener. No route is requested here;
     * calculation waits until the engine calls l().
     */
    private void initNavi() {
        naviView.setAMapNaviViewListener(new d() {
            @Override
            public void p() {

            }

            @Override
            public void q() {

            }

            @Override
            public void o() {

            }

            @Override
            public void r() {

            }

            // This is the only view callback with a body, and it closes this screen.
            @Override
            public void s() {
                NavigationActivity.this.finish();
            }

            @Override
            public void n() {

            }

            @Override
            public boolean t() {
                return false;
            }

            @Override
            public void i(int i) {

            }

            @Override
            public void g(int i) {

            }

            @Override
            public void h(int i) {

            }

            @Override
            public void c(boolean isLock) {

            }
        });

        naviEngine = AMapNavi.getInstance(getApplicationContext());

        // Read once here and captured by the callback below, where it becomes the waypoint.
        MapLocation ses = AppApplication.getInstance().getCurrentLocation();

        // These lists are filled only inside l(), not at this point.
        List<NaviLatLng> startList = new ArrayList<>();
        List<NaviLatLng> endList = new ArrayList<>();
        List<NaviLatLng> passList = new ArrayList<>();

        // Of the engine callbacks, only l() and a(int[]) have bodies.
        naviEngine.a(new c() {
            @Override
            public void a(TrafficFacilityInfo trafficFacilityInfo) {

            }

            @Override
            public void a(String s) {

            }

            @Override
            public void a(int i) {

            }

            @Override
            public void a(int i, String s) {

            }

            @Override
            public void b() {

            }

            @Override
            public void c() {

            }

            @Override
            public void a(q info) {

            }

            @Override
            public void a(s info) {

            }

            @Override
            public void a(h info) {

            }

            @Override
            public void a(y info) {

            }

            @Override
            public void a(x info) {

            }

            @Override
            public void a(a info) {

            }

            @Override
            public void l() {
                // Start and end are added only when their intent extras were present. Otherwise
                // that list is passed empty.
                if (startPoint != null) {
                    startList.add(new NaviLatLng(startPoint.getLatitude(), startPoint.getLongitude()));
                }

                if (endPoint != null) {
                    endList.add(new NaviLatLng(endPoint.getLatitude(), endPoint.getLongitude()));
                }
                // Unlike the two endpoints, the current location is added without a null check.
                passList.add(new NaviLatLng(ses.latitude, ses.longitude));
                // Arguments follow calculateDriveRoute(from, to, wayPoints, strategy), so ses sits
                // between start and end.
                naviEngine.calculateDriveRoute(startList, endList, passList, 2);
            }

            @Override
            public void k() {

            }

            @Override
            public void m() {

            }

            @Override
            public void f(int i) {

            }

            @Override
            public void b(int i) {

            }

            @Override
            public void a(int[] ints) {
                naviEngine.c(1);
            }

            @Override
            public void h() {

            }

            @Override
            public void g() {

            }

            @Override
            public void a(n info) {

            }

            @Override
            public void a(s[] infos) {

            }

            @Override
            public void a(com.amap.api.navi.model.d[] ds, byte[] bytes, byte[] bytes1) {

            }

            @Override
            public void a(k info) {

            }

            @Override
            public void a(v[] vs) {

            }

            @Override
            public void e() {

            }

            @Override
            public void f() {

            }

            @Override
            public void i() {

            }

            @Override
            public void b(a info) {

            }

            @Override
            public void a(g info, g otherInfo, int i) {

            }

            @Override
            public void a(com.amap.api.navi.model.d info) {

            }

            @Override
            public void a(g[] gs) {

            }

            @Override
            public void b(boolean b) {

            }

            @Override
            public void a(f info) {

            }

            @Override
            public void c(int i) {

            }

            @Override
            public void onPlayRing(int i) {

            }

            @Override
            public void a(e0 info) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is released before the engine. naviEngine is null only if initNavi never
        // reached getInstance.
        naviView.g();
        if (naviEngine != null) {
            naviEngine.q();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // naviView.h() here and naviView.i() in onResume keep the view in step with the activity's
        // pause and resume.
        naviView.h();
    }

    @Override
    protected void onResume() {
        super.onResume();
        naviView.i();
    }
}
