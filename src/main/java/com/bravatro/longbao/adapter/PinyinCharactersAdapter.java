/*
 * Shows each WordsListByFirstBean as a single text row holding its name; the adapter keeps no
 * state and registers no clicks.
 */
package com.bravatro.longbao.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.WordsListByFirstBean;

import java.util.List;

public class PinyinCharactersAdapter extends BaseQuickAdapter<WordsListByFirstBean, BaseViewHolder> {

    public PinyinCharactersAdapter(int layoutResId, @Nullable List<WordsListByFirstBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WordsListByFirstBean item) {
        helper.setText(R.id.text, item.getName());
    }
}
