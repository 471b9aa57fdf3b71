/*
 * Presenter for YiGouHistoryFragment that loads the member's history, deletes history entries, and
 * fetches a special's play data for either playing or buying. Each request builds a header map,
 * passes it through Constant.addSign, and calls the matching service method with XApi's
 * transformer and scheduler. The result bean goes to a view callback only while getV() is
 * non-null. The history load and the delete report failures through showError, while the two
 * play-data requests ignore failures.
 */
package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.bravatro.longbao.bean.HistoryBean;
import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.bean.SubBean;
import com.bravatro.longbao.fragment.yiGouFragment.YiGouHistoryFragment;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.util.Constant;
import com.bravatro.longbao.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

public class PYiGouHistoryF extends XPresent<YiGouHistoryFragment> {

	public void getHistoryData(String memberId) {
		Map<String, String> headers = new HashMap<>();
		headers.put("memberId", memberId);
		// Only memberId is signed and sent here; no version key is added.
		Map<String, String> headers2 = Constant.addSign(headers);
		Api.getRequestService()
				.getHistoryData(headers2)
				.compose(XApi.getApiTransformer())
				.compose(XApi.getScheduler())
				.subscribe(new ApiSubscriber<HistoryBean>() {
					@Override
					protected void onFail(NetError error) {
						String message = error.getMessage();
						if (getV() != null) {
							getV().showError();
						}
						// dismissLoading sits outside the getV() check, so it runs even when the
						// view is detached.
						ViewUtil.dismissLoading();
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

	public void getHistoryDataDelete(String memberId,String resourceId,String playType) {
		Map<String, String> headers = new HashMap<>();
		headers.put("memberId", memberId);
		// The caller supplies playType, together with the resourceId of the entry to delete.
		headers.put("playType",playType);
		headers.put("resourceId",resourceId);
headers.put("version", Constant.VERSION);
		Map<String, String> headers2 = Constant.addSign(headers);
		Api.getRequestService()
				.getHistoryDeleteData(headers2)
				.compose(XApi.getApiTransformer())
				.compose(XApi.getScheduler())
				.subscribe(new ApiSubscriber<SubBean>() {
					@Override
					protected void onFail(NetError error) {
						String message = error.getMessage();
						if (getV() != null) {
							getV().showError();
						}
					}
					
					@Override
					public void onNext(SubBean bean) {
						if (getV() != null) {
							getV().getHistoryDeleteResult(bean);
						}
					}

					@Override
					public void onComplete() {
						super.onComplete();
					}
				});
	}

	/**
	 * getPlayListData and getBuyListData send identical headers to the same getPlayData endpoint.
	 * They differ only in whether the result goes to getPlayBean or getBuyBean, so the caller
	 * chooses how the view handles the data by picking the method.
	 */
	public void getPlayListData(String id, String memberId) {
		Map<String, String> headers = new HashMap<>();
		headers.put("memberId", memberId);
		headers.put("specialId",id);
headers.put("version", Constant.VERSION);
		Map<String, String> headers2 = Constant.addSign(headers);
		Api.getRequestService()
				.getPlayData(headers2)
				.compose(XApi.getApiTransformer())
				.compose(XApi.getScheduler())
				.subscribe(new ApiSubscriber<MusicPlayTitleBean>() {
					@Override
					protected void onFail(NetError error) {
						String message = error.getMessage();
						
					}
					
					@Override
					public void onNext(MusicPlayTitleBean bean) {
						if (getV()!= null){
							getV().getPlayBean(bean);
						}
					}

					@Override
					public void onComplete() {
						super.onComplete();
					}
				});
	}

	public void getBuyListData(String id, String memberId) {
		Map<String, String> headers = new HashMap<>();
		headers.put("memberId", memberId);
		headers.put("specialId",id);
headers.put("version", Constant.VERSION);
		Map<String, String> headers2 = Constant.addSign(headers);
		Api.getRequestService()
				.getPlayData(headers2)
				.compose(XApi.getApiTransformer())
				.compose(XApi.getScheduler())
				.subscribe(new ApiSubscriber<MusicPlayTitleBean>() {
					@Override
					protected void onFail(NetError error) {
						String message = error.getMessage();
						
					}
					
					@Override
					public void onNext(MusicPlayTitleBean bean) {
						if (getV()!= null){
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
