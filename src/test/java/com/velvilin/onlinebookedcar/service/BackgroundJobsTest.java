/*
 * Robolectric tests for the parts of the app that run without a screen: broadcast receivers, the
 * job service, the location watchdog, navigation and the OBD test screen. Each test gets a fresh
 * AppRunner whose backend holds one driver. setUp stores that driver's token and id in prefs, so
 * code that checks for a logged-in driver finds one. Tests fire a broadcast or call a service
 * entry point, advance the relevant looper or the runner's clock, and then check either the
 * started-service queue or the backend's records.
 */
package com.velvilin.onlinebookedcar.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.amap.api.navi.model.NaviLatLng;
import com.netease.nimlib.sdk.NimStandInServer;
import com.velvilin.onlinebookedcar.AppRunner;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.receiver.CoordinateReceiver;
import com.velvilin.onlinebookedcar.receiver.NetworkConnectedReceiver;
import com.velvilin.onlinebookedcar.receiver.RemindReceiver;
import com.velvilin.onlinebookedcar.testobd.activity.TestObdActivity;
import com.velvilin.onlinebookedcar.utils.DateUtil;
import com.velvilin.onlinebookedcar.utils.SessionPrefs;
import com.velvilin.onlinebookedcar.views.activities.HomeActivity;
import com.x.m.r.account.AccountHolder;
import com.x.m.r.prefs.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Drivers;

/** The receivers and services the system starts: log upload, job, time tick, navigation, OBD test. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BackgroundJobsTest {

    private AppRunner runner;
    private Drivers.Driver driver;
    /**
     * Keeps copies of what the handler received; Message.obtain(msg) copies because the looper
     * recycles the original once handleMessage returns.
     */
    private final List<Message> handled = new ArrayList<>();
    /**
     * Bound to the main looper, so messages reach handleMessage only after that looper is idled.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            handled.add(Message.obtain(msg));
        }
    };

    @Before
    public void setUp() {
        runner = new AppRunner();
        driver = runner.backend.drivers.add("13800000001", "123456", "张", "师傅", "渝A12345");
        driver.token = "token-7";
        // A non-empty token and a stored driver id are what make the services treat the driver as
        // logged in; the watchdog test clears the token to undo this.
        AccountHolder.UserTokenProvider.save("token-7", runner.app);
        PrefsHelper.getInstance(runner.app).put("key_driverId", driver.id);
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    /** The services started since the last look; a service left running by an earlier test may start others too. */
    private List<String> started() {
        List<String> names = new ArrayList<>();
        Intent service;
        // Each call pops one recorded start from the queue, so a second call to started() returns
        // only services started after the first.
        while ((service = shadowOf(runner.app).getNextStartedService()) != null) {
            names.add(service.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void theHomeKeyLogsTheServicesItRestartsAndTheServersLogCommandUploadsThatDay() {
        // The IM account and token let the app log into the IM SDK, which has to happen before the
        // server's text below can reach it.
        SessionPrefs.saveAccount(driver.imId);
        SessionPrefs.saveToken(driver.imToken);
        runner.launch();
        runner.until(HomeActivity.class, 8000);
        runner.step(1500);
        // A home-key press is sent as the close-system-dialogs broadcast with reason "homekey";
        // the assertion expects it to be logged as "watch from fromHomePress".
        runner.app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        runner.step(1500);
        // A server-sent IM text carrying command type 30000 and today's date; the test expects
        // that day's log to reach the backend.
        NimStandInServer.deliverText(null, "server", "{\"type\":30000,\"attache\":{\"date\":\"" + DateUtil.todayDate() + "\"}}");
        runner.step(2000);
        assertTrue(runner.backend.logs.day(DateUtil.todayDate()).contains("watch from fromHomePress"));
    }

    @Test
    public void theScheduledJobRestartsTheCoreService() {
        // Calls onStartJob with null parameters directly; the main looper is then idled so
        // anything it posted runs before the queue is read.
        Robolectric.buildService(MyJobService.class).create().get().onStartJob(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(started().contains(CoorService.class.getName()));
    }

    @Test
    public void eachMinuteTickRestartsTheLocationService() {
        // Only the main looper is idled, so whatever the tick receiver starts must happen on that
        // looper.
        runner.app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(started().contains(LocationService.class.getName()));
    }

    /** The location service's watchdog, first run before a driver has logged in, restarts the workers once one has. */
    @Test
    public void theLocationWatchdogKeepsCheckingUntilADriverLogsIn() {
        // An empty token counts as no logged-in driver.
        AccountHolder.UserTokenProvider.save("", runner.app);
        ServiceController<LocationService> controller = Robolectric.buildService(LocationService.class).create();
        // The watchdog runs on the service's own HandlerThread, read by reflection from the field
        // "handlerThread"; its looper is separate from the main one and has to be advanced on its
        // own.
        ShadowLooper watchdog = shadowOf(ReflectionHelpers.<HandlerThread>getField(controller.get(), "handlerThread").getLooper());
        // After 6 seconds of watchdog time with no driver, CoorService must not have been started.
        watchdog.idleFor(Duration.ofSeconds(6));
        assertFalse(started().contains(CoorService.class.getName()));
        AccountHolder.UserTokenProvider.save("token-7", runner.app);
        // With the token back, 50 further seconds are enough for a later watchdog check to start
        // CoorService.
        watchdog.idleFor(Duration.ofSeconds(50));
        assertTrue(started().contains(CoorService.class.getName()));
        // Destroying the service ends its watchdog so it cannot start services during later tests.
        controller.destroy();
    }

    @Test
    public void theCoordinateRemindAndNetworkReceiversPassTheirBroadcastToTheHandler() {
        runner.app.registerReceiver(new CoordinateReceiver(handler), new IntentFilter(CoordinateReceiver.ACTION_COORDINATE));
        runner.app.registerReceiver(new RemindReceiver(handler), new IntentFilter(RemindReceiver.ACTION_REMIND));
        runner.app.registerReceiver(new NetworkConnectedReceiver(handler), new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        runner.app.sendBroadcast(new Intent(CoordinateReceiver.ACTION_COORDINATE).putExtra(CoordinateReceiver.POINT_KEY, "106.55,29.56"));
        runner.app.sendBroadcast(new Intent(RemindReceiver.ACTION_REMIND).putExtra(RemindReceiver.EXTRA_MESSAGE, "请出车"));
        runner.app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        shadowOf(Looper.getMainLooper()).idle();
        // Messages arrive in broadcast order: index 0 is the coordinate, 1 the reminder, 2 the
        // network change.
        assertEquals(CoordinateReceiver.WHAT_COORDINATE, handled.get(0).what);
        assertEquals("106.55,29.56", handled.get(0).getData().getString(CoordinateReceiver.POINT_KEY));
        assertEquals("请出车", handled.get(1).getData().getString(RemindReceiver.EXTRA_MESSAGE));
        assertEquals(NetworkConnectedReceiver.STATE_CONNECTED, handled.get(2).what);
    }

    @Test
    public void navigatingUploadsTheTrack() {
        // The driver is already online at the backend before home opens, so the track upload has
        // an online driver to attach points to.
        runner.backend.lbs.online(driver);
        runner.launch();
        runner.until(HomeActivity.class, 8000);
        ArrayList<NaviLatLng> end = new ArrayList<>();
        end.add(new NaviLatLng(29.60, 106.50));
        // The destination goes in as a one-element NaviLatLng list under the "end" extra.
        runner.app.startService(new Intent(runner.app, NaviService.class).putParcelableArrayListExtra("end", end));
        // Eight seconds of simulated time give the navigation service time to report points to the
        // backend.
        runner.step(8000);
        assertFalse(runner.backend.lbs.points(driver).isEmpty());
        // A restart of the killed service brings no intent.
        runner.services.get(NaviService.class.getName()).onStartCommand(null, 0, 2);
    }

    @Test
    public void theObdTestScreenStoresTheNumberAndCloses() {
        runner.open(new Intent(runner.app, TestObdActivity.class));
        // Enters "3" in the number field; the submit should save it under prefs key "obdNum" and
        // finish the screen.
        runner.type(R.id.e_number_plate, "3");
        runner.click(R.id.submit);
        runner.step(100);
        assertEquals("3", PrefsHelper.getInstance(runner.app).getString("obdNum"));
        assertTrue(runner.current.isFinishing());
    }
}
