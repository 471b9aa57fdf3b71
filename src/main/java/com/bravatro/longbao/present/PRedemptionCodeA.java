/*
 * Sends a redemption code for the stored member to the server and hands the parsed
 * RedemptionCodeBean to RedemptionCodeActivity. The request map is built, signed through
 * Constant.addSign, then run through XApi's scheduler and API transformers. Only onNext reaches
 * the view; a failed request produces no callback at all.
 */
package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.bravatro.longbao.bean.RedemptionCodeBean;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.RedemptionCodeActivity;
import com.bravatro.longbao.util.Constant;

import java.util.HashMap;
import java.util.Map;

public class PRedemptionCodeA extends XPresent<RedemptionCodeActivity> {
    public void getRedemptionCodeData(String exchangeCode){
        // memberId comes from SharedPref with an empty-string default and is always put in the
        // map, even when empty, so a logged-out user still sends the request and the server
        // decides the outcome.
        String memberId = SharedPref.getInstance().getString("memberId", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId",memberId);
        map.put("exchangeCode",exchangeCode);
        map.put("acctType", "10C");
        map.put("termType","10D");
        Map<String, String> mapAll = Constant.addSign(map);
        Api.getRequestService().getRedemptionCodeData(mapAll)
                .compose(XApi.<RedemptionCodeBean>getScheduler())
                .compose(XApi.<RedemptionCodeBean>getApiTransformer())
                .subscribe(new ApiSubscriber<RedemptionCodeBean>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(RedemptionCodeBean bean) {
                        // The null check drops a response that arrives when no view is attached.
                        if (getV() != null) {
                            getV().getRedemptionCodeResult(bean);
                        }
                    }
                });

    }
}
