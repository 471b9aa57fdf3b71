/*
 * Shows the signed-in member's list of purchased items and reloads it when login state changes.
 * The member id comes from shared preferences, and an empty id means nobody is logged in. The
 * presenter fetches the list with that id and reports back through getBuyLogListBean or showError.
 * A LoadingLayout wrapped around the RecyclerView switches between content, empty and an error
 * state, and that error state doubles as a login prompt. Two bus subscriptions re-read the id and
 * reload the list; they are disposed in onDestroy.
 */
package com.bravatro.longbao.fragment.yiGouFragment;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.view.RxToast;
import com.bravatro.longbao.R;
import com.bravatro.longbao.adapter.YiGouFragmentAdapter;
import com.bravatro.longbao.bean.LoginStateChangeBean;
import com.bravatro.longbao.bean.YiGouListBean;
import com.bravatro.longbao.bean.YiGouRefreshBean;
import com.bravatro.longbao.present.PYiGouListF;
import com.bravatro.longbao.ui.NewLoginActivity;
import com.bravatro.longbao.ui.PlayListActivity;
import com.bravatro.longbao.util.RxDialogSureUtil;

import ezy.ui.layout.LoadingLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class YiGouListFragment extends XFragment<PYiGouListF> {
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rv_yigou)
    RecyclerView rvYiGou;
    /**
     * The adapter is built over this same list, so the click handler reads rows from it by the
     * position the adapter reports.
     */
    List<YiGouListBean.ObjBean.BuyLogListBean> listBeans = new ArrayList<>();
    private YiGouFragmentAdapter yiGouFragmentAdapter;
    /**
     * An empty value is treated as logged out everywhere in this class; bus events re-read it from
     * preferences.
     */
    private String memberId;
    private LoadingLayout loadingLayout;
    private final CompositeDisposable busDisposables = new CompositeDisposable();

    public YiGouListFragment() {
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        memberId = SharedPref.getInstance().getString("memberId", "");
        yiGouFragmentAdapter = new YiGouFragmentAdapter(R.layout.item_yigou_fragment, listBeans);
        rvYiGou.setLayoutManager(new LinearLayoutManager(context));
        rvYiGou.setAdapter(yiGouFragmentAdapter);
        yiGouFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Hands the clicked row's fields and its position to PlayListActivity.
                Router.newIntent(context)
                        .putString("secondId", listBeans.get(position).getSpecialId())
                        .putString("specialName", listBeans.get(position).getSpecialName())
                        .putString("specialNote", listBeans.get(position).getSpecialSubheading())
                        .putString("specialPrice", listBeans.get(position).getPrice())
                        .putString("specialUrl", listBeans.get(position).getImageUrl())
                        .putString("buyFlag", listBeans.get(position).getBuyFlag())
                        .putInt("position",position)
                        .to(PlayListActivity.class).launch();
            }
        });


        // The error state stands for "not logged in", so its retry button opens the login screen
        // instead of repeating a request.
        loadingLayout = LoadingLayout.wrap(rvYiGou);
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

        // Logged out means no request is sent, so the error state is shown straight away.
        if (RxDataTool.isEmpty(memberId)) {
            if (loadingLayout != null) {
                loadingLayout.showError();
            }
        } else {
            getP().getYiGouListData(memberId);
        }
        // Both subscriptions go into busDisposables so onDestroy can drop them together.
        initEvent();
        initRefresh();
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.swipe_color));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // No request is sent when logged out, and nothing else would stop the spinner, so
                // it is stopped here.
                if (RxDataTool.isEmpty(memberId)) {
                    refreshLayout.setRefreshing(false);
                } else {
                    getP().getYiGouListData(memberId);
                }
            }
        });
    }

    private void initRefresh() {
        // Same handling as the login-state event: re-read the id, then show the login prompt or
        // reload.
        busDisposables.add(BusProvider.getBus().toFlowable(YiGouRefreshBean.class).subscribe(new Consumer<YiGouRefreshBean>() {
            @Override
            public void accept(YiGouRefreshBean bean) throws Exception {
                memberId = SharedPref.getInstance().getString("memberId", "");
                if (loadingLayout != null) {
                    if (RxDataTool.isEmpty(memberId)) {
                        loadingLayout.showError();
                    } else {
                        // Switching to the empty view first hides any stale content or login
                        // prompt until the new result arrives.
                        loadingLayout.showEmpty();
                        getP().getYiGouListData(memberId);
                    }
                }
            }
        }));
    }

    private void initEvent() {
        busDisposables.add(BusProvider.getBus().toFlowable(LoginStateChangeBean.class).subscribe(new Consumer<LoginStateChangeBean>() {
            @Override
            public void accept(LoginStateChangeBean bean) throws Exception {
                memberId = SharedPref.getInstance().getString("memberId", "");
                if (loadingLayout != null) {
                    if (RxDataTool.isEmpty(memberId)) {
                        loadingLayout.showError();
                    } else {
                        loadingLayout.showEmpty();
                        getP().getYiGouListData(memberId);
                    }
                }
            }
        }));
    }

    @Override
    public void onDestroy() {
        // After this, bus events no longer reach handlers that touch this fragment's views.
        busDisposables.clear();
        super.onDestroy();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_yi_gou_list;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PYiGouListF newP() {
        return new PYiGouListF();
    }

    /**
     * Receives the list result from the presenter and picks a display state from its code.
     */
    public void getBuyLogListBean(YiGouListBean yiGouListBean) {
        // The spinner is stopped whatever the outcome.
        refreshLayout.setRefreshing(false);
        String code = yiGouListBean.getCode();
        String content = yiGouListBean.getContent();
        // The "type" flag lets code "996" open the dialog only once: it starts true and is then
        // set false. A later "996" fails this test, also fails the "0" test, and falls through to
        // the toast.
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
        } else if ("0".equals(code)) {
            List<YiGouListBean.ObjBean.BuyLogListBean> buyLogListBeans = yiGouListBean.getObj().getBuyLogList();
            // For example, code "0" with zero items shows the empty view, and replaceData still
            // clears the old rows.
            if (buyLogListBeans.size() > 0) {
                loadingLayout.showContent();
            } else {
                loadingLayout.showEmpty();
            }
            yiGouFragmentAdapter.replaceData(buyLogListBeans);
        } else {
            RxToast.showToast(content);
        }
    }

    /**
     * Shows the same error state used for "not logged in", along with its login retry button.
     */
    public void showError() {
        loadingLayout.showError();
    }
}
