/*
 * Holds at most one loading dialog in a static field. showLoading creates and shows a dialog only
 * when none exists. dismissLoading closes it and drops the reference, so the next show builds a
 * new one with the caller's context.
 */
package com.bravatro.longbao.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bravatro.longbao.R;

public class ViewUtil {
    private static Dialog loadingDialog;

    /**
     * 显示等待框
     */
    public static void showLoading(Context context,boolean cancelable) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_loading, null);
        // While a dialog is showing, later calls do nothing. Their cancelable flag is ignored, and
        // the view inflated above is discarded.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(context, R.style.MyProgressDialog);
            loadingDialog.setCancelable(cancelable);
            loadingDialog.setContentView(view, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
            loadingDialog.show();
        }
    }

    public static void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the field lets the next showLoading create a dialog for the current context
            // instead of reusing the old one.
            loadingDialog = null;
        }
    }
}
