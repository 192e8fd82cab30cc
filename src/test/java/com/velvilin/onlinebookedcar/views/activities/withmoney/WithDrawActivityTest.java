/*
 * Tests the withdraw screen against the runner's backend. Each test opens the screen with a
 * balance type and block/unblock extras, fills the card fields and an amount, and presses confirm.
 * It then checks the account's balance, its withdrawals list or the latest toast. setUp gives type
 * 20 a balance of 80.50 and type 10 a balance of 100, and marks 30 of the account as blocked.
 */
package com.velvilin.onlinebookedcar.views.activities.withmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velvilin.onlinebookedcar.AppRunner;
import com.velvilin.onlinebookedcar.R;
import com.x.m.r.account.AccountHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import backend.Drivers;
import backend.Wallet;

/** F2 withdraw: the screen's rules and the backend replacement's balance. */
@RunWith(RobolectricTestRunner.class)
public class WithDrawActivityTest {

    private AppRunner runner;
    private Drivers.Driver driver;

    @Before
    public void setUp() {
        runner = new AppRunner();
        driver = runner.backend.drivers.add("13800000001", "secret1", "王", "师傅", "渝A12345");
        driver.token = "token-w";
        AccountHolder.UserTokenProvider.save(driver.token, runner.app);
        runner.backend.wallet.deposit(driver, "20", "80.50");
        runner.backend.wallet.deposit(driver, "10", "100");
        runner.backend.wallet.account(driver).blocked = new java.math.BigDecimal("30");
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    private WithDrawActivity open(String type) {
        // The extras say 30 blocked and 70 unblocked, which together make the type 10 balance of
        // 100.
        Intent intent = new Intent(runner.app, WithDrawActivity.class).putExtra("type", type).putExtra("block", "30").putExtra("unblock", "70");
        runner.open(intent);
        runner.step(1500);
        return (WithDrawActivity) runner.current;
    }

    /**
     * The bank fields always get the same values, so only the amount varies between tests; the
     * request started by the click is given 1500 ms.
     */
    private void withdraw(WithDrawActivity screen, String amount) {
        ((EditText) screen.findViewById(R.id.etCardNum)).setText("6222000011112222");
        ((TextView) screen.findViewById(R.id.etCardBank)).setText("中国工商银行");
        ((TextView) screen.findViewById(R.id.etProvinceNet)).setText("重庆市");
        ((TextView) screen.findViewById(R.id.etCityNet)).setText("重庆市");
        ((EditText) screen.findViewById(R.id.etWithDrawInput)).setText(amount);
        screen.findViewById(R.id.btnConfirmWithDraw).performClick();
        runner.step(1500);
    }

    @Test
    public void withdrawingLowersTheBalanceAndRecordsIt() {
        WithDrawActivity screen = open("20");
        // 王师傅 joins the two name parts the driver was registered with.
        assertEquals("80.50元", ((TextView) screen.findViewById(R.id.tvCanWithDrawValue)).getText().toString());
        assertEquals("王师傅", ((TextView) screen.findViewById(R.id.etAccountName)).getText().toString());
        withdraw(screen, "50");
        Wallet.Account account = runner.backend.wallet.account(driver);
        // 80.50 - 50 leaves 30.50, and the recorded withdrawal keeps the amount as entered.
        assertEquals("30.50", account.balance("20").toPlainString());
        assertEquals("50", account.withdrawals.get(0).get("balance"));
    }

    @Test
    public void moreThanTheBalanceIsRefused() {
        // 90 exceeds 80.50, so the balance stays as it was and the toast gives the reason.
        withdraw(open("20"), "90");
        assertEquals("80.50", runner.backend.wallet.account(driver).balance("20").toPlainString());
        assertEquals("提现金额超过可提现余额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = WalletLogTest.PHONE)
    public void theBlockedAmountIsShownAndCannotBeWithdrawn() {
        WithDrawActivity screen = open("10");
        View root = screen.getWindow().getDecorView();
        WalletLogTest.layOut(root);
        // The question mark opens an explanation dialog that has an OK button.
        WalletLogTest.tap(root, screen.findViewById(R.id.iv_question));
        Dialog explanation = ShadowDialog.getLatestDialog();
        assertTrue(explanation.isShowing() && explanation.findViewById(R.id.btn_ok) != null);
        explanation.dismiss();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llBlock).getVisibility());
        assertEquals("30元", ((TextView) screen.findViewById(R.id.tvBlock)).getText().toString());
        // 80 fits within the 100 balance but is above the 70 left once the 30 blocked is taken
        // off, so nothing is withdrawn.
        withdraw(screen, "80");
        assertEquals("100", runner.backend.wallet.account(driver).balance("10").toPlainString());
        assertTrue(runner.backend.wallet.account(driver).withdrawals.isEmpty());
    }

    @Test
    public void anEmptyAmountSendsNothing() {
        // An empty field is refused before any request is made, so no withdrawal is recorded.
        withdraw(open("20"), "");
        assertEquals("请填写提现金额", ShadowToast.getTextOfLatestToast());
        assertTrue(runner.backend.wallet.account(driver).withdrawals.isEmpty());
    }

    @Test
    public void anAmountThatIsNoNumberIsRefused() {
        // A lone dot is not a number and is refused the same way.
        withdraw(open("20"), ".");
        assertEquals("请填写正确的提现金额", ShadowToast.getTextOfLatestToast());
        assertTrue(runner.backend.wallet.account(driver).withdrawals.isEmpty());
    }

    @Test
    public void theWeekdayHintShowsExceptOnWednesday() {
        // Reads today's weekday at run time, so each run checks whichever case applies: hidden on
        // Wednesday, shown on every other day.
        boolean wednesday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY;
        assertEquals(wednesday ? View.GONE : View.VISIBLE, open("20").findViewById(R.id.layoutIsWednesday).getVisibility());
    }
}
