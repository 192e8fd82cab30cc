/*
 * Runs a navigation screen for an active order. It sets up the AMapNaviView and the manager from
 * b.a, then starts from either a route id or the start and end point lists in the intent. Running
 * distance, time and fare are shown from TravellingOrderEvent messages. Manager callbacks reach
 * the activity only through the static WeakNaviListener, which holds the page weakly and forwards
 * each callback to a private handler. Those handlers pass guidance text to the voice player,
 * record analytics events or call into the manager. The online flag gates speech, and teardown
 * runs either through destroyNavi (back press or the view callback) or in onDestroy, each clearing
 * that flag.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.b;
import com.amap.api.navi.model.NaviLatLng;
import com.google.gson.Gson;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.Log;
import com.velvilin.onlinebookedcar.data.entity.UploadPointResult;
import com.velvilin.onlinebookedcar.utils.AppLogger;
import com.velvilin.onlinebookedcar.utils.DensityUtil;
import com.velvilin.onlinebookedcar.utils.DeviceUtils;
import com.velvilin.onlinebookedcar.utils.NaviEventAdapter;
import com.velvilin.onlinebookedcar.utils.NaviViewListener;
import com.velvilin.utils.LogUtil;
import com.app.model.event.order.TravellingOrderEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

public class NaviActivity extends BaseOrderActivity {

    AMapNaviView naviView;
    Log log;
    /**
     * Set to true in initMapView and back to false by destroyNavi and onDestroy.
     * onGetNavigationText only passes text to the voice player while it is true, so guidance
     * arriving after teardown has begun is not played.
     */
    private boolean online;
    Gson gson = new Gson();
    private NaviViewListener naviViewListener;
    private b naviManager;
    /**
     * Static, so it outlives any one instance and is shared by all of them. onDestroy checks that
     * its referent is this instance before unregistering it, and both teardown paths null it after
     * removing it from the manager.
     */
    private static WeakNaviListener naviListener;
    private TextView distanceText;
    private TextView timeText;
    private TextView moneyText;
    /**
     * Read from the "routeId" extra. The value -1 means the extra was absent, and the start and
     * end point lists are used instead.
     */
    private int routeId;
    private LinearLayout orderInfoLayout;

    @Override
    protected void initMapView(Bundle savedInstanceState) {
        super.initMapView(savedInstanceState);
        naviView = findViewById(R.id.naviview);
        naviView.a(savedInstanceState);

        distanceText = findViewById(R.id.tvDis);
        timeText = findViewById(R.id.tvTime);
        moneyText = findViewById(R.id.tvMoney);

        orderInfoLayout = findViewById(R.id.linearOrderInfo);


        LogUtil.debug("----initMapView bundle is " + savedInstanceState);

        //开启语音播报功能
        online = true;
        // The manager is obtained with the activity as context, whereas NavigationActivity passes
        // the application context.
        naviManager= b.a(this);
        // The i_ override logs "onNaviCancel" and runs the full destroyNavi teardown, which ends
        // by finishing the activity.
        naviViewListener = new NaviViewListener() {


            @Override
            public void i_() {
                super.i_();
                LogUtil.debug("----onNaviCancel");
                destroyNavi();

            }
        };
        naviView.setAMapNaviViewListener(naviViewListener);

        routeId = getIntent().getIntExtra("routeId", -1);
        LogUtil.debug("---routeId is " + routeId);
        // A new weak listener replaces any previous static one and is then registered on the
        // manager, so callbacks reach this instance only while it is still reachable.
        naviListener = new WeakNaviListener(this);
        com.amap.api.navi.e options = new com.amap.api.navi.e();
        options.p(true);
        naviView.setViewOptions(options);
        naviManager.a(naviListener);
        // There are two start paths. With a route id, the manager receives j(routeId) followed by
        // a(1). Otherwise the "s" and "e" point lists are passed with a null third list and the
        // value 2.
        if (routeId != -1) {
            naviManager.j(routeId);
            naviManager.a(1);
            ArrayList<String> list;
            // Only a non-empty "voiceList" is voiced. It plays the last entry while the debug line
            // logs the first; for a one-item list these are the same.
            if ((list = getIntent().getStringArrayListExtra("voiceList")) != null && list.size() > 0) {
                LogUtil.debug("---voice is " + list.get(0));
                voicePlayer.play(3, list.get(list.size() - 1), voiceCallback);
            }

            // The log object is reused when present: it is reset, refilled by DeviceUtils.fillLog
            // with "B" and "B1", given a message, and written to AppLogger as one JSON line ending
            // in a newline.
            if (log == null) {
                log = new Log();
            } else log.reset();
            log = DeviceUtils.fillLog(log, this, "B", "B1");
            log.setLog_data("from mul routes into NaviActivity routeId is " + routeId);
            AppLogger.write(gson.toJson(log) + "\n");
        } else {

            // When an extra is missing, getParcelableArrayListExtra yields null, and that null is
            // passed straight to the manager.
            ArrayList<NaviLatLng> startList = getIntent().getParcelableArrayListExtra("s");
            ArrayList<NaviLatLng> endList = getIntent().getParcelableArrayListExtra("e");

            naviManager.a(startList, endList, null, 2);
            LogUtil.debug("---startList is " + startList + "  endList is " + endList);

            if (log == null) {
                log = new Log();
            } else log.reset();
            log = DeviceUtils.fillLog(log, this, "B", "B1");
            log.setLog_data("into NaviActivity ");
            AppLogger.write(gson.toJson(log) + "\n");
        }
    }


    /**
     * Delivered on the main thread per ThreadMode.MAIN, so the views can be updated directly. An
     * event without an order bean leaves the panel unchanged, and the panel is only ever made
     * visible here, never hidden.
     */
    @org.greenrobot.eventbus.i(a = ThreadMode.MAIN)
    public void onReceiveTravellingOrderInfo(TravellingOrderEvent event) {
        if (event != null && event.getOrderBean() != null) {
            orderInfoLayout.setVisibility(View.VISIBLE);
            UploadPointResult.OrderListBean orderBean = event.getOrderBean();
            // A start of 3 equals the length of the three-character prefix, so only the formatted
            // number and the unit fall inside the emphasised span.
            distanceText.setText(buildDistanceSpan("已行驶" + DensityUtil.formatDistance(orderBean.getDistance()) + "公里", 3), TextView.BufferType.SPANNABLE);
            timeText.setText(buildTimeSpan("" + orderBean.getTime()), TextView.BufferType.SPANNABLE);
            // With no bill the cost is empty, so the text becomes just the unit character;
            // buildUnitSpan therefore always receives at least one character from here.
            final String cost = orderBean.getOrder_bill() != null ? orderBean.getOrder_bill().getSub_total() : "";
            LogUtil.debug("---cost is " + cost);
            moneyText.setText(buildUnitSpan(cost + "元", 0), TextView.BufferType.SPANNABLE);

        }
    }


    /**
     * Emphasises the text from start up to the last character and gives the final character the
     * normal style. For example, a six-character "25.00" plus unit with start 0 gets showOut over
     * 0-5 and showNormal over 5-6. The empty check returns a single space, but this file's caller
     * always appends the unit.
     */
    public SpannableString buildUnitSpan(String SpanString, int start) {
        if (TextUtils.isEmpty(SpanString)) {
            return new SpannableString(" ");
        }
        SpannableString spanString = new SpannableString(SpanString);
        LogUtil.debug("-->stringBuilder length is " + spanString.length() + "  content length is " + SpanString.length());
        spanString.setSpan(new TextAppearanceSpan(context, R.style.showOut), start, SpanString.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        //设置字体格式
        spanString.setSpan(new TextAppearanceSpan(context, R.style.showNormal), spanString.length() - 1, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * Adds three spans: normal over the first start characters, showOut from start to the end, and
     * normal again over the last two characters. For a three-character prefix, "12.5" and a
     * two-character unit (length 9) with start 3, this gives normal 0-3, showOut 3-9 and normal
     * 7-9.
     */
    public SpannableString buildDistanceSpan(String SpanString, int start) {
        if (TextUtils.isEmpty(SpanString)) {
            return new SpannableString(" ");
        }
        SpannableString spanString = new SpannableString(SpanString);
        LogUtil.debug("-->stringBuilder length is " + spanString.length() + "  content length is " + SpanString.length());
        spanString.setSpan(new TextAppearanceSpan(context, R.style.showNormal), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置字体格式
        spanString.setSpan(new TextAppearanceSpan(context, R.style.showOut), start, SpanString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spanString.setSpan(new TextAppearanceSpan(context, R.style.showNormal), spanString.length() - 2, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * Appends the minutes suffix, styling the passed text with showOut and the suffix with
     * showNormal. For "15" the result has length 4, with showOut over 0-2 and showNormal over 2-4.
     * The argument is "" plus the order time, so it is never empty here.
     */
    public SpannableString buildTimeSpan(String SpanString) {
        if (TextUtils.isEmpty(SpanString)) {
            return new SpannableString(" ");
        }
        SpannableString spanString = new SpannableString(SpanString + "分钟");
        spanString.setSpan(new TextAppearanceSpan(context, R.style.showOut), 0, SpanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置字体格式
        spanString.setSpan(new TextAppearanceSpan(context, R.style.showNormal), SpanString.length(), spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * Clearing naviViewListener here makes onDestroy skip its own teardown block, so the manager
     * is not unregistered twice. voiceCallback is released on this path but not in onDestroy, and
     * finish() comes last.
     */
    private void destroyNavi() {
        naviView.d();
        naviView.setAMapNaviViewListener(null);
        naviViewListener = null;
        online = false;
        LogUtil.debug("---NaviActivity onDestroy");
        naviManager.c();
        naviManager.b(naviListener);

        naviListener = null;
        if (voiceCallback != null) voiceCallback.release();
        finish();
    }

    private void onShowModeCross() {
        DensityUtil.onEvent(this, "NaviOnShowModeCross");
    }

    private void onGetNavigationText(String txt) {
        LogUtil.debug("--NaviActivity onGetNavigationText is " + txt + " mOnlive is " + online);
        if (online)
            voicePlayer.play(3, txt, voiceCallback);

    }

    /**
     * Reached from the manager's f() callback through WeakNaviListener. It makes the same
     * naviManager.c() call that teardown makes, then records the analytics event.
     */
    private void onArriveDestination() {
        naviManager.c();
        DensityUtil.onEvent(this, "arriveDestinNation");

    }

    /**
     * Reached from the manager's a(int[]) callback. It makes the same a(1) call that the route-id
     * path in initMapView makes directly.
     */
    private void calculateRouteSuccess() {
        naviManager.a(1);
        DensityUtil.onEvent(this, "calculateRouteSuccess");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.debug("---onCreate bundle is " + savedInstanceState);

    }

    /**
     * super.onBackPressed() runs first, then destroyNavi also calls finish(). Because destroyNavi
     * clears naviViewListener, the later onDestroy does not repeat the teardown.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        destroyNavi();
        LogUtil.debug("---onBackPress");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The navi view receives resume as b(), pause as c() and destroy as d().
        naviView.b();
    }

    @Override
    protected void onPause() {
        super.onPause();
        naviView.c();
    }

    /**
     * Cleans up only if destroyNavi has not already done so, which is shown by naviViewListener
     * still being set. The static naviListener is unregistered only when it still points to this
     * instance, so destroying an older instance after a newer one was created leaves the newer
     * registration alone. A destroy log line is written after super.onDestroy() in every case.
     */
    @Override
    protected void onDestroy() {
        if (naviViewListener != null) {
            naviView.d();
            naviView.setAMapNaviViewListener(null);
            naviViewListener = null;
            online = false;
            if (naviListener != null && naviListener.activityRef.get() == this) {
                naviManager.c();
                naviManager.b(naviListener);
                naviListener = null;
            }
        }
        super.onDestroy();

        if (log == null) {
            log = new Log();
        } else log.reset();
        log = DeviceUtils.fillLog(log, this, "B", "B1");
        log.setLog_data("NaviActivity onDestroy");
        AppLogger.write(gson.toJson(log) + "\n");

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_navi;

    }

    // 只弱引用页面，导航回调不会让页面无法回收
    static class WeakNaviListener extends NaviEventAdapter {
        /**
         * Each override calls super first, then forwards to the matching private handler only
         * while the activity has not been collected; otherwise the callback does nothing beyond
         * the adapter's own behaviour.
         */
        WeakReference<NaviActivity> activityRef;

        public WeakNaviListener(NaviActivity activity) {
            super();
            this.activityRef = new WeakReference<>(activity);

        }

        @Override
        public void a(int[] ids) {
            super.a(ids);
            if (activityRef.get() != null) {
                activityRef.get().calculateRouteSuccess();
            }
        }

        @Override
        public void f() {
            super.f();
            if (activityRef.get() != null) {
                activityRef.get().onArriveDestination();
            }
        }

        @Override
        public void a(String text) {
            super.a(text);
            if (activityRef.get() != null) {
                activityRef.get().onGetNavigationText(text);
            }

        }

        /**
         * Only the notification is forwarded: the model object is not passed on, and
         * onShowModeCross just records an analytics event.
         */
        @Override
        public void a(com.amap.api.navi.model.e mAMapModelCross) {
            super.a(mAMapModelCross);
            if (activityRef.get() != null) {
                activityRef.get().onShowModeCross();
            }

        }

    }

}
