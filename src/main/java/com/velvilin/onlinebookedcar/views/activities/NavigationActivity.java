/*
 * Shows a navigation screen for start and end points passed as LatLonPoint extras. onCreate reads
 * the extras, prepares the AMapNaviView and calls startNavi. startNavi registers a view listener
 * whose i_() finishes the activity, and an anonymous c implementation on the manager obtained from
 * b.a with the application context. In that implementation, c() builds the start, end and
 * current-position lists and hands them to the manager, and a(int[]) then calls a(1); every other
 * callback is empty. The lifecycle methods forward resume, pause and destroy to the navi view, and
 * onDestroy also calls the manager's c().
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.b;
import com.amap.api.navi.c;
import com.amap.api.navi.d;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.a;
import com.amap.api.navi.model.ad;
import com.amap.api.navi.model.e;
import com.amap.api.navi.model.f;
import com.amap.api.navi.model.g;
import com.amap.api.navi.model.j;
import com.amap.api.navi.model.m;
import com.amap.api.navi.model.p;
import com.amap.api.navi.model.r;
import com.amap.api.navi.model.u;
import com.amap.api.navi.model.w;
import com.amap.api.navi.model.x;
import com.amap.api.services.core.LatLonPoint;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.MapLocation;

import java.util.ArrayList;
import java.util.List;

public class NavigationActivity extends AppCompatActivity {
    private AMapNaviView naviView;
    private b naviManager;


    private String startAddress;
    private String endAddress;
    /**
     * When a point is absent from the intent, getParcelableExtra returns null and c() leaves the
     * matching list empty.
     */
    private LatLonPoint startPoint;
    private LatLonPoint endPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);

        endAddress = getIntent().getStringExtra("endadd");
        startAddress = getIntent().getStringExtra("startadd");
        startPoint = getIntent().getParcelableExtra("startpoint");
        endPoint = getIntent().getParcelableExtra("endpoint");

        naviView = findViewById(R.id.navi_view);
        naviView.a(savedInstanceState);

        startNavi();
    }

    private void startNavi() {

        // Of this listener's methods, only i_() acts, by finishing the activity; j_() returns
        // false and the rest do nothing.
        naviView.setAMapNaviViewListener(new d() {
            @Override
            public void a(boolean b) {

            }

            @Override
            public void d() {

            }

            @Override
            public void b(int i) {

            }

            @Override
            public void a(int i) {

            }

            @Override
            public void l_() {

            }

            @Override
            public void i_() {
                finish();
            }

            @Override
            public void k_() {

            }

            @Override
            public void c(int i) {

            }

            @Override
            public void a() {

            }

            @Override
            public boolean j_() {

                return false;
            }

            @Override
            public void g() {

            }
        });

        // Obtained with the application context rather than the activity.
        naviManager = b.a(getApplicationContext());

        // Read once when startNavi runs, not when c() fires, so c() uses the position known at
        // setup time.
        final MapLocation currentLocation = AppApplication.getInstance().getCurrentPoint();


        // Created once per startNavi call and captured by the callback, so every call to c()
        // appends to these same three lists.
        final List<NaviLatLng> startList = new ArrayList<>();
        final List<NaviLatLng> endList = new ArrayList<>();
        final List<NaviLatLng> currentList = new ArrayList<>();

        naviManager.a(new c() {
            @Override
            public void b() {

            }

            @Override
            public void c() {


                // Start and end are added only when present, while the current position is always
                // added as an entry of the third list.
                if (startPoint != null) {
                    startList.add(new NaviLatLng(startPoint.getLatitude(), startPoint.getLongitude()));
                }
                if (endPoint != null) {
                    endList.add(new NaviLatLng(endPoint.getLatitude(), endPoint.getLongitude()));
                }
                currentList.add(new NaviLatLng(currentLocation.latitude, currentLocation.longitude));

                // Same call shape as NaviActivity's point-list path, but with the current-position
                // list in place of null.
                naviManager.a(startList, endList, currentList, 2);
            }

            @Override
            public void d(int i) {

            }

            @Override
            public void e() {

            }

            @Override
            public void a(String s) {

            }

            @Override
            public void a(int i, String s) {

            }

            @Override
            public void f() {
            }

            @Override
            public void a(int[] ints) {

                // After a(int[]) the manager receives a(1), matching what NaviActivity does on the
                // same callback.
                naviManager.a(1);
            }

            @Override
            public void f(int i) {

            }

            @Override
            public void g(int i) {
            }

            @Override
            public void b(boolean b) {

            }

            @Override
            public void a(ad naviInfo) {

            }

            @Override
            public void h() {
            }

            @Override
            public void b(a aMapServiceAreaInfo) {

            }

            @Override
            public void a(u[] aMapTrafficStatuses) {

            }

            @Override
            public void i() {

            }

            @Override
            public void j() {

            }

            @Override
            public void k() {

            }

            @Override
            public void a(TrafficFacilityInfo trafficFacilityInfo) {

            }

            @Override
            public void a(j aMCNavigationInfo) {

            }

            @Override
            public void a(f aimLessModeCongestionInfo, f aimLessModeStat, int state) {

            }

            @Override
            public void a(f[] infos) {

            }

            @Override
            public void a(e info) {

            }

            @Override
            public void a(g info) {

            }

            @Override
            public void a(m info) {

            }

            @Override
            public void a_(int i) {

            }

            @Override
            public void g_() {

            }

            @Override
            public void e(int i) {

            }

            @Override
            public void a(x naviStaticInfo) {

            }

            @Override
            public void a(p newCameraInfo) {

            }

            @Override
            public void a(com.amap.api.navi.model.c aMapNaviCross) {

            }

            @Override
            public void a(a aMapServiceAreaInfo) {

            }

            @Override
            public void a(w roadTrafficInfo) {

            }

            @Override
            public void a(r[] trafficDataField) {

            }

            @Override
            public void a(com.amap.api.navi.model.c[] trafficDatas, byte[] connectionTrafficWrrraper, byte[] dataTrafficWrrraper) {

            }

            @Override
            public void a(r info) {

            }

            @Override
            public void h_() {

            }

        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause are forwarded to the navi view as b() and c(), as in NaviActivity.
        naviView.b();
    }

    @Override
    protected void onPause() {
        super.onPause();
        naviView.c();
    }

    @Override
    protected void onDestroy() {
        // The view gets d() after super.onDestroy(), and the manager gets c() only when startNavi
        // assigned it.
        super.onDestroy();
        naviView.d();
        if (naviManager != null) {
            naviManager.c();
        }

    }

}
