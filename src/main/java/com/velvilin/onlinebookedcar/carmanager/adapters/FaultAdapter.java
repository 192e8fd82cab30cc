/*
 * Shows a car's fault codes in a RecyclerView, using the base class's dataList, inflater and view
 * types. An empty list gets a holder with a no-fault message. Each item row shows the plate, the
 * formatted time and the fault name, and a tap passes the fault's no and name to the listener.
 */
package com.velvilin.onlinebookedcar.carmanager.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.adapters.BaseAdapter;
import com.velvilin.onlinebookedcar.carmanager.data.FaultInfoEntity;
import com.velvilin.onlinebookedcar.utils.DateUtil;

/**
 * A car's fault codes; a tap opens the fault's detail.
 */
public class FaultAdapter extends BaseAdapter<FaultInfoEntity.DataEntity> {

    /**
     * Null until setFaultItemClickListener is called.
     */
    private FaultItemClickListener listener;

    public interface FaultItemClickListener {
        void onFaultItemClick(int no, String dtc_name);
    }

    public FaultAdapter(Context context) {
        super(context);
    }

    public void setFaultItemClickListener(FaultItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The empty view type reuses the history-order empty layout with this adapter's own
        // message.
        if (viewType == TYPE_EMPTY) {
            return new EmptyViewHolder(inflater.inflate(R.layout.adapter_history_order_no, parent, false)).showWarning("此车无故障");
        }
        if (viewType == TYPE_ITEM) {
            return new FaultHolder(inflater.inflate(R.layout.item_fault_info, parent, false));
        }
        // Any other view type is left to the base class.
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of other types get no binding here; the empty holder already has its message
        // from creation.
        if (holder instanceof FaultHolder) {
            FaultHolder faultHolder = (FaultHolder) holder;
            final FaultInfoEntity.DataEntity item = dataList.get(position);
            faultHolder.plateNumber.setText(item.car_lincense);
            // time is in seconds and goes to DateUtil as a decimal string.
            faultHolder.time.setText(DateUtil.formatTimestamp(String.valueOf(item.time)));
            faultHolder.faultInfo.setText(item.dtc_name);
            // The listener is set anew on each bind, so a recycled row reports the item it now
            // shows.
            faultHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap does nothing.
                    if (listener != null) {
                        listener.onFaultItemClick(item.no, item.dtc_name);
                    }
                }
            });
        }
    }

    class FaultHolder extends RecyclerView.ViewHolder {
        TextView plateNumber;
        TextView time;
        TextView faultInfo;

        FaultHolder(View itemView) {
            super(itemView);
            plateNumber = itemView.findViewById(R.id.tv_plate_number);
            time = itemView.findViewById(R.id.tv_time);
            faultInfo = itemView.findViewById(R.id.tv_fault_info);
        }
    }
}
