/*
 * Lists timer or play-mode choices in a bottom list. Each inflated row view is run through
 * ScreenAdapterTools before its holder is built. convert shows the mode text and colours it by
 * whether the item is the current selection.
 */
package com.bravatro.longbao.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.TimerModeBean;

import java.util.List;

public class TimerModeBottomAdapter extends BaseQuickAdapter<TimerModeBean, BaseViewHolder> {


    public TimerModeBottomAdapter(int layoutResId, @Nullable List<TimerModeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Scales the freshly inflated view before BaseQuickAdapter wraps it, so the holder starts
        // from adapted sizes.
        ScreenAdapterTools.getInstance().loadView(view);
        return super.createBaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TimerModeBean timerModeBean) {
        String playMode = timerModeBean.getPlayMode();
        boolean currentIsSelect = timerModeBean.isCurrentIsSelect();
        baseViewHolder.setText(R.id.tv_item_account_RMB,playMode);
        // setTextColor takes a colour value, not a resource id, so these are literal ARGB ints
        // with full alpha. The selected item gets the first colour and every other item the
        // second.
        if (currentIsSelect){
            baseViewHolder.setTextColor(R.id.tv_item_account_RMB,0xffED4D07);
        }else {
            baseViewHolder.setTextColor(R.id.tv_item_account_RMB,0xff3D3935);
        }
    }
}
