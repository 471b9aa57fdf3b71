/*
 * Handles a play-list screen's remote actions for one special: subscribe, unsubscribe, collect,
 * uncollect and loading the special's details. Every method puts memberId, specialId and version
 * into a map, signs it with Constant.addSign and sends the returned map. It then passes the reply
 * bean to a matching PlayListActivity callback. The four toggle requests share SubBean and differ
 * only in endpoint and callback, and a failure in any of the five calls produces no view callback
 * or message. Only getSpecialInfoData shows a loading indicator, and it is the only call that can
 * go out without a member id.
 */
package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.vondear.rxtool.RxDataTool;
import com.bravatro.longbao.bean.SpecialInfoBean;
import com.bravatro.longbao.bean.SubBean;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.PlayListActivity;
import com.bravatro.longbao.util.Constant;
import com.bravatro.longbao.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

public class PPlayListA extends XPresent<PlayListActivity> {

    /**
     * Subscribe and unsubscribe are separate endpoints, and this presenter keeps no state, so the
     * view chooses which one to call.
     */
    public void getSubData(String memberId, String specialId) {
        HashMap<String, String> map1 = new HashMap();
        map1.put("memberId", memberId);
        map1.put("specialId", specialId);
        map1.put("version", Constant.VERSION);
        Map<String, String> map2 = Constant.addSign(map1);
        Api.getRequestService().getSubData(map2)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<SubBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failed subscribe reaches neither the user nor the view, so the screen
                        // keeps whatever state it showed.
                        String msg = error.getMessage();
                    }

                    @Override
                    public void onNext(SubBean bean) {
                        if (getV() != null) {
                            getV().getSubResult(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

    }

    /**
     * Uses the same map as getSubData; only the endpoint and the getUnSubResult callback differ.
     */
    public void getUnSubData(String memberId, String specialId) {
        HashMap<String, String> map1 = new HashMap();
        map1.put("memberId", memberId);
        map1.put("specialId", specialId);
        map1.put("version", Constant.VERSION);
        Map<String, String> map2 = Constant.addSign(map1);
        Api.getRequestService().getUnSubData(map2)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<SubBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        String msg = error.getMessage();
                    }

                    @Override
                    public void onNext(SubBean bean) {
                        if (getV() != null) {
                            getV().getUnSubResult(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

    }

    /**
     * Collect and uncollect mirror subscribe and unsubscribe: they take the same parameters and
     * get SubBean replies, but use their own endpoints and callbacks.
     */
    public void getCollectData(String memberId, String specialId) {
        HashMap<String, String> map1 = new HashMap();
        map1.put("memberId", memberId);
        map1.put("specialId", specialId);
        map1.put("version", Constant.VERSION);
        Map<String, String> map2 = Constant.addSign(map1);
        Api.getRequestService().getCollectData(map2)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<SubBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        String msg = error.getMessage();
                    }

                    @Override
                    public void onNext(SubBean bean) {
                        if (getV() != null) {
                            getV().getCollectResult(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

    }

    /**
     * Uses the same parameters as getCollectData; only the endpoint and getUnCollectResult differ.
     */
    public void getUnCollectData(String memberId, String specialId) {
        HashMap<String, String> map1 = new HashMap();
        map1.put("memberId", memberId);
        map1.put("specialId", specialId);
        map1.put("version", Constant.VERSION);
        Map<String, String> map2 = Constant.addSign(map1);
        Api.getRequestService().getUnCollectData(map2)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<SubBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        String msg = error.getMessage();
                    }

                    @Override
                    public void onNext(SubBean bean) {
                        if (getV() != null) {
                            getV().getUnCollectResult(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

    }

    /**
     * The parameter order is specialId then memberId, the reverse of the other methods here.
     */
    public void getSpecialInfoData(String specialId, String memberId) {
        HashMap<String, String> map1 = new HashMap();
        // memberId is added only when RxDataTool.isEmpty reports it as non-empty. When no id is
        // supplied, the map holds just specialId and version before signing.
        if (!RxDataTool.isEmpty(memberId)){
            map1.put("memberId", memberId);
        }
        map1.put("specialId", specialId);
        map1.put("version", Constant.VERSION);
        Map<String, String> map2 = Constant.addSign(map1);
        Api.getRequestService().getSpecialInfoData(map2)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .doOnSubscribe(subscription -> {
                            ViewUtil.showLoading(getV(), false);
                        }
                )
                .doFinally(() -> {
                    ViewUtil.dismissLoading();
                })
                .subscribe(new ApiSubscriber<SpecialInfoBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        String msg = error.getMessage();
                    }
                    @Override
                    public void onNext(SpecialInfoBean bean) {
                        if (getV() != null) {
                            // getSpecialBean receives the details whether or not a memberId was
                            // sent.
                            getV().getSpecialBean(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

    }

}
