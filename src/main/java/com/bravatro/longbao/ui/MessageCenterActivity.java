/*
 * Lists the user's unread messages and opens a detail screen for a tapped one. The list is fetched
 * through the presenter on every onResume, and getUnreadMessageListResult swaps the adapter data
 * when the response code is "0". The all-read button only calls the presenter. setReadAll gathers
 * the ids in the obj field and sends them through getReadMessageData, and getReadAllMessageResult
 * then refetches the list.
 */
package com.bravatro.longbao.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravatro.longbao.R;
import com.bravatro.longbao.adapter.MessageCenterAdapter;
import com.bravatro.longbao.bean.ReadAllMessageBean;
import com.bravatro.longbao.bean.UnreadMessageListBean;
import com.bravatro.longbao.present.PMessageCenterA;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends XActivity<PMessageCenterA> {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_all_read)
    TextView tvAllRead;
    @BindView(R.id.rv_message_center)
    RecyclerView rvMessageCenter;
    private MessageCenterAdapter messageCenterAdapter;
    /**
     * Starts empty and is the list the adapter is constructed with; setReadAll reads its ids.
     */
    private List<UnreadMessageListBean.Obj> obj = new ArrayList<>();


    @Override
    public void initData(Bundle savedInstanceState) {
        // Adapter, layout manager and item listener are set up once here; the data arrives later,
        // after onResume.
        messageCenterAdapter = new MessageCenterAdapter(R.layout.item_message_center, obj);
        rvMessageCenter.setLayoutManager(new LinearLayoutManager(context));
        rvMessageCenter.setAdapter(messageCenterAdapter);
        //点击item
        messageCenterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item is looked up by position in the adapter's current data, so it
                // matches what is on screen after replaceData; the local obj hides the field of
                // the same name.
                UnreadMessageListBean.Obj obj = (UnreadMessageListBean.Obj) messageCenterAdapter.getData().get(position);
                String id = obj.getId();
                Router.newIntent(context).putString("messageId", id).putString("title", obj.getMessageName()).putString("content", obj.getContent()).to(MessageDetailActivity.class).launch();

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume, not just in initData, reloads the list each time the screen
        // comes back from the detail screen or the background.
        getP().getUnreadMessageListData();
    }

    public void getUnreadMessageListResult(UnreadMessageListBean unreadMessageListBean) {
        String code = unreadMessageListBean.getCode();
        // A code other than "0", including null, leaves the current list untouched and shows no
        // message.
        if ("0".equals(code)) {
            List<UnreadMessageListBean.Obj> obj = unreadMessageListBean.getObj();
            messageCenterAdapter.replaceData(obj);
        }
    }

    @Override
    public PMessageCenterA newP() {
        return new PMessageCenterA();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_center;
    }


    @OnClick({R.id.iv_back, R.id.tv_all_read})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_all_read:
                getP().getAllReadMessageData();
                break;
        }
    }

    private List<String> readBeans;

    /**
     * Sends the id of every entry in the obj field, in list order, and reads the field rather than
     * the adapter data; an empty field sends an empty id list.
     */
    public void setReadAll() {

        // The id list is created on the first call and reused after that.
        if (readBeans == null) {
            readBeans = new ArrayList<>();
        }
        for (UnreadMessageListBean.Obj obj : this.obj) {
            String id = obj.getId();
            readBeans.add(id);
        }
        getP().getReadMessageData(readBeans);
    }

    /**
     * The response content is not inspected; the list is simply fetched again so it matches the
     * server state.
     */
    public void getReadAllMessageResult(ReadAllMessageBean readAllMessageBean) {
        getP().getUnreadMessageListData();
    }
}
