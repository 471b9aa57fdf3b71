// Stand-in for Alipay's PayTask (billing): pays nothing; payV2 answers "6001" (cancelled) unless a test set another answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String UNPAID_STATUS = "6001";
    private static volatile String testResultStatus;

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus the next payV2 calls answer; null restores the unpaid answer. */
    public static void setResultStatusForTest(String resultStatus) {
        testResultStatus = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status = testResultStatus != null ? testResultStatus : UNPAID_STATUS;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", UNPAID_STATUS.equals(status) ? "用户中途取消" : "");
        return result;
    }
}
