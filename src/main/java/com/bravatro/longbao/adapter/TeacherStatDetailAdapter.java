/*
 * Binds per-topic billing stats. Each row shows the amount spent, the subscription count and a
 * numbered topic title. One of three coloured marker views is shown, chosen from the row's
 * position.
 */
package com.bravatro.longbao.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vondear.rxtool.RxDataTool;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.TeacherStatBean;

import java.util.List;

public class TeacherStatDetailAdapter extends BaseQuickAdapter<TeacherStatBean.ObjBean.MonthlyBillsBean.BillInfoBean, BaseViewHolder> {

    public TeacherStatDetailAdapter(int layoutResId, @Nullable List<TeacherStatBean.ObjBean.MonthlyBillsBean.BillInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherStatBean.ObjBean.MonthlyBillsBean.BillInfoBean item) {
        // The layout position drives both the 1-based topic number and the marker choice, so both
        // follow row order rather than any field of the item.
        int position = helper.getLayoutPosition();
        helper.setText(R.id.tv_title, "消费金额：¥" + RxDataTool.format2Decimals(item.getTotalCoin() + "") + "  订阅数：" + item.getCnt()+"次");
        helper.setText(R.id.tv_note, "专题" + (position + 1) + "：" + item.getTitle());
        // position % 3 cycles through the markers, and each branch sets all three views, so
        // exactly one is visible even on recycled rows. For example, position 4 gives 1, shows
        // view_red and labels the row "专题5".
        int i = position % 3;
        if ( i == 0) {
                    helper.setGone(R.id.view_green,true);
                    helper.setGone(R.id.view_red,false);
                    helper.setGone(R.id.view_yellow,false);
        }else if (i == 1){
                    helper.setGone(R.id.view_green,false);
                    helper.setGone(R.id.view_red,true);
                    helper.setGone(R.id.view_yellow,false);
        }else if (i == 2){
                    helper.setGone(R.id.view_green,false);
                    helper.setGone(R.id.view_red,false);
                    helper.setGone(R.id.view_yellow,true);
        }
    }
}
