package com.velvilin.onlinebookedcar.utils.wangyiyun;

import com.velvilin.onlinebookedcar.utils.SessionPrefs;
import com.velvilin.onlinebookedcar.utils.WangyiYunHelper;

/**
 * The app's IM session ("wangyiyun" = NetEase yunxin) as the screens see it: started with the app,
 * logged out from the settings, stopped when the password or phone number changes. The client is
 * WangyiYunHelper, fetched anew on each use because its release() drops the old instance.
 */
public class MusicPlayer {

    private static MusicPlayer instance;

    public static MusicPlayer getInstance() {
        if (instance == null) {
            instance = new MusicPlayer();
        }
        return instance;
    }

    /**
     * Main process, at app start (after WangyiYunHelper.init): registers the client's observers, so
     * that incoming messages reach the app's broadcast and a login elsewhere signs the driver out.
     */
    public static void init() {
        getInstance();
        WangyiYunHelper.getInstance().registerObservers();
    }

    /** Logs the IM account out; the callback hears the result. */
    public void logout(ImClient.LogoutCallback callback) {
        WangyiYunHelper.getInstance().logout(callback);
    }

    /** Ends the IM session: the observers are removed and the account is logged out. */
    public void stop() {
        WangyiYunHelper.getInstance().release();
    }

    /** Forgets the stored IM account and token, so the next start does not log the old account in. */
    public void clear() {
        SessionPrefs.saveAccount("");
        SessionPrefs.saveToken("");
    }
}
