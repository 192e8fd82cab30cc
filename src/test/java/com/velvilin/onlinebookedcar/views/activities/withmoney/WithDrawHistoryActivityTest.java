/*
 * Opens the withdrawal history after a type 10 deposit of 120 and a type 20 deposit of 7, and
 * checks the lines shown inside the view pager.
 */
package com.velvilin.onlinebookedcar.views.activities.withmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.velvilin.onlinebookedcar.AppRunner;
import com.velvilin.onlinebookedcar.R;
import com.x.m.r.account.AccountHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Drivers;

/** F5 withdrawal history: this month's lines of the order balance, with the remaining amount. */
@RunWith(RobolectricTestRunner.class)
public class WithDrawHistoryActivityTest {

    private AppRunner runner;

    @Before
    public void setUp() {
        runner = new AppRunner();
        Drivers.Driver driver = runner.backend.drivers.add("13800000003", "secret1", "张", "师傅", "渝A33333");
        driver.token = "token-h";
        AccountHolder.UserTokenProvider.save(driver.token, runner.app);
        // Only the type 10 deposit is expected on the order tab; the 7 under type 20 must not add
        // a line there.
        runner.backend.wallet.deposit(driver, "10", "120");
        runner.backend.wallet.deposit(driver, "20", "7");
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    @Test
    public void theOrderTabListsThisMonthsLines() {
        runner.open(new Intent(runner.app, WithDrawHistoryActivity.class));
        runner.step(1500);
        List<String> texts = AppRunner.visibleTexts(runner.current.findViewById(R.id.viewPager));
        assertTrue(texts.toString(), texts.contains("订单-入账"));
        // The line carries the balance after the deposit, 120.
        assertTrue(texts.toString(), texts.contains("余额：120"));
        // Exactly one text starts with 订单-, so the order tab lists no other line.
        assertEquals(1, texts.stream().filter(t -> t.startsWith("订单-")).count());
    }
}
