/*
 * Extends GSYVideoPlayer's ProxyCacheManager to decide whether a media URL is played through
 * AndroidVideoCache's local HttpProxyCacheServer. doCacheLogic is the player's hook for this
 * decision. doMyCacheLogic applies the same rules to an audio item, and when the item is not yet
 * cached it also registers for cache progress, saves a DownloadResource row and shows a success
 * toast. Both methods leave mCacheFile true when the media is already cached or is a local path.
 * Cache progress reaches onCacheAvailable, which forwards it to cacheAvailableListener when one is
 * set.
 */
package com.bravatro.longbao.util;

import android.content.Context;
import android.util.Log;

import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager;
import com.shuyu.gsyvideoplayer.cache.ProxyCacheUserAgentHeadersInjector;
import com.shuyu.gsyvideoplayer.utils.StorageUtils;
import com.vondear.rxtool.view.RxToast;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.db.DownloadResource;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class MyProxyCacheManager extends ProxyCacheManager implements ICacheManager, CacheListener {
    private static MyProxyCacheManager myProxyCacheManager;
    private static ProxyCacheManager proxyCacheManager;
    public synchronized static MyProxyCacheManager instance() {
        if (myProxyCacheManager == null) {
            myProxyCacheManager = new MyProxyCacheManager();
        }
        return myProxyCacheManager;
    }


    protected File mCacheDir;

    /**
     * Set to true when getProxyUrl returns an address not starting with "http" (an already-cached
     * file) or when the URL is local. An rtmp, rtsp or m3u8 URL leaves it at its previous value.
     */
    protected boolean mCacheFile;

    protected ProxyCacheUserAgentHeadersInjector userAgentHeadersInjector = new ProxyCacheUserAgentHeadersInjector();

    private ICacheManager.ICacheAvailableListener cacheAvailableListener;
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
        if (cacheAvailableListener != null) {
            cacheAvailableListener.onCacheAvailable(cacheFile, url, percentsAvailable);
        }
    }
    /**
     * Only the remote branch touches the proxy or the database. A local path just sets mCacheFile,
     * and a streaming URL changes nothing.
     */
    public void doMyCacheLogic(Context context, MusicPlayTitleBean.ObjBean.ResourceListBean resourceListBean, String url) {

        // 设置缓存请求头
        Map<String, String> map = new HashMap<>();
        // The map is always empty, so these two lines simply clear any headers left from an
        // earlier request.
        userAgentHeadersInjector.mMapHeadData.clear();
        userAgentHeadersInjector.mMapHeadData.putAll(map);
        StorageUtils.getIndividualCacheDirectory(context).getAbsolutePath();
        // 开启缓存
        if (url.startsWith("http") && !url.contains("127.0.0.1") && !url.contains(".m3u8")) {
            HttpProxyCacheServer proxy = getProxy(context.getApplicationContext(),null);
            Log.d("socetttt111111",proxy.toString());
            if (proxy != null) {
                String proxyUrl = proxy.getProxyUrl(url);
                Log.d("socetttt",proxyUrl);
                mCacheFile = (!proxyUrl.startsWith("http"));
                // The item is recorded and a success toast is shown only when it is not yet fully
                // cached, so the proxy is about to download it. An item that is already cached
                // shows a warning toast instead.
                if (!mCacheFile) {
                    // The listener is keyed to the item's audio URL rather than the url argument,
                    // so progress is reported only for requests to that address.
                    proxy.registerCacheListener(this, resourceListBean.getAudioUrl());
                    DownloadResource downloadResource = new DownloadResource();
                    downloadResource.setResourceId(resourceListBean.getId());
                    downloadResource.setSpeicalId(resourceListBean.getSpecialId());
                    downloadResource.setResourceName(resourceListBean.getAnchorName());
                    downloadResource.setSpecialName(resourceListBean.getResourceName());
                    downloadResource.setDuration(resourceListBean.getAudioDuration());
                    downloadResource.setPlayCount(resourceListBean.getPlayVolume());
                    downloadResource.setPlayType("10A");
                    downloadResource.save();
                    RxToast.success(context.getString(R.string.cache_success));
                }else {
                    RxToast.warning(context.getString(R.string.cache_warning));
                }
            }
        } else if (!url.startsWith("http") && !url.startsWith("rtmp")
                && !url.startsWith("rtsp") && !url.contains(".m3u8")) {
            mCacheFile = true;
        }
    }
    @Override
    public void doCacheLogic(Context context, IMediaPlayer mediaPlayer, String url, Map<String, String> header, File cachePath) {
        // Headers from the previous call are cleared first, so a null header map leaves the proxy
        // sending none.
        userAgentHeadersInjector.mMapHeadData.clear();
        if (header != null) {
            userAgentHeadersInjector.mMapHeadData.putAll(header);
        }
        if (url.startsWith("http") && !url.contains("127.0.0.1") && !url.contains(".m3u8")) {
            // The caller's cachePath is passed to getProxy.
            HttpProxyCacheServer proxy = getProxy(context.getApplicationContext(), cachePath);
            if (proxy != null) {
                String proxyUrl = proxy.getProxyUrl(url);
                mCacheFile = (!proxyUrl.startsWith("http"));
                if (!mCacheFile) {
                    proxy.registerCacheListener(this, url);
                }
            }
        } else if (!url.startsWith("http") && !url.startsWith("rtmp")
                && !url.startsWith("rtsp") && !url.contains(".m3u8")) {
            mCacheFile = true;
        }
    }
}
