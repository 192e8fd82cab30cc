/*
 * Checks the wallet ledger in two ways: by calling the app's service for driver.user.walletLog
 * directly, and by driving the wallet screen from the launcher drawer with real taps. It also
 * holds the static helpers layOut, onScreen and tap that the other screen tests use. layOut must
 * run before onScreen or tap, since both read the views' on-screen bounds. setUp makes three
 * deposits: two of type 20 (80.50 and 19.50) and one of type 10 (100), which the assertions count
 * and sum.
 */
package com.velvilin.onlinebookedcar.views.activities.withmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velvilin.onlinebookedcar.AppRunner;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.ServerModel;
import com.velvilin.onlinebookedcar.data.entity.WalletLogEntity;
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber;
import com.velvilin.onlinebookedcar.tasks.logics.UserInfoInterfaceImplServiec;
import com.velvilin.onlinebookedcar.views.activities.HomeActivityTest;
import com.wx.wheelview.widget.WheelView;
import com.x.m.r.account.AccountHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import backend.Drivers;

/** F1's ledger (driver.user.walletLog) as the wallet list asks for it: by balance type, income or spending, and month. */
@RunWith(RobolectricTestRunner.class)
public class WalletLogTest {

    /** A phone of 1080x1920 px. */
    public static final String PHONE = "w360dp-h640dp-xxhdpi";

    private AppRunner runner;
    private Drivers.Driver driver;
    /**
     * yyyy-MM is the month form the service takes and the wallet's month label shows.
     */
    private final String month = new SimpleDateFormat("yyyy-MM").format(new Date());

    @Before
    public void setUp() {
        runner = new AppRunner();
        driver = runner.backend.drivers.add("13800000006", "secret1", "周", "师傅", "渝A66666");
        driver.token = "token-l";
        AccountHolder.UserTokenProvider.save(driver.token, runner.app);
        runner.backend.wallet.deposit(driver, "20", "80.50");
        runner.backend.wallet.deposit(driver, "20", "19.50");
        runner.backend.wallet.deposit(driver, "10", "100");
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    /**
     * Issues one ledger request for page 1 with up to 10 lines and waits for the answer. The
     * result goes into a one-element array because the anonymous subscriber can only write through
     * an effectively final local.
     */
    private WalletLogEntity log(int type, int flow, String month) throws InterruptedException {
        final WalletLogEntity[] answer = new WalletLogEntity[1];
        new UserInfoInterfaceImplServiec().getWalletLog(type, flow, 1, 10, month, new ResponseSubscriber<ServerModel<WalletLogEntity>>() {
            @Override
            public void onNext(ServerModel<WalletLogEntity> model) {
                answer[0] = model.result;
            }
        });
        // Polls at most 100 times, 20 ms apart (about 2 s), idling the main looper each time so a
        // callback queued there can run. If nothing arrives it returns null and the caller's first
        // dereference fails.
        for (int i = 0; i < 100 && answer[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer[0];
    }

    @Test
    public void theLedgerIsFilteredByTypeFlowAndMonth() throws InterruptedException {
        // Type 20, flow 1, this month: one group whose balance 100.00 is 80.50 + 19.50, holding
        // the two deposits as its lines. The type 10 deposit of 100 is not among them.
        WalletLogEntity income = log(20, 1, month);
        assertEquals(1, income.getList().size());
        assertEquals("100.00", income.getList().get(0).getBalance());
        assertEquals(2, income.getList().get(0).getList().size());
        assertEquals("100.00", income.getMonth_total());
        // Flow 2 finds nothing because only deposits were made, and a month long past finds
        // nothing either.
        assertEquals(0, log(20, 2, month).getList().size());
        assertEquals(0, log(20, 0, "2000-01").getList().size());
    }

    /** Lays the screen out on the phone's screen (1080x1920 px), as its window would. */
    public static void layOut(View root) {
        DisplayMetrics screen = root.getResources().getDisplayMetrics();
        // EXACTLY specs force the root to the full display size: 1080x1920 px under PHONE, which
        // is 360dp by 640dp at xxhdpi's density of 3. Without this pass the views have no bounds,
        // and getGlobalVisibleRect and touch dispatch would find nothing.
        root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, screen.widthPixels, screen.heightPixels);
    }

    /** The control is on the screen, a finger's size, and shows its label. */
    public static Rect onScreen(View control, String label) {
        Rect r = new Rect();
        DisplayMetrics screen = control.getResources().getDisplayMetrics();
        // The control must be at least partly visible and must end above the screen's bottom edge.
        assertTrue(label, control.getGlobalVisibleRect(r) && r.bottom <= screen.heightPixels);
        // At least 48dp each way, which is 144 px at density 3.
        assertTrue(label + " " + r, r.width() >= 48 * screen.density && r.height() >= 48 * screen.density);
        // The label is matched against the texts visible anywhere inside the control, so it may
        // sit in a child view.
        List<String> texts = AppRunner.visibleTexts(control);
        assertTrue(texts.toString(), texts.contains(label));
        return r;
    }

    /** A finger's tap at the centre of the control, as the screen receives it. */
    public static void tap(View root, View control) {
        Rect r = new Rect();
        control.getGlobalVisibleRect(r);
        // DOWN and UP share the down time, come 50 ms apart and hit the control's centre. The
        // touch therefore goes through the root's normal dispatch and reaches whatever view lies
        // at that point.
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, r.exactCenterX(), r.exactCenterY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, r.exactCenterX(), r.exactCenterY(), 0));
        // Advancing the main looper by 500 ms lets the click, which a view posts after ACTION_UP,
        // run before the caller checks, along with any short delayed work it starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The first ledger line of the wallet's list, or null when the month has none. */
    private static View firstLine(Activity wallet) {
        RecyclerView days = wallet.findViewById(R.id.swipe_target);
        // Each step passes null along: having no day group, or no lines in the first group, both
        // give null, and the month test relies on this for an empty month.
        View day = days.getChildCount() == 0 ? null : days.getChildAt(0);
        RecyclerView lines = day == null ? null : (RecyclerView) day.findViewById(R.id.itemDetectionRecyclerView);
        return lines == null || lines.getChildCount() == 0 ? null : lines.getChildAt(0);
    }

    /** Picks a month on the wheel of the date picker, a tap on its row, and confirms. */
    private void pickMonth(Activity wallet, int month) {
        View root = wallet.getWindow().getDecorView();
        tap(root, wallet.findViewById(R.id.walletChangeTimeIv));
        View picker = shadowOf(runner.app).getLatestPopupWindow().getContentView();
        layOut(picker);
        ListView wheel = picker.findViewById(R.id.wheelViewMonth);
        // month is Calendar's zero-based month, and its row sits at adapter position month + 1, so
        // the child index subtracts the first visible position. For April, month 3, with first
        // visible position 2, the child is index 2 and reads 04.
        TextView row = (TextView) wheel.getChildAt(month + 1 - wheel.getFirstVisiblePosition());
        assertEquals(String.format("%02d", month + 1), row.getText().toString());
        // The row is tapped rather than selected directly, and the wheel's selection is checked
        // before confirming.
        tap(picker, row);
        assertEquals(String.format("%02d", month + 1), ((WheelView<?>) wheel).getSelectionItem());
        picker.findViewById(R.id.btnConfirm).performClick();
        // After confirming, the reload is given time and the window is laid out again so firstLine
        // reads fresh bounds.
        runner.step(1500);
        layOut(root);
    }

    @Test
    @Config(qualifiers = PHONE)
    public void fromTheLauncherTheLedgerShowsUnderTheBalancesAndAPickedMonthLoadsItsLines() {
        HomeActivityTest.home(runner, driver);
        HomeActivityTest.drawerItem(runner, R.id.lay_myaccount);
        Activity wallet = runner.until(NewWalletActivity.class, 1500);
        runner.step(1500);
        View root = wallet.getWindow().getDecorView();
        layOut(root);

        // The balances' rectangle is kept to check that the first ledger line lies below it.
        Rect balances = onScreen(wallet.findViewById(R.id.walletBonusBtn), "留存");
        assertTrue(AppRunner.visibleTexts(wallet.findViewById(R.id.walletBonusBtn)).contains("100元"));
        onScreen(wallet.findViewById(R.id.walletOnlineBtn), "可提现");
        onScreen(wallet.findViewById(R.id.walletCashBtn), "直接提现");
        onScreen(wallet.findViewById(R.id.walletNotionAccountBtn), "可抵扣");
        onScreen(wallet.findViewById(R.id.walletAllLayout), "全部");
        onScreen(wallet.findViewById(R.id.walletAllOutLayout), "支出");
        onScreen(wallet.findViewById(R.id.walletPaymentBtn), "管理车牌");
        Rect line = new Rect();
        assertTrue(firstLine(wallet).getGlobalVisibleRect(line));
        assertTrue(line + " under " + balances, line.top >= balances.bottom && line.bottom <= root.getHeight());

        // First the income filter, then the balance-type button; each shows its indicator once
        // tapped.
        tap(root, wallet.findViewById(R.id.walletAllInLayout));
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.walletAllInIv).getVisibility());
        tap(root, wallet.findViewById(R.id.walletOnlineBtn));
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.walletOnlineIndexIv).getVisibility());
        runner.step(1500);
        layOut(root);
        // The first day group then holds two lines, as many as the deposits made under type 20.
        assertEquals(2, ((RecyclerView) firstLine(wallet).getParent()).getChildCount());

        // (thisMonth + 1) % 12 wraps December (11) to January (0). A month with no entries must
        // leave firstLine null, and if it doesn't, the assertion message prints the month label.
        int thisMonth = Calendar.getInstance().get(Calendar.MONTH);
        pickMonth(wallet, (thisMonth + 1) % 12);
        assertTrue(((TextView) wallet.findViewById(R.id.walletChangeTimeIv)).getText().toString(), firstLine(wallet) == null);
        // Picking the current month again brings the lines back and returns the label to yyyy-MM.
        pickMonth(wallet, thisMonth);
        assertTrue(firstLine(wallet) != null);
        assertEquals(month, ((TextView) wallet.findViewById(R.id.walletChangeTimeIv)).getText().toString());
    }
}
