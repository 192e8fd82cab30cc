/*
 * Supplies one wheel-picker row per route station, showing the station name.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velvilin.onlinebookedcar.data.entity.InterRouteBean;
import com.wx.wheelview.widget.WheelItem;

public class RouteStationAdapter extends com.x.m.r.d5.BaseWheelAdapter<InterRouteBean.RouteStationListBean> {
    Context context;

    public RouteStationAdapter(Context context) {
        this.context =context;
    }

    @Override
    protected View createItemView(int position, View view, ViewGroup parent) {
        // A view passed in is reused and cast to WheelItem, so any recycled view must have come
        // from here; otherwise a new WheelItem is created.
        if (view == null) {
            view = new WheelItem(context);
        }
        ((WheelItem) view).setText(items.get(position).getStation_name());
        return view;
    }
}
