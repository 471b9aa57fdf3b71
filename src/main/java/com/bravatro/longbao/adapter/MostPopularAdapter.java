/*
 * Fills the rows of a popular-resource list from ResourceListBean items: title, subtitle, a
 * network cover with corner value 30, a play duration chosen by play type, a play count and a
 * purchase label. Each inflated item view goes through ScreenAdapterTools once, when its holder is
 * created, and convert then runs on every bind.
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
import com.bravatro.longbao.bean.SpecialPopularTitleBean;

import java.util.List;

public class MostPopularAdapter extends BaseQuickAdapter<SpecialPopularTitleBean.ObjBean.ResourceListBean, BaseViewHolder> {

    public MostPopularAdapter(int layoutResId, @Nullable List<SpecialPopularTitleBean.ObjBean.ResourceListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Runs once per created holder rather than on each rebind.
        ScreenAdapterTools.getInstance().loadView(view);
        return super.createBaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialPopularTitleBean.ObjBean.ResourceListBean item) {
        helper.setText(R.id.tv_mainf_title, item.getResourceName())
                .setText(R.id.tv_mainf_note, item.getSubTitle());
        ImageView view = helper.itemView.findViewById(R.id.iv_mainf_logo);
        ILFactory.getLoader().loadNetCorner(view, item.getImageUrl(), null, 30);

        String audioDuration = item.getAudioDuration();
        String videoDuration = item.getVideoDuration();
        // Play type 10A takes the audio duration and any other value takes the video duration. The
        // chosen string is parsed as an int and multiplied by 1000 before Kits.Date.getMS1, so
        // "95" is passed as 95000. Integer.parseInt throws if the string is null or not a whole
        // number.
        if ("10A".equals(item.getPlayType())) {
            helper.setText(R.id.tv_play_durating, Kits.Date.getMS1(Integer.parseInt(audioDuration) * 1000));
        } else {
            helper.setText(R.id.tv_play_durating, Kits.Date.getMS1(Integer.parseInt(videoDuration) * 1000));
        }

        // A null or empty play volume shows 0 instead of a blank.
        if (RxDataTool.isEmpty(item.getPlayVolume())) {
            helper.setText(R.id.tv_play_count, "0");
        } else {
            helper.setText(R.id.tv_play_count, item.getPlayVolume());
        }

        String buyFlag = item.getBuyFlag();
        String audition = item.getAudition();
        // Only buyFlag 10A counts as not bought; any other value, null included, shows the bought
        // label.
        if ("10A".equals(buyFlag)) {
            //未购买
            if ("10A".equals(audition)) {
                //是否试听 10A是 10C 免费
                helper.setGone(R.id.tv_buy_flag, true);
                helper.setText(R.id.tv_buy_flag, "\u8bd5\u542c");
            } else if ("10C".equals(audition)) {
                helper.setGone(R.id.tv_buy_flag, true);
                helper.setText(R.id.tv_buy_flag, "\u514d\u8d39");
            } else {
                // An unbought item with any other audition code gets no label, and GONE frees the
                // label's space.
                helper.setGone(R.id.tv_buy_flag, false);
            }
        } else {
            //已购买
            helper.setGone(R.id.tv_buy_flag, true);
            helper.setText(R.id.tv_buy_flag, "\u5df2\u8d2d");
        }
    }
}
