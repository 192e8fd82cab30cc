/*
 * Each public method picks a text and a background colour and passes them to label(). label()
 * draws a solid rectangle sized to the text plus padding, then writes the text on it in white.
 * Text size and padding scale with the screen density of the given context.
 */
package com.app.core.support.carmanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.velvilin.onlinebookedcar.carmanager.data.CarInfo;
import com.velvilin.onlinebookedcar.carmanager.data.CarOrbitInfo;
import com.velvilin.onlinebookedcar.carmanager.data.DashBoardInfo;

/**
 * Marker icons of the car manager's maps: a label with the car's plate, or with a driving event.
 */
public class MarkerBitmapUtils {

    /** A dashboard car: green while it runs (car_state 1), grey otherwise. */
    public static Bitmap createMarkerBitmap(DashBoardInfo.GpsBean gpsBean, Context context) {
        // Only a car_state of exactly 1 gets green; every other value gets grey.
        return label(context, gpsBean.getCar_lincense(), gpsBean.getCar_state() == 1 ? Color.rgb(99, 201, 0) : Color.GRAY);
    }

    public static Bitmap createCarMarkerBitmap(CarInfo.CarBean carBean, Context context) {
        return label(context, carBean.getCar_lincense(), Color.rgb(99, 201, 0));
    }

    /** A driving event of a track, by its type. */
    public static Bitmap createDrivingBitmap(CarOrbitInfo.DataBean.DrivingBean drivingBean, Context context) {
        // The event type is shown as its number in decimal.
        return label(context, String.valueOf(drivingBean.getType()), Color.rgb(255, 186, 0));
    }

    private static Bitmap label(Context context, String text, int color) {
        float density = context.getResources().getDisplayMetrics().density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(12 * density);
        // A null text is drawn as empty, which leaves a bitmap of padding only.
        String shown = text == null ? "" : text;
        int padding = (int) (4 * density);
        // At density 2.0 the padding is 8 px, so text measuring 60 px gives a width of 60 + 16 =
        // 76.
        int width = (int) paint.measureText(shown) + 2 * padding;
        int height = (int) (paint.getFontSpacing() + 2 * padding);
        // The width is kept at least 1 pixel, because createBitmap does not accept a zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        paint.setColor(Color.WHITE);
        // ascent() is negative, so the baseline sits padding pixels plus the ascent below the top
        // edge. This puts the tops of the glyphs padding pixels down.
        canvas.drawText(shown, padding, padding - paint.ascent(), paint);
        return bitmap;
    }
}
