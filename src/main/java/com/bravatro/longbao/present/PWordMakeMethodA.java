/*
 * Presenter that loads WordsCommonBean data for WordMakeMethodActivity and shows a loading
 * indicator while the request runs. It builds a header map, passes it through Constant.addSign,
 * and hands the wrapped BaseResonseModel result to the view if the view is still attached.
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
import com.bravatro.longbao.ui.WordMakeMethodActivity;
import com.bravatro.longbao.util.Constant;
import com.bravatro.longbao.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

public class PWordMakeMethodA extends XPresent<WordMakeMethodActivity> {

	public void getWordsCommon(String commonType) {
		Map<String, String> headers = new HashMap<>();
		String memberId=SharedPref.getInstance().getString("memberId","");
		// memberId is added only when one is stored, so with nothing stored the key is left out
		// rather than sent empty.
		if (!TextUtils.isEmpty(memberId)) {
			headers.put("memberId", memberId);
		}
		headers.put("commoonType", commonType);

        headers.put("version",Constant.VERSION);
		Map<String, String> headers2 = Constant.addSign(headers);
		Api.getRequestService()
				.getWordsCommon(headers2)
				.compose(XApi.getApiTransformer())
				.compose(XApi.getScheduler())
				.doOnSubscribe(subscription -> ViewUtil.showLoading(getV(),false))
				.doFinally(() -> ViewUtil.dismissLoading())
				.subscribe(new ApiSubscriber<BaseResonseModel<WordsCommonBean>>() {
					@Override
					protected void onFail(NetError error) {

					}

					@Override
					public void onNext(BaseResonseModel<WordsCommonBean> wordsCommonBeanBaseResonseModel) {
						if (getV()!=null){
							getV().getWordsCommon(wordsCommonBeanBaseResonseModel);
						}
					}
				});
	}

}
