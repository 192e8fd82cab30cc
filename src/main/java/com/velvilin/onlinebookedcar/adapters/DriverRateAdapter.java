/*
 * Lists drivers by name and licence plate and passes the item of a tapped row to a caller-supplied
 * RxJava Function. Setting emptyCount to 0 means an empty list shows no rows at all instead of
 * BaseAdapter's empty view.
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
import com.velvilin.onlinebookedcar.carmanager.data.DriverScoreList_Info;
import com.velvilin.utils.LogUtils;
import io.reactivex.functions.Function;

/**
 * 显示司机姓名和车牌
 */
public class DriverRateAdapter extends BaseAdapter<DriverScoreList_Info.DataBean>{

    /**
     * The Function serves only as a callback; its Void result is ignored.
     */
    Function<DriverScoreList_Info.DataBean,Void> itemClickListener;
    public void setItemClickListener(Function<DriverScoreList_Info.DataBean, Void> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public DriverRateAdapter(Context context) {
        super(context);
        // With emptyCount at 0, getItemCount returns 0 for an empty list, so no empty-state row is
        // created.
        emptyCount=0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder)
        {
            LogUtils.logDebug("----[psotoion is "+position);
            ItemViewHolder itemHolder= (ItemViewHolder) holder;
            final DriverScoreList_Info.DataBean item=dataList.get(position);
            itemHolder.tvDriverName.setText(item.getDriver_name());
            // Concatenating with an empty string turns any value into text; a null plate shows as
            // the word null.
            itemHolder.tvDriverAccount.setText(""+item.getCar_lincense());

            // Each bind sets a new listener that replaces the one from the row's previous item and
            // captures the final item, so a tap reports the data bound at that time.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener set a tap does nothing. apply declares Exception, so
                    // failures are caught and printed instead of escaping the click handler.
                    if (itemClickListener!=null) {
                        try {
                            itemClickListener.apply(item);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only item rows are built here; empty and footer types go to BaseAdapter.
        if (viewType== BaseAdapter.TYPE_ITEM)
        {
            return new ItemViewHolder(inflater.inflate(R.layout.layout_item,parent,false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tvDriverName)TextView tvDriverName;
        @BindView(R.id.tvDriverAccount)TextView tvDriverAccount;
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
