package com.velvilin.onlinebookedcar;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import com.netease.nimlib.sdk.NimStandInServer;
import com.velvilin.onlinebookedcar.utils.WangyiYunHelper;
import com.x.m.r.prefs.PrefsHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Runs the app in Robolectric as a phone would: the backend replacement up, permissions granted
 * and a GPS fix set, then the manifest's launcher started; step() lets the main looper and the
 * network threads run and follows each activity that the current one starts, keeping the back
 * stack as a phone does.
 */
public class AppRunner {

    public final Backend backend;
    public final Application app;
    public Activity current;
    public final List<Activity> screens = new ArrayList<>();
    /** Each opened screen's class and its visible texts at the moment it opened. */
    public final List<String> log = new ArrayList<>();
    /** The services running now, by class name: created and started, as a phone would, when the app starts them. */
    public final Map<String, Service> services = new LinkedHashMap<>();
    private final Map<String, ServiceController<? extends Service>> serviceControllers = new LinkedHashMap<>();
    /** The back stack: the screens still open, the top last. */
    private final List<Screen> stack = new ArrayList<>();

    /**
     * An open screen, the screen that started it, and the part of that screen (its fragment, or null)
     * and request code that asked for its result (-1: no result asked).
     */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Activity caller;
        final String target;
        final int requestCode;
        boolean stopped;

        Screen(ActivityController<? extends Activity> controller, Activity caller, String target, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.target = target;
            this.requestCode = requestCode;
        }
    }

    public AppRunner() {
        // Robolectric makes a new Application for each test but keeps the app's static singletons;
        // those bound to the last test's preferences start over.
        ReflectionHelpers.setStaticField(PrefsHelper.class, "instance", null);
        // ButterKnife's click debounce is static; a click of the last test may have left it closed.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // The screens of the last tests stay registered on the static bus and would take its events.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(AppApplication.class, "prefsHelper", null);
        // FileProvider keeps each authority's roots, which lie in the last test's storage folders.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.VIBRATE);
        // A phone always has an Android id; Robolectric leaves it unset.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e2a7c1d9b3f4a60");
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locate(29.5630, 106.5516, System.currentTimeMillis());
        // A phone delivers broadcasts to the receivers that the manifest declares; Robolectric only to registered ones.
        try {
            for (ActivityInfo receiver : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_RECEIVERS).receivers) {
                for (IntentFilter filter : shadowOf(app.getPackageManager()).getIntentFiltersForReceiver(new ComponentName(app, receiver.name))) {
                    app.registerReceiver((BroadcastReceiver) Class.forName(receiver.name).newInstance(), filter);
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets a GPS fix through Android's LocationManager, as the phone's receiver would. */
    public void locate(double latitude, double longitude, long time) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(10f);
        fix.setTime(time);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** Starts the activity that the manifest names as launcher. */
    public Activity launch() {
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public Activity open(Intent intent) {
        return open(intent, null);
    }

    /**
     * Opens the intent's activity as a phone does: the screen below is paused, then stopped (or, with
     * NEW_TASK and CLEAR_TASK, every open screen closes); a singleTask
     * screen, or one asked for with CLEAR_TOP or SINGLE_TOP, that is already open comes back with onNewIntent
     * and the screens above it close.
     */
    private Activity open(Intent intent, Object asked) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            int launchMode = app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
            boolean singleTask = launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
            boolean singleTop = singleTask || launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
                    || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
            boolean clearTop = singleTask || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
                while (!stack.isEmpty()) {
                    close(stack.remove(stack.size() - 1));
                }
            }
            int found = stack.size() - 1;
            while (found >= 0 && stack.get(found).controller.get().getClass() != type) {
                found--;
            }
            if (found >= 0 && (clearTop || singleTop && found == stack.size() - 1)) {
                while (stack.size() > found + 1) {
                    close(stack.remove(stack.size() - 1));
                }
                Screen back = stack.get(found);
                if (singleTop) {
                    if (back.stopped) {
                        back.controller.newIntent(intent).restart().resume();
                        back.stopped = false;
                    } else {
                        back.controller.pause().newIntent(intent).resume();
                    }
                    current = back.controller.get();
                    return current;
                }
                close(stack.remove(found));
            }
            Screen below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if (below != null && !below.stopped) {
                below.controller.pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            if (below != null && !below.stopped) {
                below.controller.stop();
                below.stopped = true;
            }
            stack.add(asked == null ? new Screen(controller, current, null, -1)
                    : new Screen(controller, current, ReflectionHelpers.getField(asked, "target"), ReflectionHelpers.getField(asked, "requestCode")));
            current = controller.get();
            screens.add(current);
            log.add("== " + type.getName());
            for (String text : visibleTexts(current)) {
                log.add("   " + text);
            }
            return current;
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The driver leaves the app (home key): the top screen is paused and stopped, as all below it are. */
    public void leave() {
        Screen top = stack.get(stack.size() - 1);
        if (!top.stopped) {
            top.controller.pause().stop();
            top.stopped = true;
        }
    }

    /** Pauses, stops and destroys a screen that leaves the stack. */
    private static void close(Screen screen) {
        screen.controller.get().finish();
        if (!screen.stopped) {
            screen.controller.pause().stop();
        }
        screen.controller.destroy();
    }

    /**
     * Takes the finished screens off the stack; when the top one finished, the screen below comes back
     * (onRestart, onStart, its caller's onActivityResult when a result was asked, onResume).
     */
    private void closeFinished() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen finished = stack.get(i);
            if (!finished.controller.get().isFinishing()) {
                continue;
            }
            stack.remove(i);
            if (!finished.stopped) {
                finished.controller.pause();
            }
            if (finished.requestCode >= 0 && stack.stream().anyMatch(s -> s.controller.get() == finished.caller)) {
                Activity done = finished.controller.get();
                shadowOf(finished.caller).internalCallDispatchActivityResult(finished.target, finished.requestCode,
                        shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            }
            if (i == stack.size() && i > 0) {
                Screen top = stack.get(i - 1);
                if (top.stopped) {
                    top.controller.restart();
                    top.stopped = false;
                }
                top.controller.resume();
                current = top.controller.get();
            }
            if (!finished.stopped) {
                finished.controller.stop();
            }
            finished.controller.destroy();
        }
    }

    /** Who started this intent and the request code it asked a result with, as Robolectric recorded the app's start. */
    private static Object asked(Intent intent) {
        Object instrumentation = Shadow.extract(ReflectionHelpers.callInstanceMethod(RuntimeEnvironment.getActivityThread(), "getInstrumentation"));
        return ReflectionHelpers.callInstanceMethod(instrumentation, "getTargetAndRequestCodeForIntent", ClassParameter.from(Intent.class, intent));
    }

    /**
     * Lets the given time pass on the main looper's clock and on the wall clock alike (network
     * answers arrive in real time); follows each activity started meanwhile, and runs and stops
     * the services the app starts and stops.
     */
    public Activity step(long millis) {
        for (long t = 0; t < millis; t += 20) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) {
                // Started from the application context (forced logout, password reset).
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                open(next, asked(next));
            }
            closeFinished();
            Intent service;
            while ((service = shadowOf(app).getNextStartedService()) != null) {
                startService(service);
            }
            while ((service = shadowOf(app).getNextStoppedService()) != null) {
                ServiceController<? extends Service> controller = serviceControllers.remove(service.getComponent().getClassName());
                if (controller != null) {
                    services.remove(service.getComponent().getClassName());
                    controller.destroy();
                }
            }
        }
        return current;
    }

    private void startService(Intent intent) {
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> controller = serviceControllers.get(name);
        try {
            if (controller == null) {
                controller = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                serviceControllers.put(name, controller);
                services.put(name, controller.get());
            }
            controller.withIntent(intent).startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs until an activity of the given type is current, at most the given time. */
    public Activity until(Class<? extends Activity> type, long millis) {
        for (long t = 0; t < millis && !type.isInstance(current); t += 20) {
            step(20);
        }
        return current;
    }

    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Types into the current screen's field. */
    public void type(int id, String text) {
        ((TextView) current.findViewById(id)).setText(text);
    }

    public void click(int id) {
        current.findViewById(id).performClick();
    }

    public void stop() {
        for (ServiceController<? extends Service> controller : serviceControllers.values()) {
            controller.destroy();
        }
        backend.stop();
        // The next test's Application registers its IM observers afresh.
        ReflectionHelpers.setStaticField(WangyiYunHelper.class, "instance", null);
        NimStandInServer.reset();
    }
}
