/*
 * RecyclerView adapter for a car's accident records, built on BaseAdapter's dataList and view
 * types. onCreateViewHolder picks a "no accident" placeholder, a network-error placeholder or a
 * record row, depending on the view type value. onBindViewHolder fills only record rows. A tap on
 * a row passes the record's no and alarm_note to the listener set through
 * setOnAccidentClickListener.
 */
package com.velvilin.onlinebookedcar.carmanager.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.adapters.BaseAdapter;
import com.velvilin.onlinebookedcar.carmanager.data.AccidentInfoEntity;
import com.velvilin.onlinebookedcar.utils.DateUtil;

public class AccidentAdapter extends BaseAdapter<AccidentInfoEntity.DataEntity> {
    public AccidentAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Placeholder holders are skipped, so their positions are never looked up in dataList.
        if (viewHolder instanceof AccidentViewHodler) {
            AccidentViewHodler hodler = (AccidentViewHodler) viewHolder;
            // Final, so the click listener keeps this row's record even after the holder is
            // recycled.
            final AccidentInfoEntity.DataEntity item = dataList.get(position);
            hodler.plateNumber.setText(item.car_lincense);
            // The timestamp is converted to a string and then formatted by
            // DateUtil.formatTimestamp.
            String time = DateUtil.formatTimestamp(String.valueOf(item.time));
            hodler.time.setText(time);
            hodler.accidentInfo.setText(item.alarm_note);
            hodler.accident.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // listener is read at click time, so clicks are ignored while it is null, and
                    // setting it after binding still works.
                    if (listener != null) {
                        listener.onAccidentClick(item.no, item.alarm_note);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // 0: empty view
        if (i == 0) {
            BaseAdapter.EmptyViewHolder holder = new EmptyViewHolder(inflater.inflate(
                    R.layout.adapter_history_order_no, viewGroup, false)).showWarning("此车无事故");
            return holder;
        }
        // 2: network error view
        if (i == 2) {
            BaseAdapter.EmptyViewHolder holder = new EmptyViewHolder(inflater.inflate(
                    R.layout.adapter_history_order_no, viewGroup, false)).showNoNetwork();
            return holder;
        }
        // Any view type other than 0 or 2, such as 1, gets a normal record row.
        View view = inflater.inflate(R.layout.item_accident_info, viewGroup, false);
        return new AccidentViewHodler(view);

    }

    /**
     * Inner, non-static holder. Its fields are filled by the generated binder through
     * ButterKnife.bind.
     */
    class AccidentViewHodler extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_accident)
        LinearLayout accident;
        @BindView(R.id.tv_plate_number)
        TextView plateNumber;
        @BindView(R.id.tv_time)
        TextView time;
        @BindView(R.id.tv_accident_info)
        TextView accidentInfo;

        public AccidentViewHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Single listener slot. Each call to setOnAccidentClickListener replaces the previous
     * listener.
     */
    private OnAccidentClickListener listener;


    public void setOnAccidentClickListener(OnAccidentClickListener accidentClickListener) {
        listener = accidentClickListener;
    }


    public interface OnAccidentClickListener {
        void onAccidentClick(int no, String remark);
    }
}
