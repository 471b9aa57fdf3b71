/*
 * Shows the signed-in member's collected resources in a pull-to-refresh list and lets the user
 * delete one entry, delete all of them, or open an entry for playback or purchase. Each action
 * asks the PMyCollectA presenter for data, and the results come back later through
 * getCollectResult, getCollectDeleteResult, getPlayBean and getBuyBean. Because of that gap, the
 * click handlers first store what they need in fields. For a delete this is the row position and
 * clickType; for an open it is the resource id, special id and play type. The callbacks then read
 * those fields to decide what to change or which screen to launch. Every callback treats code
 * "996" the same way: it shows a dialog once, guarded by the "type" preference flag.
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
import com.bravatro.longbao.adapter.MyCollectResourceAdapter;
import com.bravatro.longbao.bean.LoginStateChangeBean;
import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.bean.MyCollectListBean;
import com.bravatro.longbao.bean.SubBean;
import com.bravatro.longbao.present.PMyCollectA;
import com.bravatro.longbao.util.RxDialogSureUtil;
import com.bravatro.longbao.util.ViewUtil;

import ezy.ui.layout.LoadingLayout;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MyCollectActivity extends XActivity<PMyCollectA> {
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    private String memberId;
    private MyCollectResourceAdapter myCollectAdapter;
    /**
     * The adapter is built on this list, and getCollectDeleteResult removes items from it directly
     * before notifying the adapter, so the two must stay the same list.
     */
    List<MyCollectListBean.ObjBean.CollectionListBean> listBeans = new ArrayList<>();
    /**
     * Set by the delete child click and read only when the delete result arrives.
     */
    private int mCurrentClickPosition;
    /**
     * Together with currentId and specialId, this is stored on an item click and read later by
     * getPlayBean and getBuyBean.
     */
    private String currentPlayType;
    private String currentId;
    private String specialId;
    /**
     * 0 at start, 1 for a single-row delete, 2 for delete-all; getCollectDeleteResult clears the
     * whole list for any value other than 1.
     */
    private int clickType = 0;
    private LoadingLayout loadingLayout;

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(context).statusBarDarkFont(true).init();
        memberId = SharedPref.getInstance().getString("memberId", "");

        myCollectAdapter = new MyCollectResourceAdapter(R.layout.item_collect_resource_fragment, listBeans);
        rvHistory.setLayoutManager(new LinearLayoutManager(context));
        rvHistory.setAdapter(myCollectAdapter);

        // Wraps the RecyclerView so one view can switch between content, empty and error states;
        // the error state is used as a not-logged-in prompt whose retry button opens the login
        // screen.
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
        // Reloads with memberId as read at the last onResume; getCollectResult stops the spinner.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getP().getMyCollectData(memberId);
            }
        });


        myCollectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position and clickType are stored before the request because
                // getCollectDeleteResult runs later and needs them to know which row to remove.
                mCurrentClickPosition = position;
                clickType = 1;
                MyCollectListBean.ObjBean.CollectionListBean beanResult = (MyCollectListBean.ObjBean.CollectionListBean) myCollectAdapter.getData().get(position);
                String _specialId = beanResult.getSpecialId();
                int id = view.getId();
                // Only the delete icon is handled; taps on other child views are ignored.
                if (id == R.id.iv_delete) {
                    ViewUtil.showLoading(context, true);
                    getP().getMyCollectDataDelete(memberId, beanResult.getPlayType(), beanResult.getResourceId());
                }
            }
        });
        myCollectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List mData = myCollectAdapter.getData();
                String userId = SharedPref.getInstance().getString("memberId", "");
                String buyFlag = ((MyCollectListBean.ObjBean.CollectionListBean) mData.get(position)).getBuyFlag();
                String audition = ((MyCollectListBean.ObjBean.CollectionListBean) mData.get(position)).getAudition();
                currentPlayType = ((MyCollectListBean.ObjBean.CollectionListBean) mData.get(position)).getPlayType();
                currentId = ((MyCollectListBean.ObjBean.CollectionListBean) mData.get(position)).getId();
                specialId = ((MyCollectListBean.ObjBean.CollectionListBean) mData.get(position)).getSpecialId();
                // Audition "10A" or "10C" loads the playlist even when userId is empty. Otherwise,
                // no login sends the user to log in, and buyFlag "10A" takes the buy path.
                // Example: audition "10B", buyFlag "10A", userId set leads to getBuyListData; the
                // same item with an empty userId opens login instead.
                if ("10A".equals(audition) || "10C".equals(audition)) {
                    ViewUtil.showLoading(context, true);
                    getP().getPlayListData(specialId, userId);
                } else if (RxDataTool.isEmpty(userId)) { //没登陆
                    Router.newIntent(context).to(NewLoginActivity.class).launch();
                } else {
                    if ("10A".equals(buyFlag)) {//购买
                        ViewUtil.showLoading(context, true);
                        getP().getBuyListData(specialId, userId);
                    } else {//试听与收费
                        ViewUtil.showLoading(context, true);
                        getP().getPlayListData(specialId, userId);
                    }
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // memberId is re-read on every resume so a login or logout done on another screen shows
        // here; with no member the login prompt appears and no request is made.
        memberId = SharedPref.getInstance().getString("memberId", "");
        if (RxDataTool.isEmpty(memberId)) {
            loadingLayout.showError();
        }else {
            getP().getMyCollectData(memberId);
        }
    }

    private void initEvent() {
        // On a login state change, the handler shows the login prompt or the empty view based on
        // the stored id, then reloads with that id.
        BusProvider.getBus().toFlowable(LoginStateChangeBean.class).subscribe(new Consumer<LoginStateChangeBean>() {
            @Override
            public void accept(LoginStateChangeBean loginStateChangeBean) throws Exception {
                String userId = SharedPref.getInstance().getString("memberId", "");
                if (loadingLayout != null) {
                    if (RxDataTool.isEmpty(userId)) {
                        loadingLayout.showError();
                    } else {
                        loadingLayout.showEmpty();
                    }

                    getP().getMyCollectData(userId);
                }

            }
        });
    }

    @Override
    public PMyCollectA newP() {
        return new PMyCollectA();
    }

    /**
     * Stops the refresh spinner. The "type" flag defaults to true, so the first "996" shows the
     * dialog and sets it false; any later "996" falls through to the toast branch. On "0" the
     * empty view or the content is shown, then the adapter data is replaced.
     */
    public void getCollectResult(MyCollectListBean bean) {
        refreshLayout.setRefreshing(false);
        String code = bean.getCode();
        String content = bean.getContent();
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
        } else if ("0".equals(code)) {
            List<MyCollectListBean.ObjBean.CollectionListBean> collectionList = bean.getObj().getCollectionList();
            if (collectionList.size() > 0) {
                loadingLayout.showContent();
            } else {
                loadingLayout.showEmpty();
            }

            myCollectAdapter.replaceData(collectionList);
        } else
            RxToast.showToast(content);
    }

    /**
     * Example: clickType 1 at position 2 of 5 rows removes index 2, leaves 4 rows, shows the
     * content and calls notifyItemRemoved(2). clickType 2 clears the list, shows the empty view
     * and refreshes the whole adapter.
     */
    public void getCollectDeleteResult(SubBean bean) {
        ViewUtil.dismissLoading();
        String code = bean.getCode();
        String content = bean.getContent();
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
        } else if ("0".equals(code)) {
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
     * Switches the wrapper to its error state, which here is the not-logged-in prompt with its
     * login retry button.
     */
    public void showError() {
        loadingLayout.showError();
    }


    @OnClick({R.id.iv_back, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_delete:
                ViewUtil.showLoading(context, true);
                clickType = 2;
                // Passes "*" in place of a single resource id; clickType 2 makes the result
                // handler clear every row.
                getP().getMyCollectDataDeleteAll(memberId, "*");
                break;
        }
    }

    public void getPlayBean(MusicPlayTitleBean bean) {
        String code = bean.getCode();
        String content = bean.getContent();
        ViewUtil.dismissLoading();
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
        } else if ("0".equals(code)) {
            List<MusicPlayTitleBean.ObjBean.ResourceListBean> resourceList = bean.getObj().getResourceList();
            // Finds the index of the clicked resource in the returned list. Example: ids [a, b, c]
            // with currentId b gives 1; if there is no match the index stays 0, so the first
            // resource is opened.
            int scort = 0;
            for (int i = 0; i < resourceList.size(); i++) {
                if (currentId.equals(resourceList.get(i).getId())) {
                    scort = i;
                    break;
                }
            }

            Router routerBuilder = Router.newIntent(context).putSerializable("resourceBean", resourceList.get(scort))
                    .putString("secondId", specialId).putString("price", bean.getObj().getPrice())
                    .putInt("buyFlag", bean.getObj().getBuyFlag()).putInt("position", scort);

            // Play type "10A" opens the music player; any other value opens the video player.
            if ("10A".equals(currentPlayType)) {
                routerBuilder.to(MusicPlayActivity.class).launch();
            } else {
                routerBuilder.to(VideoPlayActivity.class).launch();
            }

        } else
            RxToast.showToast(content);
    }

    /**
     * Uses the same index lookup as getPlayBean, but always goes to the payment screen and also
     * passes the play type as "currentType".
     */
    public void getBuyBean(MusicPlayTitleBean bean) {
        String code = bean.getCode();
        String content = bean.getContent();

        ViewUtil.dismissLoading();
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
        } else if ("0".equals(code)) {
            List<MusicPlayTitleBean.ObjBean.ResourceListBean> resourceList = bean.getObj().getResourceList();
            int scort = 0;
            for (int i = 0; i < resourceList.size(); i++) {
                if (currentId.equals(resourceList.get(i).getId())) {
                    scort = i;
                    break;
                }
            }
            Router.newIntent(context).putSerializable("resourceBean", resourceList.get(scort))
                    .putString("secondId", specialId).putString("price", bean.getObj().getPrice())
                    .putInt("buyFlag", bean.getObj().getBuyFlag()).putInt("position", scort)
                    .putString("currentType", currentPlayType).to(EnsurePayActivity.class).launch();
        } else
            RxToast.showToast(content);
    }
}
