/*
 * Shows a modal notice that the account was signed in elsewhere. It first releases every
 * GSYVideoPlayer video. When the user confirms, it clears the stored memberId and mobile, sets the
 * "type" flag, and opens NewLoginActivity.
 */
package com.bravatro.longbao.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.router.Router;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.vondear.rxui.view.dialog.RxDialogSure;
import com.bravatro.longbao.R;
import com.bravatro.longbao.ui.NewLoginActivity;

public class RxDialogSureUtil {

    public static void showLoading(Context context){
        // 释放所有播放
        GSYVideoManager.releaseAllVideos();
        final RxDialogSure rxDialogSure = new RxDialogSure(context);
        rxDialogSure.getTitleView().setText("提示");
        rxDialogSure.getTitleView().setTextColor(context.getResources().getColor(R.color.titleColor));
        rxDialogSure.getContentView().setText("您的账号已在别处登录\n如非本人操作建议您更改密码");
        // Both flags are turned off, so the only way to close the dialog is its confirm button,
        // which always leads to the login screen.
        rxDialogSure.setCanceledOnTouchOutside(false);
        rxDialogSure.setCancelable(false);
        rxDialogSure.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSure.cancel();
                SharedPref.getInstance().putBoolean("type",true);
                SharedPref.getInstance().putString("memberId","");
                SharedPref.getInstance().putString("mobile","");
                // The context is cast to Activity here, so callers must pass an Activity,
                // otherwise the click throws a ClassCastException.
                Router.newIntent((Activity) context).to(NewLoginActivity.class).launch();
            }
        });
        rxDialogSure.show();
    }
}
