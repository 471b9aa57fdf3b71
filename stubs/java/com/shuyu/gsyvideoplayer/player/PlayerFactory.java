// Stand-in for GSYVideoPlayer's PlayerFactory: remembers which IPlayerManager class to use and makes one.
package com.shuyu.gsyvideoplayer.player;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class PlayerFactory {

    private static Class<? extends IPlayerManager> sPlayManager;

    public static void setPlayManager(Class<? extends IPlayerManager> playManager) {
        sPlayManager = playManager;
    }

    /** A new manager of the class set, or of the only engine this stand-in has when none was set. */
    public static IPlayerManager getPlayManager() {
        Class<? extends IPlayerManager> type = sPlayManager != null ? sPlayManager : Exo2PlayerManager.class;
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot make " + type.getName(), e);
        }
    }
}
