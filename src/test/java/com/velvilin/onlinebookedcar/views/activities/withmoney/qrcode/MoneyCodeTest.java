/*
 * Exercises the collection-code screens. It covers the upload path from the launcher drawer
 * through the image picker and a camera result to the preview, the display of stored codes, and
 * taps on each screen's buttons. Codes live in the backend account's codes map under key 1 or 2,
 * alongside defaultCode. Tests either fill that map directly or let the upload fill it, then read
 * it back. Tapped controls are laid out at phone size first and checked with
 * WalletLogTest.onScreen.
 */
package com.velvilin.onlinebookedcar.views.activities.withmoney.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.altetro.zy.picture.ui.ZYPickerActivity;
import com.shared.module.core.picker.ImageGridFragment;
import com.velvilin.onlinebookedcar.AppRunner;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.views.activities.HomeActivityTest;
import com.velvilin.onlinebookedcar.views.activities.withmoney.WalletLogTest;
import com.x.m.r.account.AccountHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import backend.Drivers;
import backend.Wallet;

/** F10 upload a collection QR code (pick, compress, upload, preview); F11 show the codes. */
@RunWith(RobolectricTestRunner.class)
public class MoneyCodeTest {

    private AppRunner runner;
    private Drivers.Driver driver;

    @Before
    public void setUp() {
        runner = new AppRunner();
        driver = runner.backend.drivers.add("13800000005", "secret1", "孙", "师傅", "渝A55555");
        driver.token = "token-q";
        AccountHolder.UserTokenProvider.save(driver.token, runner.app);
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    /**
     * Native graphics give the 2000x1600 bitmap real pixels, which the app compresses and writes.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = WalletLogTest.PHONE)
    public void aPickedWeChatCodeIsCompressedUploadedAndPreviewed() {
        // From the start: with no code set, the drawer's collection-code item opens the setup screen.
        HomeActivityTest.home(runner, driver);
        HomeActivityTest.drawerItem(runner, R.id.lay_offline_mode);
        runner.until(MoneyCodeActivity.class, 1500);
        runner.click(R.id.moneyCodeWeChatBtn);
        runner.until(UploadWeChatCodeActivity.class, 1000);
        View root = runner.current.getWindow().getDecorView();
        WalletLogTest.layOut(root);
        WalletLogTest.onScreen(runner.current.findViewById(R.id.moneyCodeWeChatBtn), "上传微信收钱码");
        WalletLogTest.tap(root, runner.current.findViewById(R.id.moneyCodeWeChatBtn));
        Activity picker = runner.until(ZYPickerActivity.class, 1000);
        // The picker's first cell is the camera; the camera app answers with the picture taken.
        GridView grid = (GridView) ((ViewGroup) picker.getFragmentManager().findFragmentByTag(ImageGridFragment.class.getSimpleName()).getView()).getChildAt(0);
        grid.performItemClick(null, 0, 0);
        Intent shot = shadowOf(picker).getNextStartedActivityForResult().intent;
        // The camera's answer is supplied by hand: a 2000x1600 ARGB bitmap under the result
        // intent's data extra.
        shadowOf(picker).receiveResult(shot, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(2000, 1600, Bitmap.Config.ARGB_8888)));
        // Waits up to 5000 ms, longer than the other waits, for compression and upload to finish.
        runner.until(PreviewMoneyCodeActivity.class, 5000);
        runner.step(1500);
        Wallet.Account account = runner.backend.wallet.account(driver);
        // The WeChat code is stored under key 2 as a .jpg, and the cache directory holds a file
        // whose name starts with compress.
        assertTrue(account.codes.get("2").endsWith(".jpg"));
        assertTrue(Arrays.stream(runner.app.getCacheDir().list()).anyMatch(name -> name.startsWith("compress")));
        assertEquals("设置默认微信收钱码", ((TextView) runner.current.findViewById(R.id.previewFirstNameTv)).getText().toString());
    }

    @Test
    public void theDefaultCodeIsShownFirst() {
        Wallet.Account account = runner.backend.wallet.account(driver);
        // Two codes are put straight on the account, pointing at the backend's own URL, with code
        // 1 as the default.
        account.codes.put("1", runner.backend.url() + "moneycodes/1.jpg");
        account.codes.put("2", runner.backend.url() + "moneycodes/2.jpg");
        account.defaultCode = 1;
        runner.open(new Intent(runner.app, ShowMoneyCodeActivity.class));
        runner.step(1500);
        ViewPager pager = runner.current.findViewById(R.id.showMoneyCodeViewPager);
        assertEquals(2, pager.getAdapter().getCount());
        // With defaultCode 1, the first page holds the itemAliPayCodeIv view.
        assertNotNull(pager.getChildAt(0).findViewById(R.id.itemAliPayCodeIv));
    }

    @Test
    @Config(qualifiers = WalletLogTest.PHONE)
    public void theCodeScreensCanBeTappedWithTheirLabels() {
        runner.open(new Intent(runner.app, MoneyCodeActivity.class));
        View root = runner.current.getWindow().getDecorView();
        WalletLogTest.layOut(root);
        WalletLogTest.onScreen(runner.current.findViewById(R.id.moneyCodeWeChatBtn), "微信收钱码");
        WalletLogTest.onScreen(runner.current.findViewById(R.id.moneyCodeAliPayBtn), "支付宝收钱码");
        WalletLogTest.tap(root, runner.current.findViewById(R.id.moneyCodeAliPayBtn));
        runner.until(UploadAliPayCodeActivity.class, 1000);
        root = runner.current.getWindow().getDecorView();
        WalletLogTest.layOut(root);
        WalletLogTest.onScreen(runner.current.findViewById(R.id.moneyCodeAliPayBtn), "上传支付宝收钱码");
        WalletLogTest.tap(root, runner.current.findViewById(R.id.moneyCodeAliPayBtn));
        // The picker is kept so a later check can show that back from the code display returns to
        // it.
        Activity picker = runner.until(ZYPickerActivity.class, 1000);

        Wallet.Account account = runner.backend.wallet.account(driver);
        account.codes.put("1", runner.backend.url() + "moneycodes/1.jpg");
        account.codes.put("2", runner.backend.url() + "moneycodes/2.jpg");
        // Codes are added after the picker has opened, and the display is then opened on top of
        // it.
        runner.open(new Intent(runner.app, ShowMoneyCodeActivity.class));
        runner.step(1500);
        assertEquals("收钱码", ((TextView) runner.current.findViewById(R.id.tvTitle)).getText().toString());
        root = runner.current.getWindow().getDecorView();
        WalletLogTest.layOut(root);
        WalletLogTest.tap(root, runner.current.findViewById(R.id.showMoneyCodeBackBtn));
        // runner.step returns the current activity, which is the picker again after back.
        assertEquals(picker, runner.step(100));
        runner.open(new Intent(runner.app, ShowMoneyCodeActivity.class));
        runner.step(1500);
        root = runner.current.getWindow().getDecorView();
        WalletLogTest.layOut(root);
        WalletLogTest.onScreen(runner.current.findViewById(R.id.showMoneyCodeRightBtn), "管理收钱码");
        WalletLogTest.tap(root, runner.current.findViewById(R.id.showMoneyCodeRightBtn));
        Activity codes = runner.until(PreviewMoneyCodeActivity.class, 1000);
        runner.step(1500);
        root = codes.getWindow().getDecorView();
        WalletLogTest.layOut(root);
        // the driver scrolls down to the second code
        ScrollView scroll = (ScrollView) codes.findViewById(R.id.previewMoneyCodeContainer).getParent();
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        WalletLogTest.layOut(root);
        WalletLogTest.onScreen(codes.findViewById(R.id.previewSecondDeleteBtn), "删除");
        String second = ((TextView) codes.findViewById(R.id.previewSecondNameTv)).getText().toString();
        // The second code's button must show that code's own name.
        WalletLogTest.onScreen(codes.findViewById(R.id.previewSecondBtn), second);
        WalletLogTest.tap(root, codes.findViewById(R.id.previewSecondBtn));
        runner.step(1500);
        // After the tap, the backend's default is code 1.
        assertEquals(1, account.defaultCode);
    }
}
