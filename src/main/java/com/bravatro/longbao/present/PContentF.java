/*
 * Presenter for the search ContentFragment with three signed requests, each delivering to its own
 * fragment callback. getSearchContentData runs a paged keyword search. getPlayListData and
 * getBuyListData send the same getPlayData request for a topic and differ only in whether the
 * result goes to getPlayBean or getBuyBean. None of them shows a loading view, and failures reach
 * no callback.
 */
package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.vondear.rxtool.RxDataTool;
import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.bean.SearchContentBean;
import com.bravatro.longbao.fragment.searchActivity.ContentFragment;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.util.Constant;

import java.util.HashMap;
import java.util.Map;

public class PContentF extends XPresent<ContentFragment> {
    /**
     * An empty keyword returns before any request, so no getSearchContent callback follows. page
     * is sent as given, and memberId is added only when stored.
     */
    public void getSearchContentData(String keyWord, String page) {
        String memberId = SharedPref.getInstance().getString("memberId", "");
        if (RxDataTool.isEmpty(keyWord)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("keyword", keyWord);
        params.put("version", Constant.VERSION);
        if (!RxDataTool.isEmpty(memberId)) {
            params.put("memberId", memberId);
        }
        Map<String, String> stringStringMap = Constant.addSign(params);
        // Constant.addSign's result, not params, is sent, so all parameters are put before it.
        Api.getRequestService().getSearchContentData(stringStringMap)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<SearchContentBean>() {

                               @Override
                               protected void onFail(NetError error) {
                                   error.getMessage();
                               }

                               @Override
                               public void onNext(SearchContentBean searchContentBean) {
                                   // The result is dropped if the fragment has detached before the
                                   // response arrives.
                                   if (getV() != null) {
                                       getV().getSearchContent(searchContentBean);
                                   }
                               }

                               @Override
                               public void onComplete() {
                                   super.onComplete();
                               }
                           }
                );
    }

    /**
     * 获取播放数据
     */
    public void getPlayListData(String specialId, String memberId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("specialId", specialId);
        params.put("version", Constant.VERSION);
        Map<String, String> stringStringMap = Constant.addSign(params);
        Api.getRequestService().getPlayData(stringStringMap)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<MusicPlayTitleBean>() {

                               @Override
                               protected void onFail(NetError error) {
                                   error.getMessage();
                               }

                               @Override
                               public void onNext(MusicPlayTitleBean musicPlayTitleBean) {
                                   if (getV() != null) {
                                       // The response goes to getPlayBean with its code unchecked;
                                       // any code handling is left to the fragment.
                                       getV().getPlayBean(musicPlayTitleBean);
                                   }
                               }

                               @Override
                               public void onComplete() {
                                   super.onComplete();
                               }
                           }
                );
    }

    /**
     * 获取播放数据
     */
    public void getBuyListData(String specialId, String memberId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("specialId", specialId);
        params.put("version", Constant.VERSION);
        Map<String, String> stringStringMap = Constant.addSign(params);
        Api.getRequestService().getPlayData(stringStringMap)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<MusicPlayTitleBean>() {

                               @Override
                               protected void onFail(NetError error) {
                                   error.getMessage();
                               }

                               @Override
                               public void onNext(MusicPlayTitleBean musicPlayTitleBean) {
                                   if (getV() != null) {
                                       getV().getBuyBean(musicPlayTitleBean);
                                   }
                               }

                               @Override
                               public void onComplete() {
                                   super.onComplete();
                               }
                           }
                );
    }

}
