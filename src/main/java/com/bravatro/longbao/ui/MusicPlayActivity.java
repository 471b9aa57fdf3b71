/*
 * Plays one audio resource and the playlist it belongs to, with that track's comments listed
 * underneath. initData reads the launching intent, resolves a playable URL, builds the player
 * inside the list header and asks the presenter for the playlist. The public get* methods then
 * fill playlist, the comments and the collect state. The field position indexes playlist and is
 * shared by the player, the play-list sheet, collect, download, share, history and comment paging,
 * so upDateShow must run after it changes to resync the header, the stored current-play values and
 * the first comment page. Tracks change through previous and next, the play-list sheet and
 * auto-complete according to CURRENT_RECYCLE_MODE, with tracks whose audition is neither 10A nor
 * 10C gated on login and buyFlag in initPlay and the sheet; a countdown can pause playback, and
 * event-bus messages carry play state, collect counts, purchase and comment updates.
 */
package com.bravatro.longbao.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.gyf.barlibrary.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.bravatro.longbao.Interface.DialogFragmentDataCallback;
import com.bravatro.longbao.Interface.MyShareListener;
import com.bravatro.longbao.R;
import com.bravatro.longbao.adapter.LeaveMessageAdapter;
import com.bravatro.longbao.adapter.PlayListBottomAdapter;
import com.bravatro.longbao.adapter.TimerModeBottomAdapter;
import com.bravatro.longbao.bean.BuyChangeStateModel;
import com.bravatro.longbao.bean.HistoryRecordBean;
import com.bravatro.longbao.bean.IsBuyBean;
import com.bravatro.longbao.bean.LeaveMessageBean;
import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.bean.SubBean;
import com.bravatro.longbao.bean.TimerModeBean;
import com.bravatro.longbao.bean.UpdateCollectCount;
import com.bravatro.longbao.bean.UpdateMainPlayBean;
import com.bravatro.longbao.bean.UpdateMusicAppraise;
import com.bravatro.longbao.db.DownloadResource;
import com.bravatro.longbao.fragment.musicPlayActivity.MusicPlayCommentDialogFragment;
import com.bravatro.longbao.present.PMusicPlayA;
import com.bravatro.longbao.util.CommonUtil;
import com.bravatro.longbao.util.MyEncrypt;
import com.bravatro.longbao.util.RxDialogSureUtil;
import com.bravatro.longbao.util.Utils;
import com.bravatro.longbao.util.ViewUtil;
import com.bravatro.longbao.widget.DetailMusicPlayer;
import com.bravatro.longbao.widget.MyRxdialogSure;
import com.bravatro.longbao.widget.ShareDialog;

import ezy.ui.layout.LoadingLayout;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.bottomdialog.BottomDialog;
import me.shaohui.shareutil.ShareUtil;

import org.litepal.LitePal;

/**
 * Implements DialogFragmentDataCallback so the comment dialog can read and write the draft shown
 * on the fake comment button, CacheListener to receive cache progress from the proxy, and
 * View.OnClickListener for the previous, next and play-list controls inside the player and the
 * header.
 */
public class MusicPlayActivity extends XActivity<PMusicPlayA> implements DialogFragmentDataCallback, CacheListener, View.OnClickListener {

    @BindView(R.id.rv_video_play)
    RecyclerView rvVideoPlay;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_appraise_count)
    TextView tvAppraiseCount;
    @BindView(R.id.tv_collect_count)
    TextView tvCollectCount;
    @BindView(R.id.tv_comment_fake_button)
    TextView tvCommentFakeButton;
    private TextView tv_title, tv_content, tvAnchorName, tvVideoPlayTitle, tv_anchor;
    private LinearLayout llLeaveMessage;
    private View headView;
    private LeaveMessageAdapter adapter;
    /**
     * Backing list of the comment adapter; it is cleared in place whenever page 1 is reloaded, so
     * the adapter keeps pointing at the same list.
     */
    private List<LeaveMessageBean.ObjBean.EvaluateListBean> listBeans = new ArrayList<>();
    /**
     * Filled in place by getMusicPlayBean and empty until then, which is why several click
     * handlers return early on an empty list. The play-list sheet adapter is built on this same
     * object, and an item whose isPlay is non-empty is the one marked as playing.
     */
    private List<MusicPlayTitleBean.ObjBean.ResourceListBean> playlist = new ArrayList<>();
    private String realPlayUrl;
    /**
     * Kept as a field so every track switch can rebuild detailPlayer with a new URL and the
     * callbacks attached in initPlayer.
     */
    private GSYVideoOptionBuilder gsyVideoOption;
    private String memberId;
    /**
     * Index of the current track in playlist; it starts as the intent's position and is corrected
     * by getMusicPlayBean to where the launched resource sits in the loaded list.
     */
    private int position;
    private TextView tvMainCollect;
    LinearLayout llPlayPrevious;
    LinearLayout llPlayNext;
    ImageView ivMusicPlay;
    private String resourceId;
    private String secondId;
    private String specialId;//播放的专题Id
    DetailMusicPlayer detailPlayer;
    /**
     * Chooses the playlist request: 1 calls getMusicPlayListData, and anything else, including the
     * default -1, calls getPlayData.
     */
    private int tag;
    /**
     * Track passed in the intent; initData reads its id without a null check, so the launching
     * intent must carry resourceBean.
     */
    private MusicPlayTitleBean.ObjBean.ResourceListBean resouceBean;
    /**
     * Current track as last set by upDateShow; the share dialog reads it and shares nothing while
     * it is still null.
     */
    private MusicPlayTitleBean.ObjBean.ResourceListBean resourceListBean;
    private int buyFlag = 0;//1有权限，0没权限，默认0
    private String price;
    private String encrypt;
    /**
     * Collect count as a number, parsed from collectionCount in initShowState and then moved by
     * one on each successful collect or uncollect result without asking the server again.
     */
    private int intCollect;
    //收藏
    private String collectFlag;
    //收藏的总数
    private String collectionCount;
    //音频的评论数
    private String evaluateCount;
    /**
     * Play-list sheet, built once in initData and shown from the play-list control in onClick.
     */
    private BottomDialog bottomDialog;
    private PlayListBottomAdapter playListBottomAdapter;
    private BottomDialog timerBottomDialog;
    private Dialog shareBottomDialog;
    private MusicPlayCommentDialogFragment musicPlayCommentDialog;
    private TextView tvTimer;
    //当前点赞的position
    private int currentClickPosition;
    /**
     * Like status of the comment tapped last, captured before the request; getEvaMessageResult
     * uses it to decide between adding and removing a like.
     */
    private String currentLikeStatus;
    /**
     * Being static, the mode belongs to the class and is shared by every instance rather than
     * reset with each new activity.
     */
    private static int CURRENT_RECYCLE_MODE;//0顺序播放，1随机播放，2单曲循环，默认0
    private UpdateMainPlayBean updateMainPlayBean = new UpdateMainPlayBean();
    /**
     * Last requested comment page; load-more increments it and every reload of the first page puts
     * it back to 1.
     */
    private int pageNumber = 1;
    /**
     * Number of comments already in the adapter, compared with the server's total in
     * getEvaluateBean to decide when loading ends.
     */
    private int mCurrentCounter = 0;
    private ArrayList<TimerModeBean> timerBeanList;
    /**
     * Seconds left on the sleep timer; onTick counts it down by one per tick and formats it for
     * tvTimer.
     */
    private int currentTime = 0;
    /**
     * Running sleep timer; the timer sheet cancels it before starting a new one, and the close row
     * cancels it outright.
     */
    private CountDownTimer countDownTimer;
    /**
     * Proxy cache server from ProxyCacheManager; the download button asks it for the proxied form
     * of realPlayUrl.
     */
    private HttpProxyCacheServer proxy;
    private boolean isPlay;
    public static String MUSIC_CACHE_DIR;
    private LoadingLayout wrap;

    /**
     * Reads the intent, builds the dialogs, the comment list and the header player, then requests
     * the playlist. The order matters: realPlayUrl is resolved before initHeadView, whose
     * initPlayer call uses it, and initHeadView must precede the control lookups because it
     * assigns detailPlayer.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // Swipe-back is turned off for this screen, so leaving goes through the back handlers,
        // which move the task to the background.
        mHelper.getSwipeBackLayout().setEnableGesture(false);
        initPlayState();
        // An empty string means nobody is logged in; the handlers below re-read this value before
        // acting, because a login can happen while the screen is open.
        memberId = SharedPref.getInstance().getString("memberId", "");
        //设置状态栏
        ImmersionBar.with(context)
                .statusBarDarkFont(true, 0.2f)
                .init();
        resouceBean = (MusicPlayTitleBean.ObjBean.ResourceListBean) getIntent().getSerializableExtra("resourceBean");
        //播放列表中当前条目的下标
        position = getIntent().getIntExtra("position", 0);
        secondId = getIntent().getStringExtra("secondId");
        buyFlag = getIntent().getIntExtra("buyFlag", 0);
        price = getIntent().getStringExtra("price");
        tag = getIntent().getIntExtra("tag", -1);
        resourceId = resouceBean.getId();
        initBottomView();
        initTimerData();
        initTimerBottomView();
        initEvent();
        initShareBottomView();
        // A non-empty newAudioUrl is played as is; otherwise CommonUtil.getRealUrl builds the URL
        // from the member id, the resource id, the type "audio" and the stored audioUrl. The same
        // choice recurs in initPlay, initArg and the play-list sheet.
        if (!RxDataTool.isEmpty(resouceBean.getNewAudioUrl())) {
            realPlayUrl = resouceBean.getNewAudioUrl();
        } else {
            String audioUrl = resouceBean.getAudioUrl();
            realPlayUrl = CommonUtil.getInstance().getRealUrl(memberId, resouceBean.getId(), "audio", audioUrl);
        }
        adapter = new LeaveMessageAdapter(R.layout.item_video_play, listBeans);
        rvVideoPlay.setLayoutManager(new LinearLayoutManager(context));
        rvVideoPlay.setAdapter(adapter);
        //设置下拉动画颜色
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.swipe_color));
        // Load-more asks for the next page of the current resourceId; getEvaluateBean appends the
        // answer and decides when paging ends.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNumber++;
                getP().getLeaveMessageData(resourceId, "" + pageNumber);
            }
        }, rvVideoPlay);
        // Stops the load-more footer from firing when the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                currentClickPosition = position;
                if (view.getId() == R.id.iv_appraise_likeStatus) {
                    memberId = SharedPref.getInstance().getString("memberId", "");
                    if (RxDataTool.isEmpty(memberId)) {
                        MyRxdialogSure myRxdialogSure = new MyRxdialogSure(context);
                        myRxdialogSure.getTitleView().setVisibility(View.GONE);
                        myRxdialogSure.getContentView().setText("您还未登录，请先登录");
                        myRxdialogSure.getSureView().setText("去登录");
                        myRxdialogSure.setSureListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Router.newIntent(context).to(NewLoginActivity.class).launch();
                                myRxdialogSure.dismiss();
                            }
                        });
                        myRxdialogSure.show();
                        return;
                    }
                    //表示点赞或者取消点赞
                    LeaveMessageBean.ObjBean.EvaluateListBean evaluateListBean = (LeaveMessageBean.ObjBean.EvaluateListBean) adapter.getItem(position);
                    currentLikeStatus = evaluateListBean.getLikeStatus();
                    //点击以后出现加载框
                    ViewUtil.showLoading(context, true);
                    // The loading indicator shown above is dismissed in getEvaMessageResult.
                    getP().getEvaMessageData(evaluateListBean.getId(), memberId);
                }
            }
        });
        // Pull-to-refresh empties the list and resets the counters before asking for page 1 again,
        // so the new page replaces the old ones rather than joining them. It reads playlist at
        // position and therefore needs the playlist to be loaded.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新时，需要先进行清空数据
                listBeans.clear();
                adapter.notifyDataSetChanged();
                pageNumber = 1;
                mCurrentCounter = 0;
                MusicPlayTitleBean.ObjBean.ResourceListBean resourceListBean = playlist.get(position);
                String resourceId = resourceListBean.getId();
                getP().getLeaveMessageData(resourceId, "" + pageNumber);
            }
        });
        // detailPlayer exists only after initHeadView inflates the header, so the player control
        // lookups below must stay after this call.
        initHeadView();
        adapter.addHeaderView(headView);
        //上一首下一首
        ImageView ivMusicPrevious = detailPlayer.findViewById(R.id.iv_music_previous);
        ImageView ivMusicNext = detailPlayer.findViewById(R.id.iv_music_next);
        TextView tvPlayList = detailPlayer.findViewById(R.id.tv_play_list);
        //循环播放/单曲循环
        TextView tvRecycle = detailPlayer.findViewById(R.id.tv_recycle);
        tvRecycle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cycles 0 to 1 to 2 and back to 0; onAutoComplete reads the value when a track
                // ends, so a change takes effect at the next completion.
                CURRENT_RECYCLE_MODE++;
                if (CURRENT_RECYCLE_MODE == 3) {
                    CURRENT_RECYCLE_MODE = 0;
                }
                if (CURRENT_RECYCLE_MODE == 0) {
                    tvRecycle.setText("顺序播放");
                    tvRecycle.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.iv_model_order), null, null);
                } else if (CURRENT_RECYCLE_MODE == 1) {
                    tvRecycle.setText("随机播放");
                    tvRecycle.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.iv_model_random), null, null);
                } else if (CURRENT_RECYCLE_MODE == 2){
                    tvRecycle.setText("单曲循环");
                    tvRecycle.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.iv_model_single), null, null);
                }
            }
        });
        // These three controls live inside the player view and are routed to this activity's
        // onClick together with the header's previous and next rows.
        tvPlayList.setOnClickListener(this);
        ivMusicPrevious.setOnClickListener(this);
        ivMusicNext.setOnClickListener(this);
        initUpdateEvent();
        // realPlayUrl already holds the launched track's URL here, so the cache listener is
        // registered for that URL.
        initProxy();
        // playlist stays empty until this request is answered.
        if (tag == 1) {
            getP().getMusicPlayListData(secondId, memberId);
        } else {
            getP().getPlayData(secondId, memberId);
        }
    }

    /**
     * Gets the shared proxy for this context and registers this activity for cache progress on the
     * URL current at the time of the call.
     */
    private void initProxy() {
        proxy = ProxyCacheManager.getProxy(context, null);
        proxy.registerCacheListener(this, realPlayUrl);
    }

    /**
     * Points the static MUSIC_CACHE_DIR at the cache folder under the app root directory given by
     * Kits.File.getRootDirPath.
     */
    private void initCache() {
        //应用根目录下的缓存文件夹
        MUSIC_CACHE_DIR = Kits.File.getRootDirPath(context) + "/cache";
    }

    /**
     * Plays playlist at position after the caller has already moved position. Tracks with audition
     * 10A or 10C play freely; others need a member id and a non-zero buyFlag, and when either is
     * missing a dialog opens and position is stepped back by one. For example, moving next from
     * index 2 to 3 without a login shows the login dialog and leaves position at 2.
     */
    private void initPlay() {
        MusicPlayTitleBean.ObjBean.ResourceListBean resourceListBean1 = playlist.get(position);
        String memberId = SharedPref.getInstance().getString("memberId", "");
        String audition = resourceListBean1.getAudition();
        if (!"10A".equals(audition) && !"10C".equals(audition)) {
            if (RxDataTool.isEmpty(memberId)) {
                showGoToLogin();
                position--;
                return;
            }
            if (buyFlag == 0) {
                showGoToBuy(resourceListBean1);
                position--;
                return;
            }
        }
        resourceId = playlist.get(position).getId();
        if (!RxDataTool.isEmpty(resourceListBean1.getNewAudioUrl())) {
            realPlayUrl = resourceListBean1.getNewAudioUrl();
        } else {
            String audioUrl = resourceListBean1.getAudioUrl();
            realPlayUrl = CommonUtil.getInstance().getRealUrl(memberId, resourceListBean1.getId(), "audio", audioUrl);
        }
        // The start position 0 and the new URL are applied by rebuilding the player, and the start
        // is posted 200 ms later rather than called at once.
        gsyVideoOption.setPlayPosition(0).setUrl(realPlayUrl).build(detailPlayer);
        detailPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                detailPlayer.setStart();
            }
        }, 200);
        // Resyncs the header, the stored values, the history and the comments to the new position.
        upDateShow();
    }

    /**
     * Asks the user to buy the special the track belongs to; confirming opens EnsurePayActivity
     * with the track's special id, name, subheading and image, plus the price that came in the
     * intent.
     */
    private void showGoToBuy(MusicPlayTitleBean.ObjBean.ResourceListBean resourceListBean) {
        MyRxdialogSure myRxdialogSure = new MyRxdialogSure(context);
        myRxdialogSure.getTitleView().setVisibility(View.GONE);
        myRxdialogSure.getContentView().setText("您还未购买该专题，请先购买");
        myRxdialogSure.getSureView().setText("去购买");
        myRxdialogSure.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.newIntent(context)
                        .putString("specialId", resourceListBean.getSpecialId())
                        .putString("specialName", resourceListBean.getSpecialName())
                        .putString("specialNote", resourceListBean.getSpecialSubheading())
                        .putString("specialPrice", price)
                        .putString("specialUrl", resourceListBean.getSpImageUrl())
                        .to(EnsurePayActivity.class).launch();
                myRxdialogSure.dismiss();
            }
        });
        myRxdialogSure.show();
    }

    /**
     * Login prompt shown when a gated track is chosen without a member id; confirming opens
     * NewLoginActivity.
     */
    private void showGoToLogin() {
        MyRxdialogSure myRxdialogSure = new MyRxdialogSure(context);
        myRxdialogSure.getTitleView().setVisibility(View.GONE);
        myRxdialogSure.getContentView().setText("付费资源需登录，请先登录");
        myRxdialogSure.getSureView().setText("去登录");
        myRxdialogSure.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.newIntent(context).to(NewLoginActivity.class).launch();
                myRxdialogSure.dismiss();
            }
        });
        myRxdialogSure.show();
    }

    /**
     * 时间倒计时
     */
    private void initTimer(int time) {
        // time is in seconds, and the CountDownTimer runs for time × 1000 ms with one tick per
        // second; for example, the 10-minute choice passes 600.
        currentTime = time;
        countDownTimer = new CountDownTimer(currentTime * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining time is kept in currentTime and decreased by one per tick instead
                // of being taken from millisUntilFinished; Kits.Date.getMS formats it from
                // milliseconds for the label.
                currentTime -= 1;
                String mysTime = Kits.Date.getMS(currentTime * 1000);
                tvTimer.setText(mysTime);
            }

            @Override
            public void onFinish() {
                tvTimer.setText("定时");
                // When time runs out, both the header player and the global GSYVideoManager player
                // manager are paused, and the label is restored.
                detailPlayer.pause();
                GSYVideoManager.instance().getCurPlayerManager().pause();
            }
        };
        countDownTimer.start();
    }

    /**
     * Each label starts with a two-digit minute count that the timer sheet parses with
     * substring(0, 2); a label without two leading digits would make Integer.parseInt throw.
     */
    private void initTimerData() {
        timerBeanList = new ArrayList<>();
        timerBeanList.add(new TimerModeBean("10分钟后", false));
        timerBeanList.add(new TimerModeBean("20分钟后", false));
        timerBeanList.add(new TimerModeBean("30分钟后", false));
        timerBeanList.add(new TimerModeBean("60分钟后", false));
    }

    /**
     * 发表评论成功后，更新数据
     */
    private void initUpdateEvent() {
        // On an UpdateMusicAppraise event the comment list is cleared and page 1 of the current
        // track is requested again, the same steps as upDateComment.
        BusProvider.getBus().toFlowable(UpdateMusicAppraise.class)
                .subscribe(new Consumer<UpdateMusicAppraise>() {
                    @Override
                    public void accept(UpdateMusicAppraise updateMusicAppraise) throws Exception {
                        listBeans.clear();
                        adapter.notifyDataSetChanged();
                        pageNumber = 1;
                        mCurrentCounter = 0;
                        MusicPlayTitleBean.ObjBean.ResourceListBean resourceListBean = playlist.get(position);
                        String resourceId = resourceListBean.getId();
                        getP().getLeaveMessageData(resourceId, "" + pageNumber);
                    }
                });
    }

    /**
     * Handles a new intent delivered to this running activity. setIntent comes first so that
     * getIntent and initArg read the new extras, and an intent whose fromContext is secondMainPlay
     * leaves the current playback untouched.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        String value = getIntent().getStringExtra("fromContext");
        if (!"secondMainPlay".equals(value)) {
            initArg();
        }
    }

    /**
     * Re-reads the intent extras, rebuilds and restarts the player on the new track, then reloads
     * the playlist with the secondId from the new intent; memberId is the field's last stored
     * value.
     */
    private void initArg() {
        resouceBean = (MusicPlayTitleBean.ObjBean.ResourceListBean) getIntent().getSerializableExtra("resourceBean");
        //播放列表中当前条目的下标
        position = getIntent().getIntExtra("position", 0);
        buyFlag = getIntent().getIntExtra("buyFlag", 0);
        String secondId = getIntent().getStringExtra("secondId");
        price = getIntent().getStringExtra("price");
        tag = getIntent().getIntExtra("tag", -1);
        if (!RxDataTool.isEmpty(resouceBean.getNewAudioUrl())) {
            realPlayUrl = resouceBean.getNewAudioUrl();
        } else {
            String audioUrl = resouceBean.getAudioUrl();
            realPlayUrl = CommonUtil.getInstance().getRealUrl(memberId, resouceBean.getId(), "audio", audioUrl);
        }
        gsyVideoOption.setPlayPosition(0).setUrl(realPlayUrl).build(detailPlayer);
        detailPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                detailPlayer.setStart();
            }
        }, 200);
        if (tag == 1) {
            getP().getMusicPlayListData(secondId, memberId);
        } else {
            getP().getPlayData(secondId, memberId);
        }

    }

    /**
     * Builds the sleep-timer sheet; bindView wires the close row and the option list when the
     * sheet's view is created.
     */
    private void initTimerBottomView() {
        timerBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setViewListener(new BottomDialog.ViewListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void bindView(View v) {
                        ScreenAdapterTools.getInstance().loadView(v);
                        TextView tvPlayTitle = v.findViewById(R.id.tv_play_title);
                        TextView tvTimerClose = v.findViewById(R.id.tv_timer_close);
                        //点击关闭，取消所有定时即可
                        tvTimerClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                timerBottomDialog.dismiss();
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                tvTimer.setText("定时");
                            }
                        });
                        RecyclerView recyclerViewBottom = v.findViewById(R.id.rv_music_play_bottom);
                        tvPlayTitle.setText("定时关闭");
                        //设置适配器
                        TimerModeBottomAdapter mTimerModeBottomAdapter = new TimerModeBottomAdapter(R.layout.item_timer_mode, timerBeanList);
                        recyclerViewBottom.setLayoutManager(new LinearLayoutManager(context));
                        recyclerViewBottom.setAdapter(mTimerModeBottomAdapter);
                        mTimerModeBottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                timerBottomDialog.dismiss();
                                TimerModeBean timerModeBean = (TimerModeBean) mTimerModeBottomAdapter.getData().get(position);
                                String playMode = timerModeBean.getPlayMode();
                                // Reads the leading minutes from the label: "10…" gives 10, and
                                // times 60 gives 600 seconds, while "60…" gives 3600.
                                playMode = playMode.substring(0, 2);
                                int time = Integer.parseInt(playMode) * 60;
                                // Any running countdown is cancelled and dropped first, so only
                                // one timer drives tvTimer and the pause.
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                    countDownTimer = null;
                                }
                                initTimer(time);
                            }
                        });
                    }
                })
                .setLayoutRes(R.layout.bottom_timerlist_view)
                .setDimAmount(0.5f)
                .setCancelOutside(true)
                .setTag("BottomDialog");
    }

    /**
     * Builds the play-list sheet over the same playlist object, so in-place changes made elsewhere
     * appear once its adapter is notified. The current row is marked with isPlay "1" on bind, and
     * playListBottomAdapter stays null until the sheet is first bound, which is why callers check
     * it.
     */
    private void initBottomView() {
        bottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setViewListener(new BottomDialog.ViewListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void bindView(View v) {
                        ScreenAdapterTools.getInstance().loadView(v);
                        TextView tvPlayTitle = v.findViewById(R.id.tv_play_title);
                        RecyclerView recyclerViewBottom = v.findViewById(R.id.rv_music_play_bottom);
                        List<MusicPlayTitleBean.ObjBean.ResourceListBean> playList = playlist;
                        playList.get(position).setIsPlay("1");
                        tvPlayTitle.setText("播放列表(" + playList.size() + ")");
                        //设置适配器
                        playListBottomAdapter = new PlayListBottomAdapter(R.layout.item_video_list, playList, buyFlag);
                        recyclerViewBottom.setLayoutManager(new LinearLayoutManager(context));
                        recyclerViewBottom.setAdapter(playListBottomAdapter);
                        playListBottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int p) {
                                // p is the tapped row; position still holds the old track until
                                // the switch below completes.
                                String memberId = SharedPref.getInstance().getString("memberId", "");
                                String audition = playList.get(p).getAudition();
                                // Tracks with audition 10A or 10C switch at once; the rest,
                                // further below, need a member id and then a non-zero buyFlag.
                                if ("10A".equals(audition) || "10C".equals(audition)) {
                                    // A row already marked as playing is ignored, so tapping the
                                    // current track does not restart it.
                                    if (!TextUtils.isEmpty(playList.get(p).getIsPlay())) return;
                                    // The old row is unmarked and the new one marked, and both
                                    // rows are notified so that the sheet redraws the two changes.
                                    playList.get(position).setIsPlay(null);
                                    playList.get(p).setIsPlay("1");
                                    playListBottomAdapter.notifyItemChanged(position);
                                    playListBottomAdapter.notifyItemChanged(p);
                                    //获取realUrl播放
                                    if (!RxDataTool.isEmpty(playList.get(p).getNewAudioUrl())) {
                                        realPlayUrl = playList.get(p).getNewAudioUrl();
                                    } else {
                                        realPlayUrl = CommonUtil.getInstance().getRealUrl(memberId, playList.get(p).getId(), "audio", playList.get(p).getAudioUrl());
                                    }
                                    gsyVideoOption.setPlayPosition(0).setUrl(realPlayUrl).build(detailPlayer);
                                    detailPlayer.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            detailPlayer.setStart();
                                        }
                                    }, 200);
                                    // position moves only after the player has been rebuilt, and
                                    // resourceId follows it before upDateShow refreshes everything
                                    // else.
                                    position = p;
                                    resourceId = playlist.get(position).getId();
                                    upDateShow();
                                    return;
                                }
                                if (RxDataTool.isEmpty(memberId)) {
                                    showGoToLogin();
                                    return;
                                }
                                // With buyFlag 0 the buy dialog opens and the current track keeps
                                // playing.
                                if (buyFlag == 0) {
                                    showGoToBuy(playList.get(p));
                                } else {
                                    if (!TextUtils.isEmpty(playList.get(p).getIsPlay())) return;
                                    playList.get(position).setIsPlay(null);
                                    playList.get(p).setIsPlay("1");
                                    playListBottomAdapter.notifyItemChanged(position);
                                    playListBottomAdapter.notifyItemChanged(p);
                                    //获取realUrl播放
                                    if (!RxDataTool.isEmpty(playList.get(p).getNewAudioUrl())) {
                                        realPlayUrl = playList.get(p).getNewAudioUrl();
                                    } else {
                                        realPlayUrl = CommonUtil.getInstance().getRealUrl(memberId, playList.get(p).getId(), "audio", playList.get(p).getAudioUrl());
                                    }
                                    gsyVideoOption.setPlayPosition(0).setUrl(realPlayUrl).build(detailPlayer);
                                    detailPlayer.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            detailPlayer.setStart();
                                        }
                                    }, 200);
                                    position = p;
                                    resourceId = playlist.get(position).getId();
                                    upDateShow();
                                }
                            }
                        });
                    }
                })
                .setLayoutRes(R.layout.bottom_playlist_view)
                .setDimAmount(0.5f)
                .setCancelOutside(true)
                .setTag("BottomDialog");
    }

    @SuppressLint("SetTextI18n")
    private void initHeadView() {
        // Inflates the header holding the player, the title, anchor and content texts and the
        // action rows, assigns those view fields and finishes by building the player; initData
        // adds this header to the adapter afterwards.
        headView = View.inflate(context, R.layout.music_play_head_view, null);
        tv_title = headView.findViewById(R.id.tv_video_play_title);
        tv_anchor = headView.findViewById(R.id.tv_play_anchor);
        tv_content = headView.findViewById(R.id.tv_play_content);
        detailPlayer = headView.findViewById(R.id.detailPlayer);
        tvVideoPlayTitle = headView.findViewById(R.id.tv_music_play_title);
        tvAnchorName = headView.findViewById(R.id.tv_anchor_name);
        llPlayPrevious = headView.findViewById(R.id.ll_play_previous);
        llPlayNext = headView.findViewById(R.id.ll_play_next);
        ivMusicPlay = headView.findViewById(R.id.iv_music_play);
        tvTimer = headView.findViewById(R.id.tv_timer);

        llLeaveMessage = headView.findViewById(R.id.ll_leave_message);
        tvMainCollect = headView.findViewById(R.id.tv_collect);
        TextView tvDownload = headView.findViewById(R.id.tv_download);
        TextView tvShare = headView.findViewById(R.id.tv_share);
        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is nothing to download before the playlist has loaded.
                if (playlist.isEmpty()) return;
                MusicPlayTitleBean.ObjBean.ResourceListBean resourceListBean1 = playlist.get(position);
                //保存到数据库，使用一个Id来记录就可以了
                List<DownloadResource> all = LitePal.where("resourceId = ?", resourceListBean1.getId()).find(DownloadResource.class);
                if (all.size() == 0) {
                    DownloadResource downloadResource = new DownloadResource();
                    downloadResource.setResourceId(resourceListBean1.getId());
                    downloadResource.setSpeicalId(resourceListBean1.getSpecialId());
                    downloadResource.setResourceName(resourceListBean1.getSubTitle());
                    downloadResource.setBuyFlag(resourceListBean1.getBuyFlag());
                    downloadResource.setSpecialName(resourceListBean1.getResourceName());
                    downloadResource.setDuration(resourceListBean1.getAudioDuration());
                    downloadResource.setPlayCount(resourceListBean1.getPlayVolume());
                    // The row keeps the stored audioUrl rather than the resolved realPlayUrl, and
                    // its play type is fixed to 10A.
                    downloadResource.setPlayUrl(resourceListBean1.getAudioUrl());
                    downloadResource.setPlayType("10A");
                    downloadResource.save();
                    RxToast.success("已添加到下载列表");
                    // HttpProxyCacheServer.getProxyUrl returns a local http URL while the file is
                    // not fully cached and a file URI once it is, so the download request is sent
                    // only in the first case.
                    String proxyUrl = proxy.getProxyUrl(realPlayUrl);
                    if (proxyUrl.startsWith("http")) {
                        getP().getDownloadData(proxyUrl);
                    }
                } else {
                    RxToast.warning("已在下载列表,请勿重复下载");
                }
            }
        });
        tvTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet was built once in initTimerBottomView and is only shown here.
                timerBottomDialog.show();
            }
        });
        tvMainCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (playlist.isEmpty()) return;
                memberId = SharedPref.getInstance().getString("memberId", "");
                if (RxDataTool.isEmpty(memberId)) {
                    MyRxdialogSure myRxdialogSure = new MyRxdialogSure(context);
                    myRxdialogSure.getTitleView().setVisibility(View.GONE);
                    myRxdialogSure.getContentView().setText("您还未登录，请先登录");
                    myRxdialogSure.getSureView().setText("去登录");
                    myRxdialogSure.setSureListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Router.newIntent(context).to(NewLoginActivity.class).launch();
                            myRxdialogSure.dismiss();
                        }
                    });
                    myRxdialogSure.show();
                    return;
                }
                //收藏按钮的防暴机制
                if (Utils.isFastClick()) {
                    MusicPlayTitleBean.ObjBean.ResourceListBean resourceListBean1 = playlist.get(position);
                    String id1 = resourceListBean1.getId();
                    if ("0".equals(collectFlag)) {
                        getP().getCollectData(memberId, id1);
                    } else {
                        getP().getUnCollectData(memberId, id1);
                    }
                }

            }
        });
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareBottomDialog.show();
            }
        });
        // The header's previous and next rows share onClick with the player's own previous and
        // next buttons.
        llPlayPrevious.setOnClickListener(this);
        llPlayNext.setOnClickListener(this);
        initPlayer();

    }

    /**
     * Builds the player options once, with touch gestures, auto rotation and the full-screen
     * animation off and cache-while-playing on, attaches the callbacks, and then rebuilds with
     * start position 0 and the URL before the delayed start. The callbacks read position, playlist
     * and CURRENT_RECYCLE_MODE when they fire, so they follow later track changes without being
     * reattached.
     */
    private void initPlayer() {
        gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setIsTouchWiget(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setRotateViewAuto(false)
                .setShowFullAnimation(false)
                .setBottomShowProgressBarDrawable(
                        //左右滑动改变时的线
                        getResources().getDrawable(R.drawable.my_show_play_progress),
                        //按钮的按下图
                        getResources().getDrawable(R.drawable.round_bg_title))
                .setNeedLockFull(true)
                .setUrl(realPlayUrl)
                .setCacheWithPlay(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        proxy.getProxyUrl(realPlayUrl).startsWith("http");
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // isPlay is set once the player reports that the source is prepared.
                        isPlay = true;
                        proxy.getProxyUrl(realPlayUrl).startsWith("http");
                    }

                    // Runs when a track ends and picks the next one by CURRENT_RECYCLE_MODE;
                    // initPlay then applies the login and purchase gate to that pick.
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        //分为顺序顺序播放/随机播放/单曲循环
                        if (CURRENT_RECYCLE_MODE == 0) {
                            // In order mode playback stops after the last track; for example, with
                            // 5 tracks, finishing index 4 starts nothing.
                            if (position == playlist.size() - 1) {
                                return;
                            }
                            // The finished row is unmarked and its sheet row redrawn before
                            // position moves on.
                            playlist.get(position).setIsPlay(null);
                            if (playListBottomAdapter != null) {
                                //更新适配器数据
                                playListBottomAdapter.notifyItemChanged(position);
                            }
                            position++;
                            initPlay();
                        } else if (CURRENT_RECYCLE_MODE == 1) {
                            // Up to playlist.size() draws are tried until one differs from
                            // position; if every draw matches, position stays and the same track
                            // plays again.
                            int len = playlist.size();
                            int random = Kits.Random.getRandom(len);
                            for (int i = 0; i < playlist.size(); i++) {
                                if (position != random) {
                                    playlist.get(position).setIsPlay(null);
                                    if (playListBottomAdapter != null) {
                                        //更新适配器数据
                                        playListBottomAdapter.notifyItemChanged(position);
                                    }
                                    position = random;
                                    break;
                                }
                                random = Kits.Random.getRandom(len);
                            }
                            initPlay();
                        } else if (CURRENT_RECYCLE_MODE == 2) {
                            // Single mode replays the same position through initPlay.
                            initPlay();
                        }
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        Log.d("error", url + ", " + objects.toString());
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);//title
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);//当前非全屏player
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
            }
        }).build(detailPlayer);
        //设置播放地址
        gsyVideoOption.setPlayPosition(0).setUrl(realPlayUrl).build(detailPlayer);
        detailPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                detailPlayer.setStart();
            }
        }, 200);
        updateMainPlayState();
    }


    /**
     * Connects the player's play, pause and error buttons to updateMainButtonPlayState, which
     * broadcasts the state; play and pause do nothing while the playlist is empty.
     */
    private void updateMainPlayState() {
        detailPlayer.setPlayButton(new DetailMusicPlayer.PlayButton() {
            @Override
            public void onPlayButtonClick() {
                if (playlist.isEmpty()) return;
                updateMainButtonPlayState(true);
            }
        });

        detailPlayer.setPauseButton(new DetailMusicPlayer.PauseButton() {
            @Override
            public void onPauseButtonClick() {
                if (playlist.isEmpty()) return;
                updateMainButtonPlayState(false);
            }
        });

        detailPlayer.setErrorButton(new DetailMusicPlayer.ErrorButton() {
            @Override
            public void onErrorButtonClick() {
                updateMainButtonPlayState(false);
            }
        });

    }

    /**
     * Saves the flag under isPlay in SharedPref, refills the single updateMainPlayBean field with
     * the current track's image URL and the flag, and posts that same object on the event bus.
     */
    private void updateMainButtonPlayState(boolean isPlay) {
        SharedPref.getInstance().putBoolean("isPlay", isPlay);
        String imageUrl = playlist.get(position).getImageUrl();
        updateMainPlayBean.setImgUrl(imageUrl);
        updateMainPlayBean.setPlaying(isPlay);
        BusProvider.getBus().post(updateMainPlayBean);
    }

    @Override
    public PMusicPlayA newP() {
        return new PMusicPlayA();
    }

    @Override
    public void beforeSetContent() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_music_play;
    }


    /**
     * The back row posts BuyChangeStateModel and moves the task to the background without
     * finishing the activity.
     */
    @OnClick({R.id.ll_back, R.id.tv_collect_count, R.id.ll_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                BusProvider.getBus().post(new BuyChangeStateModel());
                moveTaskToBack(true);
                break;
            case R.id.tv_collect_count:
                //收藏
                memberId = SharedPref.getInstance().getString("memberId", "");
                if (RxDataTool.isEmpty(memberId)) {
                    MyRxdialogSure myRxdialogSure = new MyRxdialogSure(context);
                    myRxdialogSure.getTitleView().setVisibility(View.GONE);
                    myRxdialogSure.getContentView().setText("您还未登录，请先登录");
                    myRxdialogSure.getSureView().setText("去登录");
                    myRxdialogSure.setSureListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Router.newIntent(context).to(NewLoginActivity.class).launch();
                            myRxdialogSure.dismiss();
                        }
                    });
                    myRxdialogSure.show();
                    return;
                }
                // The count label toggles collect the same way as the header button, but without
                // the isFastClick check.
                MusicPlayTitleBean.ObjBean.ResourceListBean resourceListBean1 = playlist.get(position);
                String id1 = resourceListBean1.getId();
                if ("0".equals(collectFlag)) {
                    getP().getCollectData(memberId, id1);
                } else {
                    getP().getUnCollectData(memberId, id1);
                }
                break;
            case R.id.ll_comment:
                memberId = SharedPref.getInstance().getString("memberId", "");
                if (RxDataTool.isEmpty(memberId)) {
                    MyRxdialogSure myRxdialogSure = new MyRxdialogSure(context);
                    myRxdialogSure.getTitleView().setVisibility(View.GONE);
                    myRxdialogSure.getContentView().setText("您还未登录，请先登录");
                    myRxdialogSure.getSureView().setText("去登录");
                    myRxdialogSure.setSureListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Router.newIntent(context).to(NewLoginActivity.class).launch();
                            myRxdialogSure.dismiss();
                        }
                    });
                    myRxdialogSure.show();
                    return;
                }
                // The comment dialog is created on first use and reused for later taps.
                if (musicPlayCommentDialog == null) {
                    musicPlayCommentDialog = new MusicPlayCommentDialogFragment();
                }
                //弹出评论框
                musicPlayCommentDialog.show(getSupportFragmentManager(), "PlayListCommentDialogFragment");
                break;
        }
    }

    /**
     * Brings everything tied to position up to date: it records play history, syncs
     * resourceListBean and resourceId, fills both title and anchor pairs, the image and the
     * content, saves the current-play values to SharedPref and reloads the comments. It needs a
     * loaded playlist and a valid position.
     */
    public void upDateShow() {
        upDatePlayRecord();
        resourceListBean = playlist.get(position);
        resourceId = playlist.get(position).getId();
        tvVideoPlayTitle.setText(playlist.get(position).getResourceName());
        tvAnchorName.setText(playlist.get(position).getSubTitle());
        ILFactory.getLoader().loadNetCorner(ivMusicPlay, playlist.get(position).getImageUrl(), null, 30);
        tv_title.setText(playlist.get(position).getResourceName());
        tv_anchor.setText(playlist.get(position).getSubTitle());
        tv_content.setText(playlist.get(position).getResourceContent());
        //保存当前播放的信息
        SharedPref.getInstance().putString("currentId", playlist.get(position).getId());
        SharedPref.getInstance().putString("specialId", playlist.get(position).getSpecialId());
        SharedPref.getInstance().putString("buyFlag", playlist.get(position).getBuyFlag());
        SharedPref.getInstance().putString("audition", playlist.get(position).getAudition());
        SharedPref.getInstance().putString("currentImgUrl", playlist.get(position).getImageUrl());
        // The play type is stored as 10A, and the track index is saved under the key position.
        SharedPref.getInstance().putString("currentPlayType", "10A");
        SharedPref.getInstance().putInt("position", position);
        upDateComment();
    }

    /**
     * listBeans is the adapter's backing list, so clearing it empties the adapter data, and the
     * adapter is told at once.
     */
    private void upDateComment() {
        listBeans.clear();
        adapter.notifyDataSetChanged();
        // Paging restarts at 1 with no comments counted, so getEvaluateBean appends the first page
        // to an empty list.
        pageNumber = 1;
        mCurrentCounter = 0;
        MusicPlayTitleBean.ObjBean.ResourceListBean resourceListBean = playlist.get(position);
        String resourceId = resourceListBean.getId();
        getP().getLeaveMessageData(resourceId, "" + pageNumber);
    }

    /**
     * Sends a play-history entry made of the member id field, the track's special id and its id;
     * getHistoryBean reports only non-zero codes.
     */
    public void upDatePlayRecord() {
        MusicPlayTitleBean.ObjBean.ResourceListBean resourceListBean1 = playlist.get(position);
        //更新播放记录
        String specialId = resourceListBean1.getSpecialId();
        String id = resourceListBean1.getId();
        getP().getHistoryData(memberId, specialId, id);
    }

    /**
     * Replaces the playlist contents in place, so the bottom-sheet adapter and aliases still see
     * the same list object. position becomes the launched track's index in the new list.
     */
    public void getMusicPlayBean(MusicPlayTitleBean bean) {
        String code = bean.getCode();
        String content = bean.getContent();
        // Code 996 shows RxDialogSureUtil's dialog once. The first time, the stored flag type is
        // still true, so the dialog appears and the flag becomes false; a later 996 falls through
        // and, not being "0", changes nothing here. The same pattern opens every result handler
        // below.
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
            return;
        }
        if ("0".equals(code)) {
            MusicPlayTitleBean.ObjBean obj = bean.getObj();
            List<MusicPlayTitleBean.ObjBean.ResourceListBean> resourceList = obj.getResourceList();
            playlist.clear();
            playlist.addAll(resourceList);
            // The list screen counts audio entries only; find the launched track in the full list.
            for (int i = 0; i < playlist.size(); i++) {
                // The last matching id wins, and without a match position keeps the intent's
                // value; for example, if the launched id sits at index 3, position becomes 3.
                if (playlist.get(i).getId().equals(resouceBean.getId())) position = i;
            }
            upDateShow();
        }
    }

    /**
     * Only non-zero codes are reported, as a toast carrying the server's content.
     */
    public void getHistoryBean(HistoryRecordBean bean) {
        String code = bean.getCode();
        String content = bean.getContent();
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
            return;
        }
        if (!"0".equals(code)) {
            RxToast.showToast(content);
        }
    }

    public void getEvaluateBean(LeaveMessageBean bean) {
        // The refresh spinner is stopped first, so it ends on every answer, including 996 and
        // errors.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        String code = bean.getCode();
        String content = bean.getContent();
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
            return;
        }
        // evaluateList is null when obj is missing; the success branch below dereferences obj
        // directly, so a code "0" answer must carry obj.
        List<LeaveMessageBean.ObjBean.EvaluateListBean> evaluateList = bean.getObj() == null ? null : bean.getObj().getEvaluateList();
        if ("0".equals(code)) {
            evaluateCount = bean.getValue();
            collectFlag = bean.getObj().getCollectFlag();
            collectionCount = bean.getObj().getCollectionCount();
            specialId = bean.getObj().getSpecialId();
            if ("0".equals(evaluateCount)) {
                if (llLeaveMessage != null) llLeaveMessage.setVisibility(View.GONE);
            } else {
                if (llLeaveMessage != null) llLeaveMessage.setVisibility(View.VISIBLE);
                //表示数据全部加载完毕
                if (mCurrentCounter >= Integer.parseInt(evaluateCount)) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.addData(evaluateList);
                    mCurrentCounter = adapter.getData().size();
                    adapter.loadMoreComplete();
                }
            }
            // Collect and comment counters are refreshed even when the comment total is zero.
            initShowState();
        } else {
            RxToast.showToast(content);
        }
    }

    /**
     * Empty counts default to "0" before display and parsing. collectFlag "0" shows the
     * not-collected icons on both the bottom count and the header button, and any other value
     * shows the collected ones; intCollect is reset from the server count here.
     */
    private void initShowState() {
        if (TextUtils.isEmpty(collectionCount)) collectionCount = "0";
        if (TextUtils.isEmpty(evaluateCount)) evaluateCount = "0";
        if (tvCollectCount != null) {
            if ("0".equals(collectFlag)) {
                tvCollectCount.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.iv_attention), null, null);
                tvMainCollect.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.iv_music_attention), null, null);
            } else {
                tvCollectCount.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.iv_already_attention), null, null);
                tvMainCollect.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.iv_music_already_attention), null, null);
            }
            tvCollectCount.setCompoundDrawablePadding(8);
            tvCollectCount.setText(collectionCount);
        }
        if (tvAppraiseCount != null) {
            tvAppraiseCount.setCompoundDrawablePadding(8);
            tvAppraiseCount.setText(evaluateCount);
        }
        //更新收藏数
        intCollect = Integer.parseInt(collectionCount);
    }

    /**
     * On success the collected icons are shown, the local count rises by one, collectFlag becomes
     * "1" and UpdateCollectCount(1) is posted; failures show the server's content.
     */
    public void getCollectResult(SubBean bean) {
        String code = bean.getCode();
        String content = bean.getContent();
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
            return;
        }
        if ("0".equals(code)) {
            RxToast.showToast("已收藏");
            tvCollectCount.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.iv_already_attention), null, null);
            tvMainCollect.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.iv_music_already_attention), null, null);
            intCollect++;
            tvCollectCount.setText("" + intCollect);
            collectFlag = "1";
            //发送通知，表示收藏成功
            BusProvider.getBus().post(new UpdateCollectCount(1));

        } else {
            RxToast.showToast(content);
        }
    }

    /**
     * Mirrors getCollectResult: the count drops by one, collectFlag becomes "0" and
     * UpdateCollectCount(2) is posted.
     */
    public void getUnCollectResult(SubBean bean) {
        ViewUtil.dismissLoading();
        String code = bean.getCode();
        String content = bean.getContent();
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
            return;
        }
        if ("0".equals(code)) {
            RxToast.showToast("取消收藏");
            tvCollectCount.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.iv_attention), null, null);
            tvMainCollect.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.iv_music_attention), null, null);
            intCollect--;
            tvCollectCount.setText("" + intCollect);
            collectFlag = "0";
            //发送通知，表示取消收藏成功
            BusProvider.getBus().post(new UpdateCollectCount(2));

        } else {
            RxToast.showToast(content);
        }
    }

    public void getEvaMessageResult(SubBean bean) {
        ViewUtil.dismissLoading();
        String code = bean.getCode();
        String content = bean.getContent();
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
            return;
        }
        if ("0".equals(code)) {
            //对点赞数进行增加或者减少
            LeaveMessageBean.ObjBean.EvaluateListBean item = adapter.getItem(currentClickPosition);
            int likePriase = Integer.parseInt(item.getLikenum());
            // A status of "0" before the tap means the tap was a like, so the status becomes "1"
            // and the count rises, for example from 4 to 5; otherwise the status becomes "0" and 4
            // drops to 3.
            if ("0".equals(currentLikeStatus)) {
                //表示点赞
                item.setLikeStatus("1");
                item.setLikenum("" + ++likePriase);
            } else {
                //表示取消点赞
                item.setLikeStatus("0");
                item.setLikenum("" + --likePriase);
            }
            // Adapter positions include the header, so the row to redraw is the data index plus
            // the header count; for example, data index 2 with one header is adapter position 3.
            int headerLayoutCount = adapter.getHeaderLayoutCount();
            adapter.notifyItemChanged(currentClickPosition + headerLayoutCount);
        } else {
            RxToast.showToast(content);
        }
    }

    /**
     * Draft text exchanged with the comment dialog through DialogFragmentDataCallback and kept on
     * the fake comment button.
     */
    @Override
    public String getCommentText() {
        return tvCommentFakeButton.getText().toString();
    }

    @Override
    public void setCommentText(String commentText) {
        tvCommentFakeButton.setText(commentText);
    }

    /**
     * Builds the share dialog once. Both actions build the same share link from resourceListBean's
     * special id and pass the special's name and subheading to ShareUtil.shareMedia, differing
     * only in the channel number, 3 or 4; without a current track nothing is shared and the dialog
     * just closes.
     */
    private void initShareBottomView() {
        shareBottomDialog = ShareDialog.create(this)
                .setOnClickListener(new ShareDialog.OnClickListener() {
                    @Override
                    public void onWeiChat() {
                        String url = "http://www.share-host.example:20010/share/special/info?specialId=" + (resourceListBean == null ? "" : resourceListBean.getSpecialId());
                        Log.e("打印内容：", url);
                        if (resourceListBean != null) {
                            // Without an icon URL the launcher icon is used; otherwise Glide loads
                            // the icon and the share starts in onResourceReady, after the dialog
                            // has already been dismissed below.
                            if (TextUtils.isEmpty(resourceListBean.getIconUrl())) {
                                ShareUtil.shareMedia(context, 3,
                                        resourceListBean.getSpecialName(), resourceListBean.getSpecialSubheading(), url, RxImageTool.drawable2Bitmap(getResources().getDrawable(R.mipmap.ic_share_launcher)), new MyShareListener());
                            } else {
                                Glide.with(MusicPlayActivity.this).load(resourceListBean.getIconUrl())
                                        .into(new SimpleTarget<GlideDrawable>() {
                                            @Override
                                            public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                                ShareUtil.shareMedia(context, 3,
                                                        resourceListBean.getSpecialName(), resourceListBean.getSpecialSubheading(), url, RxImageTool.drawable2Bitmap(glideDrawable), new MyShareListener());
                                            }
                                        });
                            }
                        }
                        shareBottomDialog.dismiss();
                    }

                    @Override
                    public void onFriend() {
                        String url = "http://www.share-host.example:20010/share/special/info?specialId=" + (resourceListBean == null ? "" : resourceListBean.getSpecialId());
                        if (resourceListBean != null) {
                            if (TextUtils.isEmpty(resourceListBean.getIconUrl())) {
                                ShareUtil.shareMedia(context, 4,
                                        resourceListBean.getSpecialName(), resourceListBean.getSpecialSubheading(), url, RxImageTool.drawable2Bitmap(getResources().getDrawable(R.mipmap.ic_share_launcher)), new MyShareListener());
                            } else {
                                Glide.with(MusicPlayActivity.this).load(resourceListBean.getIconUrl())
                                        .into(new SimpleTarget<GlideDrawable>() {
                                            @Override
                                            public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                                ShareUtil.shareMedia(context, 4,
                                                        resourceListBean.getSpecialName(), resourceListBean.getSpecialSubheading(), url, RxImageTool.drawable2Bitmap(glideDrawable), new MyShareListener());
                                            }
                                        });
                            }
                        }
                        shareBottomDialog.dismiss();
                    }
                });
    }

    /**
     * Id of the current track, kept in step with position by upDateShow and the track-switch
     * paths.
     */
    public String getResourceId() {
        return resourceId;
    }

    /**
     * Called by the proxy server with the cached percentage of the URL registered in initProxy.
     */
    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
        if (percentsAvailable == 100) {
            cacheFile.getName().endsWith("download");
        }
    }

    /**
     * The system back key also moves the task to the background instead of finishing, but unlike
     * the back row it posts no BuyChangeStateModel.
     */
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }

    private void encrytion(File file) {
        MyEncrypt.instance().encryptAudio(file.getPath());
    }

    private void decrytion(File file) {
        MyEncrypt.instance().encryptAudio(file.getPath());
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Any IsBuyBean event sets buyFlag to 1 without reading the event's contents, so later gated
     * tracks pass the purchase check in initPlay and the play-list sheet without reopening the
     * screen.
     */
    private void initEvent() {
        //更新权限
        BusProvider.getBus().toFlowable(IsBuyBean.class)
                .subscribe(new Consumer<IsBuyBean>() {
                    @Override
                    public void accept(IsBuyBean isBuyBean) throws Exception {
                        buyFlag = 1;
                    }
                });
    }

    /**
     * Handles the previous, next and play-list controls from both the player and the header; all
     * of them do nothing while the playlist is empty.
     */
    @Override
    public void onClick(View view) {
        if (playlist.isEmpty()) return;
        switch (view.getId()) {
            case R.id.iv_music_previous:
            case R.id.ll_play_previous:
                //上一首
                if (position == 0) {
                    RxToast.warning("已经是第一首了");
                    return;
                }
                playlist.get(position).setIsPlay(null);
                if (playListBottomAdapter != null) {
                    //更新适配器数据
                    playListBottomAdapter.notifyItemChanged(position);
                }
                position--;
                initPlay();
                break;
            case R.id.iv_music_next:
            case R.id.ll_play_next:
                //下一首
                if (position == playlist.size() - 1) {
                    position = 0;
                } else {
                    playlist.get(position).setIsPlay(null);
                    if (playListBottomAdapter != null) {
                        //更新适配器数据
                        playListBottomAdapter.notifyItemChanged(position);
                    }
                    position++;
                }
                initPlay();
                break;
            case R.id.tv_play_list:
                //弹出底部弹窗
                if (playListBottomAdapter != null) {
                    // The current row is redrawn before the sheet opens.
                    playListBottomAdapter.notifyItemChanged(position);
                }
                bottomDialog.show();
                break;

        }

    }

    private void initPlayState() {
    }
}
