/*
 * Robolectric tests for the home screen: the dashboard figures and feed cards, going online and
 * offline, location uploads, the unfinished-orders popup, pull-to-refresh and the drawer items.
 * Each test adds one driver with token "token-7" to the runner's backend, seeds orders, messages,
 * ads or wallet data there, and then enters through home(). home() stores the session, so the
 * splash skips login. It is public and static, like drawerItem, because the car-screen tests use
 * both to reach home and its drawer. Assertions read visible texts, view visibility, the runner's
 * running services, or backend state changed by the app's requests.
 */
package com.velvilin.onlinebookedcar.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvilin.onlinebookedcar.AppRunner;
import android.support.design.widget.NavigationView;
import com.velvilin.onlinebookedcar.utils.PreferenceUtils;
import com.velvilin.onlinebookedcar.views.activities.user.login.LoginActivityTest;
import com.velvilin.onlinebookedcar.views.activities.withmoney.NewWalletActivity;
import com.velvilin.onlinebookedcar.views.activities.withmoney.WalletLogTest;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.service.CoordinateCollectService;
import com.velvilin.onlinebookedcar.service.CoorService;
import com.velvilin.onlinebookedcar.service.LocationService;
import com.x.m.r.account.AccountHolder;
import com.x.m.r.prefs.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import backend.Ads;
import backend.Drivers;
import backend.Lbs;
import backend.Links;
import backend.Messages;
import backend.Orders;

/** The home screen: the dashboard and its feed, going online and offline, the unfinished orders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeActivityTest {

    private AppRunner runner;
    private Drivers.Driver driver;

    @Before
    public void setUp() {
        runner = new AppRunner();
        driver = runner.backend.drivers.add("13800000001", "123456", "张", "师傅", "渝A12345");
        driver.token = "token-7";
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    /** From the start with a stored session to the home screen, its figures loaded. */
    private HomeActivity home() {
        return home(runner, driver);
    }

    /** From the start with the driver's stored session to the home screen, its figures loaded. */
    public static HomeActivity home(AppRunner runner, Drivers.Driver driver) {
        // A stored token and driver id make the splash go straight to home; without a token it
        // opens login instead.
        AccountHolder.UserTokenProvider.save(driver.token, runner.app);
        PrefsHelper.getInstance(runner.app).put("key_driverId", driver.id);
        runner.launch();
        // Waits up to 8000 ms of simulated time for HomeActivity to become the current screen.
        HomeActivity home = (HomeActivity) runner.until(HomeActivity.class, 8000);
        // An extra 1500 ms lets home's requests answer, so callers read loaded figures rather than
        // empty views.
        runner.step(1500);
        return home;
    }

    /**
     * Clicks a view on the current screen, then lets 1500 ms pass so the click's requests and UI
     * updates finish.
     */
    private void click(int id) {
        runner.current.findViewById(id).performClick();
        runner.step(1500);
    }

    @Test
    public void withStoredTokenTheSplashOpensHomeAndReportsTheLogin() {
        assertNotNull(home());
        // The backend records a login time under the token only when home reports the login.
        assertNotNull(runner.backend.drivers.lastLoginTime("token-7"));
    }

    @Test
    public void theDashboardShowsTodaysFiguresOrdersTipAndAdOfTheDriver() {
        // One finished order with fare 25.5, expected on screen as "25.50", and one open order
        // that supplies the "解放碑" and "江北机场" texts.
        runner.backend.orders.finish(runner.backend.orders.place(driver, "1", "观音桥", "南坪"), 25.5);
        runner.backend.orders.place(driver, "1", "解放碑", "江北机场");
        runner.backend.messages.send(driver, "sys_txt_msg", "今晚有雨，注意安全", "", "");
        runner.backend.ads.placeAd(Ads.MESSAGE, "新春活动");
        List<String> texts = AppRunner.visibleTexts(home());
        // contains matches whole text-view strings, so each expected value must be an entire
        // label, not part of one.
        for (String text : new String[] {"张师傅", "渝A12345", "0", "25.50", "1单", "解放碑", "江北机场", "今晚有雨，注意安全", "新春活动"}) {
            assertTrue(text + " in " + texts, texts.contains(text));
        }
    }

    @Test
    public void aReservationInTheFeedShowsItsOwnTime() {
        Orders.Order order = runner.backend.orders.place(driver, "2", "解放碑", "江北机场");
        // The reservation is set one hour ahead; the feed must show that moment as HH:mm:ss in the
        // default time zone. For example, 13:20:07 is expected as "13:20:07".
        order.appointmentAt = System.currentTimeMillis() + 3600 * 1000L;
        List<String> texts = AppRunner.visibleTexts(home());
        String time = new SimpleDateFormat("HH:mm:ss").format(new Date(order.appointmentAt));
        assertTrue(time + " in " + texts, texts.contains(time));
    }

    @Test
    public void hidingTheTipAndTheAdClosesThemForTheDriver() {
        Messages.Msg msg = runner.backend.messages.send(driver, "sys_txt_msg", "今晚有雨", "", "");
        Ads.PlacedAd ad = runner.backend.ads.placeAd(Ads.MESSAGE, "新春活动");
        HomeActivity home = home();
        // Position 0 is tapped twice: hiding the first card moves the other one into that slot.
        home.recycleview.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageViewHide).performClick();
        runner.step(1500);
        home.recycleview.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageViewHide).performClick();
        runner.step(1500);
        assertTrue(msg.closed);
        assertTrue(runner.backend.ads.closed(driver.id, ad.id));
    }

    @Test
    public void playingTheVoiceTipMarksItRead() {
        String url = runner.backend.url() + "voice/1.mp3";
        // Registers a 3000 ms clip for the URL so the shadow media player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        Messages.Msg msg = runner.backend.messages.send(driver, "sys_audio_msg", "", url, "3s");
        HomeActivity home = home();
        home.recycleview.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linearBroadcastVoice).performClick();
        runner.step(1500);
        assertTrue(msg.read);
    }

    @Test
    public void goingOnlineStartsTheServicesAndALocationFixReachesTheBackend() {
        home();
        // Going online should mark the driver online at the backend and start the collect,
        // coordinate and location services.
        click(R.id.btnOnline);
        assertTrue(runner.backend.lbs.isOnline(driver));
        assertEquals(View.VISIBLE, runner.current.findViewById(R.id.lay_btnAfterOnlineLeft).getVisibility());
        assertTrue(runner.services.containsKey(CoordinateCollectService.class.getName()));
        assertTrue(runner.services.containsKey(CoorService.class.getName()));
        assertTrue(runner.services.containsKey(LocationService.class.getName()));
        // Feeds a fix with a given latitude, longitude and time; after 11 s of simulated time the
        // newest uploaded point must carry latitude 29.6.
        runner.locate(29.6000, 106.6000, System.currentTimeMillis());
        runner.step(11000);
        List<Lbs.Point> points = runner.backend.lbs.points(driver);
        assertEquals(29.6, points.get(points.size() - 1).latitude, 1e-6);
    }

    @Test
    public void aFixWithTheTimeOfThePreviousOneIsNotUploadedAgain() {
        home();
        click(R.id.btnOnline);
        long time = System.currentTimeMillis();
        // Two fixes carry the same timestamp 100 ms apart; the loop then counts uploaded points
        // with that time, and exactly one must exist.
        runner.locate(29.6000, 106.6000, time);
        runner.step(100);
        runner.locate(29.6000, 106.6000, time);
        runner.step(11000);
        int same = 0;
        for (Lbs.Point p : runner.backend.lbs.points(driver)) {
            same += p.time == time ? 1 : 0;
        }
        assertEquals(1, same);
    }

    @Test
    public void goingOfflineStopsTheServices() {
        home();
        click(R.id.btnOnline);
        click(R.id.id_Offline);
        assertFalse(runner.backend.lbs.isOnline(driver));
        assertEquals(View.VISIBLE, runner.current.findViewById(R.id.lay_btnOnline).getVisibility());
        // An empty services map means that going offline stopped every service going online had
        // started.
        assertTrue(runner.services.isEmpty());
    }

    @Test
    public void aDriverStillOnlineOpensHomeInTheOnlineState() {
        runner.backend.lbs.online(driver);
        home();
        // A driver already online at the backend gets home with the go-online button hidden.
        assertEquals(View.GONE, runner.current.findViewById(R.id.lay_btnOnline).getVisibility());
    }

    @Test
    public void theUnfinishedOrdersPopupListsTheDriversOpenOrders() {
        runner.backend.lbs.online(driver);
        runner.backend.orders.place(driver, "1", "解放碑", "江北机场");
        // Another driver's open order at "沙坪坝" must not appear in this driver's popup.
        runner.backend.orders.place(runner.backend.drivers.add("13800000002", "123456", "李", "四", "渝B1"), "1", "沙坪坝", "大学城");
        home();
        click(R.id.id_toOrderlist);
        // The popup is taken from the most recent PopupWindow the shadow app recorded.
        PopupWindow popup = shadowOf(runner.app).getLatestPopupWindow();
        List<String> texts = AppRunner.visibleTexts(popup.getContentView());
        assertTrue(texts.toString(), texts.contains("解放碑"));
        assertFalse(texts.toString(), texts.contains("沙坪坝"));
    }

    @Test
    public void loadingMoreUnfinishedOrdersKeepsTheOnesAlreadyListed() {
        runner.backend.lbs.online(driver);
        for (String start : new String[] {"解放碑", "观音桥", "南坪", "杨家坪"}) {
            runner.backend.orders.place(driver, "1", start, "江北机场");
        }
        home();
        click(R.id.id_toOrderlist);
        View popup = shadowOf(runner.app).getLatestPopupWindow().getContentView();
        ((SwipeToLoadLayout) popup.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        runner.step(1500);
        assertEquals(4, ((RecyclerView) popup.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void thePullHeaderShowsOnlyWhileTheListIsPulledOrRefreshingAndLoadMoreNever() {
        HomeActivity home = home();
        View root = home.getWindow().getDecorView();
        // The decor view is laid out first, so the list has on-screen bounds for the touch points
        // below.
        WalletLogTest.layOut(root);
        assertFalse(AppRunner.visibleTexts(home).contains("下拉刷新"));
        assertFalse(AppRunner.visibleTexts(home).contains("加载更多"));
        Rect list = new Rect();
        assertTrue(home.recycleview.getGlobalVisibleRect(list));
        float x = list.exactCenterX();
        // Touches start 10 px below the list's top edge, centered horizontally.
        float y = list.top + 10;
        long t = SystemClock.uptimeMillis();
        // Down, then moves 200 px and 400 px lower over 40 ms: a pull-down gesture on the list.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + 200, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x, y + 400, 0));
        // While the finger is still down, the pull header text must already be visible.
        assertTrue(AppRunner.visibleTexts(home).contains("下拉刷新"));
        // Releasing after the pull starts a refresh, and the header stays until the refresh
        // completes within the next 1500 ms.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y + 400, 0));
        assertTrue(home.swipeToLoadLayout.isRefreshing());
        assertTrue(AppRunner.visibleTexts(home).contains("下拉刷新"));
        runner.step(1500);
        assertFalse(home.swipeToLoadLayout.isRefreshing());
        assertFalse(AppRunner.visibleTexts(home).contains("下拉刷新"));
        assertFalse(AppRunner.visibleTexts(home).contains("加载更多"));
    }

    /** Opens the drawer of home (the current screen) and taps its header item. */
    public static void drawerItem(AppRunner runner, int id) {
        // Opens the drawer with the left button; the item is then looked up in the
        // NavigationView's first header view, not in its menu.
        runner.click(R.id.ivOpenLeft);
        runner.step(1500);
        ((NavigationView) runner.current.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(id).performClick();
        runner.step(1500);
    }

    @Test
    public void theDrawersWalletShowsTheBalance() {
        // Deposits 128.50; the check searches the joined text list for "128.5", so both "128.5"
        // and "128.50" pass.
        runner.backend.wallet.deposit(driver, "10", "128.50");
        home();
        drawerItem(runner, R.id.lay_myaccount);
        assertTrue(runner.current instanceof NewWalletActivity);
        assertTrue(AppRunner.visibleTexts(runner.current).toString(), AppRunner.visibleTexts(runner.current).toString().contains("128.5"));
    }

    @Test
    public void theDrawersVoiceSwitchIsKept() {
        home();
        drawerItem(runner, R.id.id_menuBtn);
        // The first tap stores 2 under "key_voiceopen" and the second stores 1, so each tap flips
        // the stored value.
        assertEquals(2, PreferenceUtils.getInt(runner.app, "key_voiceopen"));
        drawerItem(runner, R.id.id_menuBtn);
        assertEquals(1, PreferenceUtils.getInt(runner.app, "key_voiceopen"));
    }

    @Test
    public void theDrawersTrainingPageListsTheTrainingCourses() throws Exception {
        runner.backend.links.add(Links.TRAIN, "安全驾驶培训", "雨天慢行");
        // Enters through the login screen instead of home(), with the driver's phone and password.
        LoginActivityTest.logIn(runner, driver.phone, "123456");
        runner.step(1500);
        drawerItem(runner, R.id.lay_train);
        String url = shadowOf((WebView) runner.current.findViewById(R.id.webView)).getLastLoadedUrl();
        // Downloads the page at the WebView's last URL and reads it whole, using Scanner with the
        // "\\A" delimiter, to check the course title is in the HTML.
        assertTrue(url, new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8").useDelimiter("\\A").next().contains("安全驾驶培训"));
    }
}
