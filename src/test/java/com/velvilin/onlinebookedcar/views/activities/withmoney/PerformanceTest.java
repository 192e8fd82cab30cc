/*
 * Drives the performance, month-income, month-orders and online-time screens through the shared
 * AppRunner and checks the figures they show against what the runner's backend was given. Every
 * test starts from the fixture built in setUp: three orders finished at fares paid online, offline
 * and online, plus one order placed and never finished. Screens are opened with an Intent and
 * given time with runner.step or runner.until, then read by view id or by their visible texts. The
 * tap test first lays the window out at phone size, so touches land where the views really are.
 */
package com.velvilin.onlinebookedcar.views.activities.withmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonObject;
import com.velvilin.onlinebookedcar.AppRunner;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.views.activities.car.MonthReceiptTimesActivity;
import com.x.m.r.account.AccountHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import backend.Backend;
import backend.Drivers;
import backend.Orders;
import backend.Request;

/**
 * F6 performance, F7 month income → month detail → day detail, F8 online time, F9 month orders:
 * figures the backend replacement computes from the driver's finished orders, booked fares and
 * online periods.
 */
@RunWith(RobolectricTestRunner.class)
public class PerformanceTest {

    private AppRunner runner;
    private Drivers.Driver driver;
    /**
     * Formatted as yyyy-MM-dd, the form the day rows show; it also serves as both ends of the
     * month range built by month().
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Before
    public void setUp() {
        runner = new AppRunner();
        // The driver is registered and its token saved into the app's account store, so the
        // screens' requests are made as this driver.
        driver = runner.backend.drivers.add("13800000004", "secret1", "赵", "师傅", "渝A44444");
        driver.token = "token-p";
        AccountHolder.UserTokenProvider.save(driver.token, runner.app);
        // Fares 30.5 + 19.25 + 10 give the month income of 59.75; the two online ones alone give
        // 30.50 + 10 = 40.50.
        finish(30.5, "online");
        finish(19.25, "offline");
        finish(10, "online");
        // A fourth order is placed but left unfinished: 3 done out of 4 placed is the 75% rate
        // checked below.
        runner.backend.orders.place(driver, "1", "解放碑", "机场");
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    /**
     * Places an order, finishes it at the given fare, then books the income under the pay method.
     */
    private void finish(double fare, String payMethod) {
        Orders.Order o = runner.backend.orders.place(driver, "1", "观音桥", "沙坪坝");
        runner.backend.orders.finish(o, fare);
        runner.backend.wallet.income(driver, o, payMethod);
    }

    private String text(int id) {
        return ((TextView) runner.current.findViewById(id)).getText().toString();
    }

    /**
     * Builds the extras the month screens read: a MONTH_TIME bundle whose first and last day are
     * both today, the day all fixture orders were made.
     */
    private Intent month(Class<?> screen) {
        Bundle range = new Bundle();
        range.putString("MONTH_FIRST_TIME", today);
        range.putString("MONTH_LAST_TIME", today);
        range.putBoolean("MONTH_TIME_TYPE", false);
        return new Intent(runner.app, screen).putExtra("MONTH_TIME", range);
    }

    @Test
    public void performanceSumsThisMonthsOrders() {
        // The complaint count is set straight on the account; a nonzero count is expected to show
        // in red.
        runner.backend.wallet.account(driver).complaints = 3;
        runner.open(new Intent(runner.app, MyPerformanceNewActivity.class));
        runner.step(1500);
        // 59.75 is the sum of all three fares; the unfinished order adds nothing.
        assertEquals("59.75", text(R.id.tvMonthIncome));
        assertEquals("3", text(R.id.tvMonthOrders));
        assertEquals("75%", text(R.id.tvMonthTurnoverRate));
        assertEquals("3单", text(R.id.tvMonthComplaints));
        assertEquals(Color.parseColor("#ff0000"), ((TextView) runner.current.findViewById(R.id.tvMonthComplaints)).getCurrentTextColor());
    }

    @Test
    public void monthIncomeSplitsByPayMethodDownToTheDay() {
        runner.open(month(MonthIncomeActivity.class));
        runner.step(1500);
        // The month total covers both pay methods: 30.5 + 19.25 + 10.
        assertEquals("共59.75", text(R.id.tvTotalInCom));
        // llInComeOffline opens the detail of type "online" (the tap test below confirms this), so
        // today's row sums 30.50 + 10 = 40.50元.
        runner.click(R.id.llInComeOffline);
        runner.until(MonthIncomeDetailActivity.class, 1500);
        runner.step(1500);
        List<String> days = AppRunner.visibleTexts(runner.current);
        assertTrue(days.toString(), days.contains(today) && days.contains("40.50元"));
        runner.click(R.id.ll_month_income_detail);
        runner.until(DayIncomeDetailActivity.class, 1500);
        runner.step(1500);
        List<String> fares = AppRunner.visibleTexts(runner.current);
        // The day list shows the online fare 30.50 but not the offline 19.25, so the pay-method
        // filter carries through to the day.
        assertTrue(fares.toString(), fares.contains("30.50元") && !fares.contains("19.25元"));
    }

    @Test
    @Config(qualifiers = WalletLogTest.PHONE)
    public void theEntriesAndTheDayRowsCanBeTappedWithTheirLabels() {
        runner.open(new Intent(runner.app, MyPerformanceNewActivity.class));
        runner.step(1500);
        // Views are measured and placed at 1080x1920 before onScreen and tap, because both read
        // on-screen bounds.
        View root = runner.current.getWindow().getDecorView();
        WalletLogTest.layOut(root);
        WalletLogTest.onScreen(runner.current.findViewById(R.id.ll_month_orders_detail), "月单量");
        WalletLogTest.onScreen(runner.current.findViewById(R.id.ll_month_times_detail), "在线时长");
        WalletLogTest.onScreen(runner.current.findViewById(R.id.ll_month_income_detail), "月收入");
        WalletLogTest.onScreen((View) runner.current.findViewById(R.id.tvMonthComplaints).getParent(), "本月投诉");
        WalletLogTest.onScreen((View) runner.current.findViewById(R.id.tvMonthScore).getParent(), "服务评分");
        WalletLogTest.onScreen((View) runner.current.findViewById(R.id.tvMonthTurnoverRate).getParent(), "完单率");
        // The income entry must show the month total it leads to.
        assertTrue(AppRunner.visibleTexts(runner.current.findViewById(R.id.ll_month_income_detail)).contains("59.75"));
        // A real touch rather than performClick, so the entry's position and size matter to
        // whether it opens.
        WalletLogTest.tap(root, runner.current.findViewById(R.id.ll_month_income_detail));
        runner.until(MonthIncomeActivity.class, 1500);
        runner.step(1500);
        root = runner.current.getWindow().getDecorView();
        WalletLogTest.layOut(root);
        // The entry labelled 现金收入明细 opens the detail with type "offline", and the one labelled
        // 线上收入明细 opens "online".
        WalletLogTest.onScreen(runner.current.findViewById(R.id.llInComeOnline), "现金收入明细");
        WalletLogTest.tap(root, runner.current.findViewById(R.id.llInComeOnline));
        assertEquals("offline", runner.until(MonthIncomeDetailActivity.class, 1500).getIntent().getStringExtra("type"));
        // Back returns to the month-income screen, and the next tap reuses the root laid out
        // before.
        runner.current.onBackPressed();
        runner.until(MonthIncomeActivity.class, 1500);
        WalletLogTest.onScreen(runner.current.findViewById(R.id.llInComeOffline), "线上收入明细");
        WalletLogTest.tap(root, runner.current.findViewById(R.id.llInComeOffline));
        assertEquals("online", runner.until(MonthIncomeDetailActivity.class, 1500).getIntent().getStringExtra("type"));
        runner.step(1500);
        root = runner.current.getWindow().getDecorView();
        WalletLogTest.layOut(root);
        // The detail's day row is labelled with today's date and opens that day's list.
        WalletLogTest.onScreen(runner.current.findViewById(R.id.ll_month_income_detail), today);
        WalletLogTest.tap(root, runner.current.findViewById(R.id.ll_month_income_detail));
        assertTrue(runner.until(DayIncomeDetailActivity.class, 1500) instanceof DayIncomeDetailActivity);
    }

    @Test
    public void monthOrdersCountTheFinishedOnesByDay() {
        runner.open(month(MonthOrdersDetailActivity.class));
        runner.step(1500);
        List<String> texts = AppRunner.visibleTexts(runner.current);
        // 3条 counts today's three finished orders; the placed but unfinished fourth is left out.
        assertTrue(texts.toString(), texts.contains(today) && texts.contains("3条"));
    }

    @Test
    public void onlineTimeListsTheDaysOnline() {
        // The online period begins now: tvHours reads 0, yet today's row is still listed.
        runner.backend.lbs.online(driver);
        runner.open(new Intent(runner.app, MonthReceiptTimesActivity.class));
        runner.step(1500);
        assertEquals("0", text(R.id.tvHours));
        assertTrue(AppRunner.visibleTexts(runner.current).contains(today));
        // A refused query shows the server's message and ends the refresh.
        runner.backend.methods.put("driver.user.performance", new Backend.Handler() {
            @Override
            public JsonObject answer(Request request) {
                return Backend.error(Backend.BAD_REQUEST, "查询失败");
            }
        });
        // Starting the refresh by hand makes the screen query again, this time against the failing
        // handler.
        SwipeToLoadLayout layout = runner.current.findViewById(R.id.swipeToLoadLayout);
        layout.setRefreshing(true);
        runner.step(1500);
        assertEquals("查询失败", ShadowToast.getTextOfLatestToast());
        assertFalse(layout.isRefreshing());
    }
}
