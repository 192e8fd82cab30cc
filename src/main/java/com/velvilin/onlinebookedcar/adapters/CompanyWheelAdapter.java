/*
 * Supplies one wheel-picker row per company, showing the company's name.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velvilin.onlinebookedcar.data.entity.CompanyList;
import com.wx.wheelview.widget.WheelItem;

public class CompanyWheelAdapter extends com.x.m.r.d5.BaseWheelAdapter<CompanyList.CompanyListBean> {

    Context context;

    public CompanyWheelAdapter(Context context) {
        this.context =context;
    }

    @Override
    protected View createItemView(int position, View view, ViewGroup parent) {
        // A view passed in is reused and cast to WheelItem, so any view given back must have come
        // from this method; a new WheelItem is made only when none is passed.
        if (view == null) {
            view = new WheelItem(context);
        }
        ((WheelItem) view).setText(items.get(position).getName());
        return view;
    }
}
