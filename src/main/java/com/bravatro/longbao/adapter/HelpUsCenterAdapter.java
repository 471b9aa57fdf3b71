/*
 * Binds help-center entries (title, note and local image) to rows and uses the row position to
 * show or hide divider views. The list size is captured once, in the constructor, and convert
 * compares positions with it.
 */
package com.bravatro.longbao.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.HelpUsCenterBean;

import java.util.List;

public class HelpUsCenterAdapter extends BaseQuickAdapter<HelpUsCenterBean, BaseViewHolder> {

    private final int listSize;

    public HelpUsCenterAdapter(int layoutResId, @Nullable List<HelpUsCenterBean> data) {
        super(layoutResId, data);
        listSize = data.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpUsCenterBean item) {
        int position = helper.getLayoutPosition();
        // Even positions show the vertical divider and odd positions hide it.
        if (position % 2 == 1) {
            helper.setVisible(R.id.item_help_us_vertical_view, false);
        } else {
            helper.setVisible(R.id.item_help_us_vertical_view, true);
        }

        // Only the last two positions hide the horizontal divider; with 6 items, positions 4 and 5
        // hide it and positions 0 to 3 show it.
        if (position != (listSize - 2) && position != (listSize - 1)) {
            helper.setVisible(R.id.item_help_us_horizontal_view, true);
        } else {
            helper.setVisible(R.id.item_help_us_horizontal_view, false);
        }

        helper.setText(R.id.tv_help_us_title, item.getTitle());
        helper.setText(R.id.tv_help_us_note, item.getNote());
        helper.setImageResource(R.id.iv_help_us_title, item.getImageId());

    }
}
