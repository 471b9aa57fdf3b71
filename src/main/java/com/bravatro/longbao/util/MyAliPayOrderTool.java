/*
 * Puts together the request fields of an app-pay order. buildMyOrderParamMap sets the fixed
 * fields, the sign type and the send time, and embeds the JSON biz_content that buildBizContent
 * makes from the trade number, subject, amount and body.
 */
package com.bravatro.longbao.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Builds the parameters of an Alipay app-pay order. MyAliPayTool turns them into the order string
 * and signs it.
 */
public class MyAliPayOrderTool {

    public static Map<String, String> buildMyOrderParamMap(String appId, boolean rsa2, String outTradeNo,
                                                           String name, String money, String detail,
                                                           String notifyUrl) {
        // LinkedHashMap keeps the fields in the order they are put here, with notify_url last.
        Map<String, String> keyValues = new LinkedHashMap<>();
        keyValues.put("app_id", appId);
        keyValues.put("biz_content", buildBizContent(outTradeNo, name, money, detail));
        keyValues.put("charset", "utf-8");
        keyValues.put("method", "alipay.trade.app.pay");
        keyValues.put("sign_type", rsa2 ? "RSA2" : "RSA");
        // Formatted at call time in the device's default time zone; each call uses its own
        // SimpleDateFormat, which is not thread-safe to share.
        keyValues.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        keyValues.put("version", "1.0");
        keyValues.put("notify_url", notifyUrl);
        return keyValues;
    }

    private static String buildBizContent(String outTradeNo, String name, String money, String detail) {
        JSONObject biz = new JSONObject();
        try {
            biz.put("timeout_express", "30m");
            biz.put("product_code", "QUICK_MSECURITY_PAY");
            // money goes in as given, so its decimal format is the caller's; a null value makes
            // JSONObject.put remove that key instead of storing null.
            biz.put("total_amount", money);
            biz.put("subject", name);
            biz.put("body", detail);
            biz.put("out_trade_no", outTradeNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return biz.toString();
    }
}
