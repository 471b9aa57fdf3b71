/*
 * Fetches one agent's detail record for a given month and hands it to AgentYiJiDetailActivity.
 * getYiJiDetailAgent builds a string map, passes it through Constant.addSign, sends the returned
 * map via the request service, and runs the response through XApi's API and scheduler transformers
 * before delivering the AgentYiJiBean to the view.
 */
package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.bravatro.longbao.bean.AgentYiJiBean;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.AgentYiJiDetailActivity;
import com.bravatro.longbao.util.Constant;

import java.util.HashMap;
import java.util.Map;

public class PAgentYijiDetailA extends XPresent<AgentYiJiDetailActivity> {

    public void getYiJiDetailAgent(String yearDate, String memberId) {

        HashMap<String, String> map = new HashMap<>();
        // The caller's yearDate goes out under the key "month" and memberId under "agentId", so
        // the server receives the given id as an agent id.
        map.put("month", yearDate);
        map.put("agentId", memberId);
        map.put("version", Constant.VERSION);
        Map<String, String> params = Constant.addSign(map);

        Api.getRequestService().getYiJiAgentDetailData(params)
                .compose(XApi.<AgentYiJiBean>getApiTransformer())
                .compose(XApi.<AgentYiJiBean>getScheduler())
                .subscribe(new ApiSubscriber<AgentYiJiBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        error.getMessage();
                    }

                    @Override
                    public void onNext(AgentYiJiBean result) {

                        // If the view has detached before the response arrives, the result is
                        // dropped instead of being passed to a null view.
                        if (getV() != null) {
                            getV().getYiJiDetailAgent(result);
                        }

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

}
