/*
 * Turns each bill summary into a title line of total spend and subscription count, plus a note
 * holding the category name.
 */
package com.bravatro.longbao.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vondear.rxtool.RxDataTool;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.AgentBillTitleBean;

import java.util.List;

public class AgentStatDetailAdapter  extends BaseQuickAdapter<AgentBillTitleBean.ObjBean.MonthlyBillsBean.BillInfoBean,BaseViewHolder> {
    public AgentStatDetailAdapter(int layoutResId, @Nullable List<AgentBillTitleBean.ObjBean.MonthlyBillsBean.BillInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentBillTitleBean.ObjBean.MonthlyBillsBean.BillInfoBean item) {
        helper.getLayoutPosition();
        // For a total coin of 12.5 and a count of 3, the title reads 消费金额：¥12.50  订阅数：3次.
        helper.setText(R.id.tv_title,"消费金额："+"¥"+RxDataTool.format2Decimals(""+item.getTotalCoin())+"  订阅数："+item.getCnt()+"次");
        helper.setText(R.id.tv_note,item.getCategoryName());
    }
}
