// Stand-in for GSYVideoPlayer's ProxyCacheManager: hands out the (non-caching) HttpProxyCacheServer stand-in; nothing is cached.
package com.shuyu.gsyvideoplayer.cache;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.File;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class ProxyCacheManager implements ICacheManager {

    private static HttpProxyCacheServer sProxy;

    public ProxyCacheManager() {
    }

    /** The one proxy; the folder does not matter, as nothing is written. */
    public static synchronized HttpProxyCacheServer getProxy(Context context, File file) {
        // Context and folder are ignored here; the library builds its proxy on the given cache
        // folder and makes a new one when the folder changes.
        if (sProxy == null) {
            sProxy = new HttpProxyCacheServer();
        }
        return sProxy;
    }

    /** The stand-in player plays the URL as given, so there is nothing to set up. */
    @Override
    public void doCacheLogic(Context context, IMediaPlayer mediaPlayer, String url, Map<String, String> header, File cachePath) {
    }

    /** Nothing is ever cached, so there is nothing to remove. */
    @Override
    public void clearCache(Context context, File cachePath, String url) {
    }
}
