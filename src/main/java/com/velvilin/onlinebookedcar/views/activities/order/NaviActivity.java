/*
 * Runs turn-by-turn driving navigation in an AMapNaviView and overlays the current order's
 * travelled distance, time and fare. initMapView, reached from initData, sets up the view and
 * registers a static NaviEventListener with the shared AMapNavi instance. It then either starts
 * navigation on a route id passed in the intent, or asks AMapNavi to calculate a route from start
 * and end point lists and starts navigation when the calculation succeeds. The online flag marks
 * live navigation: voice text is spoken only while it is set, and releaseNavi clears it so that
 * teardown by back, cancel or onDestroy runs once. Order updates arrive over EventBus and are
 * shown as styled spans.
 */
package com.velvilin.onlinebookedcar.views.activities.order;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.NaviLatLng;
import com.google.gson.Gson;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseOrderActivity;
import com.velvilin.onlinebookedcar.data.entity.Log;
import com.velvilin.onlinebookedcar.data.entity.UploadPointResult;
import com.velvilin.onlinebookedcar.utils.DensityUtils;
import com.velvilin.onlinebookedcar.utils.DeviceInfoUtils;
import com.velvilin.onlinebookedcar.utils.LogFileManager;
import com.velvilin.onlinebookedcar.utils.NaviLogListener;
import com.velvilin.onlinebookedcar.utils.NaviMapLogListener;
import com.velvilin.utils.LogUtils;
import com.x.m.r.audio.CachedAudioPlayer;
import com.app.model.OrderListHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NaviActivity extends BaseOrderActivity {

    /**
     * Created with the saved state in initMapView. The activity's onResume, onPause and
     * releaseNavi forward their lifecycle calls to it.
     */
    AMapNaviView naviView;
    private TextView distanceView;
    private TextView timeView;
    private TextView moneyView;
    private LinearLayout orderInfoLayout;
    private AMapNavi naviManager;
    /**
     * Static, so one field is shared by every instance. It is set in initMapView and nulled in
     * releaseNavi after being removed from AMapNavi.
     */
    private static NaviEventListener naviEventListener;
    private NaviMapLogListener naviViewListener;
    private int routeId;
    /**
     * True from initMapView until releaseNavi. It gates voice output and decides whether onDestroy
     * still has to release navigation.
     */
    private boolean online;

    /**
     * Reached through NaviEventListener when AMapNavi reports arrival. It stops guidance but
     * leaves the screen open.
     */
    private void onArriveDestination() {
        naviManager.stopNavi();
        DensityUtils.logEvent(this, "arriveDestinNation");
    }

    Gson gson = new Gson();
    /**
     * One record is reused for every log line this activity writes: it is reset or created, filled
     * by DeviceInfoUtils.fillLog, then written by gson as a single JSON line.
     */
    Log log;

    /**
     * The calculation branch of initMapView depends on this callback to start navigation; the
     * route-id branch calls startNavi itself.
     */
    private void onCalculateRouteSuccess() {
        naviManager.startNavi(1);
        DensityUtils.logEvent(this, "calculateRouteSuccess");
    }

    private void notifyShowModeCross() {
        DensityUtils.logEvent(this, "NaviOnShowModeCross");
    }

    private void destroyNavi() {
        releaseNavi();
        finish();
    }

    /**
     * Tears down the view, both listeners and the audio player, and clears online. destroyNavi
     * always calls it; onDestroy calls it only while online is still true, so the release happens
     * once per activity.
     */
    private void releaseNavi() {
        naviView.onDestroy();
        naviView.setAMapNaviViewListener(null);
        naviViewListener = null;
        online = false;
        LogUtils.logDebug("---NaviActivity onDestroy");
        naviManager.stopNavi();
        // The listener is removed before the static field is nulled, so AMapNavi stops calling
        // into this activity.
        naviManager.removeAMapNaviListener(naviEventListener);
        naviEventListener = null;
        // Copied to a local so that the null check and the release act on the same reference.
        CachedAudioPlayer player = audioPlayer;
        if (player != null) {
            player.release();
        }
    }

    private void onNavigationText(String text) {
        LogUtils.logDebug("--NaviActivity onGetNavigationText is " + text + " mOnlive is " + online);
        // Text is dropped once online is false, so prompts that arrive during teardown are not
        // spoken.
        if (online)
            speechPlayer.speak(3, text, audioPlayer);
    }

    /**
     * Forwards AMapNavi callbacks to the activity. Each override first lets NaviLogListener handle
     * the event, then calls the activity only if the weak reference still resolves.
     */
    static class NaviEventListener extends NaviLogListener {
        /**
         * Weak, so the static listener field does not keep a destroyed activity reachable.
         */
        WeakReference<NaviActivity> activityRef;

        public NaviEventListener(NaviActivity activity) {
            activityRef = new WeakReference<NaviActivity>(activity);
        }

        @Override
        public void onCalculateRouteSuccess(int[] routeIds) {
            super.onCalculateRouteSuccess(routeIds);
            if (null != activityRef.get()) {
                activityRef.get().onCalculateRouteSuccess();
            }
        }

        @Override
        public void onArriveDestination() {
            super.onArriveDestination();
            if (null != activityRef.get()) {
                activityRef.get().onArriveDestination();
            }
        }

        @Override
        public void onGetNavigationText(String s) {
            super.onGetNavigationText(s);
            if (null != activityRef.get()) {
                activityRef.get().onNavigationText(s);
            }
        }

        @Override
        public void showModeCross(com.amap.api.navi.model.AMapModelCross cross) {
            super.showModeCross(cross);
            if (null != activityRef.get()) {
                activityRef.get().notifyShowModeCross();
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Base back handling runs first. destroyNavi then releases navigation and finishes the
        // activity, and clearing online keeps onDestroy from releasing a second time.
        super.onBackPressed();
        destroyNavi();
        LogUtils.logDebug("---onBackPress");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.logDebug("---onCreate bundle is " + savedInstanceState);
    }

    /**
     * Writes a log record; navigation not already torn down by back or cancel is released here.
     */
    @Override
    protected void onDestroy() {
        if (online) {
            releaseNavi();
        }
        super.onDestroy();
        // Uses the same reuse pattern as the other log writes: an existing record is reset rather
        // than replaced, then fillLog fills it with the "B" and "B1" arguments.
        if (log == null) {
            log = new Log();
        } else {
            log.reset();
        }
        log = DeviceInfoUtils.fillLog(log, this, "B", "B1");
        log.setLog_data("NaviActivity onDestroy");
        LogFileManager.writeLog(gson.toJson(log) + "\n");
    }

    @Override
    protected void onPause() {
        super.onPause();
        naviView.onPause();
    }

    /**
     * EventBus delivers OrderListHolder posts on the main thread, so views are updated directly. A
     * holder without an order is ignored and leaves the info layout as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveTravellingOrderInfo(OrderListHolder holder) {
        if (holder != null && holder.getOrder() != null) {
            orderInfoLayout.setVisibility(View.VISIBLE);
            UploadPointResult.OrderListBean bean = holder.getOrder();

            // The prefix 已行驶 is three characters, which is why 3 is the split point passed to
            // buildDistanceSpan. For example, distance 12.34 is formatted to one decimal and the
            // text becomes 已行驶12.3公里.
            distanceView.setText(buildDistanceSpan("已行驶" + DensityUtils.formatOneDecimal(bean.getDistance()) + "公里", 3), TextView.BufferType.SPANNABLE);
            timeView.setText(buildTimeSpan("" + bean.getTime()), TextView.BufferType.SPANNABLE);
            // The fare falls back to an empty string when the order has no bill, so buildPriceSpan
            // receives just 元.
            String cost = "";
            if (bean.getOrder_bill() != null)
                cost = bean.getOrder_bill().getSub_total();
            LogUtils.logDebug("---cost is " + cost);
            moneyView.setText(buildPriceSpan(cost + "元", 0), TextView.BufferType.SPANNABLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        naviView.onResume();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initMapView(savedInstanceState);
    }

    /**
     * Order matters here. naviView gets onCreate with the saved state before its options and
     * listener are set. The event listener is added to AMapNavi before a route is selected or
     * calculated, so callbacks from either branch reach it.
     */
    private void initMapView(Bundle savedInstanceState) {
        naviView = findViewById(R.id.naviview);
        naviView.onCreate(savedInstanceState);
        distanceView = findViewById(R.id.tvDis);
        timeView = findViewById(R.id.tvTime);
        moneyView = findViewById(R.id.tvMoney);
        orderInfoLayout = findViewById(R.id.linearOrderInfo);
        LogUtils.logDebug("----initMapView bundle is " + savedInstanceState);
        online = true;
        naviManager = AMapNavi.getInstance(this);
        naviViewListener = new NaviMapLogListener() {
            // 取消导航
            @Override
            public void onNaviCancel() {
                super.onNaviCancel();
                LogUtils.logDebug("----onNaviCancel");
                destroyNavi();
            }
        };
        naviView.setAMapNaviViewListener(naviViewListener);
        // -1 is the default when no route id was passed, and it selects the calculation branch
        // below.
        routeId = getIntent().getIntExtra("routeId", -1);
        LogUtils.logDebug("---routeId is " + routeId);
        naviEventListener = new NaviEventListener(this);
        AMapNaviViewOptions options = new AMapNaviViewOptions();
        options.setAutoDrawRoute(true);
        options.setLaneInfoShow(true);
        options.setLeaderLineEnabled(Color.argb(100, 215, 0, 15));
        options.setCarBitmap(((BitmapDrawable) getResources().getDrawable(R.mipmap.netcar)).getBitmap());
        naviView.setViewOptions(options);
        naviManager.addAMapNaviListener(naviEventListener);
        if (routeId != -1) {
            naviManager.selectRouteId(routeId);
            naviManager.startNavi(1);
            // Only the last entry of voiceList is spoken, although the first entry is the one
            // logged.
            ArrayList<String> voiceList = getIntent().getStringArrayListExtra("voiceList");
            if (voiceList != null && voiceList.size() > 0) {
                LogUtils.logDebug("---voice is " + voiceList.get(0));
                speechPlayer.speak(3, voiceList.get(voiceList.size() - 1), audioPlayer);
            }
            if (log == null) {
                log = new Log();
            } else {
                log.reset();
            }
            log = DeviceInfoUtils.fillLog(log, this, "B", "B1");
            log.setLog_data("from mul routes into NaviActivity routeId is " + routeId);
            LogFileManager.writeLog(gson.toJson(log) + "\n");
        } else {
            // Start and end points arrive as NaviLatLng lists under the "s" and "e" extras.
            // Navigation starts later, in onCalculateRouteSuccess.
            ArrayList<NaviLatLng> startList = getIntent().getParcelableArrayListExtra("s");
            ArrayList<NaviLatLng> endList = getIntent().getParcelableArrayListExtra("e");
            naviManager.calculateDriveRoute(startList, endList, null, 2);
            LogUtils.logDebug("---startList is " + startList + "  endList is " + endList);

            if (log == null) {
                log = new Log();
            } else {
                log.reset();
            }
            log = DeviceInfoUtils.fillLog(log, this, "B", "B1");
            log.setLog_data("into NaviActivity ");
            LogFileManager.writeLog(gson.toJson(log) + "\n");
        }
    }

    /**
     * Splits content at lastIndexOf: [0, lastIndexOf) gets showNormal and the rest gets showOut,
     * then a later span sets the last two characters back to showNormal. For 已行驶12.3公里 with 3
     * (length 9), that gives [0,3) normal, [3,9) out and [7,9) normal, so only 12.3 keeps the
     * showOut style. Empty input returns a single space.
     */
    public SpannableString buildDistanceSpan(String content, int lastIndexOf) {
        if (TextUtils.isEmpty(content)) {
            return new SpannableString(" ");
        } else {
            SpannableString stringBuilder;
            stringBuilder = new SpannableString(content);
            LogUtils.logDebug("-->stringBuilder length is " + stringBuilder.length() + "  content length is " + content.length());

            stringBuilder.setSpan(new TextAppearanceSpan(context, R.style.showNormal), 0, lastIndexOf, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new TextAppearanceSpan(context, R.style.showOut), lastIndexOf, content.length(),  Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // 末尾两个字符恢复普通样式
            stringBuilder.setSpan(new TextAppearanceSpan(context, R.style.showNormal), stringBuilder.length()-2, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return stringBuilder;
        }
    }

    /**
     * Appends 分钟, styling the number with showOut and the unit with showNormal. For "25" the text
     * is 25分钟, with [0,2) out and [2,4) normal. Empty content returns a single space without the
     * unit.
     */
    public SpannableString buildTimeSpan(String content) {
        if (TextUtils.isEmpty(content)) {
            return new SpannableString(" ");
        } else {
            SpannableString stringBuilder = new SpannableString(content + "分钟");

            stringBuilder.setSpan(new TextAppearanceSpan(context, R.style.showOut), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new TextAppearanceSpan(context, R.style.showNormal), content.length(), stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return stringBuilder;
        }
    }

    /**
     * Styles [lastIndexOf, length-1) with showOut and the final unit character with showNormal.
     * For 12.5元 with 0 (length 5), that is [0,4) out and [4,5) normal. With an empty fare the text
     * is just 元, the first span is empty and only the unit is styled.
     */
    public SpannableString buildPriceSpan(String content, int lastIndexOf) {
        if (TextUtils.isEmpty(content)) {
            return new SpannableString(" ");
        } else {
            SpannableString stringBuilder;
            stringBuilder = new SpannableString(content);
            LogUtils.logDebug("-->stringBuilder length is " + stringBuilder.length() + "  content length is " + content.length());

            stringBuilder.setSpan(new TextAppearanceSpan(context, R.style.showOut), lastIndexOf, content.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 最后一个字符（单位）使用普通样式
            stringBuilder.setSpan(new TextAppearanceSpan(context, R.style.showNormal), stringBuilder.length()-1, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return stringBuilder;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_navi;
    }
}
