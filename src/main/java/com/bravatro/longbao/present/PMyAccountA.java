/*
 * Runs the account requests for MyAccountActivity: creating a recharge order, reading the balance,
 * loading the selectable amounts and querying a payment result by order numbers. Each method fills
 * a parameter map, signs it with Constant.addSign and sends the returned map through XApi's
 * transformer and scheduler. onNext passes the bean to the matching activity callback when a view
 * is attached. Only getOrderNoData checks its input before sending, and no method reports a
 * failure to the activity.
 */
package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.view.RxToast;
import com.bravatro.longbao.bean.ALiResultBean;
import com.bravatro.longbao.bean.BalanceBean;
import com.bravatro.longbao.bean.MoneySelectBean;
import com.bravatro.longbao.bean.OrderNoBean;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.MyAccountActivity;
import com.bravatro.longbao.util.Constant;

import java.util.HashMap;
import java.util.Map;

public class PMyAccountA extends XPresent<MyAccountActivity> {
    /**
     * Creates a recharge order. cashAmt and coinAmt are sent as strings without parsing, typeData
     * is sent as payType and termType is fixed at "10A". On success the OrderNoBean goes to
     * getOrderNoBean.
     */
    public void getOrderNoData(String cashAmt, String coinAmt, String typeData, String memberId) {
        HashMap<String,String> map = new HashMap<>();
        // An empty coinAmt shows a warning toast and returns before any request, so the view gets
        // no callback. Only coinAmt is checked, so an empty cashAmt or memberId still goes out.
        if (RxDataTool.isEmpty(coinAmt)) {
            RxToast.warning("充值的K币数需大于1");
            return;
        }
        map.put("memberId",memberId);
        map.put("cashAmt",cashAmt);
        map.put("coinAmt",coinAmt);
        map.put("payType",typeData);
        map.put("termType", "10A");
        map.put("version",Constant.VERSION);
        Map<String,String> finalMap = Constant.addSign(map);
        Api.getRequestService().getOrderNoData(finalMap)
                .compose(XApi.<OrderNoBean>getApiTransformer())
                .compose(XApi.<OrderNoBean>getScheduler())
                .subscribe(new ApiSubscriber<OrderNoBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Failures of every request in this class stop in onFail, and the activity
                        // is not told, so it keeps its current state.
                        error.getMessage();
                    }

                    @Override
                    public void onNext(OrderNoBean typeSelectBean) {
                        if (getV() != null) {
                            getV().getOrderNoBean(typeSelectBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Reads the member's balance with acctType fixed at "10C" and termType at "10A", so only
     * memberId varies between calls. The BalanceBean goes to getBalanceResult.
     */
    public void getBalanceData(String memberId) {
        HashMap<String,String> map = new HashMap<>();
        map.put("memberId",memberId);
        map.put("acctType", "10C");
        map.put("termType", "10A");
        map.put("version",Constant.VERSION);
        Map<String,String> finalMap = Constant.addSign(map);
        Api.getRequestService().getBalanceData(finalMap)
                .compose(XApi.<BalanceBean>getApiTransformer())
                .compose(XApi.<BalanceBean>getScheduler())
                .subscribe(new ApiSubscriber<BalanceBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        error.getMessage();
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

    /**
     * Loads the selectable amounts. The map stays empty, so unlike the other methods no version or
     * memberId is put, and the request carries only what addSign returns for an empty map.
     */
    public void getMoneySelectData() {
        HashMap<String,String> map = new HashMap<>();
        Map<String,String> finalMap = Constant.addSign(map);
        Api.getRequestService().getMoneySelectData(finalMap)
                .compose(XApi.<MoneySelectBean>getApiTransformer())
                .compose(XApi.<MoneySelectBean>getScheduler())
                .subscribe(new ApiSubscriber<MoneySelectBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        error.getMessage();
                    }

                    @Override
                    public void onNext(MoneySelectBean moneySelectBean) {
                        if (getV() != null) {
                            getV().getMoneySelectResult(moneySelectBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Sends orderNo as "outTradeNo" and partnerOrderNo as "alipayOrderNo". payType is fixed at
     * "10A" here rather than taken from the caller as in getOrderNoData. Swapping the two
     * arguments would send each under the other's key.
     */
    public void geALiResultData(String orderNo, String partnerOrderNo) {
        HashMap<String,String> map = new HashMap<>();
        map.put("outTradeNo",orderNo);
        map.put("alipayOrderNo",partnerOrderNo);
        map.put("payType","10A");
        map.put("version", Constant.VERSION);
        Map<String,String> finalMap = Constant.addSign(map);
        Api.getRequestService().getALiResultData(finalMap)
                .compose(XApi.<ALiResultBean>getApiTransformer())
                .compose(XApi.<ALiResultBean>getScheduler())
                .subscribe(new ApiSubscriber<ALiResultBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        error.getMessage();
                    }

                    @Override
                    public void onNext(ALiResultBean aliResultBean) {
                        if (getV() != null) {
                            getV().getALiResult(aliResultBean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }
}
