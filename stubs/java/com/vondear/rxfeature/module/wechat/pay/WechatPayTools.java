// Stand-in for RxTool's WechatPayTools (billing): no WeChat here, so every payment answers unpaid through onError.
package com.vondear.rxfeature.module.wechat.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vondear.rxtool.interfaces.OnSuccessAndErrorListener;

public class WechatPayTools {

    private static final String UNPAID = "支付未完成";

    /** Set only by a test's own call; the app never sets it. */
    private static Boolean sTestPaid;

    /**
     * For tests only: the answer of the next wechatPayApp call (true = paid). Used once.
     */
    public static void setNextAnswerForTest(boolean paid) {
        sTestPaid = paid;
    }

    public static void wechatPayApp(Context context, String appId, String partnerId, String key,
                                    String orderNo, final OnSuccessAndErrorListener listener) {
        final boolean paid = sTestPaid != null && sTestPaid;
        sTestPaid = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (paid) {
                    listener.onSuccess("支付成功");
                } else {
                    listener.onError(UNPAID);
                }
            }
        });
    }
}
