/*
 * Shrinks its own window to a single pixel in the top-left corner, then registers itself with
 * ScreenManager so that class can finish it later.
 */
package com.velvilin.onlinebookedcar.views.activities.other;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.velvilin.onlinebookedcar.utils.ScreenManager;

/**
 * The one-pixel window that ScreenManager starts; it hands itself to ScreenManager, whose
 * finishActivity closes it.
 */
public class SinglePixelActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Top-left gravity makes x and y offsets of 0 place the window in that corner.
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        window.setAttributes(params);
        // Registered only after the window is resized, so the pixel-sized activity is what
        // ScreenManager holds.
        ScreenManager.getInstance(this).setActivity(this);
    }
}
