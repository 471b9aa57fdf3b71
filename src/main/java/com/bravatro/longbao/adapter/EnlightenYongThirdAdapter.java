/*
 * Binds third-level specials to rows with a title, a subheading, a rounded network image and a
 * label for the price or purchase state. Like the second-level adapter, it picks margins and
 * padding from the row's parity. The data field keeps the list given to the base adapter, and it
 * is used only to compare a position with the list size.
 */
package com.bravatro.longbao.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vondear.rxtool.RxDataTool;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.CategoryThirdTitleBean;

import java.util.List;

public class EnlightenYongThirdAdapter extends BaseQuickAdapter<CategoryThirdTitleBean.ObjBean.SpecialListBean, BaseViewHolder> {

    private List<CategoryThirdTitleBean.ObjBean.SpecialListBean> data;

    public EnlightenYongThirdAdapter(int layoutResId, @Nullable List<CategoryThirdTitleBean.ObjBean.SpecialListBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryThirdTitleBean.ObjBean.SpecialListBean item) {
        int position = helper.getLayoutPosition();
        LinearLayout linearLayout = helper.getView(R.id.ll_third_level);
        // Screen adaptation covers only this inner layout, and it runs again on every bind.
        ScreenAdapterTools.getInstance().loadView(linearLayout);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(linearLayout.getLayoutParams());
        // Odd positions get an 18 px left margin and even positions an 18 px right margin;
        // position 4, for example, gets (0, 0, 18, 0).
        if (position % 2 == 1) {
            layoutParams1.setMargins(18, 0, 0, 0);
        } else {
            layoutParams1.setMargins(0, 0, 18, 0);
        }
        linearLayout.setLayoutParams(layoutParams1);
        // A buy flag that is empty or "0" shows the episode count and the price, passed through
        // format2Decimals, in a "讲/￥" label; any other flag shows "已购买".
        if (RxDataTool.isEmpty(item.getBuyFlag()) || "0".equals(item.getBuyFlag())) {
            helper.setText(R.id.tv_buy_state, item.getEpisode() + "讲/￥" + RxDataTool.format2Decimals(item.getPrice()));
        } else {
            helper.setText(R.id.tv_buy_state, "已购买");
        }

        helper.setText(R.id.tv_third_title, item.getSpecialName());
        helper.setText(R.id.tv_third_note, item.getSpecialSubheading());

        // Reads the same image id as the second-level row layout, so the layout given to this
        // adapter must contain that id.
        ImageView imageView = helper.itemView.findViewById(R.id.iv_item_enlighten_second);

        ILFactory.getLoader().loadNetCorner(imageView, item.getImageUrl(), null, 20);
        LinearLayout linearLayout1 = helper.itemView.findViewById(R.id.item_view_second);
        // The padding follows the same rule as the second-level adapter: an odd position equal to
        // data.size() gets padding 15 on both sides.
        if (position % 2 == 1) {
            if (position == data.size()) {
                linearLayout1.setPadding(15, 10, 15, 0);
            } else {
                linearLayout1.setPadding(15, 10, 0, 0);
            }
        } else {
            linearLayout1.setPadding(0, 10, 15, 0);
        }
    }
}
