/*
 * Feeds a list view with one row per census entry of a car track. Each row shows the event type's
 * name from a string array and the entry's count, amber when the entry's flag is set and dark grey
 * otherwise. Rows are inflated once and then reused through convertView.
 */
package com.velvilin.onlinebookedcar.carmanager.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.carmanager.data.CarOrbitInfo;

import java.util.List;

/**
 * The driving events of a track, counted by type; a chosen type (flag) is highlighted.
 */
public class CarTrackFaultAdapter extends BaseAdapter {
    private final List<CarOrbitInfo.DataBean.CensusBean> censusList;
    private final LayoutInflater inflater;
    private final String[] typeNames;

    public CarTrackFaultAdapter(Context context, List<CarOrbitInfo.DataBean.CensusBean> censusList) {
        this.censusList = censusList;
        this.inflater = LayoutInflater.from(context);
        // Names are indexed from zero, while census types start at 1.
        this.typeNames = context.getResources().getStringArray(R.array.cartrack_driving_types);
    }

    @Override
    public int getCount() {
        // A null list gives an empty view.
        return censusList == null ? 0 : censusList.size();
    }

    @Override
    public Object getItem(int i) {
        return censusList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_cartrack_census, parent, false);
        }
        CarOrbitInfo.DataBean.CensusBean bean = censusList.get(i);
        int type = bean.getType();
        // Types 1 to typeNames.length take typeNames[type - 1], so type 3 reads the third name.
        // Zero, negative or larger types show as their number.
        String name = type > 0 && type <= typeNames.length ? typeNames[type - 1] : String.valueOf(type);
        TextView text = convertView.findViewById(R.id.tv_census);
        text.setText(name + " " + bean.getCount());
        text.setTextColor(bean.isFlag() ? Color.rgb(255, 186, 0) : Color.rgb(51, 51, 51));
        return convertView;
    }
}
