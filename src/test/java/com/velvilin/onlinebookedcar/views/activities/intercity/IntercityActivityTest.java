/*
 * Covers the intercity work screens reached from home, against the backend's intercity store. The
 * tests check the hub's seat count, choosing a route and queueing, adding walk-in riders, and a
 * trip through payment and rating. They also check the history tabs and their paging, moving
 * appointments into waiting orders, and the cancel rules. setUp builds one route whose stations
 * are added as start, middle, end. Each test places orders directly in the backend and drives the
 * UI through helpers that click, pick dialog items, confirm tagged dialog fragments and tap row
 * buttons. Every helper steps the looper afterwards, and the test then asserts on backend state
 * and visible texts.
 */
package com.velvilin.onlinebookedcar.views.activities.intercity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.netease.nimlib.sdk.NimStandInServer;
import com.velvilin.onlinebookedcar.AppRunner;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.views.activities.HomeActivityTest;
import com.velvilin.onlinebookedcar.utils.SessionPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Drivers;
import backend.Intercity;

/** Intercity work: the hub, the route, pending orders and riders, the trip, history, future orders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class IntercityActivityTest {

    private AppRunner runner;
    private Intercity intercity;
    private Drivers.Driver driver;
    /**
     * The three stations of the single route, in the order added. Orders board at start and go to
     * middle or end.
     */
    private Intercity.Station start, middle, end;

    @Before
    public void setUp() {
        runner = new AppRunner();
        intercity = runner.backend.intercity;
        driver = runner.backend.drivers.add("13800000001", "123456", "张", "师傅", "渝A12345");
        driver.token = "token-7";
        Intercity.Route route = intercity.addRoute("重庆—成都", 120);
        start = intercity.addStation(route, "观音桥站", 29.575, 106.532);
        middle = intercity.addStation(route, "永川站", 29.356, 105.927);
        end = intercity.addStation(route, "成都东站", 30.629, 104.141);
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    private void home() {
        HomeActivityTest.home(runner, driver);
    }

    /** Home's intercity button, then the route and start station picked in the route screen. */
    private Activity hubWithRoute() {
        home();
        click(R.id.intercityBtn);
        // The hub is kept before moving on, because runner.current changes to the route screen.
        Activity hub = runner.current;
        click(R.id.intercityRouteBtn);
        click(R.id.select_line_txt);
        // Takes the first entry of the list dialog opened by the line selector. The queue test
        // shows the result as the route name with its start station.
        pick(0);
        click(R.id.line_location_sure_btn);
        return hub;
    }

    private void click(int id) {
        // Each helper steps the looper after acting, so posted work and activity starts finish
        // before the next lookup of runner.current.
        runner.current.findViewById(id).performClick();
        runner.step(1500);
    }

    private void pick(int row) {
        // Works only when the latest dialog is a framework AlertDialog. Dialog fragments go
        // through confirm() instead.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(row);
        runner.step(500);
    }

    /**
     * Presses OK in the dialog fragment with that tag. It throws a NullPointerException when no
     * such fragment is attached to the current activity.
     */
    private void confirm(String tag) {
        ((DialogFragment) ((FragmentActivity) runner.current).getSupportFragmentManager().findFragmentByTag(tag)).getDialog().findViewById(R.id.btn_ok).performClick();
        runner.step(1500);
    }

    /**
     * The row must be bound, because findViewHolderForAdapterPosition returns null for rows that
     * are not laid out.
     */
    private void clickRow(int list, int row, int id) {
        ((RecyclerView) runner.current.findViewById(list)).findViewHolderForAdapterPosition(row).itemView.findViewById(id).performClick();
        runner.step(1500);
    }

    private boolean shows(String text) {
        return AppRunner.visibleTexts(runner.current).contains(text);
    }

    @Test
    public void anIntercityPushOnHomeOpensTheHubWithSeatsLeft() {
        // Three of the car's four seats are booked, so the hub should show one seat left of four.
        intercity.placeOrder(driver, start, end, "13900000002", 3);
        // Stores the driver's messaging account and token, so home logs in to the test messaging
        // server and can receive the push.
        SessionPrefs.saveAccount(driver.imId);
        SessionPrefs.saveToken(driver.imToken);
        home();
        // The push is delivered after home is running so its message listener is registered. This
        // push type with an order number must lead home to the hub.
        NimStandInServer.deliverText(null, "server", "{\"type\":40000,\"content\":\"您有新的城际订单\",\"attache\":{\"order_num\":\"C1001\"}}");
        runner.until(IntercityActivity.class, 5000);
        runner.step(1500);
        assertTrue(shows("剩余1座位/共4座"));
        assertTrue(shows("未排队"));
    }

    @Test
    public void theRouteChosenLetsTheDriverQueueAtItsStartStation() {
        hubWithRoute();
        assertTrue(shows("重庆—成都  观音桥站"));
        click(R.id.intercityLineUpBtn);
        // Queueing registers the car at the chosen route's start station, with nobody ahead.
        assertEquals(1, intercity.car(driver).queueState);
        assertEquals(start, intercity.car(driver).queueStation);
        assertTrue(shows("观音桥站 排队中，前方0辆"));
    }

    @Test
    public void aWalkInRiderIsAddedToThePendingOrdersAndTakesSeats() {
        hubWithRoute();
        click(R.id.intercityOrdersBtn);
        // On the orders screen this button opens the add-rider form, provided seats are free.
        click(R.id.tvRight);
        runner.type(R.id.addRiderPhoneEt, "13700000003");
        click(R.id.add_location_layout);
        // Row 1 of the destination list is the end station, as the assertion on the order's end
        // shows.
        pick(1);
        click(R.id.addRiderConfirmBtn);
        // The walk-in becomes the first order in the backend and is looked up by the number C1001.
        assertEquals("13700000003", intercity.order("C1001").phone);
        assertEquals(end, intercity.order("C1001").end);
        // The walk-in takes one of four seats, leaving three.
        assertEquals(3, intercity.remainingSeats(driver));
    }

    @Test
    public void theTripEndsWithPaymentAndARatingOfThePassenger() {
        Intercity.Order order = intercity.placeOrder(driver, start, end, "13900000002", 2);
        hubWithRoute();
        click(R.id.intercityOrdersBtn);
        click(R.id.begin_btn);
        // The order turns TRAVELLING and the travel screen opens only after the "order_start"
        // fragment is confirmed.
        confirm("order_start");
        assertEquals(IntercityOrderTravelActivity.class, runner.current.getClass());
        assertEquals(Intercity.TRAVELLING, order.state);
        // The extra step lets the travel screen finish loading before its status button is used.
        runner.step(1500);
        click(R.id.btnTravelStatus);
        // Ending the trip needs the "order_end" confirmation too, and it leads to the pay screen.
        confirm("order_end");
        assertEquals(InterOrderOffPayActivity.class, runner.current.getClass());
        // The amount for the two-seat order is shown with two decimals.
        assertTrue(shows("240.00元"));
        click(R.id.bt_submit);
        click(R.id.addRiderConfirmBtn);
        // Submitting the rating unchanged moves the order to RATED with a score of 5.
        assertEquals(Intercity.RATED, order.state);
        assertEquals(5f, order.score, 0f);
    }

    @Test
    public void historyListsOrdersByStateAndOpensTheirDetails() {
        intercity.placeOrder(driver, start, middle, "13900000002", 1);
        // The cancelled order should appear only on the history's second tab, and the other order
        // only on the first.
        intercity.placeOrder(driver, start, end, "13900000004", 2).state = Intercity.CANCELLED;
        home();
        click(R.id.intercityBtn);
        click(R.id.intercityHistoryBtn);
        assertTrue(shows("永川站"));
        ((ViewPager) runner.current.findViewById(R.id.intercityOrderViewPager)).setCurrentItem(1);
        runner.step(1500);
        assertTrue(shows("成都东站"));
        RecyclerView cancelled = ((FragmentActivity) runner.current).getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.intercityOrderRv);
        cancelled.findViewHolderForAdapterPosition(0).itemView.performClick();
        runner.step(1500);
        assertEquals(IntercityOrderDetailsActivity.class, runner.current.getClass());
        assertTrue(shows("已取消"));
    }

    @Test
    public void historyLoadsTheNextPageAtTheEndOfTheList() {
        for (int i = 0; i < 16; i++) {
            // The first 15 orders go to the end station and only the 16th goes to the middle one.
            // Seeing the middle station's name therefore proves that row 15 was loaded and shown.
            intercity.placeOrder(driver, start, i < 15 ? end : middle, "13900000002", 1);
        }
        home();
        click(R.id.intercityBtn);
        click(R.id.intercityHistoryBtn);
        RecyclerView rows = ((FragmentActivity) runner.current).getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.intercityOrderRv);
        // Scrolling to the last row of the first load asks for more, and the step lets that load
        // finish before scrolling to the new row.
        rows.scrollToPosition(14);
        runner.step(1500);
        rows.scrollToPosition(15);
        runner.step(500);
        assertTrue(shows("永川站"));
    }

    @Test
    public void aFutureOrderIsTransferredIntoTheWaitingOrders() {
        Intercity.Order order = intercity.placeAppointment(driver, start, end, "13900000002", 2, "2024-05-01 08:00");
        hubWithRoute();
        click(R.id.intercityFutureBtn);
        // The appointment is listed on the future-orders screen by its passenger's phone.
        assertTrue(shows("13900000002"));
        clickRow(R.id.rcl_order_list, 0, R.id.begin_current_btn);
        assertEquals(Intercity.WAITING, order.state);
        assertEquals("待出发", ShadowToast.getTextOfLatestToast());
        // Once transferred, the appointment's two seats are taken from four, leaving two.
        assertEquals(2, intercity.remainingSeats(driver));
    }

    @Test
    public void withNoFreeSeatNoRiderCanBeAdded() {
        // All four seats are booked, so the add button only shows a toast and the orders screen
        // stays current.
        intercity.placeOrder(driver, start, end, "13900000002", 4);
        hubWithRoute();
        click(R.id.intercityOrdersBtn);
        click(R.id.tvRight);
        assertEquals(InterOrderListActivity.class, runner.current.getClass());
        assertEquals("当前没有空余座位", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancellingAWaitingOrderFreesItsSeats() {
        // The only reason offered, so confirming the dialog records this reason.
        intercity.cancelReasons.add("乘客未到");
        Intercity.Order order = intercity.placeOrder(driver, start, end, "13900000002", 3);
        hubWithRoute();
        click(R.id.intercityOrdersBtn);
        clickRow(R.id.current_order_recycler, 0, R.id.adapterIntercityOrderCancelIv);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runner.step(1500);
        assertEquals(Intercity.CANCELLED, order.state);
        assertEquals("乘客未到", order.cancelReason);
        // Cancelling releases the order's three seats, so all four are free again.
        assertEquals(4, intercity.remainingSeats(driver));
    }

    @Test
    public void aTravellingOrderCannotBeCancelled() {
        Intercity.Order order = intercity.placeOrder(driver, start, end, "13900000002", 1);
        // Set directly on the backend order. The backend refuses the cancel, and the state stays
        // unchanged.
        order.state = Intercity.TRAVELLING;
        hubWithRoute();
        click(R.id.intercityOrdersBtn);
        clickRow(R.id.current_order_recycler, 0, R.id.adapterIntercityOrderCancelIv);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runner.step(1500);
        assertEquals(Intercity.TRAVELLING, order.state);
        assertEquals("订单行程中，不能取消", ShadowToast.getTextOfLatestToast());
    }
}
