/*
 * Level-2 agent poster screen: it supplies its layout and a PZhuanShuQRP presenter, and forwards
 * the base class's agentId to getZhuanShuQRData.
 */
package com.bravatro.longbao.ui;

import com.bravatro.longbao.R;
import com.bravatro.longbao.present.PZhuanShuQRP;

/**
 * Level-2 agent poster: the "agentId" extra (the stored agentId, from AgentErJiDetailActivity)
 * is sent as agentId.
 */
public class ZhuanShuErJiQRcodeActivity extends ZhuanShuQRcodeActivity<PZhuanShuQRP> {

    @Override
    void requestPoster(String agentId) {
        getP().getZhuanShuQRData(agentId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhuanshu_erji_qrcode;
    }

    @Override
    public PZhuanShuQRP newP() {
        return new PZhuanShuQRP();
    }
}
