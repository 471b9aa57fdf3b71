/*
 * Presenter for the basic word source screen: it loads a word list by base type, loads a
 * purchasable topic together with the member's buy flag, checks that flag before giving access,
 * and can start the purchase flow. Every request is built the same way: a parameter map that gets
 * the stored memberId when one exists, plus version, is passed through Constant.addSign, then
 * through the XApi transformer and scheduler. getWordsSpecial stores special and buyFlag in
 * fields, and isBuy reads them. When the flag says the topic is not bought, isBuy's buy button
 * calls getBuyListData, which opens the payment screen or, with no stored memberId, a login
 * prompt. Results reach the attached activity only while getV() returns non-null.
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
import com.bravatro.longbao.bean.WordsListByBaseTypeBean;
import com.bravatro.longbao.bean.WordsSpecialBean;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.BasicWordSourceActivity;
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

public class PBasicWordSourceA extends XPresent<BasicWordSourceActivity> {
    /**
     * Read by isBuy: "1" means bought, "0" means not bought and brings up the purchase dialog, and
     * any other value counts as not bought with no dialog. It starts as "0" and is replaced only
     * when getWordsSpecial gets response code "0".
     */
    public String buyFlag = "0";
    /**
     * The topic set by a successful getWordsSpecial; isBuy reads its price and id.
     */
    public WordsSpecialBean.Special special = null;

    /**
     * Sends baseType and type, and adds memberId only when the member is logged in, so guests can
     * also load the list. The whole response model goes to the view unchanged, so this method
     * never checks its code.
     */
    public void getWordsListByBaseType(String type, String typeXml) {
        HashMap<String, String> map = new HashMap<>();
        String memberId = SharedPref.getInstance().getString("memberId", "");
        if (!TextUtils.isEmpty(memberId)) {
            map.put("memberId", memberId);
        }
        map.put("baseType", type);
        map.put("type", typeXml);
        map.put("version", Constant.VERSION);
        // Every parameter is put before this call, and only the map it returns is sent.
        Map<String, String> hashMap = Constant.addSign(map);
        Api.getRequestService().getWordsListByBaseType(hashMap)
                .compose(XApi.<BaseResonseModel<WordsListByBaseTypeBean>>getApiTransformer())
                .compose(XApi.<BaseResonseModel<WordsListByBaseTypeBean>>getScheduler())
                .subscribe(new ApiSubscriber<BaseResonseModel<WordsListByBaseTypeBean>>() {
                    // Failures are dropped, and the view gets no callback for them.
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(BaseResonseModel<WordsListByBaseTypeBean> wordsListByBaseTypeBeanBaseResonseModel) {
                        // The activity may have detached before the response arrives, so the
                        // callback is skipped in that case.
                        if (getV() != null) {
                            getV().getWordsListByBaseType(wordsListByBaseTypeBeanBaseResonseModel);
                        }
                    }
                });

    }

    /**
     * Fetches the topic and buy flag with a loading indicator: it shows on subscribe, and
     * doFinally hides it after success, failure or cancellation. Nothing is passed to the view;
     * the result lives only in the special and buyFlag fields.
     */
    public void getWordsSpecial() {
        HashMap<String, String> map = new HashMap<>();
        String memberId = SharedPref.getInstance().getString("memberId", "");
        if (!TextUtils.isEmpty(memberId)) {
            map.put("memberId", memberId);
        }
        map.put("version", Constant.VERSION);
        Map<String, String> hashMap = Constant.addSign(map);
        Api.getRequestService().getWordsSpecial(hashMap)
                .compose(XApi.<BaseResonseModel<WordsSpecialBean>>getApiTransformer())
                .compose(XApi.<BaseResonseModel<WordsSpecialBean>>getScheduler())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        ViewUtil.showLoading(getV(), false);
                    }
                })
                .doFinally(() -> ViewUtil.dismissLoading())
                .subscribe(new ApiSubscriber<BaseResonseModel<WordsSpecialBean>>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(BaseResonseModel<WordsSpecialBean> wordsSpecialBeanBaseResonseModel) {
                        String code = wordsSpecialBeanBaseResonseModel.getCode();
                        // StringUtils.equals treats null as a normal value, so a missing code
                        // takes the else branch and shows the server's content as a failure toast.
                        if (StringUtils.equals("0", code)) {
                            special = wordsSpecialBeanBaseResonseModel.getObj().getSpecial();
                            buyFlag = wordsSpecialBeanBaseResonseModel.getObj().getBuyFlag();
                        } else {
                            IOSToast.showFail((Activity) getV(), wordsSpecialBeanBaseResonseModel.getContent());
                        }
                    }


                });
    }

    /**
     * Returns true only when buyFlag is "1". When it is "0", it shows a dialog with the topic
     * price, returns false right away, and does not wait for the user's choice; a later tap on the
     * buy button starts getBuyListData with the stored topic's id. Any other flag value returns
     * false without a dialog.
     */
    public boolean isBuy() {
        if (StringUtils.equals("0", buyFlag)) {
            new AlertDialog.Builder(getV())
                    .setTitle("提示")//设置对话框标题
                    .setMessage("你还未购买该专题,价格是：￥" + special.getPrice())//设置显示的内容
                    .setPositiveButton("购买", new DialogInterface.OnClickListener() {//添加购买按钮
                        @Override
                        public void onClick(DialogInterface dialog, int which) {//购买按钮的响应事件
                            getBuyListData(special.getId(), special);
                        }

                    }).setNegativeButton("取消", null).show();//添加取消按钮
            // Still false after the dialog opens: a purchase made from it does not change this
            // result, so callers must not go on into the topic.
            return false;
        } else if (StringUtils.equals("1", buyFlag)) {
            return true;
        }
        return false;
    }


    /**
     * Checks the purchase for one topic through getPlayData, but only for a logged-in member, and
     * reacts to the response code. For "996" it shows a notice, for "0" it opens
     * EnsurePayActivity, and for anything else it toasts the server's content. The special
     * parameter hides the field of the same name, so the price and URL come from whatever the
     * caller passes.
     */
    public void getBuyListData(final String specialId, WordsSpecialBean.Special special) {
        HashMap<String, String> map = new HashMap<>();
        String memberId = SharedPref.getInstance().getString("memberId", "");
        map.put("memberId", memberId);
        // With no stored memberId no request is sent; the login prompt in the else branch is shown
        // instead.
        if (!TextUtils.isEmpty(memberId)) {
            map.put("memberId", memberId);
            map.put("specialId", specialId);
            map.put("version", Constant.VERSION);
            Map<String, String> stringMap = Constant.addSign(map);
            Api.getRequestService().getPlayData(stringMap)
                    .compose(XApi.<MusicPlayTitleBean>getApiTransformer())
                    .compose(XApi.<MusicPlayTitleBean>getScheduler())
                    .doOnSubscribe(new Consumer<Subscription>() {
                        @Override
                        public void accept(Subscription subscription) throws Exception {
                            ViewUtil.showLoading(getV(), false);
                        }
                    })
                    .doFinally(() -> ViewUtil.dismissLoading())
                    .subscribe(new ApiSubscriber<MusicPlayTitleBean>() {
                        @Override
                        protected void onFail(NetError e) {
                            e.getMessage();
                        }

                        @Override
                        public void onNext(MusicPlayTitleBean data) {
                            String code = data.getCode();
                            String content = data.getContent();
                            data.getObj();
                            if (StringUtils.equals(code, "996")) {
                                // The "996" notice appears only once per stored preference. The
                                // "type" flag defaults to true; after the first showing it is set
                                // to false. So a first "996" shows the dialog, and every later
                                // "996" shows nothing.
                                boolean aBoolean = SharedPref.getInstance().getBoolean("type", true);
                                if (aBoolean) {
                                    RxDialogSureUtil.showLoading((Context) getV());
                                    SharedPref.getInstance().putBoolean("type", false);
                                }

                            } else if (StringUtils.equals(code, "0")) {
                                if (ObjectUtils.isNotEmpty(data)) {
                                    // The payment screen gets the topic's price and description
                                    // URL from the special argument, the id from specialId, and
                                    // fixed values for name, note and currentType.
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
            // Login prompt with the title hidden. Confirming opens the login screen and closes the
            // prompt, but this screen stays open and the purchase is not retried after login.
            final MyRxdialogSure myRxdialogSure = new MyRxdialogSure(getV());
            myRxdialogSure.getTitleView().setVisibility(View.GONE);
            myRxdialogSure.getContentView().setText("您还未登录，请先登录");
            myRxdialogSure.getSureView().setText("去登录");
            myRxdialogSure.setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.newIntent((Activity) getV())
                            .to(NewLoginActivity.class)
                            .launch();
                    myRxdialogSure.dismiss();
                }
            });
            myRxdialogSure.show();
        }
    }


}
