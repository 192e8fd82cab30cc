/*
 * Adapter for the wallet income list. Each row shows an OrderListBean's order type label, creation
 * time and actual price. The empty-state text and layout are supplied to BaseAdapter through
 * overrides, and view types other than TYPE_ITEM are handed to the base class.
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
import com.velvilin.onlinebookedcar.data.entity.OrderListBean;

public class WalletIncomeAdapter extends BaseAdapter<OrderListBean>{
    public WalletIncomeAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Nothing is bound while the list is empty. The cast expects every holder reaching this
        // point to come from the TYPE_ITEM branch of onCreateViewHolder.
        if (itemCount > 0){
                final WalletIncomeAdapter.OrderViewHolder orderViewHolder = (WalletIncomeAdapter.OrderViewHolder)holder;
                // Reads the item at the position argument passed to this bind.
                OrderListBean orderListBean = dataList.get(position);
                if (orderListBean!=null){

                    // Type "1" shows 实时单 and "2" shows 预约单. Any other value leaves the text
                    // empty.
                    orderViewHolder.idOrderType.setText("");
                    if (orderListBean.getOrder_type().equals("1")){
                        orderViewHolder.idOrderType.setText("实时单");
                    }
                    if (orderListBean.getOrder_type().equals("2")){
                        orderViewHolder.idOrderType.setText("预约单");
                    }
                    orderViewHolder.idWalletTime.setText(orderListBean.getCreate_time());
                    // Concatenating with an empty string turns the price into text; for example, a
                    // fact price of 12.5 shows as "12.5".
                    orderViewHolder.idWalletIncome.setText(""+orderListBean.getFact_price());




                }

        }
    }

    @Override
    protected String getEmptyText() {
        return "没有订单";
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // TYPE_ITEM is an order row. Other types go to the base class.
        if (viewType == TYPE_ITEM) {
            return new OrderViewHolder(inflater.inflate(R.layout.item_wallet_adapter, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }


    /**
     * Inner, non-static class, so each holder keeps a reference to its adapter. ButterKnife.bind
     * fills its fields through WalletIncomeAdapter$OrderViewHolder_ViewBinding.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.id_orderType)
        TextView idOrderType;
        @BindView(R.id.id_walletTime)
        TextView idWalletTime;
        @BindView(R.id.id_WalletIncome)
        TextView idWalletIncome;

        public OrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Supplies the layout this list shows in its empty state.
     */
    @Override
    protected int getEmptyLayoutId() {
        return R.layout.adapter_history_order_no_small;
    }

}
