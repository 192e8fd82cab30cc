/*
 * Shows paged messages as swipeable rows, each with a delete button revealed by swiping.
 * PagedAdapter calls arrive through appendAll and replaceAll and go to the base adapter's list
 * methods. When a row binds, its SwipeLayout callbacks record the open or closed state into that
 * row's Message through updateOpenState. The next bind of that message opens or closes the layout
 * from the stored flag. Tapping delete hands the message to the function given to setDeleteAction.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.Message;
import com.velvilin.onlinebookedcar.views.activities.setting.WebViewActivity;
import com.velvilin.onlinebookedcar.widgets.SwipeLayout;
import io.reactivex.functions.Function;
import com.x.m.r.adapter.PagedAdapter;

import java.util.List;

public class MessageAdapter extends BaseAdapter<Message> implements PagedAdapter<Message> {
    public MessageAdapter(Context context) {
        super(context);
    }

    /**
     * Finds the message by equals in dataList and stores the value setOpen returns at that index.
     * A message not in the list is ignored. No notify call follows, so this change does not rebind
     * the row.
     */
    public void updateOpenState(Message message,boolean isOpen){
        int index=dataList.indexOf(message);
        if(index!=-1){
            dataList.set(index,message.setOpen(isOpen));
        }
    }

    @Override
    public void appendAll(List<Message> data) {
        addDataList(data);
    }

    @Override
    public void replaceAll(List<Message> data) {
        refreshData(data);
    }

    @Override
    protected String getEmptyText() {
        // Warning text for the empty state when the list has no messages.
        return "暂无消息";
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof MsgItemViewHolder){
            MsgItemViewHolder msgItemViewHolder = (MsgItemViewHolder) holder;
            Message model=dataList.get(position);
            msgItemViewHolder.tvTime.setText(model.getSend_time());
            msgItemViewHolder.tvContent.setText(model.getMsg());
            String msg_type=model.getMsg_type();
            // A non-empty url takes precedence over msg_type: the arrow shows, and a tap opens
            // WebViewActivity with a title and the url in the bundle. Every other case hides the
            // arrow and clears the click listener, which also removes a listener left on a
            // recycled row.
            if(!TextUtils.isEmpty(model.getUrl())){
                msgItemViewHolder.imageViewInto.setVisibility(View.VISIBLE);
                msgItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle=new Bundle();
                        bundle.putString("key_title","活动");
                        bundle.putString("key_url",model.getUrl());
                        startActivityWithBundle(context, WebViewActivity.class,bundle);
                    }
                });
            }else if("3".equals(msg_type)) {
                msgItemViewHolder.imageViewInto.setVisibility(View.GONE);
                msgItemViewHolder.itemView.setOnClickListener(null);
            }else {
                msgItemViewHolder.imageViewInto.setVisibility(View.GONE);
                msgItemViewHolder.itemView.setOnClickListener(null);
            }

            // The callbacks capture this bind's model and are replaced on every rebind, so a
            // recycled view reports to the message it currently shows.
            msgItemViewHolder.swipelayout.setAnimOpenFunction(new Function<Void, Void>() {
                @Override
                public Void apply(Void aVoid) throws Exception {
                    // The delete button becomes enabled when the open callback fires, and the
                    // close callback disables it again.
                    msgItemViewHolder.tvDel.setEnabled(true);
                    updateOpenState(model,true);
                    return null;
                }
            });
            msgItemViewHolder.swipelayout.setAnimCloseFunction(new Function<Void, Void>() {
                @Override
                public Void apply(Void aVoid) throws Exception {
                    msgItemViewHolder.tvDel.setEnabled(false);
                    updateOpenState(model,false);
                    return null;
                }
            });
            // Restores the swipe position from the stored flag. Without this, a recycled view
            // would keep the position of its previous message.
            if(model.isOpen()){
                msgItemViewHolder.swipelayout.open();
            }else {
                msgItemViewHolder.swipelayout.close();
            }
            msgItemViewHolder.tvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap does nothing. An exception thrown by the
                    // listener is printed and not passed on.
                    if(deleteListener!=null){
                        try {
                            deleteListener.apply(model);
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
        // TYPE_ITEM is a message row. Every other type is built by the base adapter.
        if(viewType==TYPE_ITEM){
            return new MsgItemViewHolder(inflater.inflate(R.layout.item_msg,parent,false));
        }else {
            return super.onCreateViewHolder(parent,viewType);
        }
    }

    @Override
    public void setMode(int mode) {
    }

    /**
     * Set through setDeleteAction. It is null until that call.
     */
    Function<Message,Void> deleteListener;

    @Override
    public void setDeleteAction(Function<Message, Void> valueChangeListener) {
        this.deleteListener=valueChangeListener;
    }

    class MsgItemViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.imageInto)
        ImageView imageViewInto;
        @BindView(R.id.tvDel)
        TextView  tvDel;
        @BindView(R.id.swipelayout)
        SwipeLayout swipelayout;

        public MsgItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
