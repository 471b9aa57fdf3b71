/*
 * Presenter for AgentErJiActivity that requests agent info for a month using the agentId stored in
 * SharedPref, then passes the result to the activity's getErJiInfo. The request map holds month,
 * agentId and version, and is sent as returned by Constant.addSign. Unlike the sibling agent
 * presenters, it closes ViewUtil's loading indicator on both failure and completion, though it
 * never shows that indicator itself.
 */
package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.bravatro.longbao.bean.AgentYiJiBean;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.AgentErJiActivity;
import com.bravatro.longbao.util.Constant;
import com.bravatro.longbao.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

public class PAgentErjiA extends XPresent<AgentErJiActivity> {
    /**
     * Requests data for one month. An empty agentId is still sent, and failures close the
     * loading indicator.
     */
    public void getErJiAgent(String month) {
        String agentId = SharedPref.getInstance().getString("agentId", "");
        HashMap<String,String> map = new HashMap<>();
        map.put("month",month);
        map.put("agentId",agentId);
        map.put("version", Constant.VERSION);
        Map<String, String> mapSign = Constant.addSign(map);
        Api.getRequestService().getErJiAgentInfoData(mapSign)
                .compose(XApi.<AgentYiJiBean>getApiTransformer())
                .compose(XApi.<AgentYiJiBean>getScheduler())
                .subscribe(new ApiSubscriber<AgentYiJiBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        error.getMessage();
                        ViewUtil.dismissLoading();
                    }

                    @Override
                    public void onNext(AgentYiJiBean agentYiJiBean) {
                        // A null view means the activity is gone. The response is then dropped,
                        // but onComplete still closes the indicator.
                        if (getV() != null) {
                            getV().getErJiInfo(agentYiJiBean);
                        }
                    }

                    // The loading indicator is closed here on completion, and in onFail on
                    // failure.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        ViewUtil.dismissLoading();
                    }
                });
    }
}
