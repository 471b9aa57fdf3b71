/*
 * Serves MyCollectActivity's collection screen: loading the member's list, removing one item,
 * clearing by special, and fetching play data for an entry. Each method signs a parameter map with
 * Constant.addSign and sends the result through XApi's transformer and scheduler, then hands the
 * bean to one view callback if a view is attached. Removal and clearing both report to
 * getCollectDeleteResult, so the activity handles them alike. The list and delete requests call
 * showError on failure, while the play and buy lookups fail without telling the view.
 */
package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.bean.MyCollectListBean;
import com.bravatro.longbao.bean.SubBean;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.MyCollectActivity;
import com.bravatro.longbao.util.Constant;

import java.util.HashMap;
import java.util.Map;

public class PMyCollectA extends XPresent<MyCollectActivity> {
    /**
     * Removes one item through the getUnCollectData endpoint that PMusicPlayA.getUnCollectData
     * also uses. Here playType comes from the caller instead of being fixed at "10A".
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
                        // A failed delete calls showError on the view, unlike the play and buy
                        // lookups below.
                        if (getV() != null) {
                            getV().showError();
                        }
                    }

                    @Override
                    public void onNext(SubBean subBean) {
                        if (getV() != null) {
                            // Single and bulk deletion both report here, so getCollectDeleteResult
                            // receives a SubBean without knowing which request produced it.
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
     * Clears every collection of the member, as PMyCollectF does: "*" is sent as the specialId.
     */
    public void getMyCollectDataDeleteAll(String memberId, String specialId) {
        // The caller's specialId is sent unchanged, and this method puts no value of its own in
        // its place. Whatever selects the items to clear must come from the caller.
        HashMap<String,String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("specialId", specialId);
        map.put("version",Constant.VERSION);
        Map<String,String> finalMap = Constant.addSign(map);
        // This subscriber has no onComplete override, and on failure it only calls showError.
        Api.getRequestService().getCollectDeleteData(finalMap)
                .compose(XApi.<SubBean>getApiTransformer())
                .compose(XApi.<SubBean>getScheduler())
                .subscribe(new ApiSubscriber<SubBean>() {
                    @Override
                    protected void onFail(NetError error) {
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
                });
    }

    /**
     * Loads the member's collection list with only memberId put, with no version key. The
     * MyCollectListBean goes to getCollectResult, and a failure calls showError.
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
     * getPlayListData and getBuyListData send identical maps to the same getPlayData endpoint.
     * They differ only in handing the bean to getPlayBean or to getBuyBean, so the callback that
     * is reached tells the activity what the data was requested for.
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
                        // These two lookups fail silently: no showError is called, unlike the list
                        // and delete requests above.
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
