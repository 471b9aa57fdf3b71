/*
 * Loads the detail of one word entry by id and delivers the wrapped WordsDetailBean to
 * SingleChineseCharacterActivity. A loading indicator is shown when the request is subscribed and
 * dismissed in doFinally, so it closes on success, error or disposal alike. Errors reach no view
 * method; only onNext forwards the response.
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
import com.bravatro.longbao.ui.SingleChineseCharacterActivity;
import com.bravatro.longbao.util.Constant;
import com.bravatro.longbao.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

public class PSingleChineseCharacterA extends XPresent<SingleChineseCharacterActivity> {

    public void getWordsById(String itemId){
        HashMap<String, String> map = new HashMap<>();
        String memberId = SharedPref.getInstance().getString("memberId", "");
        // memberId is optional here: a logged-out user, whose stored id is empty, still gets the
        // detail, and the signed map simply has no memberId key.
        if (!TextUtils.isEmpty(memberId)) {
            map.put("memberId",memberId);
        }
        map.put("id",itemId);
        map.put("version", Constant.VERSION);
        Map<String,String> mapAll = Constant.addSign(map);
        Api.getRequestService().getWordsById(mapAll)
                .compose(XApi.<BaseResonseModel<WordsDetailBean>>getApiTransformer())
                .compose(XApi.<BaseResonseModel<WordsDetailBean>>getScheduler())
                .doOnSubscribe(s -> ViewUtil.showLoading(getV(), false))
                .doFinally(() -> ViewUtil.dismissLoading())
                .subscribe(new ApiSubscriber<BaseResonseModel<WordsDetailBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(BaseResonseModel<WordsDetailBean> Bean) {
                        // Skip delivery when the view is no longer attached.
                        if (getV()!=null){
                            getV().getWordsById(Bean);
                        }
                    }
                });
    }
}
