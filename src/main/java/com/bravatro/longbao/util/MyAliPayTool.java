/*
 * Builds an Alipay order string from the model's trade fields, signs it with the given private
 * key, and runs the SDK payment call on a new thread. The SDK's result map is posted to a static
 * Handler. The Handler calls onSuccess on the stored listener when the status is "9000" and
 * onError for any other status. The listener is held in a static field, so a second aliPay call
 * before the first result arrives replaces it, and both results then go to the newer listener.
 */
package com.bravatro.longbao.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.vondear.rxfeature.module.alipay.AliPayModel;
import com.vondear.rxfeature.module.alipay.AliPayOrderTool;
import com.vondear.rxfeature.module.alipay.PayResult;
import com.vondear.rxtool.interfaces.OnSuccessAndErrorListener;

import java.util.Map;

/**
 *
 * 描述： Ali支付工具
 */
public class MyAliPayTool {

    /**
     * Set by every aliPay call and read by the Handler with no null check, so aliPay must have run
     * before any SDK_PAY_FLAG message arrives.
     */
    private static OnSuccessAndErrorListener sOnSuccessAndErrorListener;

    @SuppressLint("HandlerLeak")
    private static Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is always the map returned by payV2 in the runnable below, so this
                    // cast matches what is posted.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        sOnSuccessAndErrorListener.onSuccess(resultInfo);
                    } else {
                        sOnSuccessAndErrorListener.onError(resultInfo);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * A compile-time constant, which lets the switch above use it as a case label even though it
     * is declared later.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     *
     * @param activity 发起支付的页面
     * @param mAlipayAppId 支付宝应用ID
     * @param RSA2_PRIVATE 是否使用RSA2签名
     * @param privateKey 签名私钥
     * @param aliPayModel 支付信息类
     * @param onSuccessAndErrorListener 支付结果回调
     * @param notifyUrl 异步通知地址
     */
    public static void aliPay(final Activity activity, String mAlipayAppId, boolean RSA2_PRIVATE,
                              String privateKey, AliPayModel aliPayModel,
                              OnSuccessAndErrorListener onSuccessAndErrorListener, String notifyUrl) {
        sOnSuccessAndErrorListener = onSuccessAndErrorListener;
        // The same params map feeds both the unsigned order string and the signature, so the two
        // always describe the same order.
        Map<String, String> params = MyAliPayOrderTool.buildMyOrderParamMap(mAlipayAppId,
                RSA2_PRIVATE, aliPayModel.getOutTradeNo(), aliPayModel.getName(), aliPayModel.getMoney(), aliPayModel.getDetail(), notifyUrl);
        String orderParam = AliPayOrderTool.buildOrderParam(params);
        String sign = AliPayOrderTool.getSign(params, privateKey, RSA2_PRIVATE);
        // The final order string is the encoded parameters followed by "&" and the signature part.
        final String orderInfo = orderParam + "&" + sign;

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the payment page returns, which is why it runs on a separate
                // thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中发起支付，结果通过Handler回到主线程
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
