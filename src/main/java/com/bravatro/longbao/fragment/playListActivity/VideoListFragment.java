/*
 * Shows the video resources of one topic as a list, with paging, reversing, playing and
 * downloading. onAttach must run before initData, because it reads secondId and the purchase state
 * from the host PlayListActivity. initData wires the adapter, the click listeners and the scroll
 * listener, then asks the presenter for the list. getVideoPlayBean takes a MusicPlayTitleBean
 * result, keeps only items that have a video URL in tempList, and hands that list to the adapter.
 * Row taps either open VideoPlayActivity, ask the user to log in, or warn that a purchase is
 * needed. The download icon stores a DownloadResource row with LitePal and starts the presenter's
 * download through a proxy-cache URL. The shared field oldPosition tracks the row marked as last
 * played, and is kept in step through taps, reversal, page changes and reloads.
 */
package com.bravatro.longbao.fragment.playListActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.view.RxToast;
import com.bravatro.longbao.R;
import com.bravatro.longbao.adapter.VideoListFragmentAdapter;
import com.bravatro.longbao.bean.IsBuyBean;
import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.db.DownloadResource;
import com.bravatro.longbao.present.PVideoListA;
import com.bravatro.longbao.ui.NewLoginActivity;
import com.bravatro.longbao.ui.PlayListActivity;
import com.bravatro.longbao.ui.VideoPlayActivity;
import com.bravatro.longbao.util.CommonUtil;
import com.bravatro.longbao.util.RxDialogSureUtil;
import com.bravatro.longbao.widget.MyRxdialogSure;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

public class VideoListFragment extends XFragment<PVideoListA> {
    /**
     * The adapter is built on this list, so reversing it in place in onViewClicked reorders the
     * rows that are shown.
     */
    List<MusicPlayTitleBean.ObjBean.ResourceListBean> listBeans = new ArrayList<>();

    @BindView(R.id.rv_video_play_list)
    RecyclerView rvVideoPlayList;

    @BindView(R.id.xuanfu_but)
    FloatingActionButton xuanfubut;
    @BindView(R.id.tv_play_size)
    TextView tvPlaySize;
    private LinearLayoutManager linearLayoutManager;
    private VideoListFragmentAdapter videoListFragmentAdapter;
    private String secondId;
    private boolean isBuy;
    private MusicPlayTitleBean musicPlayTitleBean;
    /**
     * Stays 0 for the first load and becomes 1 after a purchase event, so the total-count label is
     * only written on the first load.
     */
    private int currentQuery = 0;
    private String memberId;
    /**
     * Every resource that has a video URL, in server order; the 20-item pages in the selections
     * dialog are taken as slices of this list.
     */
    List<MusicPlayTitleBean.ObjBean.ResourceListBean> tempList = new ArrayList<>();
    /**
     * Set to 1 when the topic is bought and 0 otherwise; it is passed to VideoPlayActivity as the
     * "buyFlag" extra.
     */
    private int buyFlag;
    /**
     * Position in the adapter of the row whose lastPlay is set, or -1 when no row is marked.
     */
    private int oldPosition = -1;
    @BindView(R.id.selections_tv)
    TextView mSelectionTv;
    private AlertDialog mAlert;
    @BindView(R.id.last_time_tv)
    @Nullable
    TextView last_time_tv;
    private List<MusicPlayTitleBean.ObjBean.ResourceListBean> resourceList;
    /**
     * Size of tempList from the last load; selectionsAlert uses it to work out how many page
     * labels to offer.
     */
    private int mVideoCount;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read once here for the list query; the click handlers read it again, so a login made
        // after this point is still seen when the user taps.
        memberId = SharedPref.getInstance().getString("memberId", "");
        // isBuy already holds the host's value here, because onAttach runs before initData.
        videoListFragmentAdapter = new VideoListFragmentAdapter(R.layout.item_video_list, listBeans, isBuy);
        linearLayoutManager = new LinearLayoutManager(context);
        rvVideoPlayList.setLayoutManager(linearLayoutManager);

        rvVideoPlayList.setAdapter(videoListFragmentAdapter);
        videoListFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<MusicPlayTitleBean.ObjBean.ResourceListBean> data = videoListFragmentAdapter.getData();
                String memberId1 = SharedPref.getInstance().getString("memberId", "");
                String audition = data.get(position).getAudition();
                // Items whose audition value is "10A" or "10C" open directly, with no login or
                // purchase check.
                if ("10A".equals(audition) || "10C".equals(audition)) {
                    // Moves the last-played marker. If oldPosition is 3 and row 5 is tapped, row 5
                    // gets lastPlay "5", row 3 is cleared, both rows are redrawn, and oldPosition
                    // becomes 5, so only one row is ever marked.
                    if (oldPosition != -1) {
                        if (position != oldPosition) {
                            MusicPlayTitleBean.ObjBean.ResourceListBean resourceListBean2 = videoListFragmentAdapter.getData().get(position);
                            MusicPlayTitleBean.ObjBean.ResourceListBean resourceListBean = videoListFragmentAdapter.getData().get(oldPosition);
                            resourceListBean2.setLastPlay(position + "");
                            resourceListBean.setLastPlay(null);
                            videoListFragmentAdapter.notifyItemChanged(position);
                            videoListFragmentAdapter.notifyItemChanged(oldPosition);
                        }
                    } else {
                        MusicPlayTitleBean.ObjBean.ResourceListBean resourceListBean = videoListFragmentAdapter.getData().get(position);
                        resourceListBean.setLastPlay(position + "");
                        videoListFragmentAdapter.notifyItemChanged(position);
                    }
                    // Shows the jump-back label so the user can scroll back to the row just
                    // marked.
                    last_time_tv.setVisibility(View.VISIBLE);
                    oldPosition = position;
                    Router.newIntent(context).putSerializable("resourceBean", data.get(position)).putString("secondId", secondId).putInt("position", position).putInt("tag", 1).putString("price", data.get(position).getPrice()).putInt("buyFlag", buyFlag).to(VideoPlayActivity.class).launch();
                } else {
                    // A logged-out user gets a dialog whose confirm button opens NewLoginActivity;
                    // the video is not opened.
                    if (RxDataTool.isEmpty(memberId1)) {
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
                    } else {
                        // Logged in and bought: same marker update and launch as the audition
                        // branch; logged in but not bought only shows a warning toast.
                        if (isBuy) {
                            if (oldPosition != -1) {
                                if (position != oldPosition) {
                                    MusicPlayTitleBean.ObjBean.ResourceListBean resourceListBean2 = videoListFragmentAdapter.getData().get(position);
                                    MusicPlayTitleBean.ObjBean.ResourceListBean resourceListBean = videoListFragmentAdapter.getData().get(oldPosition);
                                    resourceListBean2.setLastPlay(position + "");
                                    resourceListBean.setLastPlay(null);
                                    videoListFragmentAdapter.notifyItemChanged(position);
                                    videoListFragmentAdapter.notifyItemChanged(oldPosition);
                                }
                            } else {
                                MusicPlayTitleBean.ObjBean.ResourceListBean resourceListBean = videoListFragmentAdapter.getData().get(position);
                                resourceListBean.setLastPlay(position + "");
                                videoListFragmentAdapter.notifyItemChanged(position);
                            }
                            last_time_tv.setVisibility(View.VISIBLE);
                            oldPosition = position;
                            Router.newIntent(context).putSerializable("resourceBean", data.get(position)).putString("secondId", secondId).putInt("buyFlag", buyFlag).putString("price", data.get(position).getPrice()).putInt("position", position).putInt("tag", 1).to(VideoPlayActivity.class).launch();
                        } else {
                            RxToast.warning("您还未购买该专题，请先购买");
                        }
                    }
                }
            }
        });
        videoListFragmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                MusicPlayTitleBean.ObjBean.ResourceListBean resourceListBean = videoListFragmentAdapter.getData().get(position);
                if (id == R.id.iv_item_download) {
                    String memberId = SharedPref.getInstance().getString("memberId", "");
                    String audition = resourceListBean.getAudition();
                    // Audition resources can be downloaded without login or purchase
                    if (!"10A".equals(audition) && !"10C".equals(audition)) {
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
                        } else {
                            if (!isBuy) {
                                RxToast.warning("付费资源购买后方可下载，请先购买");
                                return;
                            }
                        }
                    }
                    // Looks up by resourceId so that each resource is stored once; a second tap
                    // falls to the warning toast at the end.
                    List<DownloadResource> downloadResources = LitePal.where("resourceId = ?", resourceListBean.getId()).find(DownloadResource.class);
                    if (downloadResources.size() == 0) {
                        DownloadResource downloadResource = new DownloadResource();
                        downloadResource.setResourceId(resourceListBean.getId());
                        downloadResource.setSpeicalId(resourceListBean.getSpecialId());
                        downloadResource.setResourceName(resourceListBean.getSubTitle());
                        downloadResource.setBuyFlag(resourceListBean.getBuyFlag());
                        downloadResource.setSpecialName(resourceListBean.getResourceName());
                        downloadResource.setDuration(resourceListBean.getVideoDuration());
                        downloadResource.setPlayCount(resourceListBean.getPlayVolume());
                        downloadResource.setPlayUrl(resourceListBean.getVideoUrl());
                        downloadResource.setPlayType("10B");
                        downloadResource.save();
                        RxToast.success("已添加到下载列表");
                        // Gets the shared AndroidVideoCache proxy server from the GSYVideoPlayer
                        // cache manager.
                        HttpProxyCacheServer proxy = ProxyCacheManager.getProxy(context, null);
                        String newVideoUrl;
                        // Uses the item's newVideoUrl when present; otherwise CommonUtil builds
                        // the URL from the member id, the resource id and videoUrl.
                        if (!RxDataTool.isEmpty(resourceListBean.getNewVideoUrl())) {
                            newVideoUrl = resourceListBean.getNewVideoUrl();
                        } else {
                            newVideoUrl = CommonUtil.getInstance().getRealUrl(memberId, resourceListBean.getId(), "video", resourceListBean.getVideoUrl());
                        }

                        Log.d("proxyUrl", newVideoUrl);
                        String proxyUrl = proxy.getProxyUrl(newVideoUrl);
                        // getProxyUrl returns a file URI when the video is already fully cached,
                        // and a local http proxy URL otherwise, so a download is started only for
                        // content that is not yet cached.
                        if (proxyUrl.startsWith("http")) {
                            getP().getDownloadData(proxyUrl);
                        }
                    } else {
                        RxToast.warning("已在下载列表,请勿重复下载");
                    }
                }
            }
        });
        rvVideoPlayList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            @SuppressLint("RestrictedApi")
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: if the first fully visible item is 10, this gives 9; with 7 attached
                // children the sum is 16, which is at least 15, so the back-to-top button is
                // shown.
                int lastItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition() - 1;//标题也算一个
                int childCount = linearLayoutManager.getChildCount();
                if ((childCount + lastItemPosition) >= 15) {
                    xuanfubut.setVisibility(View.VISIBLE);
                } else {
                    xuanfubut.setVisibility(View.INVISIBLE);
                }

            }
        });
        // Loads the topic's list for the current member; the first load leaves currentQuery at 0,
        // so the count label gets set.
        getP().getMusicPlayListData(secondId, memberId);
        initEvent();
    }

    private void initEvent() {
        // Any IsBuyBean posted on the bus marks the topic as bought, redraws the rows with the
        // bought state and reloads the list.
        BusProvider.getBus().toFlowable(IsBuyBean.class).subscribe(new Consumer<IsBuyBean>() {
            @Override
            public void accept(IsBuyBean resumeBean) throws Exception {
                isBuy = true;
                buyFlag = 1;
                videoListFragmentAdapter.setBuy(isBuy);
                // Setting this to 1 before the reload keeps tvPlaySize at the count from the first
                // load.
                currentQuery = 1;
                getP().getMusicPlayListData(secondId, memberId);

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_play_list;
    }

    @Override
    public PVideoListA newP() {
        return new PVideoListA();
    }

    @OnClick({R.id.iv_sort, R.id.last_time_tv, R.id.xuanfu_but})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sort:
                // The list is reversed in place, and the marker index is mirrored to match: with
                // 10 rows, oldPosition 2 becomes 7.
                Collections.reverse(listBeans);
                if (oldPosition != -1) {
                    oldPosition = listBeans.size() - 1 - oldPosition;
                }
                videoListFragmentAdapter.notifyDataSetChanged();
                break;
            case R.id.last_time_tv:
                if (oldPosition != -1) {
                    // Puts the last-played row at the very top of the list rather than just
                    // bringing it into view.
                    linearLayoutManager.scrollToPositionWithOffset(oldPosition, 0);
                }
                break;
            case R.id.xuanfu_but:
                rvVideoPlayList.scrollToPosition(0);
                break;
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Applies a list result. For code "996", while the "type" preference is still true, it shows a
     * loading dialog and clears that preference. Any later "996" result goes through normal
     * handling.
     */
    public void getVideoPlayBean(MusicPlayTitleBean musicPlayTitleBean) {
        this.musicPlayTitleBean = musicPlayTitleBean;
        String code = musicPlayTitleBean.getCode();
        String content = musicPlayTitleBean.getContent();
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
        } else {
            String lastPlayId = musicPlayTitleBean.getObj().getLastPlayId();
            // last_time_tv is bound as @Nullable, so it is checked before use here.
            if (null != last_time_tv) {
                if (RxDataTool.isEmpty(lastPlayId)) {
                    last_time_tv.setVisibility(View.INVISIBLE);
                } else {
                    last_time_tv.setVisibility(View.VISIBLE);
                }
            }
            resourceList = musicPlayTitleBean.getObj().getResourceList();
            tempList.clear();
            // Skips items with no video URL. setNo uses the index in the full server list, so the
            // numbers can have gaps: if item 2 has no URL, the rows are numbered 1, 3, 4.
            for (int i = 0; i < resourceList.size(); i++) {
                if (!RxDataTool.isEmpty(resourceList.get(i).getVideoUrl())) {
                    if (!RxDataTool.isEmpty(resourceList.get(i).getLastPlay())) {
                        // Taken before the add, so it is the item's index in tempList; if several
                        // items carry lastPlay, the last one wins.
                        oldPosition = tempList.size();
                    }
                    resourceList.get(i).setNo(i + 1);
                    tempList.add(resourceList.get(i));
                }
            }
            if (currentQuery == 0) {
                tvPlaySize.setText("共" + tempList.size() + "篇");
            }

            mVideoCount = tempList.size();
            // Only code "0" puts the rows into the adapter; any other code shows the response
            // content as a toast and leaves the current rows as they are.
            if ("0".equals(code)) {
                videoListFragmentAdapter.replaceData(tempList);
            } else {
                RxToast.showToast(content);
            }
        }
    }

    @OnClick(R.id.selections_tv)
    void selectionsAlert() {
        // 初始化提示框
        mAlert = new AlertDialog.Builder(context, R.style.dialog).create();
        mAlert.show();
        Window window = mAlert.getWindow();
        if (window == null) {
            return;
        }
        // 设置宽高
        double ceil = Math.ceil(mVideoCount / 20.0);
        int identifier = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = Resources.getSystem().getDimensionPixelSize(identifier);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0; // 右上角
        int[] location = new int[2];
        mSelectionTv.getLocationInWindow(location);
        // This second call overwrites location, so the y value comes from the label's position on
        // screen.
        mSelectionTv.getLocationOnScreen(location);
        // Places the dialog just below the selections label. The status bar height is subtracted
        // because the dialog window's y is measured below the status bar.
        wl.y = location[1] + mSelectionTv.getHeight() - statusBarHeight;
        wl.gravity = Gravity.TOP | Gravity.RIGHT;
        window.setAttributes(wl);

        // More than 6 pages gets a fixed height of 495 px; fewer pages get the page count times
        // the item-height dimension, so 3 pages take three item heights.
        if (ceil > 6) {
            window.setLayout(350, 485 + 10);
        } else {
            double dimension = getResources().getDimension(R.dimen.selections_item_height);
            int height = (int) (ceil * dimension);
            window.setLayout(350, height);
        }
        // 绑定弹出的视图
        View bindMoreDialogView = View.inflate(context, R.layout.dialog_choose_selections, null);
        window.setContentView(bindMoreDialogView);

        RecyclerView recyclerView = (RecyclerView) bindMoreDialogView.findViewById(R.id.select_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addOnItemTouchListener(new OnSelectionsItemClickListener());
        List<String> list = new ArrayList<>();
        // Builds one label per page: "01-20", "21-40", "41-60". The last label always spans a full
        // 20, even when fewer videos are left.
        for (int i = 0; i < ceil; i++) {
            if (i == 0){
                list.add("01-20");
            }else {
                list.add((i * 20 + 1) + "-" + (i + 1) * 20);
            }
        }
        recyclerView.setAdapter(new SelectionsAdapter(list));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a PlayListActivity; it supplies secondId and the purchase state before
        // initData runs.
        PlayListActivity playListActivity = (PlayListActivity) activity;
        secondId = playListActivity.getSecondId();
        isBuy = playListActivity.isBuy();
        if (isBuy) {
            buyFlag = 1;
        } else {
            buyFlag = 0;
        }
    }

    /**
     * Handles a tap on a page label: shows the chosen slice of tempList and finds the marked row
     * again within it.
     */
    private class OnSelectionsItemClickListener extends OnItemClickListener {

        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            String data = (String) adapter.getItem(position);
            if (!TextUtils.isEmpty(data)) {
                mSelectionTv.setText(data);
                mAlert.dismiss();
                String[] array = data.split("-");
                // Takes the start number from the label: "01" gives 1 and "21" gives 21.
                int index = Integer.parseInt(array[0]);
                if (index != 1) {
                    // With 45 videos, label 21 gives 41 < 45, so subList(20, 40) shows items 21 to
                    // 40; label 41 gives 61 ≥ 45, so subList(40, 45) shows the last five.
                    if ((index + 20) < tempList.size()) {
                        videoListFragmentAdapter.replaceData(tempList.subList(index - 1, index + 19));
                    } else {
                        videoListFragmentAdapter.replaceData(tempList.subList(index - 1, tempList.size()));
                    }
                } else {
                    // On the first page, fewer than 20 videos means the whole list is shown;
                    // otherwise the first 20 are shown.
                    if (tempList.size() < 20) {
                        videoListFragmentAdapter.replaceData(tempList.subList(index - 1, tempList.size()));
                    }else {
                        videoListFragmentAdapter.replaceData(tempList.subList(index - 1, index + 19));
                    }
                }
                // Finds the marked row again within the page just shown; if the page has no row
                // with lastPlay set, oldPosition stays -1.
                oldPosition = -1;
                List<MusicPlayTitleBean.ObjBean.ResourceListBean> shown = videoListFragmentAdapter.getData();
                for (int i = 0; i < shown.size(); i++) {
                    if (!RxDataTool.isEmpty(shown.get(i).getLastPlay())) {
                        oldPosition = i;
                    }
                }
            }
        }
    }

    /**
     * Shows each page label as a single text row in the selections dialog.
     */
    class SelectionsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        SelectionsAdapter(@Nullable List<String> data) {
            super(R.layout.adapter_selections_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.item_tv, item);
        }
    }
}
