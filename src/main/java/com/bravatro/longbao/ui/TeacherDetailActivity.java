/*
 * Shows a screen with two pages, one from TeacherBillFragment and one from TeacherStatFragment,
 * selected through a tab bar. initData sets a dark-font status bar, then calls initVp, which fills
 * the pager and the tab bar so that tab positions match the fragment order. It also makes the back
 * button finish the activity.
 */
package com.bravatro.longbao.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.barlibrary.ImmersionBar;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.TabEntity;
import com.bravatro.longbao.fragment.teacherDetail.TeacherBillFragment;
import com.bravatro.longbao.fragment.teacherDetail.TeacherStatFragment;
import com.bravatro.longbao.present.PTeacherDetailA;
import com.bravatro.longbao.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class TeacherDetailActivity extends XActivity<PTeacherDetailA> {
    @BindView(R.id.vp_home)
    NoScrollViewPager vpHome;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tl_1)
    CommonTabLayout tl1;

    /**
     * Tab titles. mIconSelectIds and mIconUnselectIds are read at the same index, so all three
     * arrays must have the same length.
     */
    private String[] mTitles = {"账单", "统计"};

    private int[] mIconUnselectIds = {
            R.mipmap.iv_bill, R.mipmap.iv_stat};
    private int[] mIconSelectIds = {
            R.mipmap.iv_bill, R.mipmap.iv_stat};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private XFragmentAdapter adapter;     //页面适配器


    List<Fragment> fragmentList = new ArrayList<Fragment>();



    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //沉浸式状态栏
        ImmersionBar.with(context).statusBarDarkFont(true).init();

        initVp();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }


    /**
     * Called once from initData. Each call appends both fragments and both tab entries to the
     * lists, so the lists grow with every call.
     */
    private void initVp() {


        fragmentList.add(new TeacherBillFragment());
        fragmentList.add(new TeacherStatFragment());


        if (adapter == null) {
            adapter = new XFragmentAdapter(getSupportFragmentManager(), fragmentList, null);
        }

        vpHome.setAdapter(adapter);
        vpHome.setNoScroll(true);
        // With two fragments, an offscreen limit of 3 keeps both pages attached, so switching tabs
        // does not recreate either fragment.
        vpHome.setOffscreenPageLimit(3);

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        tl1.setTabData(mTabEntities);

        tl1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab position i selects fragment i, because fragmentList and mTabEntities are
                // filled in the same order.
                vpHome.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PTeacherDetailA newP() {
        return new PTeacherDetailA();
    }
}
