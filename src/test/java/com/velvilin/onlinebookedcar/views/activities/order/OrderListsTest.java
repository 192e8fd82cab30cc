/*
 * Exercises the driver's order screens reached from home, against the backend's order and trip
 * stores. The tests cover the My trips tabs for unfinished and finished orders, deleting and
 * paging finished orders, and the cancel-reason screen. They also cover the reservation list with
 * its countdown, starting and cancelling reservations, and offline street-hail mode with its trip
 * and pay screens. Each test stores orders and trip states in the backend, then reaches home with
 * the driver's session through open(), which can also launch a screen by intent. Tests then check
 * visible texts, backend state, or the intent a click started without running the started
 * activity.
 */
package com.velvilin.onlinebookedcar.views.activities.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.services.core.LatLonPoint;
import com.app.model.TimeOrderCancelEvent;
import com.app.model.TimeOrderCancelInfo;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvilin.onlinebookedcar.AppRunner;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.views.activities.HomeActivityTest;
import com.velvilin.onlinebookedcar.data.entity.OfflineOrderEntity;
import com.velvilin.onlinebookedcar.utils.DeviceInfoUtils;
import com.velvilin.onlinebookedcar.views.activities.HomeActivity;
import com.velvilin.onlinebookedcar.views.activities.car.ServicePaymentActivity;
import com.velvilin.onlinebookedcar.views.activities.order.offline.OfflineCallCarActivity;
import com.velvilin.onlinebookedcar.views.activities.order.offline.OfflineCallCarPhoneActivity;
import com.velvilin.onlinebookedcar.views.activities.order.offline.OfflineOnTrip;
import com.velvilin.onlinebookedcar.views.activities.order.offline.OfflinePayActivity;
import com.velvilin.onlinebookedcar.views.activities.order.offline.OfflinePayServiceHintActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import backend.Drivers;
import backend.Orders;

/** My trips, deleting, the cancel reason, the reservation list, offline mode and the offline trip. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderListsTest {

    private AppRunner runner;
    private Drivers.Driver driver;
    /**
     * The backend's order store that the lists and the street-hail flow read and write.
     */
    private Orders orders;

    @Before
    public void setUp() {
        runner = new AppRunner();
        orders = runner.backend.orders;
        driver = runner.backend.drivers.add("13800000001", "123456", "张", "师傅", "渝A12345");
        driver.token = "token-9";
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    /** From the start with a stored session to the home screen, then the given screen. */
    private void open(Class<?> screen) {
        HomeActivityTest.home(runner, driver);
        // With null the test stays on home and goes on by clicking home's buttons.
        if (screen != null) {
            runner.open(new Intent(runner.app, screen));
            runner.step(1500);
        }
    }

    /** The list of My trips' tab (0 unfinished, 1 finished), shown. */
    private RecyclerView tab(int index) {
        ((StrokeActivity) runner.current).viewPager.setCurrentItem(index);
        // The step lets the pager create the page. The manager's fragment at the same index as the
        // tab is then taken as that page.
        runner.step(1500);
        Fragment page = ((StrokeActivity) runner.current).getSupportFragmentManager().getFragments().get(index);
        // swipe_target is the list inside the tab's swipe layout. The paging test uses the list's
        // parent as that layout.
        return page.getView().findViewById(R.id.swipe_target);
    }

    private Intent clickRow(RecyclerView list, int row) {
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.linearOrderItem).performClick();
        // Reads the next intent started by the current activity without running it. The result is
        // null when the click has not started anything yet.
        return shadowOf(runner.current).peekNextStartedActivity();
    }

    @Test
    public void myTripsListTheDriversUnfinishedAndFinishedOrdersAndAFinishedOneOpensItsBill() {
        // One unfinished and one finished order for this driver. A third order belongs to another
        // driver and must show in neither tab.
        orders.place(driver, "1", "解放碑", "江北机场");
        orders.finish(orders.place(driver, "1", "观音桥", "南坪"), 25.5);
        orders.place(runner.backend.drivers.add("13800000002", "123456", "李", "师傅", "渝B1"), "1", "沙坪坝", "大学城");
        open(StrokeActivity.class);
        RecyclerView unfinished = tab(0);
        assertEquals(1, unfinished.getAdapter().getItemCount());
        assertTrue(AppRunner.visibleTexts(unfinished).contains("解放碑"));
        RecyclerView finished = tab(1);
        assertTrue(AppRunner.visibleTexts(finished).contains("南坪"));
        assertFalse(AppRunner.visibleTexts(finished).contains("大学城"));
        // The finished row is checked only by the component of the intent it starts.
        assertEquals(EvaluateActivity.class.getName(), clickRow(finished, 0).getComponent().getClassName());
    }

    @Test
    public void aTripAwaitingOfflinePayIsListedAsEndedAndOpensThePayScreen() {
        Orders.Order order = orders.place(driver, "1", "观音桥", "南坪");
        // The order stays open in the order store, but the offline pay method and this trip state
        // make the list show it on the finished tab.
        order.payMethod = "offline";
        runner.backend.trips.trip(order).state = 2;
        open(StrokeActivity.class);
        assertEquals(OfflinePayActivity.class.getName(), clickRow(tab(1), 0).getComponent().getClassName());
    }

    @Test
    public void anUnfinishedRealTimeOrderOpensTheTripWithIt() throws InterruptedException {
        orders.place(driver, "1", "解放碑", "江北机场");
        open(StrokeActivity.class);
        Intent next = clickRow(tab(0), 0);
        // The start is not ready right after the click. The loop polls up to 150 times, sleeping
        // 20 ms and idling the main looper 20 ms each time, which comes to about three seconds of
        // each, until an intent appears.
        for (int t = 0; t < 150 && next == null; t++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            next = shadowOf(runner.current).peekNextStartedActivity();
        }
        assertEquals(TravelActivity.class.getName(), next.getComponent().getClassName());
        // The trip screen receives the driver's single unfinished order in the orderList extra.
        assertEquals(1, next.getParcelableArrayListExtra("orderList").size());
    }

    @Test
    public void twoCancellationsInARowListEachUnfinishedOrderOnce() {
        orders.place(driver, "1", "解放碑", "江北机场");
        open(StrokeActivity.class);
        RecyclerView unfinished = tab(0);
        // Both cancel events make the unfinished list reload one after the other. A count of 1
        // shows the second reload does not append the order again.
        EventBus.getDefault().post(new TimeOrderCancelEvent());
        EventBus.getDefault().post(new TimeOrderCancelInfo());
        runner.step(1500);
        assertEquals(1, unfinished.getAdapter().getItemCount());
    }

    @Test
    public void finishedOrdersComeTenAPageAndLoadingMoreAddsTheRest() {
        for (int i = 0; i < 12; i++) {
            // Twelve finished orders for this driver: the first page holds 10, and loading more
            // adds the other 2.
            orders.finish(orders.place(driver, "1", "起点" + i, "终点" + i), 10);
        }
        open(StrokeActivity.class);
        RecyclerView finished = tab(1);
        assertEquals(10, finished.getAdapter().getItemCount());
        ((SwipeToLoadLayout) ((View) finished.getParent())).setLoadingMore(true);
        runner.step(1500);
        assertEquals(12, finished.getAdapter().getItemCount());
    }

    @Test
    public void deletingAFinishedOrderRemovesItFromTheList() {
        Orders.Order order = orders.place(driver, "1", "观音桥", "南坪");
        orders.finish(order, 25.5);
        open(StrokeActivity.class);
        RecyclerView finished = tab(1);
        finished.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvDel).performClick();
        runner.step(1500);
        // Deletion is checked both in the backend's order-list store and on screen.
        assertTrue(runner.backend.orderLists.deleted(order));
        assertFalse(AppRunner.visibleTexts(finished).contains("南坪"));
    }

    @Test
    public void aCancelledOrderOpensTheCancelReason() {
        // A cancelled order is listed on the finished tab, and its row opens the screen that shows
        // the reason.
        orders.cancel(orders.place(driver, "1", "观音桥", "南坪"), "司机到达后乘客取消");
        open(StrokeActivity.class);
        clickRow(tab(1), 0);
        runner.until(OrderCanceledShowActivity.class, 3000);
        runner.step(1500);
        assertTrue(AppRunner.visibleTexts(runner.current).contains("司机到达后乘客取消"));
    }

    @Test
    public void theReservationListShowsTheMinutesToTheStartByServerTimeAndCancelsOne() {
        Orders.Order order = orders.place(driver, "2", "解放碑", "江北机场");
        order.passengerPhone = "13912345678";
        // 1,800,000 ms plus 30,000 ms puts departure 30.5 minutes away. The half-minute margin
        // keeps the whole-minute countdown at 30 while the screen loads.
        order.appointmentAt = System.currentTimeMillis() + 30 * 60000 + 30000;
        open(null);
        runner.click(R.id.layoutAppointmentList);
        runner.until(AppointmentOrderListActivity.class, 3000);
        runner.step(1500);
        assertTrue(AppRunner.visibleTexts(runner.current).contains("距出发:30分钟"));
        // Only the last four digits of the passenger's phone are shown.
        assertTrue(AppRunner.visibleTexts(runner.current).contains("尾号5678"));
        runner.click(R.id.id_notReceived);
        runner.step(500);
        ((AppointmentOrderListActivity) runner.current).getSupportFragmentManager().findFragmentByTag("order_cancel").getView().findViewById(R.id.btn_ok).performClick();
        // Confirming the "order_cancel" fragment stamps cancelledAt at the backend and removes the
        // row from the list.
        runner.step(1500);
        assertTrue(order.cancelledAt != null);
        assertFalse(AppRunner.visibleTexts(runner.current).contains("江北机场"));
    }

    @Test
    public void startingAReservationMovesItToGoingToThePassengerAndOpensTheTrip() {
        Orders.Order order = orders.place(driver, "2", "解放碑", "江北机场");
        order.passengerPhone = "13912345678";
        open(null);
        runner.click(R.id.layoutAppointmentList);
        runner.until(AppointmentOrderListActivity.class, 3000);
        runner.step(1500);
        runner.click(R.id.id_Received);
        // Starting the reservation needs the dialog's confirm button, and the trip screen then
        // opens with the trip's state changed at the backend.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        runner.until(TravelActivity.class, 3000);
        assertTrue(runner.current instanceof TravelActivity);
        assertEquals(7, runner.backend.trips.trip(order).state);
    }

    @Test
    public void aStreetHailTakesStartAndEndFromPlaceSearchCreatesTheOrderAndStartsTheTrip() {
        open(null);
        runner.click(R.id.btnOffline);
        runner.until(OfflineCallCarActivity.class, 2000);
        // Each pick replaces the typed name with the found place's full name, as the assertions on
        // start and end show.
        place(R.id.et_startadd, "观音桥");
        place(R.id.et_endadd, "江北国际机场");
        runner.click(R.id.bt_start_trip);
        runner.until(TravelActivity.class, 3000);
        assertTrue(runner.current instanceof TravelActivity);
        // The street hail creates the driver's only open order.
        Orders.Order order = orders.open(driver).get(0);
        assertEquals("观音桥步行街", order.start);
        assertEquals("重庆江北国际机场T3航站楼", order.end);
        assertEquals(8, runner.backend.trips.trip(order).state);
    }

    @Test
    public void theStreetHailShowsTheCarsQrCodeFromTheDashboard() {
        open(null);
        runner.click(R.id.btnOffline);
        runner.until(OfflineCallCarActivity.class, 2000);
        BitmapDrawable code = (BitmapDrawable) ((ImageView) runner.current.findViewById(R.id.si_code)).getDrawable();
        // The code must encode the backend URL's car path with this driver's id. It is compared
        // bitmap to bitmap with one built by the same helper.
        assertTrue(code.getBitmap().sameAs(DeviceInfoUtils.createQrBitmap(runner.backend.url() + "car?driver_id=" + driver.id)));
    }

    /** Touches the street-hail field, searches the place and picks the first found. */
    private void place(int field, String name) {
        // The search is opened by a raw ACTION_DOWN touch at 0,0 on the field, not by a click.
        runner.current.findViewById(field).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        runner.step(500);
        runner.type(R.id.etSearchAdd, name);
        runner.step(500);
        ((RecyclerView) runner.current.findViewById(R.id.mRecyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        runner.step(300);
    }

    @Test
    public void theUnpaidFeeHintLeadsToTheServiceFeePayment() {
        open(null);
        // The hint screen gets JSON holding the plate and an empty fee list. Its pay button must
        // pass the plate on in a bundle extra named carPlate.
        runner.open(new Intent(runner.app, OfflinePayServiceHintActivity.class).putExtra("serviceTxt", "{\"number_plate\":\"渝A12345\",\"service_txt\":[]}"));
        runner.click(R.id.btnPay);
        runner.until(ServicePaymentActivity.class, 2000);
        assertEquals("渝A12345", runner.current.getIntent().getBundleExtra("carPlate").getString("carPlate"));
    }

    @Test
    public void leavingOfflineModeTellsTheServerAndClosesTheScreen() {
        open(OfflineCallCarPhoneActivity.class);
        Activity phone = runner.current;
        // Going back from offline mode must set the driver's mode at the backend to "1", finish
        // the screen and return to home.
        phone.onBackPressed();
        runner.step(1500);
        assertEquals("1", runner.backend.trips.onlineMode(driver));
        assertTrue(phone.isFinishing());
        assertTrue(runner.current instanceof HomeActivity);
    }

    @Test
    public void endingTheOfflineTripOpensThePayScreenWithTheFare() {
        Orders.Order order = orders.place(driver, "1", "解放碑", "江北机场");
        // The trip is put in state 1 with its service start at now, so ending it has a start time
        // for the fare.
        runner.backend.trips.trip(order).state = 1;
        runner.backend.trips.trip(order).servedFrom = System.currentTimeMillis();
        OfflineOrderEntity offline = new OfflineOrderEntity();
        // The offline order's number is "N" followed by the backend order id. The assertions show
        // that ending the trip reaches this order's trip.
        offline.orderNum = "N" + order.id;
        open(null);
        Activity trip = runner.open(new Intent(runner.app, OfflineOnTrip.class).putExtra("offlineorder", offline).putExtra("startadd", "解放碑"));
        runner.click(R.id.bt_close_service);
        runner.until(OfflinePayActivity.class, 3000);
        runner.step(1500);
        assertEquals(2, runner.backend.trips.trip(order).state);
        // The fare must appear as the backend stored it, with two decimals.
        assertTrue(AppRunner.visibleTexts(runner.current).contains(String.format("%.2f", runner.backend.trips.trip(order).fare)));
        // The trip screen's address refresh thread runs for good; without its handler it ends, and later tests get no messages.
        ReflectionHelpers.setField(trip, "tripHandler", null);
    }

    @Test
    public void theOfflineTripNavigatesToItsDestination() {
        open(null);
        // Both names and both points are passed, so the trip screen has a destination to navigate
        // to.
        runner.open(new Intent(runner.app, OfflineOnTrip.class).putExtra("startadd", "解放碑").putExtra("endadd", "江北机场")
                .putExtra("startpoint", new LatLonPoint(29.5577, 106.577)).putExtra("endpoint", new LatLonPoint(29.7196, 106.6416)));
        assertTrue(AppRunner.visibleTexts(runner.current).contains("江北机场"));
        runner.click(R.id.iv_navigation);
        runner.until(NavigationActivity.class, 2000);
        assertTrue(runner.current instanceof NavigationActivity);
        // The destination name is handed on to the navigation screen unchanged.
        assertEquals("江北机场", runner.current.getIntent().getStringExtra("endadd"));
        // The trip screen's address refresh thread runs for good; without its handler it ends, and later tests get no messages.
        ReflectionHelpers.setField(runner.screens.get(runner.screens.size() - 2), "tripHandler", null);
    }
}
