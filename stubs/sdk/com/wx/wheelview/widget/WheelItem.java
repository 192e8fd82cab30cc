// Stand-in for com.wx.wheelview's WheelItem (not served): one row of a wheel, a text view.
package com.wx.wheelview.widget;

import android.content.Context;
import android.widget.TextView;

public class WheelItem extends TextView {

    public WheelItem(Context context) {
        super(context);
    }
}
