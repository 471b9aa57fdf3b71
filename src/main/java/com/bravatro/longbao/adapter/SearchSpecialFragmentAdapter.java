/*
 * Renders special search results in a RecyclerView. BaseQuickAdapter inflates the given layout for
 * each row and calls convert with that row's ListBean. Each row gets a title, an episode count, a
 * subheading and a network image.
 */
package com.bravatro.longbao.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.SearchSpecialBean;

import java.util.List;

public class SearchSpecialFragmentAdapter extends BaseQuickAdapter<SearchSpecialBean.ObjBean.SpecialListBean.ListBean ,BaseViewHolder> {

    public SearchSpecialFragmentAdapter(int layoutResId, @Nullable List<SearchSpecialBean.ObjBean.SpecialListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchSpecialBean.ObjBean.SpecialListBean.ListBean item) {
        // setText returns the holder, so the calls chain. The count label is built by
        // concatenation, so an episode value of 12 shows as "共12讲".
        helper.setText(R.id.tv_mainf_title,item.getSpecialName())
                .setText(R.id.tv_episode,"共"+item.getEpisode()+"讲")
                .setText(R.id.tv_mainf_note,item.getSpecialSubheading());
        // Loads the image URL into iv_mainf_logo through the xdroidmvp loader's loadNetCorner,
        // with null options and 10 as the last argument.
        ILFactory.getLoader().loadNetCorner((ImageView) helper.itemView.findViewById(R.id.iv_mainf_logo), item.getImageUrl(), null, 10);
    }
}
