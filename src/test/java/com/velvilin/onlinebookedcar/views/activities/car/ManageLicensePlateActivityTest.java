/*
 * One Robolectric test: a driver with two plates opens the plate screen from home, picks the
 * second plate, and saves it; the backend's plate for the driver must change and the screen must
 * finish.
 */
package com.velvilin.onlinebookedcar.views.activities.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.velvilin.onlinebookedcar.AppRunner;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.views.activities.HomeActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.Drivers;

/** G1: the driver's plates from home, switching the plate in use. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ManageLicensePlateActivityTest {

    private AppRunner runner;
    private Drivers.Driver driver;

    @Before
    public void setUp() {
        runner = new AppRunner();
        driver = runner.backend.drivers.add("13800000001", "123456", "张", "师傅", "渝A12345");
        driver.token = "token-p";
        runner.backend.cars.addPlate(driver, "渝A12345", false, null);
        runner.backend.cars.addPlate(driver, "渝B54321", false, null);
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    @Test
    public void choosingAnotherPlateSwitchesItAtTheBackend() {
        // Enters home with the stored session, using the helper shared with HomeActivityTest.
        HomeActivityTest.home(runner, driver);
        runner.click(R.id.tv_change_license_plate);
        ManageLicensePlateActivity screen = (ManageLicensePlateActivity) runner.until(ManageLicensePlateActivity.class, 3000);
        runner.step(1500);
        assertTrue(AppRunner.visibleTexts(screen).contains("渝B54321"));
        RecyclerView list = screen.findViewById(R.id.recycleView);
        // Position 1 is expected to hold "渝B54321", the second plate added in setUp; tapping it
        // selects that plate before saving.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_license_plate).performClick();
        runner.click(R.id.btn_save);
        runner.step(1500);
        // The backend's driver record, not the screen, must show the new plate.
        assertEquals("渝B54321", driver.plate);
        assertTrue(screen.isFinishing());
    }
}
