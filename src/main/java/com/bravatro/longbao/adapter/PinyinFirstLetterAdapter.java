/*
 * Lists first-level pinyin entries and highlights at most one row, the one whose position equals
 * selectIndex, with white text on red; every other row gets black on white. setSelectIndex changes
 * the index and rebinds the whole list.
 */
package com.bravatro.longbao.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.WordsBaseByFirstBean;

import java.util.List;

/**
 * 描述：一级 拼音 适配器
 */
public class PinyinFirstLetterAdapter extends BaseQuickAdapter<WordsBaseByFirstBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private int selectIndex = 0;

    public PinyinFirstLetterAdapter(int layoutResId, @Nullable List<WordsBaseByFirstBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WordsBaseByFirstBean item) {
        helper.setText(R.id.text, item.getName());

        if (selectIndex == helper.getPosition()) {
            helper.setTextColor(R.id.text, mContext.getResources().getColor(R.color.white));
            helper.setBackgroundColor(R.id.textBackColor, mContext.getResources().getColor(R.color.red));
        } else {
            helper.setTextColor(R.id.text, mContext.getResources().getColor(R.color.black));
            helper.setBackgroundColor(R.id.textBackColor, mContext.getResources().getColor(R.color.white));
        }
    }

    public void setSelectIndex(int position) {
        selectIndex = position;
        // A full refresh is needed because both the previously highlighted row and the newly
        // highlighted row must be rebound.
        notifyDataSetChanged();
    }
}
