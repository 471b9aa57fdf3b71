/*
 * Binds second-level categories to rows with a title, a rounded network image, a subheading and an
 * introduction rendered from HTML. Each bind also runs screen adaptation and picks margins and
 * padding from the row's layout position, treating odd and even positions differently. The data
 * field holds the same list that is given to the base adapter, and it is used only to find the row
 * whose position equals the list size.
 */
package com.bravatro.longbao.adapter;

import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.CategoryErTitleBean;

import java.util.List;

public class EnlightenYongSecondAdapter extends BaseQuickAdapter<CategoryErTitleBean.ObjBean.CategorieListBean, BaseViewHolder> {

    /**
     * The reference passed to the constructor; size checks in convert read the current length of
     * this list.
     */
    private List<CategoryErTitleBean.ObjBean.CategorieListBean> data;

    public EnlightenYongSecondAdapter(int layoutResId, @Nullable List<CategoryErTitleBean.ObjBean.CategorieListBean> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryErTitleBean.ObjBean.CategorieListBean item) {
        // Runs on every bind, not once per holder, because it is called from convert.
        ScreenAdapterTools.getInstance().loadView(helper.getConvertView());

        int position = helper.getLayoutPosition();
        LinearLayout linearLayout = helper.getView(R.id.ll_second_level);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(linearLayout.getLayoutParams());
        // Odd positions get an 18 px left margin and even positions an 18 px right margin; for
        // example position 3 gets margins (18, 0, 0, 0).
        if (position % 2 == 1) {
            layoutParams1.setMargins(18, 0, 0, 0);
        } else {
            layoutParams1.setMargins(0, 0, 18, 0);
        }
        linearLayout.setLayoutParams(layoutParams1);

        helper.setText(R.id.tv_enlighten_second_title, item.getCategoryName());
        ImageView imageView = helper.itemView.findViewById(R.id.iv_item_enlighten_second);
        ILFactory.getLoader().loadNetCorner(imageView, item.getCategoryImage(), null, 20);
        helper.setText(R.id.tv_second_sub_title, item.getCategorySubheading());

        // The introduction is parsed as HTML, so markup in it is shown as styled text.
        helper.setText(R.id.tv_second_sub_note, Html.fromHtml(item.getCategoryIntroduce()));
        LinearLayout linearLayout1 = helper.itemView.findViewById(R.id.item_view_second);
        // Odd positions get left padding 15 and even positions right padding 15; an odd position
        // equal to data.size() gets both, so with 5 items position 5 gets (15, 10, 15, 0).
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
