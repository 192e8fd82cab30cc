/*
 * Shows one row per diagnosis item with its title, score and total score, on top of BaseAdapter's
 * empty-state handling. onCreateViewHolder builds only item rows and leaves the empty and footer
 * types to the parent, and onBindViewHolder fills only item holders.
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
import com.velvilin.onlinebookedcar.data.entity.DriverDetectResult;

public class DriverDetectAdapter extends BaseAdapter<DriverDetectResult.CarBean.DiacrisisBean> {
    public DriverDetectAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder)
        {
            // position indexes dataList directly; with load-more disabled, item rows always hold
            // positions 0 to size minus 1.
            DriverDetectResult.CarBean.DiacrisisBean carDatasBean=dataList.get(position);
            ItemViewHolder itemViewHolder= (ItemViewHolder) holder;
            itemViewHolder.tvValueAspect.setText(carDatasBean.getTitle());
            itemViewHolder.tvScore.setText(carDatasBean.getScore());
            // The total score is shown after a fixed label prefix.
            itemViewHolder.tvAllScore.setText("总分:"+carDatasBean.getTotal_score());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType==BaseAdapter.TYPE_ITEM)
        {
            return new ItemViewHolder(inflater.inflate(R.layout.item_detect_item,parent,false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * 不用加载更多
     * @return
     */
    @Override
    protected boolean isLoadMoreEnabled() {
        // Returning false stops getItemViewType from marking the position just past the data as
        // the footer.
        return false;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tvValueAspect)TextView tvValueAspect;
        @BindView(R.id.tvAllScore)TextView tvAllScore;
        @BindView(R.id.tvScore)TextView tvScore;
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
