/*
 * Draws two joined straight segments, from (300,300) to (500,500) and on to (800,800), in a 2 px
 * stroke, and reports a size of 1000 by 1000 px. Each constructor calls initPaint, which creates
 * both paths once, and onDraw builds them up.
 */
package com.velvilin.onlinebookedcar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class CustLineView extends View {
    private Paint linePaint;
    private Path firstPath;
    private Path secondPath;

    public CustLineView(Context context) {
        super(context);

        initPaint(context);

    }

    private void initPaint(Context context) {

        linePaint = new Paint();

        linePaint.setColor(Color.parseColor("#333333"));
        linePaint.setStrokeWidth(2);
        // STROKE style draws the paths as lines rather than filled shapes.
        linePaint.setStyle(Paint.Style.STROKE);

        secondPath = new Path();

        firstPath=new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        firstPath.moveTo(300, 300);
        firstPath.lineTo(500, 500);

        secondPath.moveTo(500, 500);

        secondPath.lineTo(800, 800);

        canvas.drawPath(firstPath,linePaint);
        canvas.drawPath(secondPath,linePaint);


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces whatever super measured with a fixed 1000 px square, whatever limits the parent
        // set.
        setMeasuredDimension(1000,1000);
    }

    public CustLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);

    }


}
