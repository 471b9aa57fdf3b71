/*
 * Serves BasicFontSourceActivity. It loads words by draw number, loads a special together with the
 * member's purchase flag for it, and starts checkout for that special. getWordsSpecial fills the
 * shared fields special and buyFlag. isBuy reads those fields either to allow access or to offer
 * the purchase, and its buy button calls getBuyListData with the stored special.
 * getWordsListByDrawNum and getBuyListData need a stored member id and otherwise show a login
 * prompt. Every network call shows a loading indicator from subscription until it ends.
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
import com.bravatro.longbao.bean.WordsListByDrawBean;
import com.bravatro.longbao.bean.WordsSpecialBean;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.BasicFontSourceActivity;
import com.bravatro.longbao.ui.EnsurePayActivity;
import com.bravatro.longbao.ui.NewLoginActivity;
import com.bravatro.longbao.util.Constant;
import com.bravatro.longbao.util.RxDialogSureUtil;
import com.bravatro.longbao.util.ViewUtil;
import com.bravatro.longbao.widget.IOSToast;
import com.bravatro.longbao.widget.MyRxdialogSure;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import org.reactivestreams.Subscription;

public class PBasicFontSourceA extends XPresent<BasicFontSourceActivity>{

    /**
     * Purchase flag from the last successful getWordsSpecial: "0" means not bought and "1" means
     * bought. It starts at "0", so isBuy treats the member as not having bought until a response
     * says otherwise.
     */
    public String buyFlag="0";
    /**
     * Set by getWordsSpecial and null until a response with code "0" arrives; isBuy and its buy
     * button read its price and id.
     */
    public WordsSpecialBean.Special special=null;

    /**
     * type and drawNum are sent unchanged. The request goes out only when a member id is stored;
     * otherwise nothing is fetched and a login prompt is shown instead.
     */
    public void getWordsListByDrawNum(String type, String drawNum) {
        HashMap<String, String> map = new HashMap<>();
        String spToken = SharedPref.getInstance().getString("memberId", "");
        if (!TextUtils.isEmpty(spToken)) {
            map.put("memberId", spToken);
            map.put("type", type);
            map.put("drawNum", drawNum);
            map.put("version", Constant.VERSION);
            Map<String, String> params = Constant.addSign(map);
            Api.getRequestService().getWordsListByDrawNum(params)
                    .compose(XApi.<BaseResonseModel<WordsListByDrawBean>>getApiTransformer())
                    .compose(XApi.<BaseResonseModel<WordsListByDrawBean>>getScheduler())
                    .doOnSubscribe(new Consumer<Subscription>() {
                        @Override
                        public void accept(@NonNull Subscription subscription) throws Exception {
                            ViewUtil.showLoading(getV(), false);
                        }
                    })
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            ViewUtil.dismissLoading();
                        }
                    })
                    .subscribe(new ApiSubscriber<BaseResonseModel<WordsListByDrawBean>>() {
                        // On failure the view gets no callback; only the loading indicator is
                        // cleared.
                        @Override
                        protected void onFail(NetError error) {
                        }

                        @Override
                        public void onNext(BaseResonseModel<WordsListByDrawBean> result) {
                            if (getV() != null) {
                                getV().getWordsListByDrawNum(result);
                            }
                        }
                    });
        } else {
            // Not logged in: a confirm dialog with no title asks the user to log in first.
            MyRxdialogSure myRxdialogSure = new MyRxdialogSure(getV());
            myRxdialogSure.getTitleView().setVisibility(View.GONE);
            myRxdialogSure.getContentView().setText("您还未登录，请先登录");
            myRxdialogSure.getSureView().setText("去登录");
            myRxdialogSure.setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming opens the login screen, closes the dialog and finishes this
                    // activity, so the activity is not left on the back stack behind the login
                    // screen.
                    Router.newIntent((Activity) getV()).to(NewLoginActivity.class).launch();
                    myRxdialogSure.dismiss();
                    getV().finish();
                }
            });
            myRxdialogSure.show();
        }

    }

    /**
     * Unlike getWordsListByDrawNum, this call also goes out without a login: memberId is added
     * only when one is stored, and the special and buyFlag are taken from whatever the server
     * returns.
     */
    public void getWordsSpecial() {
        HashMap<String, String> map = new HashMap<>();
        String spToken = SharedPref.getInstance().getString("memberId", "");
        if (!TextUtils.isEmpty(spToken)) {
            map.put("memberId", spToken);
        }
        map.put("version", Constant.VERSION);
        Map<String, String> params = Constant.addSign(map);
        Api.getRequestService().getWordsSpecial(params)
                .compose(XApi.<BaseResonseModel<WordsSpecialBean>>getApiTransformer())
                .compose(XApi.<BaseResonseModel<WordsSpecialBean>>getScheduler())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(@NonNull Subscription subscription) throws Exception {
                        ViewUtil.showLoading(getV(), false);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        ViewUtil.dismissLoading();
                    }
                })
                .subscribe(new ApiSubscriber<BaseResonseModel<WordsSpecialBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(BaseResonseModel<WordsSpecialBean> result) {
                        // Code "0" is success, and the special and its purchase flag replace the
                        // stored fields. Any other code keeps the previous values, so after a
                        // first failure buyFlag is still "0"; it also shows the server's content
                        // text as a failure toast.
                        if (StringUtils.equals("0", result.getCode())) {
                                special=result.getObj().getSpecial();
                                buyFlag=result.getObj().getBuyFlag();
                        } else {
                            IOSToast.showFail((Activity) getV(), result.getContent());
                        }
                    }
                });
    }
    /**
     * Returns true only when buyFlag is "1". When the flag is "0" it shows a dialog with the
     * special's price, whose buy button starts checkout, and returns false at once without waiting
     * for the user. Any other flag value returns false with no dialog. special must already be set
     * by getWordsSpecial before the "0" branch runs, because its price is read to build the
     * message.
     */
    public boolean isBuy(){
        if(StringUtils.equals("0",buyFlag)){//未购买
            new AlertDialog.Builder(getV())
                    .setTitle("提示")
                    .setMessage("你还未购买该专题,价格是："+"￥" +special.getPrice())
                    .setPositiveButton("购买", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Passes the stored special's id along with the special itself, so the
                            // checkout screen can be given its price and description link.
                            getBuyListData(special.getId(),special);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();

        }else if(StringUtils.equals("1",buyFlag)){//已购买
            return true;
        }
        return false;
    }

    /**
     * Requests play data for specialId and, depending on the response code, shows a dialog, opens
     * checkout or shows an error; the special argument supplies the price and description link for
     * checkout. Without a stored member id it shows the login prompt instead.
     */
    public void getBuyListData(String specialId,WordsSpecialBean.Special special) {
        HashMap<String, String> map = new HashMap<>();
        String spToken = SharedPref.getInstance().getString("memberId", "");
        map.put("memberId", spToken);
        if (!TextUtils.isEmpty(spToken)) {
            map.put("memberId", spToken);
            map.put("specialId", specialId);
            map.put("version", Constant.VERSION);
            Map<String, String> params = Constant.addSign(map);
            Api.getRequestService().getPlayData(params)
                    .compose(XApi.<MusicPlayTitleBean>getApiTransformer())
                    .compose(XApi.<MusicPlayTitleBean>getScheduler())
                    .doOnSubscribe(new Consumer<Subscription>() {
                        @Override
                        public void accept(@NonNull Subscription subscription) throws Exception {
                            ViewUtil.showLoading(getV(), false);
                        }
                    })
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            ViewUtil.dismissLoading();
                        }
                    })
                    .subscribe(new ApiSubscriber<MusicPlayTitleBean>() {
                        @Override
                        protected void onFail(NetError error) {
                            error.getMessage();
                        }

                        @Override
                        public void onNext(MusicPlayTitleBean result) {

                            String code = result.getCode();
                            String content = result.getContent();
                            result.getObj();

                            // Code "996" shows a dialog through RxDialogSureUtil only while the
                            // stored "type" flag is true (its default) and then sets the flag to
                            // false. Later "996" responses therefore show nothing until something
                            // resets the flag.
                            if (StringUtils.equals(code, "996")) {

                                boolean clickType = SharedPref.getInstance().getBoolean("type", true);
                                if (clickType) {
                                    RxDialogSureUtil.showLoading((Context) getV());
                                    SharedPref.getInstance().putBoolean("type", false);

                                }

                            } else if (StringUtils.equals(code, "0")) {
                                // Code "0" opens EnsurePayActivity with the special's price,
                                // description URL and id, a fixed name and note, and the "10B"
                                // type string.
                                if (ObjectUtils.isNotEmpty(result)) {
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
                                // Any other code shows the server's content message as a failure
                                // toast.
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
                public void onClick(View v) {
                    // Unlike the prompt in getWordsListByDrawNum, this one leaves the current
                    // activity open after launching login.
                    Router.newIntent((Activity) getV()).to(NewLoginActivity.class).launch();
                    myRxdialogSure.dismiss();
                }
            });
            myRxdialogSure.show();
        }
    }
}
