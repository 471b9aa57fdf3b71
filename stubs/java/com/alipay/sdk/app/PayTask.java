// Stand-in for Alipay's PayTask (billing): pays nothing; payV2 always answers "6001" (cancelled).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String UNPAID_STATUS = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * Returns at once, where Alipay's PayTask blocks its calling thread until the payment ends.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", UNPAID_STATUS);
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
