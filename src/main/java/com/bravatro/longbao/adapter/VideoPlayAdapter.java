/*
 * Binds TestBean rows in a comment-style layout. Each row gets an avatar ImageView and four text
 * views for name, like count, time and content.
 */
package com.bravatro.longbao.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vondear.rxtool.RxDataTool;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.TestBean;

import java.util.List;

public class VideoPlayAdapter extends BaseQuickAdapter<TestBean,BaseViewHolder> {

    public VideoPlayAdapter(int layoutResId, @Nullable List<TestBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TestBean item) {
        String headPicPath = "";

        // A non-empty path is loaded over the network with the loader's corner call and 30 as the
        // last argument. Otherwise the view shows the iv_my_unlogin mipmap.
        if (!RxDataTool.isEmpty(headPicPath)) {
            ILFactory.getLoader().loadNetCorner(((ImageView) helper.itemView.findViewById(R.id.iv_item_video_play)), headPicPath, null, 30);
        } else {
            ((ImageView) helper.itemView.findViewById(R.id.iv_item_video_play)).setImageResource(R.mipmap.iv_my_unlogin);
        }

        helper.setText(R.id.tv_appraise_name,"李明");
        helper.setText(R.id.tv_appraise_likeStatus_count,"168");
        helper.setText(R.id.tv_appraise_time,"2018-12-11");
        helper.setText(R.id.tv_appraise_content,"龙宝小掌门资源留言");

    }
}
