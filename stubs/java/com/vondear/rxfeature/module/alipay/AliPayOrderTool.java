// Stand-in for RxTool's AliPayOrderTool (billing): joins the order parameters; signs nothing (no key is held here).
package com.vondear.rxfeature.module.alipay;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AliPayOrderTool {

    /**
     * "key=value&..." with the values URL-encoded, keys in sorted order.
     */
    public static String buildOrderParam(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(key).append('=').append(encode(params.get(key)));
        }
        return sb.toString();
    }

    /**
     * Billing stand-in: no signature is made, so the order it goes with is never accepted.
     */
    public static String getSign(Map<String, String> params, String privateKey, boolean rsa2) {
        // The key and rsa2 are ignored, whereas Alipay's helper RSA-signs the sorted parameters
        // (SHA256 when rsa2) and returns "sign=" plus the URL-encoded signature.
        return "sign=";
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
