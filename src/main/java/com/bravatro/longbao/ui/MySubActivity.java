/*
 * Shows the signed-in member's subscription list in a pull-to-refresh RecyclerView and lets the
 * user delete single entries or all of them. The member id is read from SharedPref on every
 * resume. Without an id, the LoadingLayout shows a login prompt. With one, the presenter fetches
 * the list and calls back getCollectResult, which fills the adapter. Deletes also go through the
 * presenter and return to getCollectDeleteResult, which relies on clickType and
 * mCurrentClickPosition, set just before the request, to decide whether to remove one row or empty
 * the list.
 */
package com.bravatro.longbao.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.view.RxToast;
import com.bravatro.longbao.R;
import com.bravatro.longbao.adapter.MySubAdapter;
import com.bravatro.longbao.bean.LoginStateChangeBean;
import com.bravatro.longbao.bean.MySubListBean;
import com.bravatro.longbao.bean.SubBean;
import com.bravatro.longbao.present.PMySubA;
import com.bravatro.longbao.util.RxDialogSureUtil;
import com.bravatro.longbao.util.ViewUtil;

import ezy.ui.layout.LoadingLayout;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MySubActivity extends XActivity<PMySubA> {


    /**
     * Backing list handed to the adapter in initData; item clicks and the delete result read and
     * edit it by position.
     */
    List<MySubListBean.ObjBean.SubListBean> listBeans = new ArrayList<>();
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private MySubAdapter myCollectAdapter;
    private String memberId;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Row index of the last delete tap, read back when the delete result arrives.
     */
    private int mCurrentClickPosition;
    private LoadingLayout loadingLayout;
    /**
     * 1 for a single-row delete, 2 for delete-all; getCollectDeleteResult uses it to decide
     * between removing one entry and clearing the list.
     */
    private int clickType = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(context).statusBarDarkFont(true).init();

        memberId = SharedPref.getInstance().getString("memberId", "");

        myCollectAdapter = new MySubAdapter(R.layout.item_collect_fragment, listBeans);

        rvHistory.setLayoutManager(new LinearLayoutManager(context));
        rvHistory.setAdapter(myCollectAdapter);

        // The wrapped RecyclerView is swapped in place for error, empty or content views; the
        // error state serves as the not-logged-in screen, and its retry button opens the login
        // screen rather than reloading.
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

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.swipe_color));

        // A pull refresh reuses the memberId cached at the last resume, so it does not notice a
        // login change made since then.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getP().getMySubData(memberId);
            }
        });

        myCollectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Position and type are stored before the request because the result callback
                // receives only the server response.
                clickType = 1;
                mCurrentClickPosition = position;
                String specialId = myCollectAdapter.getData().get(position).getSpecialId();
                switch (view.getId()) {
                    case R.id.iv_delete:
                        ViewUtil.showLoading(context, true);
                        getP().getMySubDataDelete(memberId, specialId);
                        break;
                }

            }
        });

        myCollectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads the tapped row from listBeans by position and passes its fields as
                    // string extras to PlayListActivity.
                    Router.newIntent(context)
                        .putString("secondId",listBeans.get(position).getSpecialId())
                            .putString("specialName",listBeans.get(position).getSpecialName())
                            .putString("specialNote",listBeans.get(position).getSpecialSubheading())
                            .putString("specialPrice",listBeans.get(position).getPrice())
                            .putString("specialUrl",listBeans.get(position).getImageUrl())
                            .putString("buyFlag",listBeans.get(position).getBuyFlag())
                            .putInt("position",position)
                            .to(PlayListActivity.class)
                            .launch();

            }
        });



    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again here, not only in initData, so that coming back from the login screen with a
        // newly stored id loads the list.
        memberId = SharedPref.getInstance().getString("memberId", "");
        if (RxDataTool.isEmpty(memberId)) {
            loadingLayout.showError();
        } else {
            getP().getMySubData(memberId);
        }
    }


    private void initEvent() {
        BusProvider.getBus().toFlowable(LoginStateChangeBean.class)
                .subscribe(new Consumer<LoginStateChangeBean>() {
                    @Override
                    public void accept(LoginStateChangeBean loginStateChangeBean) throws Exception {
                        String memberId = SharedPref.getInstance().getString("memberId", "");
                        if (loadingLayout != null) {
                            if (RxDataTool.isEmpty(memberId)) {
                                loadingLayout.showError();
                            } else {
                                loadingLayout.showEmpty();
                            }
                            getP().getMySubData(memberId);
                        }
                    }
                });
    }

    @Override
    public PMySubA newP() {
        return new PMySubA();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_sub;
    }

    public void getCollectResult(MySubListBean bean) {
        // The refresh spinner is stopped first so it ends on every outcome, including the early
        // return below.
        refreshLayout.setRefreshing(false);
        String code = bean.getCode();
        String content = bean.getContent();
        boolean typeTag = SharedPref.getInstance().getBoolean("type", true);
        // When the code is "996" and the "type" flag is still true, a dialog is shown and the flag
        // set to false, so this branch runs once; later "996" responses fall through to the toast.
        if ("996".equals(code) && typeTag) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
            return;
        }

        List<MySubListBean.ObjBean.SubListBean> subList = bean.getObj() == null ? null : bean.getObj().getSubList();
        // Only code "0" counts as success; any other code shows the server's content text as a
        // toast and leaves the current rows untouched.
        if ("0".equals(code)) {
            if (subList.size() > 0) {
                loadingLayout.showContent();
            } else {
                loadingLayout.showEmpty();
            }
            // replaceData swaps the adapter's rows for the fetched sublist once the matching state
            // view has been chosen.
            myCollectAdapter.replaceData(subList);
        } else {
            RxToast.showToast(content);
        }
    }

    public void getCollectDeleteResult(SubBean bean) {
        // The loading dialog opened by the delete tap is dismissed before any branch, including
        // the early return.
        ViewUtil.dismissLoading();
        String code = bean.getCode();
        String content = bean.getContent();
        boolean typeTag = SharedPref.getInstance().getBoolean("type", true);
        if (code.equals("996") && typeTag) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
            return;
        }

        if ("0".equals(code)) {
            // Example: with three rows and a tap on position 1, that row is removed and two
            // remain, so content stays shown and the adapter animates removal at 1; removing the
            // only row leaves size 0 and shows the empty layout without notifying the adapter.
            if (clickType == 1) {
                listBeans.remove(mCurrentClickPosition);
            } else {
                // Delete-all empties the list, so the size check below always picks the empty
                // layout.
                listBeans.clear();
            }
            if (listBeans.size() > 0) {
                loadingLayout.showContent();
                myCollectAdapter.notifyItemRemoved(mCurrentClickPosition);
            } else {
                loadingLayout.showEmpty();
            }
        } else
            RxToast.showToast(content);
    }

    public void showError() {
        loadingLayout.showError();
    }

    /**
     * Back closes the screen; tv_delete sends "*" as the id and sets clickType to 2, so a
     * successful result clears the whole list.
     */
    @OnClick({R.id.iv_back, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_delete:
                ViewUtil.showLoading(context, true);
                clickType = 2;
                getP().getMySubDataDelete(memberId, "*");
                break;
        }
    }
}
