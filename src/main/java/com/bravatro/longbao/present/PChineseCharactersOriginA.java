/*
 * Presenter for ChineseCharactersOriginActivity with a single request. getWordsCommon sends a
 * signed query for the given type and passes the response to the activity's getWordsCommon. A
 * loading view covers the request from subscribe until doFinally, and failures give no callback.
 */
package com.bravatro.longbao.present;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.bravatro.longbao.bean.BaseResonseModel;
import com.bravatro.longbao.bean.WordsCommonBean;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.ChineseCharactersOriginActivity;
import com.bravatro.longbao.util.Constant;
import com.bravatro.longbao.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.functions.Consumer;

import org.reactivestreams.Subscription;

public class PChineseCharactersOriginA extends XPresent<ChineseCharactersOriginActivity> {
    /**
     * memberId is sent only when one is stored, so guests can make the call too. The type goes
     * under the key commoonType, spelled as shown.
     */
    public void getWordsCommon(String type) {
        HashMap<String, String> params = new HashMap<>();
        String memberId = SharedPref.getInstance().getString("memberId", "");
        if (!TextUtils.isEmpty(memberId)) {
            params.put("memberId", memberId);
        }

        params.put("commoonType", type);
        params.put("version", Constant.VERSION);
        Map<String, String> stringStringMap = Constant.addSign(params);
        Api.getRequestService().getWordsCommon(stringStringMap)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .doOnSubscribe((Consumer<Subscription>) aLong -> {
                    ViewUtil.showLoading(getV(), false);
                })
                .doFinally(() -> {
                    ViewUtil.dismissLoading();
                })
                .subscribe(new ApiSubscriber<BaseResonseModel<WordsCommonBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(BaseResonseModel<WordsCommonBean> model) {
                        // The model is forwarded with its code unchecked, and it is dropped if the
                        // view has already detached.
                        if (getV() != null) {
                            getV().getWordsCommon(model);
                        }
                    }
                });


    }
}
