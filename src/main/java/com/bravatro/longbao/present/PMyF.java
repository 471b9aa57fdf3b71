package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.bravatro.longbao.bean.SubBean;
import com.bravatro.longbao.bean.UnreadMessageListBean;
import com.bravatro.longbao.bean.UpTouXiangBean;
import com.bravatro.longbao.bean.UserInfoBean;
import com.bravatro.longbao.fragment.mainActivity.MyFragment;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.util.Constant;
import com.bravatro.longbao.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

public class PMyF extends XPresent<MyFragment> {
    public PMyF() {
    }

    public void getExitLoginData(String memberId, String deviceId) {
        Map<String, String> map = new HashMap();
        map.put("memberId", memberId);
        map.put("deviceId", "*");
        map.put("version", Constant.VERSION);
        Map<String, String> map1 = Constant.addSign(map);
        Api.getRequestService().getExitLoginData(map1)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<SubBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        String msg = error.getMessage();
                    }

                    @Override
                    public void onNext(SubBean bean) {
                        if (getV() != null) {
                            getV().getExitResult(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });


    }

    public void getChangNameData(String memberId, String memberName) {
        Map<String, String> map = new HashMap();
        map.put("memberId", memberId);
        map.put("memberName", memberName);
        map.put("version", Constant.VERSION);
        Map<String, String> map1 = Constant.addSign(map);
        Api.getRequestService().getChangNameData(map1)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<SubBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        String msg = error.getMessage();
                    }

                    @Override
                    public void onNext(SubBean bean) {
                        if (getV() != null) {
                            getV().getChangeNameResult(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        ViewUtil.dismissLoading();
                    }
                });

    }

    public void getChangeTouXiangData(String memberId, MultipartBody.Part imageUrl) {
        Map<String, String> map1 = new HashMap();
        map1.put("memberId", memberId);
        map1.put("version", Constant.VERSION);
        Map<String, String> map2 = Constant.addSign(map1);
        Api.getRequestService().getUploadTouXiangPicData(map2, imageUrl)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<UpTouXiangBean>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(UpTouXiangBean bean) {
                        if (getV() != null) {
                            getV().getShangChuanSuccessData(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

    }

    public void getUserInfoData(String memberId) {
        Map<String, String> map = new HashMap();
        map.put("memberId", memberId);
        map.put("version", Constant.VERSION);
        Map<String, String> map1 = Constant.addSign(map);
        Api.getRequestService().getUserInfoData(map1)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<UserInfoBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        String msg = error.getMessage();
                    }

                    @Override
                    public void onNext(UserInfoBean bean) {
                        if (getV() != null) {
                            getV().getUserInfoResult(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        ViewUtil.dismissLoading();
                    }
                });

    }
    public void getUnreadMessageListData() {
        String memberId2 = SharedPref.getInstance().getString("memberId", "");
        Map<String, String> map = new HashMap();
        map.put("memberId", memberId2);

        Map<String, String> map1 = Constant.addSign(map);
        Api.getRequestService().getUnreadMessageListData(map1)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .subscribe(new ApiSubscriber<UnreadMessageListBean>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(UnreadMessageListBean bean) {
                        if (getV() != null) {
                            getV().getUnreadMessageListResult(bean);
                        }
                    }
                });
    }
}
