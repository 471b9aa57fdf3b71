/*
 * Loads and changes the play history shown by PlayHistoryFragment, and fetches play data for one
 * specialId. Each method builds a parameter map, passes it through Constant.addSign and sends the
 * result to one request on Api.getRequestService(). The response goes through XApi's transformer
 * and scheduler and is then handed to one callback on the fragment. Only the two history requests
 * tell the fragment about failures, through showError; the two play data requests give no callback
 * on failure. No state is kept between calls.
 */
package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.bravatro.longbao.bean.HistoryBean;
import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.bean.SubBean;
import com.bravatro.longbao.fragment.mainActivity.PlayHistoryFragment;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.util.Constant;

import java.util.HashMap;
import java.util.Map;

/**
 * 逻辑层
 */
public class PHistoryF extends XPresent<PlayHistoryFragment> {
    /**
     * Unlike the other requests here, the history request carries only memberId and no version
     * field.
     */
    public void getHistoryData(String memberId) {
        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        Map<String, String> body = Constant.addSign(map);
        Api.getRequestService().getHistoryData(body)
                .compose(XApi.<HistoryBean>getApiTransformer())
                .compose(XApi.<HistoryBean>getScheduler())
                .subscribe(new ApiSubscriber<HistoryBean>() {
                    // A failed history load is reported to the fragment through showError, so the
                    // fragment hears of the failure instead of waiting for getHistoryBean.
                    @Override
                    protected void onFail(NetError error) {
                        String desc = error.getMessage();
                        // getV() can be null if the fragment was detached before the response
                        // arrived, so every callback checks it before calling into the view.
                        if (getV() != null) {
                            getV().showError();
                        }
                    }

                    @Override
                    public void onNext(HistoryBean bean) {
                        if (getV() != null) {
                            getV().getHistoryBean(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Deletes one history entry, identified by resourceId, for the member. The SubBean result goes
     * to getHistoryDeleteResult, and a failure goes to showError in the same way as a failed load.
     */
    public void getHistoryDataDelete(String memberId, String resourceId) {
        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("resourceId", resourceId);
        map.put("version", Constant.VERSION);
        Map<String, String> body = Constant.addSign(map);
        Api.getRequestService().getHistoryDeleteData(body)
                .compose(XApi.<SubBean>getApiTransformer())
                .compose(XApi.<SubBean>getScheduler())
                .subscribe(new ApiSubscriber<SubBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        String desc = error.getMessage();
                        if (getV() != null) {
                            getV().showError();
                        }
                    }

                    @Override
                    public void onNext(SubBean subBean) {
                        if (getV() != null) {
                            getV().getHistoryDeleteResult(subBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Fetches play data for the given specialId and passes it to the fragment's getPlayBean. A
     * failed request leaves the fragment without any callback.
     */
    public void getPlayListData(String specialId, String memberId) {
        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("specialId", specialId);
        map.put("version", Constant.VERSION);
        Map<String, String> body = Constant.addSign(map);
        Api.getRequestService().getPlayData(body)
                .compose(XApi.<MusicPlayTitleBean>getApiTransformer())
                .compose(XApi.<MusicPlayTitleBean>getScheduler())
                .subscribe(new ApiSubscriber<MusicPlayTitleBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        String desc = error.getMessage();
                    }

                    @Override
                    public void onNext(MusicPlayTitleBean bean) {
                        if (getV() != null) {
                            getV().getPlayBean(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Sends the same getPlayData request with the same fields as getPlayListData. The only
     * difference is that the bean goes to getBuyBean, so the fragment can tell which call the
     * result belongs to.
     */
    public void getBuyListData(String specialId, String memberId) {
        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("specialId", specialId);
        map.put("version", Constant.VERSION);
        Map<String, String> body = Constant.addSign(map);
        Api.getRequestService().getPlayData(body)
                .compose(XApi.<MusicPlayTitleBean>getApiTransformer())
                .compose(XApi.<MusicPlayTitleBean>getScheduler())
                .subscribe(new ApiSubscriber<MusicPlayTitleBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        String desc = error.getMessage();
                    }

                    @Override
                    public void onNext(MusicPlayTitleBean bean) {
                        if (getV() != null) {
                            getV().getBuyBean(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }
}
