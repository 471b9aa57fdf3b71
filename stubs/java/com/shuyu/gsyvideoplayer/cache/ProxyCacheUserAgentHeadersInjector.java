// Stand-in for GSYVideoPlayer's ProxyCacheUserAgentHeadersInjector: holds the headers for cache requests.
package com.shuyu.gsyvideoplayer.cache;

import java.util.HashMap;
import java.util.Map;

public class ProxyCacheUserAgentHeadersInjector {

    /**
     * An instance field here; in the library this map is static and shared.
     */
    public final Map<String, String> mMapHeadData = new HashMap<>();
}
