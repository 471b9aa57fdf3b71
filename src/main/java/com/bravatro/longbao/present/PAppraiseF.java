/*
 * Loads the evaluations of a special page by page, and the messages of one evaluation, delivering
 * each result to AppraiseFragment. Both methods build a string map with a version key, pass it
 * through Constant.addSign, and send it through the request service with XApi's transformers.
 * Responses reach the fragment only while it is attached; failures produce no callback.
 */
package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.bravatro.longbao.bean.EvaluateBean;
import com.bravatro.longbao.bean.SubBean;
import com.bravatro.longbao.fragment.playListActivity.AppraiseFragment;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.util.Constant;

import java.util.HashMap;
import java.util.Map;

public class PAppraiseF extends XPresent<AppraiseFragment> {


    /**
     * pageNumber is passed through unchanged, so the caller tracks paging. The member id comes
     * from SharedPref and is put into the map as an empty string when none is stored.
     */
    public void getEvaluateData(String specialId,String pageNumber) {
        String spToken = SharedPref.getInstance().getString("memberId", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("specialId",specialId);
        map.put("pageNumber", pageNumber);
        map.put("memberId", spToken);
        map.put("version", Constant.VERSION);
        Map<String, String> params = Constant.addSign(map);

        Api.getRequestService().getEvaluateData(params)
                .compose(XApi.<EvaluateBean>getApiTransformer())
                .compose(XApi.<EvaluateBean>getScheduler())
                .subscribe(new ApiSubscriber<EvaluateBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        error.getMessage();
                    }

                    @Override
                    public void onNext(EvaluateBean result) {
                        // If the fragment is gone by the time the page arrives, the result is
                        // dropped.
                        if (getV() != null) {
                            getV().getEvaluateBean(result);

                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }


    /**
     * Unlike getEvaluateData, the member id here comes from the caller rather than from
     * SharedPref, so it need not match the stored login.
     */
    public void getEvaMessageData(String evaluateId, String memberId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("evaluateId", evaluateId);
        map.put("version", Constant.VERSION);
        Map<String, String> params = Constant.addSign(map);
        Api.getRequestService().getEvaMessageData(params)
                .compose(XApi.<SubBean>getApiTransformer())
                .compose(XApi.<SubBean>getScheduler())
                .subscribe(new ApiSubscriber<SubBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        error.getMessage();
                    }

                    @Override
                    public void onNext(SubBean result) {
                        if (getV() != null) {
                            // The SubBean is forwarded unchecked; any success or failure code
                            // inside it is left to getEvaMessageResult.
                            getV().getEvaMessageResult(result);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }
}
