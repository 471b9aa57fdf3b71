/*
 * Presenter for EnlightenYongThirdActivity that loads a third-level category listing and a play
 * list, and delivers each parsed bean to the matching activity callback. The category call reads
 * the member id from SharedPref itself, while the play-list call takes it from its caller. Both
 * build a HashMap of parameters that includes Constant.VERSION, send the map returned by
 * Constant.addSign, and run the XApi transformer and scheduler before subscribing. Errors end in
 * onFail and never reach the activity.
 */
package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.bravatro.longbao.bean.CategoryThirdTitleBean;
import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.EnlightenYongThirdActivity;
import com.bravatro.longbao.util.Constant;

import java.util.HashMap;
import java.util.Map;

public class PEnlightenYongThirdA extends XPresent<EnlightenYongThirdActivity> {

    public void getCategoryThirdData(String categroyId) {

        // With no stored member id this is the empty-string default, and it is still sent as
        // memberId rather than left out of the map.
        String memberId = SharedPref.getInstance().getString("memberId", "");

        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("categoryId", categroyId);
        map.put("version", Constant.VERSION);
        Map<String, String> map1 = Constant.addSign(map);

        Api.getRequestService().getCategoryThirdData(map1)
                .compose(XApi.<CategoryThirdTitleBean>getApiTransformer())
                .compose(XApi.<CategoryThirdTitleBean>getScheduler())
                .subscribe(new ApiSubscriber<CategoryThirdTitleBean>() {

                    @Override
                    protected void onFail(NetError error) {
                        String message = error.getMessage();

                    }

                    @Override
                    public void onNext(CategoryThirdTitleBean categoryThirdTitleBean) {

                        // Delivery is skipped when getV() returns null, so a response that arrives
                        // with no view available is discarded.
                        if (getV() != null) {
                            getV().getCategoryThirdBean(categoryThirdTitleBean);
                        }

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Here the caller supplies memberId, so it can differ from the value stored in SharedPref that
     * getCategoryThirdData uses.
     */
    public void getPlayListData(String specialId, String memberId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("specialId", specialId);
        map.put("version", Constant.VERSION);
        Map<String, String> map1 = Constant.addSign(map);

        Api.getRequestService().getPlayData(map1)
                .compose(XApi.<MusicPlayTitleBean>getApiTransformer())
                .compose(XApi.<MusicPlayTitleBean>getScheduler())
                .subscribe(new ApiSubscriber<MusicPlayTitleBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        String message = error.getMessage();

                    }

                    @Override
                    public void onNext(MusicPlayTitleBean musicPlayTitleBean) {
                        if (getV() != null) {
                            getV().getPlayBean(musicPlayTitleBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }
}
