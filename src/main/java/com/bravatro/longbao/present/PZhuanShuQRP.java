/*
 * Presenter that fetches QR code data for ZhuanShuErJiQRcodeActivity by agentId. It signs the
 * single header with Constant.addSign and delivers the ZhuanShuErJiBean to the view while the view
 * is attached.
 */
package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.bravatro.longbao.bean.ZhuanShuErJiBean;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.ZhuanShuErJiQRcodeActivity;
import com.bravatro.longbao.util.Constant;
import com.bravatro.longbao.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

public class PZhuanShuQRP extends XPresent<ZhuanShuErJiQRcodeActivity> {

	//获取专属二级二维码数据
	public void getZhuanShuQRData(String agentId) {
		Map<String, String> headers = new HashMap<>();
		// agentId is the only header; no version key is added.
		headers.put("agentId", agentId);
		Map<String, String> headers2 = Constant.addSign(headers);
		Api.getRequestService()
				.getZhuanShuErJiData(headers2)
				.compose(XApi.getApiTransformer())
				.compose(XApi.getScheduler())
				.subscribe(new ApiSubscriber<ZhuanShuErJiBean>() {
					@Override
					protected void onFail(NetError error) {
						String message = error.getMessage();
						// A failure only dismisses the loading indicator, and the view receives no
						// error callback.
						ViewUtil.dismissLoading();
					}

					@Override
					public void onNext(ZhuanShuErJiBean bean) {
						if (getV() != null) {
							getV().getZhuanShuErJiBean(bean);
						}
					}

					@Override
					public void onComplete() {
						super.onComplete();
					}
				});
	}
}
