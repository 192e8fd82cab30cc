/*
 * Drives the plate service-fee payment screen end to end under Robolectric, against the backend
 * held by AppRunner. setUp registers a driver with a session token, gives them one plate whose
 * validity ends three days from today, and stores a fee offer under key 3. payByWeChat walks from
 * home to that plate's fee screen and picks a payment option in the chooser sheet. The two tests
 * differ only in whether the pay plugin's static client switch is on, and tearDown turns that
 * switch back off because it outlives each test.
 */
package com.velvilin.onlinebookedcar.views.activities.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.velvilin.onlinebookedcar.AppRunner;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.views.activities.HomeActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.LocalDate;

import backend.Cars;
import backend.Drivers;

/** G2: paying a plate's service fee through the pay plugin, and the payment records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ServicePaymentActivityTest {

    private AppRunner runner;
    private Drivers.Driver driver;
    private Cars.Plate plate;

    @Before
    public void setUp() {
        runner = new AppRunner();
        driver = runner.backend.drivers.add("13800000001", "123456", "张", "师傅", "渝A12345");
        driver.token = "token-s";
        // The expiry is stored as ISO date text three days ahead. The paid test expects it to move
        // to that same date plus three months.
        plate = runner.backend.cars.addPlate(driver, "渝A12345", true, LocalDate.now().plusDays(3).toString());
        runner.backend.cars.offers.put(3, new BigDecimal("20"));
    }

    @After
    public void tearDown() {
        // The switch is reset before stop(), so it is already off for later tests even if stop()
        // throws.
        UnifyPayPlugin.setClientPays(false);
        runner.stop();
    }

    /** From home to the plate's fee screen; pays 3 months with WeChat. */
    private ServicePaymentActivity payByWeChat() {
        HomeActivityTest.home(runner, driver);
        runner.click(R.id.id_driveplate);
        // The wait is capped at 3000 ms of looper time, and the extra step lets the plate list
        // bind its rows before row 0 is read.
        runner.until(ManageLicensePlateActivity.class, 3000);
        runner.step(1500);
        RecyclerView list = runner.current.findViewById(R.id.recycleView);
        // setUp gave the driver a single plate, so adapter row 0 is that plate's row.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.platePaymentBtn).performClick();
        ServicePaymentActivity screen = (ServicePaymentActivity) runner.until(ServicePaymentActivity.class, 3000);
        runner.step(1500);
        // The subtotal is checked before paying, so a wrong fee fails here and not in the later
        // payment assertions.
        assertTrue(AppRunner.visibleTexts(screen).contains("小计：280元"));
        runner.click(R.id.servicePaymentBtn);
        // The chooser is the most recent dialog. Clicking each touchable whose visible texts carry
        // the option's label selects that option.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (View v : sheet.getTouchables()) {
            if (AppRunner.visibleTexts(v).contains("微信支付")) {
                v.performClick();
            }
        }
        runner.step(1500);
        return screen;
    }

    @Test
    public void withoutAPayClientThePaymentStaysUnpaid() {
        ServicePaymentActivity screen = payByWeChat();
        // With the switch off, the plugin reports no client. The order is left unpaid, no payment
        // record is written, and the screen stays open for another try.
        assertEquals("支付客户端未安装", ShadowToast.getTextOfLatestToast());
        assertFalse(runner.backend.cars.orders.get(0).paid);
        assertTrue(runner.backend.cars.records(driver).isEmpty());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aPaidPaymentClosesTheScreenAndIsRecorded() {
        // Turned on only for this test; tearDown turns it off again.
        UnifyPayPlugin.setClientPays(true);
        ServicePaymentActivity screen = payByWeChat();
        assertTrue(screen.isFinishing());
        assertEquals(33, shadowOf(screen).getResultCode());
        // Paying for three months extends the plate from three days ahead to three days plus three
        // months ahead.
        assertEquals(LocalDate.now().plusDays(3).plusMonths(3), plate.validUntil);
        // The records screen is opened directly by intent. The record's amount must match the
        // subtotal shown before paying.
        runner.open(new android.content.Intent(runner.app, PaymentRecordActivity.class));
        runner.step(1500);
        assertTrue(AppRunner.visibleTexts(runner.current).contains("¥ 280"));
    }
}
