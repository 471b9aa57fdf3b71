/*
 * Main tabbed screen of the audio app: five bottom tabs drive four fragment pages, and the middle
 * tab resumes the last played item. Startup builds the pager, tabs and rotation timer, subscribes
 * to play-state events, and runs an update check that then fetches the notice popup. Each resume
 * reloads the saved play state from SharedPref; when a member is logged in it also starts a
 * device-ID check, which may lead to a gift dialog and a claim request. The presenter calls back
 * the public get* methods with server results. Code "0" means success, and code "996" shows a
 * one-time dialog guarded by the "type" preference.
 */
package com.bravatro.longbao.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.ActivityCollector;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.UpdateDialogFragment;
import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;
import com.vector.update_app.utils.AppUpdateUtils;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.RxEncryptTool;
import com.vondear.rxtool.RxTextTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialogSure;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.bravatro.MyApplication;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.DeviceIdTitleBean;
import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.bean.NoticePageBean;
import com.bravatro.longbao.bean.SpecialInfoBean;
import com.bravatro.longbao.bean.TabEntity;
import com.bravatro.longbao.bean.UpdateMainPlayBean;
import com.bravatro.longbao.bean.YiGouRefreshBean;
import com.bravatro.longbao.bean.ZhuanShuErJiBean;
import com.bravatro.longbao.fragment.mainActivity.MainFragment;
import com.bravatro.longbao.fragment.mainActivity.MyFragment;
import com.bravatro.longbao.fragment.mainActivity.PlayHistoryFragment;
import com.bravatro.longbao.fragment.mainActivity.YiGouFragment;
import com.bravatro.longbao.present.PMainA;
import com.bravatro.longbao.util.Constant;
import com.bravatro.longbao.util.RxDialogSureUtil;
import com.bravatro.longbao.util.UpdateAppHttpUtil;
import com.bravatro.longbao.util.ViewUtil;
import com.bravatro.longbao.view.MyFloatView;
import com.bravatro.longbao.widget.HomeDialog;
import com.bravatro.longbao.widget.NoScrollViewPager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends XActivity<PMainA> {
    @BindView(R.id.tl_1)
    CommonTabLayout tl1;
    @BindView(R.id.vp_home)
    NoScrollViewPager vpHome;

    /**
     * Time of the last Back press that showed the exit warning; 0 until the first press, so the
     * first press always warns.
     */
    private long firstime;
    /**
     * Rotation ticker for the play buttons; created in initRotationTimer and only cancelled or
     * restarted by the play-state event handler.
     */
    private CountDownTimer timer;
    private String mUpdateUrl = "https://raw.githubusercontent.com/WVector/AppUpdateDemo/master/json/json.txt";
    /**
     * Five tab labels; index 2 is empty because that slot is the play button, not a page.
     */
    private String[] mTitles = {"首页", "已购", "", "历史", "我的"};
    /**
     * Index 2 is 0 in both icon arrays to match the empty play-button tab; the arrays must stay
     * the same length as mTitles, because initVp indexes all three with one counter.
     */
    private int[] mIconUnselectIds = {R.mipmap.iv_shouye_unselect,
            R.mipmap.iv_yigou_unselect, 0,
            R.mipmap.iv_lishi_unselect,
            R.mipmap.iv_wode_unselect};
    private int[] mIconSelectIds = {R.mipmap.iv_shouye_select,
            R.mipmap.iv_yigou_select, 0,
            R.mipmap.iv_lishi_select,
            R.mipmap.iv_wode_select};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Holds only four pages for the five tabs, so tab positions 3 and 4 map to pages 2 and 3.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    private XFragmentAdapter adapter;
    private String memberId;
    /**
     * Index into the last played resource list, read from the "position" preference; getPlayBean
     * uses it to pick the resource to reopen.
     */
    private int currentPosition;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    private String currentId;
    /**
     * Saved purchase flag of the last played item; initLastPlay skips the playlist request when it
     * equals "10A".
     */
    private String buyFlag;
    /**
     * Saved audition value of the last played item; empty means there is no play history, and
     * "10A" or "10C" lets playback reopen without login.
     */
    private String audition;
    private String specialId;
    private String currentPlayType;
    private String currentImgUrl;
    /**
     * Countdown subscription of the text notice dialog; it disposes itself when the count reaches
     * 0.
     */
    private Disposable disposable;
    @BindView(R.id.iv_main_play_state)
    ImageView iv_main_play_state;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initVp must run before loadView so the tab layout already holds its tab entries when it
        // is adapted to the screen.
        initVp();
        ScreenAdapterTools.getInstance().loadView(tl1);

        // The timer must exist before initEvent subscribes, because the event consumer calls
        // timer.cancel() and timer.start().
        initRotationTimer();
        initEvent();
        initUpdate();
        mHelper.getSwipeBackLayout().setEnableGesture(false);
        // Clears the saved "isPlay" flag each time this screen is created.
        SharedPref.getInstance().remove("isPlay");
    }

    private void initUpdate() {
        // The installed version name is sent to the update endpoint and signed together with the
        // other parameters by Constant.addSign.
        Map<String, String> params = new HashMap<>();
        params.put("version", AppUpdateUtils.getVersionName(context));
        final Map<String, String> allParams = Constant.addSign(params);

        new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity(MainActivity.this)
                //实现httpManager接口的对象
                .setHttpManager(new UpdateAppHttpUtil())
                //更新地址
                .setUpdateUrl(com.bravatro.longbao.net.Api.UPDATE_URL)
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {
                        e.printStackTrace();
                    }
                })
                //使用 GET 请求
                .setPost(false)
                .setParams(allParams)
                //设置头部图片
                .setTopPic(R.mipmap.iv_update4)
                //按钮、进度条的颜色
                .setThemeColor(getResources().getColor(R.color.colorPrimary))
                .setUpdateDialogFragmentListener(new IUpdateDialogFragmentListener() {

                    @Override
                    public void onUpdateNotifyDialogCancel(UpdateAppBean updateAppBean) {
                    }
                })
                .build()
                //检测是否有新版本
                .checkNewApp(new UpdateCallback() {
                    /**
                     * 解析json,自定义协议
                     *
                     * @param json 服务器返回的json
                     * @return UpdateAppBean
                     */
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        // optString returns "" and optBoolean returns false for absent keys, so a
                        // reply missing a field still yields a bean with empty values.
                        Log.d("update_main", json);
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        JSONObject object = null;
                        try {
                            object = new JSONObject(json);
                            String new_version = object.optString("new_version");
                            updateAppBean
                                    //是否更新Yes,No
                                    .setUpdate(object.optString("update"))
                                    //新版本号
                                    .setNewVersion(new_version)
                                    //下载地址
                                    .setApkFileUrl(object.optString("apk_file_url"))
                                    //对话框标题
                                    .setUpdateDefDialogTitle(String.format("请升级到%s版本", new_version))
                                    //更新内容
                                    .setUpdateLog(object.optString("update_log"))
                                    //大小
                                    .setTargetSize(object.optString("target_size"))
                                    //是否强制更新
                                    .setConstraint(object.optBoolean("constraint"))
                                    .setNewMd5(object.optString("new_md5"));
                        } catch (JSONException e) {
                            // On malformed JSON the bean is returned with no fields set.
                            e.printStackTrace();
                        }
                        return updateAppBean;
                    }

                    //有新版本
                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        // showDialogFragment may return null, so the notice-page request is tied
                        // to the dialog's dismissal only when a fragment exists.
                        UpdateDialogFragment fragment = updateAppManager.showDialogFragment();
                        if (fragment != null) {
                            fragment.setOnDissmisDialogListener(new UpdateDialogFragment.onDissmisDialogListener() {
                                @Override
                                public void onDissmis() {
                                    // Fetching the notice only after the update dialog closes
                                    // keeps the two popups from stacking.
                                    getP().getNoticePage();
                                }
                            });
                        }
                    }

                    @Override
                    public void noNewApp(String error) {
                        // With no update available, the notice popup is requested at once.
                        getP().getNoticePage();
                    }

                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onAfter() {
                    }


                });
    }


    @SuppressLint("CheckResult")
    private void requestPermission() {
        getRxPermissions()
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            initUpdate();
                        } else {
                            RxToast.showToast("权限被拒，将不再提示更新应用");
                        }
                    }
                });
    }

    private View suspend_button;
    private WindowManager wm = null;
    private WindowManager.LayoutParams wmParams = null;
    private MyFloatView myFV = null;
    private Drawable imageDrawable = null;
    private ImageView iv_main_play_state_two;

    // 显示按钮
    @SuppressLint("ClickableViewAccessibility")
    private void initImageView() {
        // Builds a floating play button in its own window above other apps; tapping it resumes the
        // last play, like the middle tab.
        suspend_button = View.inflate(context, R.layout.main_suspend_button, null);
        suspend_button.setOnClickListener(v -> {
            initLastPlay();
        });
        iv_play_two = suspend_button.findViewById(R.id.iv_play_two);
        iv_main_play_state_two = suspend_button.findViewById(R.id.iv_main_play_state_two);
        // 获取WindowManager
        wm = (WindowManager) getApplicationContext().getSystemService(
                getApplicationContext().WINDOW_SERVICE);
        // The layout params object comes from the application, so any other holder of it sees the
        // changes made below.
        wmParams = ((MyApplication) getApplication()).getMywmParams();
        // TYPE_APPLICATION_OVERLAY is required for overlay windows from API 26 on; older levels
        // use TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //8.0新特性
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        wmParams.format = PixelFormat.RGBA_8888; // 设置图片格式，效果为背景透明
        // 设置Window flag
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        wmParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;//重力

        wmParams.x = 0;
        wmParams.y = 0;
        // 设置悬浮窗的宽高
        int width = getResources().getDimensionPixelSize(R.dimen.dp_44);
        // The window is 44 by 52 dp, centered at the bottom edge, with zero offset.
        int height = getResources().getDimensionPixelSize(R.dimen.dp_52);
        wmParams.width = width;
        wmParams.height = height;
        wm.addView(suspend_button, wmParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // wm is set only by initImageView, so the overlay view is removed only when it was added.
        if (wm != null) {
            wm.removeView(suspend_button);
        }
    }

    /**
     * Fragment中的点击事件  停止和播放
     */
    private void initFragmentClickEvent() {
        BusProvider.getBus()
                .toFlowable(UpdateMainPlayBean.class)
                .subscribe(new Consumer<UpdateMainPlayBean>() {
                    @Override
                    public void accept(UpdateMainPlayBean updateMainPlayBean) throws Exception {
                        // Same play-state handling as initEvent, minus the pause icon toggle and
                        // the log line.
                        if (updateMainPlayBean.isPlaying()) {
                            timer.cancel();
                            timer.start();
                        } else {
                            timer.cancel();
                        }
                        ILFactory.getLoader().loadNetCorner(ivPlay, updateMainPlayBean.getImgUrl(), null, 200);
                    }
                });
    }

    private ImageView iv_play_two;

    private void initEvent() {

        // Subscribes to play-state changes posted on the event bus by other screens; each event
        // updates the spinning cover and the pause indicator.
        BusProvider.getBus()
                .toFlowable(UpdateMainPlayBean.class)
                .subscribe(new Consumer<UpdateMainPlayBean>() {
                    @Override
                    public void accept(UpdateMainPlayBean updateMainPlayBean) throws Exception {
                        if (updateMainPlayBean.isPlaying()) {
                            // Cancel before start restarts the ticker cleanly and avoids running a
                            // second countdown on the same timer.
                            timer.cancel();
                            timer.start();
                            // The pause icon is shown only while playback is stopped.
                            iv_main_play_state.setVisibility(View.GONE);
                        } else {
                            timer.cancel();
                            iv_main_play_state.setVisibility(View.VISIBLE);
                        }
                        Log.i("image", updateMainPlayBean.getImgUrl());
                        ILFactory.getLoader().loadNetCorner(ivPlay, updateMainPlayBean.getImgUrl(), null, 200);
                    }
                });
    }


    /**
     * 转动动画
     */
    private void initRotationTimer() {
        // Ticks every 20 ms for Integer.MAX_VALUE milliseconds, so in practice it runs until
        // cancelled. Each tick adds one degree, so a full turn takes 360 × 20 = 7200 ms.
        timer = new CountDownTimer(Integer.MAX_VALUE, 20) {
            // Separate angle counters for the tab play button (i) and the floating button (y), so
            // each advances only while its view exists.
            int i = 1;
            int y = 1;

            @Override
            public void onTick(long millisUntilFinished) {
                if (ivPlay != null) {
                    // The pivot is reset to the view center on each tick, because the view size
                    // may not be known when the timer is created.
                    ivPlay.setPivotX(ivPlay.getWidth() / 2);
                    ivPlay.setPivotY(ivPlay.getHeight() / 2);
                    ivPlay.setRotation(i);
                    i++;
                    // Wraps after 360, so angles cycle from 1 to 360 without growing.
                    if (i == 361) {
                        i = 1;
                    }
                }
                if (iv_play_two != null) {
                    iv_play_two.setPivotX(iv_play_two.getWidth() / 2);
                    iv_play_two.setPivotY(iv_play_two.getHeight() / 2);
                    iv_play_two.setRotation(y);
                    y++;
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to all attached fragments, so fragment-started requests still get
        // their answers through this activity.
        if (getSupportFragmentManager().getFragments() != null &&
                getSupportFragmentManager().getFragments().size() > 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }

        // Request code 0 is the overlay-permission settings screen. Below API 23 no overlay check
        // exists, so that branch always reports success and goes on to the storage permission
        // request.
        if (requestCode == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
                Toast.makeText(context, "授权失败", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context.getApplicationContext(), "授权成功", Toast.LENGTH_SHORT).show();
                requestPermission();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on each resume, because login or logout may happen on other screens.
        memberId = SharedPref.getInstance().getString("memberId", "");
        initCurrentPlay();
        // Logged-out users skip the device-ID check and, with it, the gift flow.
        if (RxDataTool.isEmpty(memberId)) {
            return;
        }
        getP().getDeviceIdData(memberId);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private boolean isForeground(Context context) {
        // Returns true only when this app's own process is foreground or visible. The first
        // process whose name matches the package decides the answer, and false is returned when
        // none matches.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessInfos) {
            if (appProcess.processName.equals(getPackageName())) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        || appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    private void initCurrentPlay() {
        // Restores the last played item from SharedPref, so a resume always reflects what another
        // screen last stored; empty strings mean nothing is saved.
        currentId = SharedPref.getInstance().getString("currentId", "");
        buyFlag = SharedPref.getInstance().getString("buyFlag", "");
        audition = SharedPref.getInstance().getString("audition", "");
        specialId = SharedPref.getInstance().getString("specialId", "");
        currentPlayType = SharedPref.getInstance().getString("currentPlayType", "");
        currentImgUrl = SharedPref.getInstance().getString("currentImgUrl", "");
        currentPosition = SharedPref.getInstance().getInt("position", 0);
        // The cover is reloaded only when a URL is saved, leaving the default icon otherwise.
        if (!RxDataTool.isEmpty(currentImgUrl)) {
            ILFactory.getLoader().loadNetCorner(ivPlay, currentImgUrl, null, 200);
        }
    }

    @Override
    public PMainA newP() {
        return new PMainA();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The "curr" extra selects a tab on a reused instance; -1 (absent) leaves the current tab.
        int curr = intent.getIntExtra("curr", -1);
        if (curr != -1) {
            tl1.setCurrentTab(curr);
            vpHome.setCurrentItem(curr);
        }
    }

    private void initVp() {

        // memberId is read here as well because initVp runs from initData, before the first
        // onResume.
        memberId = SharedPref.getInstance().getString("memberId", "");
        fragmentList.add(new MainFragment());
        fragmentList.add(new YiGouFragment());
        fragmentList.add(new PlayHistoryFragment());
        fragmentList.add(new MyFragment());
        // The adapter is created once; later calls reuse it.
        if (adapter == null) {
            adapter = new XFragmentAdapter(getSupportFragmentManager(), fragmentList, null);
        }
        vpHome.setAdapter(adapter);
        // Swiping is disabled, so pages change only through tab taps, which keeps the tab
        // highlight and the page in step.
        vpHome.setNoScroll(true);
        // A limit of 4 keeps all four pages alive after their first display, so switching tabs
        // does not rebuild them.
        vpHome.setOffscreenPageLimit(4);
        // Builds one tab entity per title from the three parallel arrays.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tl1.setTabData(mTabEntities);
        tl1.setOnTabSelectListener(new OnTabSelectListener() {
            // Last pager index chosen by a tab; -1 until a page tab is tapped.
            private int previousPosition = -1;

            @Override
            public void onTabSelect(int position) {

                // 第 2 个标签是播放按钮，没有对应页面，其后的标签页下标减一
                if (position == 2) {
                    initLastPlay();
                } else if (position == 0) {
                    previousPosition = position;
                    vpHome.setCurrentItem(previousPosition, false);
                } else if (position == 1) {
                    previousPosition = position;
                    vpHome.setCurrentItem(previousPosition, false);
                    // Each visit to the purchases tab posts a refresh event so that page reloads
                    // its list.
                    BusProvider.getBus().post(new YiGouRefreshBean());
                } else if (position == 3) {
                    // Tab 3 shows page 2 and tab 4 shows page 3, because the play tab has no page.
                    previousPosition = position - 1;
                    vpHome.setCurrentItem(previousPosition, false);
                } else if (position == 4) {
                    previousPosition = position - 1;
                    vpHome.setCurrentItem(previousPosition, false);
                }
            }

            @Override
            public void onTabReselect(int position) {
                // Re-tapping the play tab repeats the resume, since selection does not change.
                if (position == 2) {
                    initLastPlay();
                }
            }
        });

    }

    private void initLastPlay() {
        // An empty audition value means nothing was ever played.
        if (RxDataTool.isEmpty(audition)) {
            RxToast.warning("暂无播放记录");
            return;
        }
        // If a player screen is already open it is brought back with the "secondMainPlay" marker
        // instead of reloading the playlist.
        MusicPlayActivity musicPlayActivity = ActivityCollector.getActivity(MusicPlayActivity.class);
        if (musicPlayActivity == null) {
            // Audition values "10A" and "10C" fetch the playlist even when memberId is empty; any
            // other value needs a login first.
            if ("10A".equals(audition) || "10C".equals(audition)) {
                ViewUtil.showLoading(context, true);
                getP().getPlayListData(specialId, memberId);
            } else {
                memberId = SharedPref.getInstance().getString("memberId", "");
                if (RxDataTool.isEmpty(memberId)) {
                    Router.newIntent(context).to(NewLoginActivity.class).launch();
                } else {
                    // When buyFlag is "10A" this branch does nothing: no request is sent and no
                    // message is shown.
                    if (!"10A".equals(buyFlag)) {
                        ViewUtil.showLoading(context, true);
                        getP().getPlayListData(specialId, memberId);
                    }
                }
            }
        } else {
            Router.newIntent(context).putString("fromContext", "secondMainPlay").to(MusicPlayActivity.class).launch();
        }
    }

    /**
     * Presenter callback for the playlist request from initLastPlay; on success it opens the
     * player on the saved track.
     */
    public void getPlayBean(MusicPlayTitleBean musicPlayTitleBean) {
        String code = musicPlayTitleBean.getCode();
        String content = musicPlayTitleBean.getContent();
        ViewUtil.dismissLoading();
        // Code "996" shows its dialog only while "type" is true and then sets it false, so the
        // dialog appears once until something sets "type" back to true.
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
            return;
        }
        if ("0".equals(code)) {
            MusicPlayTitleBean.ObjBean obj = musicPlayTitleBean.getObj();
            List<MusicPlayTitleBean.ObjBean.ResourceListBean> resourceList = obj.getResourceList();
            // currentPosition must be a valid index into the returned list; for example, a saved
            // position of 2 opens the third resource.
            Router.newIntent(context)
                    .putSerializable("resourceBean", resourceList.get(currentPosition))
                    .putString("secondId", specialId)
                    .putString("price", musicPlayTitleBean.getObj().getPrice())
                    .putInt("buyFlag", musicPlayTitleBean.getObj().getBuyFlag())
                    .putInt("position", currentPosition)
                    .to(MusicPlayActivity.class).launch();
        } else {
            RxToast.showToast(content);
        }
    }

    /**
     * Presenter callback for the device-ID check started in onResume.
     */
    public void getDeviceIDBean(DeviceIdTitleBean deviceIdTitleBean) {
        String code = deviceIdTitleBean.getCode();
        String content = deviceIdTitleBean.getContent();
        String value = deviceIdTitleBean.getValue();
        ViewUtil.dismissLoading();
        if ("0".equals(code)) {
            String androidId = RxDeviceTool.getAndroidId(context);
            String serial = RxDeviceTool.getUniqueSerialNumber();
            // 本机标识与服务器记录一致时，才检查是否发放首次登录的赠品
            if (RxEncryptTool.encryptMD5ToString(RxDeviceTool.getAndroidId(context) + RxDeviceTool.getUniqueSerialNumber()).equals(value)) {
                String firstLogin = SharedPref.getInstance().getString("firstLogin", "");
                String codeDownload = SharedPref.getInstance().getString("codeDownload", "");
                // The gift poster is requested only when both saved flags are "1"; declining or
                // claiming the gift sets firstLogin to "0", so it is not offered again.
                if ("1".equals(firstLogin) && "1".equals(codeDownload)) {
                    getP().getZengSongHaiBaoData();
                }
            }
        } else {
            RxToast.showToast(content);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A first press, or a press more than 3000 ms after the last warning, only warns and
            // records the time; a second press within 3 s closes every tracked activity and ends
            // the process.
            if ((System.currentTimeMillis() - firstime) > 3000) {
                RxToast.warning("再按一次返回键退出");
                firstime = System.currentTimeMillis();
                return true;
            } else {
                ActivityCollector.removeAllActivity();
                System.exit(0);
            }
        }
        // Non-Back keys, and Back presses that fall through, get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Presenter callback for the gift poster; on success, obj is the image URL that showGaving
     * displays.
     */
    public void getZengSongResult(ZhuanShuErJiBean bean) {
        ViewUtil.dismissLoading();
        String code = bean.getCode();
        String content = bean.getContent();
        if ("0".equals(code)) {
            String obj = bean.getObj();
            showGaving(obj);
        } else {
            RxToast.showToast(content);
        }
    }

    /**
     * Presenter callback for claiming the gift; on success, setting firstLogin to "0" stops the
     * offer from appearing again.
     */
    public void getLingQuResult(ZhuanShuErJiBean bean) {
        ViewUtil.dismissLoading();
        String code = bean.getCode();
        String content = bean.getContent();
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
            return;
        }
        if ("0".equals(code)) {
            RxToast.success("恭喜你，领取成功");
            SharedPref.getInstance().putString("firstLogin", "0");
        } else {
            RxToast.showToast(content);
        }
    }

    /**
     * Presenter callback for the notice popup, which is requested after the update check.
     */
    public void getNoticePage(NoticePageBean noticePageBean) {
        NoticePageBean.PageClassBean.PageBean data = noticePageBean.getData();
        if (data == null) {
            return;
        }
        // Stores the ID of the last notice shown, so each notice appears once; a notice with a new
        // ID replaces it.
        String id = SharedPref.getInstance().getString("isFirstTopWin", "");
        if (!TextUtils.isEmpty(id) && data.getId().equals(id)) {
            return;
        }
        SharedPref.getInstance().putString("isFirstTopWin", data.getId());

        // 首页的弹窗调用公告接口   并且跳到对应的专属系列课
        if ("1".equals(data.getNoticeType())) {
            // 只有图片以及跳转目标
            HomeDialog homeDialog = new HomeDialog(context, R.style.MyProgressDialog);
            // Type 1 notices get an image dialog with a jump target; the click listener receives
            // an ID and loads that special's details.
            homeDialog.setImageUrl(data.getImgUrl());
            homeDialog.setJumpUrl(data.getJumpUrl());
            homeDialog.setTime(data.getTime());
            homeDialog.show();
            homeDialog.setOnClickListener(id1 -> {
                String memberId = SharedPref.getInstance().getString("memberId", "");
                ViewUtil.showLoading(context, true);
                getP().getSpecialInfoData(id1, memberId);
                homeDialog.dismiss();
            });
        } else if ("2".equals(data.getNoticeType())) {
            // Type 2 notices with an image get the same image dialog without a jump URL; type 2
            // notices without an image get the rich-text dialog below.
            if (!TextUtils.isEmpty(data.getImgUrl())) {
                HomeDialog homeDialog = new HomeDialog(context, R.style.MyProgressDialog);
                homeDialog.setImageUrl(data.getImgUrl());
                homeDialog.setTime(data.getTime());
                homeDialog.show();
                homeDialog.setOnClickListener(id1 -> {
                    String memberId = SharedPref.getInstance().getString("memberId", "");
                    ViewUtil.showLoading(context, true);
                    getP().getSpecialInfoData(id1, memberId);
                    homeDialog.dismiss();
                });
            } else if (TextUtils.isEmpty(data.getImgUrl())) {
                // 富文本  Editor   只有标题以及文字
                RxDialogSure rxDialogSure1 = new RxDialogSure(context, R.style.tipDialog);
                rxDialogSure1.setTitle("通知");
                rxDialogSure1.getTitleView().setTextColor(getResources().getColor(R.color.black));
                // Html.fromHtml asks the ImageGetter for each image; an empty LevelListDrawable is
                // returned at once and filled when Glide delivers the bitmap.
                rxDialogSure1.getContentView().setText(Html.fromHtml(data.getNoticeContent(), new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        LevelListDrawable levelListDrawable = new LevelListDrawable();
                        Glide.with(MyApplication.getContext())
                                .load(source)
                                .asBitmap()
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        if (resource != null) {
                                            Drawable drawable = new BitmapDrawable(resource);
                                            // After the bitmap loads, it is added as level 1,
                                            // sized to the bitmap and made the current level.
                                            levelListDrawable.addLevel(1, 1, drawable);
                                            levelListDrawable.setBounds(0, 0, resource.getWidth(), resource.getHeight());
                                            levelListDrawable.setLevel(1);
                                            TextView ivSure = rxDialogSure1.getContentView();
                                            ivSure.invalidate();
                                            // Setting the same text again makes the TextView lay
                                            // out the span again, now with the drawable's real
                                            // bounds.
                                            CharSequence t = ivSure.getText();
                                            ivSure.setText(t);
                                        }
                                    }
                                });
                        return levelListDrawable;
                    }
                }, null));
                rxDialogSure1.getContentView().setGravity(Gravity.LEFT);
                rxDialogSure1.setSureListener(v -> rxDialogSure1.dismiss());
                // The dialog can be closed only by its button or by the countdown.
                rxDialogSure1.setCancelable(false);
                rxDialogSure1.setCanceledOnTouchOutside(false);
                rxDialogSure1.show();
                String time = data.getTime();
                // time must be a decimal integer string, or parseInt throws. Example: time "5"
                // makes interval emit 0 through 5; the map gives 5,4,3,2,1,0, and take(6) stops
                // after 0.
                disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(aLong -> Integer.parseInt(time) - aLong.intValue())
                        .take(Integer.parseInt(time) + 1)
                        .subscribe(integer -> {
                            Log.e("首页弹窗倒计时---->", integer.toString());
                            // At 0 the dialog closes and the subscription is disposed; the label
                            // below is still drawn once more with "(0)".
                            if (integer == 0) {
                                rxDialogSure1.dismiss();
                                disposable.dispose();
                            }
                            // The button reads "确定 (n)", with the count in red after the black
                            // label.
                            RxTextTool.getBuilder("确定")
                                    .setForegroundColor(getResources().getColor(R.color.black))
                                    .append(" ")
                                    .append("(" + String.valueOf(integer) + ")")
                                    .setForegroundColor(getResources().getColor(R.color.red))
                                    .into(rxDialogSure1.getSureView());
                        });
            }
        }
    }

    /**
     * Presenter callback for a special's details, requested from the notice dialogs; on success it
     * opens the playlist screen for that special.
     */
    public void getSpecialBean(SpecialInfoBean specialInfoBean) {
        String code = specialInfoBean.getCode();
        String content = specialInfoBean.getContent();
        SpecialInfoBean.ObjBean objBean = specialInfoBean.getObj();
        // special is null when obj is null; the success branch below reads it directly.
        SpecialInfoBean.ObjBean.SpecialBean special = objBean == null ? null : objBean.getSpecial();
        ViewUtil.dismissLoading();
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
            return;
        }

        if ("0".equals(code)) {
            Router.newIntent(context)
                    .putString("secondId", special.getId())
                    .putString("specialName", special.getSpecialName())
                    .putString("specialNote", special.getSpecialSubheading())
                    .putString("specialPrice", special.getPrice() + "")
                    .putString("specialUrl", special.getImageUrl())
                    .putString("buyFlag", specialInfoBean.getObj().getBuyFlag())
                    .to(PlayListActivity.class).launch();
        } else {
            RxToast.showToast(content);
        }
    }

    /**
     * Shows a modal gift poster loaded from obj; closing it by its buttons is the only way out.
     */
    private void showGaving(String obj) {
        final Dialog dialog = new Dialog(context, R.style.MyProgressDialog);
        View inflate = View.inflate(context, R.layout.my_gaving_dialog, null);
        ScreenAdapterTools.getInstance().loadView(inflate);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        ImageView iv_show = dialog.findViewById(R.id.iv_show);
        ImageView iv_cancle = dialog.findViewById(R.id.iv_cancle);
        ImageView iv_sure = dialog.findViewById(R.id.iv_sure);
        ILFactory.getLoader().loadNet(iv_show, obj, null);

        iv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Declining sets firstLogin to "0", which also stops the gift check in
                // getDeviceIDBean.
                SharedPref.getInstance().putString("firstLogin", "0");
            }
        });
        iv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Accepting sends the claim request, whose result arrives in getLingQuResult.
                getP().getLingQuData();
            }
        });
        dialog.show();
    }

}
