/*
 * Fills one row per resource with name, subtitle, a rounded cover, a play duration, a play count
 * and a badge. The duration comes from the audio or video field, chosen by play type. The badge
 * text depends on the buy flag and the audition code.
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
import com.bravatro.longbao.bean.AllSpecialBean;

import java.util.List;

public class AllSpecialAdapter extends BaseQuickAdapter<AllSpecialBean.ObjBean.ResourceListBean,BaseViewHolder> {


    public AllSpecialAdapter(int layoutResId, @Nullable List<AllSpecialBean.ObjBean.ResourceListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllSpecialBean.ObjBean.ResourceListBean item) {
        //手机端做显示用
        helper.setText(R.id.tv_mainf_title,item.getResourceName());
        helper.setText(R.id.tv_mainf_note,item.getSubTitle());
        ImageView logo = helper.itemView.findViewById(R.id.iv_mainf_logo);
        // The last argument is the corner radius used to round the cover image.
        ILFactory.getLoader().loadNetCorner(logo,item.getImageUrl(),null, 30);
        //展示时长和订阅数
        String audioDuration = item.getAudioDuration();
        String videoDuration = item.getVideoDuration();
        //播放类型 ，10A 音频 。 10B 视频
        if ("10A".equals(item.getPlayType())){
            // Durations are whole seconds, and multiplying by 1000 gives milliseconds for getMS1,
            // so 90 becomes 90000. The chosen field must hold an integer string or parseInt
            // throws.
            helper.setText(R.id.tv_play_durating, Kits.Date.getMS1(Integer.parseInt(audioDuration)*1000));
        }else {
            helper.setText(R.id.tv_play_durating, Kits.Date.getMS1(Integer.parseInt(videoDuration)*1000));
        }

        // An empty play volume is shown as 0 rather than left blank.
        if (RxDataTool.isEmpty(item.getPlayVolume())){
            helper.setText(R.id.tv_play_count,"0");
        }else {
            helper.setText(R.id.tv_play_count,item.getPlayVolume());
        }

        //是否已购
        String buyFlag = item.getBuyFlag();
        //"audition": 是否试听，10A 是；10B 否；10C免费
        String audition = item.getAudition();
        // setGone with true shows the badge and false hides it. Buy flag 10A means not bought:
        // audition 10A shows 试听, 10C shows 免费, and any other code hides the badge.
        if ("10A".equals(buyFlag)){//未购买
            if ("10A".equals(audition)){ //可试听
                helper.setGone(R.id.tv_buy_flag,true);
                helper.setText(R.id.tv_buy_flag,"试听");
            }else if ("10C".equals(audition)){ //可免费
                helper.setGone(R.id.tv_buy_flag,true);
                helper.setText(R.id.tv_buy_flag,"免费");
            }else {
                helper.setGone(R.id.tv_buy_flag,false);
            }

        }else {//已购买
            // Any buy flag other than 10A, null included, is treated as bought.
            helper.setGone(R.id.tv_buy_flag,true);
            helper.setText(R.id.tv_buy_flag,"已购");
        }

    }
}
