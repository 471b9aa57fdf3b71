/*
 * Requests the launch screen data for LauncherActivity and passes the resulting LauncherTitleBean
 * to its getLauncherTitleBean.
 */
package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.bravatro.longbao.bean.LauncherTitleBean;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.LauncherActivity;
import com.bravatro.longbao.util.Constant;

import java.util.HashMap;
import java.util.Map;

public class PLauncherA extends XPresent<LauncherActivity> {
    public void getAdPic() {
        // The request has no parameters of its own: the map stays empty, and the body holds only
        // what Constant.addSign adds to it.
        Map<String, String> map = new HashMap<>();

        Map<String, String> body = Constant.addSign(map);
        Api.getRequestService().getLaunchTitleData(body)
                .compose(XApi.<LauncherTitleBean>getApiTransformer())
                .compose(XApi.<LauncherTitleBean>getScheduler())
                .subscribe(new ApiSubscriber<LauncherTitleBean>() {
                    // On failure the activity gets no callback, so any step that waits for
                    // getLauncherTitleBean is not reached on this path.
                    @Override
                    protected void onFail(NetError error) {
                        String desc = error.getMessage();
                    }

                    @Override
                    public void onNext(LauncherTitleBean bean) {
                        // Skipped when the activity is already detached.
                        if (getV() != null) {
                            getV().getLauncherTitleBean(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }
}
