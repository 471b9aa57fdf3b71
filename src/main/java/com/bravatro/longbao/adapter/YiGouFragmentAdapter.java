/*
 * Binds purchased specials. The list mirrors the special search rows with title, episode count,
 * subheading and image. Each inflated view is passed through ScreenAdapterTools before its holder
 * is created.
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
import com.bravatro.longbao.bean.YiGouListBean;

import java.util.List;

/**
 * 描述　：已购fragment adapter
 */
public class YiGouFragmentAdapter extends BaseQuickAdapter<YiGouListBean.ObjBean.BuyLogListBean ,BaseViewHolder> {

    public YiGouFragmentAdapter(int layoutResId, @Nullable List<YiGouListBean.ObjBean.BuyLogListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Adapts the view's sizes before BaseQuickAdapter wraps it, so the holder caches the
        // adapted views.
        ScreenAdapterTools.getInstance().loadView(view);
        return super.createBaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, YiGouListBean.ObjBean.BuyLogListBean item) {
        // Chained setText calls fill the three text views; an episode value of 8 shows as "共8讲".
        helper.setText(R.id.tv_mainf_title,item.getSpecialName())
                .setText(R.id.tv_episode,"共"+item.getEpisode()+"讲")
                .setText(R.id.tv_mainf_note,item.getSpecialSubheading());
        // Loads the cover with the same loader call and last argument (10) as the search result
        // rows.
        ILFactory.getLoader().loadNetCorner((ImageView) helper.itemView.findViewById(R.id.iv_mainf_logo), item.getImageUrl(), null, 10);

    }
}
