/*
 * Presenter for the single Chinese character screen. It loads the words for a type and school
 * class, and only for a logged-in member. Without a stored memberId it sends no request and shows
 * a login prompt; confirming that prompt opens the login screen and finishes this activity. The
 * request shows a loading indicator while it runs and passes the whole response model to the
 * activity.
 */
package com.bravatro.longbao.present;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.bravatro.longbao.bean.BaseResonseModel;
import com.bravatro.longbao.bean.WordsByClassBean;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.BlastingSingleChineseCharacterActivity;
import com.bravatro.longbao.ui.NewLoginActivity;
import com.bravatro.longbao.util.Constant;
import com.bravatro.longbao.util.ViewUtil;
import com.bravatro.longbao.widget.MyRxdialogSure;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.functions.Consumer;
import org.reactivestreams.Subscription;

public class PBlastingSingleChineseCharacterA extends XPresent<BlastingSingleChineseCharacterActivity> {
    /**
     * Every parameter, memberId included, is added only inside the logged-in branch, so no request
     * is ever sent without a member.
     */
    public void getWordsByClass(String type, String schoolClass) {
        HashMap<String, String> map = new HashMap<>();
        String memberId = SharedPref.getInstance().getString("memberId", "");
        if (!TextUtils.isEmpty(memberId)) {
            map.put("memberId", memberId);
            map.put("type", type);
            map.put("schoolClass", schoolClass);
            map.put("version", Constant.VERSION);
            Map<String, String> stringMap = Constant.addSign(map);
            Api.getRequestService().getWordsByClass(stringMap)
                    .compose(XApi.<BaseResonseModel<WordsByClassBean>>getApiTransformer())
                    .compose(XApi.<BaseResonseModel<WordsByClassBean>>getScheduler())
                    .doOnSubscribe(new Consumer<Subscription>() {
                        @Override
                        public void accept(Subscription subscription) throws Exception {
                            // The indicator shown when the request is subscribed is hidden by
                            // doFinally after success, failure or cancellation.
                            ViewUtil.showLoading(getV(), false);
                        }
                    })
                    .doFinally(() -> ViewUtil.dismissLoading())
                    .subscribe(new ApiSubscriber<BaseResonseModel<WordsByClassBean>>() {
                        @Override
                        protected void onFail(NetError e) {
                            // Failures are only logged; the activity gets no callback and keeps
                            // its current content.
                            Log.e("onFail: ", e.toString());
                        }

                        @Override
                        public void onNext(BaseResonseModel<WordsByClassBean> wordsByClassBeanBaseResonseModel) {
                            // Skips delivery if the activity has detached; otherwise the activity
                            // reads the code inside the response model.
                            if (getV() != null) {
                                getV().getWordsByClass(wordsByClassBeanBaseResonseModel);
                            }
                        }
                    });
        } else {
            // Prompt with no title, asking the user to log in first.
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
                    // Finishing after starting login closes this screen, so the user does not come
                    // back to a word list that never loaded.
                    getV().finish();
                }
            });
            myRxdialogSure.show();
        }
    }
}
