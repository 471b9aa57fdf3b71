/*
 * Shows one book card per word range in one of three states. A row whose id is 缓存数据 is a
 * cached-data card showing the range start and end with a clear button. Other rows look up saved
 * progress stored as JSON in SharedPref under the item id. When both a school class and saved
 * progress exist, the card shows the two progress counts; otherwise it offers a start-learning
 * button.
 */
package com.bravatro.longbao.adapter;

import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.BaoPoRealModel;
import com.bravatro.longbao.bean.WordsBlowBean;

import java.util.List;

/**
 * 爆破-汉字
 */

public class BlastingChineseCharactersAdapter extends BaseQuickAdapter<WordsBlowBean, BaseViewHolder> {


    public BlastingChineseCharactersAdapter(int layoutResId, @Nullable List<WordsBlowBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, WordsBlowBean item) {
        // The model stays null when the id is empty or nothing is stored under it, which sends the
        // row to the start-learning state.
        BaoPoRealModel baoPoRealModel = null;
        if (ObjectUtils.isNotEmpty(item.getId())) {
            String model = SharedPref.getInstance().getString(item.getId(), null);
            if (model != null)
                baoPoRealModel = GsonUtils.fromJson(model, BaoPoRealModel.class);
        }
        // setGone with true shows a view and false hides it.
        if (StringUtils.equals("缓存数据", item.getId())) {
            helper.setGone(R.id.baopo_title, false);
            helper.setGone(R.id.real_ly, true);
            helper.setGone(R.id.kaishixuexi_btn, false);
            helper.setGone(R.id.qingchushuju_btn, true);
            helper.setBackgroundRes(R.id.blast_ly, R.mipmap.book2);
            helper.setText(R.id.baopo_left_tv, item.getRangeStart());
            helper.setText(R.id.baopo_right_tv, item.getRangeEnd());
        } else {
            // The isNotEmpty check on the model ensures it is non-null before getNoNum and
            // getKnowNum are read below.
            if (ObjectUtils.isNotEmpty(item.getSchoolClass()) && ObjectUtils.isNotEmpty(baoPoRealModel)) {
                helper.setGone(R.id.baopo_title, true);
                helper.setGone(R.id.real_ly, true);
                helper.setGone(R.id.kaishixuexi_btn, false);
                helper.setGone(R.id.qingchushuju_btn, false);
                helper.setText(R.id.baopo_title, item.getSchoolClass() + "\n" + item.getRangeStart() + "-" + item.getRangeEnd());
                helper.setText(R.id.baopo_left_tv, "" + baoPoRealModel.getNoNum());
                helper.setText(R.id.baopo_right_tv, "" + baoPoRealModel.getKnowNum());
                helper.setBackgroundRes(R.id.blast_ly, R.mipmap.book1);
            } else {
                helper.setGone(R.id.baopo_title, true);
                helper.setGone(R.id.real_ly, false);
                helper.setGone(R.id.kaishixuexi_btn, true);
                helper.setGone(R.id.qingchushuju_btn, false);
                helper.setText(R.id.baopo_title, item.getSchoolClass() + "\n" + item.getRangeStart() + "-" + item.getRangeEnd());
                helper.setBackgroundRes(R.id.blast_ly, R.mipmap.book1);
            }

        }

    }
}
