/*
 * Fills one row per comment with the commenter's avatar or a default image, a masked name, the
 * like count, the comment day, a like icon and the content. A reply block is added when the
 * comment has been answered. Taps on the like icon reach the adapter's child click listener.
 */
package com.bravatro.longbao.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vondear.rxtool.RxDataTool;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.EvaluateBean;
import com.bravatro.longbao.util.DataUtils;

import java.util.List;

/***
 * 作品评论与回复列表adapter
 */

public class AppraiseAdapter extends BaseQuickAdapter<EvaluateBean.ObjBean.EvaluateListBean, BaseViewHolder> {
    public AppraiseAdapter(int layoutResId, @Nullable List<EvaluateBean.ObjBean.EvaluateListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Runs each inflated row through ScreenAdapterTools so its sizes are scaled for the screen
     * before the holder is created.
     */
    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ScreenAdapterTools.getInstance().loadView(view);
        return super.createBaseViewHolder(view);
    }

    /**
     * Evaluation and reply times keep only their first ten characters, so each must be at least
     * ten characters long or substring throws.
     */
    @Override
    protected void convert(BaseViewHolder helper, EvaluateBean.ObjBean.EvaluateListBean item) {
        //设置用户头像
        if (!RxDataTool.isEmpty(item.getHeadPortrait())) {
            ImageView imageView = helper.itemView.findViewById(R.id.iv_item_video_play);
            ILFactory.getLoader().loadNetCorner(imageView, item.getHeadPortrait(),null, 30);
        } else {
            // Setting the default image explicitly keeps a recycled row from showing an earlier
            // user's avatar.
            ImageView imageView = helper.itemView.findViewById(R.id.iv_item_video_play);
            imageView.setImageResource(R.mipmap.iv_my_unlogin);
        }
        //设置用户名称
        helper.setText(R.id.tv_appraise_name, DataUtils.phoneNumHide(item.getMemberName()));
        //设置点赞数量
        helper.setText(R.id.tv_appraise_likeStatus_count, item.getLikenum());
        //设置评论时间
        helper.setText(R.id.tv_appraise_time, item.getEvaluationTime().substring(0,10));
        //当前用户是否对此评论点了赞 0没点 1点了
        if ("0".equals(item.getLikeStatus())) {
            // Only the string 0 counts as not liked; any other value, null included, shows the
            // liked icon.
            helper.setImageResource(R.id.iv_appraise_likeStatus, R.mipmap.iv_video_play_zan);
        } else {
            helper.setImageResource(R.id.iv_appraise_likeStatus, R.mipmap.iv_play_yi_zan);
        }
        helper.addOnClickListener(R.id.iv_appraise_likeStatus);

        //设置评论内容
        helper.setText(R.id.tv_appraise_content, item.getContent());

        //判断是否回复
        if (TextUtils.isEmpty(item.getReplay())|| TextUtils.isEmpty(item.getReplayTime())){//没回复

            // The reply block appears only when both the reply text and its time are non-empty;
            // otherwise both views are hidden so a recycled row shows no stale reply.
            helper.getView(R.id.linear_customer_response).setVisibility(View.GONE);//没回复的时候容器为空
            helper.getView(R.id.tv_customer_response_content).setVisibility(View.GONE);

        }else {//已回复
            helper.getView(R.id.linear_customer_response).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_customer_response_content).setVisibility(View.VISIBLE);
            //设置回复时间
            helper.setText(R.id.tv_customer_response_time,item.getReplayTime().substring(0,10));
            //设置回复内容
            helper.setText(R.id.tv_customer_response_content,item.getReplay());
        }
    }
}
