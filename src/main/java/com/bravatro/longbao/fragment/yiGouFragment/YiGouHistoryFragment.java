/*
 * Shows the member's play history in a swipe-to-refresh list, split into an audio tab (play type
 * "10A") and a video tab, with per-item delete, reverse order and delete-all. initData wires the
 * adapter, the loading layout and the refresh gesture, then asks the presenter for history. The
 * public methods getHistoryBean, getHistoryDeleteResult, getPlayBean, getBuyBean and showError
 * handle the replies: they update the view or open another screen. Item taps store
 * currentPlayType, currentId and specialId, which the later getPlayBean and getBuyBean replies
 * read. Two event-bus subscriptions reload the list on login-state and refresh events, and
 * onDestroy disposes them.
 */
package com.bravatro.longbao.fragment.yiGouFragment;

import android.os.Bundle;
import android.view.View;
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
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;
import com.bravatro.longbao.R;
import com.bravatro.longbao.adapter.HistoryFragmentAdapter;
import com.bravatro.longbao.bean.HistoryBean;
import com.bravatro.longbao.bean.LoginStateChangeBean;
import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.bean.SubBean;
import com.bravatro.longbao.bean.YiGouRefreshBean;
import com.bravatro.longbao.present.PYiGouHistoryF;
import com.bravatro.longbao.ui.EnsurePayActivity;
import com.bravatro.longbao.ui.MusicPlayActivity;
import com.bravatro.longbao.ui.NewLoginActivity;
import com.bravatro.longbao.ui.VideoPlayActivity;
import com.bravatro.longbao.util.RxDialogSureUtil;
import com.bravatro.longbao.util.ViewUtil;

import ezy.ui.layout.LoadingLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YiGouHistoryFragment extends XFragment<PYiGouHistoryF> {

    private String memberId;
    private HistoryFragmentAdapter historyFragmentAdapter;

    /**
     * getHistoryBean refills these from each successful reply: records with play type "10A" go to
     * audioList and all others to videoList. The sort button reverses them in place.
     */
    List<HistoryBean.ObjBean.PlayRecordListBean> audioList = new ArrayList<>();
    List<HistoryBean.ObjBean.PlayRecordListBean> videoList = new ArrayList<>();
    /**
     * Starts as the adapter's list. The listeners below read historyFragmentAdapter.getData()
     * through a local variable of the same name instead.
     */
    List<HistoryBean.ObjBean.PlayRecordListBean> listBeans = new ArrayList<>();


    /**
     * 1 means the audio tab; any other value (the video button sets 2) means the video tab. It
     * picks both the delete type and which list getHistoryBean shows.
     */
    private int currentShow = 1;
    private int mCurrentClickPosition;
    /**
     * Set from the last tapped item and read when the play or buy reply arrives. A second tap
     * before that reply overwrites them.
     */
    private String currentPlayType, currentId, specialId;
    private LoadingLayout loadingLayout;
    private int clickType = 0;
    /**
     * Both subscriptions are created in initData and disposed in onDestroy.
     */
    private Disposable loginDisposable;
    private Disposable refreshDisposable;
    @BindView(R.id.bt_yinpin)
    Button btYinpin;
    @BindView(R.id.bt_shipin)
    Button btShipin;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.tv_all_count)
    TextView tvAllCount;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter stays empty until the first successful getHistoryBean call.
        historyFragmentAdapter = new HistoryFragmentAdapter(R.layout.item_history, listBeans);
        rvHistory.setLayoutManager(new LinearLayoutManager(context));
        rvHistory.setAdapter(historyFragmentAdapter);

        // A delete-icon tap sends the row's resourceId with type "10A" on the audio tab or "10B"
        // on the video tab. The loading dialog stays up until getHistoryDeleteResult dismisses it.
        historyFragmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mCurrentClickPosition = position;
                clickType = 1;
                List<HistoryBean.ObjBean.PlayRecordListBean> listBeans = historyFragmentAdapter.getData();
                String id = listBeans.get(position).getResourceId();
                if (view.getId() == R.id.iv_delete) {
                    ViewUtil.showLoading(context, true);
                    if (currentShow == 1) {
                        getP().getHistoryDataDelete(memberId, id, "10A");
                    } else {
                        getP().getHistoryDataDelete(memberId, id, "10B");
                    }
                }
            }
        });
        // The tap picks a route in this order. Audition "10A" or "10C" loads the play list even
        // when userId is empty. Otherwise an empty userId opens login, buyFlag "10A" fetches buy
        // data, and anything else loads the play list. Example: audition "10B", buyFlag "10A",
        // logged in → getBuyListData → getBuyBean → EnsurePayActivity.
        historyFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<HistoryBean.ObjBean.PlayRecordListBean> listBeans = historyFragmentAdapter.getData();
                // 判断用户是否登录
                String userId = SharedPref.getInstance().getString("memberId", "");
                String buyFlag = listBeans.get(position).getBuyFlag();
                String audition = listBeans.get(position).getAudition();
                currentPlayType = listBeans.get(position).getPlayType();
                currentId = listBeans.get(position).getId();
                specialId = listBeans.get(position).getSpecialId();
                if ("10A".equals(audition) || "10C".equals(audition)) {
                    ViewUtil.showLoading(context, true);
                    getP().getPlayListData(specialId, userId);
                } else if (RxDataTool.isEmpty(userId)) {
                    Router.newIntent(context).to(NewLoginActivity.class).launch();
                } else if ("10A".equals(buyFlag)) {
                    // 跳转购买页面
                    ViewUtil.showLoading(context, true);
                    getP().getBuyListData(specialId, userId);
                } else {
                    // 跳转播放页面
                    ViewUtil.showLoading(context, true);
                    getP().getPlayListData(specialId, userId);
                }
            }
        });

        // The error state doubles as the not-logged-in screen, and its retry button opens login.
        // The empty state uses a custom no-data layout.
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

        loadingLayout.setEmpty(R.layout.view_nodata_empty); // 自定义 layout

        // An empty memberId means not logged in: the error view is shown and no request is made.
        // The bus handlers below re-read this value later.
        memberId = SharedPref.getInstance().getString("memberId", "");
        if (RxDataTool.isEmpty(memberId)) {
            loadingLayout.showError();
        } else {
            getP().getHistoryData(memberId);
        }

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.swipe_color));
        // With no member, no request is sent, so nothing would call getHistoryBean to stop the
        // spinner. It is stopped here instead.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (RxDataTool.isEmpty(memberId)) {
                    refreshLayout.setRefreshing(false);
                } else {
                    getP().getHistoryData(memberId);
                }
            }
        });

        initEvent();
        initRefresh();
    }

    /**
     * On a login-state change, re-reads memberId and shows either the login prompt or the empty
     * state while history reloads. The null check guards against an event arriving before initData
     * has created loadingLayout.
     */
    private void initEvent() {
        loginDisposable = BusProvider.getBus().toFlowable(LoginStateChangeBean.class).subscribe(new Consumer<LoginStateChangeBean>() {
            @Override
            public void accept(LoginStateChangeBean loginStateChangeBean) throws Exception {
                memberId = SharedPref.getInstance().getString("memberId", "");
                if (loadingLayout != null) {
                    if (RxDataTool.isEmpty(memberId)) {
                        loadingLayout.showError();
                    } else {
                        loadingLayout.showEmpty();
                        getP().getHistoryData(memberId);
                    }
                }
            }
        });
    }

    /**
     * Same reload logic as initEvent, triggered by YiGouRefreshBean events from elsewhere in the
     * app.
     */
    private void initRefresh() {
        refreshDisposable = BusProvider.getBus().toFlowable(YiGouRefreshBean.class).subscribe(new Consumer<YiGouRefreshBean>() {
            @Override
            public void accept(YiGouRefreshBean yiGouRefreshBean) throws Exception {
                memberId = SharedPref.getInstance().getString("memberId", "");
                if (loadingLayout != null) {
                    if (RxDataTool.isEmpty(memberId)) {
                        loadingLayout.showError();
                    } else {
                        loadingLayout.showEmpty();
                        getP().getHistoryData(memberId);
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
        // Disposing before super.onDestroy stops later bus events from touching this fragment's
        // views.
        if (loginDisposable != null) {
            loginDisposable.dispose();
            loginDisposable = null;
        }
        if (refreshDisposable != null) {
            refreshDisposable.dispose();
            refreshDisposable = null;
        }
        super.onDestroy();
    }

    @Override
    public PYiGouHistoryF newP() {
        return new PYiGouHistoryF();
    }

    /**
     * Stops the refresh spinner first. Code "996" shows a dialog only while the "type" preference
     * is true (default true) and then sets it false. After that, a later "996" falls through to
     * the clear-and-toast path.
     */
    public void getHistoryBean(HistoryBean historyBean) {
        refreshLayout.setRefreshing(false);
        String code = historyBean.getCode();
        String content = historyBean.getContent();
        if (code.equals("996")) {
            if (SharedPref.getInstance().getBoolean("type", true)) {
                RxDialogSureUtil.showLoading(context);
                SharedPref.getInstance().putBoolean("type", false);
                return;
            }
        }
        // The caches are cleared before the code check, so a failed reply also empties them. The
        // adapter keeps its old rows until the next tab switch.
        audioList.clear();
        videoList.clear();
        if ("0".equals(code)) {
            List<HistoryBean.ObjBean.PlayRecordListBean> recordList = historyBean.getObj().getPlayRecordList();
            // Content versus empty is chosen from the total across both types. With only video
            // records while the audio tab is open, the content state is shown with zero rows.
            if (recordList.size() > 0) {
                loadingLayout.showContent();
            } else {
                loadingLayout.showEmpty();
            }
            // Example: records with play types [10A, 10B, 10A] give audioList 2 and videoList 1.
            // The audio tab then reads "共2篇".
            for (int i = 0; i < recordList.size(); i++) {
                if ("10A".equals(recordList.get(i).getPlayType())) {
                    audioList.add(recordList.get(i));
                } else {
                    videoList.add(recordList.get(i));
                }
            }
            if (currentShow == 1) {
                historyFragmentAdapter.replaceData(audioList);
                tvAllCount.setText("播放全部    共" + audioList.size() + "篇");
            } else {
                historyFragmentAdapter.replaceData(videoList);
                tvAllCount.setText("播放全部    共" + videoList.size() + "篇");
            }

        } else {
            RxToast.showToast(content);
        }
    }

    /**
     * Dismisses the dialog opened by a delete and applies the same "996" rule. On success it
     * reloads the full history rather than removing one row, so both lists and the count are
     * rebuilt together.
     */
    public void getHistoryDeleteResult(SubBean subBean) {
        ViewUtil.dismissLoading();
        String code = subBean.getCode();
        String content = subBean.getContent();
        if (code.equals("996")) {
            if (SharedPref.getInstance().getBoolean("type", true)) {
                RxDialogSureUtil.showLoading(context);
                SharedPref.getInstance().putBoolean("type", false);
                return;
            }
        }
        if ("0".equals(code)) {
            getP().getHistoryData(memberId);
        } else {
            RxToast.showToast(content);
        }
    }


    /**
     * The tab buttons swap their styles and show the cached list without a network request. The
     * sort icon reverses the current list. Delete-all asks for confirmation first.
     */
    @OnClick({R.id.bt_yinpin, R.id.bt_shipin, R.id.iv_sort, R.id.tv_all_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_yinpin:
                currentShow = 1;
                btYinpin.setBackground(getResources().getDrawable(R.drawable.yigou_button_bg));
                btYinpin.setTextColor(getResources().getColor(R.color.white));

                btShipin.setBackground(getResources().getDrawable(R.drawable.yigou_button_border_bg));
                btShipin.setTextColor(getResources().getColor(R.color.black));

                historyFragmentAdapter.replaceData(audioList);
                tvAllCount.setText("播放全部    共" + audioList.size() + "篇");
                break;
            case R.id.bt_shipin:
                currentShow = 2;
                btShipin.setBackground(getResources().getDrawable(R.drawable.yigou_button_bg));
                btShipin.setTextColor(getResources().getColor(R.color.white));

                btYinpin.setBackground(getResources().getDrawable(R.drawable.yigou_button_border_bg));
                btYinpin.setTextColor(getResources().getColor(R.color.black));

                historyFragmentAdapter.replaceData(videoList);
                tvAllCount.setText("播放全部    共" + videoList.size() + "篇");
                break;
            case R.id.iv_sort:
                if (currentShow == 1) {
                    // This reverses the cached list in place, so the order holds across tab
                    // switches. It lasts until the next reload, and pressing twice restores the
                    // previous order.
                    Collections.reverse(audioList);
                    historyFragmentAdapter.replaceData(audioList);
                } else {
                    Collections.reverse(videoList);
                    historyFragmentAdapter.replaceData(videoList);
                }
                break;
            case R.id.tv_all_delete:
                clickType = 2;
                RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(context);
                rxDialogSureCancel.getTitleView().setText("提示");
                rxDialogSureCancel.getContentView().setText("您确定要删除所有记录吗?");
                rxDialogSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogSureCancel.cancel();
                        ViewUtil.showLoading(context, true);
                        // Sends the id "*" with an empty type instead of a single resource id. The
                        // reply comes back through getHistoryDeleteResult, which reloads the list.
                        getP().getHistoryDataDelete(memberId, "*", "");
                    }
                });
                rxDialogSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialogSureCancel.cancel();
                    }
                });
                rxDialogSureCancel.show();
                break;
        }
    }

    /**
     * Finds the tapped resource in the returned list by matching currentId. If nothing matches,
     * the index stays 0: for example, a match at the third entry gives position 2, and no match
     * gives position 0. Play type "10A" opens the music player; any other type opens the video
     * player.
     */
    public void getPlayBean(MusicPlayTitleBean musicPlayTitleBean) {
        String code = musicPlayTitleBean.getCode();
        String content = musicPlayTitleBean.getContent();
        ViewUtil.dismissLoading();
        if (code.equals("996")) {
            if (SharedPref.getInstance().getBoolean("type", true)) {
                RxDialogSureUtil.showLoading(context);
                SharedPref.getInstance().putBoolean("type", false);
                return;
            }
        }
        if ("0".equals(code)) {
            List<MusicPlayTitleBean.ObjBean.ResourceListBean> musicList = musicPlayTitleBean.getObj().getResourceList();
            int selctIndex = 0;
            for (int i = 0; i < musicList.size(); i++) {
                if (currentId.equals(musicList.get(i).getId())) {
                    selctIndex = i;
                    break;
                }
            }
            // The same index is passed twice: once as the chosen resource bean and once as
            // "position".
            Router router = Router.newIntent(context)
                    .putSerializable("resourceBean", musicList.get(selctIndex))
                    .putString("secondId", specialId)
                    .putString("price", musicPlayTitleBean.getObj().getPrice())
                    .putInt("buyFlag", musicPlayTitleBean.getObj().getBuyFlag())
                    .putInt("position", selctIndex);

            if ("10A".equals(currentPlayType)) {
                router.to(MusicPlayActivity.class).launch();
            } else {
                router.to(VideoPlayActivity.class).launch();

            }
        } else {
            RxToast.showToast(content);
        }

    }

    /**
     * Uses the same index lookup as getPlayBean but always opens EnsurePayActivity. It also passes
     * currentPlayType as "currentType".
     */
    public void getBuyBean(MusicPlayTitleBean musicPlayTitleBean) {
        String code = musicPlayTitleBean.getCode();
        String content = musicPlayTitleBean.getContent();
        ViewUtil.dismissLoading();
        if (code.equals("996")) {
            if (SharedPref.getInstance().getBoolean("type", true)) {
                RxDialogSureUtil.showLoading(context);
                SharedPref.getInstance().putBoolean("type", false);
                return;
            }
        }
        if ("0".equals(code)) {
            List<MusicPlayTitleBean.ObjBean.ResourceListBean> musicList = musicPlayTitleBean.getObj().getResourceList();
            int selctIndex = 0;
            for (int i = 0; i < musicList.size(); i++) {
                if (currentId.equals(musicList.get(i).getId())) {
                    selctIndex = i;
                    break;
                }
            }
            Router.newIntent(context)
                    .putSerializable("resourceBean", musicList.get(selctIndex))
                    .putString("secondId", specialId)
                    .putString("price", musicPlayTitleBean.getObj().getPrice())
                    .putInt("buyFlag", musicPlayTitleBean.getObj().getBuyFlag())
                    .putInt("position", selctIndex)
                    .putString("currentType", currentPlayType)
                    .to(EnsurePayActivity.class).launch();
        } else {
            RxToast.showToast(content);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.yigou_history_history;
    }

    /**
     * Switches to the error view, which initData set up as the login prompt.
     */
    public void showError() {
        loadingLayout.showError();
    }
}
