/*
 * Wraps one MediaPlayer and turns its callbacks and this class's own calls into a single int
 * state, reporting each change to at most one listener registered for that state. play() resets
 * the player and prepares asynchronously. The prepared callback reports PREPARED with the
 * duration, applies the stored volume, starts playback and reports STARTED. pause() and resume()
 * report their new state before calling the player, so a listener sees the state before the audio
 * changes.
 */
package com.x.m.r.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.velvilin.utils.LogUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 1. 播放功能
 * 2. 设置音量功能
 * 3. 暂停
 * 4. 回调
 */

public class AudioPlayer {
    MediaPlayer player = new MediaPlayer();

    static String TAG = "LeesAudioPlayerThread";
    /**
     * Applied only when a new source is prepared; changing it has no effect on audio already
     * playing.
     */
    float volume = .5f;

    int state = State.STATE_IDLE;

    private Map<Integer, OnStateListener> listeners = new HashMap<>();

    AudioPlayer self = this;

    public void resume(){
        // Only pause() sets STATE_PAUSED, so after completion, error or stop this call does
        // nothing.
        if (state == State.STATE_PAUSED){
            notifyState(State.STATE_STARTED, null);
            player.start();
        }
    }

    public AudioPlayer() {

        player.setAudioStreamType(AudioManager.STREAM_MUSIC);

        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

                notifyState(State.STATE_PREPARED, mp.getDuration());

                mp.setVolume(volume, volume);

                mp.start();

                notifyState(State.STATE_STARTED, null);
            }
        });

        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {

                if (player.isPlaying()) {
                    player.stop();
                    notifyState(State.STATE_STOPPED, null);
                }
                notifyState(State.STATE_ERROR, null);

                // Returning false makes MediaPlayer also call the completion listener, so ERROR is
                // followed by COMPLETED and state ends at STATE_COMPLETED.
                return false;
            }
        });

        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                notifyState(State.STATE_COMPLETED, null);
            }
        });
    }
    @Override
    protected void finalize() {
        if (player.isPlaying()) {
            player.stop();
        }
        player.release();
        player = null;
    }

    public void play(final String path) {
        try {
            if (player.isPlaying()) {
                player.stop();
                notifyState(State.STATE_STOPPED, null);
            }
            // Reset returns the player to idle, which setDataSource requires whatever state the
            // previous track left it in.
            player.reset();
            player.setDataSource(path);
            player.prepareAsync();
        } catch (IOException e) {
            LogUtils.logError(TAG+e.getMessage());
        }
    }

    public void setVolume(@FloatRange(from = 0,to = 1) float volume){
        this.volume = volume;
    }

    public void pause(){
        if (player.isPlaying()){

            notifyState(State.STATE_PAUSED, null);

            player.pause();
        }
    }

    /**
     * Stores the state even when no listener is registered for it; a null listener mapped to a
     * state is skipped.
     */
    private void notifyState(int newState, Object extra){
        state = newState;
        if (listeners.containsKey(newState)){
            OnStateListener listener = listeners.get(newState);
            if (listener != null){
                listener.onStateChanged(self, newState, extra);
            }
        }
    }

    public AudioPlayer setListener(@NonNull int state, OnStateListener listener){
        // One listener per state: registering again for the same state replaces the earlier one.
        listeners.put(state, listener);
        return this;
    }

    public interface OnStateListener{
        void onStateChanged(AudioPlayer player, int state, @Nullable Object extra);
    }

    public interface State {
        int STATE_IDLE = 0;
        int STATE_PREPARED = 1;
        int STATE_STARTED = 2;
        int STATE_PAUSED = 3;
        int STATE_COMPLETED = 4;
        int STATE_STOPPED = 5;
        int STATE_ERROR = 9;
    }
}
