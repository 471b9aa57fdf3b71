/*
 * Builds the level-2 agent screen in initData. It finds the summary views, wires back and detail
 * navigation, requests this month's summary from the presenter and sets up three tab pages. The
 * request is answered later through getErJiInfo, which fills the summary views or shows an error.
 * Tabs and pages are tied by position: tab i selects page i, and swiping between pages is switched
 * off.
 */
package com.bravatro.longbao.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.barlibrary.ImmersionBar;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.view.RxToast;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.AgentYiJiBean;
import com.bravatro.longbao.bean.TabEntity;
import com.bravatro.longbao.fragment.agentDetail.AgentBillFragment;
import com.bravatro.longbao.fragment.agentDetail.AgentStatFragment;
import com.bravatro.longbao.fragment.agentDetail.QRCodeFragment;
import com.bravatro.longbao.present.PAgentErjiA;
import com.bravatro.longbao.util.RxDialogSureUtil;
import com.bravatro.longbao.util.ViewUtil;
import com.bravatro.longbao.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级代理商界面: this month's summary from getErJiAgent on top (a tap opens the month-by-month
 * AgentErJiDetailActivity), and below it the agent's bill, statistics and QR code as tabs, the
 * way TeacherDetailActivity hosts the teacher pages.
 */
public class AgentErJiActivity extends XActivity<PAgentErjiA> {

    private NoScrollViewPager vpHome;
    private CommonTabLayout tl1;
    private TextView tvSelectMonth;
    private TextView tvDaiyongming;
    private TextView tvRealAllMoney;
    private TextView tvYingfaMoney;
    private TextView tvTichengBili;

    /**
     * initVp reads mTitles, mIconUnselectIds and mIconSelectIds with the same index, so the three
     * arrays must keep the same length and the same order as the pages in fragmentList.
     */
    private String[] mTitles = {"账单", "统计", "二维码"};

    private int[] mIconUnselectIds = {
            R.mipmap.iv_bill, R.mipmap.iv_stat, R.mipmap.iv_my_knowledge};
    private int[] mIconSelectIds = {
            R.mipmap.iv_bill, R.mipmap.iv_stat, R.mipmap.iv_my_knowledge};

    /**
     * Filled by initVp; calling it a second time would append the tabs again, and the pages in
     * fragmentList as well.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private XFragmentAdapter adapter;     //页面适配器
    List<Fragment> fragmentList = new ArrayList<Fragment>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_erji;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //沉浸式状态栏
        ImmersionBar.with(context).statusBarDarkFont(true).init();
        vpHome = findViewById(R.id.vp_home);
        tl1 = findViewById(R.id.tl_1);
        tvSelectMonth = findViewById(R.id.tv_select_month);
        tvDaiyongming = findViewById(R.id.tv_daiyongming);
        tvRealAllMoney = findViewById(R.id.tv_real_all_money);
        tvYingfaMoney = findViewById(R.id.tv_yingfa_money);
        tvTichengBili = findViewById(R.id.tv_ticheng_bili);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //进入二级代理商按月明细界面
        findViewById(R.id.ll_erji_summary).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.newIntent(context).to(AgentErJiDetailActivity.class).launch();
            }
        });

        // The summary request goes out before the pages exist; its answer only touches the summary
        // views.
        getCurrentMonth();
        initVp();
    }

    /**
     * Shows the month zero-padded and requests it unpadded, as the other agent screens do.
     */
    @SuppressLint("SetTextI18n")
    private void getCurrentMonth() {
        int year = Kits.Date.getYear(System.currentTimeMillis());
        int month = Kits.Date.getMonth(System.currentTimeMillis());
        // Only the text is padded: month 3 shows as year-03 but is requested as year-3, while
        // month 11 is the same in both.
        if (month < 10) {
            tvSelectMonth.setText(year + "-0" + month);
        } else {
            tvSelectMonth.setText(year + "-" + month);
        }
        getP().getErJiAgent(year + "-" + month);
    }

    private void initVp() {
        // These page indexes must match the tab positions passed to setCurrentItem.
        fragmentList.add(new AgentBillFragment());
        fragmentList.add(new AgentStatFragment());
        fragmentList.add(new QRCodeFragment());

        // The adapter is made once and gets no titles; the labels come from mTitles through the
        // tab bar.
        if (adapter == null) {
            adapter = new XFragmentAdapter(getSupportFragmentManager(), fragmentList, null);
        }

        vpHome.setAdapter(adapter);
        // Swiping is turned off, so only a tab tap changes the page, and the selected tab and the
        // page cannot drift apart.
        vpHome.setNoScroll(true);
        // Keeps all three pages alive instead of rebuilding them when the tab changes.
        vpHome.setOffscreenPageLimit(3);

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        tl1.setTabData(mTabEntities);

        tl1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpHome.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Presenter callback with this month's level-2 summary. "996" shows the one-time dialog, "0"
     * fills the summary, anything else shows the server's message.
     */
    @SuppressLint("SetTextI18n")
    public void getErJiInfo(AgentYiJiBean bean) {
        // Closes the loading indicator, whatever the code.
        ViewUtil.dismissLoading();
        String code = bean.getCode();
        // The dialog shows only while the stored "type" flag is true, which is also its value when
        // never stored. The flag is set to false right away, so later "996" answers fall through
        // to the toast branch.
        if ("996".equals(code) && SharedPref.getInstance().getBoolean("type", true)) {
            RxDialogSureUtil.showLoading(context);
            SharedPref.getInstance().putBoolean("type", false);
        } else if ("0".equals(code) && bean.getObj() != null) {
            AgentYiJiBean.ObjBean obj = bean.getObj();
            if (obj.getAgentName() != null) {
                tvDaiyongming.setText(obj.getAgentName());
            }
            // getAllSumKCoin is turned into a string before format2Decimals, while
            // getAllShouldMoney is passed as it is.
            tvRealAllMoney.setText("真实币消费汇总：￥" + RxDataTool.format2Decimals(obj.getAllSumKCoin() + ""));
            tvYingfaMoney.setText("应发金额：￥" + RxDataTool.format2Decimals(obj.getAllShouldMoney()));
            // The rate is appended without formatting.
            tvTichengBili.setText("提成比例：真实币消费额的" + obj.getAgentTwoNum());
        } else {
            RxToast.showToast(bean.getContent() + "");
        }
    }

    @Override
    public PAgentErjiA newP() {
        return new PAgentErjiA();
    }
}
