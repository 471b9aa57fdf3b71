/*
 * Binds FtListBean entries to rows with a rounded image and a resource name. The count label is
 * always set to the fixed text "0人", and no item field is read for it.
 */
package com.bravatro.longbao.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.FtTitleBean;

import java.util.List;

public class MainFragmentHeadFourAdapter extends BaseQuickAdapter<FtTitleBean.ObjBean.FtListBean, BaseViewHolder> {
    public MainFragmentHeadFourAdapter(int layoutResId, @Nullable List<FtTitleBean.ObjBean.FtListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {

        // Runs once for each created row view, before the holder is built.
        ScreenAdapterTools.getInstance().loadView(view);

        return super.createBaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, FtTitleBean.ObjBean.FtListBean item) {

        ImageView imageView = helper.itemView.findViewById(R.id.iv_head_four);

        // Loads the image with a corner radius of 30.
        ILFactory.getLoader().loadNetCorner(imageView, item.getImageUrl(), null, 30);

        helper.setText(R.id.tv_head_four_note, item.getResourceName());
        // This fixed text ignores the item, so every row shows the same count.
        helper.setText(R.id.tv_head_four_count, "0人");
    }
}
