/*
 * Shows the stored member's collected items in a pull-to-refresh list, and lets the user delete
 * one item or all of them, or open an item for playback or payment. initData sets up the list, a
 * LoadingLayout wrapper and the listeners. It asks the presenter from getP() for data only when a
 * memberId is stored, and two bus subscriptions re-read memberId and reload on login or refresh
 * events. The public handlers lower down take the response beans; the 996 responses and the shared
 * "type" preference make them show a one-time dialog. Click listeners store the position,
 * clickType, play type and ids in fields that those handlers read later, so each handler acts on
 * the most recent click.
 */
package com.bravatro.longbao.fragment.yiGouFragment;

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
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.view.RxToast;
import com.bravatro.longbao.R;
import com.bravatro.longbao.adapter.MyCollectResourceAdapter;
import com.bravatro.longbao.bean.LoginStateChangeBean;
import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.bean.MyCollectListBean;
import com.bravatro.longbao.bean.SubBean;
import com.bravatro.longbao.bean.YiGouRefreshBean;
import com.bravatro.longbao.present.PMyCollectF;
import com.bravatro.longbao.ui.EnsurePayActivity;
import com.bravatro.longbao.ui.MusicPlayActivity;
import com.bravatro.longbao.ui.NewLoginActivity;
import com.bravatro.longbao.ui.VideoPlayActivity;
import com.bravatro.longbao.util.RxDialogSureUtil;
import com.bravatro.longbao.util.ViewUtil;

import ezy.ui.layout.LoadingLayout;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MyCollectFragment extends XFragment<PMyCollectF> {
    private MyCollectResourceAdapter myCollectAdapter;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    /**
     * The list handed to the adapter in initData; getCollectDeleteResult removes from or clears
     * this list directly, then notifies the adapter.
     */
    List<MyCollectListBean.ObjBean.CollectionListBean> listBeans = new ArrayList<>();
    /**
     * Read from SharedPref with "" as the default, so an empty string is the logged-out state that
     * every check below tests; both bus handlers read it again.
     */
    private String memberId;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private LoadingLayout loadingLayout;
    /**
     * Adapter position of the last delete-icon tap; getCollectDeleteResult uses it to remove that
     * row and notify its removal.
     */
    private int mCurrentClickPosition;
    /**
     * 1 after a single-item delete tap, 2 after the delete-all tap; getCollectDeleteResult removes
     * one row for 1 and clears the list for any other value, including the initial 0.
     */
    private int clickType = 0;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * These three are set on each item click and read later by getPlayBean and getBuyBean, so
     * those handlers describe the item tapped most recently.
     */
    private String currentPlayType;
    private String currentId;
    private String specialId;
    /**
     * Holds both bus subscriptions so that onDestroy can drop them together.
     */
    private final CompositeDisposable busDisposables = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_collect;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(context)
                .statusBarDarkFont(true)
                .init();
        memberId = SharedPref.getInstance().getString("memberId", "");
        myCollectAdapter = new MyCollectResourceAdapter(R.layout.item_collect_resource_fragment, listBeans);
        rvHistory.setLayoutManager(new LinearLayoutManager(context));
        rvHistory.setAdapter(myCollectAdapter);
        // The wrap has to happen before the bus subscriptions and the first request, because their
        // handlers call showError, showEmpty and showContent on this field.
        loadingLayout = LoadingLayout.wrap(rvHistory);
        loadingLayout.setErrorImage(R.mipmap.iv_empty_unlogin);
        loadingLayout.setRetryText("请先登录");
        loadingLayout.setErrorText("您还未登录");
        // Here the error state stands for "not logged in", so its retry button opens the login
        // screen instead of repeating a request.
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(context).to(NewLoginActivity.class).launch();
            }
        });
        loadingLayout.setEmpty(R.layout.view_nodata_empty);

        // Without a stored memberId no request is sent, and the not-logged-in view stays up.
        if (RxDataTool.isEmpty(memberId)) {
            loadingLayout.showError();
        } else {
            getP().getMyCollectData(memberId);
        }

        initEvent();
        initRefresh();
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.swipe_color));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When logged out no response will come back to stop the spinner, so it is stopped
                // here; otherwise getCollectResult or showError stops it.
                if (RxDataTool.isEmpty(memberId)) {
                    refreshLayout.setRefreshing(false);
                } else {
                    getP().getMyCollectData(memberId);
                }
            }
        });

        //删除操作  在里面的onItemChildClick做对应操作
        myCollectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mCurrentClickPosition = position;
                clickType = 1;
                MyCollectListBean.ObjBean.CollectionListBean currentResourceList = (MyCollectListBean.ObjBean.CollectionListBean) myCollectAdapter.getData().get(position);
                currentResourceList.getSpecialId();
                // Only the delete icon sends a request; taps on other child views still record the
                // position and set clickType to 1, but send nothing.
                if (view.getId() == R.id.iv_delete) {
                    ViewUtil.showLoading(context, true);
                    getP().getMyCollectDataDelete(memberId, currentResourceList.getPlayType(), currentResourceList.getResourceId());
                }
            }
        });

        myCollectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<MyCollectListBean.ObjBean.CollectionListBean> data = myCollectAdapter.getData();
                // Reads memberId again from the store rather than using the field, so the login
                // check reflects the current stored value.
                String currentMemberId = SharedPref.getInstance().getString("memberId", "");
                //购买标识
                String buyList = data.get(position).getBuyFlag();
                //试听标识
                String auditionFlag = data.get(position).getAudition();
                currentPlayType = data.get(position).getPlayType();
                currentId = data.get(position).getId();
                specialId = data.get(position).getSpecialId();

                // Items whose audition flag is 10A or 10C are fetched for playback with no login
                // check; for example, audition "10C" with an empty store still calls
                // getPlayListData with "" as the member id.
                if ("10A".equals(auditionFlag) || "10C".equals(auditionFlag)) {
                    //试听专辑
                    ViewUtil.showLoading(context, true);
                    getP().getPlayListData(specialId, currentMemberId);
                } else {
                    // Every other item needs a login: logged-in users go to the buy request when
                    // the buy flag is 10A, and to the play request otherwise.
                    if (RxDataTool.isEmpty(currentMemberId)) {
                        Router.newIntent(context).to(NewLoginActivity.class).launch();
                    } else {
                        if ("10A".equals(buyList)) {
                            ViewUtil.showLoading(context, true);
                            getP().getBuyListData(specialId, currentMemberId);
                        } else {
                            ViewUtil.showLoading(context, true);
                            getP().getPlayListData(specialId, currentMemberId);
                        }
                    }
                }
            }
        });
    }

    //登录操作后，页面数据刷新
    private void initEvent() {
        // On each login-state event memberId is read again. Logged out shows the error view;
        // logged in shows the empty view as a placeholder until getCollectResult replaces it.
        Flowable<LoginStateChangeBean> flowable = BusProvider.getBus().toFlowable(LoginStateChangeBean.class);
        busDisposables.add(flowable.subscribe(new Consumer<LoginStateChangeBean>() {
            @Override
            public void accept(LoginStateChangeBean loginStateChangeBean) throws Exception {
                memberId = SharedPref.getInstance().getString("memberId", "");
                if (loadingLayout != null) {
                    if (RxDataTool.isEmpty(memberId)) {
                        loadingLayout.showError();
                    } else {
                        loadingLayout.showEmpty();
                        getP().getMyCollectData(memberId);
                    }
                }
            }
        }));
    }

    /**
     * Same reload logic as initEvent, triggered by refresh events instead of login changes.
     */
    private void initRefresh() {
        Flowable<YiGouRefreshBean> flowable1 = BusProvider.getBus().toFlowable(YiGouRefreshBean.class);
        busDisposables.add(flowable1.subscribe(new Consumer<YiGouRefreshBean>() {
            @Override
            public void accept(YiGouRefreshBean yiGouRefreshBean) throws Exception {
                memberId = SharedPref.getInstance().getString("memberId", "");
                if (loadingLayout != null) {
                    if (RxDataTool.isEmpty(memberId)) {
                        loadingLayout.showError();
                    } else {
                        loadingLayout.showEmpty();
                        getP().getMyCollectData(memberId);
                    }
                }
            }
        }));
    }

    @Override
    public PMyCollectF newP() {
        return new PMyCollectF();
    }

    @Override
    public void onDestroy() {
        // Disposing both subscriptions stops bus events from reaching this fragment's views after
        // it is destroyed.
        busDisposables.clear();
        super.onDestroy();
    }


    public void getCollectResult(MyCollectListBean dataBean) {
        // The spinner is stopped before any code check, so it ends even for failed or 996
        // responses.
        refreshLayout.setRefreshing(false);

        String code = dataBean.getCode();
        String content = dataBean.getContent();

        // The dialog shows only while the "type" preference is true (default true), and then sets
        // it false. Example: the first 996 shows the dialog, and a second 996 falls through to the
        // toast of its content text.
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
            return;
        }
        if ("0".equals(code)) {
            List<MyCollectListBean.ObjBean.CollectionListBean> collectionList = dataBean.getObj().getCollectionList();
            // The empty or content view is chosen by list size, and replaceData runs in both cases
            // so the adapter receives the new list.
            if (collectionList.size() > 0) {
                loadingLayout.showContent();
            } else {
                loadingLayout.showEmpty();
            }
            myCollectAdapter.replaceData(collectionList);
        } else {
            RxToast.showToast(content);
        }
    }

    public void getCollectDeleteResult(SubBean dataBean) {
        ViewUtil.dismissLoading();
        String code = dataBean.getCode();
        String content = dataBean.getContent();

        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
            return;
        }
        if ("0".equals(code)) {
            // clickType decides the edit. For example, with 5 rows and a delete tap at position 2,
            // clickType 1 leaves 4 rows and the content view; after delete-all the list is cleared
            // to 0 and the empty view shows.
            if (clickType == 1) {
                listBeans.remove(mCurrentClickPosition);
            } else {
                listBeans.clear();
            }
            if (listBeans.size() > 0) {
                loadingLayout.showContent();
            } else {
                loadingLayout.showEmpty();
            }
            // A single removal is notified by position so only that row changes; clearing the list
            // needs a full data-set notification.
            if (clickType == 1) {
                myCollectAdapter.notifyItemRemoved(mCurrentClickPosition);
            } else {
                myCollectAdapter.notifyDataSetChanged();
            }
        } else {
            RxToast.showToast(content);
        }
    }

    /**
     * Stops the spinner, and shows the not-logged-in view only when memberId is empty; for a
     * logged-in member the current view stays as it is.
     */
    public void showError() {
        refreshLayout.setRefreshing(false);
        if (RxDataTool.isEmpty(memberId)) {
            loadingLayout.showError();
        }
    }


    @OnClick(R.id.tv_delete)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_delete) {
            ViewUtil.showLoading(context, true);
            // clickType is set to 2 before the request so that the delete result clears the whole
            // list; "*" goes in the argument slot where a single delete passes the play type.
            clickType = 2;
            getP().getMyCollectDataDeleteAll(memberId, "*");
        }
    }


    public void getPlayBean(MusicPlayTitleBean musicPlayTitleBean) {
        String code = musicPlayTitleBean.getCode();
        String content = musicPlayTitleBean.getContent();
        ViewUtil.dismissLoading();

        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
            return;
        }
        if ("0".equals(code)) {
            List<MusicPlayTitleBean.ObjBean.ResourceListBean> resourceList = musicPlayTitleBean.getObj().getResourceList();
            int currentPosition = 0;
            // Finds the tapped item's id in the returned list. For example, ids [a, b, c] with
            // currentId b give position 1; if nothing matches, the position stays 0.
            for (int i = 0; i < resourceList.size(); i++) {
                String id = resourceList.get(i).getId();
                if (currentId.equals(id)) {
                    currentPosition = i;
                    break;
                }
            }


            Router router = Router.newIntent(context)
                    .putSerializable("resourceBean", resourceList.get(currentPosition))
                    .putString("secondId", specialId)
                    .putString("price", musicPlayTitleBean.getObj().getPrice())
                    .putInt("buyFlag", musicPlayTitleBean.getObj().getBuyFlag())
                    .putInt("position", currentPosition);
            // The extras are collected once, then the play type picks the screen: 10A opens
            // MusicPlayActivity, and any other value opens VideoPlayActivity.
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
     * Uses the same id lookup as getPlayBean, but always opens EnsurePayActivity and also passes
     * the stored play type as currentType.
     */
    public void getBuyBean(MusicPlayTitleBean musicPlayTitleBean) {
        String code = musicPlayTitleBean.getCode();
        String content = musicPlayTitleBean.getContent();
        ViewUtil.dismissLoading();

        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
            return;
        }
        if ("0".equals(code)) {
            List<MusicPlayTitleBean.ObjBean.ResourceListBean> resourceList = musicPlayTitleBean.getObj().getResourceList();
            int currentPosition = 0;
            for (int i = 0; i < resourceList.size(); i++) {
                String id = resourceList.get(i).getId();
                if (currentId.equals(id)) {
                    currentPosition = i;
                    break;
                }
            }

            Router.newIntent(context)
                    .putSerializable("resourceBean", resourceList.get(currentPosition))
                    .putString("secondId", specialId)
                    .putString("price", musicPlayTitleBean.getObj().getPrice())
                    .putInt("buyFlag", musicPlayTitleBean.getObj().getBuyFlag())
                    .putInt("position", currentPosition)
                    .putString("currentType", currentPlayType)
                    .to(EnsurePayActivity.class)
                    .launch();
        } else {
            RxToast.showToast(content);
        }
    }
}
