/*
 * Exercises the special-stop map screen that is opened from home. Stations and hot points stored
 * in the backend appear there as map markers, and a station marker's info popup offers check-in
 * and navigation. open() reaches the screen and returns the markers on it. checkIn() taps a marker
 * and then the check-in button in its popup, after which the screen shows a confirmation dialog
 * fragment, found by tag through dialog(), or a plain dialog. The screen field is set only by
 * open() and is read by map() and dialog(), so open() must run before either of them.
 */
package com.velvilin.onlinebookedcar.views.activities.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.widget.PopupWindow;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.velvilin.onlinebookedcar.AppRunner;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.views.activities.HomeActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Drivers;
import backend.Stations;

/** G4: special stops from home — the district's stations and hot points on the map, check-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SpecialStopTest {

    private AppRunner runner;
    private Drivers.Driver driver;
    /**
     * Null until open() runs, and map() and dialog() dereference it.
     */
    private SpecialStopNewActivity screen;

    @Before
    public void setUp() {
        runner = new AppRunner();
        driver = runner.backend.drivers.add("13800000001", "123456", "张", "师傅", "渝A12345");
        driver.token = "token-s";
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    private List<Marker> open() {
        HomeActivityTest.home(runner, driver);
        runner.click(R.id.tvParkAddress);
        screen = (SpecialStopNewActivity) runner.until(SpecialStopNewActivity.class, 3000);
        runner.step(1500);
        // The markers are read after the step so the loaded stations are on the map. The tests
        // treat marker order as the order in which the stations were added.
        return map().getMapScreenMarkers();
    }

    private AMap map() {
        return ((MapView) screen.findViewById(R.id.mapview)).getMap();
    }

    /** Taps the station's marker and, in its info, the check-in button. */
    private void checkIn(Marker marker) {
        map().tapMarker(marker);
        runner.step(1000);
        // The info window is taken as the application's most recent popup window, so it must be
        // read right after the tap and before any other popup opens.
        PopupWindow info = shadowOf(runner.app).getLatestPopupWindow();
        info.getContentView().findViewById(R.id.imageRuzhu).performClick();
        runner.step(500);
    }

    private DialogFragment dialog(String tag) {
        // Returns null when no fragment with that tag is attached, and getView() then throws in
        // the callers.
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void checkingInParksTheDriverAtTheStationAndGoingThereNavigates() {
        Stations.Station station = runner.backend.stations.add("500103", "解放碑停车点", "民族路188号", 29.5577, 106.5770, 3, false);
        runner.backend.stations.addHotPoint("500103", "洪崖洞", "嘉陵江滨江路88号", 29.5630, 106.5790, "晚间出单多");
        List<Marker> markers = open();
        // The two markers are the one station and the one hot point stored above.
        assertEquals(2, markers.size());
        checkIn(markers.get(0));
        // Checking in at a station with room asks for confirmation in the fragment tagged
        // "specail_in".
        assertTrue(AppRunner.visibleTexts(dialog("specail_in").getView()).contains("你确定你已在此站点停车位上？"));
        dialog("specail_in").getView().findViewById(R.id.btn_ok).performClick();
        runner.step(1500);
        // Success is checked at the backend through the station's driver ids, not on screen.
        assertTrue(station.drivers.contains(driver.id));
        // Tapping the marker again reopens its popup, whose go-there button leads to route
        // navigation, with up to 5000 ms allowed for it to open.
        map().tapMarker(markers.get(0));
        runner.step(1000);
        shadowOf(runner.app).getLatestPopupWindow().getContentView().findViewById(R.id.imageGoThere).performClick();
        assertTrue(runner.until(RouteNaviActivity.class, 5000) instanceof RouteNaviActivity);
    }

    @Test
    public void aFullStationRefusesTheCheckInOnScreenAndAtTheBackend() {
        // Both stations have a single space.
        Stations.Station full = runner.backend.stations.add("500103", "解放碑停车点", "民族路188号", 29.5577, 106.5770, 1, false);
        Stations.Station last = runner.backend.stations.add("500103", "朝天门停车点", "朝东路1号", 29.5643, 106.5865, 1, false);
        // Another driver id takes the first station's space before the screen loads. The screen
        // then already knows that station is full and refuses with a plain dialog, without asking
        // for confirmation.
        runner.backend.stations.checkIn("99", full.id);
        List<Marker> markers = open();
        checkIn(markers.get(0));
        assertTrue(AppRunner.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该站点车位已满，暂不能入驻！"));
        // The last space is taken while the driver confirms: the backend refuses with its message.
        checkIn(markers.get(1));
        // This space is taken after the confirmation fragment opened but before OK. The screen
        // still believes there is room, so only the backend's refusal, shown in the "specail_full"
        // fragment, stops the check-in.
        runner.backend.stations.checkIn("98", last.id);
        dialog("specail_in").getView().findViewById(R.id.btn_ok).performClick();
        runner.step(1500);
        assertTrue(AppRunner.visibleTexts(dialog("specail_full").getView()).contains("该站点车位已满，请前往其他站点"));
        // Neither refusal may leave the driver listed at either station.
        assertTrue(!full.drivers.contains(driver.id) && !last.drivers.contains(driver.id));
    }
}
