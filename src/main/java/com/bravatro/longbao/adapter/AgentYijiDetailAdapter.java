/*
 * Fills one row per purchase log with three text levels (category name, subheading and special
 * name) and two coin sums shown with two decimals.
 */
package com.bravatro.longbao.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vondear.rxtool.RxDataTool;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.AgentYiJiBean;

import java.util.List;

/***
 * 一级代理商账单详情列表adapter
 */

public class AgentYijiDetailAdapter extends BaseQuickAdapter<AgentYiJiBean.ObjBean.BuyLogsBean,BaseViewHolder> {
    public AgentYijiDetailAdapter(int layoutResId, @Nullable List<AgentYiJiBean.ObjBean.BuyLogsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentYiJiBean.ObjBean.BuyLogsBean item) {
        // Unlike the second-level adapter, which joins name and subheading in one view, this one
        // puts each level in its own view.
        helper.setText(R.id.tv_yi,item.getCategoryName());
        helper.setText(R.id.tv_er,item.getCategorySubheading());
        helper.setText(R.id.tv_san,item.getSpecialName());
        helper.setText(R.id.tv_real_money, RxDataTool.format2Decimals(""+item.getSumKCion()));
        helper.setText(R.id.tv_virtual_money, RxDataTool.format2Decimals(""+item.getSumGiftCion()));
    }
}
