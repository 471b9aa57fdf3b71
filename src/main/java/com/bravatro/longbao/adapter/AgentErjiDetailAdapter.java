/*
 * Fills one row per purchase log with the category name and subheading joined by a dash, the
 * special name, a masked mobile, the purchase day and two coin sums shown with two decimals.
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
 * 二级代理商账单详情列表adapter
 */

public class AgentErjiDetailAdapter  extends BaseQuickAdapter<AgentYiJiBean.ObjBean.BuyLogsBean,BaseViewHolder> {
    public AgentErjiDetailAdapter(int layoutResId, @Nullable List<AgentYiJiBean.ObjBean.BuyLogsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentYiJiBean.ObjBean.BuyLogsBean item) {
        helper.setText(R.id.tv_yi,item.getCategoryName()+" - "+item.getCategorySubheading());
        helper.setText(R.id.tv_er,item.getSpecialName());
        helper.setText(R.id.tv_huiyuan,RxDataTool.hideMobilePhone4(item.getMobile()));
        // Keeps only the first ten characters, such as the date part of a timestamp; payTime must
        // be non-null and at least ten characters long or substring throws.
        helper.setText(R.id.tv_time,item.getPayTime().substring(0,10));
        helper.setText(R.id.tv_real_money, RxDataTool.format2Decimals(""+item.getSumKCion()));
        helper.setText(R.id.tv_virtual_money, RxDataTool.format2Decimals(""+item.getSumGiftCion()));
    }
}
