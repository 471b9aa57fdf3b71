/*
 * Serves VideoListFragment with two requests. The first fetches a special topic's play list for a
 * member through the usual signed, RxJava-based pipeline. The second downloads a raw file as a
 * Retrofit Call. The play list reaches the fragment through getVideoPlayBean; the download path
 * only logs its URL and prints the stack trace on failure.
 */
package com.bravatro.longbao.present;

import android.util.Log;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.fragment.playListActivity.VideoListFragment;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.util.Constant;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PVideoListA extends XPresent<VideoListFragment> {
    /**
     * memberId is taken as an argument rather than read from SharedPref, so the caller decides
     * whose play list is requested; it is sent even when empty.
     */
    public void getMusicPlayListData(String specialId,String memberId){
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("specialId", specialId);
        map.put("version", Constant.VERSION);
        Map<String, String> mapAll = Constant.addSign(map);
        Api.getRequestService().getMusicPlayData(mapAll)
                .compose(XApi.<MusicPlayTitleBean>getApiTransformer())
                .compose(XApi.<MusicPlayTitleBean>getScheduler())
                .subscribe(new ApiSubscriber<MusicPlayTitleBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        error.getMessage();
                    }

                    @Override
                    public void onNext(MusicPlayTitleBean Bean) {
                        if (getV()!=null){
                            getV().getVideoPlayBean(Bean);
                        }

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                });

    }


    /**
     * Unlike the other requests, this one calls enqueue on a Retrofit Call with the URL passed as
     * is. It is not passed through Constant.addSign, gets no version parameter and skips XApi's
     * transformers, and Retrofit runs it asynchronously.
     */
    public void getDownloadData(String downloadUrl) {
        Log.d("downloadUrl",downloadUrl);
        Api
                .getRequestService()
                .downloadFile(downloadUrl )
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // 下载失败
                        t.printStackTrace();
                    }
                });
    }
}
