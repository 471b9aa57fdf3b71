/*
 * Shows the audio entries of one topic as a list, gates playback and download on login and
 * purchase state, and lets the user page through the entries in ranges of twenty. onAttach reads
 * the topic id and purchase state from the host activity before initData builds the list, wires
 * the click and scroll handlers, asks the presenter for the topic and subscribes to purchase
 * events. getMusicPlayBean takes a response, keeps only entries that have an audio URL in
 * tempList, and fills the adapter from it. The range dialog, the sort button and the purchase
 * event all work on that shared state, with oldPosition tracking which row shown now carries the
 * last-played mark.
 */
package com.bravatro.longbao.fragment.playListActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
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
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.view.RxToast;
import com.bravatro.longbao.R;
import com.bravatro.longbao.adapter.MusicListFragmentAdapter;
import com.bravatro.longbao.bean.IsBuyBean;
import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.db.DownloadResource;
import com.bravatro.longbao.present.PMusicListF;
import com.bravatro.longbao.ui.MusicPlayActivity;
import com.bravatro.longbao.ui.NewLoginActivity;
import com.bravatro.longbao.ui.PlayListActivity;
import com.bravatro.longbao.util.CommonUtil;
import com.bravatro.longbao.util.RxDialogSureUtil;
import com.bravatro.longbao.widget.MyRxdialogSure;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

public class MusicListFragment extends XFragment<PMusicListF> {
    /**
     * Width in pixels of the range dialog, and also the base for its fixed height when there are
     * more than six ranges.
     */
    private static final int diameter = 350;
    @BindView(R.id.selections_tv)
    TextView mSelectionTv;
    @BindView(R.id.rv_video_play_list)
    RecyclerView rvVideoPlayList;
    @BindView(R.id.iv_sort)
    ImageView ivSort;
    @BindView(R.id.tv_play_size)
    TextView tvPlaySize;
    @BindView(R.id.xuanfu_but)
    FloatingActionButton xuanfubut;
    @BindView(R.id.last_time_tv)
    @Nullable
    TextView last_time_tv;
    private MusicListFragmentAdapter musicListFragmentAdapter;
    /**
     * Entries of the latest response as received, including those without an audio URL.
     */
    private List<MusicPlayTitleBean.ObjBean.ResourceListBean> resourceList = new ArrayList<>();
    /**
     * The list handed to the adapter constructor; the sort button reverses this list in place and
     * then refreshes the adapter.
     */
    private List<MusicPlayTitleBean.ObjBean.ResourceListBean> listBeans = new ArrayList<>();
    /**
     * Every entry of the latest response that has an audio URL, in response order; range picks
     * take their pages from here, so reversing the visible rows never changes it.
     */
    private List<MusicPlayTitleBean.ObjBean.ResourceListBean> tempList = new ArrayList<>();
    /**
     * Row index, within the adapter's current data, of the row marked as last played; -1 when no
     * shown row is marked.
     */
    private int oldPosition = -1;
    private LinearLayoutManager linearLayoutManager;
    private String secondId;
    /**
     * Mirrors isBuy as 1 or 0 and is passed to the player screen.
     */
    private int buyFlag = 0;
    private MusicPlayTitleBean musicPlayTitleBean;
    private FragmentListener fragmentListener;
    /**
     * 0 until a purchase event arrives; after that, reloads skip the header count, the listener
     * callback and the bus post.
     */
    private int currentQuery = 0;
    private boolean isBuy;
    private String memberId;
    private AlertDialog mAlert;
    /**
     * Number of entries in tempList, used to size the range dialog.
     */
    private int mAudioCount;

    /**
     * Builds the list and its handlers, then requests the topic data; secondId and isBuy must
     * already have been set by onAttach, which runs first.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        memberId = SharedPref.getInstance().getString("memberId", "");
        // The adapter starts with the purchase state read in onAttach; a purchase event later
        // updates it through setBuy.
        musicListFragmentAdapter = new MusicListFragmentAdapter(R.layout.item_video_list, listBeans, isBuy);
        linearLayoutManager = new LinearLayoutManager(context);
        rvVideoPlayList.setLayoutManager(linearLayoutManager);
        rvVideoPlayList.addOnItemTouchListener(new OnBottomItemChildClickListener());
        rvVideoPlayList.setAdapter(musicListFragmentAdapter);

        musicListFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<MusicPlayTitleBean.ObjBean.ResourceListBean> data = musicListFragmentAdapter.getData();
                // Read again on each click rather than using the field, so a login made after the
                // fragment was created takes effect.
                String memeberid = SharedPref.getInstance().getString("memberId", "");
                String audition = data.get(position).getAudition();
                //  10A、10C 无需登录和购买即可播放，其余需登录并购买
                if ("10A".equals(audition) || "10C".equals(audition)) {
                    // Moves the last-played mark: with no mark yet only the tapped row is marked;
                    // otherwise the tapped row gets its index as lastPlay and the old row is
                    // cleared, and both are redrawn. Tapping the already marked row changes
                    // nothing but still opens the player.
                    if (oldPosition == -1) {
                        musicListFragmentAdapter.getData().get(position).setLastPlay(position + "");
                        musicListFragmentAdapter.notifyItemChanged(position);
                    } else if (position != oldPosition) {
                        MusicPlayTitleBean.ObjBean.ResourceListBean nowData = musicListFragmentAdapter.getData().get(position);
                        MusicPlayTitleBean.ObjBean.ResourceListBean resourceListBean = musicListFragmentAdapter.getData().get(oldPosition);
                        nowData.setLastPlay(position + "");
                        resourceListBean.setLastPlay(null);
                        musicListFragmentAdapter.notifyItemChanged(position);
                        musicListFragmentAdapter.notifyItemChanged(oldPosition);
                    }
                    last_time_tv.setVisibility(View.VISIBLE);
                    oldPosition = position;
                    // The player receives the entry, topic id, price, row index, a fixed tag of 1
                    // and the current buyFlag.
                    Router.newIntent(context)
                            .putSerializable("resourceBean", data.get(position))
                            .putString("secondId", secondId)
                            .putString("price", data.get(position).getPrice())
                            .putInt("position", position)
                            .putInt("tag", 1)
                            .putInt("buyFlag", buyFlag)
                            .to(MusicPlayActivity.class)
                            .launch();
                } else {
                    // Paid entries need a member id first; without one, a dialog offers a way to
                    // the login screen and nothing is played.
                    if (RxDataTool.isEmpty(memeberid)) {
                        MyRxdialogSure myRxdialogSure = new MyRxdialogSure((context));
                        myRxdialogSure.getTitleView().setVisibility(View.GONE);
                        myRxdialogSure.getContentView().setText("您还未登录，请先登录");
                        myRxdialogSure.getSureView().setText("去登录");
                        myRxdialogSure.setSureListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Router.newIntent(context).to(NewLoginActivity.class).launch();
                                myRxdialogSure.dismiss();
                            }
                        });
                        myRxdialogSure.show();
                    } else {
                        if (isBuy) {
                            if (oldPosition == -1) {
                                musicListFragmentAdapter.getData().get(position).setLastPlay(position + "");
                                musicListFragmentAdapter.notifyItemChanged(position);
                            } else if (position != oldPosition) {
                                MusicPlayTitleBean.ObjBean.ResourceListBean nowData = musicListFragmentAdapter.getData().get(position);
                                MusicPlayTitleBean.ObjBean.ResourceListBean resourceListBean = musicListFragmentAdapter.getData().get(oldPosition);
                                nowData.setLastPlay(position + "");
                                resourceListBean.setLastPlay(null);
                                musicListFragmentAdapter.notifyItemChanged(position);
                                musicListFragmentAdapter.notifyItemChanged(oldPosition);
                            }
                            last_time_tv.setVisibility(View.VISIBLE);
                            oldPosition = position;
                            Router.newIntent(context)
                                    .putSerializable("resourceBean", data.get(position))
                                    .putString("secondId", secondId)
                                    .putString("price", data.get(position).getPrice())
                                    .putInt("position", position)
                                    .putInt("tag", 1)
                                    .putInt("buyFlag", buyFlag)
                                    .to(MusicPlayActivity.class)
                                    .launch();
                        } else {
                            RxToast.showToast("您还未购买该专题，请先购买");
                        }
                    }


                }
            }

        });
        //子布局控件点击事件
        musicListFragmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                MusicPlayTitleBean.ObjBean.ResourceListBean resourceListBean = musicListFragmentAdapter.getData().get(position);
                // Download follows the same gate as playback: free audition codes pass, others
                // need a login and then a purchase, and each failure returns before anything is
                // saved.
                if (id == R.id.iv_item_download) {  //下载对应集数
                    String memberId = SharedPref.getInstance().getString("memberId", "");
                    String audition = resourceListBean.getAudition();
                    if ("10A".equals(audition) || "10C".equals(audition)) {
                        //所有人都可以下载
                    } else {
                        if (RxDataTool.isEmpty(memberId)) {
                            MyRxdialogSure myRxdialogSure = new MyRxdialogSure((context));
                            myRxdialogSure.getTitleView().setVisibility(View.GONE);
                            myRxdialogSure.getContentView().setText("您还未登录，请先登录");
                            myRxdialogSure.getSureView().setText("去登录");
                            myRxdialogSure.setSureListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Router.newIntent(context).to(NewLoginActivity.class).launch();
                                    myRxdialogSure.dismiss();
                                }
                            });
                            myRxdialogSure.show();
                            return;
                        } else if (!isBuy) {
                            RxToast.warning("付费资源购买后方可下载，请先购买");
                            return;
                        }
                    }
                    RxToast.success("已添加到下载列表");
                    // An entry counts as already queued when any DownloadResource row has the same
                    // resourceId, so one entry is saved at most once.
                    List<DownloadResource> downloadResources = LitePal.where("resourceId = ?", resourceListBean.getId()).find(DownloadResource.class);
                    if (downloadResources.size() == 0) {
                        DownloadResource downloadResource = new DownloadResource();
                        downloadResource.setResourceId(resourceListBean.getId());
                        downloadResource.setSpeicalId(resourceListBean.getSpecialId());
                        downloadResource.setResourceName(resourceListBean.getSubTitle());
                        downloadResource.setBuyFlag(resourceListBean.getBuyFlag());
                        downloadResource.setSpecialName(resourceListBean.getResourceName());
                        downloadResource.setDuration(resourceListBean.getAudioDuration());
                        downloadResource.setPlayCount(resourceListBean.getPlayVolume());
                        downloadResource.setPlayUrl(resourceListBean.getAudioUrl());
                        downloadResource.setPlayType("10A");
                        downloadResource.save();
                        String cacheDir;
                        HttpProxyCacheServer proxy = ProxyCacheManager.getProxy(context, null);

                        // A non-empty new audio URL is used as is; otherwise the URL is built from
                        // the member id, the entry id, the "audio" type and the stored audio URL.
                        cacheDir = RxDataTool.isEmpty(resourceListBean.getNewAudioUrl()) ? CommonUtil.getInstance().getRealUrl(memberId, resourceListBean.getId(), "audio", resourceListBean.getAudioUrl()) : resourceListBean.getNewAudioUrl();
                        String proxyUrl = proxy.getProxyUrl(cacheDir);
                        // The record is saved before this check, but only a proxy URL starting
                        // with "http" is sent to the presenter for download.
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
                // The first fully visible position minus one plus the number of attached children
                // roughly gives the last visible position: first fully visible 10 with 8 children
                // gives 17, so the back-to-top button shows; below 15 it is hidden but keeps its
                // space.
                int mLastCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();//第一个完全展示出来的item的position
                int bbb = mLastCompletelyVisibleItemPosition - 1;
                int mChildCount = linearLayoutManager.getChildCount() + bbb;//大致为最后一个可见item的position
                if (mChildCount >= 15) {
                    xuanfubut.setVisibility(View.VISIBLE);
                } else {
                    xuanfubut.setVisibility(View.INVISIBLE);
                }

            }
        });

        // Requests the topic list for secondId with the member id read at the start.
        getP().getMusicPlayListData(secondId, memberId);
        initEvent();
    }

    /**
     * Opens a dropdown of twenty-entry ranges under the range label, aligned to the right edge of
     * the window; picking one is handled by OnSelectionsItemClickListener.
     */
    @OnClick(R.id.selections_tv)
    void selectionsAlert() {
        mAlert = new AlertDialog.Builder(context, R.style.dialog).create();
        mAlert.show();
        Window window = mAlert.getWindow();
        if (window == null) {
            return;
        }

        // Rounded up, so 45 entries give 3 ranges and 40 give 2; with no entries the count is 0
        // and the list is empty.
        double selectionsSize = Math.ceil(mAudioCount / 20d);
        // 解决显示边界
        int statusBarHeightRes = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = Resources.getSystem().getDimensionPixelSize(statusBarHeightRes);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        int[] location = new int[2];
        mSelectionTv.getLocationInWindow(location);
        mSelectionTv.getLocationOnScreen(location);
        layoutParams.x = 0;
        // The label's bottom edge on screen, less the status bar height, places the dialog top
        // just under the label in window coordinates.
        layoutParams.y = location[1] + mSelectionTv.getHeight() - statusBarHeight;
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        window.setAttributes(layoutParams);

        // 设置最大高度 大于 6个Item 设置固定显示高度
        if (selectionsSize > 6) {
            // More than six ranges get a fixed height of 350 / 70 * 99 = 495 pixels and scroll;
            // fewer get one item height per range.
            window.setLayout(diameter, (int) ((diameter / 70f) * 99));
        } else {
            double itemSize = getResources().getDimension(R.dimen.selections_item_height) * selectionsSize;
            window.setLayout(diameter, (int) itemSize);
        }

        View view = View.inflate(context, R.layout.dialog_choose_selections, null);
        window.setContentView(view);

        RecyclerView mRecyclerView = view.findViewById(R.id.select_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addOnItemTouchListener(new OnSelectionsItemClickListener());
        List<String> selections = new ArrayList<>();
        // Labels are nominal twenty-wide spans: for 45 entries this makes "01-20", "21-40" and
        // "41-60", even though the last range holds only five entries.
        for (int i = 0; i < selectionsSize; i++) {
            if (i == 0) {
                selections.add("01-20");
            } else {
                selections.add((i * 20 + 1) + "-" + (i + 1) * 20);
            }
        }
        mRecyclerView.setAdapter(new SelectionsAdapter(selections));
    }

    /**
     * Each IsBuyBean on the bus marks the topic as bought, switches later loads into the quieter
     * reload mode and requests the list again so rows reflect the new state.
     */
    private void initEvent() {
        BusProvider.getBus().toFlowable(IsBuyBean.class)
                .subscribe(new Consumer<IsBuyBean>() {
                    @Override
                    public void accept(IsBuyBean isBuyBean) throws Exception {
                        isBuy = true;
                        buyFlag = 1;
                        currentQuery = 1;
                        musicListFragmentAdapter.setBuy(isBuy);
                        getP().getMusicPlayListData(secondId, memberId);
                    }
                });
    }

    /**
     * The host must be a PlayListActivity; the topic id and purchase state are taken from it here,
     * before initData uses them.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        secondId = ((PlayListActivity) activity).getSecondId();
        isBuy = ((PlayListActivity) activity).isBuy();
        if (isBuy) {
            buyFlag = 1;
        } else {
            buyFlag = 0;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_play_list;
    }

    @Override
    public PMusicListF newP() {
        return new PMusicListF();
    }

    /**
     * Applies a topic response: handles code "996", updates the last-played label, rebuilds
     * tempList, and on the first load sets the count text and notifies the listener and bus. Only
     * code "0" replaces the visible rows.
     */
    public void getMusicPlayBean(MusicPlayTitleBean musicPlayTitleBean) {
        this.musicPlayTitleBean = musicPlayTitleBean;
        String code = musicPlayTitleBean.getCode();
        musicPlayTitleBean.getContent();
        // For code "996" the loading dialog is shown and the response dropped only while the
        // stored "type" flag is true, which is the first time; the flag is then cleared so later
        // "996" responses go on to be handled as usual.
        if (code.equals("996")){
            if (SharedPref.getInstance().getBoolean("type",true)){
                RxDialogSureUtil.showLoading(context);
                SharedPref.getInstance().putBoolean("type",false);
                return;
            }

        }
        String lastPlayId = musicPlayTitleBean.getObj().getLastPlayId();
        // The label is optional in the layout, so it is only shown or hidden when it was bound.
        if (last_time_tv != null) {
            if (RxDataTool.isEmpty(lastPlayId)) {
                last_time_tv.setVisibility(View.INVISIBLE);
            } else {
                last_time_tv.setVisibility(View.VISIBLE);
            }
        }
        String pictureUrl = musicPlayTitleBean.getObj().getPictureUrl();
        String slogan = musicPlayTitleBean.getObj().getSlogan();
        String price = musicPlayTitleBean.getObj().getPrice();
        resourceList = musicPlayTitleBean.getObj().getResourceList();
        tempList.clear();
        // Only entries with an audio URL enter tempList. setNo uses the index in the full resource
        // list, so numbering keeps gaps where entries were dropped. oldPosition ends on the row in
        // tempList of the last entry that carries a lastPlay value.
        for (int i = 0; i < resourceList.size(); i++) {
            if (!RxDataTool.isEmpty(resourceList.get(i).getAudioUrl())) {
                String lastPlay = resourceList.get(i).getLastPlay();
                if (!RxDataTool.isEmpty(lastPlay)) {
                    oldPosition = tempList.size();
                }
                resourceList.get(i).setNo(i + 1);
                tempList.add(resourceList.get(i));
            }
        }
        // On the first load the listener must already be set through setFragmentListener, since it
        // is called without a check.
        if (currentQuery == 0) {
            tvPlaySize.setText("共" + tempList.size() + "篇");
            fragmentListener.getPicUrl(pictureUrl, slogan, price);
            BusProvider.getBus().post(musicPlayTitleBean);
        }
        mAudioCount = tempList.size();
        // mAudioCount and tempList are refreshed for any code that gets this far, but the rows
        // shown change only for "0".
        if ("0".equals(code)) {
            musicListFragmentAdapter.replaceData(tempList);
        }
    }


    @OnClick({R.id.iv_sort, R.id.xuanfu_but, R.id.last_time_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Reverses only the rows shown; tempList keeps response order, so the next range pick
            // restores it.
            case R.id.iv_sort:      //点击时才逆序一下，即只存在于UI
                Collections.reverse(listBeans);
                if (oldPosition != -1) {
                    // The marked row is mirrored to its new index: with 20 rows, row 3 becomes row
                    // 16.
                    oldPosition = listBeans.size() - 1 - oldPosition;
                }
                musicListFragmentAdapter.notifyDataSetChanged();
                break;
            case R.id.xuanfu_but:      //回到顶部
                rvVideoPlayList.scrollToPosition(0);
                break;
            case R.id.last_time_tv:
                // Scrolls the marked row to the top of the list when a row is marked.
                if (oldPosition != -1) {
                    linearLayoutManager.scrollToPositionWithOffset(oldPosition, 0);
                }
                break;
            default:
                break;
        }
    }

    public FragmentListener getFragmentListener() {
        return fragmentListener;
    }

    public void setFragmentListener(FragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Receives the topic's picture URL, slogan and price from the first load.
     */
    public interface FragmentListener {

        void getPicUrl(String picUrl, String songTitle, String price);
    }

    private class OnBottomItemChildClickListener extends OnItemChildClickListener {

        @Override
        public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            view.getId();
        }
    }

    /**
     * Shows the picked range: the start number from the label selects up to twenty entries of
     * tempList, then the last-played row is looked up again within the new page.
     */
    private class OnSelectionsItemClickListener extends OnItemClickListener {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            String item = (String) adapter.getItem(position);
            if (!TextUtils.isEmpty(item)) {
                mSelectionTv.setText(item);
                mAlert.dismiss();
                String[] strings = item.split("-");
                // The label's first number is one-based, so the page starts at index i - 1 of
                // tempList.
                int i = Integer.parseInt(strings[0]);
                if (i != 1) {
                    // With 45 entries, "21-40" gives sublist 20 to 40 and "41-60", with 61 not
                    // below 45, gives sublist 40 to 45.
                    if (i + 20 < tempList.size()) {
                        musicListFragmentAdapter.replaceData(tempList.subList(i - 1, i + 20 - 1));
                    } else {
                        musicListFragmentAdapter.replaceData(tempList.subList(i - 1, tempList.size()));
                    }
                } else {
                    // The first range shows all entries when there are fewer than twenty,
                    // otherwise the first twenty.
                    if (tempList.size() < 20) {
                        musicListFragmentAdapter.replaceData(tempList.subList(i - 1, tempList.size()));
                    } else {
                        musicListFragmentAdapter.replaceData(tempList.subList(i - 1, i + 20 - 1));
                    }
                }
                // oldPosition follows the rows now shown; -1 when the marked entry is not in this range.
                oldPosition = -1;
                List<MusicPlayTitleBean.ObjBean.ResourceListBean> shown = musicListFragmentAdapter.getData();
                for (int j = 0; j < shown.size(); j++) {
                    if (!RxDataTool.isEmpty(shown.get(j).getLastPlay())) {
                        oldPosition = j;
                    }
                }

            }
        }
    }

    /**
     * Binds each range label into the dialog's item text view.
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
