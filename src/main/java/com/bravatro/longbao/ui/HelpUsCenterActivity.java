/*
 * Shows the help centre as a two-column grid of five fixed topic cards, and the back icon closes
 * the screen. Each card is built from a title, a short subtitle and an icon resource. initData
 * attaches the adapter to listBeans, fills the list, and then hands the complete list to the
 * adapter.
 */
package com.bravatro.longbao.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.bravatro.longbao.R;
import com.bravatro.longbao.adapter.HelpUsCenterAdapter;
import com.bravatro.longbao.bean.HelpUsCenterBean;
import com.bravatro.longbao.present.PHelpUsCenterA;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助中心
 */
public class HelpUsCenterActivity extends XActivity<PHelpUsCenterA> {

    private HelpUsCenterAdapter helpUsCenterAdapter;
    List<HelpUsCenterBean> listBeans = new ArrayList<>();

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_help_us)
    RecyclerView rvHelpUs;

    @Override
    public void initData(Bundle savedInstanceState) {
        helpUsCenterAdapter = new HelpUsCenterAdapter(R.layout.item_help_us, listBeans);
        // Two spans per row, so the five cards lay out as rows of 2, 2 and 1.
        rvHelpUs.setLayoutManager(new GridLayoutManager(context,2));
        rvHelpUs.setAdapter(helpUsCenterAdapter);
        // The cards appear in the order they are added here.
        listBeans.add(new HelpUsCenterBean("账号问题", "登陆、绑定、密码", R.mipmap.iv_wode_select));
        listBeans.add(new HelpUsCenterBean("充值问题", "充值、余额、使用", R.mipmap.iv_my_account));
        listBeans.add(new HelpUsCenterBean("发票问题", "开票须知、申请开票", R.mipmap.iv_fapiao));
        listBeans.add(new HelpUsCenterBean("播放问题", "设置、权限、顺序", R.mipmap.iv_my_recent_play));
        listBeans.add(new HelpUsCenterBean("联系我们", "欢迎提出宝贵建议", R.mipmap.iv_my_knowledge));
        // The list is filled after the adapter is attached, so this call gives the adapter the
        // complete five-card list.
        helpUsCenterAdapter.replaceData(listBeans);
    }

    @Override
    public PHelpUsCenterA newP() {
        return new PHelpUsCenterA();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_us_center;
    }

    @OnClick({R.id.iv_back, R.id.rv_help_us})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rv_help_us:
                break;
        }
    }
}
