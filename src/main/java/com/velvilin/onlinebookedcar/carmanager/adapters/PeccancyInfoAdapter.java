/*
 * Lists traffic violations in a RecyclerView on the app's BaseAdapter. In handled mode, item rows
 * report TYPE_HANDLED instead of TYPE_ITEM, while both types share one holder and layout. Each row
 * shows the violation's text and, while is_handle is 0, a handle button. A tap on that button
 * passes the violation's id and current position to the listener, and onItemHandled then removes
 * the item through the base class.
 */
package com.velvilin.onlinebookedcar.carmanager.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.adapters.BaseAdapter;
import com.velvilin.onlinebookedcar.carmanager.data.PeccancyInfoEntity;

import java.util.List;

/**
 * Violations, unhandled (21: each row has a handle button) or handled (22: rows of view type 11,
 * which the swipe menu may delete).
 */
public class PeccancyInfoAdapter extends BaseAdapter<PeccancyInfoEntity.ListEntity> {

    /**
     * Reported in place of TYPE_ITEM in mode 22; onCreateViewHolder treats both alike.
     */
    public static final int TYPE_HANDLED = 11;

    /**
     * 0 until setHandleType is called, which acts like 21 because only 22 is checked.
     */
    private int handleType;
    private OnHandleListener onHandleListener;

    public interface OnHandleListener {
        void onHandle(int id, int position);
    }

    public PeccancyInfoAdapter(Context context) {
        super(context);
    }

    public void setHandleType(int handleType) {
        this.handleType = handleType;
    }

    public void setOnHandleListener(OnHandleListener onHandleListener) {
        this.onHandleListener = onHandleListener;
    }

    public void addData(List<PeccancyInfoEntity.ListEntity> list) {
        addDataList(list);
    }

    /** A handled violation leaves the unhandled list. */
    public void onItemHandled(PeccancyInfoEntity.ListEntity item) {
        removeItem(item);
    }

    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        // Only item rows change type. An item row in mode 22 gives 11 and in mode 21 stays
        // TYPE_ITEM; empty and other base types pass through.
        return type == TYPE_ITEM && handleType == 22 ? TYPE_HANDLED : type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM || viewType == TYPE_HANDLED) {
            return new PeccancyHolder(inflater.inflate(R.layout.item_peccancy_info, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PeccancyHolder) {
            final PeccancyHolder peccancyHolder = (PeccancyHolder) holder;
            final PeccancyInfoEntity.ListEntity item = dataList.get(position);
            peccancyHolder.content.setText(item.content);
            // The button follows is_handle alone, not handleType: 0 shows it and any other value
            // hides it.
            peccancyHolder.handle.setVisibility(item.is_handle == 0 ? View.VISIBLE : View.GONE);
            peccancyHolder.handle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandleListener != null) {
                        // The position is read at tap time rather than at bind time, so it still
                        // matches after earlier rows are removed.
                        onHandleListener.onHandle(item.id, peccancyHolder.getAdapterPosition());
                    }
                }
            });
        }
    }

    class PeccancyHolder extends RecyclerView.ViewHolder {
        TextView content;
        Button handle;

        PeccancyHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.tv_peccancy_content);
            handle = itemView.findViewById(R.id.btn_peccancy_handle);
        }
    }
}
