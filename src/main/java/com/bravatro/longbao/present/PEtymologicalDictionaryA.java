/*
 * Presenter for the dictionary screen that runs word lookups, tracks whether the member has bought
 * the special, and starts its purchase. getWordsSpecial stores the special and its buy flag in the
 * public fields special and buyFlag. isBuy reads them, and when the flag says not bought its
 * dialog calls getBuyListData, which on code "0" opens EnsurePayActivity. Every request shows a
 * loading view while in flight. getWordsBaseByFirst and getBuyListData require a stored memberId
 * and otherwise show a login prompt; the other requests just omit memberId.
 */
package com.bravatro.longbao.present;

import android.app.Activity;
import android.app.AlertDialog;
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
import com.bravatro.longbao.bean.WordsBaseByCharBean;
import com.bravatro.longbao.bean.WordsBaseByFirstBean;
import com.bravatro.longbao.bean.WordsListByFirstBean;
import com.bravatro.longbao.bean.WordsListByPartBean;
import com.bravatro.longbao.bean.WordsSpecialBean;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.EnsurePayActivity;
import com.bravatro.longbao.ui.EtymologicalDictionaryActivity;
import com.bravatro.longbao.ui.NewLoginActivity;
import com.bravatro.longbao.util.Constant;
import com.bravatro.longbao.util.RxDialogSureUtil;
import com.bravatro.longbao.util.ViewUtil;
import com.bravatro.longbao.widget.IOSToast;
import com.bravatro.longbao.widget.MyRxdialogSure;

import java.util.HashMap;
import java.util.Map;

public class PEtymologicalDictionaryA extends XPresent<EtymologicalDictionaryActivity> {

    /**
     * Purchase state written by getWordsSpecial. "0", which is also the initial value, makes isBuy
     * show the buy dialog; "1" makes it return true; any other value makes it return false with no
     * dialog.
     */
    public String buyFlag = "0";
    /**
     * Special returned by getWordsSpecial; null until a response with code "0" arrives. isBuy and
     * its buy dialog read its price and id.
     */
    public WordsSpecialBean.Special special = null;

    /**
     * Looks up by character: type and characterNum are always sent, and memberId only when a
     * non-empty one is stored, so a logged-out user still gets a request.
     */
    public void getWordsBaseByChar(String type, String charName) {

        HashMap<String, String> map = new HashMap<>();
        String memberId = SharedPref.getInstance().getString("memberId", "");
        if (!TextUtils.isEmpty(memberId)) {

            map.put("memberId", memberId);
        }

        map.put("type", type);
        map.put("characterNum", charName);
        map.put("version", Constant.VERSION);

        Map<String, String> map1 = Constant.addSign(map);

        // Loading is shown at subscribe time and hidden in doFinally, which runs after success,
        // error or disposal, so the empty onFail still leaves no indicator on screen.
        Api.getRequestService().getWordsBaseByChar(map1)
                .compose(XApi.<BaseResonseModel<WordsBaseByCharBean>>getApiTransformer())
                .compose(XApi.<BaseResonseModel<WordsBaseByCharBean>>getScheduler())
                .doOnSubscribe(subscription -> ViewUtil.showLoading(getV(), false))
                .doFinally(() -> ViewUtil.dismissLoading())
                .subscribe(new ApiSubscriber<BaseResonseModel<WordsBaseByCharBean>>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(BaseResonseModel<WordsBaseByCharBean> wordsBaseResBeanBaseResonseModel) {

                        // The model is passed whole, including its code, for the activity to
                        // interpret; nothing is delivered when getV() returns null.
                        if (getV() != null) {

                            getV().getWordsBaseByChar(wordsBaseResBeanBaseResonseModel);
                        }
                    }
                });
    }

    /**
     * Same optional-memberId pattern as getWordsBaseByChar, with part and surplusNum sent as
     * given; the response goes to the activity's getWordsListByPart.
     */
    public void getWordsListByPart(String type, String part, String surplusNum){
        HashMap<String, String> map = new HashMap<>();
        String memberId = SharedPref.getInstance().getString("memberId", "");
        if(!TextUtils.isEmpty(memberId)){
            map.put("memberId", memberId);

        }
            map.put("type", type);
            map.put("part", part);
            map.put("surplusNum", surplusNum);
            map.put("version", Constant.VERSION);

            Map<String, String> map1 = Constant.addSign(map);

            Api.getRequestService().getWordsListByPart(map1)
                    .compose(XApi.<BaseResonseModel<WordsListByPartBean>>getApiTransformer())
                    .compose(XApi.<BaseResonseModel<WordsListByPartBean>>getScheduler())
                    .doOnSubscribe(subscription -> ViewUtil.showLoading(getV(), false))
                    .doFinally(() -> ViewUtil.dismissLoading())
                    .subscribe(new ApiSubscriber<BaseResonseModel<WordsListByPartBean>>() {
                        @Override
                        protected void onFail(NetError error) {

                        }

                        @Override
                        public void onNext(BaseResonseModel<WordsListByPartBean> wordsListByPartModel) {
                            if (getV() != null) {
                                getV().getWordsListByPart(wordsListByPartModel);
                            }


                        }
                    });

    }

    /**
     * Unlike the other lookups, this one requires login: with no stored memberId, no request is
     * sent and the login prompt is shown instead.
     */
    public void getWordsBaseByFirst(String type, String pinyinFirst){
        HashMap<String, String> map = new HashMap<>();
        String memberId = SharedPref.getInstance().getString("memberId", "");
        if(!TextUtils.isEmpty(memberId)){
            map.put("memberId", memberId);
            map.put("type", type);
            map.put("firstWord", pinyinFirst);
            map.put("version", Constant.VERSION);

            Map<String, String> map1 = Constant.addSign(map);

            Api.getRequestService().getWordsBaseByFirst(map1)
                    .compose(XApi.<BaseResonseModel<WordsBaseByFirstBean>>getApiTransformer())
                    .compose(XApi.<BaseResonseModel<WordsBaseByFirstBean>>getScheduler())
                    .doOnSubscribe(subscription -> ViewUtil.showLoading(getV(), false))
                    .doFinally(() -> ViewUtil.dismissLoading())
                    .subscribe(new ApiSubscriber<BaseResonseModel<WordsBaseByFirstBean>>() {
                        @Override
                        protected void onFail(NetError error) {

                        }

                        @Override
                        public void onNext(BaseResonseModel<WordsBaseByFirstBean> wordsBaseByFirstBean) {

                            if (getV() != null) {
                                getV().getWordsBaseByFirst(wordsBaseByFirstBean);
                            }
                        }
                    }) ;
        } else {
            MyRxdialogSure myRxdialogSure = new MyRxdialogSure(getV());
            myRxdialogSure.getTitleView().setVisibility(View.GONE);
            myRxdialogSure.getContentView().setText("您还未登录，请先登录");
            myRxdialogSure.getSureView().setText("去登录");
            myRxdialogSure.setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirming launches the login screen, dismisses the dialog and also finishes
                    // this activity; the prompt in getBuyListData does not finish it.
                    Router.newIntent(((Activity) getV()))
                            .to(NewLoginActivity.class)
                            .launch();

                    myRxdialogSure.dismiss();

                    getV().finish();
                }
            });
            myRxdialogSure.show();
        }

        }

    /**
     * Sends firstCharacter with the type, plus memberId only when one is stored; the result goes
     * to the activity's getWordsListByFirst.
     */
    public void getWordsListByFirst(String type, String firstCharName) {

        HashMap<String, String> map = new HashMap<>();
        String memberId = SharedPref.getInstance().getString("memberId", "");
        if(!TextUtils.isEmpty(memberId)){

        map.put("memberId", memberId);
        }

        map.put("type", type);
        map.put("firstCharacter", firstCharName);
        map.put("version", Constant.VERSION);

        Map<String,String> map1 = Constant.addSign(map);

        Api.getRequestService().getWordsListByFirst(map1)
                .compose(XApi.<BaseResonseModel<WordsListByFirstBean>>getApiTransformer())
                .compose(XApi.<BaseResonseModel<WordsListByFirstBean>>getScheduler())
                .doOnSubscribe(subscription -> ViewUtil.showLoading(getV(), false))
                .doFinally(() -> ViewUtil.dismissLoading())
                .subscribe(new ApiSubscriber<BaseResonseModel<WordsListByFirstBean>>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(BaseResonseModel<WordsListByFirstBean> wordsListByFirstBeanBaseResonseModel) {

                        if (getV() != null) {
                            getV().getWordsListByFirst(wordsListByFirstBeanBaseResonseModel);
                        }
                    }
                });

    }

    /**
     * Fetches the special and its buy status, sending only version plus memberId if one is stored.
     * Until this succeeds, buyFlag keeps its initial "0", so isBuy treats the special as not
     * bought.
     */
    public void getWordsSpecial() {

        HashMap<String, String> map = new HashMap<>();
        String memberId = SharedPref.getInstance().getString("memberId", "");
        if(!TextUtils.isEmpty(memberId)){
            map.put("memberId", memberId);
        }
        map.put("version", Constant.VERSION);


        Map<String,String> map1 = Constant.addSign(map);

        Api.getRequestService().getWordsSpecial(map1)
                .compose(XApi.<BaseResonseModel<WordsSpecialBean>>getApiTransformer())
                .compose(XApi.<BaseResonseModel<WordsSpecialBean>>getScheduler())
                .doOnSubscribe(subscription -> ViewUtil.showLoading(getV(), false))
                .doFinally(() -> ViewUtil.dismissLoading())
                .subscribe(new ApiSubscriber<BaseResonseModel<WordsSpecialBean>>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(BaseResonseModel<WordsSpecialBean> wordsSpecialBeanBaseResonseModel) {
                        // Any code other than "0" shows the server's content as a failure toast
                        // and returns early, leaving special and buyFlag at their previous values.
                        if(!StringUtils.equals("0",wordsSpecialBeanBaseResonseModel.getCode())){
                            IOSToast.showFail(((Activity) getV()),wordsSpecialBeanBaseResonseModel.getContent());
                            return;
                        }
                        special = wordsSpecialBeanBaseResonseModel.getObj().getSpecial();
                        buyFlag = wordsSpecialBeanBaseResonseModel.getObj().getBuyFlag();
                    }
                });
    }
    /**
     * Returns true only when buyFlag is "1". For "0" it shows a dialog with the special's price
     * and returns false at once, without waiting for the user; the dialog's buy button then starts
     * getBuyListData. Any other flag also returns false, with no dialog.
     */
    public boolean isBuy(){
        if(StringUtils.equals("0",buyFlag)){
            new AlertDialog.Builder(getV())
                    .setTitle("提示")
                    .setMessage("你还未购买该专题,价格是：￥"+special.getPrice())
                    .setPositiveButton("购买", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The stored special supplies both the id and the object passed along,
                            // so the special loaded by getWordsSpecial is the one whose price and
                            // URL reach the payment screen.
                            getBuyListData(special.getId(),special);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }else if(StringUtils.equals("1",buyFlag)){
            return true;
        }
        return false;
    }

    /**
     * Runs the request only when a member id is stored; otherwise it shows the login prompt. The
     * request sends memberId, specialId and version, and the response code decides what happens
     * next.
     */
    public void getBuyListData(String specialId,WordsSpecialBean.Special special) {
        HashMap<String, String> map = new HashMap<>();
        String memberId = SharedPref.getInstance().getString("memberId", "");
        map.put("memberId", memberId);
        if(!TextUtils.isEmpty(memberId)) {
            map.put("memberId", memberId);
            map.put("specialId", specialId);
            map.put("version", Constant.VERSION);
            Map<String, String> map1 = Constant.addSign(map);


            Api.getRequestService().getPlayData(map1)
                    .compose(XApi.<MusicPlayTitleBean>getApiTransformer())
                    .compose(XApi.<MusicPlayTitleBean>getScheduler())
                    .doOnSubscribe(subscription -> ViewUtil.showLoading(getV(), false))
                    .doFinally(() -> ViewUtil.dismissLoading())
                    .subscribe(new ApiSubscriber<MusicPlayTitleBean>() {
                        @Override
                        protected void onFail(NetError error) {
                            String message = error.getMessage();

                        }

                        @Override
                        public void onNext(MusicPlayTitleBean musicPlayTitleBean) {
                            String code = musicPlayTitleBean.getCode();
                            String content = musicPlayTitleBean.getContent();
                            musicPlayTitleBean.getObj();
                            // Code "996" shows a dialog through RxDialogSureUtil, code "0" opens
                            // the payment screen, and any other code shows the server's content as
                            // a failure toast.
                            if (StringUtils.equals(code, "996")) {
                                // the dialog is shown only once, guarded by the "type" flag
                                boolean type = SharedPref.getInstance().getBoolean("type", true);
                                if (type) {
                                    RxDialogSureUtil.showLoading(getV());
                                    SharedPref.getInstance().putBoolean("type", false);
                                }

                            } else if (StringUtils.equals(code, "0")) {


                                if (ObjectUtils.isNotEmpty(musicPlayTitleBean)) {
                                    // Passes to EnsurePayActivity the price and description URL of
                                    // the special given as an argument, the specialId, fixed name
                                    // and note strings, and currentType "10B".
                                    Router.newIntent(((Activity) getV()))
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

                                IOSToast.showFail(((Activity) getV()), content);
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }
                    });
        }else {

            // Not-logged-in prompt: confirming launches the login screen and dismisses the dialog,
            // and this activity stays open.
            MyRxdialogSure myRxdialogSure = new MyRxdialogSure(getV());
            myRxdialogSure.getTitleView().setVisibility(View.GONE);
            myRxdialogSure.getContentView().setText("您还未登录，请先登录");
            myRxdialogSure.getSureView().setText("去登录");
            myRxdialogSure.setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Router.newIntent(((Activity) getV()))
                            .to(NewLoginActivity.class)
                            .launch();

                    myRxdialogSure.dismiss();
                }
            });
            myRxdialogSure.show();
        }


    }

}
