// Stand-in for AndroidVideoCache's HttpProxyCacheServer: no local proxy and no caching; every URL is handed back as it is.
package com.danikula.videocache;

/**
 * Has no Context constructor here, unlike the library.
 */
public class HttpProxyCacheServer {

    /**
     * Nothing is ever cached here, so the answer is always the URL itself (callers read a URL that
     * starts with "http" as "not cached yet").
     */
    public String getProxyUrl(String url) {
        return url;
    }

    /**
     * Nothing is ever cached, so there is never any progress to report to the listener.
     */
    public void registerCacheListener(CacheListener cacheListener, String url) {
    }
}
