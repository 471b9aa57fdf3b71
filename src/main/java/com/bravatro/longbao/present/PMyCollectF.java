/*
 * Drives MyCollectFragment with the same five requests as PMyCollectA, sending identical parameter
 * maps to the same endpoints and calling callbacks of the same names on the fragment. Each map is
 * signed by Constant.addSign and sent through XApi's transformer and scheduler, and onNext
 * forwards the bean only while a view is attached. The bulk clear here also overrides onComplete
 * and reads the error on failure. getMyCollectData's failure path calls ViewUtil.dismissLoading
 * after showError. The play and buy lookups still fail without notifying the fragment.
 */
package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.bean.MyCollectListBean;
import com.bravatro.longbao.bean.SubBean;
import com.bravatro.longbao.fragment.yiGouFragment.MyCollectFragment;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.util.Constant;
import com.bravatro.longbao.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * MyCollectFragment is the view returned by getV(). It receives results through
 * getCollectDeleteResult, getCollectResult, getPlayBean, getBuyBean and showError.
 */
public class PMyCollectF extends XPresent<MyCollectFragment> {
    /**
     * Sends memberId, specialId and version to getCollectDeleteData. As in PMyCollectA, specialId
     * is passed through unchanged and the SubBean goes to getCollectDeleteResult.
     */
    public void getMyCollectDataDeleteAll(String memberId, String specialId) {
        HashMap<String,String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("specialId", specialId);
        map.put("version", Constant.VERSION);
        Map<String, String> finalMap = Constant.addSign(map);
        Api.getRequestService().getCollectDeleteData(finalMap)
                .compose(XApi.<SubBean>getApiTransformer())
                .compose(XApi.<SubBean>getScheduler())
                .subscribe(new ApiSubscriber<SubBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        error.getMessage();
                        // A failed clear calls showError only while the fragment is still
                        // attached.
                        if (getV() != null) {
                            getV().showError();
                        }
                    }

                    @Override
                    public void onNext(SubBean subBean) {
                        if (getV() != null) {
                            getV().getCollectDeleteResult(subBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Deletes one item via getUnCollectData with the caller's playType. Its success and failure
     * reach the same callbacks as the bulk clear above, so the fragment cannot tell the two apart.
     */
    public void getMyCollectDataDelete(String memberId, String playType, String resourceId) {
        HashMap<String,String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("resourceId",resourceId);
        map.put("playType", playType);
        map.put("version",Constant.VERSION);
        Map<String,String> finalMap = Constant.addSign(map);
        Api.getRequestService().getUnCollectData(finalMap)
                .compose(XApi.<SubBean>getApiTransformer())
                .compose(XApi.<SubBean>getScheduler())
                .subscribe(new ApiSubscriber<SubBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        error.getMessage();
                        if (getV() != null) {
                            getV().showError();
                        }
                    }

                    @Override
                    public void onNext(SubBean subBean) {
                        if (getV() != null) {
                            getV().getCollectDeleteResult(subBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Loads the collection list with only memberId put and no version key. On success the
     * MyCollectListBean goes to getCollectResult.
     */
    public void getMyCollectData(String memberId) {
        HashMap<String,String> map = new HashMap<>();
        map.put("memberId", memberId);
        Map<String,String> finalMap = Constant.addSign(map);
        Api.getRequestService().getCollectListResultData(finalMap)
                .compose(XApi.<MyCollectListBean>getApiTransformer())
                .compose(XApi.<MyCollectListBean>getScheduler())
                .subscribe(new ApiSubscriber<MyCollectListBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        error.getMessage();
                        if (getV() != null) {
                            getV().showError();
                        }
                        // dismissLoading sits outside the getV() check, so it runs even when the
                        // fragment is detached. onNext does not call it, so after a successful
                        // load the loading state is left to the fragment.
                        ViewUtil.dismissLoading();
                    }

                    @Override
                    public void onNext(MyCollectListBean myCollectListBean) {
                        if (getV() != null) {
                            getV().getCollectResult(myCollectListBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * This lookup and getBuyListData send the same map to the getPlayData endpoint. They differ
     * only in the callback, getPlayBean or getBuyBean.
     */
    public void getPlayListData(String specialId ,String memberId) {
        HashMap<String,String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("specialId",specialId);
        map.put("version", Constant.VERSION);
        Map<String, String> finalMap = Constant.addSign(map);
        Api.getRequestService().getPlayData(finalMap)
                .compose(XApi.<MusicPlayTitleBean>getApiTransformer())
                .compose(XApi.<MusicPlayTitleBean>getScheduler())
                .subscribe(new ApiSubscriber<MusicPlayTitleBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Failures here are not reported to the fragment: neither showError nor
                        // dismissLoading is called.
                        error.getMessage();
                    }

                    @Override
                    public void onNext(MusicPlayTitleBean playTitleBean) {
                        if (getV() != null) {
                            getV().getPlayBean(playTitleBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Makes the same request as getPlayListData. The result counts as buy-list data only because
     * it arrives at getBuyBean.
     */
    public void getBuyListData(String specialId ,String memberId) {
        HashMap<String,String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("specialId",specialId);
        map.put("version", Constant.VERSION);
        Map<String, String> finalMap = Constant.addSign(map);
        Api.getRequestService().getPlayData(finalMap)
                .compose(XApi.<MusicPlayTitleBean>getApiTransformer())
                .compose(XApi.<MusicPlayTitleBean>getScheduler())
                .subscribe(new ApiSubscriber<MusicPlayTitleBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        error.getMessage();
                    }

                    @Override
                    public void onNext(MusicPlayTitleBean buyBean) {
                        if (getV() != null) {
                            getV().getBuyBean(buyBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

}
