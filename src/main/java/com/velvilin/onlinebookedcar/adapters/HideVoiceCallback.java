/*
 * Handles the server's reply to hiding the voice reminder: on success it removes the row, stops
 * the shared audio player and clears lastMessage and its flag.
 */
package com.velvilin.onlinebookedcar.adapters;

import com.velvilin.onlinebookedcar.data.entity.RegistResult;
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelObserver;

class HideVoiceCallback extends ServerModelObserver<RegistResult> {

    final HideVoiceClickListener listener;

    HideVoiceCallback(HideVoiceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(RegistResult registResult) {
        listener.owner.notifyItemRemoved(listener.position);
        // Playback is stopped here because no voice row remains to show or stop it.
        listener.owner.audioPlayer.stop();
        listener.owner.lastMessageFlag = 0;
        listener.owner.lastMessage = null;
    }
}
