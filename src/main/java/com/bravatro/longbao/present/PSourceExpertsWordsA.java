/*
 * Drives a special-topic word screen: it loads the official word list, fetches whether the current
 * member has bought the topic, and starts the purchase flow. getWordsSpecial stores the topic and
 * its buy flag in the public fields special and buyFlag, which isBuy later reads, so it must have
 * completed before isBuy is called; until then buyFlag is "0" and special is null. A purchase goes
 * from the isBuy dialog into getBuyListData, which either opens EnsurePayActivity or shows a
 * message. Both member-only requests show a login prompt leading to NewLoginActivity when no
 * memberId is stored.
 */
package com.bravatro.longbao.present;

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
import com.bravatro.longbao.bean.OfficialWordsBean;
import com.bravatro.longbao.bean.WordsSpecialBean;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.EnsurePayActivity;
import com.bravatro.longbao.ui.NewLoginActivity;
import com.bravatro.longbao.ui.SourceExpertsWordsActivity;
import com.bravatro.longbao.util.Constant;
import com.bravatro.longbao.util.RxDialogSureUtil;
import com.bravatro.longbao.util.ViewUtil;
import com.bravatro.longbao.widget.IOSToast;
import com.bravatro.longbao.widget.MyRxdialogSure;

import java.util.HashMap;
import java.util.Map;

public class PSourceExpertsWordsA extends XPresent<SourceExpertsWordsActivity> {

    /**
     * Purchase state as the server reports it: "1" means bought and "0" means not bought. It
     * starts at "0" and is overwritten only by a successful getWordsSpecial response.
     */
    public  String buyFlag="0";
    /**
     * Topic details from the last successful getWordsSpecial; null until then.
     */
    public  WordsSpecialBean.Special special=null;

    /**
     * Requests the official word list for the given type flags. It is sent only when a memberId is
     * stored; otherwise a login prompt is shown and nothing is fetched.
     */
    public void getOfficialWordsList(String isOfficial,String baseType){
        HashMap<String, String> map = new HashMap<>();
        String memberId = SharedPref.getInstance().getString("memberId", "");
        if (!TextUtils.isEmpty(memberId)) {
            map.put("memberId",memberId);
            map.put("baseType",baseType);
            map.put("isOfficial",isOfficial);
            map.put("version", Constant.VERSION);
            Map<String,String> mapAll = Constant.addSign(map);
            Api.getRequestService().getOfficialWordsList(mapAll)
                    .compose(XApi.<BaseResonseModel<OfficialWordsBean>>getApiTransformer())
                    .compose(XApi.<BaseResonseModel<OfficialWordsBean>>getScheduler())
                    .doOnSubscribe(s -> ViewUtil.showLoading(getV(), false))
                    .doFinally(() -> ViewUtil.dismissLoading())
                    .subscribe(new ApiSubscriber<BaseResonseModel<OfficialWordsBean>>() {
                        @Override
                        protected void onFail(NetError error) {
                        }

                        @Override
                        public void onNext(BaseResonseModel<OfficialWordsBean> Bean) {
                            if (getV()!=null){
                                getV().getOfficialWordsBean(Bean);
                            }
                        }
                    });

        }else{
            // Logged-out path: a title-less confirm dialog says the user is not logged in. Its
            // button opens NewLoginActivity and then closes the dialog.
            final MyRxdialogSure myRxdialogSure = new MyRxdialogSure(getV());
            myRxdialogSure.getTitleView().setVisibility(View.GONE);
            myRxdialogSure.getContentView().setText("您还未登录，请先登录");
            myRxdialogSure.getSureView().setText("去登录");
            myRxdialogSure.setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.newIntent(getV()).to(NewLoginActivity.class).launch();
                    myRxdialogSure.dismiss();
                }
            });
            myRxdialogSure.show();
        }
    }
    /**
     * Fetches the topic and the member's buy flag and stores them in the fields instead of passing
     * them to the view. memberId is optional, so a logged-out request still returns the topic.
     */
    public void getWordsSpecial(){
        HashMap<String, String> map = new HashMap<>();
        String memberId = SharedPref.getInstance().getString("memberId", "");
        if (!TextUtils.isEmpty(memberId)) {
            map.put("memberId",memberId);
        }
        map.put("version", Constant.VERSION);
        Map<String, String> mapAll = Constant.addSign(map);
        Api.getRequestService().getWordsSpecial(mapAll)
                .compose(XApi.<BaseResonseModel<WordsSpecialBean>>getApiTransformer())
                .compose(XApi.<BaseResonseModel<WordsSpecialBean>>getScheduler())
                .doOnSubscribe(s -> ViewUtil.showLoading(getV(), false))
                .doFinally(() -> ViewUtil.dismissLoading())
                .subscribe(new ApiSubscriber<BaseResonseModel<WordsSpecialBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(BaseResonseModel<WordsSpecialBean> bean) {
                        // A response code of "0" is success. Any other code leaves the previous
                        // special and buyFlag untouched and shows the server's content text as a
                        // failure toast.
                        if (StringUtils.equals("0", bean.getCode())) {
                            special = bean.getObj().getSpecial();
                            buyFlag = bean.getObj().getBuyFlag();
                        }else{
                            IOSToast.showFail(getV(), bean.getContent());
                        }
                    }
                });
    }

    /**
     * Returns true only when buyFlag is "1". For "0" it returns false at once and shows a dialog
     * with the topic price, whose buy button starts getBuyListData. For any other value it returns
     * false without a dialog. Example: after a response with buyFlag "0" and price "9.9", the
     * dialog shows ￥9.9, and the caller has already received false because the dialog does not
     * block.
     */
    public boolean isBuy(){
        boolean isBuy=false;
        if (StringUtils.equals("0",buyFlag)) {
            new AlertDialog.Builder(getV())
                    .setTitle("提示")
                    .setMessage("你还未购买该专题,价格是：￥" + special.getPrice())
                    .setPositiveButton("购买", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getBuyListData(special.getId(),special);

                        }
                    }).setNegativeButton("取消", null).show();
        } else if(StringUtils.equals("1",buyFlag)){
            isBuy=true;
        }else {
            isBuy=false;
        }
        return isBuy;
    }

    /**
     * Checks whether the member may buy the given topic and, if so, opens EnsurePayActivity with
     * its price, description URL and id. Without a stored memberId it shows the same login prompt
     * as getOfficialWordsList. The special argument supplies the price and URL; specialId supplies
     * the id.
     */
    public  void getBuyListData( String specialId,final  WordsSpecialBean.Special special) {
        HashMap<String, String> map = new HashMap<>();
        String memberId = SharedPref.getInstance().getString("memberId", "");
        map.put("memberId",memberId);
        if (!TextUtils.isEmpty(memberId)) {
            map.put("memberId",memberId);
            map.put("specialId",specialId);
            map.put("version", Constant.VERSION);
            Map<String,String> mapAll = Constant.addSign(map);
            Api.getRequestService().getPlayData(mapAll)
                    .compose(XApi.<MusicPlayTitleBean>getApiTransformer())
                    .compose(XApi.<MusicPlayTitleBean>getScheduler())
                    .doOnSubscribe(s -> ViewUtil.showLoading(getV(), false))
                    .doFinally(() -> ViewUtil.dismissLoading())
                    .subscribe(new ApiSubscriber<MusicPlayTitleBean>() {
                        @Override
                        protected void onFail(NetError error) {
                            error.getMessage();
                        }

                        @Override
                        public void onNext(final MusicPlayTitleBean MusicPlayTitleBean) {
                            final String code = MusicPlayTitleBean.getCode();
                            final String content = MusicPlayTitleBean.getContent();
                            MusicPlayTitleBean.getObj();
                            // Code "996" shows the RxDialogSureUtil dialog only while the
                            // SharedPref "type" flag is true, which is its default, and then sets
                            // the flag to false. For example, the first 996 response shows the
                            // dialog and a second one shows nothing.
                            if (StringUtils.equals(code,"996")){
                                if (SharedPref.getInstance().getBoolean("type",true)){
                                    RxDialogSureUtil.showLoading(getV());
                                    SharedPref.getInstance().putBoolean("type",false);
                                }
                            }else  if (StringUtils.equals(code,"0")){
                                if (ObjectUtils.isNotEmpty(MusicPlayTitleBean)) {
                                    Router.newIntent(getV())
                                            .putString("specialPrice", special.getPrice())
                                            .putString("specialName", "拼音学习")
                                            .putString("specialNote", "拼音学习")
                                            .putString("specialUrl", special.getDescripUrl())
                                            .putString("specialId",specialId)
                                            .putString("currentType", "10B")
                                            .to(EnsurePayActivity.class)
                                            .launch();
                                }
                            }else{
                                // Any other code shows the server's content text as a failure
                                // toast.
                                IOSToast.showFail(getV(), content);
                            };
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }
                    });
        }else{
            final MyRxdialogSure myRxdialogSure = new MyRxdialogSure(getV());
            myRxdialogSure.getTitleView().setVisibility(View.GONE);
            myRxdialogSure.getContentView().setText("您还未登录，请先登录");
            myRxdialogSure.getSureView().setText("去登录");
            myRxdialogSure.setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.newIntent(getV()).to(NewLoginActivity.class).launch();
                    myRxdialogSure.dismiss();
                }
            });
            myRxdialogSure.show();
        }
    }

}
