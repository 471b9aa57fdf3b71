/*
 * Hosts four child pages (purchases, recent plays, downloads, favourites) in a pager that cannot
 * be swiped, kept in step with an icon tab bar. A tab tap moves the pager. An
 * UpdateDownClickShowBean event from the bus moves both the pager and the tab bar to a page named
 * by its tag.
 */
package com.bravatro.longbao.fragment.mainActivity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.TabEntity;
import com.bravatro.longbao.bean.UpdateDownClickShowBean;
import com.bravatro.longbao.fragment.yiGouFragment.MyCollectFragment;
import com.bravatro.longbao.fragment.yiGouFragment.YiGouDownloadFragment;
import com.bravatro.longbao.fragment.yiGouFragment.YiGouHistoryFragment;
import com.bravatro.longbao.fragment.yiGouFragment.YiGouListFragment;
import com.bravatro.longbao.present.PYiGouF;
import com.bravatro.longbao.widget.NoScrollViewPager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class YiGouFragment extends XFragment<PYiGouF> {

    /**
     * Index i in the titles and the two icon arrays must match the order fragments are added in
     * initVp.
     */
    private String[] mTitles = {"我的购买", "最近播放", "我的下载", "我的收藏"};
    @BindView(R.id.tl_yigou)
    @NonNull
    CommonTabLayout tlYigou;
    @BindView(R.id.vp_home)
    @NonNull
    NoScrollViewPager vpHome;
    private int[] mIconUnselectIds = {R.mipmap.iv_yigou_buy_unselect, R.mipmap.iv_yigou_recent_play_unselect,
            R.mipmap.iv_yigou_download_unselect, R.mipmap.iv_yigou_collect_unselect};
    private int[] mIconSelectIds = {R.mipmap.iv_yigou_buy_select, R.mipmap.iv_yigou_recent_play_select,
            R.mipmap.iv_yigou_download_select, R.mipmap.iv_yigou_collect_select};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    List<Fragment> fragmentList = new ArrayList<>();
    private XFragmentAdapter adapter;

    @Override
    public PYiGouF newP() {
        return new PYiGouF();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        initVp();

        initEvent();
        // Runs after initVp because the title views only exist once setTabData has built the tabs.
        for (int i = 0; i < mTitles.length; i++) {

            ScreenAdapterTools.getInstance().loadView(tlYigou.getTitleView(i));

        }

    }


    /**
     * Maps the event tag to a page: "download" → 2, "recentlyPlay" → 1, "myBuy" → 0. Other tags
     * are ignored, so the favourites page cannot be chosen this way.
     */
    private void initEvent() {
        BusProvider.getBus()
                .toFlowable(UpdateDownClickShowBean.class)
                .subscribe(new Consumer<UpdateDownClickShowBean>() {
                    @Override
                    public void accept(UpdateDownClickShowBean bean) throws Exception {
                        String tagClick = bean.getTagClick();
                        if ("download".equals(tagClick)) {
                            // The pager has no listener back to the tab bar, so both must be set
                            // for the highlight to match the page.
                            vpHome.setCurrentItem(2);
                            tlYigou.setCurrentTab(2);
                        } else if ("recentlyPlay".equals(tagClick)) {
                            vpHome.setCurrentItem(1);
                            tlYigou.setCurrentTab(1);
                        } else if ("myBuy".equals(tagClick)) {
                            vpHome.setCurrentItem(0);
                            tlYigou.setCurrentTab(0);
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_yi_gou;
    }

    private void initVp() {

        fragmentList.add(new YiGouListFragment());//我的购买
        fragmentList.add(new YiGouHistoryFragment());//最近播放
        fragmentList.add(new YiGouDownloadFragment());//我的下载
        fragmentList.add(new MyCollectFragment());//我的收藏

        if (adapter == null) {
            adapter = new XFragmentAdapter(getChildFragmentManager(), fragmentList, null);
        }

        vpHome.setAdapter(adapter);

        // Swiping is turned off, so only tab taps and bus events change the page.
        vpHome.setNoScroll(true);

        // With four pages, a limit of 3 keeps every child fragment alive while switching tabs.
        vpHome.setOffscreenPageLimit(3);

        for (int i = 0; i < mTitles.length; i++) {
            // TabEntity takes the selected icon before the unselected one.
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tlYigou.setTabData(mTabEntities);

        tlYigou.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpHome.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


    }


}
