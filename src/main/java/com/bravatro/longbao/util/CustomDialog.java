/*
 * Shows the first-run consent layout at 85% of the screen width, and only its two buttons close
 * it. Agree records consent in SharedPref, dismisses, then calls the optional listener; disagree
 * dismisses and finishes the Activity the dialog was built with, if it is one.
 */
package com.bravatro.longbao.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.bravatro.longbao.R;

import cn.droidlover.xdroidmvp.cache.SharedPref;

/**
 * First-run consent dialog. Agreeing stores "isHaveAgree" = true, which LauncherActivity and
 * MyApplication read; disagreeing closes the screen that showed it.
 */
public class CustomDialog extends Dialog {

    /**
     * Optional: when it is unset, agreeing still stores the flag and dismisses.
     */
    private DialogClickListener dialogClickListener;
    private Context mContext;

    public interface DialogClickListener {
        void clickAggren();
    }

    public CustomDialog(Context context) {
        super(context, R.style.MyProgressDialog);
        this.mContext = context;
        setContentView(R.layout.custom_dialog);
        // Only the two buttons close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // For example, a 1080-pixel-wide display gives a 918-pixel dialog; the height follows
            // the content.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        TextView tvAgree = findViewById(R.id.tv_agree);
        TextView tvDisagree = findViewById(R.id.tv_disagree);
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before the listener runs, so a listener that moves on to the
                // next screen already finds consent stored.
                SharedPref.getInstance().putBoolean("isHaveAgree", true);
                dismiss();
                if (dialogClickListener != null) {
                    dialogClickListener.clickAggren();
                }
            }
        });
        tvDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // With a non-Activity context only the dialog closes.
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            }
        });
    }

    public void setDialogClickListener(DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }
}
