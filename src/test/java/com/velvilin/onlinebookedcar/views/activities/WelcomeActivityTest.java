/*
 * Robolectric tests for the splash screen: where it goes without a token, how a placed launch ad
 * is shown, reported and opened, how its countdown runs, and what it stores on first launch. Each
 * test uses a fresh AppRunner whose backend has no driver, so the splash always ends at login. A
 * separate test checks that enterNextScreen starts a screen only once, including a later tap on
 * the timer.
 */
package com.velvilin.onlinebookedcar.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.velvilin.onlinebookedcar.AppRunner;
import com.velvilin.onlinebookedcar.views.activities.setting.WebViewActivity;
import com.velvilin.onlinebookedcar.views.activities.user.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import backend.Ads;

/** The splash: where it leads, the launch ad, and its countdown, first-launch and single-exit rules. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WelcomeActivityTest {

    private AppRunner runner;

    @Before
    public void setUp() {
        runner = new AppRunner();
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    @Test
    public void withoutTokenTheSplashOpensLogin() {
        Activity splash = runner.launch();
        assertTrue(runner.until(LoginActivity.class, 8000) instanceof LoginActivity);
        // The splash finishes itself once it hands over to login.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aTapOnThePlacedAdReportsItAndOpensItsPageThenLogin() {
        Ads.PlacedAd ad = runner.backend.ads.placeAd(Ads.LAUNCH, "春季招募");
        WelcomeActivity splash = (WelcomeActivity) runner.launch();
        waitForAdShown(splash);
        assertEquals(View.VISIBLE, splash.relaAd.getVisibility());
        assertNotNull(splash.imageAdBg.getDrawable());

        splash.imageAdBg.performClick();
        Activity page = runner.until(WebViewActivity.class, 3000);
        assertTrue(page instanceof WebViewActivity);
        // Tapping the ad reports exactly one click for it at the backend.
        assertEquals(1, runner.backend.ads.clickCount(ad.id));
        // The ad page receives the ad's link through the "key_url" extra.
        assertEquals(ad.linkUrl, page.getIntent().getStringExtra("key_url"));

        // The countdown does not leave while the ad page is open; its return does.
        runner.step(4000);
        assertTrue(runner.current instanceof WebViewActivity);
        page.finish();
        assertTrue(runner.until(LoginActivity.class, 2000) instanceof LoginActivity);
    }

    @Test
    public void theAdCountdownTicksEachSecondAndThenLeaves() {
        runner.backend.ads.placeAd(Ads.LAUNCH, "春季招募");
        WelcomeActivity splash = (WelcomeActivity) runner.launch();
        waitForAdShown(splash);
        // The label reads like "跳过3s"; after 1000 ms it must read one second less, for example 3
        // then 2, and the splash must still be open.
        int before = secondsLeft(splash);
        runner.step(1000);
        assertEquals(before - 1, secondsLeft(splash));
        assertFalse(splash.isFinishing());
        assertTrue(runner.until(LoginActivity.class, 3000) instanceof LoginActivity);
    }

    /** The ad image has loaded once its listener made it clickable. */
    private void waitForAdShown(WelcomeActivity splash) {
        // Polls in 20 ms steps, up to 300 of them (6 s of simulated time), until the image has a
        // click listener.
        for (int i = 0; i < 300 && !splash.imageAdBg.hasOnClickListeners(); i++) {
            runner.step(20);
        }
        assertTrue(splash.imageAdBg.hasOnClickListeners());
    }

    private static int secondsLeft(WelcomeActivity splash) {
        String label = splash.tvTimer.getText().toString();
        // The pattern allows a single digit only, so charAt(2) is that digit: "跳过3s" gives '3' -
        // '0' = 3.
        assertTrue(label, label.matches("跳过\\ds"));
        return label.charAt(2) - '0';
    }

    @Test
    public void onlyTheFirstLaunchIsRecorded() {
        runner.launch();
        // After the first launch, prefs file "is" holds "isfer" as false and "app_sn" as the
        // launch time in epoch seconds, stored as a string.
        SharedPreferences prefs = runner.app.getSharedPreferences("is", Context.MODE_PRIVATE);
        assertFalse(prefs.getBoolean("isfer", true));
        long firstLaunch = Long.parseLong(prefs.getString("app_sn", "0"));
        // The stored value must be within 60 seconds of the current time in seconds.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - firstLaunch) < 60);

        // A planted earlier value must survive a second launch, showing only the first launch
        // writes "app_sn".
        prefs.edit().putString("app_sn", "1500000000").commit();
        runner.launch();
        assertEquals("1500000000", prefs.getString("app_sn", null));
    }

    @Test
    public void onlyTheFirstExitNavigates() {
        WelcomeActivity splash = (WelcomeActivity) runner.launch();
        // The first call starts the next screen; a second call and a tap on the timer must start
        // nothing more.
        splash.enterNextScreen();
        assertNotNull(shadowOf(splash).getNextStartedActivity());
        splash.enterNextScreen();
        splash.tvTimer.performClick();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
