/*
 * Shows a list of OrderDetailListEntity.OrderEntity rows, each with an order count and a date.
 * onCreateViewHolder maps view type codes to holders: codes 0 and 2 give the BaseAdapter empty
 * layout with a warning or a no-network message, code 5 gives a no-more-data footer, and any other
 * code gives an order row. onBindViewHolder fills only order rows from dataList by position, so
 * the empty and footer holders keep whatever text they were created with.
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
import com.velvilin.onlinebookedcar.data.entity.OrderDetailListEntity;
import com.velvilin.utils.LogUtils;

public class OrdersDetailAdapter extends BaseAdapter<OrderDetailListEntity.OrderEntity> {
    public OrdersDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Status holders are skipped here, because they have no entry in dataList to read.
        if (holder instanceof OrdersDetailViewHolder) {
            final OrderDetailListEntity.OrderEntity orderEntity = dataList.get(position);
            OrdersDetailViewHolder viewHolder = (OrdersDetailViewHolder) holder;
            // The count gets the suffix "条", so an order value of 3 shows as "3条".
            viewHolder.mTvOrdersAcount.setText(orderEntity.order + "条");
            viewHolder.mTvTime.setText(orderEntity.date);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only codes 0, 2 and 5 are special, and every other code, including ones not listed here,
        // produces an order row.
        if (0 == viewType) {
            LogUtils.logDebug("----onCreateViewHolder emptyViewHolder");
            return new EmptyViewHolder(inflater.inflate(getEmptyLayoutId(),
                    parent, false)).showWarning(getEmptyText());
        } else if (2 == viewType) {
            return new EmptyViewHolder(inflater.inflate(getEmptyLayoutId(),
                    parent, false)).showNoNetwork();
        } else if (5 == viewType) {
            return new LastNoDataViewHolder(inflater.inflate(R.layout.layout_nodata_sign,
                    parent, false)).setNoDataText(getNoMoreText());
        } else {
            return new OrdersDetailViewHolder(inflater.inflate(R.layout.item_order_detail,
                    parent, false));
        }

    }


    /**
     * Its TextViews are filled by ButterKnife.bind in the constructor, so they can be used as soon
     * as the holder exists.
     */
    class OrdersDetailViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_orders_acount)
        TextView mTvOrdersAcount;

        @BindView(R.id.tv_time)
        TextView mTvTime;


        public OrdersDetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
