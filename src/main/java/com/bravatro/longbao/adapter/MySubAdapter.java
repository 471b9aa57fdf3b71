/*
 * Binds subscribed specials to rows: name, episode count placed between two fixed strings,
 * subheading, and a network cover with corner value 10. Only the delete icon is registered for
 * child clicks, so removal is left to the adapter's item-child click listener.
 */
package com.bravatro.longbao.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.MySubListBean;

import java.util.List;

public class MySubAdapter extends BaseQuickAdapter<MySubListBean.ObjBean.SubListBean, BaseViewHolder> {

    public MySubAdapter(int layoutResId, @Nullable List<MySubListBean.ObjBean.SubListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySubListBean.ObjBean.SubListBean item) {
        // An episode count of 12 is concatenated as it is between the fixed strings; a null count
        // is rendered as the text null.
        helper.setText(R.id.tv_mainf_title, item.getSpecialName())
                .setText(R.id.tv_episode, "\u5171" + item.getEpisode() + "\u8bb2")
                .setText(R.id.tv_mainf_note, item.getSpecialSubheading());
        ImageView view = helper.itemView.findViewById(R.id.iv_mainf_logo);
        ILFactory.getLoader().loadNetCorner(view, item.getImageUrl(), null, 10);
        helper.addOnClickListener(R.id.iv_delete);
    }
}
