/*
 * Backs the subscription list screen with two calls. One loads a member's subscribed items and the
 * other removes one by its special id. Both build a parameter map, pass it through
 * Constant.addSign and send only the returned map. Replies go to MySubActivity, to
 * getCollectResult for the list and to getCollectDeleteResult for a deletion, and any failure
 * calls showError instead. The two calls are independent, and the shown code never reloads the
 * list after a delete.
 */
package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.bravatro.longbao.bean.MySubListBean;
import com.bravatro.longbao.bean.SubBean;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.MySubActivity;
import com.bravatro.longbao.util.Constant;

import java.util.HashMap;
import java.util.Map;

public class PMySubA extends XPresent<MySubActivity> {

    public void getMySubDataDelete(String memberId, String specialId) {
        HashMap<String, String> map1 = new HashMap();
        map1.put("memberId", memberId);
        map1.put("specialId", specialId);
        map1.put("version", Constant.VERSION);
        Map<String, String> map2 = Constant.addSign(map1);
        Api.getRequestService().getSubDeleteData(map2)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<SubBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        String msg = error.getMessage();
                        // Every failure goes to the same showError call, whatever its cause, as
                        // long as the view is still attached.
                        if (getV() != null) {
                            getV().showError();
                        }
                    }

                    @Override
                    public void onNext(SubBean bean) {
                        if (getV() != null) {
                            getV().getCollectDeleteResult(bean);
                        }
                    }

                    // onComplete only defers to ApiSubscriber's own handling and adds nothing of
                    // its own.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

    }

    public void getMySubData(String memberId) {
        // Unlike the delete request, this map carries only memberId, and no version entry is added
        // before signing.
        HashMap<String, String> map3 = new HashMap();
        map3.put("memberId", memberId);
        Map<String, String> map1 = Constant.addSign(map3);
        Api.getRequestService().getSubListResultData(map1)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<MySubListBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        String msg = error.getMessage();
                        if (getV() != null) {
                            getV().showError();
                        }
                    }

                    @Override
                    public void onNext(MySubListBean bean) {
                        // The whole list bean is passed on, and any filtering or display is left
                        // to the activity.
                        if (getV() != null) {
                            getV().getCollectResult(bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

    }
}
