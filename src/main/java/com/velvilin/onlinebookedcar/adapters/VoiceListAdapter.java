/*
 * Paged RecyclerView adapter for voice messages that share one CachedAudioPlayer. Playback state
 * is kept in two places that must stay in step. One is each Message's playing flag, which
 * onBindViewHolder turns into an animated or static icon. The other is the pair
 * playingPosition/lastPlayingUrl, which VoiceClickListener writes and the completion listener, the
 * stop methods and removeItem read. Read and swipe-open states are also stored on each Message, so
 * rebinding a recycled row restores them. Deleting goes through a caller-supplied deleteAction,
 * and removeItem then corrects the playing index and stops audio for the removed message.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.Message;
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec;
import com.velvilin.onlinebookedcar.widgets.SwipeLayout;
import com.velvilin.utils.LogUtils;
import io.reactivex.functions.Function;
import com.x.m.r.adapter.PagedAdapter;
import com.x.m.r.audio.CachedAudioPlayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoiceListAdapter extends BaseAdapter<Message> implements PagedAdapter<Message> {

    LayoutInflater voiceInflater;
    CachedAudioPlayer player;
    private Message currentMessage;
    int mode;
    /**
     * Holds the URL last started by a click. VoiceClickListener compares the next click's URL with
     * it to decide between switching rows and toggling the same row.
     */
    String lastPlayingUrl;
    /**
     * -1 means no row is marked playing. Every path that clears a row's flag checks for -1 first,
     * because dataList.get(-1) would throw.
     */
    int playingPosition = -1;//标识当前的position
    Map<String, Integer> positionByUrl = new HashMap<>();
    private int currentPosition = 0;// 用于刷新item消息。

    DriverInterfaceImplServiec driverInterface = new DriverInterfaceImplServiec();


    public VoiceListAdapter(Context context, CachedAudioPlayer player) {
        super(context);
        voiceInflater = LayoutInflater.from(context);
        this.player = player;

        // When a clip finishes, the row recorded in playingPosition switches back to the static
        // icon, but playingPosition itself keeps its value.
        player.setListener(new CachedAudioPlayer.PlaybackListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
            }

            @Override
            public void onError(MediaPlayer mp, int what, int extra) {
                LogUtils.logError("----onError is " + what + "  extra is " + extra);
            }

            @Override
            public void onCompletion(MediaPlayer mp, String url) {
                LogUtils.logDebug("----onComplte 222 is " + playingPosition);
                if (playingPosition != -1) {
                    updatePlayingState(playingPosition, false);
                }

            }
        });
    }

    /**
     * 更新list的播放状态
     */
    void updatePlayingState(int lastPos, boolean playing) {
        // Sets the flag on the message at lastPos and calls notifyItemChanged so that
        // onBindViewHolder redraws the icon. lastPos must be a valid index into dataList, or get
        // throws.
        Message msgItem = dataList.get(lastPos);
        msgItem.setPlaying(playing);

        dataList.set(lastPos, msgItem);
        notifyItemChanged(lastPos);
    }


    @Override
    protected String getEmptyText() {
        return "没有语音消息";
    }

    @Override
    public void replaceAll(List<Message> newData) {
        refreshData(newData);
    }

    /**
     * 停止播放
     */
    public void stopPlayback() {
        // The marked row is cleared before playingPosition is reset, because after the reset that
        // row can no longer be found.
        if (playingPosition != -1) {
            updatePlayingState(playingPosition, false);
        }
        playingPosition = -1;
        player.stopIfPlaying();
    }

    /**
     * 释放播放
     */
    public void pausePlayback() {
        // Releases the shared player. playingPosition and the row flags are left unchanged.
        if (player != null)
            player.release();
    }

    /**
     * 暂停播放
     */
    public void stopCurrentPlayback() {
        // Acts only while something is playing. The row recorded in playingPosition is reset.
        if (player != null && player.isPlaying()) {
            player.stopIfPlaying();
            if (playingPosition != -1) {
                updatePlayingState(playingPosition, false);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Empty lists and holders not built by the TYPE_ITEM branch are left untouched here.
        if (itemCount > 0 && holder instanceof VoiceViewHolder) {
            // currentMessage and currentPosition record the row bound most recently, not the row
            // that is playing.
            Message msgItem = dataList.get(position);
            currentMessage = msgItem;
            currentPosition = position;
            VoiceViewHolder voiceHolder = (VoiceViewHolder) holder;
            LogUtils.logDebug("----lastClickPos is " + playingPosition);
            // The click handler gets the position at bind time and uses it to set this row's flag.
            voiceHolder.linearBroadcastVoice.setOnClickListener(new VoiceClickListener(this, msgItem, position, voiceHolder));
            LogUtils.logDebug("-----msgItem isPlaying is " + msgItem.isPlaying());
            // 查询该item是否正在播放展示语音条。

            if (msgItem.isPlaying()) {
                voiceHolder.imageVoice.setImageResource(R.drawable.voice_anim);
                AnimationDrawable animation = (AnimationDrawable) voiceHolder.imageVoice.getDrawable();
                animation.start();
            } else {
                Drawable drawable = voiceHolder.imageVoice.getDrawable();
                if (drawable instanceof AnimationDrawable) {
                    ((AnimationDrawable) drawable).stop();
                }
                voiceHolder.imageVoice.setImageResource(R.drawable.list_voice_3);
                voiceHolder.imageVoice.invalidate();
            }

            voiceHolder.swipelayout.setCanSwipe(true);
            // The swipe callbacks enable tvDel only while the row is open and store the open state
            // on the message. The isOpen check further down then restores that state when the row
            // is rebound after scrolling.
            voiceHolder.swipelayout.setAnimOpenFunction(new Function<Void, Void>() {
                @Override
                public Void apply(Void entity) throws Exception {
                    LogUtils.logDebug("------onOpen replaceItem ");

                    voiceHolder.tvDel.setEnabled(true);
                    setOpenState(msgItem, true);
                    return null;
                }
            });
            voiceHolder.swipelayout.setAnimCloseFunction(new Function<Void, Void>() {
                @Override
                public Void apply(Void entity) throws Exception {
                    LogUtils.logDebug("------onClose replaceItem ");

                    voiceHolder.tvDel.setEnabled(false);
                    setOpenState(msgItem, false);
                    return null;
                }
            });

            voiceHolder.tvTime.setText(msgItem.getSend_time());
            voiceHolder.tvTitle.setText(msgItem.getMsg_title());

            voiceHolder.tvTimeLast.setText(msgItem.getAudio_duration());
            // A tap on delete passes this row's message to deleteAction. Nothing happens if no
            // action was set, and exceptions from the action are printed, not rethrown.
            voiceHolder.tvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteAction != null) {
                        try {
                            deleteAction.apply(msgItem);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            // Open or closed is applied on every bind, because a recycled SwipeLayout may still
            // show the state of a previous message.
            if (msgItem.isOpen()) {

                LogUtils.logDebug("-->toOpen position is " + voiceHolder.getAdapterPosition());

                voiceHolder.swipelayout.open();
            } else {
                LogUtils.logDebug("-->toNormal position is " + voiceHolder.getAdapterPosition());
                voiceHolder.swipelayout.close();
            }
            LogUtils.logDebug("---msgItem isRead is " + msgItem.isIs_read());
            // The red dot marks unread messages. markAsRead sets the flag and notifies the row,
            // which leads back here to hide the dot.
            if (msgItem.isIs_read()) {
                voiceHolder.imageRedPoint.setVisibility(View.GONE);
            } else {
                voiceHolder.imageRedPoint.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // TYPE_ITEM is a message row. Every other type is built by the base class.
        if (viewType == TYPE_ITEM) {
             return new VoiceViewHolder(voiceInflater.inflate(R.layout.voice_swipeadapter, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }



    /**
     * Finds the message with indexOf, which uses Message.equals. If the message has left the list,
     * for example deleted before the server replied, nothing happens. Otherwise is_read becomes
     * "1" and the row is redrawn.
     */
    void markAsRead(Message msgItem) {

        int index = dataList.indexOf(msgItem);
        if (index != -1) {
            msgItem.setIs_read("1");
            dataList.set(index, msgItem);
            notifyItemChanged(index);
        }
    }

    static class VoiceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvDel)
        TextView tvDel;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.imageVoice)
        ImageView imageVoice;
        @BindView(R.id.linearBroadcastVoice)
        RelativeLayout linearBroadcastVoice;
        @BindView(R.id.tvTimeLast)
        TextView tvTimeLast;
        @BindView(R.id.swipelayout)
        SwipeLayout swipelayout;
        @BindView(R.id.imageRedPoint)
        ImageView imageRedPoint;
        /**
         * This id comes from com.velvilin.utils.R, not the app's R.
         */
        @BindView(com.velvilin.utils.R.id.tvTitle)
        TextView tvTitle;

        public VoiceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * The index is captured before super.removeItem shifts later rows. Example with the playing
     * row at 5: removing row 2 moves the playing row to 4, so playingPosition becomes 4. Removing
     * row 5 sets it to -1. Removing row 7 leaves it at 5.
     */
    @Override
    public void removeItem(Message replaceItem) {
        int removedIndex = dataList.indexOf(replaceItem);
        super.removeItem(replaceItem);
        if (playingPosition != -1 && removedIndex != -1) {
            if (removedIndex < playingPosition) {
                playingPosition--;
            } else if (removedIndex == playingPosition) {
                playingPosition = -1;
            }
        }
        // Audio is stopped by matching the player's current URL against the removed message's URL,
        // separately from the index correction above.
        String currentUrl = player.getCurrentUrl();
        if (!TextUtils.isEmpty(currentUrl) && currentUrl.equals(replaceItem.getUrl())) {
            player.stop();
        }
    }

    /**
     * Stores the swipe state on the message without notifying the adapter, since the SwipeLayout
     * has already animated into that state.
     */
    private void setOpenState(Message replaceItem, boolean open) {
        int index = dataList.indexOf(replaceItem);
        LogUtils.logDebug("-->replaceItem index is " + index + " isOpen is " + open);
        if (index != -1) {
            replaceItem.setOpen(open);
            dataList.set(index, replaceItem);
        }
    }

    /**
     * Works like updatePlayingState but skips notifyItemChanged, so the icon is not redrawn until
     * the row is next bound.
     */
    private void setItemPlaying(int clickPos, boolean playing) {
        Message msgItem = dataList.get(clickPos);
        msgItem.setPlaying(playing);
        dataList.set(clickPos, msgItem);
    }

    /**
     * Works like markAsRead but skips notifyItemChanged, so the red dot stays visible until the
     * row is next bound.
     */
    public void markRead(Message msgItem, boolean playing) {
        int ind = dataList.indexOf(msgItem);
        LogUtils.logDebug("===index is " + ind);
        if (ind != -1) {
            msgItem.setIs_read("1");
            dataList.set(ind, msgItem);
        }
    }


    @Override
    public void setMode(int mode) {
        this.mode = mode;
    }

    private Function<Message, Void> deleteAction;

    @Override
    public void setDeleteAction(Function<Message, Void> deleteAction) {
        this.deleteAction = deleteAction;
    }

    @Override
    public void appendAll(List<Message> newData) {
        addDataList(newData);
    }


}
