/*
 * Handles taps on the voice reminder's play area. It toggles the shared player and keeps
 * lastMessage's playing flag in step, asks the server through ReadMarkCallback to mark an unread
 * message read, and redraws its own row so the icon animates or stops.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.view.View;
import android.widget.Toast;

import com.velvilin.onlinebookedcar.utils.DebouncedClickListener;
import com.velvilin.utils.LogUtils;
import com.velvilin.utils.NetworkUtils;

class PlayVoiceClickListener extends DebouncedClickListener {
    final OrderListAdapter owner;
    final int position;

    PlayVoiceClickListener(OrderListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onDebouncedClick(final View v) {
        LogUtils.logDebug("-----msgItem url is " + owner.lastMessage.getUrl());
        //播放音频文件
        String url = owner.lastMessage.getUrl();
        // With no connection nothing is played or marked; only a toast is shown.
        if (!NetworkUtils.isConnected(owner.context)) {
            Toast.makeText(owner.context, "当前没有网络", Toast.LENGTH_SHORT).show();
            return;
        }

        //更新当前播放状态
        if (!owner.audioPlayer.isPlaying()) {
            owner.lastMessage.setPlaying(true);
        } else {
            owner.lastMessage.setPlaying(false);
        }
        // The flag was set to the opposite of the player's state before toggling, so it matches
        // what togglePlay leaves: idle becomes playing and playing becomes stopped.
        owner.audioPlayer.togglePlay(url);

        LogUtils.logDebug("-----msgIsReaded is " + owner.lastMessage.isIs_read());

        // The read request goes out only for unread messages; the local read state changes only
        // when ReadMarkCallback succeeds.
        if (!owner.lastMessage.isIs_read()) {
            //置为已读
            owner.driverInterface.hasReadedMsg(owner.lastMessage.getId(), new ReadMarkCallback(this));
        }
        //刷新当前item
        owner.notifyItemChanged(position);
    }
}
