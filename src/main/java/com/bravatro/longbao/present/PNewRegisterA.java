/*
 * Serves the registration screen and the password-reset flow that this presenter also drives for
 * that screen. Both flows MD5-encode the password through RxEncryptTool, sign the map with
 * Constant.addSign and deliver the LoginBean to NewRegisterActivity.getRegisterData. On failure
 * they toast the error and dismiss loading. getCheckCodeData requests a verification code with the
 * same opType 10A as the login presenter, and it reports only successes.
 */
package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.vondear.rxtool.RxEncryptTool;
import com.vondear.rxtool.view.RxToast;
import com.bravatro.longbao.bean.CheckCodeBean;
import com.bravatro.longbao.bean.LoginBean;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.NewRegisterActivity;
import com.bravatro.longbao.util.Constant;
import com.bravatro.longbao.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

public class PNewRegisterA extends XPresent<NewRegisterActivity> {
    /**
     * The reset request uses different keys from registration. The SMS code goes under mobileCode
     * rather than smsCode, and no version or agentNumber entry is added.
     */
    public void getPwdBackData(String phone, String pwd, String code, String verifyCode) {
        Map<String, String> map1 = new HashMap();
        map1.put("mobile", phone);
        map1.put("password", RxEncryptTool.encryptMD5ToString(pwd));
        map1.put("mobileCode", code);
        map1.put("verifyCode", verifyCode);
        Map<String, String> map2 = Constant.addSign(map1);
        Api.getRequestService().getPwdBackData(map2)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<LoginBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        String msg = error.getMessage();
                        // Loading is dismissed only here, and the success path leaves the
                        // indicator as it is.
                        ViewUtil.dismissLoading();
                        RxToast.error(msg);
                    }

                    @Override
                    public void onNext(LoginBean bean) {
                        if (getV() != null) {
                            // Reset results reuse getRegisterData, so the activity gets both flows
                            // through one callback.
                            getV().getRegisterData(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

    }

    public void getRegisterData(String phone, String pwd, String code, String verifyCode) {
        Map<String, String> map1 = new HashMap();
        map1.put("mobile", phone);
        map1.put("password", RxEncryptTool.encryptMD5ToString(pwd));
        map1.put("smsCode", code);
        map1.put("verifyCode", verifyCode);
        // agentNumber is always sent as the fixed string "0", and no caller value can change it.
        map1.put("agentNumber", "0");
        map1.put("version", Constant.VERSION);
        Map<String, String> map2 = Constant.addSign(map1);
        Api.getRequestService().getRegisterData(map2)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<LoginBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        String msg = error.getMessage();
                        ViewUtil.dismissLoading();
                        RxToast.error(msg);
                    }

                    @Override
                    public void onNext(LoginBean bean) {
                        if (getV() != null) {
                            getV().getRegisterData(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

    }

    /**
     * Sends the same request as PNewLoginA's one-argument getCheckCodeData: mobile, opType 10A and
     * version, signed and sent to the getCheckCodeData endpoint.
     */
    public void getCheckCodeData(String phone) {
        HashMap<String, String> map1 = new HashMap();
        map1.put("mobile", phone);
        map1.put("opType", "10A");
        map1.put("version", Constant.VERSION);
        Map<String, String> map = Constant.addSign(map1);
        Api.getRequestService().getCheckCodeData(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<CheckCodeBean>() {
                    // A failed code request produces no toast and no view callback.
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(CheckCodeBean bean) {
                        // The view is checked at reply time because it may have been detached
                        // while the request ran.
                        if (getV() != null) {
                            getV().getCheckCodeData(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

}
