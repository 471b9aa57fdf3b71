/*
 * Presenter for MusicListFragment with two independent network calls. The first is a raw file
 * download through a Retrofit Call. The second is a play-list request through the same RxJava
 * pipeline the other presenters use. The play-list call signs specialId, memberId and version
 * through Constant.addSign and hands the MusicPlayTitleBean to the fragment while one is attached.
 */
package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.fragment.playListActivity.MusicListFragment;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.util.Constant;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PMusicListF extends XPresent<MusicListFragment> {
    /**
     * downloadFile takes the full url and returns a Retrofit Call rather than a Flowable. It
     * therefore runs with enqueue, which performs the request asynchronously and invokes exactly
     * one of the two callbacks.
     */
    public void getDownloadData(String url) {
        Api.getRequestService().downloadFile(url)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A failure ends here with its stack trace printed; nothing is passed to
                        // the fragment.
                        t.printStackTrace();
                    }
                });
    }

    /**
     * Calls getMusicPlayData with the same three parameters PMainF sends to getPlayData. memberId
     * comes from the caller, not from SharedPref, and version is always Constant.VERSION.
     */
    public void getMusicPlayListData(String specialId, String memberId) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("memberId", memberId);
        map.put("specialId", specialId);
        map.put("version", Constant.VERSION);
        Map<String, String> completeMap = Constant.addSign(map);
        Api.getRequestService().getMusicPlayData(completeMap)
                .compose(XApi.<MusicPlayTitleBean>getApiTransformer())
                .compose(XApi.<MusicPlayTitleBean>getScheduler())
                .subscribe(new ApiSubscriber<MusicPlayTitleBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        error.getMessage();

                    }

                    @Override
                    public void onNext(MusicPlayTitleBean musicPlayTitleBean) {
                        // The null check drops the result when no fragment is attached by the time
                        // the response arrives.
                        if (getV() != null) {
                            getV().getMusicPlayBean(musicPlayTitleBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                });
    }
}
