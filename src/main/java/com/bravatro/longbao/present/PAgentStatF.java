/*
 * Presenter for AgentStatFragment that fetches a month's statistics for the stored memberId and
 * hands the AgentBillTitleBean to the fragment's getTeacherStatBean. It calls the same
 * getAgentBillData endpoint with the same month, memberId and version fields as
 * PAgentBillF.getAgentBillData. The two differ only in which fragment callback receives the
 * result.
 */
package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.bravatro.longbao.bean.AgentBillTitleBean;
import com.bravatro.longbao.fragment.agentDetail.AgentStatFragment;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.util.Constant;

import java.util.HashMap;
import java.util.Map;

public class PAgentStatF extends XPresent<AgentStatFragment> {

    /**
     * time is sent as "month", and an empty memberId is sent unchanged because there is no login
     * check.
     */
    public void getAgentstatData(String time) {
        String memberId = SharedPref.getInstance().getString("memberId","");
        HashMap<String,String> map = new HashMap<>();
        map.put("month",time);
        map.put("memberId",memberId);
        map.put("version", Constant.VERSION);
        Map<String, String> mapSign = Constant.addSign(map);
        Api.getRequestService().getAgentBillData(mapSign)
                .compose(XApi.<AgentBillTitleBean>getApiTransformer())
                .compose(XApi.<AgentBillTitleBean>getScheduler())
                .subscribe(new ApiSubscriber<AgentBillTitleBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        error.getMessage();
                    }

                    @Override
                    public void onNext(AgentBillTitleBean agentBillTitleBean) {
                        // Skipped when the fragment has detached, so late responses are dropped.
                        if (getV() != null) {
                            getV().getTeacherStatBean(agentBillTitleBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }
}
