/*
 * Fetches the stored member's statistics for one month and delivers the TeacherStatBean to
 * TeacherStatFragment. The month string is sent as given, together with memberId and the app
 * version, in a map signed by Constant.addSign. The response runs through XApi's transformer and
 * scheduler and reaches the fragment only through onNext.
 */
package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.bravatro.longbao.bean.TeacherStatBean;
import com.bravatro.longbao.fragment.teacherDetail.TeacherStatFragment;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.util.Constant;

import java.util.HashMap;
import java.util.Map;

public class PTeacherStatF extends XPresent<TeacherStatFragment> {
    public void getTeacherstatData(String month){
        // There is no login check: an empty stored memberId is still sent, and the server's answer
        // decides the outcome.
        String memberId = SharedPref.getInstance().getString("memberId", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("month",month);
        map.put("memberId", memberId);
        map.put("version", Constant.VERSION);
        Map<String,String> mapAll = Constant.addSign(map);
        Api.getRequestService().getTeacherStatData(mapAll)
                .compose(XApi.<TeacherStatBean>getApiTransformer())
                .compose(XApi.<TeacherStatBean>getScheduler())
                .subscribe(new ApiSubscriber<TeacherStatBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        error.getMessage();
                    }

                    @Override
                    public void onNext(TeacherStatBean bean) {
                        // Drops the result when the fragment is no longer attached.
                        if (getV()!=null){
                        getV().getTeacherStatBean(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                });

    }
}
