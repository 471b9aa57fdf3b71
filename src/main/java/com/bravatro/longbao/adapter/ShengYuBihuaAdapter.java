/*
 * Binds each WordsListByPartBean to a row whose only filled view, text, shows the item's name.
 */
package com.bravatro.longbao.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.WordsListByPartBean;

import java.util.List;

/**
 * 描述　：圣语笔画筛选adapter
 */
public class ShengYuBihuaAdapter extends BaseQuickAdapter<WordsListByPartBean ,BaseViewHolder> {
    /**
     * Passes the row layout id and the backing list, which may be null, straight to
     * BaseQuickAdapter.
     */
    public ShengYuBihuaAdapter(int layoutResId, @Nullable List<WordsListByPartBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WordsListByPartBean item) {
        helper.setText(R.id.text,item.getName());
    }

}
