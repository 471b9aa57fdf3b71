/*
 * Shows the audio and video items saved as DownloadResource rows in LitePal, split into an audio
 * tab and a video tab, and lets the user open, sort and delete them. initData, the pull-to-refresh
 * set there, the login and refresh bus events and each delete all re-query the table and pass the
 * rows to showDownload. showDownload rebuilds audioList and videoList and shows the list for the
 * tab chosen by currentShow. Tapping an item records currentId, specialId and currentPlayType,
 * then asks the presenter for the play or buy list; getPlayBean and getBuyBean read those fields
 * to pick the start position and open the next screen. Deletes remove the database rows and the
 * player cache entry for the item's URL, and an empty memberId is treated as logged out.
 */
package com.bravatro.longbao.fragment.yiGouFragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.bravatro.longbao.R;
import com.bravatro.longbao.adapter.DownloadFragmentAdapter;
import com.bravatro.longbao.bean.LoginStateChangeBean;
import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.bean.YiGouRefreshBean;
import com.bravatro.longbao.db.DownloadResource;
import com.bravatro.longbao.present.PDownloadHistoryF;
import com.bravatro.longbao.ui.EnsurePayActivity;
import com.bravatro.longbao.ui.MusicPlayActivity;
import com.bravatro.longbao.ui.NewLoginActivity;
import com.bravatro.longbao.ui.VideoPlayActivity;
import com.bravatro.longbao.util.CommonUtil;
import com.bravatro.longbao.util.RxDialogSureUtil;
import com.bravatro.longbao.util.ViewUtil;

import ezy.ui.layout.LoadingLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

/**
 * The presenter is a PDownloadHistoryF created by newP; the click handlers reach it through
 * getP().
 */
public class YiGouDownloadFragment extends XFragment<PDownloadHistoryF> {

    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_all_count)
    TextView tvAllCount;
    @BindView(R.id.bt_shipin)
    Button btShipin;
    @BindView(R.id.bt_yinpin)
    Button btYinpin;
    @BindView(R.id.tv_all_delete)
    TextView tvAllDelete;
    private DownloadFragmentAdapter historyFragmentAdapter;
    /**
     * Download entries whose play type is 10A, rebuilt by showDownload. It is reversed in place by
     * showDownload, the audio tab button and the sort button, so its order flips each time one of
     * those runs.
     */
    List<MusicPlayTitleBean.ObjBean.ResourceListBean> audioList = new ArrayList<>();
    /**
     * Every other download entry, rebuilt by showDownload and reversed in place the same way by
     * the video tab button and the sort button.
     */
    List<MusicPlayTitleBean.ObjBean.ResourceListBean> videoList = new ArrayList<>();
    List<MusicPlayTitleBean.ObjBean.ResourceListBean> listBeans = new ArrayList<>();
    /**
     * Member id from SharedPref, empty when logged out. It is read in initData and again on each
     * login or refresh event, and it is used to build cache URLs and to choose between the error
     * view and the empty view.
     */
    private String memberId;
    private LoadingLayout loadingLayout;
    private View foot;
    /**
     * Sizes of audioList and videoList at the last showDownload; the footer collapses a list to
     * three rows only when its count exceeds three.
     */
    private int audioSum;
    private int videoSum;
    /**
     * currentPlayType, currentId and specialId are set by the last item tap and read later by
     * getPlayBean and getBuyBean to find the tapped item and choose the target screen.
     */
    private String currentPlayType;
    private String currentId;
    private String specialId;
    private TextView look_all_tv;
    /**
     * Which tab is shown: 1 for audio, 2 for video. It also decides whether deletes build an audio
     * or a video cache URL.
     */
    private int currentShow = 1;
    private int mCurrentClickPosition;
    private int clickType = 0;//0 初始状态  1 操作删除  2 全部删除
    private int sum;
    /**
     * Items ticked while batch delete is active; emptied after a confirmed batch delete and on
     * every reload.
     */
    List<MusicPlayTitleBean.ObjBean.ResourceListBean> listIds = new ArrayList<>();
    private Disposable loginDisposable;
    private Disposable refreshDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.yigou_history_history;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter starts out backed by listBeans; each later replaceData call swaps in one of
        // the other lists.
        historyFragmentAdapter = new DownloadFragmentAdapter(R.layout.item_download, listBeans);
        rvHistory.setLayoutManager(new LinearLayoutManager(context));
        rvHistory.setAdapter(historyFragmentAdapter);

        historyFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<MusicPlayTitleBean.ObjBean.ResourceListBean> data = historyFragmentAdapter.getData();
                // The member id is read again into a local here, so a login since the last event
                // still counts for this tap.
                String memberId = SharedPref.getInstance().getString("memberId", "");
                String buyFlag = data.get(position).getBuyFlag();
                String audition = data.get(position).getAudition();
                currentPlayType = data.get(position).getPlayType();
                currentId = data.get(position).getId();
                specialId = data.get(position).getSpecialId();
                // Items whose audition is 10A or 10C fetch the play list with no login check.
                // Other items need a non-empty memberId; without one the login screen opens and no
                // request is made.
                if ("10A".equals(audition) || "10C".equals(audition)) {
                    // The loading view shown here is dismissed in getPlayBean and getBuyBean.
                    ViewUtil.showLoading(context, true);
                    getP().getPlayListData(specialId, memberId);
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                } else if (RxDataTool.isEmpty(memberId)) {
                    Router.newIntent(context).to(NewLoginActivity.class).launch();
                } else {
                    // A buyFlag of 10A fetches the buy list, which getBuyBean turns into the
                    // payment screen; any other value fetches the play list.
                    if ("10A".equals(buyFlag)) {
                        ViewUtil.showLoading(context, true);
                        getP().getBuyListData(specialId, memberId);
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    } else {
                        ViewUtil.showLoading(context, true);
                        getP().getPlayListData(specialId, memberId);
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }

                }
            }
        });

        historyFragmentAdapter.setItemCheck(new DownloadFragmentAdapter.ItemCheck() {
            // Keeps listIds in step with the checkboxes: a tick adds the bean and an untick
            // removes it by equality. The batch delete confirm reads this list.
            @Override
            public void onItemCheck(MusicPlayTitleBean.ObjBean.ResourceListBean bean, boolean isCheck) {
                //记录某条Item的选中状态
                if (isCheck) {
                    //选中
                    listIds.add(bean);
                } else {
                    //没选中
                    listIds.remove(bean);
                }
            }
        });

        historyFragmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any child view click sets clickType to 1, but only the delete icon does work
                // below.
                mCurrentClickPosition = position;
                clickType = 1;
                List<MusicPlayTitleBean.ObjBean.ResourceListBean> data = historyFragmentAdapter.getData();
                MusicPlayTitleBean.ObjBean.ResourceListBean bean = data.get(position);
                String resourceId = bean.getId();
                if (view.getId() == R.id.iv_delete) {
                    // Removes every DownloadResource row with this resource id, then clears the
                    // player's cache entry for the matching URL.
                    LitePal.deleteAll(DownloadResource.class, "resourceId = ?", resourceId);
                    ProxyCacheManager.getProxy(context, null);
                    String url = "";
                    // The URL kind follows the visible tab. The audio tab uses the audio URL and
                    // the video tab uses the video URL; each is passed to getRealUrl with memberId
                    // and the resource id.
                    if (currentShow == 1) {
                         url = CommonUtil.getInstance().getRealUrl(memberId, resourceId, "audio", bean.getAudioUrl());
                    } else {
                         url = CommonUtil.getInstance().getRealUrl(memberId, resourceId, "video", bean.getVideoUrl());
                    }

                    CacheFactory.getCacheManager().clearCache(context, null, url);
                    // Re-query after the delete so that showDownload rebuilds both lists without
                    // the removed item.
                    List<DownloadResource> downloadResources = LitePal.findAll(DownloadResource.class);
                    showDownload(downloadResources);
                }
            }
        });

        // Wraps the list so it can switch between content, empty and error views. The error view
        // stands for the logged-out state, and its retry button opens the login screen.
        loadingLayout = LoadingLayout.wrap(rvHistory);
        loadingLayout.setErrorImage(R.mipmap.iv_empty_unlogin);
        loadingLayout.setRetryText("请先登录");
        loadingLayout.setErrorText("您还未登录");
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(context).to(NewLoginActivity.class).launch();
            }
        });
        loadingLayout.setEmpty(R.layout.view_nodata_empty);

        memberId = SharedPref.getInstance().getString("memberId", "");
        // First load. showDownload also installs a pull-to-refresh listener, which the one set
        // just below replaces.
        List<DownloadResource> downloadResources = LitePal.findAll(DownloadResource.class);
        showDownload(downloadResources);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.swipe_color));
        // The spinner stops at once because the reload is a synchronous database read; when logged
        // out, the login error view is shown instead. A later showDownload call installs its own
        // listener over this one.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(false);
                if (!RxDataTool.isEmpty(memberId)) {
                    List<DownloadResource> downloadResources = LitePal.findAll(DownloadResource.class);
                    showDownload(downloadResources);
                } else {
                    loadingLayout.showError();
                }
            }
        });
        // Subscribes to the login and refresh bus events; onDestroy disposes both subscriptions.
        initEvent();
        initRefresh();
    }

    /**
     * Builds a footer that switches the shown tab between its first three rows and the full list,
     * using the label text as its state.
     */
    private void initFootView() {
        foot = View.inflate(context, R.layout.item_look_all, null);
        ScreenAdapterTools.getInstance().loadView(foot);
        look_all_tv = foot.findViewById(R.id.look_all_tv);
        historyFragmentAdapter.addFooterView(foot);
        foot.findViewById(R.id.look_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: on the video tab with 5 videos and the label 收起, the list shrinks to
                // videoList rows 0 to 2 and the label becomes 查看全部5条. Tapping again shows all 5
                // and restores 收起. With three or fewer items the collapse does nothing.
                if (look_all_tv.getText().toString().equals("收起") && currentShow == 2) {
                    if (videoSum > 3) {
                        historyFragmentAdapter.replaceData(videoList.subList(0, 3));
                        look_all_tv.setText("查看全部" + videoList.size() + "条");
                    }
                } else if (look_all_tv.getText().toString().equals("收起") && currentShow == 1) {
                    if (audioSum > 3) {
                        historyFragmentAdapter.replaceData(audioList.subList(0, 3));
                        look_all_tv.setText("查看全部" + audioList.size() + "条");
                    }
                } else if (look_all_tv.getText().toString().contains("查看全部") && currentShow == 2) {
                    historyFragmentAdapter.replaceData(videoList);
                    look_all_tv.setText("收起");
                } else if (look_all_tv.getText().toString().contains("查看全部") && currentShow == 1) {
                    historyFragmentAdapter.replaceData(audioList);
                    look_all_tv.setText("收起");
                }
            }
        });
    }

    /**
     * Rebuilds audioList and videoList from the given rows, sets the loading view state, shows the
     * current tab's list and leaves batch delete mode.
     */
    private void showDownload(List<DownloadResource> downloadResources) {
        audioList.clear();
        videoList.clear();
        refreshLayout.measure(0, 0);
        refreshLayout.setRefreshing(true);
        refreshLayout.getViewTreeObserver().addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                historyFragmentAdapter.replaceData(YiGouDownloadFragment.this.listBeans);
            }
        });
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(false);
                historyFragmentAdapter.replaceData(YiGouDownloadFragment.this.listBeans);
            }
        });
        // Any rows show the content view. With no rows, a logged-out user gets the login error
        // view and a logged-in user gets the empty view. The count covers both kinds, so one tab
        // can still show no rows under the content view.
        if (downloadResources.size() > 0) {
            loadingLayout.showContent();
        } else if (RxDataTool.isEmpty(memberId)) {
            loadingLayout.showError();
        } else {
            loadingLayout.showEmpty();
        }
        // Rows with play type 10A become audio beans with the play URL in audioUrl; every other
        // row becomes a 10B bean with the URL in videoUrl. Both kinds store the duration in
        // audioDuration.
        for (int i = 0; i < downloadResources.size(); i++) {
            if ("10A".equals(downloadResources.get(i).getPlayType())) {
                MusicPlayTitleBean.ObjBean.ResourceListBean bean = new MusicPlayTitleBean.ObjBean.ResourceListBean();
                bean.setId(downloadResources.get(i).getResourceId());
                bean.setSpecialId(downloadResources.get(i).getSpeicalId());
                bean.setResourceName(downloadResources.get(i).getResourceName());
                bean.setSpecialName(downloadResources.get(i).getSpecialName());
                bean.setPlayVolume(downloadResources.get(i).getPlayCount());
                bean.setAudioDuration(downloadResources.get(i).getDuration());
                bean.setPlayType("10A");
                bean.setBuyFlag(downloadResources.get(i).getBuyFlag());
                bean.setAudioUrl(downloadResources.get(i).getPlayUrl());
                audioList.add(bean);
            } else {
                MusicPlayTitleBean.ObjBean.ResourceListBean bean = new MusicPlayTitleBean.ObjBean.ResourceListBean();
                bean.setId(downloadResources.get(i).getResourceId());
                bean.setSpecialId(downloadResources.get(i).getSpeicalId());
                bean.setResourceName(downloadResources.get(i).getResourceName());
                bean.setSpecialName(downloadResources.get(i).getSpecialName());
                bean.setPlayVolume(downloadResources.get(i).getPlayCount());
                bean.setAudioDuration(downloadResources.get(i).getDuration());
                bean.setPlayType("10B");
                bean.setBuyFlag(downloadResources.get(i).getBuyFlag());
                bean.setVideoUrl(downloadResources.get(i).getPlayUrl());
                videoList.add(bean);
            }
        }
        // Example: rows A(10A), B(other) and C(10A) give audioList [A, C] and videoList [B], so
        // audioSum is 2 and videoSum is 1.
        audioSum = audioList.size();
        videoSum = videoList.size();
        // Only the visible tab's list is reversed here. With the example above, the audio tab
        // shows [C, A], the reverse of the order findAll returned.
        if (currentShow == 1) {
            Collections.reverse(audioList);
            historyFragmentAdapter.replaceData(audioList);
        } else {
            Collections.reverse(videoList);
            historyFragmentAdapter.replaceData(videoList);
        }
        // Old ticks point at beans that the rebuild replaced, so the selection is dropped and the
        // label returns to 批量删除.
        listIds.clear();
        tvAllDelete.setText("批量删除");
    }

    private void initEvent() {
        // On a login change, memberId is read again and the list reloads when logged in. When
        // logged out, the spinner stops and the login error view is shown. The loadingLayout check
        // skips the update if the wrapper has not been created.
        loginDisposable = BusProvider.getBus().toFlowable(LoginStateChangeBean.class).subscribe(new Consumer<LoginStateChangeBean>() {
            @Override
            public void accept(LoginStateChangeBean loginStateChangeBean) throws Exception {
                memberId = SharedPref.getInstance().getString("memberId", "");
                if (loadingLayout != null) {
                    if (!RxDataTool.isEmpty(memberId)) {
                        List<DownloadResource> downloadResources = LitePal.findAll(DownloadResource.class);
                        showDownload(downloadResources);
                    } else {
                        refreshLayout.setRefreshing(false);
                        loadingLayout.showError();
                    }
                }
            }
        });
    }

    private void initRefresh() {
        // Handles a YiGouRefreshBean posted on the bus the same way as a login change.
        refreshDisposable = BusProvider.getBus().toFlowable(YiGouRefreshBean.class).subscribe(new Consumer<YiGouRefreshBean>() {
            @Override
            public void accept(YiGouRefreshBean loginStateChangeBean) throws Exception {
                memberId = SharedPref.getInstance().getString("memberId", "");
                if (loadingLayout != null) {
                    if (!RxDataTool.isEmpty(memberId)) {
                        List<DownloadResource> downloadResources = LitePal.findAll(DownloadResource.class);
                        showDownload(downloadResources);
                    } else {
                        refreshLayout.setRefreshing(false);
                        loadingLayout.showError();
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        // Disposing stops bus events from reaching this fragment's views after it is destroyed.
        if (loginDisposable != null) {
            loginDisposable.dispose();
        }
        if (refreshDisposable != null) {
            refreshDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public PDownloadHistoryF newP() {
        return new PDownloadHistoryF();
    }

    @OnClick({R.id.bt_yinpin, R.id.bt_shipin, R.id.tv_all_delete, R.id.iv_sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_yinpin:
                // Switches to audio and restyles the two buttons. audioList is reversed before it
                // is shown, so each tap on this button flips the order; the header shows the audio
                // count.
                currentShow = 1;
                btYinpin.setBackground(getResources().getDrawable(R.drawable.yigou_button_bg));
                btYinpin.setTextColor(getResources().getColor(R.color.white));
                btShipin.setBackground(getResources().getDrawable(R.drawable.yigou_button_border_bg));
                btShipin.setTextColor(getResources().getColor(R.color.black));
                Collections.reverse(audioList);
                historyFragmentAdapter.replaceData(audioList);
                tvAllCount.setText("播放全部    共" + audioList.size() + "篇");
                break;
            // Same as the audio case for the video tab and videoList.
            case R.id.bt_shipin:
                currentShow = 2;
                btShipin.setBackground(getResources().getDrawable(R.drawable.yigou_button_bg));
                btShipin.setTextColor(getResources().getColor(R.color.white));
                btYinpin.setBackground(getResources().getDrawable(R.drawable.yigou_button_border_bg));
                btYinpin.setTextColor(getResources().getColor(R.color.black));
                Collections.reverse(videoList);
                historyFragmentAdapter.replaceData(videoList);
                tvAllCount.setText("播放全部    共" + videoList.size() + "篇");
                break;
            // The label is this button's state. 批量删除 shows checkboxes on every shown row and
            // changes to 确认删除. 确认删除 with nothing ticked hides them and goes back; with ticks it
            // asks for confirmation first.
            case R.id.tv_all_delete:
                clickType = 2;
                String allDeleteText = tvAllDelete.getText().toString();
                if ("批量删除".equals(allDeleteText)) {
                    List<MusicPlayTitleBean.ObjBean.ResourceListBean> data = historyFragmentAdapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setCbShow(true);
                    }
                    historyFragmentAdapter.notifyDataSetChanged();
                    tvAllDelete.setText("确认删除");
                } else if ("确认删除".equals(allDeleteText)) {
                    if (listIds.size() == 0) {
                        List<MusicPlayTitleBean.ObjBean.ResourceListBean> data = historyFragmentAdapter.getData();
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).setCbShow(false);
                        }
                        historyFragmentAdapter.notifyDataSetChanged();
                        tvAllDelete.setText("批量删除");
                        return;
                    }
                    final RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(context);
                    rxDialogSureCancel.getTitleView().setText("提示");
                    rxDialogSureCancel.getContentView().setText("您确定要删除选中缓存吗?");
                    rxDialogSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            rxDialogSureCancel.cancel();

                            // Each ticked item loses its database rows and its cache entry. The
                            // URL kind for every ticked item follows the visible tab.
                            for (int i = 0; i < listIds.size(); i++) {
                                LitePal.deleteAll(DownloadResource.class, "resourceId = ?", listIds.get(i).getId());
                                ProxyCacheManager.getProxy(context, null);
                                MusicPlayTitleBean.ObjBean.ResourceListBean bean = listIds.get(i);
                                String url = "";
                                if (currentShow == 1) {
                                    url = CommonUtil.getInstance().getRealUrl(memberId, bean.getId(), "audio", bean.getAudioUrl());
                                } else {
                                    url = CommonUtil.getInstance().getRealUrl(memberId, bean.getId(), "video", bean.getVideoUrl());
                                }
                                CacheFactory.getCacheManager().clearCache(context, null, url);
                            }
                            // Resets the mode before reloading; showDownload then rebuilds the
                            // lists from the remaining rows.
                            tvAllDelete.setText("批量删除");
                            listIds.clear();
                            List<MusicPlayTitleBean.ObjBean.ResourceListBean> data = historyFragmentAdapter.getData();
                            for (int i = 0; i < data.size(); i++) {
                                data.get(i).setCbShow(false);
                            }
                            List<DownloadResource> downloadResources = LitePal.findAll(DownloadResource.class);
                            showDownload(downloadResources);
                        }
                    });
                    // Cancel only closes the dialog, so the checkboxes and ticks stay and the
                    // label stays 确认删除.
                    rxDialogSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            rxDialogSureCancel.cancel();
                        }
                    });
                    rxDialogSureCancel.show();
                }
                break;
            case R.id.iv_sort:
                // Sort reverses the visible tab's list in place; the other tab keeps its order.
                if (currentShow == 1) {
                    Collections.reverse(audioList);
                    historyFragmentAdapter.replaceData(audioList);
                } else {
                    Collections.reverse(videoList);
                    historyFragmentAdapter.replaceData(videoList);
                }
                break;
        }
    }

    /**
     * Handles a play-list response for the last tapped item and dismisses the loading view shown
     * by the tap.
     */
    public void getPlayBean(MusicPlayTitleBean bean) {
        String code = bean.getCode();
        String content = bean.getContent();
        ViewUtil.dismissLoading();
        // Code 996 shows the RxDialogSureUtil dialog only while the type flag is true, then sets
        // the flag false. Later 996 responses fall through to the else branch and toast their
        // content.
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
        } else {
            if ("0".equals(code)) {
                List<MusicPlayTitleBean.ObjBean.ResourceListBean> beans = bean.getObj().getResourceList();
                int position = 0;
                // Finds the tapped item by currentId, and position stays 0 if it is absent.
                // Example: ids [a, b, c] with currentId b give position 1.
                for (int i = 0; i < beans.size(); i++) {
                    if (currentId.equals(beans.get(i).getId())) {
                        position = i;
                        break;
                    }
                }
                // The chosen bean, its index, specialId, price and buy flag go to the player. A
                // 10A play type opens the music player; any other value opens the video player.
                Router router = Router.newIntent(context)
                        .putSerializable("resourceBean", beans.get(position))
                        .putString("secondId", specialId)
                        .putString("price", bean.getObj().getPrice())
                        .putInt("buyFlag", bean.getObj().getBuyFlag())
                        .putInt("position", position);
                if ("10A".equals(currentPlayType)) {
                    router.to(MusicPlayActivity.class).launch();
                } else router.to(VideoPlayActivity.class).launch();

            } else {
                RxToast.showToast(content);
            }
        }
    }

    /**
     * Same flow as getPlayBean for a buy-list response, but on code 0 it opens EnsurePayActivity
     * and also passes currentPlayType.
     */
    public void getBuyBean(MusicPlayTitleBean bean) {
        String code = bean.getCode();
        String content = bean.getContent();
        ViewUtil.dismissLoading();
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
        } else {
            if ("0".equals(code)) {
                List<MusicPlayTitleBean.ObjBean.ResourceListBean> beans = bean.getObj().getResourceList();
                int position = 0;
                for (int i = 0; i < beans.size(); i++) {
                    if (currentId.equals(beans.get(i).getId())) {
                        position = i;
                        break;
                    }
                }
                Router.newIntent(context).putSerializable("resourceBean", beans.get(position))
                        .putString("secondId", specialId)
                        .putString("price", bean.getObj().getPrice())
                        .putInt("buyFlag", bean.getObj().getBuyFlag())
                        .putInt("position", position)
                        .putString("currentType", currentPlayType)
                        .to(EnsurePayActivity.class)
                        .launch();
            } else {
                RxToast.showToast(content);
            }
        }
    }

    /**
     * Shows the error view, which in this fragment is the not-logged-in state with a login retry.
     */
    public void showError() {
        loadingLayout.showError();
    }
}
