// Stand-in for RxTool's RxDialogEditSureCancel: title, one EditText, "取消" and "确定" buttons, built in code.
package com.vondear.rxui.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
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
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackground(panel());
        root.setMinimumWidth(dp(280));
        root.setPadding(dp(16), dp(16), dp(16), dp(4));

        mTvTitle = text("", 18, Color.BLACK);
        mTvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mEditText = new EditText(getContext());
        mEditText.setSingleLine(true);
        mEditText.setTextColor(Color.BLACK);

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        mTvCancel = button("取消", Color.GRAY);
        mTvSure = button("确定", Color.rgb(0x1E, 0x88, 0xE5));
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        mTvCancel.setOnClickListener(dismiss);
        mTvSure.setOnClickListener(dismiss);
        buttons.addView(mTvCancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(mTvSure, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout.LayoutParams edit = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        edit.topMargin = dp(12);
        root.addView(mTvTitle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(mEditText, edit);
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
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
