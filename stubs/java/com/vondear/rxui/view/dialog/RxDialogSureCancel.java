// Stand-in for RxTool's RxDialogSureCancel: title, content, "取消" and "确定" buttons, built in code.
package com.vondear.rxui.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RxDialogSureCancel extends RxDialog {

    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvSure;
    private TextView mTvCancel;

    public RxDialogSureCancel(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        mTvTitle = text("提示", 18, Color.BLACK);
        LinearLayout root = promptColumn(mTvTitle);
        mTvContent = text("", 15, Color.DKGRAY);
        mTvContent.setPadding(0, dp(12), 0, dp(12));
        mTvCancel = button("取消", Color.GRAY);
        mTvSure = button("确定", Color.rgb(0x1E, 0x88, 0xE5));
        addRow(root, mTvContent);
        addRow(root, buttonRow(mTvCancel, mTvSure));
        setContentView(root);
    }

    public TextView getTitleView() {
        return mTvTitle;
    }

    public TextView getContentView() {
        return mTvContent;
    }

    public TextView getSureView() {
        return mTvSure;
    }

    public TextView getCancelView() {
        return mTvCancel;
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setContent(String content) {
        mTvContent.setText(content);
    }

    public void setSure(String text) {
        mTvSure.setText(text);
    }

    public void setCancel(String text) {
        mTvCancel.setText(text);
    }

    public void setSureListener(View.OnClickListener listener) {
        mTvSure.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        mTvCancel.setOnClickListener(listener);
    }
}
