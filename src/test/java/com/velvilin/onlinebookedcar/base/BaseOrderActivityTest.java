/*
 * Drives the app through AppRunner against its backend object. Each test starts from a driver who
 * is stored as logged in, online and on the home screen. The backend then pushes an order,
 * message, payment or log request, and the looper is advanced with step or until. The test checks
 * the popup, toast, dialog, notification or backend state that results. setUp must save the token,
 * driver id and IM account before launch so the app starts with that session. The reservation
 * helper and spoke are shared read-outs, and tearDown stops the runner after every test.
 */
package com.velvilin.onlinebookedcar.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;

import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.AppRunner;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.utils.SessionPrefs;
import com.velvilin.onlinebookedcar.data.entity.FullOrderInfo;
import com.velvilin.onlinebookedcar.utils.DateUtil;
import com.velvilin.onlinebookedcar.utils.LogFileManager;
import com.velvilin.onlinebookedcar.views.activities.HomeActivity;
import com.velvilin.onlinebookedcar.views.activities.order.EvaluateActivity;
import com.velvilin.onlinebookedcar.views.activities.order.TravelActivity;
import com.x.m.r.account.AccountHolder;
import com.x.m.r.prefs.PrefsHelper;

import org.apache.commons.lang3.StringEscapeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import backend.Drivers;
import backend.Intercity;
import backend.Logs;
import backend.Orders;
import backend.Trips;

/** Orders pushed over IM to an online driver on the home screen: reservations, real-time orders, alerts, log requests. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BaseOrderActivityTest {

    /**
     * A new runner for each test; it holds the app, the backend and the looper clock that step and
     * until advance.
     */
    private AppRunner runner;
    private Drivers.Driver driver;

    @Before
    public void setUp() {
        runner = new AppRunner();
        // The phone plays the app's raw chimes.
        for (int sound : new int[] {R.raw.hes, R.raw.hes21, R.raw.hes22}) {
            // Registers each raw chime's resource URI with Robolectric's media player shadow, with
            // a 1000 ms duration and no preparation delay, so the app can prepare and play those
            // sounds.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + runner.app.getPackageName() + "/" + sound),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        // The one driver the backend pushes to; its token, id and IM credentials are stored below
        // under the keys the app reads.
        driver = runner.backend.drivers.add("13800000001", "123456", "张", "师傅", "渝A12345");
        driver.token = "token-7";
        runner.backend.lbs.online(driver);
        // The session is saved before launch so the launched app finds it; until then waits up to
        // 8000 ms of looper time for the home screen.
        AccountHolder.UserTokenProvider.save("token-7", runner.app);
        PrefsHelper.getInstance(runner.app).put("key_driverId", driver.id);
        SessionPrefs.saveAccount(driver.imId);
        SessionPrefs.saveToken(driver.imToken);
        runner.launch();
        runner.until(HomeActivity.class, 8000);
        // A further 1.5 s lets the home screen settle before any test pushes to it.
        runner.step(1500);
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    /** The popup of the pushed reservation, once its countdown runs. */
    private PopupWindow reservation(Orders.Order order) {
        // Two seconds of looper time let the pushed order arrive and its popup show; the
        // application's latest popup window is taken to be that order's.
        runner.step(2000);
        PopupWindow popup = shadowOf(runner.app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        List<String> texts = AppRunner.visibleTexts(popup.getContentView());
        // The message carries the whole text list, so a failure shows what the popup did show.
        assertTrue(texts.toString(), texts.contains(order.start) && texts.contains("预约单"));
        return popup;
    }

    @Test
    public void aReservationPopsUpWithItsCountdownAndAcceptMakesItTheDrivers() {
        // Type "2" gives the reservation popup, whose label reservation checks; the tests below
        // use "1" for a real-time order.
        Orders.Order order = runner.backend.orders.dispatch(driver, "2", "观音桥", "江北机场");
        PopupWindow popup = reservation(order);
        // Two seconds in, the countdown reads 19s; the countdown test below lets 20 more seconds
        // pass to run it out.
        assertTrue(AppRunner.visibleTexts(popup.getContentView()).toString(), AppRunner.visibleTexts(popup.getContentView()).contains("19s"));
        popup.getContentView().findViewById(R.id.id_ReceivedLayout).performClick();
        runner.step(2000);
        // Acceptance is checked on the backend's order, not on the screen.
        assertEquals(driver.id, order.driverId);
    }

    @Test
    public void aRealTimeOrderIsAcceptedIntoTheTripScreen() {
        Orders.Order order = runner.backend.orders.dispatch(driver, "1", "解放碑", "南坪");
        runner.step(1500);
        PopupWindow popup = shadowOf(runner.app).getLatestPopupWindow();
        assertTrue(AppRunner.visibleTexts(popup.getContentView()).contains("解放碑"));
        popup.getContentView().findViewById(R.id.btnReceived).performClick();
        runner.until(TravelActivity.class, 3000);
        runner.step(2000);
        assertEquals(driver.id, order.driverId);
        assertTrue(runner.current instanceof TravelActivity);
        RecyclerView list = runner.current.findViewById(R.id.recycleview);
        assertTrue(AppRunner.visibleTexts(list).toString(), AppRunner.visibleTexts(list).contains("解放碑"));
    }

    @Test
    public void aRealTimeOrderIsNotAcceptedBeforeTheDriverIsLocated() {
        Orders.Order order = runner.backend.orders.dispatch(driver, "1", "解放碑", "南坪");
        runner.step(1500);
        ((AppApplication) runner.app).setDriverLocation(null);
        shadowOf(runner.app).getLatestPopupWindow().getContentView().findViewById(R.id.btnReceived).performClick();
        runner.step(2000);
        assertEquals("正在定位，请稍后", ShadowToast.getTextOfLatestToast());
        assertNull(order.driverId);
    }

    @Test
    public void refusingAReservationReleasesIt() {
        Orders.Order order = runner.backend.orders.dispatch(driver, "2", "观音桥", "江北机场");
        reservation(order).getContentView().findViewById(R.id.id_notReceived).performClick();
        runner.step(2000);
        // Refusing clears offeredTo as well, while a countdown that runs out leaves it set (next
        // test).
        assertNull(order.offeredTo);
        assertNull(order.driverId);
    }

    @Test
    public void aCountdownThatRunsOutClosesThePopupWithoutAnAnswer() {
        Orders.Order order = runner.backend.orders.dispatch(driver, "2", "观音桥", "江北机场");
        PopupWindow popup = reservation(order);
        runner.step(20000);
        assertFalse(popup.isShowing());
        // With no answer sent, the backend still has the order offered to this driver.
        assertEquals(driver, order.offeredTo);
        assertNull(order.driverId);
    }

    @Test
    public void aReservationTakenByAnotherDriverFailsTheGrab() {
        Orders.Order order = runner.backend.orders.dispatch(driver, "2", "观音桥", "江北机场");
        PopupWindow popup = reservation(order);
        Drivers.Driver other = runner.backend.drivers.add("13800000002", "123456", "李", "四", "渝B1");
        // A second driver takes the order on the backend first, by the order id with an "N"
        // prefix, before this driver's tap.
        runner.backend.orders.receive(other, "N" + order.id);
        popup.getContentView().findViewById(R.id.id_ReceivedLayout).performClick();
        runner.step(1500);
        assertEquals(other.id, order.driverId);
        // The lost grab shows as a dialog, not a toast.
        assertTrue(AppRunner.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("抢单失败!"));
    }

    @Test
    public void aReservationCancelledByThePassengerLeavesThePopup() {
        Orders.Order order = runner.backend.orders.dispatch(driver, "2", "观音桥", "江北机场");
        PopupWindow popup = reservation(order);
        runner.backend.orders.cancel(order);
        runner.step(1500);
        assertFalse(popup.isShowing());
        assertTrue(ShadowToast.showedToast("乘客取消了订单"));
    }

    @Test
    public void aPassengerCancellationOfARealTimeOrderReachesTheScreen() {
        Orders.Order order = runner.backend.orders.dispatch(driver, "1", "解放碑", "南坪");
        runner.step(1500);
        runner.backend.orders.cancel(order);
        runner.step(1500);
        assertTrue(ShadowToast.showedToast("乘客取消了订单"));
    }

    /** Whether the iFlytek stand-in began a speech since the log was cleared. */
    private static boolean spoke() {
        // Only entries logged after the last ShadowLog.clear are read, so a match means playback
        // began since then.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("KqwSpeechCompound")) {
            if (item.msg.equals("开始播放")) return true;
        }
        return false;
    }

    @Test
    public void aSpokenSystemNoticeIsSpoken() {
        // Cleared first so speech logged during startup does not count.
        ShadowLog.clear();
        runner.backend.messages.send(driver, "sys_txttoaudio_msg", "请注意安全驾驶", "", "");
        runner.step(500);
        assertTrue(spoke());
    }

    @Test
    public void thePassengersPaymentIsSpokenAndReachesTheRatingScreen() {
        Orders.Order order = runner.backend.orders.place(driver, "1", "解放碑", "南坪");
        Trips.Trip trip = runner.backend.trips.trip(order);
        // State, fare and pay method are set before info is read, so the FullOrderInfo handed to
        // the rating screen carries them.
        trip.state = 2;
        trip.fare = 23.5;
        trip.payMethod = "online";
        FullOrderInfo ended = new Gson().fromJson(runner.backend.trips.info(order), FullOrderInfo.class);
        runner.open(new Intent(runner.app, EvaluateActivity.class).putExtra("key_orderresult_detail", ended));
        runner.step(1500);
        // The bill has no coupon, so the sub total equals the amount shown: blanked to see it written again.
        TextView amount = runner.current.findViewById(R.id.id_Money);
        // Blanked so the assertion below sees a fresh write by the payment handling, not the text
        // shown on opening.
        amount.setText("");
        ShadowLog.clear();
        runner.backend.trips.pay(order, "12");
        runner.step(500);
        assertTrue(spoke());
        // The fare 23.5, written with two decimals, reads "23.50".
        assertEquals("23.50", amount.getText().toString());
    }

    @Test
    public void aFutureIntercityOrderPostsTheOrderNotification() {
        Intercity.Route route = runner.backend.intercity.addRoute("重庆—成都", 120);
        runner.backend.intercity.placeAppointment(driver, runner.backend.intercity.addStation(route, "观音桥站", 29.575, 106.532),
                runner.backend.intercity.addStation(route, "成都东站", 30.63, 104.14), "13900000009", 1, "2026-12-20 09:00");
        // Half a second lets the pushed appointment reach the app.
        runner.step(500);
        NotificationManager manager = (NotificationManager) runner.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // 40004 is the notification id checked for the new-order notification.
        assertEquals("新订单", shadowOf(shadowOf(manager).getNotification(40004)).getContentTitle());
    }

    @Test
    public void aLogRequestUploadsThatDaysLog() {
        // Written to today's log before a request that names today's date, so that day's upload
        // holds the line.
        LogFileManager.writeLog("order pushed N1\n");
        runner.backend.logs.request(driver, DateUtil.todayDate());
        runner.step(3000);
        List<Logs.Upload> uploads = runner.backend.logs.uploads();
        // Only the latest upload is checked, since earlier ones may exist.
        assertTrue(uploads.get(uploads.size() - 1).text.contains("order pushed N1"));
    }

    @Test
    public void aLogLineInChineseIsUploadedIntact() {
        LogFileManager.writeLog("收到OBD回传 N1\n");
        runner.backend.logs.request(driver, DateUtil.todayDate());
        runner.step(3000);
        List<Logs.Upload> uploads = runner.backend.logs.uploads();
        // The uploaded text carries non-ASCII characters as Java escapes, so the expected line is
        // escaped the same way.
        assertTrue(uploads.get(uploads.size() - 1).text.contains(StringEscapeUtils.escapeJava("收到OBD回传 N1")));
    }

    @Test
    public void inTheBackgroundTheOrderServiceBringsHomeBackWithAPushedReservation() {
        // The driver goes online before the app is left, so the push arrives while online and in
        // the background.
        runner.click(R.id.btnOnline);
        runner.step(1500);
        Activity home = runner.current;
        runner.leave();
        Orders.Order order = runner.backend.orders.dispatch(driver, "2", "观音桥", "江北机场");
        runner.step(1500);
        // The singleTask home screen comes back with the order (onNewIntent); no second one opens.
        assertSame(home, runner.current);
        // Counts HomeActivity instances among the runner's screens: exactly one.
        assertEquals(1, runner.screens.stream().filter(s -> s instanceof HomeActivity).count());
        reservation(order);
    }
}
