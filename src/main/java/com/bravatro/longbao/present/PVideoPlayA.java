/*
 * Presenter for VideoPlayActivity that sends the player screen's network requests: play data for a
 * special, watch history, paged messages, likes, collect, uncollect and a file download. Each Rx
 * request builds a string map of header values, adds Constant.VERSION, passes the map through
 * Constant.addSign and sends the returned map to a method of Api.getRequestService(), composed
 * with XApi's API transformer and scheduler. Results come back through an ApiSubscriber whose
 * onNext hands the bean to a matching getV() callback. Each onFail only reads the error message,
 * so the view gets no call when a request fails. The methods share no state and can be called in
 * any order.
 */
package com.bravatro.longbao.present;

import android.util.Log;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.bravatro.longbao.bean.HistoryRecordBean;
import com.bravatro.longbao.bean.LeaveMessageBean;
import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.bean.SubBean;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.VideoPlayActivity;
import com.bravatro.longbao.util.Constant;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PVideoPlayA extends XPresent<VideoPlayActivity> {
	//视频的数据
	public void getPlayData(String id,String memberId){
		// The service receives the map returned by Constant.addSign, so every key must be in place
		// before that call.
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
						// getV() is checked because the response can arrive after the activity has
						// been detached from this presenter, and calling the view then would throw
						// a NullPointerException.
						if (getV()!= null){
							getV().getVideoPlayBean(bean);
						}
					}

					@Override
					public void onComplete() {
						super.onComplete();
					}
				});
	}

	/**
	 * Sends the same headers as getPlayData but to the getMusicPlayData endpoint. Both requests
	 * deliver their MusicPlayTitleBean to the same getVideoPlayBean callback, so the view cannot
	 * tell which request produced a result.
	 */
	public void getMusicPlayListData(String id, String memberId) {
		Map<String, String> headers = new HashMap<>();
		headers.put("memberId", memberId);
		headers.put("specialId",id);
headers.put("version", Constant.VERSION);
		Map<String, String> headers2 = Constant.addSign(headers);
		Api.getRequestService()
				.getMusicPlayData(headers2)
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
							getV().getVideoPlayBean(bean);
						}
					}

					@Override
					public void onComplete() {
						super.onComplete();
					}
				});
	}

	//历史观看记录
	public void getHistoryData(String memberId, String spectail, String resourceId) {
		Map<String, String> headers = new HashMap<>();
		headers.put("memberId", memberId);
		headers.put("specialId",spectail);
		headers.put("resourceId",resourceId);
		// playType is a fixed value here and in the collect and uncollect requests. The spectail
		// argument is sent under specialId.
		headers.put("playType", "10B");
		headers.put("version", Constant.VERSION);
		Map<String, String> headers2 = Constant.addSign(headers);
		Api.getRequestService()
				.getHistoryRecordData(headers2)
				.compose(XApi.getApiTransformer())
				.compose(XApi.getScheduler())
				.subscribe(new ApiSubscriber<HistoryRecordBean>() {
					@Override
					protected void onFail(NetError error) {
						String message = error.getMessage();
						
					}
					
					@Override
					public void onNext(HistoryRecordBean bean) {
						if (getV()!= null){
							getV().getHistoryBean(bean);
						}
					}

					@Override
					public void onComplete() {
						super.onComplete();
					}
				});
	}

	//留言详情
	public void getLeaveMessageData(String id, String page){
		// memberId is read from SharedPref rather than taken as a parameter. With nothing stored
		// it defaults to the empty string and is still sent.
		String memberId = SharedPref.getInstance().getString("memberId", "");
		Map<String, String> headers = new HashMap<>();
		headers.put("resourceId", id);
		headers.put("pageNumber", page);
		headers.put("memberId", memberId);
		headers.put("version", Constant.VERSION);
		Map<String, String> headers2 = Constant.addSign(headers);
		Api.getRequestService()
				.getLeaveMessageData(headers2)
				.compose(XApi.getApiTransformer())
				.compose(XApi.getScheduler())
				.subscribe(new ApiSubscriber<LeaveMessageBean>() {
					@Override
					protected void onFail(NetError error) {
						String message = error.getMessage();

					}

					@Override
					public void onNext(LeaveMessageBean bean) {
						if (getV()!= null){
							// Each page number is a separate request whose result arrives on its
							// own. Nothing here orders or merges pages, so the view receives every
							// page as it comes.
							getV().getEvaluateBean(bean);
						}
					}

					@Override
					public void onComplete() {
						super.onComplete();
					}
				});
	}

	//点赞
	public void getEvaMessageData(String resourceLeaveMessagesId,String memberId) {
		Map<String, String> headers = new HashMap<>();
		headers.put("memberId", memberId);
		// The liked message id is sent under the key leavMessageId.
		headers.put("leavMessageId",resourceLeaveMessagesId);
headers.put("version", Constant.VERSION);
		Map<String, String> headers2 = Constant.addSign(headers);
		Api.getRequestService()
				.getEvaMessageData(headers2)
				.compose(XApi.getApiTransformer())
				.compose(XApi.getScheduler())
				.subscribe(new ApiSubscriber<SubBean>() {
					@Override
					protected void onFail(NetError error) {
						String message = error.getMessage();

					}

					@Override
					public void onNext(SubBean bean) {
						if (getV()!= null){
							getV().getEvaMessageResult(bean);
						}
					}

					@Override
					public void onComplete() {
						super.onComplete();
					}
				});
	}

	//收藏
	public void getCollectData(String memberId,String resourceId) {
		// Collect and uncollect send identical headers and differ only in the endpoint they call
		// and the view callback they feed.
		Map<String, String> headers = new HashMap<>();
		headers.put("memberId", memberId);
		headers.put("resourceId", resourceId);
		headers.put("playType","10B");
headers.put("version", Constant.VERSION);
		Map<String, String> headers2 = Constant.addSign(headers);
		Api.getRequestService()
				.getCollectData(headers2)
				.compose(XApi.getApiTransformer())
				.compose(XApi.getScheduler())
				.subscribe(new ApiSubscriber<SubBean>() {
					@Override
					protected void onFail(NetError error) {
						String message = error.getMessage();

					}

					@Override
					public void onNext(SubBean bean) {
						if (getV()!= null){
							getV().getCollectResult(bean);
						}
					}

					@Override
					public void onComplete() {
						super.onComplete();
					}
				});
	}

	//取消收藏
	public void getUnCollectData(String memberId,String resourceId) {
		Map<String, String> headers = new HashMap<>();
		headers.put("memberId", memberId);
		headers.put("resourceId", resourceId);
		headers.put("playType","10B");
headers.put("version", Constant.VERSION);
		Map<String, String> headers2 = Constant.addSign(headers);
		Api.getRequestService()
				.getUnCollectData(headers2)
				.compose(XApi.getApiTransformer())
				.compose(XApi.getScheduler())
				.subscribe(new ApiSubscriber<SubBean>() {
					@Override
					protected void onFail(NetError error) {
						String message = error.getMessage();

					}

					@Override
					public void onNext(SubBean bean) {
						if (getV()!= null){
							getV().getUnCollectResult(bean);
						}
					}

					@Override
					public void onComplete() {
						super.onComplete();
					}
				});
	}

	//下载文件
	public void getDownloadData(String downloadUrl) {
		// Unlike the other methods, this one enqueues an asynchronous Retrofit Call instead of
		// building an Rx chain. The URL is passed as given, with no version or signed headers.
		Log.d("downloadUrl",downloadUrl);
		Api.getRequestService().downloadFile(downloadUrl).enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable throwable) {
				// A failed download is only printed as a stack trace.
				throwable.printStackTrace();
			}
		});
	}

}
