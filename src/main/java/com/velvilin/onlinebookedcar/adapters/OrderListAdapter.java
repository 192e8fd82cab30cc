/*
 * Backs the driver's unfinished-order list: order rows come first, then at most one reminder row
 * (voice or text), then at most one ad row. setData or setOrderList fill dataList and itemCount,
 * while loadTipMessages, setLastMessage and setAdItem set lastMessage and adItem together with
 * their 0-or-1 flags, which getItemCount adds to the order count. getItemViewType maps each
 * position to a row type, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills it and attaches click listeners. The hide and play listeners in this package reach back
 * into the adapter's package-private fields. The shared CachedAudioPlayer and lastMessage's
 * playing flag decide how the voice row is drawn.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.Ad;
import com.velvilin.onlinebookedcar.data.entity.DriverDailyInfo;
import com.velvilin.onlinebookedcar.data.entity.FullOrderInfo;
import com.velvilin.onlinebookedcar.data.entity.Message;
import com.velvilin.onlinebookedcar.data.entity.MessageListBean;
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec;
import com.velvilin.onlinebookedcar.utils.DateUtil;
import com.velvilin.onlinebookedcar.views.activities.setting.WebViewActivity;
import com.velvilin.onlinebookedcar.views.activities.setting.message.MessageActivity;
import io.reactivex.functions.Function;
import com.x.m.r.audio.CachedAudioPlayer;
import com.velvilin.utils.LogUtils;

import java.util.List;

/**
 * Class Note:
 * 订单列表适配器.
 */
public class OrderListAdapter extends BaseAdapter<FullOrderInfo> {

    /**
     * The single ad shown after the orders; loadTipMessages keeps only the first ad in the server
     * list, and ad row listeners read this field at tap time.
     */
    Ad.AdItem  adItem;
    /**
     * The single reminder shown right after the orders; its msg_type chooses the voice or text
     * layout, and its playing flag drives the voice icon.
     */
    Message lastMessage;


    /**
     * Returned by getItemViewType and matched again in onCreateViewHolder; TYPE_ITEM and
     * TYPE_EMPTY come from the base adapter.
     */
    static final int TYPE_VOICE_TIP = 13;
    static final int TYPE_TEXT_TIP = 14;

    static final int TYPE_AD = 15;

    /**
     * 1 when an ad row is shown, else 0; it is added directly to the row count, so only 0 or 1
     * keep positions right.
     */
    int adFlag;

    //提醒类消息数量开关，0表示没有，1表示有提醒
    int lastMessageFlag;

    /**
     * Receives the tapped order; io.reactivex Function.apply declares a checked Exception, which
     * is why every call is wrapped in try/catch.
     */
    Function<FullOrderInfo, Void> itemClickListener;

    /**
     * Called with null after an ad tap has opened the ad link.
     */
    Function<Void, Void> adClickListener;

    /**
     * Position of the order row bound most recently. stopAudioAndRefresh redraws the voice row instead.
     */
    private int clickedPosition = 0;

    /**
     * With no orders, reminder or ad, the base adapter's emptyCount placeholder rows are shown.
     * Otherwise, for example, 3 orders plus a reminder and an ad give 3 + 1 + 1 = 5 rows:
     * positions 0-2 orders, 3 reminder, 4 ad.
     */
    @Override
    public int getItemCount() {
        LogUtils.logDebug("----getItemCount-dataSize is " + itemCount);
        if (adFlag == 0 && lastMessageFlag == 0 && itemCount == 0) {
            return emptyCount;
        } else {
            return itemCount + lastMessageFlag + adFlag;
        }
    }

    @Override
    public int getItemViewType(int position) {

        LogUtils.logDebug("----getItemViewType-dataSize is " + itemCount);


        // TYPE_EMPTY is the empty placeholder that the base adapter inflates.
        if (itemCount == 0 && adFlag == 0 && lastMessageFlag == 0) return TYPE_EMPTY;

        // Positions below itemCount are orders, and the reminder takes position itemCount when
        // lastMessage is set. Without a reminder the ad falls there instead: 2 orders and only an
        // ad put the ad at position 2.
        if (position < itemCount) {
            return TYPE_ITEM;
        }
        if (position == itemCount && lastMessage != null) {
            // Only the exact type sys_audio_msg gets the voice layout; any other type, including
            // null, is shown as text.
            if ("sys_audio_msg".equals(lastMessage.getMsg_type())) {
                return TYPE_VOICE_TIP;
            } else {
                return TYPE_TEXT_TIP;
            }
        }
        //剩下的只可能是广告
        if (adItem != null) {
            return TYPE_AD;
        }

        // Reached when the position is past the orders, no reminder belongs there and adItem is
        // null.
        return TYPE_EMPTY;
    }

    @Override
    protected String getEmptyText() {
        return "暂无订单";
    }

    @Override
    protected int getEmptyLayoutId() {
        return R.layout.adapter_history_order_no;
    }

    /**
     * An existing list is cleared and refilled in place, so the caller's list is copied. With no
     * list yet, the caller's list object is adopted, and later setOrderList or setData calls
     * modify it. Reminder and ad state are left untouched.
     */
    public void setOrderList(List<FullOrderInfo> orderList) {
        if (dataList == null) {
            this.dataList = orderList;
        } else {
            this.dataList.clear();
            this.dataList.addAll(orderList);
        }

        // If both lists are null, itemCount keeps its previous value.
        if (dataList != null) {
            itemCount = dataList.size();
        }
        notifyDataSetChanged();

    }


    /**
     * Returns true for exactly one order, whatever its type, or when any of several orders has
     * order_type "1"; returns false with no orders. Example: types "2","1" give true, and "2","2"
     * give false.
     */
    public boolean hasRealTimeOrder() {
        boolean flag = false;
        if (itemCount == 1) {
            flag = true;
        } else if (itemCount > 1) {
            List<FullOrderInfo> data = getData();
            for (FullOrderInfo item : data) {
                if (item.getOrder_info() != null && "1".equals(item.getOrder_info().getOrder_type())) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * Releases the shared player passed to the constructor; lastMessage's playing flag and the
     * rows are not touched.
     */
    public void pauseAudio() {
        if (audioPlayer != null) {
            audioPlayer.release();
        }
    }

    /**
     * Stops playback without resetting lastMessage or redrawing; stopAudioAndRefresh also restores
     * the voice icon.
     */
    public void stopAudio() {
        audioPlayer.stopIfPlaying();
    }

    /**
     * Does nothing unless audio is playing. The flag is cleared before the redraw so that
     * onBindViewHolder stops the animation and shows the static icon.
     */
    public void stopAudioAndRefresh() {
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.stopIfPlaying();
            lastMessage.setPlaying(false);
            notifyItemChanged(itemCount);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        // Holders are told apart by class, following the types chosen in onCreateViewHolder.
        if (viewHolder instanceof ItemViewHolder) {
            if (itemCount > 0) {
                final ItemViewHolder holder = (ItemViewHolder) viewHolder;
                clickedPosition = pos;
                // pos indexes dataList directly because order rows always fill positions 0 to
                // itemCount-1.
                final FullOrderInfo orderInfo = dataList.get(pos);
                LogUtils.logDebug("-->orderInfo is " + orderInfo);
                holder.idStartText.setText(orderInfo.getOrder_info().getStart_address());
                // Visibility is set in both branches because recycled holders keep their earlier
                // state.
                if (TextUtils.isEmpty(orderInfo.getOrder_info().getEnd_address())) {
                    holder.idEndText.setVisibility(View.GONE);
                } else {
                    holder.idEndText.setVisibility(View.VISIBLE);
                }
                holder.idEndText.setText(orderInfo.getOrder_info().getEnd_address());
                // "1" is a real-time order and shows no time. "2" is a reserved order and shows
                // the appointment time. Other types get an empty label.
                holder.idOrderType.setText("");
                if ("1".equals(orderInfo.getOrder_info().getOrder_type())) {//实时单
                    holder.idOrderType.setText("实时");
                    holder.idOrderTime.setVisibility(View.GONE);
                } else if ("2".equals(orderInfo.getOrder_info().getOrder_type())) {//预约单
                    holder.idOrderType.setText("预约");
                    holder.idOrderTime.setVisibility(View.VISIBLE);
                    holder.idOrderTime.setText(DateUtil.formatTime(orderInfo.getOrder_info()
                            .getAppointment_time()));
                }
                // The listener captures the order bound at this time; a later rebind replaces it.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            try {
                                itemClickListener.apply(orderInfo);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        } else if (viewHolder instanceof TipVoiceViewHolder) { //语音提醒的使用方式
            TipVoiceViewHolder holder = (TipVoiceViewHolder) viewHolder;
            // A new listener on each bind records pos, which PlayVoiceClickListener redraws after
            // toggling playback.
            holder.linearBroadcastVoice.setOnClickListener(new PlayVoiceClickListener(this, pos));
            // While playing, the animated drawable is set and started; otherwise any animation
            // still running on the recycled view is stopped before the static icon replaces it.
            if (lastMessage.isPlaying()) {
                holder.imVbroadcastInto.setImageResource(R.drawable.voice_anim);
                AnimationDrawable animationDrawable = (AnimationDrawable) holder
                        .imVbroadcastInto.getDrawable();
                animationDrawable.start();
            } else {
                Drawable drawable = holder.imVbroadcastInto.getDrawable();
                if (drawable instanceof AnimationDrawable) {
                    AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                    animationDrawable.stop();
                }
                holder.imVbroadcastInto.setImageResource(R.drawable.list_voice_3);
            }
            // Opens the message screen for this message's type; lastMessage is read at tap time
            // and may be null by then.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lastMessage != null) {
                        MessageActivity.start(context, lastMessage.getMsg_type());
                    }
                }
            });

            // A missing duration is shown as 0s.
            holder.tvTimeLast.setText(TextUtils.isEmpty(lastMessage.getAudio_duration())? "0s" :
                    lastMessage.getAudio_duration());
            LogUtils.logDebug("---msgItem isRead is " +lastMessage.isIs_read());
            // The red dot marks an unread message; ReadMarkCallback sets it read and rebinds this
            // row, which hides the dot.
            if (lastMessage.isIs_read()){
                holder.imageRedPoint.setVisibility(View.GONE);
            }else{
                holder.imageRedPoint.setVisibility(View.VISIBLE);
            }

            // The row is not removed here; HideVoiceCallback removes it after the server accepts
            // the request.
            holder.imageViewHide.setOnClickListener(new HideVoiceClickListener(this, pos));

        } else if (viewHolder instanceof TipTextViewHolder) {
            TipTextViewHolder holder = (TipTextViewHolder) viewHolder;
            holder.tvSign.setText("提醒");
            holder.tvTipcontent.setText(lastMessage.getMsg());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lastMessage != null) {
                        MessageActivity.start(context, lastMessage.getMsg_type());
                    }
                }
            });
            // The hide icon gets a listener only when there is an id to send to the server.
            if (!TextUtils.isEmpty(lastMessage.getId())){
                holder.imageViewHide.setOnClickListener(new HideTextClickListener(this,pos));
            }

        } else if (viewHolder instanceof AdViewHolder) {
            AdViewHolder holder = (AdViewHolder) viewHolder;
            LogUtils.logDebug("----ad is " + adItem);
            // The ad reuses the text reminder layout, with tvSign as the row label and the ad name
            // as content.
            holder.tvTipcontent.setText(adItem.getAd_name());
            holder.tvSign.setText("活动");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ad link opens first, then adClickListener is told about the tap.
                    WebViewActivity.launcher.start(context, adItem.getAd_name(), adItem.getAd_link());
                    if (adClickListener != null) {
                        try {
                            adClickListener.apply(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            holder.imageViewHide.setOnClickListener(new HideAdClickListener(this,pos));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Voice, text and ad rows get their own holders. The text reminder and the ad share
        // layout_tip_content, so both holders bind the same three ids. Any other type, such as
        // TYPE_EMPTY, is inflated by the base adapter.
        if (viewType == TYPE_ITEM) {
            View itemView = inflater.inflate(R.layout.item_order, parent, false);
            return new ItemViewHolder(itemView);
        } else if (viewType == TYPE_VOICE_TIP) {
            View itemView = inflater.inflate(R.layout.layout_tip, parent, false);
            return new TipVoiceViewHolder(itemView);
        } else if (viewType == TYPE_TEXT_TIP) {
            View itemView = inflater.inflate(R.layout.layout_tip_content, parent, false);
            return new TipTextViewHolder(itemView);
        } else if (viewType == TYPE_AD) {
            View itemView = inflater.inflate(R.layout.layout_tip_content, parent, false);
            return new AdViewHolder(itemView);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    public void setItemClickListener(Function<FullOrderInfo, Void> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setAdClickListener(Function<Void, Void> adClickListener) {
        this.adClickListener = adClickListener;
    }

    /**
     * ButterKnife.bind fills the annotated fields through
     * OrderListAdapter$ItemViewHolder_ViewBinding, which throws if item_order lacks any of these
     * ids.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_orderType)
        TextView idOrderType;
        @BindView(R.id.id_orderTime)
        TextView idOrderTime;
        @BindView(R.id.id_startText)
        TextView idStartText;
        @BindView(R.id.id_endText)
        TextView idEndText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Bound from layout_tip; linearBroadcastVoice is the play area and imVbroadcastInto the icon
     * that is animated during playback.
     */
    class TipVoiceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvSign)
        TextView tvSign;
        @BindView(R.id.imVbroadcastInto)
        ImageView imVbroadcastInto;
        @BindView(R.id.linearBroadcastVoice)
        RelativeLayout linearBroadcastVoice;
        @BindView(R.id.imageRedPoint)
        ImageView imageRedPoint;
        @BindView(R.id.tvTimeLast)
        TextView tvTimeLast;
        @BindView(R.id.imageViewHide)
        ImageView imageViewHide;

        public TipVoiceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Bound from layout_tip_content, the same layout and ids that AdViewHolder uses.
     */
    class TipTextViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvSign)
        TextView tvSign;
        @BindView(R.id.tvTipcontent)
        TextView tvTipcontent;
        @BindView(R.id.imageViewHide)
        ImageView imageViewHide;

        public TipTextViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class AdViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvSign)
        TextView tvSign;
        @BindView(R.id.tvTipcontent)
        TextView tvTipcontent;
        @BindView(R.id.imageViewHide)
        ImageView imageViewHide;

        public AdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Used by the hide listeners and the read marker; setDriverInterface has to be called before
     * those buttons are tapped, because they call it without a null check.
     */
    DriverInterfaceImplServiec  driverInterface;
    /**
     * The voice player shared with PlayVoiceClickListener and HideVoiceCallback; it is given in
     * the constructor.
     */
    CachedAudioPlayer  audioPlayer;

    /**
     * Called each time a reminder message is set. On completion the playing flag is cleared and
     * every row is redrawn, which stops the voice animation. Errors are only logged, so the
     * playing flag stays as it was.
     */
    private void initAudioListener() {
        audioPlayer.setListener(new CachedAudioPlayer.PlaybackListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
            }

            @Override
            public void onCompletion(MediaPlayer mp, String url) {
                lastMessage.setPlaying(false);
                notifyDataSetChanged();
            }
            @Override
            public void onError(MediaPlayer mp, int what, int extra) {
                LogUtils.logError("----onError is "+what +"  extra is "+extra);
            }
        });
    }

    public OrderListAdapter(Context context, CachedAudioPlayer audioPlayer) {
        super(context);
        this.audioPlayer = audioPlayer;
    }

    public void setDriverInterface(DriverInterfaceImplServiec driverInterface) {
        this.driverInterface = driverInterface;
    }
    /**
     * Unlike setOrderList, this appends the unfinished orders to any existing list instead of
     * replacing them. The reminder and ad are then loaded from the same response, followed by one
     * full refresh.
     */
    public void setData(DriverDailyInfo driverDailyInfo) {
        if (dataList == null) {
            this.dataList = driverDailyInfo.getUn_finish_order().getList();
        } else {
            this.dataList.addAll(driverDailyInfo.getUn_finish_order().getList());
        }

        if (dataList != null) {
            itemCount = dataList.size();
        }
        LogUtils.logDebug("--after--setData is "+ dataList);
        loadTipMessages(driverDailyInfo);
        notifyDataSetChanged();
    }

    /**
     * Only the first ad and the first message of each list are kept. Missing or empty lists leave
     * the previous ad, message and flags unchanged. No refresh is issued here.
     */
    public void loadTipMessages(DriverDailyInfo driverDailyInfo) {
        MessageListBean msg_list = driverDailyInfo.getMsg_list();
        if (msg_list != null) {
            List<Ad.AdItem> ad_msg = msg_list.getAd_msg();
            if (ad_msg != null && ad_msg.size() > 0) {
                adItem = ad_msg.get(0);
                adFlag = 1;
            }

            List<Message> last_msg = msg_list.getLast_msg();
            if (last_msg != null && last_msg.size() > 0) {
                lastMessage = last_msg.get(0);
                lastMessageFlag = 1;
                initAudioListener();
            }
        }
    }
    /**
     * Null stops any playback and drops the reminder from the row count. No refresh is issued, so
     * the list changes at the next notify call.
     */
    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
        if (lastMessage != null) {
            lastMessageFlag = 1;
            initAudioListener();
        } else {
            if (audioPlayer != null) {
                audioPlayer.stopIfPlaying();
            }
            lastMessageFlag = 0;
        }
    }

    /**
     * Like setLastMessage, this only updates state and the flag; rows change at the next notify
     * call.
     */
    public void setAdItem(Ad.AdItem adItem) {
        this.adItem = adItem;
        if (adItem != null) {
            adFlag = 1;
        }else {
            adFlag = 0;
        }
    }
}
