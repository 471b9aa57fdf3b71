/*
 * Shows a single message. initData fills the two text views straight from the intent extras and
 * then asks the presenter for the message by id, whose answer comes back to an empty callback, so
 * nothing on screen changes after the request.
 */
package com.bravatro.longbao.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.gyf.barlibrary.ImmersionBar;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.MessageDetailBean;
import com.bravatro.longbao.present.PMessageDetailA;

/**
 * One message: title and content come with the intent from MessageCenterActivity, and the
 * request by messageId tells the server the message was read.
 */
public class MessageDetailActivity extends XActivity<PMessageDetailA> {

    @Override
    public void initData(Bundle savedInstanceState) {
        // Dark status bar icons for a light title bar.
        ImmersionBar.with(context).statusBarDarkFont(true).init();
        String messageId = getIntent().getStringExtra("messageId");
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");

        TextView tvTitle = findViewById(R.id.tv_message_title);
        TextView tvContent = findViewById(R.id.tv_message_content);
        tvTitle.setText(title);
        tvContent.setText(content);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Without a messageId no request is sent, and the title and content from the intent still
        // show.
        if (!TextUtils.isEmpty(messageId)) {
            getP().getMessageDetailData(messageId);
        }
    }

    /**
     * Presenter callback. The bean carries no fields, so the screen keeps the text from the
     * intent; MessageCenterActivity reloads its unread list when it resumes.
     */
    public void getMessageDetailResult(MessageDetailBean messageDetailBean) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    public PMessageDetailA newP() {
        return new PMessageDetailA();
    }
}
