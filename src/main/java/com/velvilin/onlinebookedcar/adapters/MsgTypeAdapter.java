/*
 * Shows message-type entries from BaseAdapter's dataList as swipeable rows. onCreateViewHolder
 * builds the swipe row for TYPE_ITEM and hands every other view type to BaseAdapter.
 * onBindViewHolder fills in the title, description, time, a Glide-loaded icon and the unread dot.
 * It also wires a row tap to MessageActivity.start with the item's type, and a tap on the delete
 * text to the callback passed to setListener. The callback is read when the tap happens, so it can
 * be set or replaced after rows are bound.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.MsgType;
import com.velvilin.onlinebookedcar.views.activities.setting.message.MessageActivity;
import com.velvilin.onlinebookedcar.widgets.SwipeLayout;
import com.ext.lib.repack.imageoptions.ImageLoadOptions;
import io.reactivex.functions.Function;

/**
 * Adapter for message-type rows. TYPE_ITEM rows get the swipe layout; every other type is
 * left to BaseAdapter.
 */
public class MsgTypeAdapter extends BaseAdapter<MsgType.MsgTypeItem> {
    
    /**
     * Called with the row's item when its delete text is tapped. While it is null, delete taps do
     * nothing, and its Void result is ignored.
     */
    Function<MsgType.MsgTypeItem, Void> listener;
    
    public MsgTypeAdapter(Context context) {
        super(context);
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        
        // Only holders built for TYPE_ITEM are filled; holders made by BaseAdapter are left
        // untouched.
        if (holder instanceof MsgTypeViewHolder) {
            MsgTypeViewHolder msgTypeHolder = (MsgTypeViewHolder) holder;
            
            // position is used as a direct index into dataList.
            MsgType.MsgTypeItem item = dataList.get(position);
            
            msgTypeHolder.tvTitle.setText(item.getTitle());
            
            msgTypeHolder.tvContent.setText(item.getMsg_desc());
            
            msgTypeHolder.tvTime.setText(item.getCreated_at());
            
            // Glide loads the icon URL asynchronously into msgSign, using the message-icon options
            // from ImageLoadOptions.
            Glide.with(context).load(item.getIcon_url()).apply(ImageLoadOptions.messageIconOptions()).into(msgTypeHolder.msgSign);
            
            // Set on every bind, so a recycled row is swipeable whatever state it held before.
            msgTypeHolder.swipelayout.setCanSwipe(true);
            
            // The listener captures this bind's item and replaces any earlier one, so a recycled
            // row opens the type of the item it now shows.
            msgTypeHolder.relaMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MessageActivity.start(context, item.getType());
                }
            });
    
            // "0" marks an unread message
            if (item.getIs_read().equals("0")) {
                // getIs_read() is dereferenced here, so it must not be null. Any value other than
                // "0", for example "1", takes the else branch and hides the dot.
                msgTypeHolder.idRightRed.setVisibility(View.VISIBLE);
            } else {
                msgTypeHolder.idRightRed.setVisibility(View.GONE);
            }
            
            msgTypeHolder.tvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The field is copied to a local at tap time, so a later setListener call also
                    // affects rows bound earlier. An exception from apply is printed and
                    // swallowed, so it does not propagate out of the click handler.
                    Function<MsgType.MsgTypeItem, Void> currentListener = listener;
                    if (currentListener != null) {
                        try {
                            currentListener.apply(item);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }
    
    public void setListener(Function<MsgType.MsgTypeItem, Void> listener) {
        this.listener = listener;
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        
        // TYPE_ITEM is the message row; any other type goes to BaseAdapter.
        if (viewType == TYPE_ITEM) {
            // The row is inflated with attachToRoot false because RecyclerView attaches the item
            // view itself.
            return new MsgTypeViewHolder(inflater.inflate(R.layout.layout_msgtype_swipe, parent, false));
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }
    
    /**
     * Holds the views of one swipe row. The fields are package-private so that
     * MsgTypeAdapter$MsgTypeViewHolder_ViewBinding can assign and clear them.
     */
    class MsgTypeViewHolder extends RecyclerView.ViewHolder {
        
        @BindView(R.id.msgSign)
        ImageView msgSign;
    
        /**
         * This id comes from com.velvilin.utils.R, not this app's R, so the row layout must use that
         * id.
         */
        @BindView(com.velvilin.utils.R.id.tvTitle)
        TextView tvTitle;
        
        @BindView(R.id.tvContent)
        TextView tvContent;
        
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.imageInto)
        ImageView imageInto;
        @BindView(R.id.swipelayout)
        SwipeLayout swipelayout;
        @BindView(R.id.tvDel)
        TextView tvDel;
        @BindView(R.id.id_RightRed)
        ImageView idRightRed;
        @BindView(R.id.relaMsg)
        RelativeLayout relaMsg;
        
        public MsgTypeViewHolder(View itemView) {
            super(itemView);
            // Binding happens in the constructor, so every field is set before onBindViewHolder
            // first sees this holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
