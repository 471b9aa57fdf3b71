/*
 * Presenter for ChineseCharactorComSenseActivity that fetches topic data and play/purchase data
 * and passes each raw response to the activity, which does its own code checks. getWordsSpecial
 * forwards the topic response to the view's getWordsSpecial. getBuyListData asks getPlayData about
 * one topic and forwards the result with its specialId to getBuyBean. Both requests show a loading
 * view while they run. Unlike PChineseCharacterSourceF, this presenter keeps no purchase state in
 * fields.
 */
package com.bravatro.longbao.present;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.bravatro.longbao.bean.BaseResonseModel;
import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.bean.WordsSpecialBean;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.ChineseCharactorComSenseActivity;
import com.bravatro.longbao.ui.NewLoginActivity;
import com.bravatro.longbao.util.Constant;
import com.bravatro.longbao.util.ViewUtil;
import com.bravatro.longbao.widget.MyRxdialogSure;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.functions.Consumer;

import org.reactivestreams.Subscription;

public class PChineseCharactorComSenseA extends XPresent<ChineseCharactorComSenseActivity> {
    /**
     * 获取播放数据
     */
    public void getBuyListData(String specialId) {
        HashMap<String, String> params = new HashMap<>();
        String memberId = SharedPref.getInstance().getString("memberId", "");


        params.put("memberId", memberId);
        if (!TextUtils.isEmpty(memberId)) {
            params.put("memberId", memberId);
            params.put("specialId", specialId);
            params.put("version", Constant.VERSION);
            Map<String, String> stringStringMap = Constant.addSign(params);
            Api.getRequestService().getPlayData(stringStringMap)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .doOnSubscribe((Consumer<Subscription>) aLong -> {
                        ViewUtil.showLoading(getV(), false);
                    })
                    .doFinally(() -> {
                        ViewUtil.dismissLoading();
                    })
                    .subscribe(new ApiSubscriber<MusicPlayTitleBean>() {
                        @Override
                        protected void onFail(NetError error) {
                            error.getMessage();
                        }

                        @Override
                        public void onNext(MusicPlayTitleBean musicPlayTitleBean) {
                            // Every response reaches the view whatever its code; it is dropped
                            // only when getV() is null.
                            if (getV() != null) {
                                getV().getBuyBean(musicPlayTitleBean, specialId);
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }
                    });

        } else {
            // The prompt opens NewLoginActivity and dismisses itself but leaves this activity
            // open.
            MyRxdialogSure myRxdialogSure = new MyRxdialogSure(getV());
            myRxdialogSure.getTitleView().setVisibility(View.GONE);
            myRxdialogSure.getContentView().setText("您还未登录，请先登录");
            myRxdialogSure.getSureView().setText("去登录");
            myRxdialogSure.setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Router.newIntent(getV()).to(NewLoginActivity.class).launch();
                    myRxdialogSure.dismiss();
                }
            });
            myRxdialogSure.show();
        }
    }

    /**
     * memberId is optional, so guests also send this request. No code check or field update
     * happens here; the view receives the model as it is.
     */
    public void getWordsSpecial() {
        HashMap<String, String> params = new HashMap<>();
        String memberId = SharedPref.getInstance().getString("memberId", "");
        if (!TextUtils.isEmpty(memberId)) {
            params.put("memberId", memberId);
        }

        params.put("version", Constant.VERSION);
        Map<String, String> stringStringMap = Constant.addSign(params);
        Api.getRequestService().getWordsSpecial(stringStringMap)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .doOnSubscribe((Consumer<Subscription>) aLong -> {
                    ViewUtil.showLoading(getV(), false);
                })
                .doFinally(() -> {
                    ViewUtil.dismissLoading();
                })
                .subscribe(new ApiSubscriber<BaseResonseModel<WordsSpecialBean>>() {
                    // A failed request gives no view callback, so the screen keeps its current
                    // state.
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(BaseResonseModel<WordsSpecialBean> listBaseResonseModel) {
                        if (getV() != null) {
                            getV().getWordsSpecial(listBaseResonseModel);
                        }
                    }
                });
    }
}
