/*
 * Fills one row per bill entry: date and time go in as given, mobile and special name as text, and
 * the two coin amounts are shown with two decimals.
 */
package com.bravatro.longbao.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vondear.rxtool.RxDataTool;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.AgentBillDetailBean;

import java.util.List;

/***
 * 历史账单详情列表adapter
 */

public class AgentBillDetailAdapter extends BaseQuickAdapter<AgentBillDetailBean.ObjBean.MonthlyBillsBean.BillListBean,BaseViewHolder> {
    public AgentBillDetailAdapter(int layoutResId, @Nullable List<AgentBillDetailBean.ObjBean.MonthlyBillsBean.BillListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentBillDetailBean.ObjBean.MonthlyBillsBean.BillListBean item) {
        helper.setText(R.id.tv_year,item.getCtDate());
        helper.setText(R.id.tv_time,item.getCtTime());
        // Concatenating with an empty string turns the value into text, so a null shows as the
        // word null instead of failing.
        helper.setText(R.id.tv_num,""+item.getMMobile());
        helper.setText(R.id.tv_order_info,""+item.getSpecialName());
        // Each coin value is passed to format2Decimals as its string form.
        helper.setText(R.id.tv_real_money, RxDataTool.format2Decimals(""+item.getKCoin()));
        helper.setText(R.id.tv_virtual_money, RxDataTool.format2Decimals(""+item.getGiftCoin()));
    }
}
