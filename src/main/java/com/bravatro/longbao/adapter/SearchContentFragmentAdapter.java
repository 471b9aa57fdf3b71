/*
 * Binds search-result resources to rows: title, subtitle, a network cover with corner value 30, a
 * duration chosen by play type, a play count and a purchase label. Durations and play volume are
 * turned into strings by concatenation before use.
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
import com.bravatro.longbao.bean.SearchContentBean;

import java.util.List;

public class SearchContentFragmentAdapter extends BaseQuickAdapter<SearchContentBean.ObjBean.SpecialListBean.ListBean, BaseViewHolder> {

    public SearchContentFragmentAdapter(int layoutResId, @Nullable List<SearchContentBean.ObjBean.SpecialListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchContentBean.ObjBean.SpecialListBean.ListBean item) {
        helper.setText(R.id.tv_mainf_title, item.getResourceName())
                .setText(R.id.tv_mainf_note, item.getSubTitle());
        ImageView view = helper.itemView.findViewById(R.id.iv_mainf_logo);
        ILFactory.getLoader().loadNetCorner(view, item.getImageUrl(), null, 30);

        // Concatenation gives the String form that Integer.parseInt needs: 95 becomes "95", and
        // then 95000 after the multiply.
        String audioDuration = "" + item.getAudioDuration();
        String videoDuration = "" + item.getVideoDuration();
        // Play type 10A selects the audio duration; every other value, null included, selects the
        // video duration.
        if ("10A".equals(item.getPlayType())) {
            helper.setText(R.id.tv_play_durating, Kits.Date.getMS1(Integer.parseInt(audioDuration) * 1000));
        } else {
            helper.setText(R.id.tv_play_durating, Kits.Date.getMS1(Integer.parseInt(videoDuration) * 1000));
        }

        // A null or empty volume shows 0; otherwise the value is shown through string
        // concatenation.
        if (RxDataTool.isEmpty(item.getPlayVolume())) {
            helper.setText(R.id.tv_play_count, "0");
        } else {
            helper.setText(R.id.tv_play_count, "" + item.getPlayVolume());
        }

        String buyFlag = item.getBuyFlag();
        String audition = item.getAudition();
        // Only buyFlag 10A takes the not-bought branch, where audition 10A or 10C picks one of two
        // labels and other codes hide the label entirely. Everything else shows the bought label.
        if ("10A".equals(buyFlag)) {
            //未购买
            //是否试听 10A是  10C 免费
            if ("10A".equals(audition)) {
                helper.setGone(R.id.tv_buy_flag, true);
                helper.setText(R.id.tv_buy_flag, "\u8bd5\u542c");
            } else if ("10C".equals(audition)) {
                helper.setGone(R.id.tv_buy_flag, true);
                helper.setText(R.id.tv_buy_flag, "\u514d\u8d39");
            } else {
                helper.setGone(R.id.tv_buy_flag, false);
            }
        } else {
            //已购买
            helper.setGone(R.id.tv_buy_flag, true);
            helper.setText(R.id.tv_buy_flag, "\u5df2\u8d2d");
        }
    }
}
