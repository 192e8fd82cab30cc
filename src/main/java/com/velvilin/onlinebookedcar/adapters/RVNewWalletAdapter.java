/*
 * Shows wallet log groups, where each group row has a date, a subtotal and a nested list of
 * entries. The outer adapter binds the group fields and gives each group row a new CategoryAdapter
 * over that group's entries. The inner adapter inflates a detail row for each entry. Both adapters
 * read walletType when they bind, so set it with setWalletType before data is shown; changing it
 * affects only rows bound after the change.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.WalletLogEntity;
import com.velvilin.utils.JsonUtils;
import com.velvilin.utils.LogUtils;

import java.util.List;

public class RVNewWalletAdapter extends BaseAdapter<WalletLogEntity.ListBeanX> {
    /**
     * Kept so the inner adapter and the per-row layout managers can use the outer adapter's
     * context.
     */
    private Context hostContext;
    /**
     * Only the values 50 and 60 are tested: they show the subtotal and change which detail field
     * shows the balance. Every other value, including the default 0, takes the else branches.
     */
    private int walletType;


    public RVNewWalletAdapter(Context context) {
        super(context);
        this.hostContext = context;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RVNewWalletHolder) {
            RVNewWalletHolder rvNewWalletHolder = (RVNewWalletHolder) holder;
            final WalletLogEntity.ListBeanX listBeanX = dataList.get(position);
            rvNewWalletHolder.itemWalletDateTv.setText(listBeanX.getDate());
            // The subtotal text below is always set, even when the view is hidden, so changing the
            // type later needs only a rebind.
            if (walletType == 50 || walletType == 60) {
                rvNewWalletHolder.itemWalletMoneyTv.setVisibility(View.VISIBLE);
            } else {
                rvNewWalletHolder.itemWalletMoneyTv.setVisibility(View.GONE);
            }
            // The balance string is parsed as a double, and only strictly positive values get an
            // explicit plus sign. For example, "12.5" shows "小计: +12.5元", while "0" and "-3" show
            // "小计: 0元" and "小计: -3元". A string that is not numeric throws NumberFormatException
            // here.
            if (Double.parseDouble(listBeanX.getBalance()) > 0) {
                rvNewWalletHolder.itemWalletMoneyTv.setText("小计: +" + listBeanX.getBalance() + "元");
            } else {
                rvNewWalletHolder.itemWalletMoneyTv.setText("小计: " + listBeanX.getBalance() + "元");
            }

            // A new adapter and layout manager are built on every bind, so a recycled row never
            // shows the entries of the group it held before.
            CategoryAdapter categoryAdapter = new CategoryAdapter(listBeanX.getList());
            LinearLayoutManager layoutManager = new LinearLayoutManager(hostContext);
            layoutManager.setAutoMeasureEnabled(true);
            rvNewWalletHolder.itemDetectionRecyclerView.setLayoutManager(layoutManager);
            rvNewWalletHolder.itemDetectionRecyclerView.setAdapter(categoryAdapter);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only TYPE_ITEM is handled here; every other type falls back to the BaseAdapter
        // holders.
        if (viewType == TYPE_ITEM) {
            return new RVNewWalletHolder(inflater.inflate(R.layout.item_wallet_firsttip, parent, false));
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }


    class RVNewWalletHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_wallet_date_tv)
        TextView itemWalletDateTv;
        @BindView(R.id.item_wallet_money_tv)
        TextView itemWalletMoneyTv;
        @BindView(R.id.itemDetectionRecyclerView)
        RecyclerView itemDetectionRecyclerView;

        public RVNewWalletHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setWalletType(int walletType) {
        this.walletType = walletType;
    }

    /**
     * Inner (non-static) class: it reads the outer walletType and hostContext directly, so it
     * exists only inside an RVNewWalletAdapter.
     */
    class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {
        private List<WalletLogEntity.ListBeanX.ListBean> beans;

        public CategoryAdapter(List<WalletLogEntity.ListBeanX.ListBean> beans) {
            this.beans = beans;
        }

        @Override
        public void onBindViewHolder(CategoryHolder holder, int position) {
            WalletLogEntity.ListBeanX.ListBean bean = beans.get(position);
            LogUtils.logError("-----> ListBean " + JsonUtils.toJson(bean));
            holder.itemWalletTimeTv.setText(bean.getDisplay_time() + " " + bean.getWallet_log_state_zh());
            // For types 50 and 60 the balance goes into the remaining-amount view and the income
            // view is not written. For other types the income view shows the balance and the
            // remaining-amount view shows it with the "余额：" prefix.
            if (walletType == 50 || walletType == 60) {
                holder.itemWalletRemainAmountTv.setText(bean.getBalance());
            } else {
                holder.itemWalletInComeTv.setText(bean.getBalance());
                holder.itemWalletRemainAmountTv.setText("余额：" + bean.getRemaining_amount());
            }
            String remaain = bean.getRemarks();
            // Null or empty remarks hide the remarks view. Otherwise it is made visible again,
            // which undoes a GONE set on an earlier bind of this recycled holder.
            if (TextUtils.isEmpty(remaain)) {
                holder.itemWalletRemarks.setVisibility(View.GONE);
            } else {
                holder.itemWalletRemarks.setVisibility(View.VISIBLE);
                holder.itemWalletRemarks.setText(remaain);
            }
        }

        @Override
        public int getItemCount() {
            // A group whose entry list is null shows no rows, where it would otherwise throw.
            return beans == null ? 0 : beans.size();
        }

        @Override
        public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the host context, not the parent's context, and with attachToRoot
            // false so the RecyclerView adds the row itself.
            View itemView = LayoutInflater.from(hostContext).inflate(
                    R.layout.item_wallet_secondtip, parent, false);
            return new CategoryHolder(itemView);
        }

        class CategoryHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.item_wallet_time_tv)
            TextView itemWalletTimeTv;
            @BindView(R.id.item_wallet_income_tv)
            TextView itemWalletInComeTv;
            @BindView(R.id.item_wallet_remaining_amount)
            TextView itemWalletRemainAmountTv;
            @BindView(R.id.item_wallet_remarks)
            TextView itemWalletRemarks;

            public CategoryHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
