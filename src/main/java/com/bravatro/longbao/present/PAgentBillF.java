/*
 * Presenter for AgentBillFragment that fetches a month's bill summary and a paged per-special bill
 * detail. Both requests read memberId from SharedPref, put it in the map with the month and
 * version, and send the map returned by Constant.addSign. Each request passes its parsed bean to
 * its own fragment callback only while the fragment is still attached. The detail call uses a
 * separate endpoint but the same signing and XApi transformers.
 */
package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.bravatro.longbao.bean.AgentBillDetailBean;
import com.bravatro.longbao.bean.AgentBillTitleBean;
import com.bravatro.longbao.fragment.agentDetail.AgentBillFragment;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.util.Constant;

import java.util.HashMap;
import java.util.Map;

public class PAgentBillF extends XPresent<AgentBillFragment> {

    /**
     * time is sent as "month" without any check. No login check is made, so an empty memberId is
     * still sent.
     */
    public void getAgentBillData(String time) {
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
                        // getV() is null after the fragment detaches, and the response is then
                        // dropped.
                        if (getV() != null) {
                            getV().getTeacherBillBean(agentBillTitleBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * The parameters match getAgentBillData, plus the picked special and the page, which is sent
     * as the string "pageNumber" exactly as given.
     */
    public void getAgentBillDetailData(String specialId, String time, final String page) {
        String memberId = SharedPref.getInstance().getString("memberId","");
        HashMap<String,String> map = new HashMap<>();
        map.put("month",time);
        map.put("specialId",specialId);
        map.put("memberId",memberId);
        map.put("version",Constant.VERSION);
        map.put("pageNumber",page);
        Map<String, String> mapSign = Constant.addSign(map);
        // Uses a separate endpoint from getAgentBillData, with the same signing and transformers.
        Api.getRequestService().getAgentDetailBillData(mapSign)
                .compose(XApi.<AgentBillDetailBean>getApiTransformer())
                .compose(XApi.<AgentBillDetailBean>getScheduler())
                .subscribe(new ApiSubscriber<AgentBillDetailBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        error.getMessage();
                    }

                    @Override
                    public void onNext(AgentBillDetailBean agentBillDetailBean) {
                        // The page value is not passed back with the result, so the fragment has
                        // to know which page this response answers.
                        if (getV() != null) {
                            getV().getTeacherBillDetailBean(agentBillDetailBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }
}
