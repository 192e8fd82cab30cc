/*
 * Wheel adapter for any item type that shows each item as text in a reused WheelItem view.
 */
package com.x.m.r.d5;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wx.wheelview.widget.WheelItem;

public class GenericWheelAdapter<T> extends BaseWheelAdapter<T> {

    private Context context;

    public GenericWheelAdapter(Context ctx) {
        this.context = ctx;
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new WheelItem(this.context);
        }
        WheelItem item = (WheelItem) convertView;
        T target = getItem(position);
        // CharSequence items are set as they are, so any styling they carry is kept; other objects
        // are shown through toString.
        if (target instanceof CharSequence) {
            item.setText((CharSequence) target);
        } else {
            item.setText(target.toString());
        }

        return convertView;
    }
}
