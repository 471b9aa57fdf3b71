/*
 * Binds each bill entry of a monthly statement to a row showing its date, time, mobile value and
 * two coin amounts. Each amount is turned into text and formatted to two decimals.
 */
package com.bravatro.longbao.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vondear.rxtool.RxDataTool;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.TeacherBillDetailBean;

import java.util.List;

/**
 * 描述　：已结算详情adapter
 */
public class TeacherBillDetailAdapter extends BaseQuickAdapter<TeacherBillDetailBean.ObjBean.MonthlyBillsBean.BillListBean, BaseViewHolder> {

    public TeacherBillDetailAdapter(int layoutResId, @Nullable List<TeacherBillDetailBean.ObjBean.MonthlyBillsBean.BillListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherBillDetailBean.ObjBean.MonthlyBillsBean.BillListBean item) {
        helper.setText(R.id.tv_year,item.getCtDate());
        helper.setText(R.id.tv_time,item.getCtTime());
        // Concatenating with "" turns the value into a String, so the CharSequence overload of
        // setText is used whatever the getter's type. The two coin values are converted the same
        // way before RxDataTool.format2Decimals.
        helper.setText(R.id.tv_num,item.getMMobile()+"");
        helper.setText(R.id.tv_real_money,RxDataTool.format2Decimals(item.getKCoin()+""));
        helper.setText(R.id.tv_virtual_money,RxDataTool.format2Decimals(item.getGiftCoin()+""));

    }
}
