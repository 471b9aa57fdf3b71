/*
 * Binds each unread-message entry to a list row: its creation time cut down to hour and minute,
 * its name and content, and a red dot shown only while the status string is "0".
 */
package com.bravatro.longbao.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vondear.rxtool.RxTimeTool;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.UnreadMessageListBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class MessageCenterAdapter extends BaseQuickAdapter<UnreadMessageListBean.Obj, BaseViewHolder> {

    public MessageCenterAdapter(int layoutResId, @Nullable List<UnreadMessageListBean.Obj> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, UnreadMessageListBean.Obj item) {
        // createTime is parsed to milliseconds and reformatted with the pattern HH:mm, so the date
        // is dropped. A message created at 14:05 on any day shows 14:05.
        String formatTime = RxTimeTool.milliseconds2String(RxTimeTool.string2Milliseconds(item.getCreateTime()), new SimpleDateFormat("HH:mm"));
        helper.setText(R.id.tv_time, formatTime);
        helper.setText(R.id.tv_mainf_title, item.getMessageName())
                .setText(R.id.tv_mainf_note, item.getContent());

        //状态为 0 未读,消息通知 - 小红点
        if ("0".equals(item.getStatus())) {
            helper.setGone(R.id.view_unread, true);
        } else {
            helper.setGone(R.id.view_unread, false);
        }
    }
}
