// Stand-in for WheelItem of com.wx.wheelview (JCenter only, not served): one row of a WheelView.
package com.wx.wheelview.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class WheelItem extends TextView {

    public WheelItem(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
    }

    /** The row's picture, drawn left of its text. */
    public void setImage(int resId) {
        setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }
}
