/*
 * Feeds a RecyclerView with one row per DayOnlineTimeEntity, plus empty-state and end-of-list
 * rows. onCreateViewHolder picks a holder by view type. onBindViewHolder fills only the data rows,
 * reading the entry at the same position from mDataList. The other holders keep whatever tip they
 * were given when they were created.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.MonthOnlineTimeEntity;
import com.velvilin.utils.LogUtil;

/**
 * Title: 线上时长列表适配器
 */

public class OnlineTimesListAdapter extends BaseAdapter<MonthOnlineTimeEntity.DayOnlineTimeEntity> {

    public OnlineTimesListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Empty and footer holders fail this check, so positions that map to them never read
        // mDataList here.
        if(holder instanceof MyOnlineTimeViewHolder){
            // Assumes the adapter position is also a valid index into mDataList for every data
            // row.
            MonthOnlineTimeEntity.DayOnlineTimeEntity dayOnlineTimeEntity=mDataList.get(position);
            ((MyOnlineTimeViewHolder)holder).mTvTime.setText(dayOnlineTimeEntity.date);
            ((MyOnlineTimeViewHolder)holder).mTvOfflineTime.setText(dayOnlineTimeEntity.offline);
            ((MyOnlineTimeViewHolder)holder).mTvOnlineTime.setText(dayOnlineTimeEntity.online);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 0: empty view with tip, 2: empty view without tip, 5: no-more-data footer
        if(viewType==0){
            LogUtil.d("----onCreateViewHolder emptyViewHolder");
            return new EmptyViewHolder(mInflater.inflate(getEmptyLayoutId(),parent,false)).setTip(getEmptyTip());
        }else if(viewType==2){
            // Same layout as type 0, but with its tip hidden.
            return new EmptyViewHolder(mInflater.inflate(getEmptyLayoutId(),parent,false)).hideTip();
        }else if(viewType==5){
            // Type 5 uses its own layout and the text from getLastNoDataTip.
            return new LastNoDataViewHolder(mInflater.inflate(R.layout.layout_nodata_sign,parent,false)).setTip(getLastNoDataTip());

        }
        // Any other view type falls through to a data row, not just one particular value.
        return new MyOnlineTimeViewHolder(mInflater.inflate(R.layout.item_online_time,parent,false));
    }

    class MyOnlineTimeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_online_time)
        TextView mTvOnlineTime;
        @BindView(R.id.tv_offline_time)
        TextView mTvOfflineTime;
        public MyOnlineTimeViewHolder(View itemView) {
            super(itemView);
            // This binding fills the three TextView fields before any onBindViewHolder call reads
            // them.
            ButterKnife.bind(this,itemView);
        }
    }
}
