/*
 * Runs the network requests behind MainActivity: play data and special info for a specialId, the
 * member's device id data, the ZengSongHaiBao and LingQu requests, and a notice page. Each method
 * builds a parameter map, passes it through Constant.addSign and sends the result to one request
 * on Api.getRequestService(). After XApi's transformer and scheduler, the bean goes to a matching
 * MainActivity callback if the view is still attached. Several methods close a loading indicator,
 * but only getNoticePage opens one itself. No state is kept between calls.
 */
package com.bravatro.longbao.present;

import android.app.Activity;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.bravatro.longbao.bean.DeviceIdTitleBean;
import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.bean.NoticePageBean;
import com.bravatro.longbao.bean.SpecialInfoBean;
import com.bravatro.longbao.bean.ZhuanShuErJiBean;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.MainActivity;
import com.bravatro.longbao.util.Constant;
import com.bravatro.longbao.util.ViewUtil;
import com.bravatro.longbao.widget.IOSToast;

import java.util.HashMap;
import java.util.Map;

/**
 * 逻辑层
 */
public class PMainA extends XPresent<MainActivity> {
    /**
     * Uses the same request and fields as PHistoryF.getPlayListData. Here the bean goes to
     * MainActivity's getPlayBean, and a failure produces no callback.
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
                        // Every callback checks getV() because the activity may be detached before
                        // the response arrives; the bean is then dropped.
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
     * Requests the device id data for memberId and delivers it to getDeviceIDBean. The caller
     * supplies memberId, unlike getLingQuData, which reads it from SharedPref.
     */
    public void getDeviceIdData(String memberId) {
        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("version", Constant.VERSION);
        Map<String, String> body = Constant.addSign(map);
        Api.getRequestService().getDeviceIdData(body)
                .compose(XApi.<DeviceIdTitleBean>getApiTransformer())
                .compose(XApi.<DeviceIdTitleBean>getScheduler())
                .subscribe(new ApiSubscriber<DeviceIdTitleBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        String desc = error.getMessage();
                    }

                    @Override
                    public void onNext(DeviceIdTitleBean bean) {
                        if (getV() != null) {
                            getV().getDeviceIDBean(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

    }

    /**
     * Sends a request with no parameters of its own, only what Constant.addSign adds, and passes
     * the ZhuanShuErJiBean to getZengSongResult.
     */
    public void getZengSongHaiBaoData() {
        Map<String, String> map = new HashMap<>();

        Map<String, String> body = Constant.addSign(map);
        Api.getRequestService().getZengSongHaiBaoData(body)
                .compose(XApi.<ZhuanShuErJiBean>getApiTransformer())
                .compose(XApi.<ZhuanShuErJiBean>getScheduler())
                .subscribe(new ApiSubscriber<ZhuanShuErJiBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        String desc = error.getMessage();
                        // This method never shows a loading indicator, but a failure dismisses
                        // one, so an indicator opened before the call does not stay up after an
                        // error. On success it is not dismissed here.
                        ViewUtil.dismissLoading();
                    }

                    @Override
                    public void onNext(ZhuanShuErJiBean bean) {
                        if (getV() != null) {
                            getV().getZengSongResult(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    public void getLingQuData() {
        // memberId is read from SharedPref with an empty default and is sent even when empty,
        // unlike the words requests, which drop the key.
        String memberId = SharedPref.getInstance().getString("memberId", "");
        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        // tremType is sent with the fixed value 10A, and no version field is added.
        map.put("tremType", "10A");
        Map<String, String> body = Constant.addSign(map);
        Api.getRequestService().getLingQuHaiBaoData(body)
                .compose(XApi.<ZhuanShuErJiBean>getApiTransformer())
                .compose(XApi.<ZhuanShuErJiBean>getScheduler())
                .subscribe(new ApiSubscriber<ZhuanShuErJiBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        String desc = error.getMessage();
                        ViewUtil.dismissLoading();
                    }

                    @Override
                    public void onNext(ZhuanShuErJiBean bean) {
                        if (getV() != null) {
                            getV().getLingQuResult(bean);
                        }
                    }

                    // Unlike getZengSongHaiBaoData, this request dismisses the indicator on
                    // completion as well as on failure, so it is closed however the request ends.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        ViewUtil.dismissLoading();
                    }
                });
    }

    public void getNoticePage() {
        Map<String, String> map = new HashMap<>();
        Map<String, String> body = Constant.addSign(map);
        // The indicator is shown when the request is subscribed, and doFinally dismisses it once
        // the stream ends for any reason. onComplete also calls dismissLoading, so on success it
        // runs twice.
        Api.getRequestService().getNoticePage(body)
                .compose(XApi.<NoticePageBean>getApiTransformer())
                .compose(XApi.<NoticePageBean>getScheduler())
                .doOnSubscribe(subscription -> ViewUtil.showLoading(getV(), false))
                .doFinally(ViewUtil::dismissLoading)
                .subscribe(new ApiSubscriber<NoticePageBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        String desc = error.getMessage();
                    }

                    @Override
                    public void onNext(NoticePageBean bean) {
                        // A response is delivered only when isSuccess() is true. Otherwise a
                        // failure toast is shown on MainActivity, which is cast to Activity for
                        // IOSToast.
                        if (bean.isSuccess()) {
                            if (getV() != null) {
                                getV().getNoticePage(bean);
                            }
                        } else {
                            IOSToast.showFail(((Activity) getV()), "服务器返回数据失败");
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        ViewUtil.dismissLoading();
                    }
                });
    }

    /**
     * Fetches the special info for specialId and memberId and passes it to getSpecialBean.
     * Failures are not reported to the activity.
     */
    public void getSpecialInfoData(String specialId, String memberId) {
        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("specialId", specialId);
        map.put("version", Constant.VERSION);
        Map<String, String> body = Constant.addSign(map);
        Api.getRequestService().getSpecialInfoData(body)
                .compose(XApi.<SpecialInfoBean>getApiTransformer())
                .compose(XApi.<SpecialInfoBean>getScheduler())
                .subscribe(new ApiSubscriber<SpecialInfoBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        String desc = error.getMessage();
                    }

                    @Override
                    public void onNext(SpecialInfoBean bean) {
                        if (getV() != null) {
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
