/*
 * Presenter for YiGouDownloadFragment that asks getPlayData about a topic for a given member.
 * getPlayListData and getBuyListData build identical signed requests. They differ only in which
 * callback receives the response, getPlayBean or getBuyBean, so the fragment picks its handling by
 * the method it calls. Neither shows a loading view.
 */
package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.fragment.yiGouFragment.YiGouDownloadFragment;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.util.Constant;

import java.util.HashMap;
import java.util.Map;

public class PDownloadHistoryF extends XPresent<YiGouDownloadFragment> {
    /**
     * 获取播放数据
     */
    public void getPlayListData(String specialId,String memberId){
        HashMap<String, String> params = new HashMap<>();
        params.put("memberId",memberId);
        params.put("specialId",specialId);
        params.put("version", Constant.VERSION);
        // Every parameter must be in params before Constant.addSign, because the map it returns is
        // what gets sent.
        Map<String, String> stringStringMap = Constant.addSign(params);
        Api.getRequestService().getPlayData(stringStringMap)
                .compose(XApi.<MusicPlayTitleBean>getApiTransformer())
                .compose(XApi.<MusicPlayTitleBean>getScheduler())
                .subscribe(new ApiSubscriber<MusicPlayTitleBean>() {

                               @Override
                               protected void onFail(NetError error) {
                                   error.getMessage();
                               }

                               @Override
                               public void onNext(MusicPlayTitleBean musicPlayTitleBean) {
                                   // A detached fragment (null getV()) drops the response;
                                   // otherwise it goes to getPlayBean with its code unchecked.
                                   if (getV() != null){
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
     *获取播放数据
     */
    public void getBuyListData(String specialId,String memberId){
        HashMap<String, String> params = new HashMap<>();
        params.put("memberId",memberId);
        params.put("specialId",specialId);
        params.put("version", Constant.VERSION);
        Map<String, String> stringStringMap = Constant.addSign(params);
        Api.getRequestService().getPlayData(stringStringMap)
                .compose(XApi.<MusicPlayTitleBean>getApiTransformer())
                .compose(XApi.<MusicPlayTitleBean>getScheduler())
                .subscribe(new ApiSubscriber<MusicPlayTitleBean>() {

                               @Override
                               protected void onFail(NetError error) {
                                   error.getMessage();
                               }

                               @Override
                               public void onNext(MusicPlayTitleBean musicPlayTitleBean) {
                                   if (getV() != null){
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
