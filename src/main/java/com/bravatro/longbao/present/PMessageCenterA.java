/*
 * Presenter for MessageCenterActivity covering three message calls: fetching the unread list,
 * marking all messages read, and marking a given set of messages read. Each call reads memberId
 * from SharedPref at the time it runs, passes its parameter map through Constant.addSign, and
 * subscribes with an ApiSubscriber. The first two report back to the activity when a view is
 * attached. The per-message call sends one request per id and consumes the responses without
 * reporting them.
 */
package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.bravatro.longbao.bean.ReadAllMessageBean;
import com.bravatro.longbao.bean.ReadMessageBean;
import com.bravatro.longbao.bean.UnreadMessageListBean;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.MessageCenterActivity;
import com.bravatro.longbao.util.Constant;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Publisher;

public class PMessageCenterA extends XPresent<MessageCenterActivity> {
    /**
     * Asks for the unread message list of the stored member. The UnreadMessageListBean is passed
     * to getUnreadMessageListResult while a view is attached.
     */
    public void getUnreadMessageListData() {
        //Get the memberId
        String memberId = SharedPref.getInstance().getString("memberId", "");
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("memberId", memberId);
        Map<String, String> map = Constant.addSign(paramMap);
        Api.getRequestService()
                .getUnreadMessageListData(map)
                .compose(XApi.<UnreadMessageListBean>getScheduler())
                .compose(XApi.<UnreadMessageListBean>getApiTransformer())
                .subscribe(new ApiSubscriber<UnreadMessageListBean>() {
                    @Override
                    public void onNext(UnreadMessageListBean unreadMessageListBean) {
                        if (getV() != null) {
                            getV().getUnreadMessageListResult(unreadMessageListBean);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

    /**
     * Requests that all messages of the stored member be marked read. On success the
     * ReadAllMessageBean is delivered to getReadAllMessageResult.
     */
    public void getAllReadMessageData() {
        //Get the memberId
        String memberId = SharedPref.getInstance().getString("memberId", "");
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("memberId", memberId);
        Map<String, String> map = Constant.addSign(paramMap);
        Api.getRequestService()
                .getAllReadMessageData(map)
                .compose(XApi.<ReadAllMessageBean>getApiTransformer())
                .compose(XApi.<ReadAllMessageBean>getScheduler())
                .subscribe(new ApiSubscriber<ReadAllMessageBean>() {
                    @Override
                    public void onNext(ReadAllMessageBean readAllMessageBean) {
                        if (getV() != null) {
                            getV().getReadAllMessageResult(readAllMessageBean);
                        }
                    }

                    // A failed request still calls setReadAll on the view, so the activity gets a
                    // callback on both outcomes, through different methods.
                    @Override
                    protected void onFail(NetError error) {
                        if (getV() != null) {
                            getV().setReadAll();
                        }
                    }
                });
    }

    /**
     * Flowable.fromArray wraps the whole list as a single item. The first flatMap flattens it into
     * individual ids, and the second turns each id into its own request. flatMap merges these
     * streams, so several requests can be in flight at once and responses arrive in completion
     * order, not list order. Three ids give three requests and three onNext calls; an empty list
     * gives none.
     */
    public void getReadMessageData(List<String> messageIdList) {
        // Send one read request per message id
        Flowable.fromArray(messageIdList)
                .flatMap(new Function<List<String>, Publisher<String>>() {
                    @Override
                    public Publisher<String> apply(@NonNull List<String> list) throws Exception {
                        return Flowable.fromIterable(list);
                    }
                })
                .flatMap(new Function<String, Publisher<ReadMessageBean>>() {
                    @Override
                    public Publisher<ReadMessageBean> apply(@NonNull String message) throws Exception {
                        //Get the memberId
                        String memberId = SharedPref.getInstance().getString("memberId", "");
                        HashMap<String, String> map = new HashMap<>();
                        map.put("memberId", memberId);
                        map.put("messageId", message);
                        Map<String, String> stringMap = Constant.addSign(map);
                        return Api.getRequestService()
                                .getReadMessageData(stringMap);
                    }
                })
                .compose(XApi.<ReadMessageBean>getApiTransformer())
                .compose(XApi.<ReadMessageBean>getScheduler())
                .subscribe(new ApiSubscriber<ReadMessageBean>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(ReadMessageBean readMessageBean) {
                    }
                });
    }
}
