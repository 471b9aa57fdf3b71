/*
 * Sends one request to the getCancelAccountData endpoint for a member and hands the SubBean reply
 * to MySettingActivity through getCannelAccountResult. All parameters are put in the map before
 * Constant.addSign is called, and only the map it returns is sent. A failure dismisses the loading
 * indicator and shows the error text in a toast.
 */
package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.vondear.rxtool.view.RxToast;
import com.bravatro.longbao.bean.SubBean;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.MySettingActivity;
import com.bravatro.longbao.util.Constant;
import com.bravatro.longbao.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

public class PMySettingF extends XPresent<MySettingActivity> {
    public void getCancelAccountData(String memberId, String code) {
        Map<String, String> map = new HashMap();
        map.put("memberId", memberId);
        // The code argument is sent under the memberName key, so the server sees no key named
        // code.
        map.put("memberName", code);
        map.put("version", Constant.VERSION);
        Map<String, String> map1 = Constant.addSign(map);
        Api.getRequestService().getCancelAccountData(map1)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<SubBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Only the failure path dismisses the loading indicator; onNext does not
                        // touch it.
                        ViewUtil.dismissLoading();
                        String s = error.getMessage();
                        RxToast.error(s);
                    }
                    @Override
                    public void onNext(SubBean bean) {
                        // The reply arrives asynchronously, so the view is fetched again and the
                        // callback is skipped when getV() returns null.
                        if (getV()!=null){
                            getV().getCannelAccountResult(bean);
                        }
                    }

                });






    }
}
