/*
 * Fills one row per agent with a QR code image, the agent name, a phone line and two coin sums
 * with two decimals. When the mobile is empty the phone line shows a placeholder text saying no
 * agent is bound; otherwise it shows the masked number. Taps on the QR image and on the
 * generate-QR text go to the adapter's child click listener, where the host tells them apart by
 * view id.
 */
package com.bravatro.longbao.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vondear.rxtool.RxDataTool;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.AgentYiJiBean;

import java.util.List;

/***
 * 一级代理商账单列表adapter
 */

public class AgentYijiAdapter  extends BaseQuickAdapter<AgentYiJiBean.ObjBean.BuyLogsBean,BaseViewHolder> {
    public AgentYijiAdapter(int layoutResId, @Nullable List<AgentYiJiBean.ObjBean.BuyLogsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentYiJiBean.ObjBean.BuyLogsBean item) {
        ImageView imageView = helper.getView(R.id.iv_qr_code);
        ILFactory.getLoader().loadNet(imageView,item.getQrcodeUrl(),null);
        helper.setText(R.id.tv_name,item.getAgentName());
        // The coin sums are set the same way in both branches; only the phone text differs.
        if (RxDataTool.isEmpty(item.getMobile())){
            helper.setText(R.id.tv_phone,"未绑定代理商");
            helper.setText(R.id.tv_real_money, RxDataTool.format2Decimals(""+item.getSumKCion()));
            helper.setText(R.id.tv_virtual_money, RxDataTool.format2Decimals(""+item.getSumGiftCion()));
        }else {
            helper.setText(R.id.tv_phone, RxDataTool.hideMobilePhone4("" + item.getMobile()));
            helper.setText(R.id.tv_real_money, RxDataTool.format2Decimals(""+item.getSumKCion()));
            helper.setText(R.id.tv_virtual_money, RxDataTool.format2Decimals(""+item.getSumGiftCion()));
        }
        helper.addOnClickListener(R.id.iv_qr_code);
        helper.addOnClickListener(R.id.tv_shengcheng_qr);
    }
}
