/*
 * Loads the detail of one message for the member stored in SharedPref and hands the result to
 * MessageDetailActivity. The caller's messageId and the stored memberId are signed through
 * Constant.addSign before the request is made.
 */
package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.bravatro.longbao.bean.MessageDetailBean;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.MessageDetailActivity;
import com.bravatro.longbao.util.Constant;

import java.util.HashMap;
import java.util.Map;

public class PMessageDetailA extends XPresent<MessageDetailActivity> {
    /**
     * The activity hears from this request only through getMessageDetailResult, and only while
     * getV() still returns it.
     */
    public void getMessageDetailData(String messageId) {
        //get memberId
        String memberId = SharedPref.getInstance().getString("memberId", "");
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("memberId", memberId);
        paramMap.put("messageId", messageId);
        Map<String, String> map = Constant.addSign(paramMap);
        Api.getRequestService()
                .getMessageDetailData(map)
                .compose(XApi.<MessageDetailBean>getApiTransformer())
                .compose(XApi.<MessageDetailBean>getScheduler())
                .subscribe(new ApiSubscriber<MessageDetailBean>() {
                    @Override
                    public void onNext(MessageDetailBean messageDetailBean) {
                        if (getV() != null) {
                            getV().getMessageDetailResult(messageDetailBean);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }
}
