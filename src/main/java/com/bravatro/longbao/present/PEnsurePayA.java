/*
 * Presenter for the payment confirmation screen, with three requests: a purchase request for a
 * special, a call that sends a special id for the logged-in member, and a balance query. Each
 * builds a parameter map with fixed codes and Constant.VERSION, sends the map returned by
 * Constant.addSign, and on success passes the bean to a matching EnsurePayActivity method.
 * special() is the only one that checks login itself: it reads memberId from SharedPref and shows
 * a login prompt instead of calling the server when the id is empty. It also wraps its request in
 * a loading indicator.
 */
package com.bravatro.longbao.present;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.bravatro.longbao.bean.BalanceBean;
import com.bravatro.longbao.bean.BaseResonseModel;
import com.bravatro.longbao.bean.BuyBean;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.EnsurePayActivity;
import com.bravatro.longbao.ui.NewLoginActivity;
import com.bravatro.longbao.util.Constant;
import com.bravatro.longbao.util.ViewUtil;
import com.bravatro.longbao.widget.MyRxdialogSure;

import java.util.HashMap;
import java.util.Map;

public class PEnsurePayA extends XPresent<EnsurePayActivity> {

    /**
     * termType is the fixed value "10A"; memberId and specialId come from the caller and are sent
     * as given.
     */
    public void getBuyData(String memberId, String specialId) {

        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("specialId", specialId);
        map.put("termType", "10A");
        map.put("version", Constant.VERSION);
        Map<String, String> map1 = Constant.addSign(map);

        Api.getRequestService().getBuyData(map1)
                .compose(XApi.<BuyBean>getApiTransformer())
                .compose(XApi.<BuyBean>getScheduler())
                .subscribe(new ApiSubscriber<BuyBean>() {

                    @Override
                    protected void onFail(NetError error) {
                        String message = error.getMessage();

                    }

                    @Override
                    public void onNext(BuyBean buyBean) {

                        // The callback is skipped when getV() returns null, so a late response
                        // does not reach a missing view.
                        if (getV() != null) {
                            getV().getBuyResult(buyBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });


    }

    /**
     * With a stored member id, sends memberId, specialId and version, then hands the whole
     * response model to the activity without looking at its code. With none, no request is made
     * and a dialog offers the way to the login screen.
     */
    public void special(String specialId) {
        HashMap<String, String> map = new HashMap<>();

        String memberId = SharedPref.getInstance().getString("memberId", "");
        if(!TextUtils.isEmpty(memberId)){

        map.put("memberId", memberId);
        map.put("specialId", specialId);
        map.put("version", Constant.VERSION);
        Map<String, String> map1 = Constant.addSign(map);

        // doOnSubscribe shows the loading view as soon as the request is subscribed. doFinally
        // hides it after success, error or disposal, so the indicator is not left on screen even
        // though onFail does nothing.
        Api.getRequestService().special(map1)
                .compose(XApi.<BaseResonseModel<Object>>getApiTransformer())
                .compose(XApi.<BaseResonseModel<Object>>getScheduler())
                .doOnSubscribe(subscription -> ViewUtil.showLoading(getV(),false))
                .doFinally(()-> ViewUtil.dismissLoading())
                .subscribe(new ApiSubscriber<BaseResonseModel<Object>>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(BaseResonseModel<Object> objectBaseResonseModel) {
                        if(getV()!=null){
                            getV().special(objectBaseResonseModel);
                        }
                    }
                });
    }else {
            // The title is hidden, leaving only the not-logged-in message and a go-to-login
            // button.
            MyRxdialogSure myRxdialogSure = new MyRxdialogSure(getV());
            myRxdialogSure.getTitleView().setVisibility(View.GONE);
            myRxdialogSure.getContentView().setText("您还未登录，请先登录");
            myRxdialogSure.getSureView().setText("去登录");
            myRxdialogSure.setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // getV() is cast to Activity for Router. The login screen is launched first
                    // and the dialog is then dismissed; this screen stays open.
                    Router.newIntent(((Activity) getV()))
                            .to(NewLoginActivity.class)
                            .launch();

                    myRxdialogSure.dismiss();
                }
            });
            myRxdialogSure.show();

        }



    }

    /**
     * Sends the caller's memberId with the fixed acctType "10C" and termType "10A"; the resulting
     * BalanceBean goes to getBalanceResult.
     */
    public void getBalanceData(String memberId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("acctType", "10C");
        map.put("termType", "10A");
        map.put("version", Constant.VERSION);
        Map<String, String> map1 = Constant.addSign(map);

        Api.getRequestService().getBalanceData(map1)
                .compose(XApi.<BalanceBean>getApiTransformer())
                .compose(XApi.<BalanceBean>getScheduler())
                .subscribe(new ApiSubscriber<BalanceBean>() {

                    @Override
                    protected void onFail(NetError error) {
                        String message = error.getMessage();

                    }

                    @Override
                    public void onNext(BalanceBean balanceBean) {

                        if (getV() != null) {
                            getV().getBalanceResult(balanceBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });


    }
}
