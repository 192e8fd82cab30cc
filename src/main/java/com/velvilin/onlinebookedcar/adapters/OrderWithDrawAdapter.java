/*
 * Shows a wallet's withdrawal history as one text row per WithDrawBean. It fills each row with the
 * amount, the remaining balance, the time, and a status built from statusPrefix plus the server's
 * status text. Only TYPE_ITEM rows are created here. Other view types go to the base adapter,
 * which receives this list's own empty-list text from getEmptyText.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.WithDrawHistroy;

public class OrderWithDrawAdapter  extends BaseAdapter<WithDrawHistroy.WithDrawBean> {


    /**
     * Prepended to each row's status text. It should be set before rows bind.
     */
    String statusPrefix;
    public OrderWithDrawAdapter(Context context) {
        super(context);
    }


    public void setStatusPrefix(String status) {
        statusPrefix = status;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WithDrawItemViewHolder) {

            WithDrawItemViewHolder orderHolder = (WithDrawItemViewHolder) holder;
            WithDrawHistroy.WithDrawBean bean = dataList.get(position);
            orderHolder.tvOrderValue.setText(bean.getBalance());
            orderHolder.tvLeft.setText("余额："+bean.getRemaining_amount());
            orderHolder.tvTime.setText(bean.getCreated_at());
            // If setStatusPrefix was never called, string concatenation makes the label begin with
            // "null".
            orderHolder.tvWithDrawStatus.setText(statusPrefix+bean.getWallet_log_state_zh());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only TYPE_ITEM is a withdrawal row. Every other type falls back to the base adapter's
        // holder.
        if (viewType == TYPE_ITEM) {
            return new WithDrawItemViewHolder(inflater.inflate(R.layout.layout_withdraw_item, parent, false));
        } else {
            return super.onCreateViewHolder(parent,viewType);
        }
    }

    /**
     * Bound through ButterKnife from layout_withdraw_item, so all four ids must exist in that
     * layout.
     */
    class WithDrawItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvWithDrawStatus)
        TextView tvWithDrawStatus;

        @BindView(R.id.tvLeft)
        TextView tvLeft;
        @BindView(R.id.tvOrderValue)
        TextView tvOrderValue;
        public WithDrawItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected String getEmptyText() {
        // Replaces the base adapter's empty text with this list's "no records" message.
        return "暂无记录";
    }
}
