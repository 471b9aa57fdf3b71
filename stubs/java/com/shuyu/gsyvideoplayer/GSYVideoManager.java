// Stand-in for GSYVideoPlayer's GSYVideoManager: knows which player is playing, releases it, and leaves fullscreen.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.StorageUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import java.io.File;

public class GSYVideoManager {

    private static GSYVideoManager sInstance;

    private GSYVideoView listener;
    private IPlayerManager playerManager;
    private String playTag = "";
    private int playPosition = -1;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    /** Stops the player that is playing, if any. */
    public static void releaseAllVideos() {
        GSYVideoView current = instance().listener;
        if (current != null) {
            current.release();
        }
    }

    /** Closes the fullscreen player of the context's Activity; false if there is none. */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) {
            return false;
        }
        View full = activity.findViewById(R.id.full_id);
        if (full instanceof GSYBaseVideoPlayer) {
            ((GSYBaseVideoPlayer) full).backFromFull();
            return true;
        }
        return false;
    }

    /** The player that plays now (the last one started), or null. */
    public GSYVideoView listener() {
        return listener;
    }

    public void setListener(GSYVideoView listener) {
        this.listener = listener;
    }

    public IPlayerManager getCurPlayerManager() {
        if (playerManager == null) {
            playerManager = PlayerFactory.getPlayManager();
        }
        return playerManager;
    }

    /** Empties the video cache folder. */
    public void clearAllDefaultCache(Context context) {
        File[] files = StorageUtils.getIndividualCacheDirectory(context).listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /** Tag and position of the list item that plays (kept for callers; lists are not tracked here). */
    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }
}
