/*
 * Shows activity messages (Ad.AdItem) in a RecyclerView on top of BaseAdapter. The PagedAdapter
 * hooks feed the base list: appendAll goes to addDataList and replaceAll goes to refreshData. Each
 * item row is a SwipeLayout. Its open and close animation callbacks write the state back into the
 * item through setItemOpen and turn the delete button on or off. Every bind then reopens or closes
 * the row from that saved state. Tapping "see detail" starts WebViewActivity with the item's
 * introduction and link. Tapping delete hands the item to the function given to setDeleteAction.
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
import com.velvilin.onlinebookedcar.data.entity.Ad;
import com.velvilin.onlinebookedcar.views.activities.setting.WebViewActivity;
import com.velvilin.onlinebookedcar.widgets.SwipeLayout;
import com.velvilin.utils.LogUtils;
import com.x.m.r.adapter.PagedAdapter;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * 活动消息
 */

public class ActvityAdapter extends BaseAdapter<Ad.AdItem> implements PagedAdapter<Ad.AdItem> {

    /**
     * Passes the list to the base adapter's addDataList, which appends it to the shown rows.
     */
    @Override
    public void appendAll(List<Ad.AdItem> list) {
        super.addDataList(list);
    }

    @Override
    public void replaceAll(List<Ad.AdItem> list) {
        super.refreshData(list);
    }

    /**
     * Set through setDeleteAction. While it is null, delete taps do nothing; any exception it
     * throws is printed and swallowed.
     */
    private Function<Ad.AdItem, Void> deleteListener;

    /**
     * Intentionally does nothing for any mode.
     */
    @Override
    public void setMode(int mode) {

    }

    @Override
    protected String getEmptyText() {
        return "最近没有活动消息，敬请期待";
    }

    public ActvityAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only TYPE_ITEM gets the swipeable activity row. Every other type, such as the empty
        // view, is built by the base adapter.
        if (viewType == TYPE_ITEM) {
            return new ActivityViewHolder(inflater.inflate(R.layout.item_activity_swipe, parent, false));
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Binds rows only while the base adapter reports items, so dataList is never read when
        // only the empty view is shown.
        if (itemCount > 0) {
            if (holder instanceof ActivityViewHolder) {
                final Ad.AdItem item = dataList.get(position);

                ActivityViewHolder viewHolder = (ActivityViewHolder) holder;
                viewHolder.tvContent.setText(item.getAd_introduce());
                viewHolder.tvTitle.setText(item.getAd_name());
                viewHolder.tvTime.setText(item.getAd_show_time());

                viewHolder.tvSeeDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the item's introduction text and its link to the web view screen.
                        WebViewActivity.launcher.start(context, item.getAd_introduce(), item.getAd_link());
                    }
                });
                viewHolder.tvDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (deleteListener != null) {
                            try {
                                deleteListener.apply(item);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });



                // 设置动画结束处理函数
                viewHolder.swipelayout.setAnimCloseFunction(new Function<Void, Void>() {

                    @Override
                    public Void apply(Void param) throws Exception {
                        return null;
                    }
                });

                // When the row finishes opening, the item is marked open and delete becomes
                // tappable. Delete therefore only works on a swiped-open row.
                viewHolder.swipelayout.setAnimOpenFunction(new Function<Void, Void>() {

                    @Override
                    public Void apply(Void param) throws Exception {
                        setItemOpen(item, true);
                        //外部开关开启
                        viewHolder.tvDel.setEnabled(true);
                        return null;
                    }
                });

                // When the row finishes closing, delete is disabled again and the item is marked
                // closed.
                viewHolder.swipelayout.setAnimCloseFunction(new Function<Void, Void>() {

                    @Override
                    public Void apply(Void param) throws Exception {
                        //外部开关关闭
                        viewHolder.tvDel.setEnabled(false);
                        setItemOpen(item, false);
                        return null;
                    }
                });


                // Holders are recycled, so every bind forces the swipe state to match this item.
                // Without it, a reused row would show the previous item's open or closed state.
                if (item.isOpen()) {
                    LogUtils.logDebug("-->toOpen position is " + viewHolder.getAdapterPosition());
                    viewHolder.swipelayout.open();
                } else {
                    LogUtils.logDebug("-->toNormal position is " + viewHolder.getAdapterPosition());
                    viewHolder.swipelayout.close();
                }
            }
        }

    }

    //设置是否展示
    public void setItemOpen(Ad.AdItem item, boolean open) {
        // Finds the item with indexOf; if it is not in the list (-1), nothing changes. Otherwise
        // the value returned by setOpen is stored back at that position.
        int position = dataList.indexOf(item);
        if (position != -1) {
            dataList.set(position, item.setOpen(open));
        }
    }

    @Override
    public void setDeleteAction(Function<Ad.AdItem, Void> listener) {
        this.deleteListener = listener;
    }





    //活动消息
    class ActivityViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvDel)
        TextView tvDel;
        @BindView(com.velvilin.utils.R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvSeeDetail)
        TextView tvSeeDetail;
        @BindView(R.id.swipelayout)
        SwipeLayout swipelayout;


        public ActivityViewHolder(View view) {
            super(view);
            // Fills the annotated fields from this row view; a missing required view throws here.
            ButterKnife.bind(this, view);
        }

    }

}
