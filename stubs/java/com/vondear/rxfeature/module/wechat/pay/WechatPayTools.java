// Stand-in for RxTool's WechatPayTools (billing): no WeChat here, so every payment answers unpaid through onError.
package com.vondear.rxfeature.module.wechat.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vondear.rxtool.interfaces.OnSuccessAndErrorListener;

public class WechatPayTools {

    private static final String UNPAID = "支付未完成";

    /**
     * Unlike RxTool, never reaches WeChat; always posts onError on the main thread.
     */
    public static void wechatPayApp(Context context, String appId, String partnerId, String key,
                                    String orderNo, final OnSuccessAndErrorListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(UNPAID);
                }
            }
        });
    }
}
