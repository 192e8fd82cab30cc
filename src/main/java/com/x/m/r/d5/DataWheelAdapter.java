/*
 * Wheel adapter for WheelData entries that passes each entry's id to the image and its name to the
 * text of a reused WheelItem view.
 */
package com.x.m.r.d5;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wx.wheelview.common.WheelData;
import com.wx.wheelview.widget.WheelItem;

public class DataWheelAdapter extends BaseWheelAdapter<WheelData> {

    private Context context;

    public DataWheelAdapter(Context ctx) {
        this.context = ctx;
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new WheelItem(this.context);
        }
        WheelItem item = (WheelItem) convertView;
        // position is already an index into the data, padding rows included, so the list is read
        // directly.
        item.setImage(items.get(position).getId());
        item.setText(items.get(position).getName());
        return convertView;
    }
}
