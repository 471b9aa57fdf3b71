// Stand-in for RxTool's RxDialogEditSureCancel: title, one EditText, "取消" and "确定" buttons, built in code.
package com.vondear.rxui.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RxDialogEditSureCancel extends RxDialog {

    private TextView mTvTitle;
    private EditText mEditText;
    private TextView mTvSure;
    private TextView mTvCancel;

    public RxDialogEditSureCancel(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        mTvTitle = text("", 18, Color.BLACK);
        LinearLayout root = promptColumn(mTvTitle);
        mEditText = new EditText(getContext());
        mEditText.setSingleLine(true);
        mEditText.setTextColor(Color.BLACK);
        mTvCancel = button("取消", Color.GRAY);
        mTvSure = button("确定", Color.rgb(0x1E, 0x88, 0xE5));
        LinearLayout.LayoutParams edit = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        edit.topMargin = dp(12);
        root.addView(mEditText, edit);
        addRow(root, buttonRow(mTvCancel, mTvSure));
        setContentView(root);
    }

    public TextView getTitleView() {
        return mTvTitle;
    }

    public EditText getEditText() {
        return mEditText;
    }

    public TextView getSureView() {
        return mTvSure;
    }

    public TextView getCancelView() {
        return mTvCancel;
    }
}
