/*
 * Plays an audio url through one MediaPlayer. It uses a local copy when DownloadUtils reports the
 * url downloaded, and otherwise streams the url while AudioDownloader is asked to fetch it.
 * togglePlay() and play() go through prepareAndPlay(), which resets the player, prepares
 * synchronously and leaves the start to the prepared listener. The state field tracks only error
 * and completion, so that the next call can reset a player left in error; currentUrl is the track
 * reported on completion and compared by play().
 */
package com.x.m.r.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.velvilin.onlinebookedcar.utils.DownloadUtils;
import com.velvilin.utils.LogUtils;

import java.io.IOException;

public class CachedAudioPlayer {

    MediaPlayer player = new MediaPlayer();

    private static final int STATE_COMPLETE = 3;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_ERROR = 1;

    static int instanceCount;

    String currentUrl;

    /**
     * 0 until an error or completion; reset() and the error branches of play() and togglePlay()
     * set it back to 0.
     */
    int state;

    PlaybackListener listener;

    Context context;

    AudioDownloader downloader;

    public CachedAudioPlayer() {

        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                LogUtils.logDebug("----onPrepare");
                if (listener != null){
                    listener.onPrepared(mp);
                }
            }
        });

        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                state = STATE_ERROR;
                LogUtils.logDebug("---onErrro is "+what);
                if (listener != null){
                    listener.onError(mp, what, extra);
                }
                return false;
            }
        });

        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Moves the finished player to the stopped state; prepareAndPlay() resets it
                // before any new source is set.
                player.stop();

                state = STATE_COMPLETE;

                LogUtils.logDebug("-----onCompletion");

                if (listener != null){
                    listener.onCompletion(mediaPlayer, currentUrl);
                }
            }
        });

        downloader = new AudioDownloader();
    }

    /**
     * prepare() blocks the calling thread until the local file or the remote stream is ready, and
     * an IOException from either source reaches the caller.
     */
    private void prepareAndPlay(String url) throws IOException {

        LogUtils.logDebug("----status is complete to reset " + url);

        //1.准备URL
        currentUrl = url;

        // Reset first, because setDataSource is accepted only in the idle state.
        player.reset();

        //2. 设置下载器 判断是否已存在,不存在则同时下载

        if (downloader.isDownloaded(url)){
            LogUtils.logDebug("-----audio has been downloaded play loalUrl is "+ DownloadUtils.getLocalFilePath(url
                    ));
            player.setDataSource(DownloadUtils.getLocalFilePath(url));
            player.prepare();

        }else {
            player.setDataSource(url);
            player.prepare();

            LogUtils.logDebug("------audio not been downloaded to download");
            //是否加入下载队列
            if (!downloader.isQueued(url)){
                // Reached only for a url not yet handed to the downloader, so streaming the same
                // url again does not queue a second download.
                LogUtils.logDebug("  audio not add To download queue to down is "+ url);
                downloader.download(url);

            }
        }
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    public void togglePlay(String url) {

        // After an error the player goes back to idle, so this and play() serve the new call.
        if (state == CachedAudioPlayer.STATE_ERROR) {
            player.reset();
            state = 0;
        }

        // Toggle: a playing player is stopped whatever url is passed; otherwise the given url is
        // prepared and played.
        if (!player.isPlaying()) {

            try {
                prepareAndPlay(url);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            player.stop();
        }
    }

    public void stop() {
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    public void reset(){
        if (player != null){
            if (player.isPlaying()){
                player.stop();
            }

            player.reset();
            state = 0;
        }
    }

    public void stopIfPlaying(){
        if (player != null && player.isPlaying()){
            player.stop();
        }
    }

    public void setDataSource(String url){


        currentUrl = url;

        LogUtils.logDebug("---path is " + url);
        try {
            // Accepted only while the player is idle, such as after reset() or on a fresh
            // instance; it neither prepares nor starts playback.
            player.setDataSource(url);
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.logError("------init e is "+e);
        }
    }

    public void play(String url) {

        if (state == STATE_ERROR) {
            player.reset();
            state = 0;
        }

        if (!player.isPlaying()) {

            try {
                prepareAndPlay(url);
            }
            catch (IOException e) {
                e.printStackTrace();
            }


        } else {
            // Example: while url A plays, play(A) only stops it, play(B) stops A and starts B, and
            // play with an empty url only stops.
            player.stop();


            if (!TextUtils.isEmpty(url)) {

                if (!url.equals(currentUrl)) {
                    try {
                        prepareAndPlay(url);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public boolean isPlaying(){
        return player.isPlaying();
    }

    public void release() {

        if (player != null) {

            // Stop failures are only logged, so release() still runs even when the player is in a
            // state where stop() throws.
            try {
                if (player.isPlaying()) {
                    player.stop();
                }
            }catch (IllegalStateException e){
                LogUtils.logError("--e is "+ e);
            }

            player.release();

            player.setOnCompletionListener(null);
            player.setOnErrorListener(null);
            player.setOnPreparedListener(null);

            setListener(null);
        }
    }

    public interface PlaybackListener {
        void onPrepared(MediaPlayer mediaPlayer);

        void onCompletion(MediaPlayer mediaPlayer, String restoredUrl);

        void onError(MediaPlayer mp, int what, int extra);
    }
}
