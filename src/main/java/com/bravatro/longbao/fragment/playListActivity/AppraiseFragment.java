/*
 * Shows a paged list of evaluations for the item whose id comes from the hosting PlayListActivity,
 * and lets a logged-in member toggle a like on one row. The presenter loads pages and hands each
 * response to getEvaluateBean, which appends rows until the loaded count reaches the server's
 * total. Like clicks go out through getEvaMessageData and return in getEvaMessageResult, which
 * patches the clicked row using the position and status saved at click time. Pull-to-refresh and
 * an UpdateAppraise bus event both reset the list, pageNumber and mCurrentCounter before reloading
 * page 1.
 */
package com.bravatro.longbao.fragment.playListActivity;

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
import com.bravatro.longbao.adapter.AppraiseAdapter;
import com.bravatro.longbao.bean.AllSpecialEvaluateCountBean;
import com.bravatro.longbao.bean.EvaluateBean;
import com.bravatro.longbao.bean.SubBean;
import com.bravatro.longbao.bean.UpdateAppraise;
import com.bravatro.longbao.present.PAppraiseF;
import com.bravatro.longbao.ui.NewLoginActivity;
import com.bravatro.longbao.ui.PlayListActivity;
import com.bravatro.longbao.util.RxDialogSureUtil;
import com.bravatro.longbao.util.Utils;
import com.bravatro.longbao.util.ViewUtil;
import com.bravatro.longbao.widget.MyRxdialogSure;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class AppraiseFragment extends XFragment<PAppraiseF> {

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rv_appraise)
    RecyclerView rvAppraise;
    private AppraiseAdapter appraiseAdapter;
    /**
     * Shared with the adapter by reference, so clearing it and then notifying the adapter empties
     * the visible list.
     */
    List<EvaluateBean.ObjBean.EvaluateListBean> listBeans = new ArrayList<>();
    private String specialId;
    /**
     * Pages are 1-based: load-more increments this before requesting, and refresh or update resets
     * it to 1.
     */
    private int pageNumber = 1;
    private String memberId;
    /**
     * Saved on every child click and read later by getEvaMessageResult to find the row to patch.
     */
    private int currentClickPosition;
    /**
     * Number of rows held after the last append, compared against the server total to decide when
     * paging ends.
     */
    private int mCurrentCounter = 0;
    /**
     * Like status of the clicked row before the request, which decides whether the result adds or
     * removes a like.
     */
    private String currentLikeStatus;
    private Disposable updateDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_appraise;
    }

    @Override
    public PAppraiseF newP() {
        return new PAppraiseF();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        memberId = SharedPref.getInstance().getString("memberId", "");
        appraiseAdapter = new AppraiseAdapter(R.layout.item_video_play, listBeans);
        rvAppraise.setLayoutManager(new LinearLayoutManager(context));
        rvAppraise.setAdapter(appraiseAdapter);
        appraiseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                currentClickPosition = i;
                if (view.getId() == R.id.iv_appraise_likeStatus) {
                    // Re-read at click time so that a login completed after initData is picked up.
                    memberId = SharedPref.getInstance().getString("memberId", "");
                    if (RxDataTool.isEmpty(memberId)) {
                        MyRxdialogSure myRxdialogSure = new MyRxdialogSure(context);
                        myRxdialogSure.getTitleView().setVisibility(View.GONE);
                        myRxdialogSure.getContentView().setText("您还未登录，请先登录");
                        myRxdialogSure.getSureView().setText("去登录");
                        myRxdialogSure.setSureListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                Router.newIntent(context).to(NewLoginActivity.class).launch();
                                myRxdialogSure.dismiss();
                            }
                        });
                        myRxdialogSure.show();
                    } else {
                        // The request is sent only when Utils.isFastClick returns true; otherwise
                        // the click is ignored.
                        if (Utils.isFastClick()) {
                            EvaluateBean.ObjBean.EvaluateListBean item = appraiseAdapter.getItem(i);
                            // Captured before the request because the response does not say which
                            // way the like went.
                            currentLikeStatus = item.getLikeStatus();
                            ViewUtil.showLoading(context, true);
                            getP().getEvaMessageData(item.getId(), memberId);
                        }
                    }
                }
            }
        });
        appraiseAdapter.setEmptyView(View.inflate(context, R.layout.view_nodata_empty, null));
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.swipe_color));
        appraiseAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is bumped before the request, so page 2 is the first page asked
                // for by scrolling.
                pageNumber++;
                getP().getEvaluateData(specialId, pageNumber + "");
            }
        }, rvAppraise);
        //当不足一页时隐藏加载更多
        appraiseAdapter.disableLoadMoreIfNotFullPage();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clear and notify before resetting counters so the old rows vanish while page 1
                // reloads.
                listBeans.clear();
                appraiseAdapter.notifyDataSetChanged();
                pageNumber = 1;
                mCurrentCounter = 0;
                getP().getEvaluateData(specialId, pageNumber + "");
            }
        });
        initEvent();
        initUpdateEvent();
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(this.context);
        // The cast throws ClassCastException if this fragment is attached to any activity other
        // than PlayListActivity.
        PlayListActivity activity = (PlayListActivity) context;
        specialId = activity.getSecondId();
        // Requests page 1 directly, matching pageNumber's starting value.
        getP().getEvaluateData(specialId, 1 + "");
    }

    private void initUpdateEvent() {
        // Kept in a field so onDestroy can dispose it; each UpdateAppraise post repeats the
        // refresh reset.
        updateDisposable = BusProvider.getBus().toFlowable(UpdateAppraise.class).subscribe(new Consumer<UpdateAppraise>() {
            @Override
            public void accept(UpdateAppraise updateAppraise) throws Exception {
                listBeans.clear();
                appraiseAdapter.notifyDataSetChanged();
                pageNumber = 1;
                mCurrentCounter = 0;
                getP().getEvaluateData(specialId, pageNumber + "");
            }
        });
    }

    @Override
    public void onDestroy() {
        if (updateDisposable != null) {
            updateDisposable.dispose();
        }
        super.onDestroy();
    }

    private void initEvent() {
    }

    public void getEvaluateBean(EvaluateBean evaluateBean) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        String code = evaluateBean.getCode();
        String content = evaluateBean.getContent();
        // Code "996" shows the dialog only while the "type" flag is true and then clears it, so a
        // later "996" falls to the else branch and, not being "0", shows a toast.
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
        } else {
            String value = evaluateBean.getValue();
            if ("0".equals(code)) {
                List<EvaluateBean.ObjBean.EvaluateListBean> evaluateList = evaluateBean.getObj().getEvaluateList();
                // The response value carries the total count as a string; a non-numeric value
                // makes parseInt throw NumberFormatException.
                int worksCount = Integer.parseInt(value);
                // The check runs before appending, e.g. with a total of 25 and 20 rows held, the
                // next page is appended and the counter becomes 25; the response after that ends
                // paging and its rows are not added.
                if (mCurrentCounter >= worksCount) {
                    appraiseAdapter.loadMoreEnd();
                } else {
                    appraiseAdapter.addData(evaluateList);
                    mCurrentCounter = appraiseAdapter.getData().size();
                    appraiseAdapter.loadMoreComplete();
                    // Other listeners receive the total evaluation count through the bus.
                    BusProvider.getBus().post(new AllSpecialEvaluateCountBean(value));
                }
            } else {
                RxToast.showToast(content);
            }
        }
    }

    //点赞返回结果
    public void getEvaMessageResult(SubBean subBean) {
        ViewUtil.dismissLoading();
        String code = subBean.getCode();
        String content = subBean.getContent();
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
        } else {
            if ("0".equals(code)) {
                // Reads whatever row is at the position saved on the last click.
                EvaluateBean.ObjBean.EvaluateListBean evaluateListBean = appraiseAdapter.getItem(currentClickPosition);
                int likenum = Integer.parseInt(evaluateListBean.getLikenum());
                // For example status "0" with likenum "5" becomes status "1" and "6"; any other
                // status becomes "0" and the count drops by one.
                if ("0".equals(currentLikeStatus)) {
                    evaluateListBean.setLikeStatus("1");
                    evaluateListBean.setLikenum("" + (likenum + 1));
                } else {
                    evaluateListBean.setLikeStatus("0");
                    evaluateListBean.setLikenum("" + (likenum - 1));
                }
                // Redraws only the changed row instead of the whole list.
                appraiseAdapter.notifyItemChanged(currentClickPosition);
            } else {
                RxToast.showToast(content);
            }
        }
    }

}
