/*
 * Binds each OfficialWordsBean to a row whose only filled view, text, shows the item's name.
 */
package com.bravatro.longbao.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.OfficialWordsBean;

import java.util.List;

/**
 * 描述　：专家留言
 */
public class SourceExpertsWordsAdapter extends BaseQuickAdapter<OfficialWordsBean ,BaseViewHolder> {
    /**
     * Passes the row layout id and the backing list, which may be null, straight to
     * BaseQuickAdapter.
     */
    public SourceExpertsWordsAdapter(int layoutResId, @Nullable List<OfficialWordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OfficialWordsBean item) {
        helper.setText(R.id.text,item.getName());
    }
}
