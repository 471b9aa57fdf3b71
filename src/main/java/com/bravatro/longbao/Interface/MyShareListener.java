/*
 * Share callback that shows an info toast when sharing is cancelled and a success toast when it
 * succeeds, while a failure is ignored with no message.
 */
package com.bravatro.longbao.Interface;

import com.vondear.rxtool.view.RxToast;

import me.shaohui.shareutil.share.ShareListener;

/**
 * 分享回调
 */
public class MyShareListener extends ShareListener {
    @Override
    public void shareFailure(Exception e) {
    }

    @Override
    public void shareCancel() {
        RxToast.info("分享取消");
    }

    @Override
    public void shareSuccess() {
        RxToast.success("分享成功");
    }
}
