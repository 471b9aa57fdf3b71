/*
 * Sets up app-wide libraries at startup and keeps a small floating play button in step with music
 * playback. onCreate initialises storage, sharing, the video player and crash reporting, computes
 * a hashed device id once the user has agreed, then registers activity lifecycle callbacks. Those
 * callbacks add a button to the decor view of each activity other than the main, playlist, music,
 * video and launcher screens. They also point the shared fields view, iv_play_two and
 * iv_main_play_state_two at the resumed activity's button. Play-state bus events and values saved
 * in SharedPref drive a timer that spins the cover image and toggle the paused badge, and tapping
 * the button reopens the music player.
 */
package com.bravatro;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.XApplication;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.ActivityCollector;
import cn.droidlover.xdroidmvp.router.Router;

import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.tencent.bugly.crashreport.CrashReport;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.RxEncryptTool;
import com.vondear.rxtool.view.RxToast;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.UpdateMainPlayBean;
import com.bravatro.longbao.ui.LauncherActivity;
import com.bravatro.longbao.ui.MainActivity;
import com.bravatro.longbao.ui.MusicPlayActivity;
import com.bravatro.longbao.ui.PlayListActivity;
import com.bravatro.longbao.ui.VideoPlayActivity;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import me.shaohui.shareutil.ShareConfig;
import me.shaohui.shareutil.ShareManager;

import org.litepal.LitePal;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class MyApplication extends XApplication {
    /**
     * Cover image and paused badge of the current button; both are replaced whenever another
     * activity's button becomes current, and they stay null until the first button is built.
     */
    private ImageView iv_play_two;
    private ImageView iv_main_play_state_two;
    /**
     * One rotation timer serves every button; it is recreated on each qualifying resume and
     * cancelled when the current button is removed.
     */
    private CountDownTimer timer;
    private boolean isPlay;
    private String currentImgUrl;
    /**
     * Last started activity of any kind, used as the launch context when the button is tapped.
     */
    private Activity activity1;
    private boolean isRunInBackground;
    /**
     * Window-manager overlay form of the button, separate from the per-activity buttons; back2App
     * and leaveApp need initImageView to have built it first.
     */
    private View suspend_button;
    /**
     * The per-activity button currently receiving updates, or null after removeSuspendButton
     * clears it.
     */
    private View view;
    private WindowManager wm;
    /**
     * Created once and changed in place by initImageView, so getMywmParams hands out the same
     * object that is passed to addView.
     */
    private WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
    /**
     * Set only in onCreate and only when the agreement flag is stored; otherwise it stays null.
     */
    public static String deviceId;


    public WindowManager.LayoutParams getMywmParams() {
        return wmParams;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //数据库
        LitePal.initialize(this);
        //分享
        ShareManager.init(ShareConfig.instance()
                .qqId("YOUR_QQ_APP_ID")
                .wxId("YOUR_WX_APP_ID")
                .weiboId("YOUR_WEIBO_APP_KEY")
                .wxSecret("YOUR_WX_APP_SECRET"));
        //视频
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        boolean haveAgree = Boolean.valueOf(SharedPref.getInstance().getBoolean("isHaveAgree", false));
        if (haveAgree) {
            // MD5 of the Android id joined with the serial number, so the same inputs always give
            // the same id.
            deviceId = RxEncryptTool.encryptMD5ToString(RxDeviceTool.getAndroidId(this) + RxDeviceTool.getUniqueSerialNumber());
        }

        //异常上报
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // Subscribes to play events before any activity starts, so the first button already reacts
        // to them.
        initBackgroundCallBack();
    }

    /**
     * Reads the current ActivityThread through reflection and sets its mHiddenApiWarningShown flag
     * to true; any reflection failure is only printed, so startup goes on.
     */
    private void disableAPIDialog() {
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 请求权限
    private void requestPermission() {
        // Below M and from M through N_MR1 the overlay is added at once; from O it is added only
        // when overlay drawing is already allowed, and nothing happens otherwise.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // 6.0 以下直接显示
            initImageView();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {// 8.0 及以上需要悬浮窗权限
            if (Settings.canDrawOverlays(this)) {
                initImageView();
            }
        } else {
            // 其他情况 正常处理
            initImageView();
        }
    }


    // 初始化图片控件
    private void initImageView()  {
        suspend_button = View.inflate(this, R.layout.main_suspend_button, null);
        suspend_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initLastPlay();
            }
        });
        iv_play_two = suspend_button.findViewById(R.id.iv_play_two);
        iv_main_play_state_two = suspend_button.findViewById(R.id.iv_main_play_state_two);
        wm = (WindowManager) getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        // 设置LayoutParams(全局变量）相关参数
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //TYPE_APPLICATION_OVERLAY属性可以使组件保持在状态栏和虚拟键盘的上面
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;

        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        wmParams.format = PixelFormat.RGBA_8888; // 支持透明
        // Not focusable leaves key input with the app below, and not touch modal lets touches
        // outside the small button reach other windows.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE; // 不获取焦点
        wmParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;// 调整悬浮窗口至底部居中
        // 设置x、y初始偏移
        wmParams.x = 0;
        wmParams.y = 0;
        // Size comes from the 44dp and 52dp dimensions, so it scales with screen density; the
        // per-activity button uses the same values.
        int widthPixels = getResources().getDimensionPixelSize(com.vondear.rxui.R.dimen.dp_44);
        int heightPixels = getResources().getDimensionPixelSize(com.vondear.rxui.R.dimen.dp_52);
        // 设置悬浮窗口长宽数据
        wmParams.width = widthPixels;
        wmParams.height = heightPixels;
        // Adding a view that is already attached makes the window manager throw, which is why
        // back2App checks getParent before adding again.
        wm.addView(suspend_button, wmParams);
    }

    private void initBackgroundCallBack() {
        initEvent();
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {


            // Raised on start and lowered on stop, so it counts activities started and not yet
            // stopped.
            private int appCount = 0;// Activity 总数


            @Override
            public void onActivityStarted(final Activity activity) {
                // Recorded for every activity, excluded ones included, so initLastPlay launches
                // from whichever screen started last.
                activity1 = activity;
                appCount++;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                if (activity instanceof MainActivity
                        || activity instanceof PlayListActivity
                        || activity instanceof MusicPlayActivity
                        || activity instanceof VideoPlayActivity
                        || activity instanceof LauncherActivity) {
                    return;
                } else {
                    // Each other activity gets its own button. Only the latest created or resumed
                    // one is kept in view, iv_play_two and iv_main_play_state_two, so updates reach
                    // that activity only.
                    view = LayoutInflater.from(activity).inflate(R.layout.main_suspend_button, null);
                    // The layout id doubles as the tag that findSuspendButton searches for in the
                    // decor view.
                    view.setTag(R.layout.main_suspend_button);
                    iv_play_two = view.findViewById(R.id.iv_play_two);
                    iv_main_play_state_two = view.findViewById(R.id.iv_main_play_state_two);
                    //FrameLayout的params
                    FrameLayout.LayoutParams btnParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    btnParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    int widthPixels = getResources().getDimensionPixelSize(com.vondear.rxui.R.dimen.dp_44);
                    int heightPixels = getResources().getDimensionPixelSize(com.vondear.rxui.R.dimen.dp_52);
                    btnParams.width = widthPixels;
                    btnParams.height = heightPixels;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            initLastPlay();
                        }
                    });
                    // Casts the decor view to FrameLayout; the bottom, centre-horizontal gravity
                    // places the button over the activity's content.
                    FrameLayout rootView = (FrameLayout) activity.getWindow().getDecorView();
                    rootView.addView(view, btnParams);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (activity instanceof MainActivity
                        || activity instanceof PlayListActivity
                        || activity instanceof MusicPlayActivity
                        || activity instanceof VideoPlayActivity
                        || activity instanceof LauncherActivity) {
                    return;
                } else {
                    View button = findSuspendButton(activity);
                    if (button == null) {
                        // The button was removed on save-state, so it is added again.
                        onActivityCreated(activity, null);
                    } else {
                        MyApplication.this.view = button;
                        iv_play_two = button.findViewById(R.id.iv_play_two);
                        iv_main_play_state_two = button.findViewById(R.id.iv_main_play_state_two);
                    }
                    // initRotationTimer must run before initCurrentPlay, which calls cancel and
                    // start on timer with no null check; the fresh timer also starts its angle at
                    // 1 degree again.
                    initRotationTimer();
                    initCurrentPlay();
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                appCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                if (activity instanceof MainActivity
                        || activity instanceof PlayListActivity
                        || activity instanceof MusicPlayActivity
                        || activity instanceof VideoPlayActivity
                        || activity instanceof LauncherActivity) {
                    return;
                } else {
                    // The button is dropped on both save-state and destroy.
                    removeSuspendButton(activity);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity instanceof MainActivity
                        || activity instanceof PlayListActivity
                        || activity instanceof MusicPlayActivity
                        || activity instanceof VideoPlayActivity
                        || activity instanceof LauncherActivity) {
                    return;
                } else {
                    // Drops the button and, when it was the current one, stops the rotation timer.
                    removeSuspendButton(activity);
                }
            }
        });
    }

    private void initImageView2()  {
    }

    private View findSuspendButton(Activity activity) {
        FrameLayout rootView = (FrameLayout) activity.getWindow().getDecorView();
        // Returns null when the activity has no button, for example after
        // onActivitySaveInstanceState removed it.
        return rootView.findViewWithTag(R.layout.main_suspend_button);
    }

    /**
     * Removes the activity's button. The timer is stopped and view cleared only when that button
     * is the current one.
     */
    private void removeSuspendButton(Activity activity) {
        View button = findSuspendButton(activity);
        // The identity check keeps the current button spinning when a different activity's button
        // is removed.
        if (button != null && button == view) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            view = null;
        }
        ((FrameLayout) activity.getWindow().getDecorView()).removeView(button);
    }

    private void initCurrentPlay() {
        // Reads the play state and cover URL saved elsewhere; with an empty URL nothing is updated
        // and the new timer stays idle.
        isPlay = SharedPref.getInstance().getBoolean("isPlay", false);
        currentImgUrl = SharedPref.getInstance().getString("currentImgUrl", "");
        if (!RxDataTool.isEmpty(currentImgUrl)) {
            if (isPlay) {
                // Cancel before start restarts the countdown from its full length; playing hides
                // the paused badge, paused shows it and stops the spin.
                timer.cancel();
                timer.start();
                iv_main_play_state_two.setVisibility(View.GONE);
            } else {
                timer.cancel();
                iv_main_play_state_two.setVisibility(View.VISIBLE);
            }
            ILFactory.getLoader().loadNetCorner(iv_play_two, currentImgUrl, null, 200);
        }
    }

    /**
     * 返回app
     */
    private void back2App(Activity activity) {
        // Adds the overlay only when it is detached, so calling this twice does not throw.
        isRunInBackground = false;
        if (suspend_button.getParent() == null) {
            wm.addView(suspend_button, wmParams);
        }
    }

    /**
     * 离开app
     */
    private void leaveApp(Activity activity) {
        // Removes the overlay only when it is attached, so calling this twice does not throw.
        isRunInBackground = true;
        if (suspend_button.getParent() != null) {
            wm.removeView(suspend_button);
        }
    }

    private void initRotationTimer() {
        if (timer != null) {
            timer.cancel();
        }
        // Integer.MAX_VALUE ms is about 24.8 days, so in practice the timer stops only when
        // cancelled; each 20 ms tick turns the image one degree, and a full turn takes 360 ticks,
        // or 7.2 s.
        timer = new CountDownTimer(Integer.MAX_VALUE, 20) {
            int i = 1;
            int y = 1;

            @Override
            public void onTick(long millisUntilFinished) {
                //每20ms顺时针旋转1度
                if (iv_play_two != null) {
                    // The pivot is set to the centre on each tick because width and height are 0
                    // until layout; for a 132 px wide image the pivot x is 66.
                    iv_play_two.setPivotX(iv_play_two.getWidth() / 2);
                    iv_play_two.setPivotY(iv_play_two.getHeight() / 2);
                    iv_play_two.setRotation(y);
                    y++;
                    // y runs from 1 to 360: after the tick that sets 360 it goes back to 1. The
                    // counter belongs to this timer object, so cancel followed by start resumes
                    // from the current angle.
                    if (y == 361) {
                        y = 1;
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        };
    }

    private void initEvent() {
        // The subscription lasts for the whole process and always acts on whichever button is
        // current at that moment.
        BusProvider.getBus().toFlowable(UpdateMainPlayBean.class).subscribe(new Consumer<UpdateMainPlayBean>() {
            @Override
            public void accept(UpdateMainPlayBean myEvent) throws Exception {
                if (myEvent.isPlaying()) {
                    // Null checks cover events that arrive before any button or timer exists.
                    if (timer != null) {
                        timer.cancel();
                        timer.start();
                    }
                    if (iv_main_play_state_two != null) {
                        iv_main_play_state_two.setVisibility(View.GONE);
                    }
                } else {
                    if (timer != null) {
                        timer.cancel();
                    }
                    if (iv_main_play_state_two != null) {
                        iv_main_play_state_two.setVisibility(View.VISIBLE);
                    }
                }
                Log.i("image", myEvent.getImgUrl());
                // An empty URL leaves the current cover in place.
                if (iv_play_two != null && !RxDataTool.isEmpty(myEvent.getImgUrl())) {
                    ILFactory.getLoader().loadNetCorner(iv_play_two, myEvent.getImgUrl(), null, 200);
                }
            }
        });
    }

    private void initLastPlay() {
        // A MusicPlayActivity must still be held by ActivityCollector; otherwise a toast says
        // there is no play history and nothing opens.
        MusicPlayActivity activity = (MusicPlayActivity) ActivityCollector.getActivity(MusicPlayActivity.class);
        if (activity == null) {
            RxToast.warning("暂无播放记录");
            return;
        }
        if (activity1 != null) {
            // Launches the player from the last started activity with fromContext set to
            // secondMainPlay; if no activity has started yet, the tap does nothing.
            Router.newIntent(activity1).putString("fromContext", "secondMainPlay")
                    .to(MusicPlayActivity.class).launch();
        }
    }



}
