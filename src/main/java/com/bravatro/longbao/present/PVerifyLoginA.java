/*
 * Backs a device-verification login. getCheckCodeData requests an SMS code for a mobile number,
 * and getVerifyLoginData sends that code, with the member, verification code and device id, to the
 * change-device endpoint. Each response goes to the matching VerifyLoginActivity method. Only the
 * login call reports failures, by dismissing the loading indicator and showing the error text as a
 * toast; a failed code request is silent.
 */
package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.vondear.rxtool.view.RxToast;
import com.bravatro.longbao.bean.CheckCodeBean;
import com.bravatro.longbao.bean.LoginBean;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.VerifyLoginActivity;
import com.bravatro.longbao.util.Constant;
import com.bravatro.longbao.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

public class PVerifyLoginA extends XPresent<VerifyLoginActivity> {
    /**
     * All five arguments are put in as given, with no empty checks. The signed map is sent to
     * getChangeDeviceData, and a LoginBean comes back.
     */
    public void getVerifyLoginData(String mobile, String memberId, String smsCode, String verifyCode, String deviceId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("memberId", memberId);
        map.put("smsCode", smsCode);
        map.put("verifyCode", verifyCode);
        map.put("deviceId", deviceId);
        map.put("version", Constant.VERSION);
        Map<String, String> mapAll = Constant.addSign(map);
        Api.getRequestService().getChangeDeviceData(mapAll)
                .compose(XApi.<LoginBean>getApiTransformer())
                .compose(XApi.<LoginBean>getScheduler())
                .subscribe(new ApiSubscriber<LoginBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // This presenter never shows the loading indicator itself, yet a failure
                        // closes it before the toast appears.
                        ViewUtil.dismissLoading();
                        RxToast.error(error.getMessage());
                    }

                    @Override
                    public void onNext(LoginBean Bean) {
                        if (getV() != null) {
                            getV().getVerifyLoginData(Bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                });

    }

    /**
     * Requests a check code for the mobile with opType "10B" and the app version; the resulting
     * CheckCodeBean goes to the view's getCheckCodeData.
     */
    public void getCheckCodeData(String mobile) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("opType", "10B");
        map.put("version", Constant.VERSION);
        Map<String, String> mapAll = Constant.addSign(map);
        Api.getRequestService().getCheckCodeData(mapAll)
                .compose(XApi.<CheckCodeBean>getApiTransformer())
                .compose(XApi.<CheckCodeBean>getScheduler())
                .subscribe(new ApiSubscriber<CheckCodeBean>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(CheckCodeBean Bean) {
                        if (getV() != null) {
                            getV().getCheckCodeData(Bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                });

    }
}
