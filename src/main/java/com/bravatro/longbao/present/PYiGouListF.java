/*
 * Presenter that loads the member's purchase list for YiGouListFragment. It signs memberId with
 * Constant.addSign, sends it to getYiGouListResultData, and hands the YiGouListBean to
 * getBuyLogListBean while the view is attached.
 */
package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.bravatro.longbao.bean.YiGouListBean;
import com.bravatro.longbao.fragment.yiGouFragment.YiGouListFragment;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.util.Constant;
import com.bravatro.longbao.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

public class PYiGouListF extends XPresent<YiGouListFragment> {

	//获取购买数据
	public void getYiGouListData(String memberId) {
		Map<String, String> headers = new HashMap<>();
		headers.put("memberId", memberId);
		Map<String, String> headers2 = Constant.addSign(headers);
		Api.getRequestService()
				.getYiGouListResultData(headers2)
				.compose(XApi.getApiTransformer())
				.compose(XApi.getScheduler())
				.subscribe(new ApiSubscriber<YiGouListBean>() {
					@Override
					protected void onFail(NetError error) {
						String message = error.getMessage();
						if (getV() != null) {
							getV().showError();
						}
						// On failure the view shows its error state and the loading indicator is
						// dismissed. The dismiss call sits outside the null check, so it runs even
						// after the view is gone.
						ViewUtil.dismissLoading();
					}

					@Override
					public void onNext(YiGouListBean bean) {
						if (getV() != null) {
							getV().getBuyLogListBean(bean);
						}
					}

					@Override
					public void onComplete() {
						super.onComplete();
					}
				});
	}
}
