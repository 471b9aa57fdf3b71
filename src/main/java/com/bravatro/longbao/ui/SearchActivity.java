/*
 * Search screen. initData wires back, the search button and the keyboard's search key, then initVp
 * creates three result fragments in a ViewPager tied to a CommonTabLayout. A search hides the
 * keyboard and posts UpdateSearchBean with the current keyword on the bus, and the fragments
 * listen for that event. getKey is public so the fragments can read the keyword themselves.
 */
package com.bravatro.longbao.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.barlibrary.ImmersionBar;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.TabEntity;
import com.bravatro.longbao.bean.UpdateSearchBean;
import com.bravatro.longbao.fragment.searchActivity.ContentFragment;
import com.bravatro.longbao.fragment.searchActivity.SpecialFragment;
import com.bravatro.longbao.fragment.searchActivity.UserFragment;
import com.bravatro.longbao.present.PSearchA;

import java.util.ArrayList;
import java.util.List;

/**
 * Search screen: a keyword box over three result tabs (content, specials, anchors). The tabs read
 * the starting keyword through getKey() and reload on each UpdateSearchBean.
 */
public class SearchActivity extends XActivity<PSearchA> {

    private EditText etSearch;
    private ViewPager vpSearch;
    private CommonTabLayout tlSearch;

    /**
     * Titles, fragments and tab entries are matched by index, so the order here must follow the
     * order of the fragments in initVp.
     */
    private String[] mTitles = {"内容", "专题", "主播"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private XFragmentAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(context).keyboardEnable(true).statusBarDarkFont(true).init();
        etSearch = findViewById(R.id.et_search);
        vpSearch = findViewById(R.id.vp_search);
        tlSearch = findViewById(R.id.tl_search);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returning true consumes only the search action; other editor actions keep their
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        initVp();
    }

    private void initVp() {
        fragmentList.add(new ContentFragment());
        fragmentList.add(new SpecialFragment());
        fragmentList.add(new UserFragment());
        // XFragmentAdapter takes the fragment list and titles; a page's position is its index in
        // fragmentList.
        adapter = new XFragmentAdapter(getSupportFragmentManager(), fragmentList, mTitles);
        vpSearch.setAdapter(adapter);
        // A limit of 3 keeps all three pages created, so each tab is attached when a search event
        // is posted, not only the visible one.
        vpSearch.setOffscreenPageLimit(3);

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        tlSearch.setTabData(mTabEntities);
        // This listener and the page listener below keep the tab strip and the pager on the same
        // index, whether the user taps a tab or swipes.
        tlSearch.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpSearch.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vpSearch.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tlSearch.setCurrentTab(position);
            }
        });
    }

    /**
     * Every tab that is already attached reloads from page 1 with the new keyword.
     */
    private void search() {
        KeyboardUtils.hideSoftInput(this);
        // The keyword is read when the event is built, so an empty box posts "".
        BusProvider.getBus().post(new UpdateSearchBean(getKey()));
    }

    /**
     * The keyword as typed now, trimmed; an empty box gives "".
     */
    public String getKey() {
        // Guards calls that come before initData has bound the box.
        if (etSearch == null) {
            return "";
        }
        return etSearch.getText().toString().trim();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public PSearchA newP() {
        return new PSearchA();
    }
}
