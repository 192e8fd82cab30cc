package com.velvilin.onlinebookedcar.utils.wangyiyun;

/**
 * The older screens' name for the IM session (see MusicPlayer).
 */
public class MusicPlayerManager {

    private static MusicPlayerManager instance;

    public static MusicPlayerManager getInstance() {
        if (instance == null) {
            instance = new MusicPlayerManager();
        }
        return instance;
    }

    /** Ends the IM session: the observers are removed and the account is logged out. */
    public void release() {
        MusicPlayer.getInstance().stop();
    }
}
