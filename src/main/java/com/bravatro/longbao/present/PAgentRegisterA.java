/*
 * Presenter for AgentRegisterActivity that drives agent registration: requesting a mobile
 * verification code, loading the member's current agent info, and submitting the registration
 * form. Each request builds a string map, adds version, sends the map returned by
 * Constant.addSign, and passes the parsed bean to a matching activity callback only while the view
 * is attached. Submission chooses a multipart upload with two image parts or a plain form request,
 * depending on whether both parts are present. Both submission paths report to
 * getRegisterSuccessData and close the loading indicator on failure.
 */
package com.bravatro.longbao.present;

import android.util.Log;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.vondear.rxtool.RxDataTool;
import com.bravatro.longbao.bean.AgentInfoBean;
import com.bravatro.longbao.bean.CheckCodeBean;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.AgentRegisterActivity;
import com.bravatro.longbao.util.Constant;
import com.bravatro.longbao.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

public class PAgentRegisterA extends XPresent<AgentRegisterActivity> {
    /**
     * opType is fixed at "10A" for this code request, and the mobile number is not checked here.
     */
    public void getCheckCodeData(String mobile) {
        HashMap<String,String> map = new HashMap<>();
        map.put("mobile",mobile);
        map.put("opType","10A");
        map.put("version",Constant.VERSION);
        Map<String, String> mapSign = Constant.addSign(map);
        Api.getRequestService().getCheckCodeData(mapSign)
                .compose(XApi.<CheckCodeBean>getApiTransformer())
                .compose(XApi.<CheckCodeBean>getScheduler())
                .subscribe(new ApiSubscriber<CheckCodeBean>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(CheckCodeBean checkCodeBean) {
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

    /**
     * Reads memberId from SharedPref, and an empty value is still sent.
     */
    public void getAgentInfoData() {
        String memberId = SharedPref.getInstance().getString("memberId","");
        HashMap<String,String> map = new HashMap<>();
        map.put("memberId",memberId);
        map.put("version",Constant.VERSION);
        Map<String, String> mapSign = Constant.addSign(map);
        Api.getRequestService().getAgentInfoData(mapSign)
                .compose(XApi.<AgentInfoBean>getApiTransformer())
                .compose(XApi.<AgentInfoBean>getScheduler())
                .subscribe(new ApiSubscriber<AgentInfoBean>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(AgentInfoBean agentInfoBean) {
                        if (getV() != null) {
                            getV().getAgentInfoSuccessData(agentInfoBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    public void getRegisterAgentData(String memberId, String smsCode, String verifyCode, String realName, String openingBankLocation,
                                   String certificate, String mobile, String openingBankName, MultipartBody.Part justPart, MultipartBody.Part backPart,
                                   String openingBank, String bankCard,String justUrl,String backUrl) {
        // Here memberId comes from the caller, not from SharedPref.
        HashMap<String,String> map = new HashMap<>();
        map.put("memberId",memberId);
        map.put("smsCode",smsCode);
        map.put("verifyCode",verifyCode);
        map.put("realName",realName);
        map.put("certificate",certificate);
        map.put("mobile",mobile);
        map.put("openingBank",openingBank);
        map.put("bankCard",bankCard);
        // The server keys differ from the parameter names: openingBankLocation is sent as "mail"
        // and openingBankName as "address".
        map.put("mail",openingBankLocation);
        map.put("address",openingBankName);
        // justUrl and backUrl are sent only as a pair; if either is empty, neither is included.
        if(!RxDataTool.isEmpty(justUrl) && !RxDataTool.isEmpty(backUrl)){
            map.put("justUrl",justUrl);
            map.put("backUrl",backUrl);
        }
        map.put("version",Constant.VERSION);
        Map<String, String> mapSign = Constant.addSign(map);
        // The multipart call needs both image parts to be non-null. If either is null,
        // getUploadPicDataTwo sends only the form map, so a single part on its own is not sent.
        if (justPart != null && backPart != null) {
            Api.getRequestService().getUploadPicData(mapSign,justPart,backPart)
                    .compose(XApi.<CheckCodeBean>getApiTransformer())
                    .compose(XApi.<CheckCodeBean>getScheduler())
                    .subscribe(new ApiSubscriber<CheckCodeBean>() {
                        @Override
                        protected void onFail(NetError error) {
                            // Closes the loading indicator and logs the error. The activity gets
                            // no callback when the request fails.
                            ViewUtil.dismissLoading();
                    Log.e("一级代理商注册页面",error.getMessage());
                        }

                        @Override
                        public void onNext(CheckCodeBean checkCodeBean) {
                            if (getV() != null) {
                                getV().getRegisterSuccessData(checkCodeBean);
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }
                    });
        }else{
            Api.getRequestService().getUploadPicDataTwo(mapSign)
                    .compose(XApi.<CheckCodeBean>getApiTransformer())
                    .compose(XApi.<CheckCodeBean>getScheduler())
                    .subscribe(new ApiSubscriber<CheckCodeBean>() {
                        @Override
                        protected void onFail(NetError error) {
                            // Same failure handling as the multipart branch, so the activity sees
                            // one callback whichever path is taken.
                            ViewUtil.dismissLoading();
                            Log.e("一级代理商注册页面",error.getMessage());
                        }

                        @Override
                        public void onNext(CheckCodeBean checkCodeBean) {
                            if (getV() != null) {
                                getV().getRegisterSuccessData(checkCodeBean);
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }
                    });
        }
    }
}
