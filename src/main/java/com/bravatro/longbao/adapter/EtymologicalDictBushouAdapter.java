/*
 * Shows a list of WordsBaseByCharBean names in which only one row, chosen by selectIndex, is
 * highlighted with white text on red; every other row shows black on white. Calling setSelectIndex
 * moves the highlight and redraws all rows.
 */
package com.bravatro.longbao.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.WordsBaseByCharBean;

import java.util.List;

public class EtymologicalDictBushouAdapter extends BaseQuickAdapter<WordsBaseByCharBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted until setSelectIndex is called; an index
     * outside the list highlights no row.
     */
    private int selectIndex = 0;

    public EtymologicalDictBushouAdapter(int layoutResId, @Nullable List<WordsBaseByCharBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WordsBaseByCharBean item) {
        helper.setText(R.id.text, item.getName());

        // Both branches set the text color and the background, so a recycled row never keeps the
        // colors of its earlier position.
        if (selectIndex == helper.getPosition()) {
            helper.setTextColor(R.id.text, mContext.getResources().getColor(R.color.white));
            helper.setBackgroundColor(R.id.textBackColor, mContext.getResources().getColor(R.color.red));
        } else {
            helper.setTextColor(R.id.text, mContext.getResources().getColor(R.color.black));
            helper.setBackgroundColor(R.id.textBackColor, mContext.getResources().getColor(R.color.white));
        }
    }

    /**
     * 所选中
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        // Rebinds every row, because the old highlighted row has to be reset as well as the new
        // one drawn.
        notifyDataSetChanged();
    }
}
