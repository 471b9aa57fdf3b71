// Stand-in for GSYVideoPlayer's CacheFactory: gives the cache manager (the ProxyCacheManager stand-in).
package com.shuyu.gsyvideoplayer.cache;

/**
 * One shared instance here; the library makes a new one on each call.
 */
public class CacheFactory {

    private static ICacheManager sCacheManager;

    public static synchronized ICacheManager getCacheManager() {
        if (sCacheManager == null) {
            sCacheManager = new ProxyCacheManager();
        }
        return sCacheManager;
    }
}
