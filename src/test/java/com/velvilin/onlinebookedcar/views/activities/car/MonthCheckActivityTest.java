/*
 * Robolectric tests for the monthly inspection screens, reached from home's drawer. setUp adds
 * three rounds relative to today: one that ended 30 days ago, one open from three days ago to
 * three days ahead, and one that starts in 27 days. One test registers a camera activity and goes
 * through all six required photo slots, feeding each capture result. It then submits and checks
 * the backend's stored check and uploads. The other test checks that only the open round leads to
 * the photo screen and that submitting with no photos is refused.
 */
package com.velvilin.onlinebookedcar.views.activities.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import com.velvilin.onlinebookedcar.AppRunner;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.views.activities.HomeActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.LocalDate;

import javax.imageio.ImageIO;

import backend.Drivers;
import backend.Inspections;

/** G3: the inspection rounds, photos taken with the camera, uploaded and submitted for the month. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MonthCheckActivityTest {

    private AppRunner runner;
    private Drivers.Driver driver;
    private Inspections.Round open;

    @Before
    public void setUp() {
        runner = new AppRunner();
        driver = runner.backend.drivers.add("13800000001", "123456", "张", "师傅", "渝A12345");
        driver.token = "token-m";
        LocalDate today = LocalDate.now();
        // Dates are passed as ISO yyyy-MM-dd strings from LocalDate.toString.
        runner.backend.inspections.addRound("上月月检", today.minusDays(40).toString(), today.minusDays(30).toString());
        // Kept in a field because the backend's stored check is looked up by driver and round.
        open = runner.backend.inspections.addRound("本月月检", today.minusDays(3).toString(), today.plusDays(3).toString());
        runner.backend.inspections.addRound("下月月检", today.plusDays(27).toString(), today.plusDays(33).toString());
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    /** From the start to the list of rounds, newest first. */
    private RecyclerView rounds() {
        HomeActivityTest.home(runner, driver);
        HomeActivityTest.drawerItem(runner, R.id.lay_month_check);
        runner.until(MonthCheckActivity.class, 1500);
        runner.step(1500);
        // The rounds list is the view with id swipe_target on the month-check screen.
        return runner.current.findViewById(R.id.swipe_target);
    }

    private void tapRound(RecyclerView list, int position) {
        // Taps a whole row, then lets 1500 ms pass for navigation or loading.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        runner.step(1500);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photosTakenForTheOpenMonthAreUploadedAndStored() throws Exception {
        // The camera permission and an activity handling IMAGE_CAPTURE let the app's capture
        // intent resolve.
        shadowOf(runner.app).grantPermissions(Manifest.permission.CAMERA);
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        shadowOf(runner.app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(runner.app.getPackageManager()).addIntentFilterForActivity(camera, capture);
        // With newest first, position 1 is the open round: 0 is next month's and 2 is last
        // month's.
        tapRound(rounds(), 1);
        CommitMonthCheckActivity screen = (CommitMonthCheckActivity) runner.current;
        // Drains start-for-result intents recorded so far, so the next one read belongs to a photo
        // slot.
        while (shadowOf(screen).getNextStartedActivityForResult() != null) {
            // the screen's own start, not a camera's
        }
        for (int slot : new int[]{R.id.iv_car_left_front, R.id.iv_car_right_front, R.id.iv_car_left_rear,
                R.id.iv_car_right_rear, R.id.iv_front_row, R.id.iv_back_row}) {
            screen.findViewById(slot).performClick();
            runner.step(300);
            ShadowActivity.IntentForResult shot = shadowOf(screen).getNextStartedActivityForResult();
            // The app's EXTRA_OUTPUT URI names where the photo should go; a 64×48 PNG is written
            // to that path under external storage, acting as the camera's shot.
            Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png",
                    new File(Environment.getExternalStorageDirectory(), output.getPath()));
            // Returns RESULT_OK for the capture intent, as the camera would after taking the
            // photo.
            shadowOf(screen).receiveResult(shot.intent, Activity.RESULT_OK, null);
            runner.step(800);
        }
        screen.findViewById(R.id.btn_commit_month_check).performClick();
        runner.step(1500);
        Inspections.Check check = runner.backend.inspections.check(driver, open);
        // A submitted check must have status 0, and each of its six image keys must have an upload
        // recorded at the backend.
        assertEquals(0, check.status);
        for (int i = 0; i < 6; i++) {
            assertNotNull(runner.backend.registrations.uploaded(check.images[i]));
        }
        assertTrue(screen.isFinishing());
    }

    @Test
    public void onlyTheOpenMonthTakesPhotosAndItNeedsTheSixRequiredOnes() {
        RecyclerView list = rounds();
        // The three rounds show their three labels, one each for not started, open and expired.
        assertTrue(AppRunner.visibleTexts(runner.current).containsAll(java.util.Arrays.asList("未开始", "参加月检", "已过期")));
        // Tapping the rounds at positions 0 and 2 must leave the list screen current.
        tapRound(list, 0);
        assertTrue(runner.current instanceof MonthCheckActivity);
        tapRound(list, 2);
        assertTrue(runner.current instanceof MonthCheckActivity);
        tapRound(list, 1);
        runner.click(R.id.btn_commit_month_check);
        runner.step(500);
        // Submitting before any photo shows the toast naming the left-front photo, and no check is
        // stored for the round.
        assertEquals("请先上传车辆左前侧照片", ShadowToast.getTextOfLatestToast());
        assertNull(runner.backend.inspections.check(driver, open));
    }
}
