/*
 * Binds tracks for a bottom play list: row number, name coloured by play state, audio duration,
 * play count, anchor subtitle and a purchase label. The purchase state is a single int fixed at
 * construction, and the download and play controls are set GONE on every row.
 */
package com.bravatro.longbao.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vondear.rxtool.RxDataTool;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.MusicPlayTitleBean;

import java.util.List;

public class PlayListBottomAdapter extends BaseQuickAdapter<MusicPlayTitleBean.ObjBean.ResourceListBean, BaseViewHolder> {

    /**
     * 0 means not bought, and any other value shows the bought label on every row. There is no
     * setter, so the value stays as constructed.
     */
    private int buyFlag;

    public PlayListBottomAdapter(int layoutResId, @Nullable List<MusicPlayTitleBean.ObjBean.ResourceListBean> data, int buyFlag) {
        super(layoutResId, data);
        this.buyFlag = buyFlag;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ScreenAdapterTools.getInstance().loadView(view);
        return super.createBaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicPlayTitleBean.ObjBean.ResourceListBean item) {
        // Numbers come from the layout position, not the item: the first row shows 1 and the fifth
        // shows 5.
        helper.setText(R.id.tv_num, "" + (helper.getLayoutPosition() + 1));

        TextView view = helper.getView(R.id.tv_resource_name);
        view.setText(item.getResourceName());
        // Any non-empty isPlay value gives the name the highlight colour. The else branch resets
        // the colour so recycled rows do not keep it.
        if (!RxDataTool.isEmpty(item.getIsPlay())){
            view.setTextColor(mContext.getResources().getColor(R.color.text_view_bg));
        }else {
            view.setTextColor(mContext.getResources().getColor(R.color.black));
        }

        // "95" is sent as 95000; the audio duration must be a whole-number string or parseInt
        // throws.
        helper.setText(R.id.tv_resource_duration, Kits.Date.getMS1(Integer.parseInt(item.getAudioDuration()) * 1000));

        if (RxDataTool.isEmpty(item.getPlayVolume())) {
            helper.setText(R.id.tv_resource_count, "0");
        } else {
            helper.setText(R.id.tv_resource_count, item.getPlayVolume());
        }

        String audition = item.getAudition();
        helper.setText(R.id.tv_anchor_name, item.getSubTitle());
        helper.setGone(R.id.iv_item_download, false);
        helper.setGone(R.id.iv_item_play, false);
        helper.setGone(R.id.tv_item_play, false);

        // In the not-bought branch, only audition 10A gets a label; 10C and every other code hide
        // it.
        if (buyFlag == 0) {
            //未购买
            //是否试听 10A是           10C 免费
            if ("10A".equals(audition)) {
                helper.setGone(R.id.tv_resource_audition, true);
                helper.setText(R.id.tv_resource_audition, "\u8bd5\u542c");
            } else {
                helper.setGone(R.id.tv_resource_audition, false);
            }
        } else {
            //已购买
            helper.setGone(R.id.tv_resource_audition, true);
            helper.setText(R.id.tv_resource_audition, "\u5df2\u8d2d");
        }
    }
}
