/*
 * Robolectric tests for the invite and sharing screens. Each test runs against the in-process
 * backend held by an AppRunner, with a fresh runner and a seeded driver who is logged in through
 * the real screens before the test starts. A test opens a screen, clicks, and advances the runner
 * with step. It then checks the started intent, the latest toast, the URL loaded into the WebView,
 * or the visible texts. The helpers install, page, qr and loadedPage turn those shadow objects
 * into values that can be asserted.
 */
package com.velvilin.onlinebookedcar.views.activities.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.velvilin.onlinebookedcar.AppRunner;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.adapters.ShareFragmentAdapter;
import com.velvilin.onlinebookedcar.utils.DeviceInfoUtils;
import com.velvilin.onlinebookedcar.views.activities.user.login.LoginActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Drivers;
import backend.Profiles;

/** Inviting and sharing (the invite pages, the invite screen) and the counts of those invited. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    private AppRunner runner;
    private Drivers.Driver driver;

    @Before
    public void setUp() {
        runner = new AppRunner();
        // The driver's id and token are later built into every expected invite and history link.
        driver = runner.backend.drivers.add("13800138000", "abc123", "张", "师傅", "渝A12345");
        // Logging in here means each test starts on the home screen with the driver's tokens
        // saved, so no test has to log in again.
        LoginActivityTest.logIn(runner, driver.phone, "abc123");
    }

    /**
     * JUnit runs this after every test, even one whose assertion failed, so each runner is
     * stopped.
     */
    @After
    public void tearDown() {
        runner.stop();
    }

    /**
     * Only the package name is filled in. Installing the chat app's package lets the share succeed
     * in the WeChat tests; the test that skips this call expects the share to fail.
     */
    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(runner.app.getPackageManager()).installPackage(info);
    }

    /** The page of the invite screen at this index, shown. */
    private View page(int index) {
        ViewPager pager = runner.current.findViewById(R.id.viewPager);
        // Checking the pager's current item first makes sure the returned view is the page on
        // screen, not just a page the adapter has built.
        assertEquals(index, pager.getCurrentItem());
        return ((ShareFragmentAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private static Bitmap qr(View page) {
        // The casts expect the QR view to hold a BitmapDrawable; any other drawable throws
        // ClassCastException here.
        return ((BitmapDrawable) ((ImageView) page.findViewById(R.id.id_Qrcodeimg)).getDrawable()).getBitmap();
    }

    @Test
    public void aPassengerInviteIsSharedToWechatWithItsQrCodesLink() {
        install("com.tencent.mm");
        runner.open(new Intent(runner.app, ShareFragmentActivity.class));
        // The passenger tab moves the pager from page 0 to page 1, and step(200) lets the switch
        // finish before page(1) asserts the current item.
        runner.click(R.id.tvInvitePsg);
        runner.step(200);
        View page = page(1);
        // The expected QR is drawn from the same link, and sameAs compares the two bitmaps pixel
        // by pixel. For a driver id of 7 the link ends in invite?id=7&type=0.
        assertTrue(qr(page).sameAs(DeviceInfoUtils.createQrBitmap(runner.backend.url() + "links/invite?id=" + driver.id + "&type=0")));
        page.findViewById(R.id.share_wechat_btn).performClick();
        // getNextStartedActivity hands back the share intent the click started and removes it from
        // the queue.
        Intent send = shadowOf(runner.app).getNextStartedActivity();
        assertEquals("com.tencent.mm", send.getPackage());
        // The shared text is a fixed slogan, one space, then the same invite link encoded in the
        // QR.
        assertEquals("安全打车就用星途约车 " + runner.backend.url() + "links/invite?id=" + driver.id + "&type=0", send.getStringExtra(Intent.EXTRA_TEXT));
        runner.step(200);
        // The result toast only appears after the runner has stepped past the click.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharingToAnAppThatIsNotInstalledFails() {
        runner.open(new Intent(runner.app, ShareFragmentActivity.class));
        // No package was installed in this test, so the share button on the default page has no
        // target app.
        page(0).findViewById(R.id.share_qq_btn).performClick();
        runner.step(200);
        // A null result means the click started no activity at all.
        assertNull(shadowOf(runner.app).getNextStartedActivity());
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theInviteRecordOpensWithTheLoggedInTokens() {
        runner.open(new Intent(runner.app, ShareFragmentActivity.class));
        // Page 0, the driver invite page, is the one shown when the screen opens.
        assertTrue(AppRunner.visibleTexts(page(0)).contains("注册成为星途约车司机"));
        page(0).findViewById(R.id.tvInviteLog).performClick();
        assertTrue(runner.until(WebViewActivity.class, 2000) instanceof WebViewActivity);
        runner.step(200);
        String url = shadowOf((WebView) runner.current.findViewById(R.id.webView)).getLastLoadedUrl();
        // The access token is not known to the test, so only the start of the URL and the tail
        // with the user token, the id and type=4 are checked. The URL is passed as the failure
        // message.
        assertTrue(url, url.startsWith(runner.backend.url() + "links/driverhistory?accessToken=") && url.endsWith("&userToken=" + driver.token + "&id=" + driver.id + "&type=4"));
    }

    /**
     * Waits for the WebView screen, then downloads the page it loaded straight from the backend,
     * so the tests can read the rendered invite list.
     */
    private String loadedPage() throws java.io.IOException {
        assertTrue(runner.until(WebViewActivity.class, 2000) instanceof WebViewActivity);
        runner.step(200);
        String url = shadowOf((WebView) runner.current.findViewById(R.id.webView)).getLastLoadedUrl();
        // The \A delimiter makes Scanner return the whole stream as a single token. An empty body
        // makes next throw NoSuchElementException.
        return new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void theInviteRecordsListTheInvitees() throws java.io.IOException {
        // Two driver invitations come from this driver: one still waiting and not yet taking
        // orders, and one passed that has taken orders. A passenger invitation and a third driver
        // invited by another driver follow.
        runner.backend.profiles.invite(driver, "driver", Profiles.WAIT, false);
        runner.backend.profiles.invite(driver, "driver", Profiles.PASS, true);
        runner.backend.profiles.invite(driver, "passenger", Profiles.PASS, true);
        runner.backend.profiles.invite(runner.backend.drivers.add("13900139000", "abc123", "李", "师傅", "渝B12345"), "driver", Profiles.NO, false);
        runner.open(new Intent(runner.app, ShareFragmentActivity.class));
        page(0).findViewById(R.id.tvInviteLog).performClick();
        String drivers = loadedPage();
        // The other driver's invitee must not appear, so the list stops at the second driver.
        assertTrue(drivers, drivers.contains("司机 1：待审核，未接单") && drivers.contains("司机 2：已通过，已接单") && !drivers.contains("司机 3"));
        runner.open(new Intent(runner.app, SharedActivity.class));
        // The passenger records open from the right-hand title button of the invite screen, and
        // loadedPage waits for the WebView again.
        runner.click(R.id.tvRight);
        String passengers = loadedPage();
        // Only the one passenger is listed, and no driver row leaks into the passenger page.
        assertTrue(passengers, passengers.contains("乘客 1：已完成首单") && !passengers.contains("乘客 2") && !passengers.contains("司机"));
    }

    @Test
    public void theInviteScreenSharesToWechatFriends() {
        install("com.tencent.mm");
        runner.open(new Intent(runner.app, SharedActivity.class));
        runner.click(R.id.share_wechat_friend_btn);
        Intent send = shadowOf(runner.app).getNextStartedActivity();
        assertEquals("您的好友邀请您使用畅途约车", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // This screen sends the same invite link as the pager, but with its own subject and
        // slogan.
        assertEquals("安全打车就用畅途约车 " + runner.backend.url() + "links/invite?id=" + driver.id + "&type=0", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theCountsShowWhomTheDriversCodeBrought() {
        // This driver invites three drivers, one in each review state, and two passengers, only
        // one of whom has completed a first order.
        runner.backend.profiles.invite(driver, "driver", Profiles.WAIT, false);
        runner.backend.profiles.invite(driver, "driver", Profiles.PASS, true);
        runner.backend.profiles.invite(driver, "driver", Profiles.NO, false);
        runner.backend.profiles.invite(driver, "passenger", Profiles.PASS, true);
        runner.backend.profiles.invite(driver, "passenger", Profiles.PASS, false);
        Drivers.Driver other = runner.backend.drivers.add("13900139000", "abc123", "李", "师傅", "渝B12345");
        // An invitation from another driver must stay out of the totals, so the driver count
        // remains 3.
        runner.backend.profiles.invite(other, "driver", Profiles.PASS, true);
        runner.open(new Intent(runner.app, SharedManageActivity.class));
        // step(1000) gives the counts time to load before the visible texts are read.
        runner.step(1000);
        assertTrue(AppRunner.visibleTexts(runner.current).containsAll(java.util.Arrays.asList("司机", "乘客",
                "共推荐司机3个", "待审核1个", "已通过1个", "未通过1个", "已接单1个", "共推荐乘客2个", "已完成首单1个")));
    }
}
