/*
 * Robolectric tests for the message screens: the list of message types, a single type's messages,
 * playing a voice message, and deleting a type or an ad. Each test seeds the backend with messages
 * or ads first and only then calls openList, which logs in and opens the type list, so the first
 * load already sees the seeded data. The helper row reads a view inside one item of the list on
 * the current screen. Assertions check both the backend state (read and deleted flags) and what
 * the screen shows afterwards.
 */
package com.velvilin.onlinebookedcar.views.activities.setting.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velvilin.onlinebookedcar.AppRunner;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.views.activities.user.login.LoginActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import backend.Ads;
import backend.Drivers;
import backend.Messages;

/** The message bell's screens: the list by type, a type's messages, reading and deleting. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private AppRunner runner;
    private Drivers.Driver driver;

    @Before
    public void setUp() {
        runner = new AppRunner();
        driver = runner.backend.drivers.add("13800138000", "abc123", "张", "师傅", "渝A12345");
        // These titles give the type codes their list headings; the voice test looks for the
        // heading of the audio type.
        runner.backend.profiles.typeTitles.put("sys_audio_msg", "语音消息");
        runner.backend.profiles.typeTitles.put("sys_txt_msg", "温馨提示");
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, and this
     * line then throws NullPointerException; the tests only use position 0.
     */
    private View row(int position, int id) {
        RecyclerView list = runner.current.findViewById(R.id.swipe_target);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private void openList() {
        // The login happens here rather than in setUp, so each test can seed messages before the
        // list is first fetched.
        LoginActivityTest.logIn(runner, driver.phone, "abc123");
        runner.open(new Intent(runner.app, MsgTypeListActivity.class));
        runner.step(1000);
    }

    @Test
    public void playingAVoiceMessageMarksItReadAndClearsTheTypesDot() {
        String url = runner.backend.url() + "voice/1.mp3";
        // Registers a 3000 ms clip for the voice URL, giving the shadow media player something to
        // prepare when the voice row is tapped.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        Messages.Msg msg = runner.backend.messages.send(driver, "sys_audio_msg", "注意安全", url, "3s");
        openList();
        assertTrue(AppRunner.visibleTexts(runner.current).contains("语音消息"));
        // A visible red dot marks a type that still has unread messages.
        assertEquals(View.VISIBLE, row(0, R.id.id_RightRed).getVisibility());
        row(0, R.id.relaMsg).performClick();
        assertTrue(runner.until(MessageActivity.class, 2000) instanceof MessageActivity);
        runner.step(1000);
        row(0, R.id.linearBroadcastVoice).performClick();
        runner.step(1000);
        // The backend's message is marked read by the playback alone; the test never opens the
        // message text.
        assertTrue(msg.read);
        runner.current.finish();
        // The list is opened again so it is fetched anew, and the dot must now be GONE.
        runner.open(new Intent(runner.app, MsgTypeListActivity.class));
        runner.step(1000);
        assertEquals(View.GONE, row(0, R.id.id_RightRed).getVisibility());
    }

    @Test
    public void deletingATypeDeletesItsMessagesOnly() {
        Messages.Msg tip = runner.backend.messages.send(driver, "sys_txt_msg", "今晚有雨", "", "");
        Messages.Msg voice = runner.backend.messages.send(driver, "sys_audio_msg", "注意安全", "", "3s");
        openList();
        // With one tip and one voice message, row 0 is the audio type, as the assertions on the
        // voice message show.
        row(0, R.id.tvDel).performClick();
        runner.step(1000);
        assertTrue(runner.backend.profiles.deleted(voice));
        assertFalse(runner.backend.profiles.deleted(tip));
        // Only the tip's type is left in the list after the delete.
        assertEquals(1, ((RecyclerView) runner.current.findViewById(R.id.swipe_target)).getAdapter().getItemCount());
    }

    @Test
    public void deletingAnAdDeletesItForTheDriver() {
        // An ad placed in the message slot shows up as the first row of the type list.
        Ads.PlacedAd ad = runner.backend.ads.placeAd(Ads.MESSAGE, "新春活动");
        openList();
        row(0, R.id.relaMsg).performClick();
        runner.until(MessageActivity.class, 2000);
        runner.step(1000);
        row(0, R.id.tvDel).performClick();
        runner.step(1000);
        assertTrue(runner.backend.ads.deleted(driver.id, ad.id));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }
}
