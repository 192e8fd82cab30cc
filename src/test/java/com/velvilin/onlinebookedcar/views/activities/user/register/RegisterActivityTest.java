/*
 * Robolectric tests for driver registration, which has three steps on one activity: phone, code
 * and password; personal data; then certificate photos. setUp waits for the login screen and opens
 * the registration activity, and every helper acts on that activity and its popups. verifyPhone
 * fills step 1. pickPicture answers the album picker with a freshly written PNG. clickText finds a
 * row by its text in another window. The full run ends by logging in as the new driver; the other
 * two tests check that bad input or a taken phone keeps the form on step 1.
 */
package com.velvilin.onlinebookedcar.views.activities.user.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.velvilin.onlinebookedcar.AppRunner;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.views.activities.HomeActivity;
import com.velvilin.onlinebookedcar.views.activities.user.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import backend.Drivers;

/** Registering as a driver in three steps: phone and password, personal data, certificates. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private static final String PHONE = "13800138000";
    private AppRunner runner;
    private Activity register;

    @Before
    public void setUp() {
        runner = new AppRunner();
        runner.launch();
        runner.until(LoginActivity.class, 9000);
        // The registration screen is kept so the helpers can reach its views even while a picker
        // screen is on top.
        register = runner.open(new Intent(runner.app, RegisterActivity.class));
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theRegisteredDriverLogsIn() throws Exception {
        verifyPhone(PHONE, "abc123");

        type(R.id.etFirstName, "张");
        type(R.id.etName, "三");
        type(R.id.etIdNum, "500103199001011234");
        click(R.id.btnSelectSex);
        // The option chosen here is stored as sex "0" in the backend.
        popupClick(R.id.tvGirl);
        popupClick(R.id.btnConfirm);
        click(R.id.btnGetDate);
        // The date picker is confirmed without moving, so its default date is submitted.
        popupClick(R.id.btnConfirm);
        click(R.id.btnSelectAddr);
        // step returns the current activity, here the city picker, whose rows are found by their
        // text.
        Activity city = runner.step(800);
        clickText(city, "重庆市");
        runner.step(800);
        clickText(city, "渝中区");
        runner.step(300);
        click(R.id.btnSelectCompany);
        runner.step(500);
        AdapterView<?> wheel = shadowOf(runner.app).getLatestPopupWindow().getContentView().findViewById(R.id.wheelViewCompany);
        // Clicking wheel position 2 is what makes the backend store merchant_id "2".
        wheel.performItemClick(null, 2, 2);
        popupClick(R.id.btnConfirm);
        click(R.id.imageAvater);
        pickPicture();
        click(R.id.btnNext);
        runner.step(800);

        RecyclerView cards = register.findViewById(R.id.recycleViewCard);
        // There are three certificate slots; each click opens the picture popup that pickPicture
        // answers.
        for (int slot = 0; slot < 3; slot++) {
            cards.getChildAt(slot).findViewById(R.id.relaSelecPic).performClick();
            pickPicture();
        }
        click(R.id.btnSubmit);
        // A successful submit returns the app to the login screen.
        assertTrue(runner.until(LoginActivity.class, 5000) instanceof LoginActivity);

        Drivers.Driver driver = runner.backend.drivers.byPhone(PHONE);
        assertEquals("0", driver.sex);
        // The region id comes from the district picked in the city picker.
        assertEquals("500103", driver.registration.get("reg_address_id"));
        assertEquals("2", driver.registration.get("merchant_id"));
        assertNotNull(runner.backend.registrations.uploaded(driver.registration.get("driver_idcard_photo_back")));
        Activity login = runner.current;
        ((TextView) login.findViewById(R.id.ed_Phone)).setText(PHONE);
        ((TextView) login.findViewById(R.id.ed_Password)).setText("abc123");
        login.findViewById(R.id.checkLoginBox).performClick();
        login.findViewById(R.id.bLogin).performClick();
        assertTrue(runner.until(HomeActivity.class, 5000) instanceof HomeActivity);
    }

    @Test
    public void aMalformedPhoneOrDifferingPasswordsStayOnTheFirstStep() {
        // A 10-digit phone is refused at step 1.
        verifyPhone("1380013800", "abc123");
        assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());
        type(R.id.e_revise_phone, PHONE);
        type(R.id.etPwdConfirm, "abc124");
        click(R.id.b_next);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // A null btnNext shows the form never moved on to step 2.
        assertNull(register.findViewById(R.id.btnNext));
    }

    @Test
    public void aPhoneThatBelongsToADriverIsRefused() {
        runner.backend.drivers.add(PHONE, "abc123", "李", "四", "渝A12345");
        verifyPhone(PHONE, "abc123");
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertNull(register.findViewById(R.id.btnNext));
    }

    /** Step 1: the phone, the SMS code the backend sent to it, the password twice; then next. */
    private void verifyPhone(String phone, String password) {
        type(R.id.e_revise_phone, phone);
        // The code request has to go out first, so the backend has a code to hand back for the
        // phone.
        click(R.id.b_getcodes);
        runner.step(500);
        String code = runner.backend.sms.lastCode(phone);
        // When the backend sent no code, as for a refused phone, a placeholder is typed so the
        // code field is not empty.
        type(R.id.e_revise_codes, code == null ? "123456" : code);
        type(R.id.etPwd, password);
        type(R.id.etPwdConfirm, password);
        click(R.id.b_next);
        runner.step(800);
    }

    /** Chooses "from the album" in the open picture popup and answers the picker with a file. */
    private void pickPicture() throws Exception {
        popupClick(R.id.tvFromForum);
        // nanoTime gives each picked picture its own file name, so the four picks in a run never
        // share a file.
        File picture = new File(runner.app.getCacheDir(), "picked" + System.nanoTime() + ".png");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", picture);
        // The picker request is read from the registration activity, since that activity started
        // it for a result.
        ShadowActivity.IntentForResult pick = shadowOf(register).getNextStartedActivityForResult();
        shadowOf(register).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        runner.step(800);
    }

    private void type(int id, String text) {
        ((TextView) register.findViewById(id)).setText(text);
    }

    private void click(int id) {
        register.findViewById(id).performClick();
        runner.step(300);
    }

    private void popupClick(int id) {
        // Acts on whichever popup window opened most recently.
        shadowOf(runner.app).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        runner.step(300);
    }

    /** Clicks the row that shows the text. */
    private static void clickText(Activity activity, String text) {
        View row = find(activity.getWindow().getDecorView(), text);
        // A text view is rarely the clickable part, so the loop climbs to the nearest ancestor
        // with a click listener. If the text is absent, find returns null and this line throws
        // NullPointerException.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /**
     * A depth-first search that returns the first text view whose text equals the string, in child
     * order, or null when none matches. contentEquals lets it match any CharSequence, including
     * styled text.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
