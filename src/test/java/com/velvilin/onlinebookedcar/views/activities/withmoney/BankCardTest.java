/*
 * Robolectric tests for the bank card screens: adding a card through four pickers, editing a card,
 * and withdrawing with an edited card. Instead of going through login, setUp saves a known token
 * for a seeded driver. pickFirst opens a picker and confirms its default entry. Cards are seeded
 * by writing straight into the backend's card map, and the same map is read back after each save
 * to check what the app sent.
 */
package com.velvilin.onlinebookedcar.views.activities.withmoney;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.velvilin.onlinebookedcar.AppRunner;
import com.velvilin.onlinebookedcar.R;
import com.x.m.r.account.AccountHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.Drivers;

/** F3 add a bank card through the bank, province, city and branch pickers; F4 edit the card, then withdraw with it. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    private AppRunner runner;
    private Drivers.Driver driver;

    @Before
    public void setUp() {
        runner = new AppRunner();
        driver = runner.backend.drivers.add("13800000002", "secret1", "李", "师傅", "渝A22222");
        // The token is set by hand and saved on the device, so the screens act for this driver
        // without the login flow.
        driver.token = "token-b";
        AccountHolder.UserTokenProvider.save(driver.token, runner.app);
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    /**
     * Confirms the picker without moving it, so the default entry is chosen; step(1000) gives its
     * list time to load first.
     */
    private void pickFirst(int field) {
        runner.click(field);
        runner.step(1000);
        shadowOf(runner.app).getLatestPopupWindow().getContentView().findViewById(R.id.btnConfirm).performClick();
    }

    @Test
    public void addingACardStoresItsBankAndBranch() {
        runner.open(new Intent(runner.app, AddBankCardActivity.class));
        runner.step(1000);
        runner.type(R.id.etCardNum, "6222000033334444");
        pickFirst(R.id.etCardBank);
        pickFirst(R.id.etProvinceNet);
        pickFirst(R.id.etCityNet);
        pickFirst(R.id.etCardNet);
        runner.click(R.id.btnSaveBankCard);
        runner.step(1000);
        Map<String, String> card = runner.backend.wallet.account(driver).card;
        assertEquals("6222000033334444", card.get("bank_card_sn"));
        // Confirming each picker's default gives bank id "1" and the branch and province asserted
        // below.
        assertEquals("1", card.get("bank_name_id"));
        assertEquals("重庆市", card.get("bank_province"));
        assertEquals("工商银行重庆解放碑支行", card.get("bank_outlets"));
        // The account name joins the driver's surname and title as seeded.
        assertEquals("李师傅", card.get("account_name"));
    }

    @Test
    public void editingTheCardKeepsWhatWasNotChanged() {
        // The same map object is read again after the save, so any field the app changes shows up
        // here.
        Map<String, String> card = runner.backend.wallet.account(driver).card;
        card.put("bank_card_sn", "6222000011112222");
        card.put("bank_name", "中国工商银行");
        card.put("bank_name_id", "1");
        card.put("account_name", "李师傅");
        card.put("bank_outlets", "工商银行重庆解放碑支行");
        card.put("bank_province", "重庆市");
        runner.open(new Intent(runner.app, BankCardInfoActivity.class));
        runner.step(1000);
        assertEquals("6222000011112222", ((TextView) runner.current.findViewById(R.id.etCardNum)).getText().toString());
        runner.type(R.id.etCardNum, "6222000055556666");
        runner.click(R.id.btnSave);
        runner.step(1000);
        assertEquals("6222000055556666", card.get("bank_card_sn"));
        // The province was not touched on the screen and must survive the save.
        assertEquals("重庆市", card.get("bank_province"));
    }

    @Test
    public void anEditedCardWithdrawsWithTheNewBank() {
        // The deposit gives the account money to withdraw from.
        runner.backend.wallet.deposit(driver, "20", "80");
        Map<String, String> card = runner.backend.wallet.account(driver).card;
        card.put("bank_card_sn", "6222000011112222");
        card.put("bank_name", "招商银行");
        card.put("bank_name_id", "3");
        card.put("account_name", "李师傅");
        card.put("bank_outlets", "招商银行重庆分行营业部");
        card.put("bank_outlets_id", "301");
        card.put("bank_province", "重庆市");
        card.put("bank_city", "重庆市");
        runner.open(new Intent(runner.app, BankCardInfoActivity.class));
        runner.step(1000);
        // Re-picking the bank replaces bank id "3" with the first bank, so the branch is picked
        // again to match.
        pickFirst(R.id.etCardBank);
        runner.step(1000);
        pickFirst(R.id.etCardNet);
        runner.click(R.id.btnSave);
        runner.step(1000);
        // The type extra is "20", the same value passed to the deposit above.
        runner.open(new Intent(runner.app, WithDrawActivity.class).putExtra("type", "20"));
        runner.step(1500);
        runner.type(R.id.etWithDrawInput, "50");
        runner.click(R.id.btnConfirmWithDraw);
        runner.step(1500);
        Map<String, String> withdrawal = runner.backend.wallet.account(driver).withdrawals.get(0);
        assertEquals("中国工商银行", withdrawal.get("bank_name"));
        assertEquals("1", withdrawal.get("bank_name_id"));
        // The withdrawal takes the newly picked bank and branch, not the seeded ones.
        assertEquals("101", withdrawal.get("bank_outlets_id"));
    }
}
