/*
 * A ViewPager whose touch paging can be switched off. While scrollEnabled is false, both touch
 * hooks return false, so the pager neither takes gestures from its children nor handles drags
 * itself. setScrollable changes the flag at runtime, and the flag starts as true.
 */
package com.altetro.zy.widget.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BannerViewPager extends ViewPager {
    private boolean scrollEnabled = true;

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if(!this.scrollEnabled) {
            return false;
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(!this.scrollEnabled) {
            return false;
        }

        return super.onTouchEvent(event);
    }

    public void setScrollable(boolean flag) {
        this.scrollEnabled = flag;
    }
}
