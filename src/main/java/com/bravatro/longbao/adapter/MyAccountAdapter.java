/*
 * Renders coin top-up options and reports whichever option gains focus. Selection is driven by
 * focus changes on each row's background layout, not by clicks. On focus, the row's texts turn
 * white and the registered callback receives the item; on losing focus, the colours are restored.
 */
package com.bravatro.longbao.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.MoneySelectBean;

import java.util.List;

/**
 * 描述：充值界面 Adapter
 */
public class MyAccountAdapter extends BaseQuickAdapter<MoneySelectBean.ObjBean.CoinListBean, BaseViewHolder> {

    /**
     * Must be set before any row can gain focus, because the focus handler calls it without a null
     * check.
     */
    private MyAccountItemSelect myAccountItemSelect;

    public MyAccountItemSelect getMyAccountItemSelect() {
        return myAccountItemSelect;
    }

    public void setMyAccountItemSelect(MyAccountItemSelect myAccountItemSelect) {
        this.myAccountItemSelect = myAccountItemSelect;
    }

    public MyAccountAdapter(int layoutResId, @Nullable List<MoneySelectBean.ObjBean.CoinListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MoneySelectBean.ObjBean.CoinListBean item) {
        // otherTag 1 marks a special option that shows a fixed label and no RMB text.
        if (1 == (item.getOtherTag())) {
            //其他金额
            helper.setGone(R.id.tv_item_account_RMB, false);
            helper.setText(R.id.tv_item_account_KB,"\u5176\u4ed6\u91d1\u989d");
        } else {
            helper.setGone(R.id.tv_item_account_RMB, true);
            // cdeName must hold two comma-separated parts: the first goes to the KB text and the
            // second to the RMB text, each with its suffix. For example, "100,10" shows 100 and
            // 10. A name without a comma makes ss[1] throw.
            String[] ss = item.getCdeName().split(",");
            helper.setText(R.id.tv_item_account_KB, ss[0] + " K\u5e01");
            helper.setText(R.id.tv_item_account_RMB, ss[1] + "\u5143");
        }
        // A new listener replaces the old one on every bind, so a recycled row always reports the
        // item it currently shows.
        final BaseViewHolder helper1 = helper;
        ((LinearLayout) helper.getView(R.id.ll_my_account_bg)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    helper1.setTextColor(R.id.tv_item_account_KB, 0xffffffff);
                    helper1.setTextColor(R.id.tv_item_account_RMB, 0xffffffff);
                    myAccountItemSelect.onItemSelect(item);
                } else {
                    helper1.setTextColor(R.id.tv_item_account_KB, 0xffed4d07);
                    helper1.setTextColor(R.id.tv_item_account_RMB, 0xff9fa0a0);
                }
            }
        });

    }


    public interface MyAccountItemSelect {
        void onItemSelect(MoneySelectBean.ObjBean.CoinListBean bean);
    }
}
