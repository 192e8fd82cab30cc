package com.velvilin.onlinebookedcar.views.activities.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.netease.nimlib.sdk.NimStandInServer;
import com.velvilin.onlinebookedcar.AppRunner;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.views.activities.HomeActivity;
import com.velvilin.onlinebookedcar.views.activities.user.login.ChangePasswordActivity;
import com.velvilin.onlinebookedcar.views.activities.user.login.LoginActivity;
import com.velvilin.onlinebookedcar.views.activities.user.login.LoginActivityTest;
import com.velvilin.onlinebookedcar.views.activities.user.login.ModifyPhoneActivity;
import com.x.m.r.account.AccountHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Drivers;

/** The logged-in account jobs: change the password or the phone, and a login elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private AppRunner runner;
    private Drivers.Driver driver;

    @Before
    public void setUp() {
        runner = new AppRunner();
        driver = runner.backend.drivers.add("13800138000", "abc123", "张", "师傅", "渝A12345");
        // Logging in first gives the settings screen a session, which each test then ends one way
        // or another.
        LoginActivityTest.logIn(runner, driver.phone, "abc123");
        runner.open(new Intent(runner.app, SettingActivity.class));
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    @Test
    public void changingThePasswordEndsTheSessionAtTheLoginScreen() {
        runner.click(R.id.lay_changepassword);
        runner.step(200);
        runner.click(R.id.b_getCodes);
        runner.step(1000);
        // The code typed is the last SMS the backend sent to the driver's phone, so it is the code
        // just requested.
        runner.type(R.id.e_revise_codes, runner.backend.sms.lastCode(driver.phone));
        runner.click(R.id.b_next);
        assertTrue(runner.until(ChangePasswordActivity.class, 3000) instanceof ChangePasswordActivity);
        runner.type(R.id.ed_password, "xyz789");
        runner.type(R.id.ed_password_again, "xyz789");
        runner.click(R.id.b_Complete);
        runner.step(1000);
        // The dialog after the change is left through `btn_cancel`, and the test expects the login
        // screen and an empty token even on that path.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(runner.until(LoginActivity.class, 2000) instanceof LoginActivity);
        assertEquals("xyz789", driver.password);
        assertEquals("", AccountHolder.UserTokenProvider.get(runner.app));
    }

    @Test
    public void aNewPhoneIsBoundWithTheCodeSentToIt() {
        runner.click(R.id.relModiPhone);
        runner.step(200);
        runner.click(R.id.phoneHintBtn);
        assertTrue(runner.until(ModifyPhoneActivity.class, 1000) instanceof ModifyPhoneActivity);
        runner.type(R.id.phoneUpdatePhoneEt, "13700137000");
        runner.click(R.id.phoneUpdateCodeBtn);
        runner.step(1000);
        // The code is read from the SMS sent to the new number, not to the old one.
        runner.type(R.id.phoneUpdateCodeEt, runner.backend.sms.lastCode("13700137000"));
        runner.click(R.id.phoneUpdateConfirmBtn);
        runner.step(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm_btn).performClick();
        assertTrue(runner.until(LoginActivity.class, 2000) instanceof LoginActivity);
        // After the confirm dialog the backend's driver record carries the new phone.
        assertEquals("13700137000", driver.phone);
    }

    @Test
    public void logOutTakesTheDriverOfflineAndBackToLogin() {
        // The driver is put online so the logout can be seen to take them offline.
        runner.backend.lbs.online(driver);
        runner.click(R.id.b_out);
        assertTrue(runner.until(LoginActivity.class, 3000) instanceof LoginActivity);
        assertFalse(runner.backend.lbs.isOnline(driver));
        assertNull(NimStandInServer.getLoggedInAccount());
        assertEquals("", AccountHolder.UserTokenProvider.get(runner.app));
    }

    @Test
    public void logOutClosesTheLoggedInScreens() {
        runner.click(R.id.b_out);
        assertTrue(runner.until(LoginActivity.class, 3000) instanceof LoginActivity);
        // Every HomeActivity the runner has opened must be finishing after logout, not just the
        // one on top.
        assertTrue(runner.screens.stream().filter(s -> s instanceof HomeActivity).allMatch(s -> s.isFinishing()));
    }

    @Test
    public void aLoginElsewhereSignsTheDriverOut() {
        assertEquals(driver.imId, NimStandInServer.getLoggedInAccount());
        NimStandInServer.kickOut();
        assertTrue(runner.until(LoginActivity.class, 2000) instanceof LoginActivity);
        assertEquals("", AccountHolder.UserTokenProvider.get(runner.app));
    }
}
