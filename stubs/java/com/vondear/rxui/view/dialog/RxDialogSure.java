// Stand-in for RxTool's RxDialogSure: title, content and one "确定" button, built in code.
package com.vondear.rxui.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RxDialogSure extends RxDialog {

    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvSure;

    public RxDialogSure(Context context) {
        super(context);
        initView();
    }

    public RxDialogSure(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    private void initView() {
        mTvTitle = text("提示", 18, Color.BLACK);
        LinearLayout root = promptColumn(mTvTitle);
        mTvContent = text("", 15, Color.DKGRAY);
        mTvContent.setPadding(0, dp(12), 0, dp(12));
        mTvSure = button("确定", Color.rgb(0x1E, 0x88, 0xE5));
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        addRow(root, mTvContent);
        addRow(root, mTvSure);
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

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setSureListener(View.OnClickListener listener) {
        mTvSure.setOnClickListener(listener);
    }
}
