/*
 * Binds home-feed resources to rows with a title, subtitle, rounded image, duration, play count
 * and an optional purchase label. The duration source is chosen by play type, and the label is
 * chosen from the buy flag together with the audition value.
 */
package com.bravatro.longbao.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.Kits;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vondear.rxtool.RxDataTool;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.MainFragmentBean;

import java.util.List;

public class MainFragmentAdapter extends BaseQuickAdapter<MainFragmentBean.ObjBean.ResourceListBean, BaseViewHolder> {
    public MainFragmentAdapter(int layoutResId, @Nullable List<MainFragmentBean.ObjBean.ResourceListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ScreenAdapterTools.getInstance().loadView(view);
        return super.createBaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainFragmentBean.ObjBean.ResourceListBean item) {
        helper.setText(R.id.tv_mainf_title, item.getResourceName());
        helper.setText(R.id.tv_mainf_note, item.getSubTitle());
        // Loads the logo with a corner radius of 30.
        ILFactory.getLoader().loadNetCorner((ImageView) helper.itemView.findViewById(R.id.iv_mainf_logo), item.getImageUrl(), null, 30);

        //播放语音为10A   视频为10B
        String audioDuration = item.getAudioDuration();  //声音时长
        String videoDuration = item.getVideoDuration();  //视频时长
        // "10A" reads the audio duration and anything else reads the video duration. The chosen
        // value must be an integer string of seconds, since parseInt has no empty check here; for
        // example "60" becomes 60000 ms.
        if ("10A".equals(item.getPlayType())) {
            helper.setText(R.id.tv_play_durating, Kits.Date.getMS1(Integer.parseInt(audioDuration) * 1000));
        } else {
            helper.setText(R.id.tv_play_durating, Kits.Date.getMS1(Integer.parseInt(videoDuration) * 1000));
        }

        // An empty play count is shown as "0".
        if (RxDataTool.isEmpty(item.getPlayVolume())) {
            helper.setText(R.id.tv_play_count, "0");
        } else {
            helper.setText(R.id.tv_play_count, item.getPlayVolume());
        }

        String buyFlag = item.getBuyFlag();
        String audition = item.getAudition();
        // With buyFlag "10A", an audition value of "10A" shows "试听", "10C" shows "免费", and any
        // other value hides the label; every other buyFlag shows "已购". Passing true to setGone
        // makes the label visible.
        if ("10A".equals(buyFlag)) {//购买标识
            if ("10A".equals(audition)) {
                helper.setGone(R.id.tv_buy_flag, true);
                helper.setText(R.id.tv_buy_flag, "试听");
            } else if ("10C".equals(audition)) {
                helper.setGone(R.id.tv_buy_flag, true);
                helper.setText(R.id.tv_buy_flag, "免费");
            } else {
                helper.setGone(R.id.tv_buy_flag, false);
            }
        } else {
            helper.setGone(R.id.tv_buy_flag, true);
            helper.setText(R.id.tv_buy_flag, "已购");
        }
    }
}
