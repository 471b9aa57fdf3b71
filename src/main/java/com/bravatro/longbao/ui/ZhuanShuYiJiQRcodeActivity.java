/*
 * Sub-agent poster screen: it supplies its layout and a PZhuanShuYijiQRP presenter, and forwards
 * the base class's agentId, which holds the row's agentQrcodeId.
 */
package com.bravatro.longbao.ui;

import com.bravatro.longbao.R;
import com.bravatro.longbao.present.PZhuanShuYijiQRP;

/**
 * Poster of one sub-agent row of AgentYijiActivity: the "agentId" extra carries the row's
 * agentQrcodeId, which the presenter sends as agentQrcodeId.
 */
public class ZhuanShuYiJiQRcodeActivity extends ZhuanShuQRcodeActivity<PZhuanShuYijiQRP> {

    @Override
    void requestPoster(String agentId) {
        getP().getZhuanShuQRData(agentId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhuanshu_yiji_qrcode;
    }

    @Override
    public PZhuanShuYijiQRP newP() {
        return new PZhuanShuYijiQRP();
    }
}
