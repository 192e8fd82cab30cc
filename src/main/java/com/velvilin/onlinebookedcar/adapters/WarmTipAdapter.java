/*
 * Paged adapter for reminder messages. Each row shows a title, send time and content inside a
 * SwipeLayout, and its delete button passes the message to a caller-set deleteAction. The swipe
 * state is stored on each Message through setOpenState and applied again on every bind, so
 * recycled rows open or close to match their message. Pages arrive through appendAll and
 * replaceAll, and setMode has no effect.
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
import com.velvilin.onlinebookedcar.data.entity.Message;
import com.velvilin.onlinebookedcar.widgets.SwipeLayout;
import io.reactivex.functions.Function;
import com.x.m.r.adapter.PagedAdapter;

import java.util.List;

public class WarmTipAdapter extends BaseAdapter<Message> implements PagedAdapter<Message> {


    public WarmTipAdapter(Context context) {
        super(context);
    }

    /**
     * Finds the message with indexOf and stores setOpen's return value in that slot. Messages not
     * in the list are ignored, and the row is not redrawn.
     */
    public void setOpenState(Message message, boolean open) {
        int index = dataList.indexOf(message);
        if (index != -1) {
            dataList.set(index, message.setOpen(open));
        }
    }

    @Override
    protected String getEmptyText() {
        return "没有提醒消息";
    }

    @Override
    public void appendAll(List<Message> newData) {
        addDataList(newData);
    }

    @Override
    public void replaceAll(List<Message> newData) {
        refreshData(newData);
    }

    @Override
    public void setMode(int mode) {
        //可以忽略这个
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Empty lists and holders not built by the TYPE_ITEM branch are skipped.
        if (itemCount > 0 && holder instanceof WarmTipViewHolder) {
            final WarmTipViewHolder warmHolder = (WarmTipViewHolder) holder;
            final Message message = dataList.get(position);
            warmHolder.tvTitle.setText(message.getMsg_title());
            warmHolder.tvTime.setText(message.getSend_time());
            warmHolder.tvContent.setText(message.getMsg());
            // Delete taps are ignored while no deleteAction is set. Exceptions thrown by the
            // action are printed, not rethrown.
            warmHolder.tvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteAction != null) {
                        try {
                            deleteAction.apply(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            // tvDel is enabled only while the row is swiped open. Both callbacks also record the
            // state on the message, so a later bind can restore it.
            warmHolder.swipelayout.setAnimCloseFunction(new Function<Void, Void>() {
                @Override
                public Void apply(Void entity) throws Exception {
                    setOpenState(message, false);
                    warmHolder.tvDel.setEnabled(false);
                    return null;
                }
            });
            warmHolder.swipelayout.setAnimOpenFunction(new Function<Void, Void>() {
                @Override
                public Void apply(Void entity) throws Exception {
                    warmHolder.tvDel.setEnabled(true);
                    setOpenState(message, true);
                    return null;
                }
            });
            // Applied on every bind, because the holder may be recycled from a row that was in the
            // other state.
            if (message.isOpen()) {
                warmHolder.swipelayout.open();
            } else {
                warmHolder.swipelayout.close();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // TYPE_ITEM is a reminder row. Other types go to the base class.
        if (viewType == TYPE_ITEM) {
            return new WarmTipViewHolder(inflater.inflate(R.layout.layout_warm_tip, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Inner, non-static holder. ButterKnife.bind fills its fields through
     * WarmTipAdapter$WarmTipViewHolder_ViewBinding.
     */
    class WarmTipViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvDel)
        TextView tvDel;
        /**
         * This id comes from com.velvilin.utils.R, not the app's R.
         */
        @BindView(com.velvilin.utils.R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.swipelayout)
        SwipeLayout swipelayout;

        public WarmTipViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Delete callback set through setDeleteAction. It is null until then, and while it is null the
     * row's delete taps do nothing.
     */
    Function<Message, Void> deleteAction;

    @Override
    public void setDeleteAction(Function<Message, Void> deleteAction) {
        this.deleteAction = deleteAction;
    }

}
