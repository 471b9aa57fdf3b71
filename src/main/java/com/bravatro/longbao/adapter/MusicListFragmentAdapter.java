/*
 * Binds track rows for a music list, where the purchase state comes from one adapter-wide flag
 * rather than from each item. The play text and the download icon are registered as child clicks,
 * which BaseQuickAdapter routes to its item-child click listener. The flag is set in the
 * constructor and can be changed through setBuy.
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

public class MusicListFragmentAdapter extends BaseQuickAdapter<MusicPlayTitleBean.ObjBean.ResourceListBean, BaseViewHolder> {

    /**
     * When true, every row shows the bought label and the per-item audition code is ignored.
     */
    private boolean isBuy;

    public MusicListFragmentAdapter(int layoutResId, @Nullable List<MusicPlayTitleBean.ObjBean.ResourceListBean> data, boolean isBuy) {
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

        // setVisible hides with INVISIBLE, so the last-played marker keeps its space and the row
        // layout does not shift.
        helper.setVisible(R.id.last_time, !RxDataTool.isEmpty(item.getLastPlay()));
        // The number shown is the item's own No value, not its list position.
        helper.setText(R.id.tv_num, "" + item.getNo())
                .setText(R.id.tv_resource_name, item.getResourceName())
                .addOnClickListener(R.id.tv_item_play);

        // Only the audio duration is used, whatever the play type. "95" becomes 95000 before
        // formatting, and a null or non-numeric value makes Integer.parseInt throw.
        helper.setText(R.id.tv_resource_duration, Kits.Date.getMS1(Integer.parseInt(item.getAudioDuration()) * 1000));

        if (RxDataTool.isEmpty(item.getPlayVolume())) {
            helper.setText(R.id.tv_resource_count, "0");
        } else {
            helper.setText(R.id.tv_resource_count, item.getPlayVolume());
        }

        String audition = item.getAudition();
        helper.setText(R.id.tv_anchor_name, item.getSubTitle());
        helper.addOnClickListener(R.id.iv_item_download);
        if (!isBuy) {
            //是否试听 10A是  10C 免费
            if ("10A".equals(audition)) {
                helper.setGone(R.id.tv_resource_audition, true);
                helper.setText(R.id.tv_resource_audition, "\u8bd5\u542c");
            } else if ("10C".equals(audition)) {
                helper.setGone(R.id.tv_resource_audition, true);
                helper.setText(R.id.tv_resource_audition, "\u514d\u8d39");
            } else {
                helper.setGone(R.id.tv_resource_audition, false);
            }
        } else {
            //已购
            helper.setGone(R.id.tv_resource_audition, true);
            helper.setText(R.id.tv_resource_audition, "\u5df2\u8d2d");
        }
    }

    /**
     * Only stores the flag; the caller must refresh the list, for example with
     * notifyDataSetChanged, before rows that are already bound change.
     */
    public void setBuy(boolean buy) {
        isBuy = buy;
    }
}
