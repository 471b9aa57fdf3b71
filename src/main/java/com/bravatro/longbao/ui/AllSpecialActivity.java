/*
 * Lists resources page by page in a RecyclerView, with pull-to-refresh and load-more both
 * requesting pages through PAllSpecialA and getSpecialAllBean appending each response. Tapping a
 * resource records its play type, id and specialId in fields, then requests either a play list or
 * a buy list, or opens the login screen. getPlayBean and getBuyBean read those fields to find the
 * tapped resource in the returned list and open a music or video player or EnsurePayActivity. Each
 * tap overwrites the fields, so a response is matched against the most recent tap.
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
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.view.RxToast;
import com.bravatro.longbao.R;
import com.bravatro.longbao.adapter.AllSpecialAdapter;
import com.bravatro.longbao.bean.AllSpecialBean;
import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.present.PAllSpecialA;
import com.bravatro.longbao.util.RxDialogSureUtil;
import com.bravatro.longbao.util.ViewUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AllSpecialActivity extends XActivity<PAllSpecialA> {

    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_enlighten_yong_second)
    ImageView iv_enlighten_yong_second;

    private String memberId;
    private AllSpecialAdapter allSpecialAdapter;
    /**
     * The adapter was built on this list, so direct changes to it show once the adapter is
     * notified.
     */
    List<AllSpecialBean.ObjBean.ResourceListBean> listBeans = new ArrayList<>();
    /**
     * Items held after the last successful append, compared with the total the server reports in
     * value.
     */
    private int mCurrentCounter = 0;
    /**
     * Starts at 1, is raised before each load-more request and reset to 1 on refresh.
     */
    private int pageNumber = 1;
    /**
     * Written on each item tap and read later by getPlayBean and getBuyBean.
     */
    private String currentPlayType,currentId,specialId;
    /**
     * Loaded from the first successful page only; refresh does not clear it, so the header image
     * is not reloaded.
     */
    private String categoryPicture;

    @Override
    public void initData(Bundle bundle) {
        ImmersionBar.with(context).statusBarDarkFont(true).init();
        memberId = SharedPref.getInstance().getString("memberId", "");
        allSpecialAdapter = new AllSpecialAdapter(R.layout.item_main_fragment,listBeans);
        rvHistory.setLayoutManager(new LinearLayoutManager(context));
        rvHistory.setAdapter(allSpecialAdapter);
        allSpecialAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                 pageNumber++;
                 getP().getSpecialPopularData(""+pageNumber);

            }
        }, rvHistory);
        // Lets the adapter turn load-more off while its items don't fill the list, so a short list
        // does not request more pages.
        allSpecialAdapter.disableLoadMoreIfNotFullPage();

        allSpecialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<AllSpecialBean.ObjBean.ResourceListBean> data = allSpecialAdapter.getData();
                // The login id is read again on every tap, so a login made after this screen
                // opened is picked up.
                String loginId = SharedPref.getInstance().getString("memberId", "");//本地登录用户的id
                String buyFlag = data.get(position).getBuyFlag();//是否买过
                String audition = data.get(position).getAudition();//所有资源的标识
                currentPlayType = data.get(position).getPlayType();//当前点击的那个类型
                currentId = data.get(position).getId();//资源的id
                specialId = data.get(position).getSpecialId();//专辑的id
                // Example: audition "10A" requests the play list even when loginId is empty; any
                // other audition with an empty loginId opens NewLoginActivity and sends no
                // request, the one path that shows no loading dialog.
                if ("10A".equals(audition) || "10C".equals(audition)) {
                    ViewUtil.showLoading(context, true);
                    getP().getPlayListData(specialId, loginId);
                } else {
                    if (RxDataTool.isEmpty(loginId)) {
                        Router.newIntent(context).to(NewLoginActivity.class).launch();
                    } else {
                        // With a login, buyFlag "10A" asks for the buy list, which leads to
                        // EnsurePayActivity; any other value asks for the play list.
                        if ("10A".equals(buyFlag)) {
                            ViewUtil.showLoading(context, true);
                            getP().getBuyListData(specialId, loginId);
                        } else {
                            // 调取播放接口
                            ViewUtil.showLoading(context, true);
                            getP().getPlayListData(specialId, loginId);
                        }

                    }
                }
            }
        });

        // Requests page 1 once the load-more and click listeners are in place.
        getP().getSpecialPopularData(""+pageNumber);

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.swipe_color));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新操作
                listBeans.clear();
                allSpecialAdapter.notifyDataSetChanged();
                // Page and counter return to their start values before page 1 is requested, or the
                // total check in getSpecialAllBean would end loading at once.
                pageNumber = 1;
                mCurrentCounter = 0;
                getP().getSpecialPopularData(""+pageNumber);
            }
        });
    }

    @Override
    public PAllSpecialA newP() {
        return new PAllSpecialA();
    }

    public void getSpecialAllBean(AllSpecialBean bean){
        // Stops the refresh spinner whatever the response code.
        refreshLayout.setRefreshing(false);
        String code = bean.getCode();
        String content = bean.getContent();
        String value = bean.getValue();
        // The dialog is shown only while the "type" preference is true; setting it false means a
        // later "996" response falls through to the toast and loadMoreFail branch.
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
            return;
        }
        // resourceAll is null when obj is null, though the code "0" branch still reads obj
        // directly.
        List<AllSpecialBean.ObjBean.ResourceListBean> resourceAll = bean.getObj() == null ? null : bean.getObj().getResourceAll();
        if ("0".equals(code)){
            if (RxDataTool.isEmpty(categoryPicture)){
                categoryPicture = bean.getObj().getCategoryPicture();
                ILFactory.getLoader().loadNet(iv_enlighten_yong_second,categoryPicture,null);
            }
            // value is parsed as the total count and throws if it is not numeric. The check runs
            // before adding: with value "25", once the counter reaches 25 the next load-more page
            // is discarded and loadMoreEnd is called.
            if (mCurrentCounter >= Integer.parseInt(value)) {
                allSpecialAdapter.loadMoreEnd();
            }else{
                allSpecialAdapter.addData(resourceAll);
                // The counter is taken from the adapter's full data size after the append, not
                // from the page's size.
                mCurrentCounter = allSpecialAdapter.getData().size();
                allSpecialAdapter.loadMoreComplete();
            }
        }else{
            RxToast.showToast(content);
            allSpecialAdapter.loadMoreFail();
        }

    }

    public void getPlayBean(MusicPlayTitleBean bean){
        String code = bean.getCode();
        String content = bean.getContent();
        // The loading dialog shown by the item tap is closed before the code is checked, so it
        // closes on every outcome.
        ViewUtil.dismissLoading();
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
            return;
        }
        if ("0".equals(code)){
            List<MusicPlayTitleBean.ObjBean.ResourceListBean> resourceList = bean.getObj().getResourceList();
            // Sorted ascending by episode, so the position found below counts in episode order
            // rather than the server's order.
            Collections.sort(resourceList, new Comparator<MusicPlayTitleBean.ObjBean.ResourceListBean>() {
                @Override
                public int compare(MusicPlayTitleBean.ObjBean.ResourceListBean o1, MusicPlayTitleBean.ObjBean.ResourceListBean o2) {
                    if (o1.getResourceEpisode() < o2.getResourceEpisode()) {
                        return -1;
                    } else if (o1.getResourceEpisode() == o2.getResourceEpisode()) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
            });
            // Falls back to 0, the first item after sorting, when no id equals currentId.
            int position = 0 ;
            for (int i = 0; i < resourceList.size() ; i++){
                if (currentId.equals(resourceList.get(i).getId())) {
                    position=i;
                    break;
                }
            }

            Router router = Router.newIntent(context)
                    .putSerializable("resourceBean", (Serializable) resourceList.get(position))
                    .putString("secondId", specialId)
                    .putString("price", bean.getObj().getPrice())
                    .putInt("buyFlag", bean.getObj().getBuyFlag())
                    .putInt("position", position);
            // currentPlayType "10A" opens MusicPlayActivity; every other value opens
            // VideoPlayActivity with the same extras.
            if ("10A".equals(currentPlayType)) {
                router.to(MusicPlayActivity.class).launch();

            }else{
                router.to(VideoPlayActivity.class).launch();
            }

        }else{
            // Other codes only show the server's message; the tapped resource is not opened.
            RxToast.showToast(content);
        }

    }

    public void getBuyBean(MusicPlayTitleBean bean){
        String code = bean.getCode();
        String content = bean.getContent();
        ViewUtil.dismissLoading();
        if (code.equals("996") && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
            return;
        }
        if ("0".equals(code)){
            // Unlike getPlayBean, the list is not sorted, so position follows the server's order.
            List<MusicPlayTitleBean.ObjBean.ResourceListBean> resourceList = bean.getObj().getResourceList();
            int position = 0;
            for (int i = 0 ; i < resourceList.size() ;i++){
                if (currentId.equals(resourceList.get(i).getId())) {
                    position = i;
                    break;
                }
            }

            // Passes currentType instead of secondId, and on code "0" opens EnsurePayActivity
            // whatever the play type.
            Router.newIntent(context)
                    .putSerializable("resourceBean", resourceList.get(position))
                    .putString("price", bean.getObj().getPrice())
                    .putInt("buyFlag", bean.getObj().getBuyFlag())
                    .putInt("position",position)
                    .putString("currentType", currentPlayType)
                    .to(EnsurePayActivity.class)
                    .launch();
        } else{
            RxToast.showToast(content);
        }
    }
    /**
     * ll_back, not the ivBack image, is the view that closes the screen.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_special;
    }
}
