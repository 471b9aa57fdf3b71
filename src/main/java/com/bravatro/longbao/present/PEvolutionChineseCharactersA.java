/*
 * Requests the common words data for a given commoonType and hands the response to
 * EvolutionChineseCharactersActivity. getWordsCommon builds the parameter map, passes it through
 * Constant.addSign and sends the result as the request body. A loading indicator is shown when the
 * request is subscribed and dismissed when it ends, and a successful response goes to the view's
 * getWordsCommon.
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
import com.bravatro.longbao.ui.EvolutionChineseCharactersActivity;
import com.bravatro.longbao.util.Constant;
import com.bravatro.longbao.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

public class PEvolutionChineseCharactersA extends XPresent<EvolutionChineseCharactersActivity> {
    public void getWordsCommon(String commoonType) {
        Map<String, String> map = new HashMap<>();
        // The member id comes from SharedPref with an empty default and is added only when
        // non-empty, so a request without a stored id carries no memberId key at all.
        String memberID = SharedPref.getInstance().getString("memberId", "");
        if (!TextUtils.isEmpty(memberID)) {
            map.put("memberId", memberID);
        }
        map.put("commoonType", commoonType);
        map.put("version", Constant.VERSION);
        Map<String, String> body = Constant.addSign(map);
        Api.getRequestService().getWordsCommon(body).compose(XApi.<BaseResonseModel<WordsCommonBean>>getApiTransformer())
                .compose(XApi.<BaseResonseModel<WordsCommonBean>>getScheduler())
                .doOnSubscribe(subscription -> ViewUtil.showLoading(getV(), false))
                .doFinally(ViewUtil::dismissLoading).subscribe(new ApiSubscriber<BaseResonseModel<WordsCommonBean>>() {
            @Override
            protected void onFail(NetError error) {
            }

            @Override
            public void onNext(BaseResonseModel<WordsCommonBean> baseResonseModel) {
                if (getV() != null) {
                    getV().getWordsCommon(baseResonseModel);
                }
            }
        });
    }
}
