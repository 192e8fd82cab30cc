/*
 * Exercises the car-manager screens through AppRunner and the backend's fleet. Each test joins a
 * driver to a fleet and seeds cars, alarms, track points, score reports, devices or violations. It
 * then logs in, opens a screen, steps the looper and checks visible texts, map markers, list
 * counts or backend state. carManager logs in and then opens the main screen, so seeding must come
 * before it for the first load to see the data. scan feeds the capture screen a built camera frame
 * holding a QR code, and tapRow finds the clickable content of a swipe-menu row.
 */
package com.velvilin.onlinebookedcar.carmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velvilin.onlinebookedcar.AppRunner;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.carmanager.views.activities.AddCarActivity;
import com.velvilin.onlinebookedcar.carmanager.views.activities.CarInfoActivity;
import com.velvilin.onlinebookedcar.carmanager.views.activities.CarManagerMainActivity;
import com.velvilin.onlinebookedcar.carmanager.views.activities.CarScoreActivity;
import com.velvilin.onlinebookedcar.carmanager.views.activities.CarTrackActivity;
import com.velvilin.onlinebookedcar.carmanager.views.activities.DriverDetectionActivity;
import com.velvilin.onlinebookedcar.carmanager.views.activities.HistoricalAlarmActivity;
import com.velvilin.onlinebookedcar.carmanager.views.activities.MipcaActivityCapture;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvilin.onlinebookedcar.carmanager.views.activities.PeccancyInfoActivity;
import com.velvilin.onlinebookedcar.carmanager.views.activities.PeccancyInfoDetail;
import com.velvilin.onlinebookedcar.views.activities.user.login.LoginActivityTest;
import com.x.m.r.camera.ScanFrameProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Hashtable;

import backend.Backend;
import backend.Drivers;
import backend.Fleet;
import backend.Request;

/** The fleet car manager: dashboard, car info, track and alarms, scores, adding a car by QR scan, violations. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CarManagerTest {

    private AppRunner runner;
    private Drivers.Driver driver;
    /**
     * Fleet id returned by join; cars, reports and violations are added under it.
     */
    private int fid;
    /**
     * Unix seconds, fixed when the test object is built; event times are offsets from it, e.g. now
     * - 600 is ten minutes earlier.
     */
    private final long now = System.currentTimeMillis() / 1000;

    @Before
    public void setUp() {
        runner = new AppRunner();
        driver = runner.backend.drivers.add("13800000001", "123456", "张", "师傅", "渝A12345");
        fid = runner.backend.fleet.join(driver.phone);
        // A silent phone: the scan screen neither loads nor plays its beep.
        ((AudioManager) runner.app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    /** Logs in from the start (stored session) and opens the car manager the way the drawer does. */
    private CarManagerMainActivity carManager() {
        // Logs in with the login test's shared helper, so the car manager opens with a session.
        LoginActivityTest.logIn(runner, driver.phone, "123456");
        runner.open(new Intent(runner.app, CarManagerMainActivity.class));
        // 1.5 s lets the main screen's first load finish before the cast and any checks.
        runner.step(1500);
        return (CarManagerMainActivity) runner.current;
    }

    private AMap map(int id) {
        return ((MapView) runner.current.findViewById(id)).getMap();
    }

    private boolean shows(String text) {
        // Matches whole visible texts only, since List.contains compares elements, so a text
        // inside a longer one does not count.
        return AppRunner.visibleTexts(runner.current).contains(text);
    }

    @Test
    public void dashboardCarOpensItsInfoTrackAndAlarms() {
        Fleet.Car car = runner.backend.fleet.addCar(fid, "渝B88888", 29.56, 106.55);
        // Two alarms, of types 1 and 2; the dashboard shows the type-1 title joined to the plate,
        // and the fault tab later shows the type-2 code.
        runner.backend.fleet.alarm(car, 1, now - 600, "碰撞报警", "前部碰撞", "请检查车辆");
        runner.backend.fleet.alarm(car, 2, now - 300, "P0300", "发动机失火", "请检修");
        runner.backend.fleet.point(car, now - 500, 0, 29.55, 106.54);
        runner.backend.fleet.point(car, now - 400, 0, 29.56, 106.55);
        carManager();
        assertTrue(shows("渝B88888碰撞报警"));
        AMap dashboard = map(R.id.carmanagermain_mapView);
        // One car in the fleet gives one marker on the dashboard map.
        assertEquals(1, dashboard.getMapScreenMarkers().size());

        dashboard.tapMarker(dashboard.getMapScreenMarkers().get(0));
        assertTrue(runner.step(1500) instanceof CarInfoActivity);
        assertTrue(shows("12.6V") && shows("P0300") && shows("碰撞报警"));

        runner.click(R.id.carinfo_trackhistorybtn);
        assertTrue(runner.step(2000) instanceof CarTrackActivity);
        // Two track points were seeded; the track shows two markers and, half a second later, a
        // polyline through both.
        assertEquals(2, map(R.id.cartrack_mapView).getMapScreenMarkers().size());
        runner.step(500);
        AMap track = map(R.id.cartrack_mapView);
        assertEquals(2, track.getPolylines().get(0).getPoints().size());

        // The map object kept in track is checked after the screen finishes: its polylines must be
        // gone.
        runner.current.finish();
        runner.step(100);
        // Leaving the track releases its map.
        assertTrue(track.getPolylines().isEmpty());
        runner.click(R.id.carinfo_warnhistorybtn);
        assertTrue(runner.step(1500) instanceof HistoricalAlarmActivity);
        assertTrue(shows("碰撞报警"));
        // Switching to the fault tab shows the type-2 alarm's code.
        runner.click(R.id.ll_fault);
        runner.step(1500);
        assertTrue(shows("P0300"));
    }

    @Test
    public void driverScoresLeadToTheReportAndItsHistory() {
        Fleet.Car car = runner.backend.fleet.addCar(fid, "渝B88888", 29.56, 106.55);
        // Two reports for driver 7 a day apart; the newer one also carries a 10-point deduction.
        runner.backend.fleet.report(car, 7, "李四", now - 86400, 80, "良好", "偶有急刹");
        runner.backend.fleet.report(car, 7, "李四", now, 90, "优秀", "驾驶平稳").deduct("急加速", 10, 0);
        carManager();
        runner.click(R.id.carbutler_btn5);
        runner.step(1500);
        RecyclerView drivers = runner.current.findViewById(R.id.recycleView);
        drivers.getChildAt(0).performClick();
        // A longer wait of 4.5 s before the detection screen is checked.
        assertTrue(runner.step(4500) instanceof DriverDetectionActivity);
        assertTrue(shows("驾驶员:李四") && shows("驾驶平稳"));

        runner.current.findViewById(R.id.tvRight).performClick();
        assertTrue(runner.step(1500) instanceof CarScoreActivity);
        // Scores 90 and 80 read with one decimal and the unit, and the deduction reads +10.0.
        assertTrue(shows("90.0分") && shows("+10.0") && shows("80.0分"));
    }

    /** A typed name is read with the surname table, as the list's names are: 单 is "shan". */
    @Test
    public void aDriverIsFoundByANameWithASurnameOfItsOwnReading() {
        Fleet.Car car = runner.backend.fleet.addCar(fid, "渝B88888", 29.56, 106.55);
        runner.backend.fleet.report(car, 7, "单丽", now, 90, "优秀", "驾驶平稳");
        carManager();
        runner.click(R.id.carbutler_btn5);
        runner.step(1500);
        // Typing the name fills a separate results list; one row means the typed name matched the
        // listed driver.
        runner.type(R.id.etSearchDriver, "单丽");
        RecyclerView results = runner.current.findViewById(R.id.recycleViewResult);
        assertEquals(1, results.getAdapter().getItemCount());
    }

    /** Scores of a car: ten a page, the next page on loading more, each with its change; a failed load ends its spinner. */
    @Test
    public void carScoreHistoryIsPagedByTen() {
        Fleet.Car car = runner.backend.fleet.addCar(fid, "渝B88888", 29.56, 106.55);
        for (int i = 0; i < 12; i++) {
            // Twelve reports an hour apart, scored 60 + i with i = 0 newest; the newest is 60 and
            // the one before it 61, so its change reads -1.0.
            runner.backend.fleet.report(car, 0, null, now - i * 3600, 60 + i, "良好", "");
        }
        carManager();
        runner.open(new Intent(runner.app, CarScoreActivity.class).putExtra("type", 1).putExtra("carNo", car.no));
        runner.step(1500);
        RecyclerView list = runner.current.findViewById(R.id.swipe_target);
        // The first page holds 10 of the 12.
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(shows("60.0分") && shows("-1.0"));
        SwipeToLoadLayout layout = runner.current.findViewById(R.id.swipe_to_load_layout);
        // Starting load-more fetches the next page, which brings the list to all 12.
        layout.setLoadingMore(true);
        runner.step(1500);
        assertEquals(12, list.getAdapter().getItemCount());
        // Every request under /v1/ now gets an HTML 502 page, so the next page load fails; the
        // spinner must still stop.
        runner.backend.pages.put("/v1/", new Backend.PageHandler() {
            @Override
            public Backend.Page answer(Request request) {
                return new Backend.Page("text/html", "502 Bad Gateway".getBytes());
            }
        });
        layout.setLoadingMore(true);
        runner.step(1500);
        assertFalse(layout.isLoadingMore());
    }

    /** A track is asked for only from a start before its end, at most 24 hours apart. */
    @Test
    public void trackTimeRangeIsChecked() {
        Fleet.Car car = runner.backend.fleet.addCar(fid, "渝B88888", 29.56, 106.55);
        carManager();
        runner.open(new Intent(runner.app, CarTrackActivity.class).putExtra("lincense", car.plate).putExtra("car_no", car.no));
        runner.step(1500);
        // A 2099 start lies after the screen's end time and gets the order toast; a 2000 start
        // lies before it by more than 24 hours and gets the span toast.
        runner.type(R.id.cartrack_starttime, "2099-01-01 00:00");
        assertEquals("结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast());
        runner.type(R.id.cartrack_starttime, "2000-01-01 00:00");
        assertEquals("时间跨度不能大于24小时", ShadowToast.getTextOfLatestToast());
    }

    /** The scan screen reads a QR code from a camera frame; the text goes to the add-car screen. */
    private void scan(String text) throws Exception {
        // Camera permission is granted before the scan screen opens.
        shadowOf(runner.app).grantPermissions(Manifest.permission.CAMERA);
        runner.click(R.id.Layout_info_qrcode);
        assertTrue(runner.step(500) instanceof MipcaActivityCapture);
        SurfaceView surface = runner.current.findViewById(R.id.preview_view);
        SurfaceHolder holder = surface.getHolder();
        // Each registered surface callback is called by hand, so the capture code gets its surface
        // and opens the camera.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The camera is read from the frame provider's private field, both for its preview size
        // and to feed it a frame.
        Camera camera = ReflectionHelpers.getField(ScanFrameProvider.get(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240, new Hashtable());
        // YUV 4:2:0 size: width × height luma bytes plus half as many for chroma; a 640×480
        // preview would need 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Centres the 240-pixel code in the frame; with a width of 640 the code starts at
                // x = 200.
                int cx = x - (size.width - 240) / 2;
                int cy = y - (size.height - 240) / 2;
                boolean black = cx >= 0 && cy >= 0 && cx < 240 && cy < 240 && code.get(cx, cy);
                // Only the luma plane is written, 0 for a black module and 255 otherwise; the
                // chroma bytes stay 0.
                frame[y * size.width + x] = (byte) (black ? 0 : 255);
            }
        }
        // Delivers the frame to the preview callback as the camera would; 3 s lets the decode and
        // its result reach the add-car screen.
        shadowOf(camera).invokePreviewCallback(frame);
        runner.step(3000);
    }

    @Test
    public void aCarIsAddedByScanningItsDevice() throws Exception {
        runner.backend.fleet.addDevice("DIN20190001", 29.57, 106.56);
        CarManagerMainActivity main = carManager();
        // Opened with no car in the fleet yet, the main screen shows its popWindow.
        PopupWindow popup = ReflectionHelpers.getField(main, "popWindow");
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.btnInAddcar).performClick();
        assertTrue(runner.step(500) instanceof AddCarActivity);
        // The plate is typed before the scan, so it is already filled in when the code arrives.
        runner.type(R.id.e_number_plate, "渝C12345");
        scan("DIN20190001");
        assertTrue(shows("ID: DIN20190001"));
        Activity addCar = runner.current;
        runner.click(R.id.submit);
        runner.step(1500);
        // Submitting finishes the add-car screen and leaves the car on the backend with the typed
        // plate.
        assertTrue(addCar.isFinishing());
        assertEquals("渝C12345", runner.backend.fleet.cars(fid).get(0).plate);

        // Reopening the main screen shows the new car as its one marker.
        runner.open(new Intent(runner.app, CarManagerMainActivity.class));
        runner.step(1500);
        assertEquals(1, map(R.id.carmanagermain_mapView).getMapScreenMarkers().size());
    }

    /** A scanned text of six characters or fewer is no device code: nothing is checked or shown. */
    @Test
    public void aShortQrPayloadIsIgnored() throws Exception {
        runner.backend.fleet.addCar(fid, "渝B88888", 29.56, 106.55);
        carManager();
        runner.click(R.id.carmanagermain_addcar);
        runner.step(500);
        scan("123456");
        // "123456" has six characters, so no ID line appears and the screen keeps its scan prompt.
        assertFalse(AppRunner.visibleTexts(runner.current).contains("ID: 123456"));
        assertTrue(shows("扫描车机二维码"));
    }

    /** A tap on the swipe list's row: its content view inside the swipe menu layout takes it. */
    private static boolean tapRow(View view) {
        // Buttons are passed over so the swipe menu's buttons are not pressed; the first clickable
        // non-button view found depth-first takes the tap.
        if (view.hasOnClickListeners() && !(view instanceof android.widget.Button)) {
            return view.performClick();
        }
        // The instanceof test runs on each pass, so a view that is not a group ends the loop at
        // once and returns false.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tapRow(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void violationsAreHandledAndDeleted() {
        // The driver's id is parsed to an int for the violation's driver field.
        Fleet.Violation v = runner.backend.fleet.violation(fid, "渝B88888", Integer.parseInt(driver.id), "闯红灯 罚款200元");
        carManager();
        runner.open(new Intent(runner.app, PeccancyInfoActivity.class));
        runner.step(1500);
        assertTrue(shows("闯红灯 罚款200元"));
        runner.current.findViewById(R.id.btn_peccancy_handle).performClick();
        runner.step(1500);
        // Handling is checked on the backend's violation object.
        assertTrue(v.handled);

        // The handled tab lists the violation just handled; its first row opens the detail.
        runner.click(R.id.ll_peccancy_handle);
        runner.step(1500);
        RecyclerView list = runner.current.findViewById(R.id.recycler);
        tapRow(list.getChildAt(0));
        assertTrue(runner.step(1500) instanceof PeccancyInfoDetail);
        assertTrue(shows("已处理"));
        runner.click(R.id.tvRight);
        runner.step(1500);
        // Deleting from the detail screen removes the violation from the backend, so the lookup by
        // id returns null.
        assertNull(runner.backend.fleet.violation(v.id));
    }

    /** Each refresh of the first page shows the backend's rows in place of the ones shown before. */
    @Test
    public void violationsShowTheBackendsRowsAfterRefreshes() {
        runner.backend.fleet.violation(fid, "渝B88888", Integer.parseInt(driver.id), "超速 罚款100元");
        // One unhandled violation and two handled ones; the handled tab should list only the two.
        runner.backend.fleet.violation(fid, "渝B88888", Integer.parseInt(driver.id), "闯红灯 罚款200元").handled = true;
        runner.backend.fleet.violation(fid, "渝B88888", Integer.parseInt(driver.id), "违停 罚款50元").handled = true;
        carManager();
        runner.open(new Intent(runner.app, PeccancyInfoActivity.class));
        runner.step(1500);
        runner.click(R.id.ll_peccancy_handle);
        runner.step(1500);
        SwipeToLoadLayout pull = runner.current.findViewById(R.id.swipe_to_load_Layout);
        // Two refreshes in a row: if rows were added to the ones already shown, the count would go
        // past 2.
        pull.setRefreshing(true);
        runner.step(1500);
        pull.setRefreshing(true);
        runner.step(1500);
        RecyclerView list = runner.current.findViewById(R.id.recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(shows("闯红灯 罚款200元") && shows("违停 罚款50元") && !shows("超速 罚款100元"));
    }
}
