/*
 * Binds collected single resources to rows: title, subtitle, a network cover, a play duration
 * picked by play type, a play count and a purchase label. The delete icon is registered as a child
 * click for the adapter's item-child click listener. Item views pass through ScreenAdapterTools
 * once, when each holder is created.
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
import com.bravatro.longbao.bean.MyCollectListBean;

import java.util.List;

public class MyCollectResourceAdapter extends BaseQuickAdapter<MyCollectListBean.ObjBean.CollectionListBean, BaseViewHolder> {

    public MyCollectResourceAdapter(int layoutResId, @Nullable List<MyCollectListBean.ObjBean.CollectionListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Called only for newly created holders, so this does not repeat on rebinding.
        ScreenAdapterTools.getInstance().loadView(view);
        return super.createBaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectListBean.ObjBean.CollectionListBean item) {
        helper.setText(R.id.tv_mainf_title, item.getResourceName());
        helper.setText(R.id.tv_mainf_note, item.getSubTitle());
        ImageView view = helper.itemView.findViewById(R.id.iv_mainf_logo);
        ILFactory.getLoader().loadNetCorner(view, item.getImageUrl(), null, 30);

        String audioDuration = item.getAudioDuration();
        String videoDuration = item.getVideoDuration();
        // Play type 10A reads the audio duration and anything else reads the video duration; "95"
        // is passed as 95000. A null duration skips the setText call, while a non-numeric one
        // still makes parseInt throw.
        if ("10A".equals(item.getPlayType())) {
            if (audioDuration != null) {
                helper.setText(R.id.tv_play_durating, Kits.Date.getMS1(Integer.parseInt(audioDuration) * 1000));
            }
        } else {
            if (videoDuration != null) {
                helper.setText(R.id.tv_play_durating, Kits.Date.getMS1(Integer.parseInt(videoDuration) * 1000));
            }
        }

        // A null or empty play volume is shown as 0.
        if (RxDataTool.isEmpty(item.getPlayVolume())) {
            helper.setText(R.id.tv_play_count, "0");
        } else {
            helper.setText(R.id.tv_play_count, item.getPlayVolume());
        }

        String buyFlag = item.getBuyFlag();
        String audition = item.getAudition();
        // buyFlag 10A is the only not-bought value; anything else, null included, takes the bought
        // branch.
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
                // For an unbought item with an audition code other than 10A or 10C, the label is
                // set GONE and takes no space.
                helper.setGone(R.id.tv_buy_flag, false);
            }
        } else {
            //已购买
            helper.setGone(R.id.tv_buy_flag, true);
            helper.setText(R.id.tv_buy_flag, "\u5df2\u8d2d");
        }
        // Delete taps are delivered through the adapter's item-child click listener.
        helper.addOnClickListener(R.id.iv_delete);
    }
}
