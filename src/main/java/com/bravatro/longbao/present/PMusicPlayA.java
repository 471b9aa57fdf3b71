/*
 * Loads and changes play-page data for MusicPlayActivity through signed requests, handing each
 * parsed reply to one callback on the activity. Each Rx-based method builds a HashMap of string
 * parameters, passes it through Constant.addSign and sends the returned map. The reply then goes
 * through XApi's API transformer and scheduler before onNext forwards the bean. The methods share
 * no state in this class, and replies arrive asynchronously, so the activity cannot rely on the
 * order in which several requests finish. A failed request never reaches the activity, and
 * getDownloadData alone uses a plain Retrofit Callback instead of the Rx chain.
 */
package com.bravatro.longbao.present;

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
import com.bravatro.longbao.ui.MusicPlayActivity;
import com.bravatro.longbao.util.Constant;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * MusicPlayActivity is the view returned by getV(). Successful replies reach it through
 * getMusicPlayBean, getHistoryBean, getEvaluateBean, getCollectResult, getUnCollectResult or
 * getEvaMessageResult.
 */
public class PMusicPlayA extends XPresent<MusicPlayActivity> {
    /**
     * Loads play data for one special by sending memberId, specialId and Constant.VERSION to the
     * getPlayData endpoint. The bean goes to getMusicPlayBean, which getMusicPlayListData also
     * feeds, so the activity cannot tell which request a bean came from.
     */
    public void getPlayData(String specialId ,String memberId) {
        HashMap<String,String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("specialId",specialId);
        map.put("version", Constant.VERSION);
        // Every parameter is put before this call so that the map addSign receives is complete.
        // finalMap, the map addSign returns, is what the request sends.
        Map<String, String> finalMap = Constant.addSign(map);
        // The API transformer is applied before the scheduler, and subscribe is what starts the
        // request. No handle to the subscription is kept, so nothing here can cancel it later.
        Api.getRequestService().getPlayData(finalMap)
                .compose(XApi.<MusicPlayTitleBean>getApiTransformer())
                .compose(XApi.<MusicPlayTitleBean>getScheduler())
                .subscribe(new ApiSubscriber<MusicPlayTitleBean>() {
                    // A failure ends here without telling the view, so the activity keeps whatever
                    // it showed before the request.
                    @Override
                    protected void onFail(NetError error) {
                        error.getMessage();
                    }

                    @Override
                    public void onNext(MusicPlayTitleBean mp3Result) {
                        // The reply can arrive after the view has gone. Checking getV() keeps the
                        // callback from being made on a null view.
                        if (getV() != null) {
                            getV().getMusicPlayBean(mp3Result);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Sends the same parameters as getPlayData, but to the getMusicPlayData endpoint. The reply is
     * also handed to getMusicPlayBean.
     */
    public void getMusicPlayListData(String specialId ,String memberId) {
        HashMap<String,String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("specialId",specialId);
        map.put("version", Constant.VERSION);
        Map<String, String> finalMap = Constant.addSign(map);
        Api.getRequestService().getMusicPlayData(finalMap)
                .compose(XApi.<MusicPlayTitleBean>getApiTransformer())
                .compose(XApi.<MusicPlayTitleBean>getScheduler())
                .subscribe(new ApiSubscriber<MusicPlayTitleBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        error.getMessage();
                    }

                    @Override
                    public void onNext(MusicPlayTitleBean mp3Result) {
                        if (getV() != null) {
                            getV().getMusicPlayBean(mp3Result);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Sends memberId, specialId, resourceId, playType and version to getHistoryRecordData, then
     * passes the HistoryRecordBean to getHistoryBean.
     */
    public void getHistoryData(String memberId, String specialId, String resourceId) {
        HashMap<String,String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("specialId",specialId);
        map.put("resourceId",resourceId);
        // playType is fixed at "10A" here, while the delete methods of PMyCollectA and PMyCollectF
        // take it from their caller.
        map.put("playType","10A");
        map.put("version",Constant.VERSION);
        Map<String, String> finalMap = Constant.addSign(map);
        Api.getRequestService().getHistoryRecordData(finalMap)
                .compose(XApi.<HistoryRecordBean>getApiTransformer())
                .compose(XApi.<HistoryRecordBean>getScheduler())
                .subscribe(new ApiSubscriber<HistoryRecordBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        error.getMessage();
                    }

                    @Override
                    public void onNext(HistoryRecordBean historyRecordBean) {
                        if (getV() != null) {
                            getV().getHistoryBean(historyRecordBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Fetches one page of leave messages for a resource. memberId is not a parameter: it is read
     * from SharedPref under "memberId", and when nothing is stored the default "" is sent.
     * pageNumber goes out unchanged as a string, with no check.
     */
    public void getLeaveMessageData(String resourceId, String pageNumber) {
        String memberId = SharedPref.getInstance().getString("memberId", "");
        HashMap<String,String> map = new HashMap<>();
        map.put("resourceId", resourceId);
        map.put("pageNumber",pageNumber);
        map.put("memberId",memberId);
        map.put("version",Constant.VERSION);
        Map<String, String> finalMap = Constant.addSign(map);
        Api.getRequestService().getLeaveMessageData(finalMap)
                .compose(XApi.<LeaveMessageBean>getApiTransformer())
                .compose(XApi.<LeaveMessageBean>getScheduler())
                .subscribe(new ApiSubscriber<LeaveMessageBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        error.getMessage();
                    }

                    @Override
                    public void onNext(LeaveMessageBean leaveMessageBean) {
                        if (getV() != null) {
                            // Leave-message results are delivered to getEvaluateBean, whose name
                            // differs from the request's.
                            getV().getEvaluateBean(leaveMessageBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Sends memberId, resourceId, playType "10A" and version to getCollectData. getUnCollectData
     * sends the very same keys to another endpoint, so only the endpoint and the view callback
     * tell the two apart.
     */
    public void getCollectData(String memberId, String resourceId) {
        HashMap<String,String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("resourceId", resourceId);
        map.put("playType", "10A");
        map.put("version",Constant.VERSION);
        Map<String, String> finalMap = Constant.addSign(map);
        Api.getRequestService().getCollectData(finalMap)
                .compose(XApi.<SubBean>getApiTransformer())
                .compose(XApi.<SubBean>getScheduler())
                .subscribe(new ApiSubscriber<SubBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        error.getMessage();
                    }

                    @Override
                    public void onNext(SubBean subBean) {
                        if (getV() != null) {
                            getV().getCollectResult(subBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Runs downloadFile(fileUrl) with Retrofit's enqueue, which returns at once and calls back
     * later. The URL goes out as given, with no signed map and no version parameter, and a failure
     * only prints its stack trace.
     */
    public void getDownloadData(String fileUrl) {
        Api.getRequestService().downloadFile(fileUrl).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }
        });
    }

    /**
     * Mirrors getCollectData against the getUnCollectData endpoint. The SubBean goes to
     * getUnCollectResult instead of getCollectResult.
     */
    public void getUnCollectData(String memberId, String resourceId) {
        HashMap<String,String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("resourceId",resourceId);
        map.put("playType", "10A");
        map.put("version",Constant.VERSION);
        Map<String, String> finalMap = Constant.addSign(map);
        Api.getRequestService().getUnCollectData(finalMap)
                .compose(XApi.<SubBean>getApiTransformer())
                .compose(XApi.<SubBean>getScheduler())
                .subscribe(new ApiSubscriber<SubBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        error.getMessage();
                    }

                    @Override
                    public void onNext(SubBean subBean) {
                        if (getV() != null) {
                            getV().getUnCollectResult(subBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Sends memberId and the message id under the key "leavMessageId", spelled as in the
     * parameter, to getEvaMessageData. The SubBean goes to getEvaMessageResult.
     */
    public void getEvaMessageData(String leavMessageId, String memberId) {
        HashMap<String,String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("leavMessageId", leavMessageId);
        map.put("version",Constant.VERSION);
        Map<String, String> finalMap = Constant.addSign(map);
        Api.getRequestService().getEvaMessageData(finalMap)
                .compose(XApi.<SubBean>getApiTransformer())
                .compose(XApi.<SubBean>getScheduler())
                .subscribe(new ApiSubscriber<SubBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        error.getMessage();
                    }

                    @Override
                    public void onNext(SubBean subBean) {
                        if (getV() != null) {
                            getV().getEvaMessageResult(subBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

}
