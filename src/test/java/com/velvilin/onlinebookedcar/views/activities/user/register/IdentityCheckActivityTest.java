/*
 * Robolectric tests for the driver's profile screen, which is reached from the driver's head in
 * the home drawer. One test replaces the driving licence photo from the album and checks that the
 * backend stored an uploaded URL. The other uploads the work certificate, reopens the profile and
 * opens the photo viewer. The helper profile always enters from home, and uploadFromAlbum answers
 * the album picker with a real JPEG file. Native graphics mode is on so that file decodes into a
 * real bitmap.
 */
package com.velvilin.onlinebookedcar.views.activities.user.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.velvilin.onlinebookedcar.AppRunner;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.views.activities.HomeActivityTest;
import com.velvilin.onlinebookedcar.views.activities.user.login.LoginActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import backend.Drivers;

/** My profile: the driver's data, and a certificate photo replaced from the album and viewed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdentityCheckActivityTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own runner.
     */
    private final AppRunner runner = new AppRunner();

    @After
    public void tearDown() {
        runner.stop();
    }

    /** 我的资料 from home's drawer (the driver's head); from the profile, back to home first. */
    private void profile() {
        // The drawer is only on home, so when the profile is already open it is closed first.
        if (runner.current instanceof IdentityCheckActivity) {
            runner.current.onBackPressed();
            runner.step(500);
        }
        HomeActivityTest.drawerItem(runner, R.id.driver_head);
        // Waits up to 1500 ms for the profile screen, then lets its data load.
        runner.until(IdentityCheckActivity.class, 1500);
        runner.step(1000);
    }

    /** Picks a photo from the album for the row's change button; the picture goes up with the row's field. */
    private void uploadFromAlbum(int changeButton) throws IOException {
        runner.click(changeButton);
        runner.step(100);
        // The JPEG file is written before the picker is answered, so the URI handed back points to
        // an existing file.
        File photo = new File(runner.app.getCacheDir(), "licence.jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The change button shows a popup window; its album choice starts the picker for a result.
        android.widget.PopupWindow pop = shadowOf(runner.app).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tvFromForum).performClick();
        Intent asked = shadowOf(runner.current).getNextStartedActivityForResult().intent;
        // Answering the picker with the file's URI stands in for the user choosing a photo;
        // step(1500) then lets the upload and submit finish.
        shadowOf(runner.current).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        runner.step(1500);
    }

    @Test
    public void aPhotoPickedFromTheAlbumReplacesTheDriversLicence() throws IOException {
        Drivers.Driver driver = runner.backend.drivers.add("13800138000", "abc123", "张", "师傅", "渝A12345");
        LoginActivityTest.logIn(runner, driver.phone, "abc123");
        profile();
        assertTrue(AppRunner.visibleTexts(runner.current).contains("渝A12345"));
        uploadFromAlbum(R.id.tvModifyLicenceSee);
        assertEquals("提交成功，资料审核中", ShadowToast.getTextOfLatestToast());
        // The licence field now holds a URL under the backend's uploads path.
        assertTrue(driver.registration.get("driver_license").startsWith(runner.backend.url() + "uploads/"));
    }

    @Test
    public void anUploadedPractitionersCertificateCanBeViewed() throws IOException {
        Drivers.Driver driver = runner.backend.drivers.add("13800138000", "abc123", "张", "师傅", "渝A12345");
        LoginActivityTest.logIn(runner, driver.phone, "abc123");
        profile();
        uploadFromAlbum(R.id.tvModifyWorkCardSee);
        // Reopening the profile from home makes it load the certificate that was just uploaded.
        profile();
        runner.click(R.id.idIdWorkImgHint);
        android.widget.PopupWindow shown = shadowOf(runner.app).getLatestPopupWindow();
        // The popup must be showing and contain the image view for the certificate.
        assertTrue(shown.isShowing() && shown.getContentView().findViewById(R.id.pop_identilyImg) != null);
        assertTrue(driver.registration.get("operation_license").startsWith(runner.backend.url() + "uploads/"));
    }
}
