/*
 * Binds resource rows for a special. Each row shows the name, anchor and introduction, a cover
 * image, a formatted duration, a play count and a purchase badge, all derived from string flags on
 * the item.
 */
package com.bravatro.longbao.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.Kits;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vondear.rxtool.RxDataTool;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.SpecialPopularTitleBean;

import java.util.List;

public class TeacherAdapter extends BaseQuickAdapter<SpecialPopularTitleBean.ObjBean.ResourceListBean, BaseViewHolder> {
    public TeacherAdapter(int layoutResId, @Nullable List<SpecialPopularTitleBean.ObjBean.ResourceListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialPopularTitleBean.ObjBean.ResourceListBean item) {
        helper.setText(R.id.tv_mainf_title, item.getResourceName());
        helper.setText(R.id.tv_mainf_note, item.getAnchorName() + " · " + item.getIntroduction());
        ILFactory.getLoader().loadNetCorner((ImageView) helper.itemView.findViewById(R.id.iv_mainf_logo),item.getImageUrl(),null,30);
        String ms1 = item.getAudioDuration();
        String ms2 = item.getVideoDuration();
        String playType = item.getPlayType();
        // A playType of "10A" selects the audio duration. Any other value, null included, selects
        // the video duration. The chosen string must be a decimal integer or Integer.parseInt
        // throws. It is multiplied by 1000 before Kits.Date.getMS1 formats it, so "75" is passed
        // on as 75000.
        if ("10A".equals(playType)){
            helper.setText(R.id.tv_play_durating, Kits.Date.getMS1(Integer.parseInt(ms1)*1000));
        }else {
            helper.setText(R.id.tv_play_durating, Kits.Date.getMS1(Integer.parseInt(ms2)*1000));
        }
        if (RxDataTool.isEmpty(item.getPlayVolume())){
            helper.setText(R.id.tv_play_count,"0");
        }else {
            helper.setText(R.id.tv_play_count,item.getPlayVolume());
        }
        String buyFlag = item.getBuyFlag();
        String audition = item.getAudition();
        // The badge is made visible first and hidden in only one branch, so a recycled row never
        // keeps an earlier row's hidden state.
        helper.setGone(R.id.tv_buy_flag,true);
        // Any buyFlag other than "10A", null included, shows "已购". With "10A", the badge reads
        // "试听" only when audition is also "10A" and is hidden otherwise.
        if ("10A".equals(buyFlag)){
            if ("10A".equals(audition)){
                helper.setText(R.id.tv_buy_flag,"试听");
            }else {
                helper.setGone(R.id.tv_buy_flag,false);
            }
        }else {
            helper.setText(R.id.tv_buy_flag,"已购");
        }

    }
}
