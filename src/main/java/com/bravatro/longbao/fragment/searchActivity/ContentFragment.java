/*
 * Shows content search results in a pull-to-refresh list inside SearchActivity and sends a tapped
 * row to a player or payment screen. The keyword is first read from the host activity in onAttach
 * and is later replaced by UpdateSearchBean events. A new keyword, a BuyChangeStateModel event,
 * onStart or a swipe refresh each reset paging to page 1 and ask the PContentF presenter for data.
 * The public methods getSearchContent, getPlayBean and getBuyBean take the response beans. The
 * last two depend on currentId, specialId and currentPlayType, which the item click stores just
 * before it sends its request.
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
import com.bravatro.longbao.adapter.SearchContentFragmentAdapter;
import com.bravatro.longbao.bean.BuyChangeStateModel;
import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.bean.SearchContentBean;
import com.bravatro.longbao.bean.UpdateSearchBean;
import com.bravatro.longbao.present.PContentF;
import com.bravatro.longbao.ui.EnsurePayActivity;
import com.bravatro.longbao.ui.MusicPlayActivity;
import com.bravatro.longbao.ui.NewLoginActivity;
import com.bravatro.longbao.ui.SearchActivity;
import com.bravatro.longbao.ui.VideoPlayActivity;
import com.bravatro.longbao.util.RxDialogSureUtil;
import com.bravatro.longbao.util.ViewUtil;

import ezy.ui.layout.LoadingLayout;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ContentFragment extends XFragment<PContentF> {
    @BindView(R.id.rv_special_search)
    RecyclerView rvSpecialSearch;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private SearchContentFragmentAdapter searchSpecialAdapter;
    /**
     * The list handed to the adapter at construction; swipe refresh clears it directly instead of
     * going through the adapter.
     */
    List<SearchContentBean.ObjBean.SpecialListBean.ListBean> listBeans = new ArrayList<>();
    private String keyWords;
    /**
     * Rows shown after the last applied reply. It is compared with the total carried in the
     * reply's value to decide whether paging has ended.
     */
    private int mCurrentCounter = 0;
    /**
     * Only ever set to 1 in this class; it is sent as a string with each search request.
     */
    private int page = 1;
    private String memberId;
    private LoadingLayout loadingLayout;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read once here; the click handler reads its own fresh copy, so a login that happens
        // after initData is still seen at click time.
        memberId = SharedPref.getInstance().getString("memberId", "");
        searchSpecialAdapter = new SearchContentFragmentAdapter(R.layout.item_main_fragment, listBeans);

        rvSpecialSearch.setLayoutManager(new LinearLayoutManager(context));
        rvSpecialSearch.setAdapter(searchSpecialAdapter);
        // Wraps the list in a container that can switch between content, empty and error views.
        // The error view is set up as a not-logged-in prompt whose retry button opens the login
        // screen.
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
                // Counter and page are reset before the request so the reply takes the page-1
                // branch in getSearchContent and replaces the rows instead of appending to them.
                mCurrentCounter = 0;
                page = 1;
                listBeans.clear();
                ViewUtil.showLoading(context, true);
                getP().getSearchContentData(keyWords, page + "");
            }
        });

        searchSpecialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data, so the index matches the row that was
                // actually tapped.
                List<SearchContentBean.ObjBean.SpecialListBean.ListBean> list = searchSpecialAdapter.getData();
                String memberId = SharedPref.getInstance().getString("memberId", "");
                String buyFlag = list.get(position).getBuyFlag();
                String audition = list.get(position).getAudition();
                // Stored in fields because getPlayBean and getBuyBean use them to find the tapped
                // item in the reply and to choose the target screen.
                currentPlayType = list.get(position).getPlayType();
                currentId = list.get(position).getId();
                specialId = list.get(position).getSpecialId();
                // Audition "10A" or "10C" skips both the login check and the purchase check. For
                // example, audition "10C" with an empty memberId still requests the play list.
                if ("10A".equals(audition) || "10C".equals(audition)) {
                    //免费版，只要点击跳转播放页即可
                    ViewUtil.showLoading(context, true);
                    getP().getPlayListData(specialId, memberId);
                } else {
                    // A row that is not free and has no stored memberId opens the login screen,
                    // and no request is sent.
                    if (RxDataTool.isEmpty(memberId)) {
                        Router.newIntent(context)
                                .to(NewLoginActivity.class)
                                .launch();
                    } else {
                        // Buy flag "10A" requests the buy list; any other value, including null,
                        // requests the play list.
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
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Guards the case where initData has not yet created the layout; in that case onStart does
        // nothing.
        if (loadingLayout != null) {
            // An empty keyword shows the empty view, but the request below is still sent.
            if (RxDataTool.isEmpty(keyWords)) {
                loadingLayout.showEmpty();
            }
            page = 1;
            mCurrentCounter = 0;
            // Clears the rows before reloading. With the counter at 0, a reply whose value is "0"
            // ends paging at once and leaves the list empty.
            searchSpecialAdapter.replaceData(new ArrayList<>());
            getP().getSearchContentData(keyWords, page + "");
        }
    }

    private void initEvent() {
        // Each keyword event stores the new keyword and then reloads page 1 in the same way as
        // onStart.
        BusProvider.getBus().toFlowable(UpdateSearchBean.class)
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
                            searchSpecialAdapter.replaceData(new ArrayList<>());
                            getP().getSearchContentData(keyWords, page + "");
                        }
                    }
                });
        // A purchase-state event reloads page 1 with the current keyword. The event's own content
        // is not read.
        BusProvider.getBus().toFlowable(BuyChangeStateModel.class)
                .subscribe(new Consumer<BuyChangeStateModel>() {
                    @Override
                    public void accept(BuyChangeStateModel model) throws Exception {
                        if (loadingLayout != null) {
                            if (RxDataTool.isEmpty(keyWords)) {
                                loadingLayout.showEmpty();
                            }
                            page = 1;
                            mCurrentCounter = 0;
                            searchSpecialAdapter.replaceData(new ArrayList<>());
                            getP().getSearchContentData(keyWords, page + "");
                        }
                    }
                });
    }

    private String currentId;
    private String specialId;
    private String currentPlayType;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_special;
    }

    @Override
    public PContentF newP() {
        return new PContentF();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Takes the initial keyword from the host. Attaching to any activity other than
        // SearchActivity throws ClassCastException here.
        keyWords = ((SearchActivity) activity).getKey();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Stops the refresh spinner and dismisses the loading dialog before looking at the outcome, so
     * both close on success and on failure. Code "0" is success; any other code shows the reply's
     * content as a toast and marks the load as failed.
     */
    public void getSearchContent(SearchContentBean bean) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        ViewUtil.dismissLoading();
        String code = bean.getCode();
        String content = bean.getContent();
        String value = bean.getValue();
        // A successful reply with no rows switches to the empty view, but the paging decision
        // below still runs.
        if ("0".equals(code)) {
            List<SearchContentBean.ObjBean.SpecialListBean.ListBean> list = bean.getObj().getSpecialList().getList();
            if (list.size() > 0) {
                loadingLayout.showContent();
            } else {
                loadingLayout.showEmpty();
            }
            // value must parse as an integer, or parseInt throws. Example: with value "25" and 20
            // items shown, the page is appended and the counter becomes the new adapter size. Once
            // it reaches 25, the next reply ends paging without appending. A page-1 reply replaces
            // the rows, so two page-1 reloads in flight (a player's back and onStart) show it once.
            if (mCurrentCounter >= Integer.parseInt(value)) {
                searchSpecialAdapter.loadMoreEnd();
            } else if (page == 1) {
                searchSpecialAdapter.replaceData(list);
                mCurrentCounter = searchSpecialAdapter.getData().size();
                searchSpecialAdapter.loadMoreComplete();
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


    /**
     * Handles the play-list reply. Code "996" shows a dialog only while the "type" preference is
     * true, then sets it to false. After that, a later "996" reply falls through to the toast
     * branch.
     */
    public void getPlayBean(MusicPlayTitleBean bean) {
        String code = bean.getCode();
        String mag = bean.getContent();
        ViewUtil.dismissLoading();
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
        } else if ("0".equals(code)) {
            List<MusicPlayTitleBean.ObjBean.ResourceListBean> resourceList = bean.getObj().getResourceList();
            // Position defaults to 0 when currentId matches no resource. For example, ids [a, b,
            // c] with currentId b give position 1, while an id that is not in the list opens the
            // first resource.
            int position = 0;
            for (int i = 0; i < resourceList.size(); i++) {
                if (currentId.equals(resourceList.get(i).getId())) {
                    position = i;
                    break;
                }
            }
            //将返回的数据直接传递到下一个页面
            Router router = Router.newIntent(context)
                    .putSerializable("resourceBean", resourceList.get(position))
                    .putString("secondId", specialId)
                    .putString("price", bean.getObj().getPrice())
                    .putInt("buyFlag", bean.getObj().getBuyFlag())
                    .putInt("position", position);
            // Play type "10A" opens the music player; any other value, including null, opens the
            // video player.
            if ("10A".equals(currentPlayType)) {
                router.to(MusicPlayActivity.class)
                        .launch();
            } else {
                router.to(VideoPlayActivity.class)
                        .launch();
            }

        } else {
            RxToast.showToast(mag);
        }
    }

    /**
     * Handles the buy-list reply the same way as getPlayBean, but a success always opens the
     * payment confirmation screen, which also receives the stored play type as currentType.
     */
    public void getBuyBean(MusicPlayTitleBean bean) {
        String code = bean.getCode();
        String mag = bean.getContent();
        ViewUtil.dismissLoading();
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
        } else if ("0".equals(code)) {
            List<MusicPlayTitleBean.ObjBean.ResourceListBean> resourceList = bean.getObj().getResourceList();
            int position = 0;
            for (int i = 0; i < resourceList.size(); i++) {
                if (currentId.equals(resourceList.get(i).getId())) {
                    position = i;
                    break;
                }
            }
            Router.newIntent(context)
                    .putSerializable("resourceBean", resourceList.get(position))
                    .putString("secondId", specialId)
                    .putString("price", bean.getObj().getPrice())
                    .putInt("buyFlag", bean.getObj().getBuyFlag())
                    .putInt("position", position)
                    .putString("currentType", currentPlayType)
                    .to(EnsurePayActivity.class)
                    .launch();
        } else {
            RxToast.showToast(mag);
        }
    }
}
