/*
 * Splash screen shown full screen. On first launch, when isHaveAgree is not stored, it hides the
 * countdown and shows a CustomDialog; agreeing derives a device id and opens MainActivity. Once
 * the flag is set, it asks the presenter for a startup picture. The presenter answers through
 * getLauncherTitleBean, which loads the image, sets the countdown length and starts the timer
 * through initTimer. Each exit launches MainActivity and then pops this activity: accepting the
 * dialog, the countdown ending, a tap on the countdown, or a server error code.
 */
package com.bravatro.longbao.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.sfyc.ctpv.CountTimeProgressView;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.RxEncryptTool;
import com.vondear.rxtool.view.RxToast;
import com.bravatro.MyApplication;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.LauncherTitleBean;
import com.bravatro.longbao.present.PLauncherA;
import com.bravatro.longbao.util.CustomDialog;

public class LauncherActivity extends XActivity<PLauncherA> {
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.countTimeProgressView)
    CountTimeProgressView countTimeProgressView;


    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing flag defaults to false, so a fresh install takes the dialog branch; the if
        // unboxes the Boolean.
        Boolean isHaveAgree = Boolean.valueOf(SharedPref.getInstance().getBoolean("isHaveAgree", false));
        if (isHaveAgree) {
            countTimeProgressView.setVisibility(View.VISIBLE);
            // The countdown is made visible here but only starts later in initTimer, after
            // getLauncherTitleBean has set its length.
            getP().getAdPic();
        } else {
            countTimeProgressView.setVisibility(View.GONE);
            // Declared final so the anonymous listener can dismiss it after navigating.
            final CustomDialog dialog = new CustomDialog(LauncherActivity.this);
            dialog.setDialogClickListener(new CustomDialog.DialogClickListener() {
                @Override
                public void clickAggren() {
                    //拿到唯一标识
                    String andriodUuid = RxDeviceTool.getAndroidId(MyApplication.getContext());
                    String uniqueSerialNumber = RxDeviceTool.getUniqueSerialNumber();
                    // The id is the MD5 string of the Android ID with the serial number appended:
                    // ids "a1" and "s9" hash the text "a1s9". Both parts are read again on each
                    // tap and the result is stored in the static MyApplication.deviceId.
                    String andriodUuidMd5 = RxEncryptTool.encryptMD5ToString(andriodUuid + uniqueSerialNumber);
                    //设置唯一标识uuid
                    MyApplication.deviceId = andriodUuidMd5;
                    // Launches MainActivity, then Router.pop finishes this launcher so Back does
                    // not return to it; the dialog is dismissed last.
                    Router.newIntent(context).to(MainActivity.class).launch();
                    Router.pop(context);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public PLauncherA newP() {
        return new PLauncherA();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    public void beforeSetContent() {
        // Both window changes must happen before the layout is set, because requestWindowFeature
        // throws once content exists; that is why they run in beforeSetContent.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void initTimer() {
        // The exit listener is registered before the animation starts, so the end callback is in
        // place before the countdown can finish. setCountTime must already have been called.
        countTimeProgressView.addOnEndListener(new CountTimeProgressView.OnEndListener() {
            @Override
            public void onAnimationEnd() {
                //动画完成的回调
                Router.newIntent(context).to(MainActivity.class).launch();
                Router.pop(context);
            }

            @Override
            public void onClick(long leftTime) {
                //click事件回调，传递动画运行过程中剩余的时间
                if (countTimeProgressView.isRunning()) {
                    // A tap skips the wait: a countdown that is still running is cancelled first,
                    // then the same navigation as at the end runs.
                    countTimeProgressView.cancelCountTimeAnimation();
                }
                Router.newIntent(context).to(MainActivity.class).launch();
                Router.pop(context);
            }
        });
        countTimeProgressView.startCountTimeAnimation();//开始倒计时动画
    }

    /**
     * Presenter callback for the startup-page request. Writing "0".equals(code) with the constant
     * first keeps a null code on the error path instead of throwing.
     */
    public void getLauncherTitleBean(LauncherTitleBean launcherTitleBean) {
        String code = launcherTitleBean.getCode();
        String content = launcherTitleBean.getContent();
        // Code "0" is success. Any other code toasts the server message and goes straight on to
        // MainActivity without a timer.
        if ("0".equals(code)) {
            String imgUrl = launcherTitleBean.getObj().getStartupPage().getImgUrl();
            ILFactory.getLoader().loadNet(ivAd, imgUrl, null);
            int time = launcherTitleBean.getObj().getStartupPage().getTime();
            // The server time is in seconds and the view takes milliseconds, so 5 becomes 5000. It
            // is set before initTimer starts the countdown so the new length applies.
            countTimeProgressView.setCountTime(time * 1000);
            initTimer();
        } else {
            RxToast.showToast(content);
            Router.newIntent(context).to(MainActivity.class).launch();
            Router.pop(context);
        }
    }
}
