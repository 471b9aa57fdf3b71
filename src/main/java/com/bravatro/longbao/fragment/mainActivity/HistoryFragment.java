/*
 * Shows the logged-in member's play history in a list. initData builds the list and a
 * LoadingLayout around it, then requests history for the memberId stored in SharedPref.
 * Pull-to-refresh and login-change bus events request it again with a freshly read memberId.
 * getHistoryBean takes the response, fills the adapter and picks the content or empty state, while
 * showError shows the not-logged-in page. The bus subscription lives from initData until
 * onDestroy.
 */
package com.bravatro.longbao.fragment.mainActivity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.view.RxToast;
import com.bravatro.longbao.R;
import com.bravatro.longbao.adapter.HistoryFragmentAdapter;
import com.bravatro.longbao.bean.HistoryBean;
import com.bravatro.longbao.bean.LoginStateChangeBean;
import com.bravatro.longbao.present.PHistoryF;
import com.bravatro.longbao.ui.NewLoginActivity;

import ezy.ui.layout.LoadingLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放的历史记录
 */
public class HistoryFragment extends XFragment<PHistoryF> {
    private String memberId;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Initial, empty backing list handed to the adapter; responses reach the adapter through
     * replaceData.
     */
    List<HistoryBean.ObjBean.PlayRecordListBean> listBeans = new ArrayList<>();
    private HistoryFragmentAdapter historyFragmentAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_history;
    }

    private LoadingLayout loadingLayout;
    private Disposable loginDisposable;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The memberId is read here for the first request, and pull-to-refresh reads it again. The
        // login-change handler reads a fresh value for its own request but does not store it in
        // this field.
        memberId = SharedPref.getInstance().getString("memberId", "");
        historyFragmentAdapter = new HistoryFragmentAdapter(R.layout.item_history, listBeans);
        rvHistory.setLayoutManager(new LinearLayoutManager(context));
        rvHistory.setAdapter(historyFragmentAdapter);
        //设置空页面
        loadingLayout = LoadingLayout.wrap(rvHistory);
        loadingLayout.setErrorImage(R.mipmap.iv_empty_unlogin);
        loadingLayout.setRetryText("请先登录");
        loadingLayout.setErrorText("您还未登录");
        //点击重试的监听
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(context).to(NewLoginActivity.class).launch();
            }
        });
        loadingLayout.setEmpty(R.layout.view_nodata_empty);
        //根据 memberId 获取历史记录
        getP().getHistoryData(memberId);
        //刷新圈的颜色
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.swipe_color));
        //设置下拉刷新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Re-read on each refresh so that a login or logout since initData is used.
                memberId = SharedPref.getInstance().getString("memberId", "");
                getP().getHistoryData(memberId);
            }
        });
        initEvent();
    }

    private void initEvent() {
        // Kept so that onDestroy can dispose it; each LoginStateChangeBean posted on the bus runs
        // accept below.
        loginDisposable = BusProvider.getBus().toFlowable(LoginStateChangeBean.class).subscribe(new Consumer<LoginStateChangeBean>() {
            @Override
            public void accept(LoginStateChangeBean s) throws Exception {
                //再次拿取 memberId 重新请求 赋值给历史记录
                String memberIdNew = SharedPref.getInstance().getString("memberId", "");
                if (loadingLayout != null) {
                    // An empty memberId (the "" default when none is stored) shows the login
                    // prompt, otherwise the empty placeholder until the response arrives; the
                    // request is sent in both cases.
                    if (RxDataTool.isEmpty(memberIdNew)) {
                        loadingLayout.showError();
                    } else {
                        loadingLayout.showEmpty();
                    }
                    getP().getHistoryData(memberIdNew);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        if (loginDisposable != null) {
            // Disposing stops bus events from reaching this fragment after it is destroyed.
            loginDisposable.dispose();
            loginDisposable = null;
        }
        super.onDestroy();
    }

    @Override
    public PHistoryF newP() {
        return new PHistoryF();
    }


    /**
     * 得到服务器中的历史记录
     */
    public void getHistoryBean(HistoryBean data) {
        // Stops the refresh spinner whatever the result code.
        refreshLayout.setRefreshing(false);
        String code = data.getCode();
        String content = data.getContent();
        HistoryBean.ObjBean obj = data.getObj();
        // A missing obj yields a null list instead of failing here.
        List<HistoryBean.ObjBean.PlayRecordListBean> playRecordList = obj == null ? null : obj.getPlayRecordList();
        if ("0".equals(code)) {
            // Example: 3 records show the list and 0 records show the empty layout; either way the
            // adapter data is replaced.
            if (playRecordList.size() > 0) {
                loadingLayout.showContent();
            } else {
                loadingLayout.showEmpty();
            }
            historyFragmentAdapter.replaceData(playRecordList);
        } else {
            // Any other code only toasts the server message; the list and page state stay as they
            // were.
            RxToast.showToast(content);
        }
    }

    /**
     * 显示错误页面
     */
    public void showError(){
        loadingLayout.showError();
    }
}
