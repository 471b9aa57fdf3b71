/*
 * Shows special search results in a pull-to-refresh list. Tapping a row opens PlayListActivity
 * with that row's id, name, subheading, price, image URL and buy flag. The keyword comes from the
 * host activity in onAttach and then from UpdateSearchBean events. Each event or swipe refresh
 * resets the counter and page and asks the PSpecialF presenter for data. getSearchSpecial takes
 * the reply and appends rows until the reported total is reached. The bus subscription is held in
 * searchDisposable and ended in onDestroy.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.view.RxToast;
import com.bravatro.longbao.R;
import com.bravatro.longbao.adapter.SearchSpecialFragmentAdapter;
import com.bravatro.longbao.bean.SearchSpecialBean;
import com.bravatro.longbao.bean.UpdateSearchBean;
import com.bravatro.longbao.present.PSpecialF;
import com.bravatro.longbao.ui.NewLoginActivity;
import com.bravatro.longbao.ui.PlayListActivity;
import com.bravatro.longbao.ui.SearchActivity;
import com.bravatro.longbao.util.ViewUtil;

import ezy.ui.layout.LoadingLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SpecialFragment extends XFragment<PSpecialF> {
    @BindView(R.id.rv_special_search)
    RecyclerView rvSpecialSearch;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private SearchSpecialFragmentAdapter searchSpecialAdapter;
    List<SearchSpecialBean.ObjBean.SpecialListBean.ListBean> listBeans = new ArrayList<>();
    private String keyWords;
    /**
     * Rows shown after the last applied reply. It is compared with the reply's value total to stop
     * paging.
     */
    private int mCurrentCounter = 0;
    private int page = 1;
    private String memberId;
    private LoadingLayout loadingLayout;
    /**
     * Kept so onDestroy can end the keyword subscription. It is set to null after disposal, so a
     * second onDestroy skips it.
     */
    private Disposable searchDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_special;
    }

    @Override
    public PSpecialF newP() {
        return new PSpecialF();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        memberId = SharedPref.getInstance().getString("memberId", "");
        searchSpecialAdapter = new SearchSpecialFragmentAdapter(R.layout.item_yigou_fragment, listBeans);

        rvSpecialSearch.setLayoutManager(new LinearLayoutManager(context));
        rvSpecialSearch.setAdapter(searchSpecialAdapter);
        // Wraps the list so it can switch between content, empty and a not-logged-in error view
        // whose retry button opens the login screen.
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
        searchSpecialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every extra comes from listBeans at the tapped index. The adapter's data is not
                // used here.
                Router.newIntent(context)
                        .putString("secondId", listBeans.get(position).getId())
                        .putString("specialName", listBeans.get(position).getSpecialName())
                        .putString("specialNote", listBeans.get(position).getSpecialSubheading())
                        .putString("specialPrice", listBeans.get(position).getPrice())
                        .putString("specialUrl", listBeans.get(position).getImageUrl())
                        .putString("buyFlag", listBeans.get(position).getBuyFlag())
                        .putInt("position", position)
                        .to(PlayListActivity.class)
                        .launch();
            }
        });
        initEvent();

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.swipe_color));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets the counter so the next reply is appended. This path empties listBeans
                // directly, while the keyword event empties the adapter with replaceData.
                mCurrentCounter = 0;
                page = 1;
                listBeans.clear();
                ViewUtil.showLoading(context, true);
                getP().getSearchSpecialData(keyWords, page + "");
            }
        });
    }

    private void initEvent() {
        searchDisposable = BusProvider.getBus().toFlowable(UpdateSearchBean.class)
                .subscribe(new Consumer<UpdateSearchBean>() {
                    @Override
                    public void accept(UpdateSearchBean model) throws Exception {
                        // The new keyword replaces the one read in onAttach and is reused by later
                        // swipe refreshes.
                        keyWords = model.getKeyWords();
                        if (loadingLayout != null) {
                            if (RxDataTool.isEmpty(keyWords)) {
                                loadingLayout.showEmpty();
                            }
                            page = 1;
                            mCurrentCounter = 0;
                            // The rows must be emptied here because getSearchSpecial never
                            // replaces rows; it only appends.
                            searchSpecialAdapter.replaceData(new ArrayList<>());
                            getP().getSearchSpecialData(keyWords, page + "");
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
        if (searchDisposable != null) {
            searchDisposable.dispose();
            searchDisposable = null;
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
     * Closes the refresh spinner and the loading dialog before checking the code. Code "0" is
     * success; any other code shows the content as a toast and marks the load as failed. Unlike
     * ContentFragment, there is no page-1 branch: any reply below the total is appended.
     */
    public void getSearchSpecial(SearchSpecialBean bean) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        ViewUtil.dismissLoading();
        String code = bean.getCode();
        String content = bean.getContent();
        String value = bean.getValue();
        if ("0".equals(code)) {
            List<SearchSpecialBean.ObjBean.SpecialListBean.ListBean> list = bean.getObj().getSpecialList().getList();
            // A reply with no rows shows the empty view, and the paging decision still runs after
            // it.
            if (list.size() > 0) {
                loadingLayout.showContent();
            } else {
                loadingLayout.showEmpty();
            }
            // value must parse as an integer. Example: value "12" with a counter of 0 appends the
            // rows and sets the counter to the adapter size. Once the counter reaches 12, the next
            // reply only ends paging.
            if (mCurrentCounter >= Integer.parseInt(value)) {
                searchSpecialAdapter.loadMoreEnd();
            } else {
                searchSpecialAdapter.addData(list);
                mCurrentCounter = searchSpecialAdapter.getData().size();
                searchSpecialAdapter.loadMoreComplete();
            }

        } else {
            RxToast.showToast(content);
            searchSpecialAdapter.loadMoreFail();
        }

    }
}
