/*
 * Registers a new account from a mobile number, password and SMS code, and passes the server's
 * LoginBean to RegisterActivity. The parameters are collected, the password is hashed, and
 * Constant.VERSION is added. The map is then signed before the request goes through XApi's
 * transformer and scheduler. A failure produces no view callback.
 */
package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.vondear.rxtool.RxEncryptTool;
import com.bravatro.longbao.bean.LoginBean;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.RegisterActivity;
import com.bravatro.longbao.util.Constant;

import java.util.HashMap;
import java.util.Map;

public class PRegisterA extends XPresent<RegisterActivity> {
    public void getRegisterData(String mobile,String password,String smsCode){
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile",mobile);
        // Only the MD5 hex string from RxEncryptTool is sent; the plain password never enters the
        // map.
        map.put("password", RxEncryptTool.encryptMD5ToString(password));
        map.put("smsCode",smsCode);
        map.put("version", Constant.VERSION);
        Map<String,String> mapAll = Constant.addSign(map);
        Api.getRequestService().getRegisterData(mapAll)
                .compose(XApi.<LoginBean>getApiTransformer())
                .compose(XApi.<LoginBean>getScheduler())
                .subscribe(new ApiSubscriber<LoginBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        error.getMessage();
                    }

                    @Override
                    public void onNext(LoginBean Bean) {
                        // The null check drops a response that arrives after the activity is no
                        // longer attached, rather than calling into it.
                        if (getV()!=null){
                            getV().getRegisterData(Bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                });

    }
}
