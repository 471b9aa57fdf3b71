/*
 * Fills each row's single text view with the item's name, with no image, state or click handling
 * bound.
 */
package com.bravatro.longbao.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.WordsListByDrawBean;

import java.util.List;

/**
 * 基础字源adapter
 */

public class BasicFontSourceAdapter extends BaseQuickAdapter<WordsListByDrawBean,BaseViewHolder> {
    public BasicFontSourceAdapter(int layoutResId, @Nullable List<WordsListByDrawBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WordsListByDrawBean item) {
        helper.setText(R.id.text,item.getName());
    }
}
