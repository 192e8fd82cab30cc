/*
 * Click handler for one voice row. It first requires a network connection. It then updates the
 * playing flags on the adapter's rows and records this row and URL as the adapter's current
 * playback. Next it starts the shared player on the message's URL. For an unread message it
 * reports the read with a ReadCallback, which refreshes the row once the server answers. It writes
 * the adapter's lastPlayingUrl and playingPosition directly, and the adapter's completion, stop
 * and remove paths read them.
 */
package com.velvilin.onlinebookedcar.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.velvilin.onlinebookedcar.data.entity.Message;
import com.velvilin.utils.LogUtils;
import com.velvilin.utils.NetworkUtils;

class VoiceClickListener implements View.OnClickListener {
    final VoiceListAdapter adapter;
    final Message message;
    final int position;
    final VoiceListAdapter.VoiceViewHolder holder;

    VoiceClickListener(VoiceListAdapter adapter, Message message, int position, VoiceListAdapter.VoiceViewHolder holder) {
        this.adapter = adapter;
        this.message = message;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        LogUtils.logDebug("-----msgItem url is " + message.getUrl());
        String url = message.getUrl();
        if (!NetworkUtils.isConnected(adapter.context)) {
            Toast.makeText(adapter.context, "当前没有网络", Toast.LENGTH_SHORT).show();
            return;
        }

        // There are three cases. An idle player marks this row playing. A different URL already
        // playing marks this row playing and clears the previously marked row. Otherwise, such as
        // the same URL clicked while playing, this row's flag is cleared.
        if (!adapter.player.isPlaying()) {
            adapter.updatePlayingState(position, true);
        } else if (!TextUtils.isEmpty(adapter.lastPlayingUrl) && !url.equals(adapter.lastPlayingUrl)) {
            adapter.updatePlayingState(position, true);
            if (adapter.playingPosition != -1) {
                adapter.updatePlayingState(adapter.playingPosition, false);
            }
        } else {
            adapter.updatePlayingState(position, false);
        }
        adapter.lastPlayingUrl = message.getUrl();
        adapter.playingPosition = holder.getAdapterPosition();
        LogUtils.logDebug("----lastClickPos is " + adapter.playingPosition);

        // 播放语音和判断是否阅读过
        adapter.player.play(url);
        LogUtils.logDebug("-----msgIsReaded is " + message.isIs_read());
        if (!message.isIs_read()) {
            // 封装回调。接口回调处理完,处理view逻辑。
            adapter.driverInterface.hasReadedMsg(message.getId(), new ReadCallback(VoiceClickListener.this));
        }
    }
}
