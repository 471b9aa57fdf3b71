/*
 * Binds a special's video resources. Each row shows a stored order number, title, video duration,
 * play count, a last-played marker and a badge. The badge depends on the adapter-wide purchase
 * state and the item's audition flag, and download icon taps are exposed as child clicks.
 */
package com.bravatro.longbao.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vondear.rxtool.RxDataTool;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.MusicPlayTitleBean;

import java.util.List;

public class VideoListFragmentAdapter extends BaseQuickAdapter<MusicPlayTitleBean.ObjBean.ResourceListBean,BaseViewHolder> {

    /**
     * Decides the badge for every row. It is set at construction and changed through setBuy.
     */
    private boolean isBuy;

    /**
     * The Boolean argument is unboxed on assignment, so passing null throws NullPointerException.
     */
    public VideoListFragmentAdapter(int layoutResId, @Nullable List<MusicPlayTitleBean.ObjBean.ResourceListBean> data,Boolean isBuy) {
        super(layoutResId, data);
        this.isBuy = isBuy;
    }


    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ScreenAdapterTools.getInstance().loadView(view);
        return super.createBaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicPlayTitleBean.ObjBean.ResourceListBean item) {
        // setVisible hides without collapsing, so rows with and without a last-play mark keep the
        // same layout.
        helper.setVisible(R.id.last_time,!RxDataTool.isEmpty(item.getLastPlay()));
        helper.setText(R.id.tv_num,""+item.getNo());//排序
        helper.setText(R.id.tv_resource_name,item.getResourceName());//资源名称
        // Integer.parseInt throws if the video duration is empty or not numeric.
        helper.setText(R.id.tv_resource_duration, Kits.Date.getMS1(Integer.parseInt(item.getVideoDuration())*1000));//x时x分x秒
        if (RxDataTool.isEmpty(item.getPlayVolume())){//播放量
            helper.setText(R.id.tv_resource_count,"0");
        }else {
            helper.setText(R.id.tv_resource_count, item.getPlayVolume());
        }
        String audition = item.getAudition();
        helper.setText(R.id.tv_anchor_name, item.getSubTitle());
        // Taps on the download icon go to the adapter's child-click listener rather than the row
        // click.
        helper.addOnClickListener(R.id.iv_item_download);
        if (!isBuy){//没购买
            if ("10A".equals(audition)) {//并且有试看
                helper.setGone(R.id.tv_resource_audition, true);
                helper.setText(R.id.tv_resource_audition, "试看");
            }else if ("10C".equals(audition)){//免费
                helper.setGone(R.id.tv_resource_audition, true);
                helper.setText(R.id.tv_resource_audition, "免费");
            } else {//也没有试看,不显示
                helper.setGone(R.id.tv_resource_audition, false);
            }
        }else {//购买了
            helper.setGone(R.id.tv_resource_audition, true);
            helper.setText(R.id.tv_resource_audition, "已购");
        }


    }

    /**
     * Only rows bound afterwards see the new value; visible rows change once the caller notifies
     * the adapter.
     */
    public void setBuy(boolean buy) {
        isBuy = buy;
    }
}
