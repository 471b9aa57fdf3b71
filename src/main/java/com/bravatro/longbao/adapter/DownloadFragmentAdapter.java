/*
 * Binds downloaded resource entries to list rows and lets the row switch between a delete checkbox
 * and a delete icon. createBaseViewHolder runs screen adaptation once per new row view, and
 * convert then fills the texts and sets which delete control shows from the item's isCbShow flag.
 * Checkbox changes go to the ItemCheck callback stored through setItemCheck, and clicks on the
 * delete icon go through the adapter's child-click mechanism.
 */
package com.bravatro.longbao.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vondear.rxtool.RxDataTool;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.MusicPlayTitleBean;

import java.util.List;

public class DownloadFragmentAdapter extends BaseQuickAdapter<MusicPlayTitleBean.ObjBean.ResourceListBean, BaseViewHolder> {

    /**
     * Receives every checkbox change from convert; it must be set before the user can toggle a
     * checkbox, because the listener calls it without a null check.
     */
    private ItemCheck itemCheck;

    public DownloadFragmentAdapter(int layoutResId, @Nullable List<MusicPlayTitleBean.ObjBean.ResourceListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {

        // Runs on each newly inflated row before the holder wraps it, so it happens once per
        // created holder and not on every bind.
        ScreenAdapterTools.getInstance().loadView(view);

        return super.createBaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicPlayTitleBean.ObjBean.ResourceListBean item) {
        String playType = item.getPlayType();
        String playVolume = item.getPlayVolume();
        String duration;
        // A play type of "10B" reads the video duration, and any other value, null included, reads
        // the audio duration.
        if ("10B".equals(playType)) {
            duration = item.getVideoDuration();
        } else {
            duration = item.getAudioDuration();
        }
        if (RxDataTool.isEmpty(playVolume)) {
            playVolume = "0";
        }
        int time = 0;
        // An empty duration stays 0; otherwise it must be an integer string of seconds. For
        // example "90" gives 90, and 90 * 1000 = 90000 ms goes to the formatter.
        if (!RxDataTool.isEmpty(duration)) {
            time = Integer.parseInt(duration);
        }
        helper.setText(R.id.tv_history_title, item.getSpecialName())
                .setText(R.id.tv_history_note, item.getResourceName())
                .setText(R.id.tv_history_play_count, playVolume)
                .setText(R.id.tv_history_play_durating, Kits.Date.getMS1(time * 1000));
        //初始化checkbox的状态
        CheckBox checkBox = helper.getView(R.id.cb_delete);
        ImageView iv_delete = helper.getView(R.id.iv_delete);
        // Resets the checked state on every bind, so a recycled row never shows the previous
        // item's check.
        checkBox.setChecked(false);
        if (item.isCbShow()) {
            checkBox.setVisibility(View.VISIBLE);
            iv_delete.setVisibility(View.GONE);
        } else {
            checkBox.setVisibility(View.GONE);
            iv_delete.setVisibility(View.VISIBLE);
        }
        // Added on each bind and replaces the listener from the row's earlier binding, so the
        // callback always receives the item now shown.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                itemCheck.onItemCheck(item, isChecked);
            }
        });
        // Clicks on the delete icon are delivered as child clicks on the adapter, not handled
        // here.
        helper.addOnClickListener(R.id.iv_delete);
    }

    public ItemCheck getItemCheck() {
        return itemCheck;
    }

    public void setItemCheck(ItemCheck itemCheck) {
        this.itemCheck = itemCheck;
    }

    public interface ItemCheck {
        void onItemCheck(MusicPlayTitleBean.ObjBean.ResourceListBean item, boolean isCheck);
    }
}
