/*
 * Plays a list of videos and shows the current item's title, text and paged comment list beneath
 * the player. initData reads the starting item, price and purchase flag from the intent, then sets
 * up the GSY player, the bottom dialogs and the comment list before asking the presenter for the
 * playlist. getVideoPlayBean fills playList and finds the starting index, and upDateShow refreshes
 * the header text, play history and comments. Every change of item (buttons, fullscreen arrows,
 * playlist dialog, auto-completion, the Dian callbacks) moves the shared position field first and
 * then calls initPlay, which refuses paid items without a login or purchase and rolls position
 * back. Presenter callbacks and event-bus subscriptions update the like, collect and comment
 * counters, buyFlag and the comment list, while a countdown can pause playback and the player bar
 * offers sharing and download queueing.
 */
package com.bravatro.longbao.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import cn.droidlover.xdroidmvp.imageloader.LoadCallback;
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
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.model.GSYVideoModel;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.bravatro.longbao.Interface.DialogFragmentDataCallback;
import com.bravatro.longbao.Interface.MyShareListener;
import com.bravatro.longbao.R;
import com.bravatro.longbao.adapter.LeaveMessageAdapter;
import com.bravatro.longbao.adapter.TimerModeBottomAdapter;
import com.bravatro.longbao.adapter.VideoListBottomAdapter;
import com.bravatro.longbao.bean.BuyChangeStateModel;
import com.bravatro.longbao.bean.HistoryRecordBean;
import com.bravatro.longbao.bean.IsBuyBean;
import com.bravatro.longbao.bean.LeaveMessageBean;
import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.bean.SubBean;
import com.bravatro.longbao.bean.TimerModeBean;
import com.bravatro.longbao.bean.UpdateCollectCount;
import com.bravatro.longbao.bean.UpdateVideoAppraise;
import com.bravatro.longbao.db.DownloadResource;
import com.bravatro.longbao.fragment.musicPlayActivity.VideoPlayCommentDialogFragment;
import com.bravatro.longbao.present.PVideoPlayA;
import com.bravatro.longbao.util.CommonUtil;
import com.bravatro.longbao.util.RxDialogSureUtil;
import com.bravatro.longbao.util.ViewUtil;
import com.bravatro.longbao.widget.DetailVideoPlayer;
import com.bravatro.longbao.widget.Dian;
import com.bravatro.longbao.widget.MyRxdialogSure;
import com.bravatro.longbao.widget.ShareDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.bottomdialog.BottomDialog;
import me.shaohui.shareutil.ShareUtil;

import org.litepal.LitePal;

/**
 * Serves DialogFragmentDataCallback through getCommentText and setCommentText, and Dian through
 * previous and next, so outside views can read the comment draft and step through the list.
 */
public class VideoPlayActivity extends XActivity<PVideoPlayA> implements DialogFragmentDataCallback, Dian {
    /**
     * ButterKnife fills these views from the layout given by getLayoutId; detailPlayer is later
     * reassigned to the player passed in the fullscreen callbacks, so it is not always the view
     * from the layout.
     */
    @BindView(R.id.videoPlayer)
    DetailVideoPlayer detailPlayer;
    @BindView(R.id.ll_play_next)
    LinearLayout llPlayNext;
    @BindView(R.id.ll_play_previous)
    LinearLayout llPlayPrevious;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rv_video_play)
    RecyclerView rvVideoPlay;
    @BindView(R.id.tv_comment_fake_button)
    TextView tvCommentFakeButton;
    @BindView(R.id.tv_collect_count)
    TextView tvCollectCount;
    @BindView(R.id.tv_appraise_count)
    TextView tvAppraiseCount;
    @BindView(R.id.tv_play_list)
    TextView tvplaylist;
    /**
     * Total comment count as text from the comment response; getEvaluateBean compares it with
     * mCurrentCounter to stop paging, and initShowState turns an empty value into "0".
     */
    private String evaluateCount;
    /**
     * "0" means the item is not collected: it picks the hollow icon and makes tv_collect_count
     * send a collect request, any other value sends an uncollect request.
     */
    private String collectFlag;
    private String collectionCount;
    /**
     * Numeric copy of collectionCount, parsed in initShowState and then moved by one on each
     * successful collect or uncollect, for example 12 becomes 13.
     */
    private int intCollect;
    private String memberId;
    /**
     * 0 blocks every item whose audition is neither "10A" nor "10C"; it comes from the intent and
     * is set to 1 when an IsBuyBean event arrives.
     */
    private int buyFlag = 0;
    /**
     * Items of the current list, cleared and refilled by getVideoPlayBean; the playlist dialog
     * adapter is handed this same list object, and an item whose isPlay is "1" is the one marked
     * there as playing.
     */
    private List<MusicPlayTitleBean.ObjBean.ResourceListBean> playList = new ArrayList<>();
    private List<LeaveMessageBean.ObjBean.EvaluateListBean> listBeans = new ArrayList<>();
    /**
     * 1-based comment page; reset to 1 whenever the shown item changes or the list is refreshed,
     * and raised by one for each load-more request.
     */
    private int pageNumber = 1;
    private LeaveMessageAdapter videoPlayAdapter;
    private View headView;
    /**
     * Number of comments now held by the adapter, compared with evaluateCount to know when paging
     * is done.
     */
    private int mCurrentCounter;
    /**
     * Index into playList of the item being played; navigation code changes it before calling
     * initPlay, which may set it back.
     */
    private int position;
    /**
     * Index of the item last shown, restored when a paid item is refused.
     */
    private int lastShownPosition;
    private Disposable appraiseDisposable;
    private Disposable buyDisposable;
    private TextView tv_title;
    private TextView tv_anchor;
    private TextView tv_content;
    LinearLayout llLeaveMessage;
    private BottomDialog bottomDialog;
    private VideoPlayCommentDialogFragment videoPlayCommentDialog;
    private VideoListBottomAdapter playListBottomAdapter;
    /**
     * Data index of the comment whose like icon was tapped, read again by getEvaMessageResult when
     * the server answers.
     */
    private int currentClickPosition = 0;
    /**
     * Like status of the tapped comment captured before the request, so the answer can tell
     * whether to add or remove one like.
     */
    private String currentLikeStatus;
    private MusicPlayTitleBean.ObjBean.ResourceListBean resouceBean;
    private OrientationUtils orientationUtils;
    /**
     * Set once the player reports prepared; backNormal releases the player only when it is true,
     * and onConfigurationChanged only rotates when it is true.
     */
    private boolean isPlay;
    private boolean isPause;
    private ImageView coverImageView;
    /**
     * Seconds left on the sleep timer, counted down by the timer's own ticks.
     */
    private int currentTime = 0;
    private String resourceId;
    private GSYVideoOptionBuilder gsyVideoOption;
    private ArrayList<GSYVideoModel> urls = new ArrayList<>();
    /**
     * 1 makes initData load the list through getMusicPlayListData; any other value, including the
     * default -1, uses getPlayData.
     */
    private int tag;
    private String secondId;
    private String realPlayUrl;
    private String videoUrl;
    /**
     * Being static, the mode is shared by all instances and keeps its value after this screen
     * closes within the same process; onAutoComplete treats 0 as sequential, 1 as random and 2 as
     * repeat-one.
     */
    private static int CURRENT_RECYCLE_MODE;
    private TextView tv_timer;
    private BottomDialog timerBottomDialog;
    private ArrayList<TimerModeBean> timerBeanList;
    private CountDownTimer countDownTimer;
    private String price;
    private Dialog shareBottomDialog;
    /**
     * Item last shown by upDateShow; the share handlers read its special id, names and icon from
     * here.
     */
    private MusicPlayTitleBean.ObjBean.ResourceListBean resourceListBean;
    private String specialId;
    /**
     * Video cache proxy used to map a play URL to either a local file URL or a local http URL.
     */
    private HttpProxyCacheServer proxy;

    @Override
    public PVideoPlayA newP() {
        return new PVideoPlayA();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read once here; click handlers read the stored id again so a login made after this
        // screen opened is noticed.
        memberId = SharedPref.getInstance().getString("memberId", "");
        // Rotation handling is created off and only switched on in onPrepared, so the screen
        // cannot rotate into fullscreen before a video is ready.
        orientationUtils = new OrientationUtils(this, detailPlayer);
        orientationUtils.setEnable(false);
        // The intent must carry this bean: its fields are read right below without a null check.
        resouceBean = (MusicPlayTitleBean.ObjBean.ResourceListBean) getIntent().getSerializableExtra("resourceBean");
        position = getIntent().getIntExtra("position", 0);
        secondId = getIntent().getStringExtra("secondId");
        buyFlag = getIntent().getIntExtra("buyFlag", 0);
        price = getIntent().getStringExtra("price");
        tag = getIntent().getIntExtra("tag", -1);
        // A non-empty newVideoUrl is played as it is; otherwise CommonUtil builds the URL from the
        // member id, the item id, the "video" type and the stored videoUrl.
        realPlayUrl = RxDataTool.isEmpty(resouceBean.getNewVideoUrl()) ?
                CommonUtil.getInstance().
                        getRealUrl(memberId, resouceBean.getId(), "video", resouceBean.getVideoUrl()) :
                resouceBean.getNewVideoUrl();
        if (!RxDataTool.isEmpty(resouceBean.getNewVideoUrl())) {
            realPlayUrl = resouceBean.getNewVideoUrl();
            Log.d("地址new", realPlayUrl);
        } else {
            realPlayUrl = CommonUtil.getInstance().
                    getRealUrl(memberId, resouceBean.getId(), "video", resouceBean.getVideoUrl());
            Log.d("地址old", realPlayUrl);
        }
        // The cover view becomes the player's thumbnail only after the network image arrives;
        // initPlay later swaps the bitmap in this same view.
        coverImageView = new ImageView(this);
        coverImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ILFactory.getLoader().loadNet(context, resouceBean.getImage2Url(), null,
                new LoadCallback() {
                    @Override
                    public void onLoadReady(Bitmap bitmap) {
                        coverImageView.setImageBitmap(bitmap);
                        detailPlayer.setThumbImageView(coverImageView);
                    }
                });
        // These controls live inside the player's own layout, so they are looked up on
        // detailPlayer rather than on the activity.
        TextView tv_recycle = detailPlayer.findViewById(R.id.tv_recycle);
        tv_timer = detailPlayer.findViewById(R.id.tv_timer);
        TextView tv_download = detailPlayer.findViewById(R.id.tv_download);
        TextView tv_share = detailPlayer.findViewById(R.id.tv_share);
        tv_recycle.setText("顺序");
        tv_recycle.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.iv_video_order), null, null);
        // Each tap steps the mode 0, 1, 2 and back to 0, for example 2 becomes 3 and is reset to
        // 0, and the label and icon follow the new mode.
        tv_recycle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CURRENT_RECYCLE_MODE++;
                if (CURRENT_RECYCLE_MODE == 3) {
                    CURRENT_RECYCLE_MODE = 0;
                }
                if (CURRENT_RECYCLE_MODE == 0) {
                    tv_recycle.setText("顺序");
                    tv_recycle.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.iv_video_order), null, null);
                } else if (CURRENT_RECYCLE_MODE == 1) {
                    tv_recycle.setText("随机");
                    tv_recycle.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.iv_video_random), null, null);
                } else if (CURRENT_RECYCLE_MODE == 2) {
                    tv_recycle.setText("单曲");
                    tv_recycle.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.iv_video_single), null, null);
                }
            }
        });
        tv_timer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timerBottomDialog.show();
            }
        });
        // Queues the item at position, not the one from the intent, so nothing happens until the
        // playlist has arrived.
        tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playList.isEmpty()) {
                    return;
                }
                MusicPlayTitleBean.ObjBean.ResourceListBean listBean = playList.get(position);
                // A download record is keyed by resourceId; finding one already stored shows the
                // warning instead of saving a duplicate.
                List<DownloadResource> downloads = LitePal.where("resourceId = ?", listBean.getId()).find(DownloadResource.class);
                if (downloads.size() == 0) {
                    DownloadResource download = new DownloadResource();
                    download.setResourceId(listBean.getId());
                    download.setSpeicalId(listBean.getSpecialId());
                    download.setResourceName(listBean.getSubTitle());
                    download.setBuyFlag(listBean.getBuyFlag());
                    download.setSpecialName(listBean.getResourceName());
                    download.setDuration(listBean.getAudioDuration());
                    download.setPlayCount(listBean.getPlayVolume());
                    download.setPlayUrl(listBean.getVideoUrl());
                    download.setPlayType("10B");
                    download.save();
                    RxToast.success("已添加到下载列表");
                    String proxyUrl;
                    // Picks the URL the same way initPlay does, then asks the cache proxy for its
                    // mapped form.
                    String realPlayUrl = !RxDataTool.isEmpty(listBean.getNewVideoUrl()) ? listBean.getNewVideoUrl() :
                            CommonUtil.getInstance().
                                    getRealUrl(memberId, listBean.getId(), "video", listBean.getVideoUrl());
                    Log.d("proxyUrl", realPlayUrl);
                    proxyUrl = proxy.getProxyUrl(realPlayUrl);
                    // Only a URL not yet served from a finished cache file goes to the presenter's
                    // getDownloadData, so a fully cached item is only recorded.
                    if (proxyUrl.startsWith("http")) {
                        getP().getDownloadData(proxyUrl);
                    }
                } else {
                    RxToast.warning("已在下载列表,请勿重复下载");
                }
            }
        });
        // The share dialog must exist before the share control can be tapped, since the click only
        // calls show on it.
        initShareBottomView();
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareBottomDialog.show();
            }
        });
        initBottomView();
        initTimerData();
        initTimerBottomView();
        initEvent();
        // Runs after realPlayUrl has been chosen, because the cache listener is registered for
        // that exact URL.
        initProxy();
        gsyVideoOption = new GSYVideoOptionBuilder();
        // Turns on touch gestures, turns off automatic rotation, plays through the cache so the
        // proxy fills it while watching, and allows locking in fullscreen; the callbacks drive
        // item changes and fullscreen controls.
        gsyVideoOption.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setBottomShowProgressBarDrawable(getResources().getDrawable(R.drawable.my_show_play_progress),
                        getResources().getDrawable(R.drawable.round_bg_title))
                .setNeedLockFull(true)
                .setUrl(realPlayUrl)
                .setCacheWithPlay(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        String proxyUrl = proxy.getProxyUrl(realPlayUrl);
                        //地址开头是http，则没有下载成功,以file开头则下载成功
                        if (proxyUrl.startsWith("http")) {
                        } else {
                        }
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        // Marks the player as prepared for backNormal and onConfigurationChanged.
                        isPlay = true;
                        String proxyUrl = proxy.getProxyUrl(realPlayUrl);
                        //地址开头是http，则没有下载成功,以file开头则下载成功
                        if (proxyUrl.startsWith("http")) {
                        } else {
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                        // The code takes objects[1] as the player now on screen and hides the
                        // previous and next arrows that are only shown in fullscreen.
                        detailPlayer = (DetailVideoPlayer) objects[1];
                        detailPlayer.findViewById(R.id.ll_play_gsprevious).setVisibility(View.GONE);
                        detailPlayer.findViewById(R.id.ll_play_gsnext).setVisibility(View.GONE);
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        super.onPlayError(url, objects);
                        Log.d("error111111", url + ", " + objects.toString());
                    }

                    // Chooses the next item when a video ends, according to CURRENT_RECYCLE_MODE.
                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        //保持屏幕状态
                        if (orientationUtils.getScreenType() != 1) {
                            detailPlayer = (DetailVideoPlayer) objects[1];
                        }
                        if (CURRENT_RECYCLE_MODE == 0) {//顺序
                            // In sequential mode the last item ends playback: with 5 items and
                            // position 4 nothing is started; otherwise the old item's mark is
                            // cleared and position 3 becomes 4.
                            if (position != playList.size() - 1) {//不是最后一首进行下一首
                                playList.get(position).setIsPlay(null);
                                if (playListBottomAdapter != null) {
                                    playListBottomAdapter.notifyItemChanged(position);
                                }
                                position++;
                                initPlay();
                            }
                        } else if (CURRENT_RECYCLE_MODE == 1) {//随机
                            // Draws an index from Kits.Random and draws again while it equals
                            // position, trying at most playList.size() times; if every draw
                            // matched, position is unchanged and the same item replays, which is
                            // what a one-item list always does.
                            int size = playList.size();
                            int random = Kits.Random.getRandom(size);
                            for (int i = 0; i < playList.size(); i++) {
                                if (position == random) {
                                    random = Kits.Random.getRandom(size);
                                } else {
                                    playList.get(position).setIsPlay(null);
                                    if (playListBottomAdapter != null) {
                                        playListBottomAdapter.notifyItemChanged(position);
                                    }
                                    position = random;
                                    break;
                                }
                            }
                            initPlay();
                        } else if (CURRENT_RECYCLE_MODE == 2) {//单曲重复
                            // Repeat-one mode plays the same position again.
                            initPlay();
                        }
                        super.onAutoComplete(url, objects);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        //此处隐藏一些东西
                        detailPlayer = (DetailVideoPlayer) objects[1];
                        LinearLayout ll_video_function = ((LinearLayout) ((GSYBaseVideoPlayer) objects[1]).findViewById(R.id.ll_video_function));
                        ll_video_function.setVisibility(View.GONE);
                        LinearLayout ll_play_previous = detailPlayer.findViewById(R.id.ll_play_gsprevious);
                        ll_play_previous.setVisibility(View.VISIBLE);
                        ll_play_previous.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // At the first item only a warning is shown and position stays 0.
                                if (position == 0) {
                                    RxToast.warning("已经是第一篇了");
                                    return;
                                }
                                playList.get(position).setIsPlay(null);
                                if (playListBottomAdapter != null) {
                                    playListBottomAdapter.notifyItemChanged(position);
                                }
                                position--;
                                initPlay();
                            }
                        });
                        LinearLayout ll_play_next = detailPlayer.findViewById(R.id.ll_play_gsnext);
                        ll_play_next.setVisibility(View.VISIBLE);
                        ll_play_next.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // From the last item next wraps to 0, otherwise it clears the old
                                // mark and moves forward one.
                                if (position == playList.size() - 1) {
                                    position = 0;
                                } else {
                                    playList.get(position).setIsPlay(null);
                                    if (playListBottomAdapter != null) {
                                        playListBottomAdapter.notifyItemChanged(position);
                                    }
                                    position++;
                                }
                                initPlay();
                            }
                        });
                    }
                })
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {
                        // A locked screen turns rotation handling off so a turn of the device does
                        // not leave fullscreen.
                        if (orientationUtils != null) {
                            //配合下方的onConfigurationChanged
                            orientationUtils.setEnable(!lock);
                        }
                    }
                })
                .build(detailPlayer);
        // Applies start position 0 and the chosen URL to the player again before the first start.
        gsyVideoOption.setPlayPosition(0).setUrl(realPlayUrl).build(detailPlayer);
        // Start is posted 100 ms later instead of called inline, so it runs after the current work
        // on the main thread has finished.
        detailPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                detailPlayer.setStart();
            }
        }, 100);
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches orientation first, then opens the fullscreen window with the action and
                // status bars hidden.
                orientationUtils.resolveByClick();
                detailPlayer.startWindowFullscreen(context, true, true);
            }
        });
        // The player's back button goes through backNormal, the same path as the system back key.
        detailPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backNormal();
            }
        });
        // Comment list below the player; its header holds the item's title, anchor and text, so
        // data rows start after one header row.
        videoPlayAdapter = new LeaveMessageAdapter(R.layout.item_video_play, listBeans);
        rvVideoPlay.setLayoutManager(new LinearLayoutManager(context));
        rvVideoPlay.setAdapter(videoPlayAdapter);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.swipe_color));
        videoPlayAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNumber++;
                getP().getLeaveMessageData(resourceId, pageNumber + "");
            }
        }, rvVideoPlay);
        // Turns load-more off when the first page does not fill the list, so a short list does not
        // ask for more pages.
        videoPlayAdapter.disableLoadMoreIfNotFullPage();
        videoPlayAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                currentClickPosition = position;
                switch (view.getId()) {
                    case R.id.iv_appraise_likeStatus:
                        // The id is read again because the user may have logged in since initData.
                        memberId = SharedPref.getInstance().getString("memberId", "");
                        if (RxDataTool.isEmpty(memberId)) {
                            MyRxdialogSure rxDialogSure = new MyRxdialogSure(context);
                            rxDialogSure.getTitleView().setVisibility(View.GONE);
                            rxDialogSure.getContentView().setText("您还未登录，请先登录");
                            rxDialogSure.getSureView().setText("去登录");
                            rxDialogSure.setSureListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Router.newIntent(context).to(NewLoginActivity.class).launch();
                                    rxDialogSure.dismiss();
                                }
                            });
                            rxDialogSure.show();
                        } else {
                            LeaveMessageBean.ObjBean.EvaluateListBean evaBean = videoPlayAdapter.getItem(position);
                            // Kept for getEvaMessageResult, which flips the like according to the
                            // status at tap time.
                            currentLikeStatus = evaBean.getLikeStatus();
                            // The loading view shown here is dismissed in getEvaMessageResult.
                            ViewUtil.showLoading(context, true);
                            getP().getEvaMessageData(evaBean.getId(), memberId);
                        }
                        break;
                }
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Empties the list and restarts paging from page 1 for the current item; before
                // the playlist arrives only the list is cleared.
                listBeans.clear();
                videoPlayAdapter.notifyDataSetChanged();
                pageNumber = 1;
                mCurrentCounter = 0;
                if (!playList.isEmpty()) {
                    MusicPlayTitleBean.ObjBean.ResourceListBean resourceListBean = playList.get(position);
                    getP().getLeaveMessageData(resourceListBean.getId(), pageNumber + "");
                }
            }
        });
        // The header must be inflated before any data request, because upDateShow writes into its
        // text views.
        initHeadView();
        videoPlayAdapter.addHeaderView(headView);
        // The answer reaches getVideoPlayBean, which fills playList and shows the starting item.
        if (tag == 1) {
            getP().getMusicPlayListData(secondId, memberId);
        } else {
            getP().getPlayData(secondId, memberId);
        }
        // Subscribes to appraisal updates, which reload the comment list from page 1.
        initUpdateEvent();
    }

    private void initTimerData() {
        // Each label's first two characters are parsed as minutes when chosen, so every label must
        // start with two digits.
        timerBeanList = new ArrayList<>();
        timerBeanList.add(new TimerModeBean("10分钟后", false));
        timerBeanList.add(new TimerModeBean("20分钟后", false));
        timerBeanList.add(new TimerModeBean("30分钟后", false));
        timerBeanList.add(new TimerModeBean("60分钟后", false));
    }

    /**
     * 定时关闭bottom
     */
    private void initTimerBottomView() {
        // Bottom dialog listing the sleep-timer choices plus a close control that cancels the
        // timer.
        timerBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setViewListener(new BottomDialog.ViewListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void bindView(View v) {
                        ScreenAdapterTools.getInstance().loadView(v);
                        TextView tv_play_title = v.findViewById(R.id.tv_play_title);
                        TextView tv_timer_close = v.findViewById(R.id.tv_timer_close);
                        tv_timer_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing cancels a running countdown and puts the label back to
                                // its idle text.
                                timerBottomDialog.dismiss();
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                }
                                tv_timer.setText("定时");
                            }
                        });
                        RecyclerView rv_play_bottom = v.findViewById(R.id.rv_music_play_bottom);
                        tv_play_title.setText("定时关闭");
                        TimerModeBottomAdapter timerModeBottomAdapter = new TimerModeBottomAdapter(R.layout.item_timer_mode, timerBeanList);
                        rv_play_bottom.setLayoutManager(new LinearLayoutManager(context));
                        rv_play_bottom.setAdapter(timerModeBottomAdapter);
                        timerModeBottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                timerBottomDialog.dismiss();
                                List<TimerModeBean> data = timerModeBottomAdapter.getData();
                                String playMode = data.get(position).getPlayMode();
                                // The first two characters give the minutes, for example "10分钟后"
                                // gives 10 and 600 seconds, and "60分钟后" gives 3600 seconds.
                                int mode = Integer.parseInt(playMode.substring(0, 2));//分钟
                                int timeS = mode * 60;
                                // Any running countdown is cancelled first, so only one timer can
                                // pause the player.
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                    countDownTimer = null;
                                }
                                initTimer(timeS);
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
     * Counts down the given seconds in one-second ticks, showing the time left on tv_timer and
     * pausing the current player when it ends.
     */
    private void initTimer(int time) {
        currentTime = time;
        // Milliseconds are seconds times 1000, for example 600 seconds gives a 600000 ms timer
        // ticking every 1000 ms.
        countDownTimer = new CountDownTimer(currentTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining time is taken from currentTime, lowered by one each tick, rather
                // than from millisUntilFinished.
                currentTime--;
                String time = Kits.Date.getMS(currentTime * 1000);
                tv_timer.setText(time);
            }

            @Override
            public void onFinish() {
                tv_timer.setText("定时");
                // Pauses through the shared GSYVideoManager instead of the view, so whichever
                // player is current, normal or fullscreen, is paused.
                GSYVideoManager.instance().getCurPlayerManager().pause();
            }
        };
        countDownTimer.start();
    }

    /**
     * Gets the cache proxy from GSY's ProxyCacheManager and listens for cache progress.
     */
    private void initProxy() {
        proxy = ProxyCacheManager.getProxy(context, null);
        proxy.registerCacheListener(new CacheListener() {
            @Override
            public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
                if (percentsAvailable == 100) {
                    String fileName = cacheFile.getName();
                    if (fileName.endsWith("download")) {
                    } else {
                    }
                }
            }
        }, realPlayUrl);
    }

    /**
     * 分享
     */
    private void initShareBottomView() {
        // Share dialog with two targets; both build the same special-info link and share a bitmap
        // made from the special's icon or the launcher icon.
        shareBottomDialog = ShareDialog.create(this)
                .setOnClickListener(new ShareDialog.OnClickListener() {
                    @Override
                    public void onWeiChat() {
                        // The link is built before the null check; when no item has been shown yet
                        // nothing is shared and the dialog just closes.
                        String url = "http://share.example:20010/share/special/info?specialId=" + (resourceListBean != null ? resourceListBean.getSpecialId() : "");
                        if (resourceListBean != null) {
                            if (TextUtils.isEmpty(resourceListBean.getIconUrl())) {
                                Drawable drawable = getResources().getDrawable(R.mipmap.ic_share_launcher);
                                Bitmap bitmap = RxImageTool.drawable2Bitmap(drawable);
                                ShareUtil.shareMedia(context, 3, resourceListBean.getSpecialName(), resourceListBean.getSpecialSubheading(),
                                        url, bitmap, new MyShareListener());
                            } else {
                                // Glide loads the icon in the background, so the share call
                                // happens later in onResourceReady, after the dialog has already
                                // been dismissed.
                                Glide.with(VideoPlayActivity.this).load(resourceListBean.getIconUrl()).into(new SimpleTarget<GlideDrawable>() {
                                    @Override
                                    public void onResourceReady(GlideDrawable resource,
                                                                GlideAnimation<? super GlideDrawable> glideAnimation) {
                                        Bitmap bitmap = RxImageTool.drawable2Bitmap(resource);
                                        ShareUtil.shareMedia(context, 3, resourceListBean.getSpecialName(), resourceListBean.getSpecialSubheading(),
                                                url, bitmap, new MyShareListener());
                                    }
                                });
                            }
                        }
                        shareBottomDialog.dismiss();
                    }

                    @Override
                    public void onFriend() {
                        String url = "http://share.example:20010/share/special/info?specialId=" + (resourceListBean != null ? resourceListBean.getSpecialId() : "");
                        if (resourceListBean != null) {
                            if (TextUtils.isEmpty(resourceListBean.getIconUrl())) {
                                Drawable drawable = getResources().getDrawable(R.mipmap.ic_share_launcher);
                                Bitmap bitmap = RxImageTool.drawable2Bitmap(drawable);
                                // Without an icon this target shares fixed title and subtitle
                                // strings instead of the special's names.
                                ShareUtil.shareMedia(context, 4, "龙宝", "专题分享",
                                        url, bitmap, new MyShareListener());
                            } else {
                                Glide.with(VideoPlayActivity.this).load(resourceListBean.getIconUrl()).into(new SimpleTarget<GlideDrawable>() {
                                    @Override
                                    public void onResourceReady(GlideDrawable resource,
                                                                GlideAnimation<? super GlideDrawable> glideAnimation) {
                                        Bitmap bitmap = RxImageTool.drawable2Bitmap(resource);
                                        ShareUtil.shareMedia(context, 4, resourceListBean.getSpecialName(),
                                                resourceListBean.getSpecialSubheading(), url, bitmap,
                                                new MyShareListener());
                                    }
                                });
                            }
                        }
                        shareBottomDialog.dismiss();
                    }
                });
    }

    /**
     * Inflates the comment list header and keeps its text views for upDateShow.
     */
    private void initHeadView() {
        headView = View.inflate(context, R.layout.video_play_head_view, null);
        ScreenAdapterTools.getInstance().loadView(headView);
        tv_title = (TextView) headView.findViewById(R.id.tv_video_play_title);
        tv_anchor = (TextView) headView.findViewById(R.id.tv_play_anchor);
        tv_content = (TextView) headView.findViewById(R.id.tv_play_content);
        llLeaveMessage = (LinearLayout) headView.findViewById(R.id.ll_leave_message);
    }

    private void initUpdateEvent() {
        // When an UpdateVideoAppraise event arrives, comments of the current item are cleared and
        // reloaded from page 1.
        appraiseDisposable = BusProvider.getBus().toFlowable(UpdateVideoAppraise.class).subscribe(new Consumer<UpdateVideoAppraise>() {
            @Override
            public void accept(UpdateVideoAppraise appraise) throws Exception {
                listBeans.clear();
                videoPlayAdapter.notifyDataSetChanged();
                pageNumber = 1;
                mCurrentCounter = 0;
                MusicPlayTitleBean.ObjBean.ResourceListBean resourceListBean = playList.get(position);
                getP().getLeaveMessageData(resourceListBean.getId(), pageNumber + "");
            }
        });
    }

    /**
     * Bottom dialog listing playList; choosing an entry checks login and purchase, moves the
     * highlight and plays it.
     */
    private void initBottomView() {
        bottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setViewListener(new BottomDialog.ViewListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void bindView(View v) {
                        ScreenAdapterTools.getInstance().loadView(v);
                        TextView tv_play_title = v.findViewById(R.id.tv_play_title);
                        RecyclerView rv_play_bottom = v.findViewById(R.id.rv_music_play_bottom);
                        // The local name refers to the same list as playList, so marks set here
                        // show on the activity's list too.
                        List<MusicPlayTitleBean.ObjBean.ResourceListBean> resourceList = playList;
                        // Marks the current item as playing each time the dialog view is bound,
                        // which needs playList to be non-empty.
                        resourceList.get(position).setIsPlay("1");
                        tv_play_title.setText("播放列表(" + resourceList.size() + ")");
                        playListBottomAdapter = new VideoListBottomAdapter(R.layout.item_video_list, resourceList, buyFlag);
                        rv_play_bottom.setLayoutManager(new LinearLayoutManager(context));
                        rv_play_bottom.setAdapter(playListBottomAdapter);
                        playListBottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                String memberId = SharedPref.getInstance().getString("memberId", "");
                                String audition = resourceList.get(position).getAudition();
                                // Items with audition "10A" or "10C" play without login or
                                // purchase; tapping the item already marked as playing does
                                // nothing.
                                if ("10A".equals(audition) || "10C".equals(audition)) {
                                    if (TextUtils.isEmpty(resourceList.get(position).getIsPlay())) {
                                        resourceList.get(VideoPlayActivity.this.position).setIsPlay(null);
                                        resourceList.get(position).setIsPlay("1");
                                        playListBottomAdapter.notifyItemChanged(position);
                                    } else {
                                        return;
                                    }
                                } else if (RxDataTool.isEmpty(memberId)) {
                                    showGoToLogin();
                                    return;
                                } else {
                                    if (buyFlag == 0) {
                                        showGoToBuy(resourceList.get(position));
                                        return;
                                    }
                                    if (TextUtils.isEmpty(resourceList.get(position).getIsPlay())) {
                                        resourceList.get(VideoPlayActivity.this.position).setIsPlay(null);
                                        resourceList.get(position).setIsPlay("1");
                                        playListBottomAdapter.notifyItemChanged(position);
                                    } else {
                                        return;
                                    }
                                }
                                // Refreshes the row of the item that was playing, then makes the
                                // tapped index current and plays it.
                                playListBottomAdapter.notifyItemChanged(VideoPlayActivity.this.position);
                                VideoPlayActivity.this.position = position;
                                initPlay();
                            }
                        });
                    }
                })
                .setLayoutRes(R.layout.bottom_playlist_view)
                .setDimAmount(0.5f)
                .setCancelOutside(true)
                .setTag("BottomDialog");
    }

    private void initPlaySources() {
        for (int i = 0; i < playList.size(); i++) {
            MusicPlayTitleBean.ObjBean.ResourceListBean listBean = playList.get(i);
            String realPlayUrl = CommonUtil.getInstance().getRealUrl(memberId, listBean.getId(), "video"
                    , listBean.getVideoUrl());
            GSYVideoModel gsyVideoModel = new GSYVideoModel(realPlayUrl, listBean.getResourceName());
            urls.add(gsyVideoModel);
        }
        detailPlayer.setUp(urls, true, 0);
    }

    /**
     * 获取节目播放等数据
     */
    public void getVideoPlayBean(MusicPlayTitleBean musicPlayTitleBean) {
        String code = musicPlayTitleBean.getCode();
        String msg = musicPlayTitleBean.getContent();
        // A "996" answer shows RxDialogSureUtil's dialog only while the stored "type" flag is
        // true, then clears the flag so later such answers show nothing; the same check opens each
        // presenter callback below.
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
        } else {
            if ("0".equals(code)) {
                MusicPlayTitleBean.ObjBean objBean = musicPlayTitleBean.getObj();
                List<MusicPlayTitleBean.ObjBean.ResourceListBean> resouceListBean = objBean.getResourceList();
                playList.clear();
                playList.addAll(resouceListBean);
                // Position becomes the index whose id matches the intent's item; with duplicates
                // the last match wins, and with no match the intent's position stays.
                if (resouceBean != null && resouceBean.getId() != null) {
                    int i = 0;
                    for (MusicPlayTitleBean.ObjBean.ResourceListBean resourceListBean : playList) {
                        if (resouceBean.getId().equals(resourceListBean.getId())) {
                            position = i;
                        }
                        i++;
                    }
                }
                upDateShow();
            }
        }
    }

    /**
     * Records play history, remembers the index for initPlay's rollback, fills the header from the
     * item at position and reloads its comments.
     */
    private void upDateShow() {
        upDatePlayRecord();
        // initPlay restores position to this value when it refuses an item, so it always names the
        // last item actually shown.
        lastShownPosition = position;
        resourceListBean = playList.get(position);
        resourceId = playList.get(position).getId();
        tv_title.setText(playList.get(position).getResourceName());
        String audition = playList.get(position).getSubTitle();
        tv_anchor.setText(audition);
        tv_content.setText(playList.get(position).getResourceContent());
        upDateComment();
    }

    /**
     * Clears the comments and asks for page 1 of the item at position.
     */
    private void upDateComment() {
        listBeans.clear();
        videoPlayAdapter.notifyDataSetChanged();
        pageNumber = 1;
        mCurrentCounter = 0;
        String resourceId = playList.get(position).getId();
        getP().getLeaveMessageData(resourceId, pageNumber + "");
    }

    /**
     * Sends the member, special id and item id to the presenter's getHistoryData.
     */
    private void upDatePlayRecord() {
        MusicPlayTitleBean.ObjBean.ResourceListBean listBean = playList.get(position);
        getP().getHistoryData(memberId, listBean.getSpecialId(),
                listBean.getId());
    }

    /**
     * Only a failing history answer, any code but "0", shows its message.
     */
    public void getHistoryBean(HistoryRecordBean bean) {
        String code = bean.getCode();
        String msg = bean.getContent();
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
        } else {
            if (!"0".equals(code)) {
                RxToast.showToast(msg);
            }
        }
    }

    /**
     * 获取评论信息
     */
    public void getEvaluateBean(LeaveMessageBean leaveMessageBean) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        String code = leaveMessageBean.getCode();
        String msg = leaveMessageBean.getContent();
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
        } else {
            LeaveMessageBean.ObjBean evaJson = leaveMessageBean.getObj();
            // The list is null when the answer has no object.
            List<LeaveMessageBean.ObjBean.EvaluateListBean> evaluateList = evaJson == null ? null : evaJson.getEvaluateList();
            if ("0".equals(code)) {
                LeaveMessageBean.ObjBean objBean = leaveMessageBean.getObj();
                evaluateCount = leaveMessageBean.getValue();
                collectFlag = objBean.getCollectFlag();
                collectionCount = objBean.getCollectionCount();
                specialId = objBean.getSpecialId();
                // A total of "0" hides the comment section in the header.
                if ("0".equals(evaluateCount)) {
                    if (null != llLeaveMessage) {
                        llLeaveMessage.setVisibility(View.GONE);
                    }
                } else {
                    if (null != llLeaveMessage) {
                        llLeaveMessage.setVisibility(View.VISIBLE);
                    }
                    // With 25 comments and 10 per answer, the counter goes 10, 20, 25; the answer
                    // after that finds 25 >= 25 and ends load-more without adding rows.
                    if (mCurrentCounter >= Integer.parseInt(evaluateCount)) {
                        videoPlayAdapter.loadMoreEnd();
                    } else {
                        videoPlayAdapter.addData(evaluateList);
                        mCurrentCounter = videoPlayAdapter.getData().size();
                        videoPlayAdapter.loadMoreComplete();
                    }
                }
                // Refreshes the collect icon and both counters from the values just stored.
                initShowState();
            } else {
                RxToast.showToast(msg);
            }
        }
    }

    /**
     * Fills the collect and comment counters and keeps intCollect in step with collectionCount.
     */
    private void initShowState() {
        // Empty counts are turned into "0", so the parseInt below does not fail on an empty
        // string.
        if (TextUtils.isEmpty(collectionCount)) {
            collectionCount = "0";
        }
        if (TextUtils.isEmpty(evaluateCount)) {
            evaluateCount = "0";
        }
        if (tvCollectCount != null) {
            // "0" shows the hollow collect icon, any other flag the filled one.
            if ("0".equals(collectFlag)) {
                tvCollectCount.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.iv_attention), null, null);
            } else {
                tvCollectCount.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.iv_already_attention), null, null);
            }
            tvCollectCount.setCompoundDrawablePadding(8);
            tvCollectCount.setText(collectionCount);
        }
        if (tvAppraiseCount != null) {
            tvAppraiseCount.setCompoundDrawablePadding(8);
            tvAppraiseCount.setText(evaluateCount);
        }
        intCollect = Integer.parseInt(collectionCount);
    }

    /**
     * Applies a like toggle once the server confirms it, using the status captured at tap time.
     */
    public void getEvaMessageResult(SubBean subBean) {
        ViewUtil.dismissLoading();
        String code = subBean.getCode();
        String msg = subBean.getContent();
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
        } else {
            if ("0".equals(code)) {
                LeaveMessageBean.ObjBean.EvaluateListBean evaBean = videoPlayAdapter.getItem(currentClickPosition);
                int appraiseCount = Integer.parseInt(evaBean.getLikenum());
                // A status of "0" becomes "1" and the count rises, for example "4" becomes "5";
                // otherwise the status becomes "0" and the count drops by one.
                if ("0".equals(currentLikeStatus)) {
                    evaBean.setLikeStatus("1");
                    evaBean.setLikenum((appraiseCount + 1) + "");
                } else {
                    evaBean.setLikeStatus("0");
                    evaBean.setLikenum((appraiseCount - 1) + "");
                }
                // Adapter positions count the header, so data index 2 with one header is refreshed
                // at position 3.
                int headerLayoutCount = videoPlayAdapter.getHeaderLayoutCount();
                videoPlayAdapter.notifyItemChanged(currentClickPosition + headerLayoutCount);
            } else {
                RxToast.showToast(msg);
            }
        }
    }

    @Override
    public void onBackPressed() {
        backNormal();
    }

    /**
     * Leaves fullscreen first if it is open; otherwise releases a prepared player and closes the
     * screen.
     */
    public void backNormal() {
        // Posts BuyChangeStateModel on the bus on every back press, including one that only leaves
        // fullscreen.
        BusProvider.getBus().post(new BuyChangeStateModel());
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        // When the fullscreen window was open this back press only closes it, and the screen
        // stays.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        if (isPlay && detailPlayer != null) {
            detailPlayer.getCurrentPlayer().release();
        }
        super.onBackPressed();
    }

    /**
     * Pausing and resuming go to getCurrentPlayer, so they reach the fullscreen player when it is
     * open; isPause stops rotation handling while paused.
     */
    @Override
    protected void onPause() {
        detailPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        detailPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        // Stops rotation listening and ends both bus subscriptions, so their handlers no longer
        // run.
        super.onDestroy();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        if (appraiseDisposable != null) {
            appraiseDisposable.dispose();
        }
        if (buyDisposable != null) {
            buyDisposable.dispose();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * Handles the controls under the player; each does nothing until the playlist has arrived.
     */
    @OnClick({R.id.ll_comment, R.id.ll_play_previous, R.id.ll_play_next, R.id.tv_collect_count,
            R.id.tv_play_list})
    public void onViewClicked(View view) {
        if (playList.isEmpty()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_comment:
                memberId = SharedPref.getInstance().getString("memberId", "");
                if (RxDataTool.isEmpty(memberId)) {
                    MyRxdialogSure rxDialogSure = new MyRxdialogSure(context);
                    rxDialogSure.getTitleView().setVisibility(View.GONE);
                    rxDialogSure.getContentView().setText("您还未登录，请先登录");
                    rxDialogSure.getSureView().setText("去登录");
                    rxDialogSure.setSureListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Router.newIntent(context).to(NewLoginActivity.class).launch();
                            rxDialogSure.dismiss();
                        }
                    });
                    rxDialogSure.show();
                } else {
                    // The comment dialog fragment is created once and shown again on later taps.
                    if (videoPlayCommentDialog == null) {
                        videoPlayCommentDialog = new VideoPlayCommentDialogFragment();
                    }
                    videoPlayCommentDialog.show(getSupportFragmentManager(), "PlayListCommentDialogFragment");
                }
                break;
            case R.id.ll_play_previous:
                // At the first item only a warning is shown; otherwise the old row's mark is
                // cleared and position moves back before initPlay.
                if (position == 0) {
                    RxToast.warning("已经是第一篇了");
                    return;
                }
                playList.get(position).setIsPlay(null);
                if (playListBottomAdapter != null) {
                    playListBottomAdapter.notifyItemChanged(position);
                }
                position--;
                initPlay();
                break;
            case R.id.ll_play_next:
                // From the last item next wraps to 0; otherwise it clears the old mark and moves
                // forward one.
                if (position == playList.size() - 1) {
                    position = 0;
                } else {
                    playList.get(position).setIsPlay(null);
                    if (playListBottomAdapter != null) {
                        playListBottomAdapter.notifyItemChanged(position);
                    }
                    position++;
                }
                initPlay();
                break;
            case R.id.tv_play_list:
                // After showing the dialog the current row is refreshed so its mark matches
                // position.
                bottomDialog.show();
                if (playListBottomAdapter != null) {
                    playListBottomAdapter.notifyItemChanged(position);
                }
                break;
            case R.id.tv_collect_count:
                memberId = SharedPref.getInstance().getString("memberId", "");
                if (RxDataTool.isEmpty(memberId)) {
                    MyRxdialogSure rxDialogSure = new MyRxdialogSure(context);
                    rxDialogSure.getTitleView().setVisibility(View.GONE);
                    rxDialogSure.getContentView().setText("您还未登录，请先登录");
                    rxDialogSure.getSureView().setText("去登录");
                    rxDialogSure.setSureListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Router.newIntent(context).to(NewLoginActivity.class).launch();
                            rxDialogSure.dismiss();
                        }
                    });
                    rxDialogSure.show();
                } else {
                    MusicPlayTitleBean.ObjBean.ResourceListBean listBean = playList.get(position);
                    String id = listBean.getId();
                    // collectFlag decides the direction: "0" asks to collect, any other value asks
                    // to uncollect.
                    if ("0".equals(collectFlag)) {
                        getP().getCollectData(memberId, id);
                    } else {
                        getP().getUnCollectData(memberId, id);
                    }
                }
                break;
        }
    }

    /**
     * On success it shows the filled icon, adds one to the count, sets collectFlag to "1" and
     * posts UpdateCollectCount with 1.
     */
    public void getCollectResult(SubBean collectBean) {
        String code = collectBean.getCode();
        String msg = collectBean.getContent();
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
        } else {
            if ("0".equals(code)) {
                RxToast.showToast("已收藏");
                tvCollectCount.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.iv_already_attention), null, null);
                intCollect++;
                tvCollectCount.setText(intCollect + "");
                collectFlag = "1";
                BusProvider.getBus().post(new UpdateCollectCount(1));
            } else {
                RxToast.showToast(msg);
            }
        }
    }

    /**
     * On success it shows the hollow icon, takes one from the count, sets collectFlag to "0" and
     * posts UpdateCollectCount with 2.
     */
    public void getUnCollectResult(SubBean collectBean) {
        ViewUtil.dismissLoading();
        String code = collectBean.getCode();
        String msg = collectBean.getContent();
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
        } else {
            if ("0".equals(code)) {
                RxToast.showToast("取消收藏");
                tvCollectCount.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.iv_attention), null, null);
                intCollect--;
                tvCollectCount.setText(intCollect + "");
                collectFlag = "0";
                BusProvider.getBus().post(new UpdateCollectCount(2));
            } else {
                RxToast.showToast(msg);
            }
        }
    }

    /**
     * The comment draft lives in tvCommentFakeButton's text; this method and setCommentText read
     * and replace it for the callback interface.
     */
    @Override
    public String getCommentText() {
        String text = tvCommentFakeButton.getText().toString();
        return text;
    }

    @Override
    public void setCommentText(String commentText) {
        tvCommentFakeButton.setText(commentText);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Id of the item last shown or started by initPlay; null before the playlist arrives.
     */
    public String getResourceId() {
        return resourceId;
    }

    private void initEvent() {
        // Any IsBuyBean on the bus marks the special as bought, unlocking paid items in initPlay
        // and in the playlist dialog.
        buyDisposable = BusProvider.getBus().toFlowable(IsBuyBean.class).subscribe(new Consumer<IsBuyBean>() {
            @Override
            public void accept(IsBuyBean isBuyBean) throws Exception {
                buyFlag = 1;
            }
        });
    }

    /**
     * Dian callback: warns at the first item, otherwise moves back one and plays; it does not
     * change the isPlay marks.
     */
    @Override
    public void previous() {
        if (position == 0) {
            RxToast.warning("已经是第一篇了");
            return;
        }
        position--;
        initPlay();
    }

    /**
     * Dian callback: wraps from the last item to 0, otherwise moves forward one, then plays.
     */
    @Override
    public void next() {
        if (position == playList.size() - 1) {
            position = 0;
        } else {
            position++;
        }
        initPlay();
    }

    /**
     * Plays the item at position. Items whose audition is neither "10A" nor "10C" need a logged-in
     * member and buyFlag != 0. On refusal a dialog is shown and position is restored to the last
     * item shown, because callers have already moved position before calling.
     */
    private void initPlay() {
        MusicPlayTitleBean.ObjBean.ResourceListBean resourceListBean = playList.get(position);
        String audition = resourceListBean.getAudition();
        String memberId = SharedPref.getInstance().getString("memberId", "");

        //付费资源需先登录并购买
        if ("10A".equals(audition) || "10C".equals(audition)) {
        } else if (RxDataTool.isEmpty(memberId)) {
            showGoToLogin();
            // Undoes the move the caller made before calling, so position returns to the last item shown.
            position = lastShownPosition;
            return;
        } else if (buyFlag == 0) {
            showGoToBuy(resourceListBean);
            position = lastShownPosition;
            return;
        }
        // Set here as well as in upDateShow, so load-more asks for the new item's comments.
        resourceId = playList.get(position).getId();
        if (!RxDataTool.isEmpty(playList.get(position).getNewVideoUrl())) {
            realPlayUrl = playList.get(position).getNewVideoUrl();
        } else {
            realPlayUrl = CommonUtil.getInstance().getRealUrl(memberId, playList.get(position).getId(), "video",
                    playList.get(position).getVideoUrl());
        }
        // Rebuilds the player with the new URL and start position 0 before playback begins.
        gsyVideoOption.setPlayPosition(0).setUrl(realPlayUrl).build(detailPlayer);
        detailPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                detailPlayer.setStart();
            }
        }, 100);
        // The cover bitmap comes from the item's imageUrl and replaces the one in the thumbnail
        // view when it arrives.
        ILFactory.getLoader().loadNet(context, playList.get(position).getImageUrl(), null,
                new LoadCallback() {
                    @Override
                    public void onLoadReady(Bitmap bitmap) {
                        coverImageView.setImageBitmap(bitmap);
                    }
                });
        Log.d("realPlayUrl", realPlayUrl);
        // Playback is started here and setStart is also posted 100 ms later, the same pair of
        // calls initData makes.
        detailPlayer.startPlayLogic();
        // Updates the header, history and comments and makes this index the new rollback target.
        upDateShow();
    }

    /**
     * Offers to buy the special: the confirm button opens EnsurePayActivity with the item's
     * special id, names and image, and the price from the intent.
     */
    private void showGoToBuy(MusicPlayTitleBean.ObjBean.ResourceListBean resourceListBean) {
        MyRxdialogSure rxDialogSure = new MyRxdialogSure(context);
        rxDialogSure.getTitleView().setVisibility(View.GONE);
        rxDialogSure.getContentView().setText("您还未购买该专题，请先购买");
        rxDialogSure.getSureView().setText("去购买");
        rxDialogSure.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(context)
                        .putString("specialId", resourceListBean.getSpecialId())
                        .putString("specialName", resourceListBean.getSpecialName())
                        .putString("specialNote", resourceListBean.getSpecialSubheading())
                        .putString("specialPrice", price)
                        .putString("specialUrl", resourceListBean.getSpImageUrl())
                        .to(EnsurePayActivity.class).launch();
                rxDialogSure.dismiss();
            }
        });
        rxDialogSure.show();
    }

    /**
     * Offers to log in before a paid item can play; the confirm button opens NewLoginActivity and
     * closes the dialog.
     */
    private void showGoToLogin() {
        MyRxdialogSure rxDialogSure = new MyRxdialogSure(context);
        rxDialogSure.getTitleView().setVisibility(View.GONE);
        rxDialogSure.getContentView().setText("付费资源需登录，请先登录");
        rxDialogSure.getSureView().setText("去登录");
        rxDialogSure.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(context).to(NewLoginActivity.class).launch();
                rxDialogSure.dismiss();
            }
        });
        rxDialogSure.show();
    }
}
