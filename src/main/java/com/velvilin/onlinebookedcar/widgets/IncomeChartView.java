/*
 * Each value is drawn as one ring segment whose angle is its share of the sum, starting at the top
 * and going clockwise. setChartData stores the values and triggers a redraw. Colours repeat every
 * three values.
 */
package com.velvilin.onlinebookedcar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring chart of the month income: one arc per share (online, offline, other).
 */
public class IncomeChartView extends View {

    private static final int[] COLORS = {Color.rgb(215, 0, 15), Color.rgb(255, 153, 0), Color.rgb(173, 173, 173)};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Empty until setChartData is called, so the first draw paints nothing.
     */
    private float[] values = new float[0];

    public IncomeChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setChartData(float... values) {
        this.values = values;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = 0;
        for (float v : values) {
            total += v;
        }
        // The stroke is an eighth of the shorter side, centred on a box inset by that same eighth:
        // for 160 px, the stroke is 20 and the box spans 20..140, so the ring covers 10..150.
        float size = Math.min(getWidth(), getHeight());
        paint.setStrokeWidth(size / 8);
        RectF box = new RectF(size / 8, size / 8, size * 7 / 8, size * 7 / 8);
        float start = -90;
        // Requiring total > 0 avoids dividing by zero, so all-zero data also draws nothing.
        for (int i = 0; i < values.length && total > 0; i++) {
            paint.setColor(COLORS[i % COLORS.length]);
            // Values 3 and 1 give sweeps of 270 and 90 degrees.
            float sweep = 360 * values[i] / total;
            canvas.drawArc(box, start, sweep, false, paint);
            start += sweep;
        }
    }
}
