/*
 * Presenter for ChineseCharacterSourceActivity that loads word lists through signed requests and
 * puts the topic's words behind a purchase check. getWordsSpecial fetches the topic and stores its
 * Special and buyFlag in fields. isBuy reads those fields, and getWords sends nothing unless isBuy
 * returns true. When the topic is not bought, isBuy offers a dialog whose 购买 button calls
 * getBuyListData, which checks the topic with getPlayData and opens EnsurePayActivity on code "0".
 * Each request shows a loading view on subscribe and hides it in doFinally.
 */
package com.bravatro.longbao.present;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bravatro.longbao.bean.BaseResonseModel;
import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.bean.WordsBaseBean;
import com.bravatro.longbao.bean.WordsBean;
import com.bravatro.longbao.bean.WordsSpecialBean;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.ChineseCharacterSourceActivity;
import com.bravatro.longbao.ui.EnsurePayActivity;
import com.bravatro.longbao.ui.NewLoginActivity;
import com.bravatro.longbao.util.Constant;
import com.bravatro.longbao.util.RxDialogSureUtil;
import com.bravatro.longbao.util.ViewUtil;
import com.bravatro.longbao.widget.IOSToast;
import com.bravatro.longbao.widget.MyRxdialogSure;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.functions.Consumer;

import org.reactivestreams.Subscription;

public class PChineseCharacterSourceF extends XPresent<ChineseCharacterSourceActivity> {
    /**
     * Purchase state from the last successful getWordsSpecial. It stays "0" until that request
     * succeeds, so isBuy treats the topic as not bought before then.
     */
    public String buyFlag = "0";//是否购买：0：是未购买，1：已购买
    /**
     * Topic from getWordsSpecial. isBuy reads its price and passes it on to getBuyListData, whose
     * success path reads its price and description URL.
     */
    public WordsSpecialBean.Special special = null;

    /**
     * Sends a request only for a logged-in member; with no stored memberId it shows a login prompt
     * instead. The type is passed back with the result so the activity knows which list arrived.
     */
    public void wordsBaseList(String type) {
        HashMap<String, String> params = new HashMap<>();
        String memberId = SharedPref.getInstance().getString("memberId", "");

        if (!TextUtils.isEmpty(memberId)) {
            params.put("memberId", memberId);
            params.put("type", type);
            params.put("version", Constant.VERSION);
            // The map returned by Constant.addSign is what gets sent, so every parameter must be
            // put before this call.
            Map<String, String> stringStringMap = Constant.addSign(params);
            Api.getRequestService().wordsBaseList(stringStringMap)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .doOnSubscribe((Consumer<Subscription>) aLong -> {
                        // doFinally runs after success, failure or disposal, so the loading view
                        // is dismissed on every path, not only on success.
                        ViewUtil.showLoading(getV(), false);
                    })
                    .doFinally(() -> {
                        ViewUtil.dismissLoading();
                    })
                    .subscribe(new ApiSubscriber<BaseResonseModel<WordsBaseBean>>() {
                        // A failure produces no activity callback; the screen keeps what it
                        // already shows.
                        @Override
                        protected void onFail(NetError error) {
                        }

                        @Override
                        public void onNext(BaseResonseModel<WordsBaseBean> baseResonseModel) {
                            if (getV() != null) {
                                getV().getWordsBaseList(baseResonseModel, type);
                            }
                        }
                    });
        } else {
            // The login prompt opens NewLoginActivity and then finishes this activity, unlike the
            // prompt in getBuyListData, which leaves its screen open.
            MyRxdialogSure myRxdialogSure = new MyRxdialogSure(getV());
            myRxdialogSure.getTitleView().setVisibility(View.GONE);
            myRxdialogSure.getContentView().setText("您还未登录，请先登录");
            myRxdialogSure.getSureView().setText("去登录");
            myRxdialogSure.setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Router.newIntent(getV()).to(NewLoginActivity.class).launch();
                    myRxdialogSure.dismiss();
                    getV().finish();
                }
            });
            myRxdialogSure.show();
        }

    }

    /**
     * memberId is added only when stored, so the request is also sent for guests. The result
     * updates special and buyFlag; no view callback is made.
     */
    public void getWordsSpecial() {
        HashMap<String, String> params = new HashMap<>();
        String memberId = SharedPref.getInstance().getString("memberId", "");
        if (!TextUtils.isEmpty(memberId)) {
            params.put("memberId", memberId);
        }

        params.put("version", Constant.VERSION);
        Map<String, String> stringStringMap = Constant.addSign(params);
        Api.getRequestService().getWordsSpecial(stringStringMap)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .doOnSubscribe((Consumer<Subscription>) aLong -> {
                    ViewUtil.showLoading(getV(), false);
                })
                .doFinally(() -> {
                    ViewUtil.dismissLoading();
                })
                .subscribe(new ApiSubscriber<BaseResonseModel<WordsSpecialBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(BaseResonseModel<WordsSpecialBean> listBaseResonseModel) {
                        // Any code other than "0" shows the server's content as a failure toast
                        // and leaves both fields unchanged. For example, after a first failed call
                        // they are still null and "0".
                        if (!StringUtils.equals("0", listBaseResonseModel.getCode())) {
                            IOSToast.showFail((Activity) getV(), listBaseResonseModel.getContent());
                            return;
                        }
                        // Both fields are set together from the same response, so isBuy later sees
                        // a matching topic and flag.
                        special = listBaseResonseModel.getObj().getSpecial();
                        buyFlag = listBaseResonseModel.getObj().getBuyFlag();
                    }
                });
    }

    /**
     * Returns true only when buyFlag is "1". For "0" it shows the price dialog and returns false
     * at once, before the user chooses. For any other value, including null, it returns false with
     * no dialog.
     */
    public boolean isBuy() {
        if (StringUtils.equals("0", buyFlag)) {
            new AlertDialog.Builder(getV())
                    .setTitle("提示")
                    .setMessage("你还未购买该专题,价格是：￥" + special.getPrice())
                    .setPositiveButton("购买", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The purchase check runs on the stored topic; getWords is not retried
                            // afterwards.
                            getBuyListData(special.getId(), special);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        } else if (StringUtils.equals("1", buyFlag)) {
            return true;
        }
        return false;
    }

    /**
     * Checks the topic with getPlayData before payment. Code "0" opens EnsurePayActivity, code
     * "996" shows a notice at most once, and any other code toasts the server's content. Without a
     * stored memberId nothing is sent.
     */
    public void getBuyListData(String specialId, WordsSpecialBean.Special special) {
        HashMap<String, String> params = new HashMap<>();
        String memberId = SharedPref.getInstance().getString("memberId", "");


        params.put("memberId", memberId);
        if (!TextUtils.isEmpty(memberId)) {
            params.put("memberId", memberId);
            params.put("specialId", specialId);
            params.put("version", Constant.VERSION);
            Map<String, String> stringStringMap = Constant.addSign(params);
            Api.getRequestService().getPlayData(stringStringMap)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .doOnSubscribe((Consumer<Subscription>) aLong -> {
                        ViewUtil.showLoading(getV(), false);
                    })
                    .doFinally(() -> {
                        ViewUtil.dismissLoading();
                    })
                    .subscribe(new ApiSubscriber<MusicPlayTitleBean>() {
                        @Override
                        protected void onFail(NetError error) {
                            error.getMessage();
                        }

                        @Override
                        public void onNext(MusicPlayTitleBean musicPlayTitleBean) {
                            String code = musicPlayTitleBean.getCode();
                            String content = musicPlayTitleBean.getContent();
                            musicPlayTitleBean.getObj();

                            if (StringUtils.equals(code, "996")) {

                                // The "type" preference defaults to true and is set to false after
                                // the first show. So the first 996 shows the notice, and each
                                // later 996 does nothing until that preference is reset.
                                if (SharedPref.getInstance().getBoolean("type", true)) {
                                    RxDialogSureUtil.showLoading(getV());
                                    SharedPref.getInstance().putBoolean("type", false);
                                }


                            } else if (StringUtils.equals(code, "0")) {
                                if (ObjectUtils.isNotEmpty(musicPlayTitleBean)) {

                                    // Name and note are the fixed text 拼音学习 and currentType is the
                                    // fixed "10B", whatever topic is passed. Only price, URL and
                                    // id come from the arguments.
                                    Router.newIntent((Activity) getV())
                                            .putString("specialPrice", special.getPrice())
                                            .putString("specialName", "拼音学习")
                                            .putString("specialNote", "拼音学习")
                                            .putString("specialUrl", special.getDescripUrl())
                                            .putString("specialId", specialId)
                                            .putString("currentType", "10B")
                                            .to(EnsurePayActivity.class)
                                            .launch();


                                }
                            } else {
                                IOSToast.showFail((Activity) getV(), content);
                            }

                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }
                    });

        } else {
            MyRxdialogSure myRxdialogSure = new MyRxdialogSure(getV());
            myRxdialogSure.getTitleView().setVisibility(View.GONE);
            myRxdialogSure.getContentView().setText("您还未登录，请先登录");
            myRxdialogSure.getSureView().setText("去登录");
            myRxdialogSure.setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Router.newIntent(getV()).to(NewLoginActivity.class).launch();
                    myRxdialogSure.dismiss();
                }
            });
            myRxdialogSure.show();
        }
    }

    /**
     * Gated by isBuy, so getWordsSpecial must finish first for special and buyFlag to hold the
     * server's answer. memberId is optional, and type is passed back with the result.
     */
    public void getWords(String type, String smType, String blongCharacter) {
        // When the topic is not bought, isBuy has already shown the purchase dialog, so this only
        // stops without sending a request.
        if (!isBuy()) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        String memberId = SharedPref.getInstance().getString("memberId", "");
        if (!TextUtils.isEmpty(memberId)) {
            params.put("memberId", memberId);
        }

        params.put("type", type);
        params.put("smType", smType);
        params.put("blongCharacter", blongCharacter);
        params.put("version", Constant.VERSION);
        Map<String, String> stringStringMap = Constant.addSign(params);
        Api.getRequestService().getWords(stringStringMap)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .doOnSubscribe((Consumer<Subscription>) aLong -> {
                    ViewUtil.showLoading(getV(), false);
                })
                .doFinally(() -> {
                    ViewUtil.dismissLoading();
                })
                .subscribe(new ApiSubscriber<BaseResonseModel<WordsBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(BaseResonseModel<WordsBean> model) {
                        if (getV() != null) {
                            getV().getWords(model, type);
                        }
                    }
                });


    }

}
