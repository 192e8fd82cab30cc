package com.velvilin.onlinebookedcar.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.velvilin.onlinebookedcar.AppRunner;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.utils.SessionPrefs;
import com.velvilin.onlinebookedcar.views.activities.HomeActivity;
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

import java.util.List;

import backend.Drivers;
import backend.Orders;

/** Orders pushed over IM to an online driver on the home screen: reservations, real-time orders, alerts, log requests. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BaseOrderActivityTest {

    private AppRunner runner;
    private Drivers.Driver driver;

    @Before
    public void setUp() {
        runner = new AppRunner();
        // The phone plays the app's raw chimes.
        for (int sound : new int[] {R.raw.hes, R.raw.hes21, R.raw.hes22}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + runner.app.getPackageName() + "/" + sound),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        driver = runner.backend.drivers.add("13800000001", "123456", "张", "师傅", "渝A12345");
        driver.token = "token-7";
        runner.backend.lbs.online(driver);
        AccountHolder.UserTokenProvider.save("token-7", runner.app);
        PrefsHelper.getInstance(runner.app).put("key_driverId", driver.id);
        SessionPrefs.saveAccount(driver.imId);
        SessionPrefs.saveToken(driver.imToken);
        runner.launch();
        runner.until(HomeActivity.class, 8000);
        runner.step(1500);
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    /** The popup of the pushed reservation, once its countdown runs. */
    private PopupWindow reservation(Orders.Order order) {
        runner.step(2000);
        PopupWindow popup = shadowOf(runner.app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        List<String> texts = AppRunner.visibleTexts(popup.getContentView());
        assertTrue(texts.toString(), texts.contains(order.start) && texts.contains("预约单"));
        return popup;
    }

    @Test
    public void aReservationPopsUpWithItsCountdownAndAcceptMakesItTheDrivers() {
        Orders.Order order = runner.backend.orders.dispatch(driver, "2", "观音桥", "江北机场");
        PopupWindow popup = reservation(order);
        assertTrue(AppRunner.visibleTexts(popup.getContentView()).toString(), AppRunner.visibleTexts(popup.getContentView()).contains("19s"));
        popup.getContentView().findViewById(R.id.id_ReceivedLayout).performClick();
        runner.step(2000);
        assertEquals(driver.id, order.driverId);
    }
}
