/*
 * Fetches the music play data for one specialId and member and hands it to IntroFragment.
 * getMusicPlayListData builds the parameter map with the shared version field and passes it
 * through Constant.addSign. The response then goes through XApi's transformer and scheduler before
 * the bean reaches the fragment's getMusicPlayBean.
 */
package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.fragment.playListActivity.IntroFragment;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.util.Constant;

import java.util.HashMap;
import java.util.Map;

/**
 * 逻辑层
 */
public class PIntroF extends XPresent<IntroFragment> {
    public void getMusicPlayListData(String specialId,String memberId) {
        Map<String,String> map=new HashMap<>();
        map.put("memberId",memberId);
        map.put("specialId",specialId) ;
        map.put("version", Constant.VERSION);
        Map<String,String> body= Constant.addSign(map);
        Api.getRequestService().getMusicPlayData(body)
                .compose(XApi.<MusicPlayTitleBean>getApiTransformer())
                .compose(XApi.<MusicPlayTitleBean>getScheduler())
                .subscribe(new ApiSubscriber<MusicPlayTitleBean>() {
                    // A failed request produces no callback on the fragment, so the fragment keeps
                    // whatever it showed before.
                    @Override
                    protected void onFail(NetError error) {
                        String desc=error.getMessage();
                    }
                    @Override
                    public void onNext(MusicPlayTitleBean bean) {
                        // The fragment may be detached by the time the response arrives; in that
                        // case the bean is dropped.
                        if (getV()!=null){
                            getV().getMusicPlayBean(bean);
                        }
                    }
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

    }
}
