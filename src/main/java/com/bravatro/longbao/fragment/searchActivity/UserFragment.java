/*
 * Shows user search results in a pull-to-refresh list. The keyword comes from the host activity in
 * onAttach and then from UpdateSearchBean events. Each event or swipe refresh resets the counter
 * and page and asks the PUserF presenter for data, and getSearchUser appends the reply's rows
 * until the reported total is reached. The adapter has no item click listener. The bus
 * subscription is held in searchDisposable and disposed in onDestroy.
 */
package com.bravatro.longbao.fragment.searchActivity;

import android.app.Activity;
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
import com.bravatro.longbao.adapter.SearchUserFragmentAdapter;
import com.bravatro.longbao.bean.SearchUserBean;
import com.bravatro.longbao.bean.UpdateSearchBean;
import com.bravatro.longbao.present.PUserF;
import com.bravatro.longbao.ui.NewLoginActivity;
import com.bravatro.longbao.ui.SearchActivity;
import com.bravatro.longbao.util.ViewUtil;

import ezy.ui.layout.LoadingLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class UserFragment extends XFragment<PUserF> {


    @BindView(R.id.rv_special_search)
    RecyclerView rvSpecialSearch;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private SearchUserFragmentAdapter searchUserFragmentAdapter;
    List<SearchUserBean.ObjBean.UserListBean.ListBean> listBeans = new ArrayList<>();
    private String keyWords;
    /**
     * Rows shown after the last applied reply. It is compared with the total in the reply's value.
     */
    private int mCurrentCounter = 0;
    private int page = 1;
    private String memberId;
    private LoadingLayout loadingLayout;
    /**
     * Holds the keyword subscription so onDestroy can end it. Unlike SpecialFragment, it is not
     * cleared to null afterwards.
     */
    private Disposable searchDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_special;
    }

    @Override
    public PUserF newP() {
        return new PUserF();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        memberId = SharedPref.getInstance().getString("memberId", "");
        searchUserFragmentAdapter = new SearchUserFragmentAdapter(R.layout.item_user_fragment, listBeans);
        rvSpecialSearch.setLayoutManager(new LinearLayoutManager(context));
        rvSpecialSearch.setAdapter(searchUserFragmentAdapter);
        // Wraps the list for content, empty and not-logged-in error views; the error view's retry
        // button opens the login screen.
        loadingLayout = LoadingLayout.wrap(rvSpecialSearch);
        loadingLayout.setErrorImage(R.mipmap.iv_empty_unlogin);
        loadingLayout.setRetryText("请先登录");
        loadingLayout.setErrorText("您还未登录");
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(context)
                        .to(NewLoginActivity.class)
                        .launch();
            }
        });
        loadingLayout.setEmpty(R.layout.view_nodata_empty);

        initEvent();
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.swipe_color));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The counter is reset so the next reply is appended from an empty count;
                // listBeans is cleared directly before the request.
                mCurrentCounter = 0;
                page = 1;
                listBeans.clear();
                ViewUtil.showLoading(context, true);
                getP().getSearchUserData(keyWords, page + "");
            }
        });
    }

    private void initEvent() {
        searchDisposable = BusProvider.getBus().toFlowable(UpdateSearchBean.class)
                .subscribe(new Consumer<UpdateSearchBean>() {
                    @Override
                    public void accept(UpdateSearchBean model) throws Exception {
                        keyWords = model.getKeyWords();
                        if (loadingLayout != null) {
                            if (RxDataTool.isEmpty(keyWords)) {
                                loadingLayout.showEmpty();
                            }
                            page = 1;
                            mCurrentCounter = 0;
                            // Empties the adapter first because getSearchUser only ever appends
                            // rows.
                            searchUserFragmentAdapter.replaceData(new ArrayList<>());
                            getP().getSearchUserData(keyWords, page + "");
                        }
                    }
                });
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onDestroy() {
        // The isDisposed check skips disposal when the subscription has already ended.
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Initial keyword from the host. Attaching to any activity other than SearchActivity
        // throws ClassCastException.
        keyWords = ((SearchActivity) activity).getKey();
    }

    /**
     * Closes the spinner and the loading dialog whatever the outcome. Code "0" is success; any
     * other code shows the content as a toast and marks the load as failed.
     */
    public void getSearchUser(SearchUserBean bean) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        ViewUtil.dismissLoading();
        String code = bean.getCode();
        String content = bean.getContent();
        String value = bean.getValue();
        if ("0".equals(code)) {
            // The user rows are read through the getSpecialList accessor of this bean.
            List<SearchUserBean.ObjBean.UserListBean.ListBean> list = bean.getObj().getSpecialList().getList();
            if (list.size() > 0) {
                loadingLayout.showContent();
            } else {
                loadingLayout.showEmpty();
            }
            // value must parse as an integer. Example: value "0" ends paging at once with no rows
            // added, while value "8" with a counter of 3 appends the rows and sets the counter to
            // the new adapter size.
            if (mCurrentCounter >= Integer.parseInt(value)) {
                searchUserFragmentAdapter.loadMoreEnd();
            } else {
                searchUserFragmentAdapter.addData(list);
                mCurrentCounter = searchUserFragmentAdapter.getData().size();
                searchUserFragmentAdapter.loadMoreComplete();
            }

        } else {
            RxToast.showToast(content);
            searchUserFragmentAdapter.loadMoreFail();
        }

    }
}
