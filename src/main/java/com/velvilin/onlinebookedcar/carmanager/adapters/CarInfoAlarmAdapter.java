/*
 * Feeds an AdapterView with a car's alarm messages, one row each. Every row shows the note and a
 * formatted time, and alarms of type 1 also get an icon and red text. getView inflates a row only
 * when no recycled view is offered. It caches the row's ViewHolder in the view's tag, so later
 * reuse skips the ID lookups.
 */
package com.velvilin.onlinebookedcar.carmanager.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.carmanager.data.CarInfo;
import com.velvilin.onlinebookedcar.utils.DateUtil;

import java.util.List;

/**
 * 车辆信息界面适配器
 */
public class CarInfoAlarmAdapter extends BaseAdapter {

    Context context;
    List<CarInfo.CarBean.AlarmMsgBean> alarmList;
    private LayoutInflater inflater;
    /**
     * Holds the last holder used by getView. It is overwritten on every call and only read within
     * that call.
     */
    private ViewHolder holder;

    public CarInfoAlarmAdapter(Context context, List<CarInfo.CarBean.AlarmMsgBean> alarmList) {
        this.context = context;
        this.alarmList = alarmList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return alarmList == null ? 0 : alarmList.size();
    }

    @Override
    public Object getItem(int i) {
        return alarmList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // IDs follow position, so the same message gets a different ID if earlier items are
        // removed.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_carinfoalarm, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CarInfo.CarBean.AlarmMsgBean bean = alarmList.get(i);
        holder.tvContent.setText(bean.getAlarm_note());
        holder.tvTime.setText(DateUtil.formatTimestamp(String.valueOf(bean.getTime())));
        // Both branches set the visibility and both colors because recycled rows keep whatever the
        // previous item set. Type 1 shows the icon with red text (255,0,0), and any other type
        // hides it with dark grey text (51,51,51).
        if (bean.getType() == 1) {
            holder.tvImage.setVisibility(View.VISIBLE);
            holder.tvContent.setTextColor(Color.rgb(255, 0, 0));
            holder.tvTime.setTextColor(Color.rgb(255, 0, 0));
        } else {
            holder.tvImage.setVisibility(View.GONE);
            holder.tvContent.setTextColor(Color.rgb(51, 51, 51));
            holder.tvTime.setTextColor(Color.rgb(51, 51, 51));
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvImage)
        ImageView tvImage;
        @BindView(R.id.tvTime)
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
