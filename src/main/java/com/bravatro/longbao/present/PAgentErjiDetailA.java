/*
 * Presenter for AgentErJiDetailActivity that fetches a month's detail data for the stored agentId
 * and hands the AgentYiJiBean to the activity's getErJiDetailAgent. It puts month, agentId and
 * version in a map and sends the map returned by Constant.addSign to getErJiAgentDetailData.
 */
package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.bravatro.longbao.bean.AgentYiJiBean;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.AgentErJiDetailActivity;
import com.bravatro.longbao.util.Constant;

import java.util.HashMap;
import java.util.Map;

public class PAgentErjiDetailA extends XPresent<AgentErJiDetailActivity> {

    /**
     * No loading indicator is used here, and an empty agentId is sent unchanged.
     */
    public void getErJiDetailAgent(String time) {
        String agentId = SharedPref.getInstance().getString("agentId","");
        HashMap<String,String> map = new HashMap<>();
        map.put("month",time);
        map.put("agentId",agentId);
        map.put("version",Constant.VERSION);
        Map<String, String> mapSign = Constant.addSign(map);
        Api.getRequestService().getErJiAgentDetailData(mapSign)
                .compose(XApi.<AgentYiJiBean>getApiTransformer())
                .compose(XApi.<AgentYiJiBean>getScheduler())
                .subscribe(new ApiSubscriber<AgentYiJiBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        error.getMessage();
                    }

                    @Override
                    public void onNext(AgentYiJiBean agentYiJiBean) {
                        // The null check drops any result that arrives after the activity is gone.
                        if (getV() != null) {
                            getV().getErJiDetailAgent(agentYiJiBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }
}
