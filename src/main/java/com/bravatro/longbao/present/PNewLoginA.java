/*
 * Drives the login screen with four server calls: password login, SMS-code login and two
 * verification-code requests. Each builds a parameter map, runs it through Constant.addSign, sends
 * the returned map through Api's request service and passes the decoded bean to NewLoginActivity.
 * Both login paths share the getLoginData callback. On failure they dismiss the loading indicator
 * and show the error in a toast. The two code requests drop failures without any view callback.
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
import com.bravatro.longbao.ui.NewLoginActivity;
import com.bravatro.longbao.util.Constant;
import com.bravatro.longbao.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

public class PNewLoginA extends XPresent<NewLoginActivity> {
    public PNewLoginA() {
    }

    public void getPwdLoginData(String phone, String pwd, String deviceId) {
        Map<String, String> map1 = new HashMap();
        map1.put("mobile", phone);
        // The password is sent only as the string RxEncryptTool.encryptMD5ToString returns, never
        // as typed.
        map1.put("password", RxEncryptTool.encryptMD5ToString(pwd));
        map1.put("deviceId", deviceId);
        map1.put("version", Constant.VERSION);
        Map<String, String> map2 = Constant.addSign(map1);
        Api.getRequestService().getPwdLoginData(map2)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<LoginBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        String msg = error.getMessage();
                        // Loading is dismissed only on failure, and nothing in the success path
                        // here dismisses it.
                        ViewUtil.dismissLoading();
                        RxToast.error(msg);
                    }

                    @Override
                    public void onNext(LoginBean bean) {
                        if (getV() != null) {
                            getV().getLoginData(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

    }

    /**
     * Unlike password login, this sends the SMS code and a separate verifyCode but no password.
     * Its results go to the same getLoginData callback, so the activity receives both kinds of
     * login through one method.
     */
    public void getCodeLoginData(String phone, String code, String verifyCode, String deviceId) {
        HashMap<String, String> map3 = new HashMap();
        map3.put("mobile", phone);
        map3.put("smsCode", code);
        map3.put("verifyCode", verifyCode);
        map3.put("deviceId", deviceId);
        map3.put("version", Constant.VERSION);
        Map<String, String> map4 = Constant.addSign(map3);
        // The endpoint differs from the password path, even though both return LoginBean.
        Api.getRequestService().getCodeLoginData(map4)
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
                            getV().getLoginData(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

    }

    /**
     * This two-argument overload requests a code through getCheckLoginCodeData with opType 10B and
     * an extra indexX value. It reports to getLoginCheckCodeData, which keeps its reply apart from
     * the one-argument overload's getCheckCodeData callback.
     */
    public void getCheckCodeData(String phone,String indexX){
        HashMap<String, String> map1 = new HashMap();
        map1.put("mobile", phone);
        map1.put("indexX", indexX);
        map1.put("opType", "10B");



        map1.put("version", Constant.VERSION);
        Map<String, String> map = Constant.addSign(map1);
        Api.getRequestService().getCheckLoginCodeData(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<CheckCodeBean>() {
                    // Failures are dropped: there is no toast, no loading change and no view
                    // callback, so the view learns nothing when the request fails.
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(CheckCodeBean bean) {
                        if (getV() != null) {
                            getV().getLoginCheckCodeData(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }
    /**
     * This one-argument overload uses the getCheckCodeData endpoint with opType 10A and no indexX.
     * These are the same parameters PNewRegisterA sends for its code request.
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
                    // As in the other overload, a failure reaches neither the user nor the view.
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(CheckCodeBean bean) {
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
