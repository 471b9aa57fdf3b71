/*
 * Binds video resources in a bottom list. Each row shows a number, title, duration, play count and
 * purchase badge. Binding a row also resolves its play URL and pushes a tag and position into the
 * shared GSYVideoManager, so binding order decides what that manager holds.
 */
package com.bravatro.longbao.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Kits;

import com.blankj.utilcode.util.EncryptUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.vondear.rxtool.RxDataTool;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.MusicPlayTitleBean;
import com.bravatro.longbao.util.CommonUtil;

import java.util.List;

public class VideoListBottomAdapter extends BaseQuickAdapter<MusicPlayTitleBean.ObjBean.ResourceListBean, BaseViewHolder> {

    /**
     * Overwritten on every convert call, so it holds the URL of the row bound last, not of any
     * fixed row.
     */
    private       String       realPlayUrl;
    /**
     * Zero lets each item's audition flag decide the badge; any other value labels every row "已购".
     */
    private int            buyFlag;
    private final String memberId;


    public VideoListBottomAdapter(int layoutResId, @Nullable List<MusicPlayTitleBean.ObjBean.ResourceListBean> data, int buyFlag) {
        super(layoutResId, data);
        this.buyFlag = buyFlag;
        // Read once from SharedPref, defaulting to an empty string, and used only to build
        // fallback play URLs.
        memberId = SharedPref.getInstance().getString("memberId","");
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicPlayTitleBean.ObjBean.ResourceListBean item) {
        helper.setText(R.id.tv_num, (helper.getLayoutPosition() + 1) + "");
        TextView tv_resource_name = (TextView) helper.getView(R.id.tv_resource_name);
        tv_resource_name.setText(item.getResourceName());
        if (!RxDataTool.isEmpty(item.getIsPlay())){
            tv_resource_name.setTextColor(mContext.getResources().getColor(R.color.text_view_bg));
        }else {
            tv_resource_name.setTextColor(mContext.getResources().getColor(R.color.black));
        }

        // Uses the audio duration even in this video list, parsed as an integer and scaled by 1000
        // before formatting.
        helper.setText(R.id.tv_resource_duration, Kits.Date.getMS1(Integer.parseInt(item.getAudioDuration())*1000));
        if (RxDataTool.isEmpty(item.getPlayVolume())){
            helper.setText(R.id.tv_resource_count,"0");

        }else {
            helper.setText(R.id.tv_resource_count, item.getPlayVolume());

        }
        String audition = item.getAudition();
        helper.setText(R.id.tv_anchor_name, item.getSubTitle());
        helper.setGone(R.id.iv_item_download,false);
        helper.setGone(R.id.iv_item_play,false);
        helper.setGone(R.id.tv_item_play,false);

        if (buyFlag == 0){
            if ("10A".equals(audition)) {
                helper.setGone(R.id.tv_resource_audition, true);
                helper.setText(R.id.tv_resource_audition, "试看");
            } else {
                helper.setGone(R.id.tv_resource_audition, false);
            }
        }else {
            helper.setGone(R.id.tv_resource_audition, true);
            helper.setText(R.id.tv_resource_audition, "已购");
        }

        // A non-empty newVideoUrl is used as is. Otherwise CommonUtil builds the URL from
        // memberId, the item id, the "video" type and videoUrl.
        if (!RxDataTool.isEmpty(item.getNewVideoUrl())){
            realPlayUrl = item.getNewVideoUrl();
        }else {
            realPlayUrl = CommonUtil.getInstance().getRealUrl(memberId, item.getId(), "video", item.getVideoUrl());
        }
        // The singleton receives the MD5 hex of that URL as its play tag and this row's position.
        // After a bind pass, it reflects the last row bound.
        GSYVideoManager.instance().setPlayTag(EncryptUtils.encryptMD5ToString(realPlayUrl));
        GSYVideoManager.instance().setPlayPosition(helper.getLayoutPosition());

    }
}
