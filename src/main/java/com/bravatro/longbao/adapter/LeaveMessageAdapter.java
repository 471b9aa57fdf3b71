/*
 * Binds comments to rows with an avatar, a name passed through phoneNumHide, a like count and
 * icon, the date, and the content. A customer-service reply block appears only when both a reply
 * and a reply time are present. Like-icon clicks go to the adapter's child-click listener.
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
import com.bravatro.longbao.bean.LeaveMessageBean;
import com.bravatro.longbao.util.DataUtils;

import java.util.List;

public class LeaveMessageAdapter extends BaseQuickAdapter<LeaveMessageBean.ObjBean.EvaluateListBean, BaseViewHolder> {

    /**
     * Not read by any of the methods here.
     */
    private boolean isScreenStatus = false;

    public LeaveMessageAdapter(int layoutResId, @Nullable List<LeaveMessageBean.ObjBean.EvaluateListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Runs once for each new row view, so bind-time work doesn't repeat the adaptation.
        ScreenAdapterTools.getInstance().loadView(view);
        return super.createBaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaveMessageBean.ObjBean.EvaluateListBean item) {
        // A non-empty avatar URL is loaded with rounded corners, and an empty one falls back to a
        // local placeholder.
        if (!RxDataTool.isEmpty(item.getHeadPortrait())) {
            ILFactory.getLoader().loadNetCorner((ImageView) helper.itemView.findViewById(R.id.iv_item_video_play), item.getHeadPortrait(), null, 30);
        } else {
            ((ImageView) helper.itemView.findViewById(R.id.iv_item_video_play)).setImageResource(R.mipmap.iv_my_unlogin);
        }

        helper.setText(R.id.tv_appraise_name, DataUtils.phoneNumHide(item.getMemberName()));
        helper.setText(R.id.tv_appraise_likeStatus_count, item.getLikenum());
        // Keeps only the first ten characters, so the time string must be at least ten characters
        // long or substring throws.
        helper.setText(R.id.tv_appraise_time, item.getLeavMessageTime().substring(0, 10));
        // Only "0" shows the not-liked icon; any other value, null included, shows the liked icon.
        if ("0".equals(item.getLikeStatus())) {  //0未点赞 1-已点赞
            helper.setImageResource(R.id.iv_appraise_likeStatus, R.mipmap.iv_video_play_zan);
        } else {
            helper.setImageResource(R.id.iv_appraise_likeStatus, R.mipmap.iv_play_yi_zan);
        }
        // Like taps are handled outside the adapter through child-click events.
        helper.addOnClickListener(R.id.iv_appraise_likeStatus);
        helper.setText(R.id.tv_appraise_content, item.getContent());

        //客服回复
        if (TextUtils.isEmpty(item.getReplay()) || TextUtils.isEmpty(item.getReplayTime())) {
            helper.getView(R.id.linear_customer_response).setVisibility(View.GONE);
            helper.getView(R.id.tv_customer_response_content).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.linear_customer_response).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_customer_response_content).setVisibility(View.VISIBLE);
            // This substring needs a reply time of at least ten characters, and the earlier empty
            // check only rules out empty values.
            helper.setText(R.id.tv_customer_response_time, item.getReplayTime().substring(0, 10));
            helper.setText(R.id.tv_customer_response_content, item.getReplay());
        }
    }
}
