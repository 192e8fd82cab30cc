/*
 * Robolectric tests for logging in from the splash screen. They cover the field and agreement
 * checks, refusals from the server, verifying a new device with a texted code, the agreement link,
 * and resetting a forgotten password. Each test launches the app and waits for the login screen,
 * then types, clicks and steps the runner. It checks the toast, the driver's state in the backend,
 * or the saved token and config. The static logIn and submit helpers are also called by tests of
 * other screens to reach the home screen as a logged-in driver.
 */
package com.velvilin.onlinebookedcar.views.activities.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.AppRunner;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.views.activities.HomeActivity;
import com.velvilin.onlinebookedcar.views.activities.setting.ProtocolActivity;
import com.x.m.r.account.AccountHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Drivers;

/** Logging in from the splash's login screen, a new device, the agreement and a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The seeded driver's phone; other tests in this package use it as well.
     */
    static final String PHONE = "13800138000";
    static final String AGREEMENT = "国泰出行平台服务协议";

    private AppRunner runner;
    private Drivers.Driver driver;
    private String agreementUrl;

    @Before
    public void setUp() {
        runner = new AppRunner();
        driver = runner.backend.drivers.add(PHONE, "abc123", "张", "师傅", "渝A12345");
        // The agreement is registered under "law"; the returned URL must come back as the extra of
        // the agreement screen.
        agreementUrl = runner.backend.links.add("law", AGREEMENT, "服务协议全文");
        // The config name is read back after login to show the client config was fetched.
        runner.backend.links.config.addProperty("name", "国泰出行");
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    /** From the start to the login screen, then phone, password and the agreement box, and the login button. */
    static void submit(AppRunner runner, String phone, String password) {
        // Up to 8000 ms for the splash to hand over to the login screen; when it is already
        // showing, the wait ends at once.
        runner.until(LoginActivity.class, 8000);
        runner.type(R.id.ed_Phone, phone);
        runner.type(R.id.ed_Password, password);
        ((CheckBox) runner.current.findViewById(R.id.checkLoginBox)).setChecked(true);
        runner.click(R.id.bLogin);
        // The request gets 1500 ms; callers then wait for whichever screen should follow.
        runner.step(1500);
    }

    /** Logs the seeded driver in through the screens and waits for home. */
    public static void logIn(AppRunner runner, String phone, String password) {
        // Starts the app from scratch, so callers use it on a fresh runner before opening any
        // other screen.
        runner.launch();
        submit(runner, phone, password);
        assertTrue(runner.until(HomeActivity.class, 5000) instanceof HomeActivity);
    }

    @Test
    public void loginOpensHomeWithTheServersTokenAndConfig() {
        logIn(runner, PHONE, "abc123");
        // The token saved on the device must be the one the backend issued to the driver.
        assertEquals(driver.token, AccountHolder.UserTokenProvider.get(runner.app));
        assertEquals(driver.id, AppApplication.getInstance().getDriverId());
        runner.step(500);
        // The client config arrives after the login, so the runner steps once more before reading
        // it.
        assertEquals("国泰出行", AppApplication.getInstance().getClientConfig().getData().getName());
    }

    @Test
    public void theScreenRefusesEmptyFieldsAndAnUncheckedAgreement() {
        runner.launch();
        runner.until(LoginActivity.class, 8000);
        // With every field empty, the phone check is the first to refuse.
        runner.click(R.id.bLogin);
        assertEquals("请输入正确的手机号。", ShadowToast.getTextOfLatestToast());
        runner.type(R.id.ed_Phone, PHONE);
        runner.type(R.id.ed_Password, "abc123");
        runner.click(R.id.bLogin);
        // Valid phone and password, but the box is still unchecked, so the agreement check refuses
        // next.
        assertEquals("请先同意服务协议", ShadowToast.getTextOfLatestToast());
        runner.step(500);
        // The token stays null because neither attempt reached the backend's login.
        assertNull(driver.token);
    }

    @Test
    public void theServersRefusalIsShownAndTheScreenStays() {
        runner.launch();
        submit(runner, PHONE, "wrong1");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // A second submit runs on the same screen: the wait ends at once, and the fields are typed
        // over.
        submit(runner, "13900000000", "abc123");
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        assertTrue(runner.current instanceof LoginActivity);
    }

    @Test
    public void aNewDeviceIsVerifiedWithTheTextedCode() {
        // A device already on record makes this device count as a new one.
        driver.devices.add("another-phone");
        runner.launch();
        submit(runner, PHONE, "abc123");
        assertTrue(runner.until(VerifyNewDeviceActivity.class, 3000) instanceof VerifyNewDeviceActivity);
        // A wrong code is tried first; it must be refused before the real texted code is typed.
        runner.type(R.id.etCode, "12345");
        runner.click(R.id.btnLogin);
        runner.step(1000);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        runner.type(R.id.etCode, runner.backend.sms.lastCode(PHONE));
        runner.click(R.id.btnLogin);
        assertTrue(runner.until(HomeActivity.class, 3000) instanceof HomeActivity);
        // The verified device is added, giving two devices.
        assertEquals(2, driver.devices.size());
    }

    @Test
    public void theAgreementLinkOpensItsPage() {
        runner.launch();
        runner.until(LoginActivity.class, 8000);
        runner.step(500);
        // The link is clicked only after a 500 ms step on the login screen.
        runner.click(R.id.loginPact);
        runner.step(200);
        assertTrue(runner.current instanceof ProtocolActivity);
        assertEquals(agreementUrl, runner.current.getIntent().getStringExtra("url"));
    }

    @Test
    public void aForgottenPasswordIsResetWithTheTextedCode() {
        runner.launch();
        runner.until(LoginActivity.class, 8000);
        runner.click(R.id.findPassword);
        runner.step(200);
        runner.type(R.id.e_revise_phone, PHONE);
        runner.click(R.id.b_getCodes);
        runner.step(1000);
        // The code is read from the backend's SMS record for the phone after the send request has
        // had 1000 ms.
        runner.type(R.id.e_revise_codes, runner.backend.sms.lastCode(PHONE));
        runner.click(R.id.b_next);
        assertTrue(runner.until(ChangePasswordActivity.class, 3000) instanceof ChangePasswordActivity);
        runner.type(R.id.ed_password, "xyz789");
        runner.type(R.id.ed_password_again, "xyz789");
        runner.click(R.id.b_Complete);
        runner.step(1000);
        // The backend's stored password changes to the new one.
        assertEquals("xyz789", driver.password);
    }
}
