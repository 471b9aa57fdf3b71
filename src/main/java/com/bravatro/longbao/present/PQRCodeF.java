/*
 * Loads agent information for the QR code fragment. The stored member id and the version are
 * signed through Constant.addSign and sent to the agent-info endpoint. A successful AgentInfoBean
 * goes to getAgentInfoSuccessData.
 */
package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.bravatro.longbao.bean.AgentInfoBean;
import com.bravatro.longbao.fragment.agentDetail.QRCodeFragment;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.util.Constant;

import java.util.HashMap;
import java.util.Map;

public class PQRCodeF extends XPresent<QRCodeFragment> {
    public PQRCodeF() {
    }

    public void getAgentInfoData() {
        // The member id comes from SharedPref, not from the caller. If none is stored, the request
        // is still sent with the default value.
        String memberId = SharedPref.getInstance().getString("memberId", "");
        Map<String, String> map1 = new HashMap();
        map1.put("memberId", memberId);
        map1.put("version", Constant.VERSION);
        Map<String, String> map2 = Constant.addSign(map1);
        Api.getRequestService().getAgentInfoData(map2)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<AgentInfoBean>() {
                    // Failures are ignored, so the fragment keeps its previous state when the call
                    // fails.
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(AgentInfoBean bean) {
                        if (getV() != null) {
                            getV().getAgentInfoSuccessData(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

    }
}
