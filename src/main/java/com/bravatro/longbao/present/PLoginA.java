/*
 * Sends a login with phone number and password for LoginActivity and passes the LoginBean to its
 * getLoginResult. getLoginData builds the fields, passes them through Constant.addSign and sends
 * them to the password-login request.
 */
package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.vondear.rxtool.RxEncryptTool;
import com.bravatro.longbao.bean.LoginBean;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.LoginActivity;
import com.bravatro.longbao.util.Constant;

import java.util.HashMap;
import java.util.Map;

public class PLoginA extends XPresent<LoginActivity> {
    public void getLoginData(String phoneNum, String password, String deviceId) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phoneNum);
        // The password field holds the MD5 digest string from RxEncryptTool.encryptMD5ToString,
        // not the typed text.
        map.put("password", RxEncryptTool.encryptMD5ToString(password));
        map.put("deviceId", deviceId);
        map.put("version", Constant.VERSION);
        Map<String, String> body = Constant.addSign(map);
        Api.getRequestService().getPwdLoginData(body)
                .compose(XApi.<LoginBean>getApiTransformer())
                .compose(XApi.<LoginBean>getScheduler())
                .subscribe(new ApiSubscriber<LoginBean>() {
                    // A failed login gives LoginActivity no callback at all, so getLoginResult is
                    // never called for that attempt.
                    @Override
                    protected void onFail(NetError error) {
                        String desc = error.getMessage();
                    }

                    @Override
                    public void onNext(LoginBean bean) {
                        if (getV() != null) {
                            getV().getLoginResult(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }
}
