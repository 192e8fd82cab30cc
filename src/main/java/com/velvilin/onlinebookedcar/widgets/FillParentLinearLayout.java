/*
 * LinearLayout that, when the fillParent attribute is true (the default), first measures its
 * children normally and then sets its own size. Width becomes the width spec size, and an EXACTLY
 * height spec is replaced by screen height minus 50 dp, while other height modes keep the spec
 * size. With fillParent false it measures like a plain LinearLayout.
 */
package com.velvilin.onlinebookedcar.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.utils.DensityUtils;
import com.velvilin.utils.LogUtils;

public class FillParentLinearLayout extends LinearLayout {
    /**
     * 当前linerLayout是否填充父容器的剩余部分的空间
     */
    private boolean fillParent;
    /**
     * 目标高度：屏幕高度减去50dp
     */

    int targetHeight;


    public FillParentLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context,attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.styleFillParent);

        // Attribute index 0 of the styleable; a missing attribute counts as true.
        fillParent = attributes.getBoolean(0, true);
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;

        // Computed once at construction; for example, if 50 dp is 150 px on a 1920 px screen, the
        // target is 1770.
        targetHeight= screenHeight- DensityUtils.dpToPixels(context,50);

        attributes.recycle();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!fillParent) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Children are measured against the parent's original spec; only this view's own
            // measured size is changed afterwards.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);

            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            LogUtils.logDebug("-->orign heightSize is "+heightSize);

            // In AT_MOST or UNSPECIFIED mode, the spec size still replaces the content height that
            // super computed.
            if (heightMode == MeasureSpec.EXACTLY) {
                heightSize = targetHeight;
                LogUtils.logDebug("-->height is exactly is " + heightSize);
            }else {
                LogUtils.logDebug("-->height is not exactly is " + heightSize);
            }

            setMeasuredDimension(widthSize,heightSize);
        }


    }
}
