/*
 * Fills each row with the item name and its cover image loaded with rounded corners.
 */
package com.bravatro.longbao.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.WordsListByBaseTypeBean;

import java.util.List;

/**
 * 基础字源adapter
 */

public class BasicWordSourceAdapter extends BaseQuickAdapter<WordsListByBaseTypeBean,BaseViewHolder> {
    public BasicWordSourceAdapter(int layoutResId, @Nullable List<WordsListByBaseTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WordsListByBaseTypeBean item) {
        helper.setText(R.id.text,item.getName());
        // The options use base_bg as both the placeholder and the error image, and 20 is the
        // corner radius.
        ILFactory.getLoader().loadNetCorner((ImageView) helper.getView(R.id.basc_imageView),item.getCoverUrl(),new ILoader.Options(R.mipmap.base_bg, R.mipmap.base_bg), 20);
    }
}
