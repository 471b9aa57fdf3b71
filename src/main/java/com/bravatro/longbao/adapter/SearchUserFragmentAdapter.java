/*
 * Renders user search results as rows. For each ListBean that BaseQuickAdapter binds, convert puts
 * the anchor name in the title view and the introduction in the note view, then loads the head
 * portrait image.
 */
package com.bravatro.longbao.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.SearchUserBean;

import java.util.List;

public class SearchUserFragmentAdapter extends BaseQuickAdapter<SearchUserBean.ObjBean.UserListBean.ListBean ,BaseViewHolder> {
    public SearchUserFragmentAdapter(int layoutResId, @Nullable List<SearchUserBean.ObjBean.UserListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchUserBean.ObjBean.UserListBean.ListBean item) {
        helper.setText(R.id.tv_mainf_title,item.getAnchorName())
                .setText(R.id.tv_mainf_note, item.getIntroduction());
        // Uses the same corner load call and last argument (10) as the special search rows.
        ILFactory.getLoader().loadNetCorner((ImageView) helper.itemView.findViewById(R.id.iv_mainf_logo), item.getHeadPortrait(), null, 10);
    }
}
