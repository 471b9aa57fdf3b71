/*
 * Fetches the detail of one word by id for BascWordsDetailActivity and shows a loading indicator
 * for the duration of the call. The request map always carries id and version, and carries
 * memberId only when one is stored, so the call also goes out when no member is logged in. The
 * wrapped BaseResonseModel is passed to the view whole, which leaves checking its code to the
 * view.
 */
package com.bravatro.longbao.present;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.bravatro.longbao.bean.BaseResonseModel;
import com.bravatro.longbao.bean.WordsDetailBean;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.BascWordsDetailActivity;
import com.bravatro.longbao.util.Constant;
import com.bravatro.longbao.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import org.reactivestreams.Subscription;

public class PBascWordsDetailA extends XPresent<BascWordsDetailActivity> {
    public void getWordsById(String id) {
        HashMap<String, String> map = new HashMap<>();
        String spToken = SharedPref.getInstance().getString("memberId", "");
        if (!TextUtils.isEmpty(spToken)) {
            map.put("memberId", spToken);
        }
        map.put("id", id);
        map.put("version", Constant.VERSION);
        Map<String, String> params = Constant.addSign(map);
        Api.getRequestService().getWordsById(params)
                .compose(XApi.<BaseResonseModel<WordsDetailBean>>getApiTransformer())
                .compose(XApi.<BaseResonseModel<WordsDetailBean>>getScheduler())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(@NonNull Subscription subscription) throws Exception {
                        ViewUtil.showLoading(getV(), false);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        ViewUtil.dismissLoading();
                    }
                })
                .subscribe(new ApiSubscriber<BaseResonseModel<WordsDetailBean>>() {
                    // A failed call only clears the loading indicator; the view receives nothing.
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(BaseResonseModel<WordsDetailBean> result) {
                        if (getV() != null) {
                            getV().getWordsById(result);
                        }
                    }
                });
    }
}
