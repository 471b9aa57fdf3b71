/*
 * Binds play-history records to rows that show the resource name, special name, play count and
 * formatted duration. Screen adaptation runs once per created holder, and clicks on the delete
 * icon are passed on as adapter child clicks.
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
import com.bravatro.longbao.bean.HistoryBean;

import java.util.List;

public class HistoryFragmentAdapter extends BaseQuickAdapter<HistoryBean.ObjBean.PlayRecordListBean, BaseViewHolder> {

    public HistoryFragmentAdapter(int layoutResId, @Nullable List<HistoryBean.ObjBean.PlayRecordListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Runs once for each newly inflated row view, before the base holder is built.
        ScreenAdapterTools.getInstance().loadView(view);
        return super.createBaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryBean.ObjBean.PlayRecordListBean item) {
        String playType = item.getPlayType();
        String playVolume = item.getPlayVolume();
        String duration;
        // "10B" reads the video duration, and any other play type reads the audio duration.
        if ("10B".equals(playType)) {
            duration = item.getVideoDuration();
        } else {
            duration = item.getAudioDuration();
        }
        // An empty play count is shown as "0" and is not left blank.
        if (RxDataTool.isEmpty(playVolume)) {
            playVolume = "0";
        }
        if (RxDataTool.isEmpty(duration)) {
            duration = "0";
        }
        // An empty chosen duration counts as 0; otherwise it must be an integer string
        // or parseInt throws NumberFormatException.
        int time = Integer.parseInt(duration);

        // The duration is in seconds and is multiplied by 1000 before formatting; for example 125
        // becomes 125000 ms.
        helper.setText(R.id.tv_history_title, item.getResourceName())
                .setText(R.id.tv_history_note, item.getSpecialName())
                .setText(R.id.tv_history_play_count, playVolume)
                .setText(R.id.tv_history_play_durating, Kits.Date.getMS1(time * 1000));
        // Delete clicks are delivered through the adapter's child-click listener.
        helper.addOnClickListener(R.id.iv_delete);
    }
}
