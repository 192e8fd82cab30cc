package com.velvilin.onlinebookedcar.views.activities;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.velvilin.onlinebookedcar.AppRunner;
import com.x.m.r.account.AccountHolder;
import com.x.m.r.prefs.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A stored session leads from the splash to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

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
    public void withStoredTokenTheSplashOpensHomeAndReportsTheLogin() {
        AccountHolder.UserTokenProvider.save("token-7", runner.app);
        PrefsHelper.getInstance(runner.app).put("key_driverId", "7");
        runner.launch();
        assertTrue(runner.until(HomeActivity.class, 8000) instanceof HomeActivity);
        runner.step(1000);
        assertNotNull(runner.backend.drivers.lastLoginTime("token-7"));
    }

}
