package com.velvilin.onlinebookedcar.views.activities.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.velvilin.onlinebookedcar.AppRunner;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.SendedOrder;
import com.velvilin.onlinebookedcar.views.activities.HomeActivity;
import com.velvilin.onlinebookedcar.views.activities.order.offline.OfflinePayActivity;
import com.x.m.r.account.AccountHolder;
import com.x.m.r.prefs.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;

import backend.Drivers;
import backend.Orders;
import backend.Trips;

/** The trip: each state step from the accepted order to its end, with the fare the backend computed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TravelActivityTest {

    private AppRunner runner;
    private Drivers.Driver driver;

    @Before
    public void setUp() {
        runner = new AppRunner();
        driver = runner.backend.drivers.add("13800000001", "123456", "张", "师傅", "渝A12345");
        driver.token = "token-7";
        runner.backend.lbs.online(driver);
        // The app's raw sounds play as a phone would; Robolectric's player needs their length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    /** From the start to home, then the trip screen opened with the order as its callers pass it. */
    private TravelActivity trip(Orders.Order order) {
        AccountHolder.UserTokenProvider.save("token-7", runner.app);
        PrefsHelper.getInstance(runner.app).put("key_driverId", driver.id);
        runner.launch();
        runner.until(HomeActivity.class, 8000);
        runner.step(1500);
        ArrayList<SendedOrder> orders = new ArrayList<>();
        orders.add(new Gson().fromJson(runner.backend.trips.info(order).get("order_info"), SendedOrder.class));
        TravelActivity.start(runner.current, orders, false);
        TravelActivity travel = (TravelActivity) runner.until(TravelActivity.class, 3000);
        runner.step(2000);
        return travel;
    }

    /** The status button and the dialogs answer one tap each 2 s. */
    private void click(int id) {
        runner.click(id);
        runner.step(2500);
    }

    @Test
    public void theTripGoesThroughEachStateToTheFare() {
        Orders.Order order = runner.backend.orders.place(driver, "1", "解放碑步行街", "观音桥步行街");
        trip(order);
        assertTrue(AppRunner.visibleTexts(runner.current).contains("我已到达上车地点"));
        click(R.id.btnTravelStatus);
        assertEquals(8, runner.backend.trips.trip(order).state);
        click(R.id.btnTravelStatus);
        assertEquals(1, runner.backend.trips.trip(order).state);
        runner.locate(29.5768, 106.5359, System.currentTimeMillis());
        runner.step(2500);
        click(R.id.btnTravelStatus);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        runner.step(2500);
        Trips.Trip trip = runner.backend.trips.trip(order);
        assertEquals(2, trip.state);
        assertTrue("" + trip.metres, trip.metres > 2000);
        assertEquals(Trips.START_PRICE + Trips.PER_KM * trip.metres / 1000, trip.fare, 0.01);
        assertTrue(runner.current instanceof OfflinePayActivity);
        System.out.println(runner.log);
    }
}
