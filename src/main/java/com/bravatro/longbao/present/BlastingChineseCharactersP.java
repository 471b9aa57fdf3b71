/*
 * Presenter for BlastingChineseCharactersActivity that loads a word list, checks whether the
 * current member has bought the special, and starts the purchase flow. Each request reads memberId
 * from SharedPref, adds version, and sends the map returned by Constant.addSign. getWordsSpecial
 * stores the special and buyFlag in fields that isBuy reads later, so isBuy relies on
 * getWordsSpecial having succeeded first; buyFlag starts as "0". A purchase runs from isBuy to its
 * dialog, then to getBuyListData, which opens EnsurePayActivity on code "0". With no stored
 * memberId, getWordsBlowList and getBuyListData show a login prompt instead of sending a request.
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
import com.bravatro.longbao.bean.WordsBlowBean;
import com.bravatro.longbao.bean.WordsSpecialBean;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.BlastingChineseCharactersActivity;
import com.bravatro.longbao.ui.EnsurePayActivity;
import com.bravatro.longbao.ui.NewLoginActivity;
import com.bravatro.longbao.util.Constant;
import com.bravatro.longbao.util.RxDialogSureUtil;
import com.bravatro.longbao.util.ViewUtil;
import com.bravatro.longbao.widget.IOSToast;
import com.bravatro.longbao.widget.MyRxdialogSure;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import org.reactivestreams.Subscription;

public class BlastingChineseCharactersP extends XPresent<BlastingChineseCharactersActivity> {

    //是否购买的状态
    public String buyFlag ="0";
    /**
     * Set from a getWordsSpecial response with code "0", and read by isBuy for the price and id;
     * null until such a response arrives.
     */
    public WordsSpecialBean.Special special = null;

    /**
     * Sends the request only when a memberId is stored. The response goes unchanged to the
     * activity's getWordsBlowList, and its code is not checked here.
     */
    public void getWordsBlowList() {
        HashMap<String,String> map = new HashMap<>();
        String memberId = SharedPref.getInstance().getString("memberId", "");
        if (!TextUtils.isEmpty(memberId)) {
            map.put("memberId", memberId);
            map.put("version", Constant.VERSION);
            Map<String, String> mapSign = Constant.addSign(map);
            Api.getRequestService().getWordsBlowList(mapSign)
                    .compose(XApi.<BaseResonseModel<WordsBlowBean>>getApiTransformer())
                    .compose(XApi.<BaseResonseModel<WordsBlowBean>>getScheduler())
                    .subscribe(new ApiSubscriber<BaseResonseModel<WordsBlowBean>>() {
                        @Override
                        protected void onFail(NetError error) {

                        }

                        @Override
                        public void onNext(BaseResonseModel<WordsBlowBean> wordsBlowBean) {
                            // getV() is null once the view has detached, so a late response is
                            // dropped.
                            if (getV() != null) {
                                getV().getWordsBlowList(wordsBlowBean);
                            }
                        }
                    });
        }else{
            // With no memberId, a login prompt is shown. Its confirm button opens
            // NewLoginActivity, closes the dialog and finishes this activity.
            final MyRxdialogSure myRxdialogSure =new MyRxdialogSure(getV());
            myRxdialogSure.getTitleView().setVisibility(View.GONE);
            myRxdialogSure.getContentView().setText("您还未登录，请先登录");
            myRxdialogSure.getSureView().setText("去登录");
            myRxdialogSure.setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.newIntent((Activity) getV()).to(NewLoginActivity.class).launch();
                    myRxdialogSure.dismiss();
                    // Unlike the same prompt in getBuyListData, this one also finishes the current
                    // activity.
                    getV().finish();
                }
            });
            myRxdialogSure.show();
        }
    }


    /**
     *
     * 是否购买该专题
     */
    public void getWordsSpecial() {
        // Unlike the other calls, this request is sent even without a memberId, and it then
        // carries only version.
        HashMap<String,String> map = new HashMap<>();
        String memberId = SharedPref.getInstance().getString("memberId", "");
        if(!TextUtils.isEmpty(memberId)){
            map.put("memberId", memberId);
        }
        map.put("version",Constant.VERSION);
        Map<String, String> mapSign = Constant.addSign(map);
        Api.getRequestService().getWordsSpecial(mapSign)
                .compose(XApi.<BaseResonseModel<WordsSpecialBean>>getApiTransformer())
                .compose(XApi.<BaseResonseModel<WordsSpecialBean>>getScheduler())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        ViewUtil.showLoading(getV(),false);
                    }
                }).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                ViewUtil.dismissLoading();
            }
        }).subscribe(new ApiSubscriber<BaseResonseModel<WordsSpecialBean>>() {
            @Override
            protected void onFail(NetError error) {
            }
            @Override
            public void onNext(BaseResonseModel<WordsSpecialBean> wordsSpecialBeanApiData) {
                // Any code other than "0" shows the server's content as a failure toast and leaves
                // special and buyFlag as they were.
                if (!StringUtils.equals("0", wordsSpecialBeanApiData.getCode())) {
                    IOSToast.showFail((Activity) getV(),wordsSpecialBeanApiData.getContent());
                    return;
                }
                // Both fields are overwritten on each successful response, so isBuy always sees
                // the latest answer.
                special = wordsSpecialBeanApiData.getObj().getSpecial();
                buyFlag = wordsSpecialBeanApiData.getObj().getBuyFlag();
            }
        });
    }


    /**
     * 是否购买判断
     */
    public boolean isBuy() {
        // Returns true only when buyFlag is "1". A value of "0" shows the purchase dialog and
        // returns false; any other value returns false with no dialog.
        boolean isBuy = false;
        if (StringUtils.equals("0",buyFlag)) {
            //跳出购买专题的弹框
            AlertDialog.Builder builder = new AlertDialog.Builder(getV());
            builder.setTitle("提示");
            // The price is read from special, so the special must already be loaded when buyFlag
            // is "0".
            builder.setMessage("你还未购买该专题,价格是：￥" + special.getPrice());
            builder.setPositiveButton("购买", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Buying passes the stored special's id and the special itself, so the later
                    // payment screen shows the same price as this dialog.
                    getBuyListData(special.getId(),special);
                }
            });
            // The negative button has no listener, so cancelling only closes the dialog and
            // nothing is requested.
            builder.setNegativeButton("取消",null).show();
            isBuy = false;
        }else if (StringUtils.equals("1",buyFlag)){
            isBuy = true;
        }
        return isBuy;
    }

    /**
     * 点击立即购买的接口
     */
    public void getBuyListData(final String learningId, final WordsSpecialBean.Special special) {
        HashMap<String,String> map = new HashMap<>();
        String memberId = SharedPref.getInstance().getString("memberId","");
        map.put("memberId",memberId);
        // With a memberId the request goes out. Otherwise a login prompt is shown that, unlike the
        // one in getWordsBlowList, leaves the activity open.
        if (!TextUtils.isEmpty(memberId)) {
            map.put("memberId", memberId);
            // learningId is sent as specialId and is also forwarded to EnsurePayActivity under
            // that key.
            map.put("specialId",learningId);
            map.put("version",Constant.VERSION);
            Map<String, String> mapSign = Constant.addSign(map);
            Api.getRequestService().getPlayData(mapSign)
                    .compose(XApi.<MusicPlayTitleBean>getApiTransformer())
                    .compose(XApi.<MusicPlayTitleBean>getScheduler())
                    .doOnSubscribe(new Consumer<Subscription>() {
                        @Override
                        public void accept(Subscription subscription) throws Exception {
                            // Same loading pattern as getWordsSpecial: shown on subscribe and
                            // closed in doFinally.
                            ViewUtil.showLoading(getV(),false);
                        }
                    }).doFinally(new Action() {
                @Override
                public void run() throws Exception {
                    ViewUtil.dismissLoading();
                }
            }).subscribe(new ApiSubscriber<MusicPlayTitleBean>() {
                @Override
                protected void onFail(NetError error) {
                    error.getMessage();
                }
                @Override
                public void onNext(MusicPlayTitleBean gradeBean) {
                    String code = gradeBean.getCode();
                    String content = gradeBean.getContent();
                    gradeBean.getObj();
                    // For code "996", RxDialogSureUtil's dialog is shown only while the "type"
                    // flag (default true) is set, and the flag is then cleared, so the dialog
                    // appears once until something sets it back to true.
                    if (StringUtils.equals(code,"996")) {
                        boolean type = SharedPref.getInstance().getBoolean("type", true);
                        if (type) {
                            RxDialogSureUtil.showLoading(getV());
                            SharedPref.getInstance().putBoolean("type", false);
                        }
                    }  else if (StringUtils.equals(code,"0")) {
                        if (ObjectUtils.isNotEmpty(gradeBean)) {
                            Router.newIntent((Activity) getV())
                                    .putString("specialPrice",special.getPrice())
                                    .putString("specialName","拼音学习")
                                    .putString("specialNote","拼音学习")
                                    .putString("specialUrl",special.getDescripUrl())
                                    .putString("specialId",learningId)
                                    .putString("currentType","10B")
                                    .to(EnsurePayActivity.class).launch();
                        }
                    } else {
                        // Any other code shows the server content as a failure toast.
                        IOSToast.showFail((Activity) getV(),content);
                    }
                }
                @Override
                public void onComplete() {
                    super.onComplete();
                }
            });
        }else{
            //定义一个弹框
            final MyRxdialogSure myRxdialogSure =new MyRxdialogSure(getV());
            myRxdialogSure.getTitleView().setVisibility(View.GONE);
            myRxdialogSure.getContentView().setText("您还未登录，请先登录");
            myRxdialogSure.getSureView().setText("去登录");
            myRxdialogSure.setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.newIntent((Activity) getV()).to(NewLoginActivity.class).launch();
                    myRxdialogSure.dismiss();
                }
            });
            myRxdialogSure.show();
        }
    }
}
