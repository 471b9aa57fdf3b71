/*
 * Loads the paged list of all specials and, for one special, its play data, delivering each
 * response to AllSpecialActivity. Every request is a string map with a version entry, passed
 * through Constant.addSign and sent via Api.getRequestService(), then run through XApi's API and
 * scheduler transformers. Failures reach no view callback. Successful results go to a view method
 * chosen per request, and only while the view is still attached.
 */
package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.bravatro.longbao.bean.AllSpecialBean;
import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.AllSpecialActivity;
import com.bravatro.longbao.util.Constant;

import java.util.HashMap;
import java.util.Map;

public class PAllSpecialA extends XPresent<AllSpecialActivity> {

    public void getSpecialPopularData(String pageNumber) {
        HashMap<String, String> map = new HashMap<>();
        // The member id is read from SharedPref; when none is stored it is put into the map as an
        // empty string rather than left out, unlike getWordsById, which omits the key.
        String spToken = SharedPref.getInstance().getString("memberId", "");
        map.put("memberId", spToken);
        map.put("pageNumber", pageNumber);
        map.put("version", Constant.VERSION);
        Map<String, String> params = Constant.addSign(map);

        Api.getRequestService().getAllSpecialData(params)
                .compose(XApi.<AllSpecialBean>getApiTransformer())
                .compose(XApi.<AllSpecialBean>getScheduler())
                .subscribe(new ApiSubscriber<AllSpecialBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        error.getMessage();
                    }

                    @Override
                    public void onNext(AllSpecialBean result) {

                        // Skips delivery when the view has detached before the response arrived.
                        if (getV() != null) {
                            getV().getSpecialAllBean(result);
                        }

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

    }


    /**
     * Calls the same getPlayData endpoint with the same keys as getPlayListData and differs only
     * in handing the result to getBuyBean.
     */
    public void getBuyListData(String specialId, String memberId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("specialId", specialId);
        map.put("version", Constant.VERSION);
        Map<String, String> params = Constant.addSign(map);
        Api.getRequestService().getPlayData(params)
                .compose(XApi.<MusicPlayTitleBean>getApiTransformer())
                .compose(XApi.<MusicPlayTitleBean>getScheduler())
                .subscribe(new ApiSubscriber<MusicPlayTitleBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        error.getMessage();
                    }

                    @Override
                    public void onNext(MusicPlayTitleBean result) {
                        if (getV() != null) {
                            getV().getBuyBean(result);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

    }

    /**
     * Same request as getBuyListData; the response goes to getPlayBean, so the view can tell which
     * action started the call by which callback fires.
     */
    public void getPlayListData(String specialId, String memberId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("specialId", specialId);
        map.put("version", Constant.VERSION);
        Map<String, String> params = Constant.addSign(map);
        Api.getRequestService().getPlayData(params)
                .compose(XApi.<MusicPlayTitleBean>getApiTransformer())
                .compose(XApi.<MusicPlayTitleBean>getScheduler())
                .subscribe(new ApiSubscriber<MusicPlayTitleBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        error.getMessage();
                    }

                    @Override
                    public void onNext(MusicPlayTitleBean result) {
                        if (getV() != null) {
                            getV().getPlayBean(result);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

    }
}
