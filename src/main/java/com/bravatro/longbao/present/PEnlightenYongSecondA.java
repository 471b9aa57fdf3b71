/*
 * Presenter for EnlightenYongSecondActivity that fetches a category listing for a category id and
 * a play list for a special and member, then hands each parsed bean to the activity. Both methods
 * build a parameter map, pass it through Constant.addSign and send only the map that call returns.
 * Each request then goes through XApi's transformer and scheduler compose steps before
 * subscribing. Failures reach onFail but are not passed on, so the view only hears about
 * successful responses.
 */
package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.bravatro.longbao.bean.CategoryErTitleBean;
import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.EnlightenYongSecondActivity;
import com.bravatro.longbao.util.Constant;

import java.util.HashMap;
import java.util.Map;

public class PEnlightenYongSecondA extends XPresent<EnlightenYongSecondActivity> {

    /**
     * The category id travels as its own argument next to an otherwise empty parameter map, so
     * whatever Constant.addSign returns for an empty map is the only extra data in the request.
     */
    public void getCategoryErData(String categroyId) {
        Map<String, String> map = new HashMap<>();
        Map<String, String> map1 = Constant.addSign(map);
        Api.getRequestService().getCategoryErData(categroyId,map1)
                .compose(XApi.<CategoryErTitleBean>getApiTransformer())
                .compose(XApi.<CategoryErTitleBean>getScheduler())
                .subscribe(new ApiSubscriber<CategoryErTitleBean>() {

                    @Override
                    protected void onFail(NetError error) {
                        String message = error.getMessage();

                    }

                    @Override
                    public void onNext(CategoryErTitleBean categoryErTitleBean) {

                        // The result arrives asynchronously and the view may no longer be there;
                        // when getV() returns null the bean is dropped.
                        if (getV() != null) {
                            getV().getCategoryErBean(categoryErTitleBean);
                        }

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Member id, special id and the fixed Constant.VERSION go into the map; a null argument is
     * stored as a null value, since HashMap allows null values.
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
