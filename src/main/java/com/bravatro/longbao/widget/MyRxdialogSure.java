/*
 * Builds its content from dialog_my_rx_sure once, in the constructor; callers fill in the title,
 * message and button through the returned TextViews and may swap the button's action.
 */
package com.bravatro.longbao.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bravatro.longbao.R;
import com.vondear.rxui.view.dialog.RxDialog;

/**
 * A notice with a title, a message and one confirm button. The confirm button only dismisses
 * until setSureListener replaces that.
 */
public class MyRxdialogSure extends RxDialog {

    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvSure;

    public MyRxdialogSure(Context context) {
        super(context);
        initView();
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

    public void setSureListener(View.OnClickListener sureListener) {
        // Replaces the dismissing listener, so a listener passed here must call dismiss itself if
        // the dialog should close.
        mTvSure.setOnClickListener(sureListener);
    }

    private void initView() {
        // Inflated with no parent, so the root's layout_width and layout_height from XML do not
        // apply.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_my_rx_sure, null);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvContent = (TextView) view.findViewById(R.id.tv_content);
        mTvSure = (TextView) view.findViewById(R.id.tv_sure);
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
    }
}
