/*
 * Checks settings items that a logged-in driver opens from the settings screen: emergency
 * contacts, the law list, the update check and the voice switch. Contacts come from Robolectric's
 * content resolver, with cursors standing for the phone book. The picker's result is fed straight
 * back to the screen. Contact rules are checked through toasts and through the backend's contact
 * list. The update test waits on a download that runs in real time while it idles the main looper.
 */
package com.velvilin.onlinebookedcar.views.activities.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.webkit.WebView;
import android.widget.ListView;

import com.velvilin.onlinebookedcar.AppRunner;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.utils.PreferenceUtils;
import com.velvilin.onlinebookedcar.views.activities.user.login.LoginActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import backend.Drivers;

/** The settings items of this issue: emergency contacts, the law list, the update check, the voice switch. */
@RunWith(RobolectricTestRunner.class)
public class SettingItemsTest {

    private AppRunner runner;
    private Drivers.Driver driver;

    @Before
    public void setUp() {
        runner = new AppRunner();
        driver = runner.backend.drivers.add("13800138000", "abc123", "张", "师傅", "渝A12345");
        LoginActivityTest.logIn(runner, driver.phone, "abc123");
        runner.open(new Intent(runner.app, SettingActivity.class));
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    /** Picks a phone-book contact as the phone's contact picker would answer. */
    private void pick(String id, String name, String phone) {
        Uri contact = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, id);
        RoboCursor row = new RoboCursor();
        row.setColumnNames(Arrays.asList(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER));
        // HAS_PHONE_NUMBER "1" tells the screen to look up the phone rows; the no-number test
        // gives "0" instead.
        row.setResults(new Object[][]{{id, name, "1"}});
        shadowOf(runner.app.getContentResolver()).setCursor(contact, row);
        RoboCursor phones = new RoboCursor();
        phones.setColumnNames(Arrays.asList(ContactsContract.CommonDataKinds.Phone.DATA1));
        phones.setResults(new Object[][]{{phone}});
        shadowOf(runner.app.getContentResolver()).setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phones);
        runner.click(R.id.linearAddContacts);
        // The request started for a result is taken back so the result can be delivered against
        // that same intent.
        Intent asked = shadowOf(runner.current).getNextStartedActivityForResult().intent;
        shadowOf(runner.current).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(contact));
        runner.step(1000);
    }

    @Test
    public void aContactPickedFromThePhoneBookBecomesAnEmergencyContact() {
        // READ_CONTACTS is granted up front, so the picker path runs without a permission prompt.
        shadowOf(runner.app).grantPermissions(Manifest.permission.READ_CONTACTS);
        runner.click(R.id.relaHelpContact);
        assertTrue(runner.until(HelpContactsActivity.class, 2000) instanceof HelpContactsActivity);
        runner.step(1000);
        // With no contacts yet the screen shows its empty hint.
        assertTrue(AppRunner.visibleTexts(runner.current).contains("还没有紧急联系人喔，为了您的安全,请至少添加一位紧急联系人"));
        pick("7", "李四", "13900139000");
        assertEquals("13900139000", runner.backend.profiles.contacts(driver).get(0).phone);
        assertTrue(AppRunner.visibleTexts(runner.current).contains("李四"));
    }

    @Test
    public void aContactWithoutANumberIsNotAdded() {
        shadowOf(runner.app).grantPermissions(Manifest.permission.READ_CONTACTS);
        runner.click(R.id.relaHelpContact);
        runner.until(HelpContactsActivity.class, 2000);
        runner.step(1000);
        Uri contact = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "8");
        RoboCursor row = new RoboCursor();
        row.setColumnNames(Arrays.asList(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER));
        // This contact has HAS_PHONE_NUMBER "0" and no phone cursor, so nothing may be added and
        // the screen stays open.
        row.setResults(new Object[][]{{"8", "王五", "0"}});
        shadowOf(runner.app.getContentResolver()).setCursor(contact, row);
        runner.click(R.id.linearAddContacts);
        Intent asked = shadowOf(runner.current).getNextStartedActivityForResult().intent;
        shadowOf(runner.current).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(contact));
        runner.step(1000);
        assertTrue(runner.current instanceof HelpContactsActivity);
        assertTrue(runner.backend.profiles.contacts(driver).isEmpty());
    }

    @Test
    public void contactRulesRefuseADuplicateAFourthAndDeletingTheLast() {
        shadowOf(runner.app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // One contact already exists on the backend, so picking the same name and phone must be
        // refused as a duplicate.
        runner.backend.profiles.addContact(driver, "李四", "13900139000");
        runner.click(R.id.relaHelpContact);
        runner.until(HelpContactsActivity.class, 2000);
        runner.step(1000);
        pick("7", "李四", "13900139000");
        assertEquals("联系人已存在，不可重复添加", ShadowToast.getTextOfLatestToast());
        // Deleting with only one contact left is refused, so the list never drops to zero.
        runner.click(R.id.tvDel);
        assertEquals("为了您的安全，最后一位紧急联系人不可删除。", ShadowToast.getTextOfLatestToast());
        runner.backend.profiles.addContact(driver, "王五", "13700137000");
        runner.backend.profiles.addContact(driver, "赵六", "13600136000");
        // The screen is opened again so that it loads the three contacts now on the backend.
        // Adding must then be refused at the limit of 3.
        runner.open(new Intent(runner.app, HelpContactsActivity.class));
        runner.step(1000);
        runner.click(R.id.linearAddContacts);
        assertEquals("最多添加3个紧急联系人奥", ShadowToast.getTextOfLatestToast());
        assertEquals(3, runner.backend.profiles.contacts(driver).size());
    }

    @Test
    public void theLawListOpensTheChosenPage() {
        runner.backend.links.add("law", "服务条款", "条款正文");
        // `links.add` returns the page URL, which is kept to check which page the WebView loaded.
        String privacy = runner.backend.links.add("law", "隐私政策", "隐私正文");
        runner.click(R.id.lay_law);
        assertTrue(runner.until(LawActivity.class, 2000) instanceof LawActivity);
        runner.step(1000);
        ListView list = runner.current.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        // The item view comes from the adapter, and position 1 is clicked, the second link added.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertTrue(runner.until(WebViewActivity.class, 2000) instanceof WebViewActivity);
        runner.step(500);
        assertEquals(privacy, shadowOf((WebView) runner.current.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() {
        // External storage is marked mounted, as the download is saved under Download on it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Version 2 is published with a six-byte payload; the downloaded file must be exactly
        // these 6 bytes long.
        runner.backend.profiles.publishUpdate(2, "driver-2.apk", "修复问题", "0", new byte[]{80, 75, 3, 4, 1, 2});
        runner.click(R.id.lay_version);
        runner.step(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm_btn).performClick();
        Intent install = null;
        // Polls for up to 10 s in 20 ms sleeps until the installer intent appears; the test then
        // reads it, expecting it to be set.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end && install == null; ) {
            // runner.step would take the installer intent as a screen to open; the download runs in real time
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is set again, so an interrupt is not lost while the loop
                // keeps polling.
                Thread.currentThread().interrupt();
            }
            // Idling the main looper runs whatever the download has posted back to the main
            // thread, including the start of the installer.
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(runner.app).getNextStartedActivity();
        }
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/driver-2.apk");
        assertEquals(6, apk.length());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void theSameVersionIsTheLatest() {
        // Version 1 is published, and the test expects it not to count as newer, so no dialog
        // appears, only the latest-version toast.
        runner.backend.profiles.publishUpdate(1, "driver-1.apk", "", "0", new byte[]{1});
        runner.click(R.id.lay_version);
        runner.step(1000);
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closingTheVoiceIsKept() {
        runner.click(R.id.id_closevoice);
        // A single tap stores 2 under "key_voiceopen" and confirms with the "关闭语音" toast.
        assertEquals(2, PreferenceUtils.getInt(runner.app, "key_voiceopen"));
        assertEquals("关闭语音", ShadowToast.getTextOfLatestToast());
    }
}
