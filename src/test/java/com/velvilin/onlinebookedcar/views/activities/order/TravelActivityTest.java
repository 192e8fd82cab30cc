/*
 * Drives the driver app's trip screen in Robolectric against an in-process backend. Each test
 * places one order for a driver who is online, sets the backend trip state, and reaches the trip
 * by tapping the order in home's feed. It then checks the results on the backend record and on the
 * screen. The record is either the `runner.backend.trips.trip(order)` entry or the order itself.
 * The helpers all act on `runner.current` and advance the fake clock with `runner.step`, so each
 * tap is followed by a step before anything is read back.
 */
package com.velvilin.onlinebookedcar.views.activities.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;


import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.AppRunner;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.dao.HistoryLocation;
import com.velvilin.onlinebookedcar.data.entity.FullOrderInfo;
import com.velvilin.onlinebookedcar.utils.PreferenceUtils;
import com.velvilin.onlinebookedcar.views.activities.HomeActivity;
import com.velvilin.onlinebookedcar.views.activities.HomeActivityTest;
import com.velvilin.onlinebookedcar.views.activities.order.offline.OfflineCallCarPhoneActivity;
import com.velvilin.onlinebookedcar.views.activities.order.offline.OfflinePayActivity;
import com.velvilin.onlinebookedcar.views.activities.setting.WebViewActivity;
import com.velvilin.onlinebookedcar.views.activities.user.login.LoginActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

import backend.Drivers;
import backend.Orders;
import backend.Trips;

/** The trip of an accepted order: its states, navigation, cancel, street passenger, payment, rating and summary. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TravelActivityTest {

    /**
     * A new runner is made for each test and stopped in `tearDown`, so no backend or app state
     * carries over between tests.
     */
    private AppRunner runner;
    private Drivers.Driver driver;
    private Orders.Order order;

    @Before
    public void setUp() {
        runner = new AppRunner();
        // The driver's login password is "123456", which `tripLoggedIn` reuses when it logs in.
        driver = runner.backend.drivers.add("13800000001", "123456", "张", "师傅", "渝A12345");
        driver.token = "token-7";
        runner.backend.lbs.online(driver);
        // The order is placed for the driver with type "1", from one pedestrian street to another;
        // tests that need a different order cancel or add orders on top of this one.
        order = runner.backend.orders.place(driver, "1", "解放碑步行街", "观音桥步行街");
        // These defaults are set on the order object; a test that pays online overwrites
        // `payMethod` before calling `trip`.
        order.passengerPhone = "13900000000";
        order.payMethod = "offline";
        // The app's raw sounds play as a phone would; Robolectric's player needs their length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    /** From the start to home, then the order in the given state tapped in home's feed. */
    private TravelActivity trip(int state) {
        // The state is set before home opens, so the feed already shows the order in that state.
        // Tests pass 7 (button reads 我已到达上车地点), 8 or 1.
        runner.backend.trips.trip(order).state = state;
        home();
        return openOrder();
    }

    /** The serving order reached by logging in, which keeps the driver's invite_url (the base of the trip's pages). */
    private TravelActivity tripLoggedIn() {
        runner.backend.trips.trip(order).state = 1;
        LoginActivityTest.logIn(runner, driver.phone, "123456");
        runner.step(1500);
        return openOrder();
    }

    /** The first order of home's feed tapped: its trip. */
    private TravelActivity openOrder() {
        ((RecyclerView) runner.current.findViewById(R.id.recycleview)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // `until` waits up to 3 s of clock for the trip screen; the 2 s step afterwards lets it
        // load its orders.
        TravelActivity travel = (TravelActivity) runner.until(TravelActivity.class, 3000);
        runner.step(2000);
        return travel;
    }

    private void home() {
        HomeActivityTest.home(runner, driver);
    }

    /** An ended trip: unpaid, with its fare. */
    private FullOrderInfo ended(String payMethod) {
        // State 2 with fare 23.5 is the ended, unpaid trip; 23.5 is why the pay and summary
        // screens are expected to show "23.50".
        Trips.Trip t = runner.backend.trips.trip(order);
        t.state = 2;
        t.fare = 23.5;
        t.payMethod = payMethod;
        // The backend's JSON is parsed with Gson into the app's own entity, so it can be put in an
        // intent exactly as the app would receive it.
        return new Gson().fromJson(runner.backend.trips.info(order), FullOrderInfo.class);
    }

    /** The status button and the dialogs answer one tap each 2 s. */
    private void click(int id) {
        runner.click(id);
        runner.step(2500);
    }

    private void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        runner.step(2500);
    }

    /** Taps the row of the newest popup (the "更多" menu, the car code) that shows the text. */
    private void tapInPopup(String text) {
        // The label is looked up by its text, and the loop climbs from it to the nearest clickable
        // ancestor, which is the view that takes the tap.
        View row = find(shadowOf(runner.app).getLatestPopupWindow().getContentView(), text);
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        runner.step(2500);
    }

    /**
     * Searches depth first in child order and returns the first `TextView` whose text equals
     * `text` exactly, or null when none does.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The `instanceof` test sits in the loop condition, so a leaf that is not a match ends the
        // loop at once and falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private List<String> texts() {
        return AppRunner.visibleTexts(runner.current);
    }

    @Test
    public void theTripGoesThroughEachStateToTheFare() {
        // Walks the state sequence seen from the backend: 7, then 8 after one tap, then 1 after
        // the next, then 2 after the third tap and its confirm dialog.
        trip(7);
        assertTrue(texts().contains("我已到达上车地点"));
        click(R.id.btnTravelStatus);
        assertEquals(8, runner.backend.trips.trip(order).state);
        click(R.id.btnTravelStatus);
        assertEquals(1, runner.backend.trips.trip(order).state);
        // A fix away from the pickup point gives the trip a distance; the test asserts over 2000 m
        // before checking the fare formula.
        runner.locate(29.5768, 106.5359, System.currentTimeMillis());
        runner.step(2500);
        click(R.id.btnTravelStatus);
        confirmDialog();
        Trips.Trip trip = runner.backend.trips.trip(order);
        assertEquals(2, trip.state);
        assertTrue(trip.metres > 2000);
        // The fare is START_PRICE plus PER_KM per kilometre; for example, 2500 m gives START_PRICE
        // + PER_KM × 2.5.
        assertEquals(Trips.START_PRICE + Trips.PER_KM * trip.metres / 1000, trip.fare, 0.01);
        assertTrue(runner.current instanceof OfflinePayActivity);
        // An offline-paid order lands on the offline pay screen, which shows the fare with two
        // decimals.
        assertTrue(texts().contains(String.format("%.2f", trip.fare)));
    }

    @Test
    public void callingThePassengerDialsTheirPhone() {
        trip(7);
        RecyclerView list = (RecyclerView) runner.current.findViewById(R.id.recycleview);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.id_PhoneBtn).performClick();
        // The dialog's confirm label is found by its text and climbed to its clickable parent, as
        // `tapInPopup` does for popups.
        View confirm = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定拨打");
        while (!confirm.isClickable()) {
            confirm = (View) confirm.getParent();
        }
        confirm.performClick();
        Intent dial = shadowOf(runner.current).getNextStartedActivity();
        // The app only starts the dial intent; the test checks that its data is the "tel:" URI for
        // the passenger's phone.
        assertEquals("tel:" + runner.backend.trips.trip(order).passengerPhone, dial.getDataString());
    }

    @Test
    public void aTripRecreatedFromItsSavedStateStillListsItsOrder() {
        TravelActivity travel = trip(7);
        Bundle state = new Bundle();
        // `onSaveInstanceState` is protected, so it is called by reflection to fill the bundle the
        // way the system would before killing the screen.
        ReflectionHelpers.callInstanceMethod(travel, "onSaveInstanceState", ReflectionHelpers.ClassParameter.from(Bundle.class, state));
        runner.leave();
        // The new instance is built from the same intent plus the saved bundle, so it must rebuild
        // its list of one order from these alone.
        TravelActivity restored = Robolectric.buildActivity(TravelActivity.class, travel.getIntent()).setup(state).get();
        runner.step(2500);
        assertEquals(1, ((RecyclerView) restored.findViewById(R.id.recycleview)).getAdapter().getItemCount());
        assertFalse(restored.isFinishing());
    }

    @Test
    public void theDistanceTheAppCouldNotUploadIsCharged() {
        // 1500 m are stored as distance not uploaded before the trip opens. Ending the trip must
        // charge them as 1.5 km and reset the stored value to 0.
        PreferenceUtils.putFloatSync(runner.app, "serviceUploadFail", 1500f);
        // From state 8, two taps and the confirm end the trip, without any location fix in
        // between.
        trip(8);
        click(R.id.btnTravelStatus);
        click(R.id.btnTravelStatus);
        confirmDialog();
        assertEquals(Trips.START_PRICE + Trips.PER_KM * 1.5, runner.backend.trips.trip(order).fare, 0.01);
        assertEquals(0f, PreferenceUtils.getFloat(runner.app, "serviceUploadFail"), 0);
    }

    @Test
    public void theRunningFareIsComputedFromThePointsUploaded() {
        trip(8);
        click(R.id.btnTravelStatus);
        runner.locate(29.5768, 106.5359, System.currentTimeMillis());
        // The fix is collected within 2 s and uploaded with the next upload every 10 s.
        runner.step(14000);
        // A fare label looks like "¥23.50元". The first and last characters are cut off before
        // parsing, and "¥0元" stands in when no label is found, which parses to 0 and fails the
        // check.
        String fare = texts().stream().filter(text -> text.startsWith("¥")).findFirst().orElse("¥0元");
        assertTrue(fare, Double.parseDouble(fare.substring(1, fare.length() - 1)) > Trips.START_PRICE + Trips.PER_KM * 2);
    }

    @Test
    public void aStepTheOrdersStateNoLongerAllowsIsRefusedAndTheButtonDisabled() {
        trip(7);
        // The backend moves the order back to 0 behind the screen's back, so the next tap is
        // answered with a refusal.
        runner.backend.trips.trip(order).state = 0;
        click(R.id.btnTravelStatus);
        assertEquals(0, runner.backend.trips.trip(order).state);
        assertFalse(runner.current.findViewById(R.id.btnTravelStatus).isEnabled());
    }

    @Test
    public void navigationShowsTheRoutesAndStartsTurnByTurn() {
        // State 1 opens the trip where the overview button leads to the route choice for the
        // destination.
        trip(1);
        click(R.id.txs_overview);
        assertTrue(runner.current instanceof MultiRoutesActivity);
        assertTrue(texts().contains("观音桥步行街"));
        click(R.id.tvStartNavi);
        assertTrue(runner.current instanceof NaviActivity);
    }

    @Test
    public void anOrderWithoutDestinationIsNavigatedToAPlaceSearchedFor() {
        // The default order is cancelled first, so the feed's first row is the new order with an
        // empty destination.
        runner.backend.orders.cancel(order, "");
        order = runner.backend.orders.place(driver, "1", "解放碑步行街", "");
        trip(1);
        click(R.id.txs_overview);
        assertTrue(runner.current instanceof NaviFillActivity);
        runner.type(R.id.etInput, "观音桥");
        // Half a second lets the search tips for the typed text arrive before the first tip is
        // tapped.
        runner.step(500);
        ((RecyclerView) runner.current.findViewById(R.id.recycleviewTip)).findViewHolderForAdapterPosition(0).itemView.performClick();
        runner.step(2500);
        assertTrue(runner.current instanceof MultiRoutesActivity);
        assertTrue(texts().contains("观音桥步行街"));
    }

    @Test
    public void cancellingFromTheMenuCancelsTheOrder() {
        TravelActivity travel = trip(7);
        // `tvRight` opens the "更多" popup menu; its cancel row opens a fragment tagged
        // "order_cancel", whose OK button sends the cancel.
        click(R.id.tvRight);
        tapInPopup("取消订单");
        travel.getSupportFragmentManager().findFragmentByTag("order_cancel").getView().findViewById(R.id.btn_ok).performClick();
        runner.step(2500);
        assertEquals(0, runner.backend.trips.trip(order).state);
        assertTrue(travel.isFinishing());
    }

    /** The page the WebView screen loaded: answered 200, its text. */
    private String loadedPage() throws IOException {
        // The URL the WebView last loaded is fetched again over real HTTP. A non-200 answer fails
        // the test and shows the URL.
        String url = shadowOf((WebView) runner.current.findViewById(R.id.webView)).getLastLoadedUrl();
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(url, 200, page.getResponseCode());
        // The "\A" delimiter matches only at the start of input, so `next()` returns the whole
        // body as one token.
        return new Scanner(page.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void theHelpPageOpensForTheOrder() throws IOException {
        tripLoggedIn();
        click(R.id.tvRight);
        tapInPopup("紧急求助");
        assertTrue(runner.current instanceof WebViewActivity);
        // The extras must carry "order_num=N" plus the order id. The failure message prints the
        // intent's data and extras.
        assertTrue(runner.current.getIntent().getDataString() + runner.current.getIntent().getExtras(), runner.current.getIntent().getExtras().toString().contains("order_num=N" + order.id));
        String page = loadedPage();
        assertTrue(page, page.contains("紧急求助") && page.contains("N" + order.id));
    }

    @Test
    public void theOrderReportPageLoadsForTheOrder() throws IOException {
        tripLoggedIn();
        click(R.id.tvRight);
        tapInPopup("订单报备");
        String page = loadedPage();
        assertTrue(page, page.contains("订单报备") && page.contains("N" + order.id));
    }

    @Test
    public void aStreetPassengerByPhoneMakesANewOrder() {
        // The trip gets createMode 30 before it opens. With it, the test expects the car-code
        // button to open the street-passenger popup.
        runner.backend.trips.trip(order).createMode = 30;
        TravelActivity travel = trip(1);
        click(R.id.tv_carcode);
        // The popup must show the day's remaining count, one less than `STREET_PER_DAY`, and a
        // non-empty code image.
        assertTrue(AppRunner.visibleTexts(shadowOf(runner.app).getLatestPopupWindow().getContentView()).contains("今日剩余" + (Trips.STREET_PER_DAY - 1) + "次"));
        assertNotNull(((ImageView) shadowOf(runner.app).getLatestPopupWindow().getContentView().findViewById(R.id.si_code)).getDrawable());
        shadowOf(runner.app).getLatestPopupWindow().getContentView().findViewById(R.id.btnStart).performClick();
        runner.step(1500);
        assertTrue(runner.current instanceof OfflineCallCarPhoneActivity);
        runner.type(R.id.etPassengerPhone, "13912345678");
        click(R.id.btnStartTravel);
        // The driver now has two open orders: the original and the street order, which comes
        // second with the typed phone.
        List<Orders.Order> open = runner.backend.orders.open(driver);
        assertEquals(2, open.size());
        assertEquals("13912345678", runner.backend.trips.trip(open.get(1)).passengerPhone);
        // The trip screen (singleTask) takes the new order in onNewIntent.
        assertEquals(2, ((RecyclerView) travel.findViewById(R.id.recycleview)).getAdapter().getItemCount());
    }

    @Test
    public void aPassengerByPhoneGoesToADestinationSearchedForThatIsKept() {
        home();
        // The phone screen is opened directly, with no trip behind it.
        OfflineCallCarPhoneActivity phone = (OfflineCallCarPhoneActivity) runner.open(new Intent(runner.app, OfflineCallCarPhoneActivity.class));
        click(R.id.etAddress);
        runner.type(R.id.etSearchAdd, "观音桥");
        runner.step(500);
        ((RecyclerView) runner.current.findViewById(R.id.mRecyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        runner.step(300);
        // Picking a search result must return to the same phone screen instance, so the chosen
        // destination stays on it.
        assertSame(phone, runner.current);
        runner.type(R.id.etPassengerPhone, "13912345678");
        click(R.id.btnStartTravel);
        assertTrue(runner.current instanceof TravelActivity);
        Orders.Order street = runner.backend.orders.open(driver).get(1);
        // The start address and the POI id "CQ0010" come from the backend's fixtures; the
        // destination is also saved as the first entry of the local history table.
        assertEquals("人民路173号", street.start);
        assertEquals("观音桥步行街", street.end);
        assertEquals("CQ0010", runner.backend.trips.trip(street).endPoiId);
        assertEquals("观音桥步行街", AppApplication.getDaoSession().loadAll(HistoryLocation.class).get(0).getAddress());
    }

    @Test
    public void offlinePayIsStoredAndTheTripSummaryShowsTheBill() {
        ended("offline");
        home();
        // The pay screen is opened with the order type and the order number "N" plus id, the same
        // form of number the help page uses.
        runner.open(new Intent(runner.app, OfflinePayActivity.class).putExtra("orderType", "1").putExtra("orderNum", "N" + order.id));
        runner.step(1500);
        // The pay screen is kept in a variable because tapping the money row moves
        // `runner.current` to the summary screen; its buttons are then tapped directly.
        OfflinePayActivity pay = (OfflinePayActivity) runner.current;
        assertTrue(texts().contains("23.50"));
        click(R.id.linearMoney);
        assertTrue(runner.current instanceof TravelInfoActivity);
        assertTrue(texts().contains("23.50元"));
        // Alipay, picked with no Alipay code uploaded, is the pay method sent.
        pay.findViewById(R.id.llPayAli).performClick();
        pay.findViewById(R.id.bt_submit).performClick();
        runner.step(2500);
        assertEquals(4, runner.backend.trips.trip(order).state);
        // Picking Alipay and submitting moves the trip to state 4 with payType "11" and records
        // the amount 23.5 on the order.
        assertEquals("11", runner.backend.trips.trip(order).payType);
        assertEquals(23.5, order.amount, 0);
    }

    @Test
    public void ratingThePassengerIsStoredAndLeadsHome() {
        FullOrderInfo info = ended("online");
        home();
        // The parsed `FullOrderInfo` goes in as the extra "key_orderresult_detail"; the screen
        // must then show the trip as 未支付.
        runner.open(new Intent(runner.app, EvaluateActivity.class).putExtra("key_orderresult_detail", info));
        runner.step(1500);
        assertTrue(texts().toString(), texts().contains("未支付"));
        ((RatingBar) runner.current.findViewById(R.id.layout_evaluate_rb)).setRating(4);
        click(R.id.id_upEval);
        // The rating is stored as its float text, so 4 stars arrive as "4.0".
        assertEquals("4.0", runner.backend.trips.trip(order).score);
        assertTrue(runner.current instanceof HomeActivity);
    }

    @Test
    public void ofTwoOrdersTheTappedOneIsTheOneThatEnds() {
        Orders.Order second = runner.backend.orders.place(driver, "1", "观音桥步行街", "解放碑步行街");
        runner.backend.trips.trip(order).state = 1;
        runner.backend.trips.trip(second).state = 1;
        // Both orders are in state 1 and 1500 m wait to be uploaded, to check which order they are
        // charged to.
        PreferenceUtils.putFloatSync(runner.app, "serviceUploadFail", 1500f);
        home();
        // My trips (the drawer's 我的行程): an unfinished real-time order opens the trip with all of them.
        HomeActivityTest.drawerItem(runner, R.id.lay_myjourney);
        runner.step(1000);
        // The trips screen's first fragment holds the list whose first row opens the unfinished
        // orders.
        View page = ((StrokeActivity) runner.current).getSupportFragmentManager().getFragments().get(0).getView();
        ((RecyclerView) page.findViewById(R.id.swipe_target)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linearOrderItem).performClick();
        runner.until(TravelActivity.class, 3000);
        runner.step(2000);
        RecyclerView list = runner.current.findViewById(R.id.recycleview);
        assertEquals(2, list.getAdapter().getItemCount());
        // The second row is tapped, so the status button ends `second` and leaves `order` in state
        // 1.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        click(R.id.btnTravelStatus);
        confirmDialog();
        assertEquals(2, runner.backend.trips.trip(second).state);
        assertEquals(1, runner.backend.trips.trip(order).state);
        // The distance that could not be uploaded is charged once, to the order ended first.
        runner.current.finish();
        runner.step(1500);
        click(R.id.btnTravelStatus);
        confirmDialog();
        assertEquals(2, runner.backend.trips.trip(order).state);
        // `second`, ended first, holds the 1500 m; `order` ends with less than 1500 m, so the
        // waiting distance was not charged twice.
        assertTrue(runner.backend.trips.trip(second).metres >= 1500);
        assertTrue(runner.backend.trips.trip(order).metres < 1500);
    }

    @Test
    public void aTripPaidOnlineIsRated() {
        order.payMethod = "online";
        trip(1);
        click(R.id.btnTravelStatus);
        confirmDialog();
        assertTrue(runner.current instanceof EvaluateActivity);
        // The backend marks the order paid with type "12" while the rating screen is open; the
        // step lets the screen see the payment before the rating is sent.
        runner.backend.trips.pay(order, "12");
        runner.step(1500);
        ((RatingBar) runner.current.findViewById(R.id.layout_evaluate_rb)).setRating(5);
        click(R.id.id_upEval);
        assertEquals("5.0", runner.backend.trips.trip(order).score);
    }

    @Test
    public void anEndPositionOlderThanThePointsUploadedAddsNoLeg() {
        trip(8);
        click(R.id.btnTravelStatus);
        // Four points, of which the test locates the last three; `driven` sums the straight-line
        // lengths of the three legs, starting from the first point.
        double[][] route = {{29.5630, 106.5516}, {29.5700, 106.5450}, {29.5768, 106.5359}, {29.5800, 106.5300}};
        double driven = 0;
        for (int i = 1; i < route.length; i++) {
            runner.locate(route[i][0], route[i][1], System.currentTimeMillis());
            // The first two fixes get 12 s each, longer than the 10 s upload interval, so each is
            // uploaded. The last gets only 1 s before the trip ends.
            runner.step(i < route.length - 1 ? 12000 : 1000);
            driven += AMapUtils.calculateLineDistance(new LatLng(route[i - 1][0], route[i - 1][1]), new LatLng(route[i][0], route[i][1]));
        }
        click(R.id.btnTravelStatus);
        confirmDialog();
        // The backend's distance must equal the three legs within 1 m, so the end position adds no
        // extra leg on top of the uploaded points.
        assertEquals(driven, runner.backend.trips.trip(order).metres, 1);
    }
}
