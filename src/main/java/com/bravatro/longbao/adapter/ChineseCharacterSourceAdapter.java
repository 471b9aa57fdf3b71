/*
 * Lists chapters as text buttons and highlights the one at selectIndex with white text on red,
 * drawing the others as black on white. setSelectIndex stores a new position and rebinds every row
 * so the old highlight is cleared.
 */
package com.bravatro.longbao.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.SYmBean;

import java.util.List;

/**
 * 汉字溯源adapter
 */

public class ChineseCharacterSourceAdapter extends BaseQuickAdapter<SYmBean, BaseViewHolder> {

    //标识当前选择了哪一个章节
    private int selectIndex = 0;

    /**
     * 这里需要传入布局id
     *
     * @param layoutResId The layout resource id of each item.
     * @param data        the item data
     */
    public ChineseCharacterSourceAdapter(int layoutResId, @Nullable List<SYmBean> data) {
        super(layoutResId, data);
    }


    //数据加载
    @Override
    protected void convert(BaseViewHolder holder, SYmBean item) {
        holder.setText(R.id.text, item.getName());
        // 根据点击的位置不同，动态变化button的背景色和字体颜色
        if (selectIndex == holder.getPosition()) {
            holder.setTextColor(R.id.text, mContext.getResources().getColor(R.color.white));
            holder.setBackgroundColor(R.id.textBackColor, mContext.getResources().getColor(R.color.red));
        } else {
            holder.setTextColor(R.id.text, mContext.getResources().getColor(R.color.black));
            holder.setBackgroundColor(R.id.textBackColor, mContext.getResources().getColor(R.color.white));
        }
    }

    /**
     * 更新点击的button
     *
     * @param position list当中被点击的下标
     */
    public void setSelectIndex(int position) {
        selectIndex = position;
        // A full refresh is needed because both the old and the new selected rows must be rebound;
        // no range check is done, so a position outside the list highlights nothing.
        notifyDataSetChanged();
    }
}
