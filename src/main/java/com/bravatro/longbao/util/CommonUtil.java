/*
 * Turns a member id, resource id, type and a possibly relative URL into one play URL: getRealUrl
 * does all the work through the lazily created singleton, and encode makes each query value
 * URL-safe.
 */
package com.bravatro.longbao.util;

import android.text.TextUtils;

import com.bravatro.longbao.net.Api;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds the play URL of an audio or video resource.
 */
public class CommonUtil {

    private static volatile CommonUtil instance;

    private CommonUtil() {
    }

    /**
     * Double-checked locking: the volatile field makes an instance built inside the lock visible
     * to threads that read it outside the lock.
     */
    public static CommonUtil getInstance() {
        if (instance == null) {
            synchronized (CommonUtil.class) {
                if (instance == null) {
                    instance = new CommonUtil();
                }
            }
        }
        return instance;
    }

    /**
     * The same arguments always give the same URL, because callers also use it as the cache key.
     * An absolute url is kept; a relative one is joined to Api.API_BASE_PLAY_URL. Member id,
     * resource id and type ("audio" or "video") are appended as query parameters.
     */
    public String getRealUrl(String memberId, String resourceId, String type, String url) {
        // A null url is treated as empty, so the result is then the play base followed by the
        // query only.
        String path = url == null ? "" : url.trim();
        String base;
        if (path.startsWith("http://") || path.startsWith("https://")) {
            base = path;
        } else {
            String playBase = Api.API_BASE_PLAY_URL;
            // Exactly one slash joins the two parts: base B/ with /a.mp3 gives B/a.mp3, base B
            // with a.mp3 gives B/a.mp3, and an empty path leaves the base as it is.
            if (playBase.endsWith("/") && path.startsWith("/")) {
                base = playBase + path.substring(1);
            } else if (!playBase.endsWith("/") && !path.startsWith("/") && !TextUtils.isEmpty(path)) {
                base = playBase + "/" + path;
            } else {
                base = playBase + path;
            }
        }
        StringBuilder sb = new StringBuilder(base);
        // A url that already carries a query gets its parameters after '&' instead of a second
        // '?'.
        sb.append(base.contains("?") ? "&" : "?");
        sb.append("memberId=").append(encode(memberId));
        sb.append("&resourceId=").append(encode(resourceId));
        sb.append("&type=").append(encode(type));
        return sb.toString();
    }

    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            // Spaces become '+' and other reserved characters become %XX; UTF-8 is always
            // supported in Java, so the raw-value fallback is not reached.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
