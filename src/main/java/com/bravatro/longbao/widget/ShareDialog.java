/*
 * A full-width sheet pinned to the bottom of the window; its three rows all route to one onClick,
 * which switches on the tapped view's id. create applies the bottom-sheet style, and
 * setOnClickListener returns the dialog so it can be chained before show().
 */
package com.bravatro.longbao.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bravatro.longbao.R;

/**
 * Bottom sheet with the two share targets: WeChat friends and WeChat moments. The callbacks
 * decide whether to dismiss; cancel only dismisses.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    /**
     * May stay null; then the two share rows do nothing.
     */
    private OnClickListener mOnClickListener;

    public interface OnClickListener {
        void onWeiChat();

        void onFriend();
    }

    public static ShareDialog create(Activity activity) {
        // For example: ShareDialog.create(activity).setOnClickListener(l).show().
        return new ShareDialog(activity, R.style.bottomPayDialog);
    }

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        setContentView(contentView);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // MATCH_PARENT width makes the sheet span the screen, and its height comes from the
        // layout.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touching outside the sheet also closes it.
        setCanceledOnTouchOutside(true);
        contentView.findViewById(R.id.ll_share_wechat).setOnClickListener(this);
        contentView.findViewById(R.id.ll_share_friend).setOnClickListener(this);
        contentView.findViewById(R.id.tv_share_cancel).setOnClickListener(this);
    }

    public ShareDialog setOnClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_share_wechat:
                if (mOnClickListener != null) {
                    // The dialog stays open after onWeiChat or onFriend unless the listener
                    // dismisses it.
                    mOnClickListener.onWeiChat();
                }
                break;
            case R.id.ll_share_friend:
                if (mOnClickListener != null) {
                    mOnClickListener.onFriend();
                }
                break;
            case R.id.tv_share_cancel:
                // Cancel never reaches the listener.
                dismiss();
                break;
        }
    }
}
