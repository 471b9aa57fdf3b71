/*
 * Presenter for the login screen: password login, login with SMS code, and the request that sends
 * an SMS code to a mobile number. Each builds a parameter map with version, signs it through
 * Constant.addSign, and delivers the response to the activity while it is attached. Both login
 * types report to the same getLoginData callback, so the activity handles them the same way. On
 * failure the login requests hide the shared loading indicator and show the error message, but
 * these methods never show that indicator themselves.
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
import com.bravatro.longbao.ui.CheckLoginActivity;
import com.bravatro.longbao.util.Constant;
import com.bravatro.longbao.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

public class PCheckLoginA extends XPresent<CheckLoginActivity> {
    /**
     * The password is sent only as an MD5 hex string made by RxEncryptTool; the plain text never
     * goes into the map. The deviceId is passed along with it unchanged.
     */
    public void getPwdLoginData(String mobile, String password, String deviceId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", RxEncryptTool.encryptMD5ToString(password));
        map.put("deviceId", deviceId);
        map.put("version", Constant.VERSION);
        Map<String, String> hashMap = Constant.addSign(map);
        Api.getRequestService().getPwdLoginData(hashMap)
                .compose(XApi.<LoginBean>getApiTransformer())
                .compose(XApi.<LoginBean>getScheduler())
                .subscribe(new ApiSubscriber<LoginBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Hidden here only on failure; on success the activity is left to close
                        // the indicator.
                        ViewUtil.dismissLoading();
                        RxToast.error(error.getMessage());
                    }

                    @Override
                    public void onNext(LoginBean loginBean) {
                        if (getV() != null) {
                            getV().getLoginData(loginBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

    }

    /**
     * SMS login sends both smsCode and verifyCode exactly as entered, with no local checks, so
     * empty values still reach the server.
     */
    public void getCodeLoginData(String mobile, String smsCode, String verifyCode, String deviceId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("smsCode", smsCode);
        map.put("verifyCode", verifyCode);
        map.put("deviceId", deviceId);
        map.put("version", Constant.VERSION);
        Map<String, String> hashMap = Constant.addSign(map);
        Api.getRequestService().getCodeLoginData(hashMap)
                .compose(XApi.<LoginBean>getApiTransformer())
                .compose(XApi.<LoginBean>getScheduler())
                .subscribe(new ApiSubscriber<LoginBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Same failure handling as password login: hide the indicator, then show
                        // the error text from NetError.
                        ViewUtil.dismissLoading();
                        RxToast.error(error.getMessage());
                    }

                    @Override
                    public void onNext(LoginBean loginBean) {
                        // Both login paths end in getLoginData, which gets the LoginBean without
                        // any code check here.
                        if (getV() != null) {
                            getV().getLoginData(loginBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

    }

    /**
     * Asks the server to send a code to the mobile number with the fixed opType "10B". The result
     * goes to getCheckCodeData, and a failure gives no callback or message.
     */
    public void getCheckCodeData(String mobile) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("opType", "10B");
        map.put("version", Constant.VERSION);
        Map<String, String> hashMap = Constant.addSign(map);
        Api.getRequestService().getCheckCodeData(hashMap)
                .compose(XApi.<CheckCodeBean>getApiTransformer())
                .compose(XApi.<CheckCodeBean>getScheduler())
                .subscribe(new ApiSubscriber<CheckCodeBean>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(CheckCodeBean checkCodeBean) {
                        // Skips delivery if the login activity has detached.
                        if (getV() != null) {
                            getV().getCheckCodeData(checkCodeBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }
}
