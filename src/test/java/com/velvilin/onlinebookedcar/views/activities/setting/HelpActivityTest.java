/*
 * Checks the help screen's entries and that feedback of a chosen type reaches the backend. A
 * driver logs in and two feedback types are published. The feedback entry is opened, an empty text
 * is refused, and a type and a text are then submitted.
 */
package com.velvilin.onlinebookedcar.views.activities.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.velvilin.onlinebookedcar.AppRunner;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.views.activities.user.login.LoginActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Drivers;

/** Help: its entries, and feedback of a chosen type. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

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
    public void feedbackOfTheChosenTypeReachesTheServer() {
        Drivers.Driver driver = runner.backend.drivers.add("13800138000", "abc123", "张", "师傅", "渝A12345");
        // The feedback types are keyed 3 and 4; the stored feedback is expected to carry "4".
        runner.backend.profiles.feedbackTypes.put(3, "订单问题");
        runner.backend.profiles.feedbackTypes.put(4, "软件建议");
        LoginActivityTest.logIn(runner, driver.phone, "abc123");
        runner.open(new Intent(runner.app, HelpActivity.class));
        runner.step(500);
        assertTrue(AppRunner.visibleTexts(runner.current).containsAll(java.util.Arrays.asList("常见问题", "意见反馈", "客服热线")));
        ((RecyclerView) runner.current.findViewById(R.id.swipe_target)).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(runner.until(FeedBackNewActivity.class, 2000) instanceof FeedBackNewActivity);
        runner.step(1000);
        // Submitting before any text is typed must be refused with a toast and leave no feedback.
        runner.click(R.id.btn_commit);
        assertEquals("请输入意见内容", ShadowToast.getTextOfLatestToast());
        runner.current.findViewById(R.id.nice_spinner).performClick();
        // The spinner opens an alert dialog list, and its item at position 1 is clicked to choose
        // the type.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        runner.type(R.id.et_feedback, "导航偶尔卡顿");
        runner.step(100);
        runner.click(R.id.btn_commit);
        runner.step(1000);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        // Each stored feedback is an array of the driver's id, the type, the text and an empty
        // last field.
        assertArrayEquals(new String[]{driver.id, "4", "导航偶尔卡顿", ""}, runner.backend.profiles.feedbacks.get(0));
    }
}
