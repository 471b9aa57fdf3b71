/*
 * Presenter for the teacher bill fragment. It sends two signed requests, a monthly bill summary
 * and a paged per-topic detail for a month, and passes each response to its own fragment callback
 * while the fragment is attached. The stored memberId is always put, even when empty, so a guest
 * request still goes out. Failures give the fragment no callback.
 */
package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.bravatro.longbao.bean.TeacherBillDetailBean;
import com.bravatro.longbao.bean.TeacherBillTitleBean;
import com.bravatro.longbao.fragment.teacherDetail.TeacherBillFragment;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.util.Constant;

import java.util.HashMap;
import java.util.Map;

public class PBillF extends XPresent<TeacherBillFragment> {
    /**
     * Loads the bill summary for the given month. The response object goes to getTeacherBillBean
     * exactly as received, and the fragment must check its code itself.
     */
    public void getTeacherBillData(String month) {
        String memberId = SharedPref.getInstance().getString("memberId", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("month", month);
        map.put("memberId", memberId);
        map.put("version", Constant.VERSION);
        Map<String, String> stringMap = Constant.addSign(map);
        Api.getRequestService().getTeacherBillData(stringMap)
                .compose(XApi.<TeacherBillTitleBean>getApiTransformer())
                .compose(XApi.<TeacherBillTitleBean>getScheduler())
                .subscribe(new ApiSubscriber<TeacherBillTitleBean>() {
                    @Override
                    protected void onFail(NetError e) {
                        // Failures end here: the fragment is not told, so any loading state it
                        // shows is its own to clear.
                        e.getMessage();
                    }

                    @Override
                    public void onNext(TeacherBillTitleBean data) {
                        // Skips the callback if the fragment has detached before the response
                        // arrives.
                        if (getV() != null) {
                            getV().getTeacherBillBean(data);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }
    /**
     * Loads one page of bill detail for a topic and month. pageNumber is sent as the caller gives
     * it, so paging is up to the fragment, which gets each page through getTeacherBillDetailBean.
     */
    public void getTeacherBillDetailData(String specialId,String month,String pageNumber) {
        String memberId = SharedPref.getInstance().getString("memberId", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("month", month);
        map.put("specialId", specialId);
        map.put("memberId", memberId);
        map.put("version", Constant.VERSION);
        map.put("pageNumber", pageNumber);
        Map<String, String> stringMap = Constant.addSign(map);
        Api.getRequestService().getTeacherBillDetailData(stringMap)
                .compose(XApi.<TeacherBillDetailBean>getApiTransformer())
                .compose(XApi.<TeacherBillDetailBean>getScheduler())
                .subscribe(new ApiSubscriber<TeacherBillDetailBean>() {
                    @Override
                    protected void onFail(NetError e) {
                        e.getMessage();
                    }

                    @Override
                    public void onNext(TeacherBillDetailBean data) {
                        // Same detach guard as the summary request.
                        if (getV() != null) {
                            getV().getTeacherBillDetailBean(data);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }
}
