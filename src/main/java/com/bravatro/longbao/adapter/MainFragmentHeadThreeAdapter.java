/*
 * Binds icon entries to rows by loading each icon URL into the image view without rounded corners
 * and showing the icon name below it; no screen adaptation or click handling is set up here.
 */
package com.bravatro.longbao.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.CsListTitleBean;

import java.util.List;

public class MainFragmentHeadThreeAdapter extends BaseQuickAdapter<CsListTitleBean.ObjBean.CsListBean, BaseViewHolder> {
    public MainFragmentHeadThreeAdapter(int layoutResId, @Nullable List<CsListTitleBean.ObjBean.CsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CsListTitleBean.ObjBean.CsListBean item) {
        ImageView imageView = helper.itemView.findViewById(R.id.iv_mainf_head_second_three);
        // Uses loadNet, not loadNetCorner, so these icons are loaded without a corner radius.
        ILFactory.getLoader().loadNet(imageView, item.getIconUrl(), null);
        helper.setText(R.id.tv_mainf_head_three_note, item.getIconName());
    }
}
