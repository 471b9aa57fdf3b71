/*
 * Shows the logged-in member's play history as a date-grouped timeline and sends a tapped entry
 * either to playback or to payment. initData wires the list, adapter, loading states,
 * pull-to-refresh, login-change subscription and clear-all button, then asks the presenter for
 * history. The presenter answers through getHistoryBean, getHistoryDeleteResult, getPlayBean and
 * getBuyBean. A row tap stores currentPlayType, currentId and specialId before the request, and
 * the later play or buy callback reads them back. playList, set by getHistoryBean, is also read by
 * the adapter to compare each row with the one before it.
 */
package com.bravatro.longbao.fragment.mainActivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.HistoryBean;
import com.bravatro.longbao.bean.LoginStateChangeBean;
import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.bean.SubBean;
import com.bravatro.longbao.present.PHistoryF;
import com.bravatro.longbao.ui.EnsurePayActivity;
import com.bravatro.longbao.ui.MusicPlayActivity;
import com.bravatro.longbao.ui.NewLoginActivity;
import com.bravatro.longbao.ui.VideoPlayActivity;
import com.bravatro.longbao.util.RxDialogSureUtil;
import com.bravatro.longbao.util.ViewUtil;

import ezy.ui.layout.LoadingLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PlayHistoryFragment extends XFragment<PHistoryF> {


    @BindView(R.id.history_rv)
    RecyclerView mHistoryRv;
    private HistoryRvAdapter mAdapter;
    private LoadingLayout mLoadingLayout;
    /**
     * Starting backing list for the adapter; each successful history load replaces its contents
     * through replaceData.
     */
    private List<HistoryBean.ObjBean.PlayRecordListBean> mList = new ArrayList<>();
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mRefresh;
    private String mMemberId;
    private static final String MEMBER_ID = "memberId";
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    private List<String> mDateList = new ArrayList<>();
    /**
     * Filled from the tapped row just before a play or buy request; getPlayBean and getBuyBean use
     * them to find that resource in the response and choose the target screen.
     */
    private String currentPlayType, currentId, specialId;
    /**
     * Last list from a successful history response; convert reads the previous row's time from
     * here, so it must be assigned before the adapter binds rows.
     */
    private List<HistoryBean.ObjBean.PlayRecordListBean> playList;
    /**
     * Kept so onDestroy can dispose the login-change subscription.
     */
    private Disposable mLoginDisposable;


    @Override
    public void initData(Bundle savedInstanceState) {

        // An empty member id means not logged in; it is re-read on clear-all clicks and on login
        // events.
        mMemberId = SharedPref.getInstance().getString(MEMBER_ID, "");
        mHistoryRv.setLayoutManager(new LinearLayoutManager(context));
        mHistoryRv.addOnItemTouchListener(new OnHistoryItemClickListener());
        mAdapter = new HistoryRvAdapter(mList);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only ll_play_name clicks reach here, because convert registers just that child
                // view.
                if (view.getId() == R.id.ll_play_name) {
                    List<HistoryBean.ObjBean.PlayRecordListBean> data = mAdapter.getData();
                    // Read fresh from preferences instead of mMemberId, so a login made after the
                    // last refresh is seen.
                    String memberId = SharedPref.getInstance().getString("memberId", "");
                    String buyFlag = data.get(position).getBuyFlag();
                    String audition = data.get(position).getAudition();
                    currentPlayType = data.get(position).getPlayType();
                    currentId = data.get(position).getId();
                    specialId = data.get(position).getSpecialId();
                    // Audition "10A" or "10C" goes straight to the play list without a login
                    // check. Any other value needs a login, and then buyFlag "10A" takes the buy
                    // path. Example: audition "10X", buyFlag "10A", logged in → getBuyListData →
                    // getBuyBean opens EnsurePayActivity.
                    if ("10A".equals(audition) || "10C".equals(audition)) {
                        // The loading dialog stays up until getPlayBean or getBuyBean dismisses
                        // it.
                        ViewUtil.showLoading(context, true);
                        getP().getPlayListData(specialId, memberId);
                    } else {
                        if (RxDataTool.isEmpty(memberId)) {
                            Router.newIntent(context)
                                    .to(NewLoginActivity.class)
                                    .launch();
                        } else {
                            if ("10A".equals(buyFlag)) {
                                ViewUtil.showLoading(context, true);
                                getP().getBuyListData(specialId, memberId);
                            } else {
                                ViewUtil.showLoading(context, true);
                                getP().getPlayListData(specialId, memberId);
                            }
                        }
                    }

                }
            }
        });
        mHistoryRv.setAdapter(mAdapter);

        // Wraps the list so it can swap between content, an empty view and an error view; the
        // error view means not logged in, and its retry button opens login.
        mLoadingLayout = LoadingLayout.wrap(mHistoryRv);
        mLoadingLayout.setRetryText("请先登录");
        mLoadingLayout.setErrorText("您还未登录");
        mLoadingLayout.setEmpty(R.layout.view_nodata_empty);
        mLoadingLayout.setErrorImage(R.mipmap.iv_empty_unlogin);

        mLoadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Router.newIntent(context)
                        .to(NewLoginActivity.class)
                        .launch();

            }
        });
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.swipe_color));

        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Without a member id there is nothing to fetch, so only the spinner is stopped.
                if (RxDataTool.isEmpty(mMemberId)) {

                    mRefresh.setRefreshing(false);

                } else {
                    mDateList.clear();
                    getP().getHistoryData(mMemberId);
                }

            }
        });

        initEvent();
        // Runs even when mMemberId is empty; getHistoryBean handles whatever code comes back.
        getP().getHistoryData(mMemberId);

        //清空播放记录
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Re-read because the user may have logged in or out since initData.
                mMemberId = SharedPref.getInstance().getString(MEMBER_ID, "");

                if (RxDataTool.isEmpty(mMemberId)) {

                    RxToast.warning("您还未登录，请先登录");

                } else {
                    final RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(context);
                    rxDialogSureCancel.getTitleView().setText("提示");
                    rxDialogSureCancel.getContentView().setText("您确定要删除所有记录吗?");
                    rxDialogSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            rxDialogSureCancel.cancel();

                            ViewUtil.showLoading(context, true);
                            // Passes "*" with the member id. The result arrives in
                            // getHistoryDeleteResult, which dismisses this loading dialog.
                            getP().getHistoryDataDelete(mMemberId, "*");
                        }
                    });
                    //设置取消按钮,取消点击事件可以不用设置
                    //若想让用户点击取消按钮后消失，则可以不用设置点击事件

                    rxDialogSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            rxDialogSureCancel.cancel();
                        }
                    });

                    rxDialogSureCancel.show();

                }

            }
        });
    }

    /**
     * Code "996" while preference "type" is true shows a dialog once and clears the flag. That
     * return comes before the spinner is stopped, so a pull-to-refresh spinner keeps running. Code
     * "0" shows content or the empty view and rebinds rows. Any other code shows the server's
     * message.
     */
    public void getHistoryBean(HistoryBean historyBean) {

        if (historyBean.getCode().equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            //在dialog里面加载需要展示的界面
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
            return;
        }
        // Guarded because this callback can arrive when the bound view is no longer set.
        if (mRefresh != null) {
            mRefresh.setRefreshing(false);
        }
        if ("0".equals(historyBean.getCode())) {
            // Must be set before replaceData, since convert reads previous rows from playList.
            playList = historyBean.getObj().getPlayRecordList();
            if (playList.size() > 0) {
                mLoadingLayout.showContent();
            } else {
                mLoadingLayout.showEmpty();
            }
            mAdapter.replaceData(playList);
        } else {
            RxToast.showToast(historyBean.getContent());
        }
    }

    /**
     * Dismisses the dialog shown after the delete confirmation. On code "0" it reloads history so
     * the list reflects the deletion; "996" follows the same one-time dialog rule as
     * getHistoryBean.
     */
    public void getHistoryDeleteResult(SubBean subBean) {
        ViewUtil.dismissLoading();
        String code = subBean.getCode();
        String content = subBean.getContent();
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            //在dialog里面加载需要展示的界面
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
            return;
        }
        if ("0".equals(code)) {
            getP().getHistoryData(mMemberId);
        } else {
            RxToast.showToast(content);
        }
    }

    private class OnHistoryItemClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            HistoryBean.ObjBean.PlayRecordListBean item = (HistoryBean.ObjBean.PlayRecordListBean) adapter.getItem(position);

        }
    }

    /**
     * Binds history rows as a timeline: the date, dot and divider appear only on the first row or
     * where the calendar day differs from the row above.
     */
    class HistoryRvAdapter extends BaseQuickAdapter<HistoryBean.ObjBean.PlayRecordListBean, BaseViewHolder> {

        private HistoryBean.ObjBean.PlayRecordListBean lastItem;

        HistoryRvAdapter(@Nullable List<HistoryBean.ObjBean.PlayRecordListBean> data) {
            super(R.layout.adapter_play_history_item, data);

        }

        @Override
        protected BaseViewHolder createBaseViewHolder(View view) {
            // Scales each inflated row with the screen-adaptation tool before the holder is built.
            ScreenAdapterTools.getInstance().loadView(view);
            return super.createBaseViewHolder(view);
        }

        @Override
        protected void convert(BaseViewHolder helper, HistoryBean.ObjBean.PlayRecordListBean item) {

            //获取每条数据position
            int position = helper.getLayoutPosition();

            String time = item.getPlayTime();
            // Rows with an empty play time get no text and no click listener. A time such as
            // "yyyy-MM-dd HH:mm:ss" needs at least 16 characters: chars 11–16 give "HH:mm" and
            // chars 0–10 give the day.
            if (!TextUtils.isEmpty(time)) {
                helper.setText(R.id.date_tv, strToDate(time));
                helper.setText(R.id.time_tv, time.substring(11, 16));
                helper.setText(R.id.name_tv, item.getResourceName());
                helper.addOnClickListener(R.id.ll_play_name);
                // The first row always shows its date and dot, but view_title is made invisible,
                // which keeps its space, rather than gone.
                if (position == 0) {
                    lastItem = item;
                    helper.setVisible(R.id.view_title, false);
                    helper.setGone(R.id.iv_round, true);
                    helper.setGone(R.id.date_tv, true);
                } else {
                    // The previous row comes from playList at position - 1, so this relies on
                    // playList matching the adapter's order.
                    lastItem = playList.get(position - 1);
                    String lastTime = lastItem.getPlayTime();
                    //相同
                    if (!TextUtils.isEmpty(lastTime) && lastTime.substring(0, 10).equals(item.getPlayTime().substring(0, 10))) {

                        // Same day as the row above: date, dot and divider are removed so the row
                        // joins that day's group.
                        helper.setGone(R.id.iv_round, false);
                        helper.setGone(R.id.date_tv, false);
                        helper.setGone(R.id.view_title, false);

                    } else {
                        // New day: date, dot and divider are shown to open a new group.
                        helper.setGone(R.id.iv_round, true);
                        helper.setGone(R.id.date_tv, true);
                        helper.setGone(R.id.view_title, true);

                    }
                }


            }
        }

    }

    /**
     * Parses with "yyyy-MM-dd" and formats back. DateFormat.parse(String) ignores text after the
     * matched pattern, so "yyyy-MM-dd HH:mm:ss" comes out as just the date part. Returns null if
     * parsing fails.
     */
    public String strToDate(String strTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String date = null;

        try {
            Date d = formatter.parse(strTime);
            date = formatter.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;

    }

    /**
     * On each login-state event, mMemberId is re-read, the error (not logged in) or empty view is
     * shown, and history is requested again. getHistoryBean then switches to content if records
     * arrive.
     */
    private void initEvent() {

        mLoginDisposable = BusProvider.getBus()
                .toFlowable(LoginStateChangeBean.class)
                .subscribe(new Consumer<LoginStateChangeBean>() {
                    @Override
                    public void accept(LoginStateChangeBean bean) throws Exception {
                        mMemberId = SharedPref.getInstance().getString(MEMBER_ID, "");
                        if (mLoadingLayout != null) {

                            if (RxDataTool.isEmpty(mMemberId)) {
                                mLoadingLayout.showError();

                            } else {

                                mLoadingLayout.showEmpty();

                            }
                            getP().getHistoryData(mMemberId);
                        }
                    }
                });
    }

    /**
     * Finds the index of currentId in the returned resources and falls back to 0 when it is
     * absent. Example: ids [a, b, c] with currentId b gives position 1. Expects a non-empty
     * resource list. Play type "10A" opens the music player; anything else opens the video player.
     */
    public void getPlayBean(MusicPlayTitleBean bean) {

        String code = bean.getCode();
        String content = bean.getContent();
        ViewUtil.dismissLoading();
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            //在dialog里面加载需要展示的界面
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
            return;
        }
        if ("0".equals(code)) {
            int currentPosition = 0;
            List<MusicPlayTitleBean.ObjBean.ResourceListBean> resourceList = bean.getObj().getResourceList();
            for (int i = 0; i < resourceList.size(); i++) {
                if (currentId.equals(resourceList.get(i).getId())) {
                    currentPosition = i;
                    break;
                }
            }
            Router routerBuilder = Router.newIntent(context)
                    .putSerializable("resourceBean", resourceList.get(currentPosition))
                    .putString("secondId", specialId)
                    .putString("price", bean.getObj().getPrice())
                    .putInt("buyFlag", bean.getObj().getBuyFlag())
                    .putInt("position", currentPosition);

            if ("10A".equals(currentPlayType)) {
                routerBuilder.to(MusicPlayActivity.class)
                        .launch();
            } else {
                routerBuilder.to(VideoPlayActivity.class)
                        .launch();
            }
        } else {
            RxToast.showToast(content);
        }
    }


    /**
     * Same lookup as getPlayBean. It also passes the whole response and currentPlayType to the
     * payment screen so the purchase can continue with the chosen resource.
     */
    public void getBuyBean(MusicPlayTitleBean bean) {
        String code = bean.getCode();
        String content = bean.getContent();
        ViewUtil.dismissLoading();
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            //在dialog里面加载需要展示的界面
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
            return;
        }
        if ("0".equals(code)) {
            int currentPosition = 0;
            List<MusicPlayTitleBean.ObjBean.ResourceListBean> resourceList = bean.getObj().getResourceList();
            for (int i = 0; i < resourceList.size(); i++) {
                if (currentId.equals(resourceList.get(i).getId())) {
                    currentPosition = i;
                    break;
                }
            }
            Router.newIntent(context)
                    .putSerializable("musicPlayTitleBean", bean)
                    .putSerializable("resourceBean", resourceList.get(currentPosition))
                    .putString("secondId", specialId)
                    .putString("price", bean.getObj().getPrice())
                    .putInt("buyFlag", bean.getObj().getBuyFlag())
                    .putInt("position", currentPosition)
                    .putString("currentType", currentPlayType)
                    .to(EnsurePayActivity.class)
                    .launch();
        } else {
            RxToast.showToast(content);
        }
    }


    @Override
    public PHistoryF newP() {
        return new PHistoryF();
    }

    @Override
    public void onDestroy() {
        // Stops the login-change subscription so events no longer reach this fragment after it is
        // destroyed.
        if (mLoginDisposable != null && !mLoginDisposable.isDisposed()) {
            mLoginDisposable.dispose();
        }
        super.onDestroy();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_play_history;
    }

    /**
     * Switches the wrapped list to the not-logged-in error view.
     */
    public void showError() {
        mLoadingLayout.showError();
    }
}
