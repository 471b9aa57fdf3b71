/*
 * Presenter for AgentYijiActivity that requests a month's agent info for the agentId stored in
 * SharedPref and passes the AgentYiJiBean to the activity's getYiJiAgent. It follows the same
 * steps as PAgentErjiA but calls getYiJiAgentInfoData and closes no loading indicator.
 */
package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.bravatro.longbao.bean.AgentYiJiBean;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.AgentYijiActivity;
import com.bravatro.longbao.util.Constant;

import java.util.HashMap;
import java.util.Map;

public class PAgentYijiA extends XPresent<AgentYijiActivity> {


    /**
     * time is sent as "month", and an empty agentId is sent unchanged.
     */
    public void getYiJiAgent(String time) {
        String agentId =  SharedPref.getInstance().getString("agentId","");
        HashMap<String,String> map = new HashMap<>();
        map.put("month",time);
        map.put("agentId",agentId);
        map.put("version",Constant.VERSION);
        Map<String, String> mapSign = Constant.addSign(map);
        Api.getRequestService().getYiJiAgentInfoData(mapSign)
                .compose(XApi.<AgentYiJiBean>getApiTransformer())
                .compose(XApi.<AgentYiJiBean>getScheduler())
                .subscribe(new ApiSubscriber<AgentYiJiBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        error.getMessage();
                    }

                    @Override
                    public void onNext(AgentYiJiBean agentYiJiBean) {
                        // A null view means the activity has gone, so the result is dropped.
                        if (getV() != null) {
                            getV().getYiJiAgent(agentYiJiBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }
}
