/*
 * Signs request parameters. addSign copies the caller's map into a key-sorted TreeMap, adds a
 * millisecond timestamp, and stores as "sign" the MD5 hex that md5 computes over the sorted pairs.
 * VERSION is read once from the build config.
 */
package com.bravatro.longbao.util;

import com.bravatro.longbao.BuildConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class Constant {
    /** Sent as "version" with the requests. */
    public static final String VERSION = BuildConfig.VERSION_NAME;

    /**
     * Returns the map to send: every parameter in params plus "timestamp" and "sign", where sign is
     * the MD5 hex of the key=value pairs sorted by key, joined with '&', followed by the timestamp.
     */
    public static Map<String, String> addSign(Map<String, String> params) {
        TreeMap<String, String> signed = new TreeMap<>();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Null keys are dropped and null values are sent as empty strings, so the signed
                // text never holds "null".
                if (e.getKey() != null) {
                    signed.put(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
            }
        }
        // A sign already in params is dropped, so it never becomes part of its own input; the new
        // one replaces it.
        signed.remove("sign");
        String timestamp = String.valueOf(System.currentTimeMillis());
        signed.put("timestamp", timestamp);
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : signed.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(e.getKey()).append('=').append(e.getValue());
        }
        // The timestamp thus appears twice: {b=2, a=1} at time T signs "a=1&b=2&timestamp=T"
        // followed by T.
        text.append(timestamp);
        signed.put("sign", md5(text.toString()));
        return signed;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes from printing as ffffff.., and %02x pads
                // each byte, so the result is always 32 hex digits.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
